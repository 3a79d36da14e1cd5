/*
 * Result screen shown after a payment. It reads the money, status and from extras of the launching
 * intent. From them it shows the amount, a success or failure message, and either the my-orders
 * view or the award view. A tap on the sign-up view opens MainActivity with page 3, and a tap on
 * my-orders opens MyOrderActivity. loadData and both network callbacks are empty, so this screen
 * sends no requests.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

public class PaymentResultActivity extends BaseActivity implements OkHttpUtil.OnDataListener{
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.tv_line_day)
    public TextView tvMoney;
    @BindView(R.id.tv_get_awared)
    public TextView tvGetAware;
    @BindView(R.id.tv_my_order)
    public TextView tvMyOrder;
    @BindView(R.id.tv_payment_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_payment_fail)
    public TextView tvFail;

    private LoadingDialog loadingDialog;
    private String userId;
    UserInfoEntity.DataEntity info;

    @Override
    protected int getViewResId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void init() {
        info= PhoneUtil.getUserInfo(this);
        userId= SharedPreferencesUtil.getUserId(this);
        ToolBarUtil.initToolBar(toolbar, "支付结果", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The amount string is shown as passed, with a yuan sign in front and no formatting.
        tvMoney.setText("¥" + getIntent().getStringExtra("money"));
        // Only "SUCCESS" and "FAIL" change which message shows. Any other status leaves both views
        // as the layout set them.
        switch (getIntent().getStringExtra("status")) {
            case "SUCCESS":
                tvFail.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.VISIBLE);
                break;
            case "FAIL":
                tvFail.setVisibility(View.VISIBLE);
                tvSuccess.setVisibility(View.GONE);
                break;
        }
        // "1" shows the my-orders view and hides the award view, and "2" does the opposite. Other
        // values leave both as the layout set them.
        switch (getIntent().getStringExtra("from")) {
            case "1":
                tvMyOrder.setVisibility(View.VISIBLE);
                tvGetAware.setVisibility(View.GONE);
                break;
            case "2":
                tvMyOrder.setVisibility(View.GONE);
                tvGetAware.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The override is empty, so nothing is loaded beyond what init does.
     */
    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_payment_fail,R.id.tv_sign_up,R.id.tv_my_order})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_up:
                // page is sent as the int extra 3 for MainActivity to read.
                Intent intent=new Intent(PaymentResultActivity.this,MainActivity.class);
                intent.putExtra("page", 3);
                startActivity(intent);
                break;
            case R.id.tv_my_order:
                Intent intent1 = new Intent(PaymentResultActivity.this, MyOrderActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResponse(String url, String json) {

    }

    @Override
    public void onFailure(String url, String error) {

    }
    private void dismissLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
