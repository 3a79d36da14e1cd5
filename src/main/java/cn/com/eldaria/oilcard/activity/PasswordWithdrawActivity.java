/*
 * Screen for setting or resetting the withdrawal password, checked by an SMS code sent to the
 * user's cached mobile number. getCode asks for a code and starts a one-second countdown on the
 * handler; a good reply stores the expected code and the time it arrived. Submitting checks the
 * code and both password fields, then calls SharedPreferencesUtil.submitUserInfo. The user-update
 * reply then triggers a fetch of the full user record, which is saved and closes the screen with a
 * result chosen by type. The countdown, the failure handlers and getCode all share timeNum and the
 * selected state of tvCode.
 */
package cn.com.eldaria.oilcard.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMobileCode;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.MobileCodeEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PasswordWithdrawActivity extends BaseActivity implements OkHttpUtil.OnDataListener{
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.ll_withdrawUpdate)
    public LinearLayout llUpdate;
    @BindView(R.id.tv_withdrawMobile)
    public TextView tvMobile;
    @BindView(R.id.et_withdrawCode)
    public EditText etCode;
    @BindView(R.id.tv_getWithdrawCode)
    public TextView tvCode;
    @BindView(R.id.et_newWithdrawPwd)
    public EditText etNew;
    @BindView(R.id.et_newWithdrawPwdConfirm)
    public EditText etConfirm;

    private String type;
    private LoadingDialog loadingDialog;
    private Gson gson=new GsonBuilder().create();

    /**
     * Length of the countdown in seconds before another code can be asked for. timeNum counts down
     * from this value and goes back to it when the countdown ends.
     */
    private final int retryLimit=120;
    private int timeNum=retryLimit;
    private Handler handler=new Handler();
    private String mobile;
    /**
     * correctCode stays empty until a successful code reply, and the first submit check relies on
     * that. getCodeTime records when that reply arrived.
     */
    private String correctCode;
    private long getCodeTime;

    @Override
    protected int getViewResId() {
        return R.layout.activity_password_withdraw;
    }

    @Override
    protected void init() {
        // type comes from the launching intent. Any value other than "设置", including a missing
        // extra, makes the update section visible. type also sets the dialog label and the result
        // code.
        type=getIntent().getStringExtra("type");
        ToolBarUtil.initToolBar(toolbar, "交易密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if(!"设置".equals(type)){
            llUpdate.setVisibility(View.VISIBLE);
        }

        UserInfoEntity.DataEntity info = PhoneUtil.getUserInfo(this);
        // Without cached user info, mobile stays null and tvCode is never selected, so getCode
        // does nothing.
        if(info!=null) {
            mobile = info.getMobile();
            tvMobile.setText(mobile);
            tvCode.setSelected(true);
        }else{
            ToastUtil.initNormalToast(this,"请在个人中心刷新后再试");
        }
    }

    @OnClick({R.id.tv_getWithdrawCode,R.id.tv_updateWithdrawPwd})
    public void updatePassword(View v){
        switch (v.getId()) {
            case R.id.tv_getWithdrawCode:
                getCode();
                break;
            case R.id.tv_updateWithdrawPwd:
                if(TextUtils.isEmpty(correctCode)){
                    ToastUtil.initNormalToast(this, "请获取验证码");
                }else if(etCode.getText().length()==0){
                    ToastUtil.initNormalToast(this, "请输入验证码");
                }else if(System.currentTimeMillis()-getCodeTime>=130000L){
                    ToastUtil.initNormalToast(this, "验证码已失效 请重新获取");
                }else if(!etCode.getText().toString().equals(correctCode)){
                    ToastUtil.initNormalToast(this, "验证码错误");
                }else if(etNew.getText().length()==0){
                    ToastUtil.initNormalToast(this, "请输入密码");
                    etNew.requestFocus();
                }else if(etNew.getText().length()<6||etConfirm.getText().length()>20){
                    ToastUtil.initNormalToast(this, "密码格式错误");
                    etNew.setHint("请输入6位数字密码");
                    etNew.requestFocus();
                }else if(etConfirm.getText().length()==0){
                    ToastUtil.initNormalToast(this, "请再次输入密码");
                    etConfirm.requestFocus();
                }else if(!etNew.getText().toString().equals(etConfirm.getText().toString())){
                    ToastUtil.initNormalToast(this, "两次输入密码不一致");
                }else{
                    PhoneUtil.hideKeyboard(etConfirm);
                    loadingDialog= LoadingDialog.newInstance(type+"中...");
                    loadingDialog.show(getFragmentManager(),"");
                    // The reply to this call comes back on the user-update branch of onResponse,
                    // because this activity is passed as the listener.
                    SharedPreferencesUtil.submitUserInfo(this,"WithdrawPassword",etNew.getText().toString(), this);
                }
                break;
        }
    }

    private void getCode(){
        // The selected state of tvCode works as the resend lock. It is cleared here and set again
        // only when the countdown ends.
        if(tvCode.isSelected()){
            tvCode.setSelected(false);
            String jsonString = gson.toJson(new GetMobileCode(mobile, "密码找回"));
            Log.e("loge", jsonString);
            OkHttpUtil.postJson("http://service.example/Index.asmx/GetMobileCode", DesUtil.encrypt(jsonString), this);
            // The runnable posts itself again every second. Example: timeNum 120 shows "(120)",
            // schedules the next tick and drops to 119. At 0 it shows the send text instead, puts
            // timeNum back to 120 and unlocks tvCode. The null check skips ticks once the views
            // are unbound.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(tvCode!=null) {
                        tvCode.setText("点击重新发送 (" + timeNum + ")");
                        if (timeNum > 0) {
                            handler.postDelayed(this, 1000);
                            timeNum--;
                        } else {
                            tvCode.setText("发送验证码");
                            timeNum = retryLimit;
                            tvCode.setSelected(true);
                        }
                    }
                }
            });
        }
    }
    /**
     * Setting timeNum to 0 makes the next tick end the countdown and unlock the button, so a
     * failed request can be retried at once. The check skips this when no countdown is running.
     */
    private void upTimeNum(){
        if(timeNum<retryLimit){
            timeNum=0;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        // Each reply is decrypted once here and then handled according to its URL.
        if(TextUtils.isEmpty(json))return;
        String decrypt = DesUtil.decrypt(json);
        if ("http://service.example/Index.asmx/GetMobileCode".equals(url)){
            MobileCodeEntity codeEntity=gson.fromJson(decrypt,MobileCodeEntity.class);
            if(codeEntity.getCode()==200){
                etCode.requestFocus();
                // This timestamp starts the 130-second window that the submit check enforces.
                getCodeTime=System.currentTimeMillis();
                correctCode=codeEntity.getData().getCode();
            }else{
                upTimeNum();
                ToastUtil.initNormalToast(this, codeEntity.getMessage());
            }
        }
        else if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)){
            Log.e("loge","设置密码："+decrypt);
            SingleWordEntity secretEntity = gson.fromJson(decrypt, SingleWordEntity.class);
            ToastUtil.initNormalToast(this,secretEntity.getMessage());
            // On success a second request fetches the full user record and the dialog stays open;
            // on failure the dialog closes here.
            if(secretEntity.getCode()==200){
                OkHttpUtil.postJson("http://service.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", SharedPreferencesUtil.getUserId(this)))),this);
            }else{
                dismissLoading();
            }
        }
        else if ("http://service.example/Index.asmx/GetEntityUser".equals(url)){
            UserInfoEntity secretEntity = gson.fromJson(decrypt, UserInfoEntity.class);
            if(secretEntity.getCode()==200){
                // The refreshed record is stored encrypted with an explicit DesUtil key rather
                // than the one-argument call used for requests.
                SharedPreferencesUtil.saveUserInfo(this, DesUtil.encrypt(decrypt,"ZJ%$0=+1"));
                // The result code tells the caller which mode finished: RESULT_OK when type is
                // "设置", RESULT_CANCELED for any other type.
                if("设置".equals(type)){
                    setResult(RESULT_OK);
                }else{
                    setResult(RESULT_CANCELED);
                }
                dismissLoading();
                finish();
            }else{
                dismissLoading();
                ToastUtil.initNormalToast(this, "请在个人中心刷新后再试");
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // Only a failed code request releases the countdown; other failures just close the dialog.
        // Both cases show the network message.
        if ("http://service.example/Index.asmx/GetMobileCode".equals(url)){
            upTimeNum();
        }
        dismissLoading();
        ToastUtil.initNormalToast(this, "网络连接失败");
    }
    @Override
    protected void onDestroy() {
        // Removing all pending callbacks keeps the countdown runnable from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void dismissLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
