/*
 * Shows the details of one order passed in by the launching intent. init reads the order parcel
 * and its id, status, type and VIP flag from the intent. It wraps the order in a one-element list
 * for a YDOrederRV_CopyAdapter that drives the RecyclerView, then hides the top status strip. The
 * adapter calls back into SaveEdit and SaveEditCode to store typed express text, and onClick
 * copies the order's serial number to the clipboard.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.YDOrederRV_CopyAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetOrderEntityReuslt;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的activity
 */
public class OrderDetailActivity extends BaseActivity implements OkHttpUtil.OnDataListener,
        AbsRecyclerViewAdapter.OnItemClickListener,
        YDOrederRV_CopyAdapter.SaveEditListener,
        YDOrederRV_CopyAdapter.SaveEditCodeListener,
        View.OnClickListener {
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.img_dfk)
    ImageView imgDfk;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.img_dfh)
    ImageView imgDfh;
    @BindView(R.id.tv_yfh)
    TextView tvYfh;
    @BindView(R.id.img_yfh)
    ImageView imgYfh;
    @BindView(R.id.tv_ywc)
    TextView tvYwc;
    @BindView(R.id.img_ywc)
    ImageView imgYwc;
    @BindView(R.id.tv_deleteOrder)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_continueOrder)
    TextView tvContinueOrder;
    @BindView(R.id.tv_Confirm)
    TextView tvConfirm;
    private int type;
    private UserInfoEntity.DataEntity userInfo;
    private LoadingDialog loadingDialog;
    private List<GetOrderEntityReuslt.DataBean> dataList = new ArrayList<>();
    private String userId;
    /**
     * Passed once to the adapter constructor; this class never reassigns it, so the adapter is
     * built with false.
     */
    private boolean isClick = false;
    private String jsonString, jsonString1;
    private Gson gson = new GsonBuilder().create();
    private double moneyPay;
    private int beanPay = -1;
    private String payType;
    private String status;
    /**
     * -1 means no item is chosen; onActivityResult only goes further when it differs from -1.
     */
    private int commentItem = -1;
    YDOrederRV_CopyAdapter adapter;
    private String orderId;
    private String expressName;
    private String expressCode;
    private GetOrderListEntity.DataEntity.ListEntity data1;
    private GetOrderEntityReuslt.DataBean data;
    private boolean isVipOrder;

    /**
     * Message what 1 closes the activity and any other value is ignored; the no-argument Handler
     * binds to the looper of the thread that builds the activity, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getViewResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "订单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userId = PreferencesUtil.getUserId(this);
        // getParcelableExtra returns null when the intent has no "data" extra, and the single list
        // entry is then null as well.
        data1 = getIntent().getParcelableExtra("data");
        orderId = getIntent().getStringExtra("OrderId");
        status = getIntent().getStringExtra("status");
        // type falls back to 0 and isVipOrder to false when those extras are absent.
        type = getIntent().getIntExtra("type", 0);
        isVipOrder = getIntent().getBooleanExtra("isVipOrder",false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Built with null data, so rows come only from the setData call below; status and type are
        // handed over as read from the intent.
        adapter = new YDOrederRV_CopyAdapter(this, null, isClick, status, type,
                new OnItemItemListener(), this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // datalist is a field initialised when the activity is constructed, before init can run,
        // so it exists here although it is declared further down; after one call to init it holds
        // exactly one entry.
        datalist.add(data1);
        adapter.setData(datalist);
        initHead();
    }
    List<GetOrderListEntity.DataEntity.ListEntity> datalist=new ArrayList<>();

    private void initHead() {
        // Hides the whole top strip, so the step labels and icons bound inside it stay out of
        // view.
        ll_top_layout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String url, String json) {
    }

    @Override
    public void onFailure(String url, String error) {
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    /**
     * position is not used; each call overwrites expressName with the latest text from the
     * adapter.
     */
    @Override
    public void SaveEdit(int position, String string) {
        expressName = string;
    }

    /**
     * Same pattern as SaveEdit: the newest text replaces expressCode whatever the row.
     */
    @Override
    public void SaveEditCode(int position, String string) {
        expressCode = string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 10 with RESULT_OK, and then only when commentItem has been
        // moved away from -1.
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (commentItem != -1) {
            }
        }
    }

    class OnItemItemListener implements AbsRecyclerViewAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // This case has no break and falls through, so both views copy the same serial number
            // taken from data1.
            case R.id.ll_kdLayout:      //复制快递单号

            case R.id.ll_addr:          //复制物流订单号
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String text = data1.getSerialNumber();
                // "test" is only the clip's label; the text that gets pasted is the serial number.
                ClipData mClipData = ClipData.newPlainText("test", text);
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtil.initToast(this, "复制将物流订单号复制到粘贴板");
                break;
            default:
                break;
        }
    }
}
