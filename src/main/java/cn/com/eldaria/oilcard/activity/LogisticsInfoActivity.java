/*
 * Shows the shipping details for one order and fills in its tracking history. init reads the image
 * path, carrier name and waybill number from the intent, shows them with a fixed status and phone
 * line, and posts an encrypted query for that waybill. The reply comes back through onResponse,
 * which decrypts it and, on code 200, appends the trace entries to the adapter and replaces the
 * carrier, number and phone text with the server's values. A loading dialog is shown at the end of
 * init, and both callbacks close it.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.LogisticsRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.LogisticsQuery_App;
import cn.com.eldaria.oilcard.model.LogisticsQuery_AppEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoActivity extends BaseActivity implements OkHttpUtil.OnDataListener{

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.main_pic_iv)
    SimpleDraweeView sdv;
    @BindView(R.id.express_status_tv)
    TextView tvState;           //物流状态
    @BindView(R.id.express_company_tv)
    TextView tvSource;          //物流来源
    @BindView(R.id.express_number_tv)
    TextView tvCode;            //运单编号
    @BindView(R.id.express_phone_tv)
    TextView tvMobile;          //官方电话


    private String filePath ;
    private String logistics;
    private String logisticsCode;
    private LogisticsRVAdapter mAdapter;
    /**
     * Holds the trace entries. Each successful reply appends to it with addAll, and the whole list
     * is then handed to the adapter.
     */
    List<LogisticsQuery_AppEntity.DataBean.ListBean> mTraceList = new ArrayList<>();
    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewResId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "查看物流", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        filePath = getIntent().getStringExtra("FilePath");
        logistics = getIntent().getStringExtra("Logistics");
        logisticsCode = getIntent().getStringExtra("LogisticsCode");
        initData();
        initRecyclerView();

        sdv.setImageURI("http://api.example" + filePath);
        // The status and phone lines start as fixed text. A successful reply replaces the phone
        // line, but nothing replaces the status.
        tvState.setText(Html.fromHtml("物流状态: <font color='#1FA5FF'>已发货</font>"));
        tvSource.setText("承运来源: " + logistics);
        tvCode.setText("运单编号: " + logisticsCode);
        tvMobile.setText(Html.fromHtml("官方电话: <font color='#1FA5FF'>000-0000000</font>"));
        // Any response or failure dismisses this dialog.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
    }

    private void initData() {
        // The waybill number is wrapped in LogisticsQuery_App, turned into JSON by Gson and then
        // encrypted by DesUtil. The reply reaches this activity's onResponse, or onFailure if the
        // request fails.
        OkHttpUtil.postJson("http://api.example/Index.asmx/LogisticsQuery_App", DesUtil.encrypt(gson.toJson(new LogisticsQuery_App(logisticsCode)))  , this);
    }
    private void initRecyclerView() {
        // Looks up the same view id that ButterKnife already bound to this field.
        traceRv = (RecyclerView) findViewById(R.id.traceRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new LogisticsRVAdapter(this);
        traceRv.setLayoutManager(layoutManager);
        traceRv.setAdapter(mAdapter);
    }

    private void dismissLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onResponse(String url, String result) {

        // The dialog is closed before the result is checked, so an empty reply still closes it.
        dismissLoading();
        if (!TextUtils.isEmpty(result)){
            String data = DesUtil.decrypt(result);
            // The URL tells which request this reply belongs to. Only the tracking query is
            // handled.
            if("http://api.example/Index.asmx/LogisticsQuery_App".equals(url)){
                Log.e("物流信息", data);
                LogisticsQuery_AppEntity logistic  = new Gson().fromJson(data, LogisticsQuery_AppEntity.class);
                // Any other code leaves the list empty and keeps the text taken from the intent.
                if(logistic.getCode() == 200){
                    mTraceList.addAll(logistic.getData().getList());
                    mAdapter.setData(mTraceList);
                    tvSource.setText("承运来源: " + logistic.getData().getExpName());
                    tvCode.setText("运单编号: " + logistic.getData().getNumber());
                    // The phone number is wrapped in a font tag so that Html.fromHtml shows it in
                    // the same blue as the status.
                    tvMobile.setText(Html.fromHtml("官方电话:<font color='#1FA5FF'> " + logistic.getData().getExpPhone() + "</font>"));
                }
            }
        }


    }

    /**
     * Failures close the loading dialog and show a short message.
     */
    @Override
    public void onFailure(String url, String msg) {
        dismissLoading();
        ToastUtil.initToast(this, "加载失败");
    }
}
