/*
 * Runs a two-step password reset by phone number. In step one the user enters an 11-digit number
 * and requests an SMS code through a DES-encrypted JSON post, while a once-per-second Handler
 * countdown keeps the request button disabled. The server's reply stores the expected code and the
 * time it arrived. Pressing next checks the number and the code locally, then swaps the first
 * panel for the second. In step two both password entries are checked and the reset is posted; a
 * 200 reply finishes the activity with RESULT_OK.
 */
package cn.com.eldaria.oilcard.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMobileCode;
import cn.com.eldaria.oilcard.model.MobileCodeEntity;
import cn.com.eldaria.oilcard.model.ResetPassword;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PasswordActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    @BindView(R.id.et_findMobile) public EditText etMobile;
    @BindView(R.id.ib_delFindMobile) public ImageButton ibDelMobile;
    @BindView(R.id.et_findCode) public EditText etCode;
    @BindView(R.id.tv_getFindCode) public TextView tvCode;
    @BindView(R.id.et_findPassword) public EditText etPassword;
    @BindView(R.id.ib_delFindPassword) public ImageButton ibDelPassword;
    @BindView(R.id.et_findPassword2) public EditText etPassword2;
    @BindView(R.id.ib_delFindPassword2) public ImageButton ibDelPassword2;
    @BindView(R.id.ll_first) LinearLayout llFirst;
    @BindView(R.id.ll_second) LinearLayout llSecond;

    /**
     * The number the last code request was sent for. Later checks require the field to still equal
     * it.
     */
    private String mobile;
    /**
     * Wall-clock time of the successful code reply, used for the 130-second expiry check under
     * next.
     */
    private long getCodeTime;

    /**
     * Countdown length in ticks of about one second. timeNum equals this value exactly when no
     * countdown is running, and etMobileChanged relies on that to decide whether the code button
     * may be enabled.
     */
    private final int retryLimit = 120;
    private int timeNum = retryLimit;
    private Handler handler = new Handler();
    private Gson gson=new GsonBuilder().create();
    /**
     * The code returned by the server. It stays empty until a successful code reply, and while
     * empty it blocks both next and submit.
     */
    private String correctCode;
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewResId() {
        return R.layout.activity_password;
    }

    @Override
    protected void init() {

    }

    /**
     * tvCode's selected state acts as its enabled flag, because getCode does nothing unless it is
     * selected. Example: typing the 11th digit while timeNum is 120 selects it, and deleting any
     * digit deselects it, even mid-countdown.
     */
    @OnTextChanged(value = R.id.et_findMobile,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etMobileChanged(CharSequence sequence){
        PhoneUtil.isEditError2WithDel(sequence.toString(),etMobile,ibDelMobile);
        if (sequence.length() == 11){
            if (!tvCode.isSelected() && timeNum >= retryLimit){
                tvCode.setSelected(true);
            }
        }else {
            if (tvCode.isSelected()){
                tvCode.setSelected(false);
            }
        }
    }

    @OnTextChanged(value = R.id.et_findPassword,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etPasswordChanged(CharSequence sequence){
        PhoneUtil.isEditError2WithDel(sequence.toString(),etPassword,ibDelPassword);
    }

    @OnTextChanged(value = R.id.et_findPassword2,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etPassword2Changed(CharSequence sequence){
        PhoneUtil.isEditError2WithDel(sequence.toString(),etPassword2,ibDelPassword2);
    }

    @OnClick({R.id.ib_regBack,R.id.ib_delFindMobile,R.id.tv_getFindCode,R.id.tv_next,
            R.id.ib_delFindPassword,R.id.ib_delFindPassword2,R.id.tv_findPassword})
    public void register(View view){
        switch (view.getId()) {
            case R.id.ib_regBack:
                onBackPressed();
                break;
            case R.id.ib_delFindMobile:
                etMobile.setText(null);
                break;
            case R.id.tv_getFindCode:
                getCode();
                break;
            case R.id.tv_next:
                // The checks run in order, and only the first one that fails shows a toast.
                // Example: for the same number, a code fetched 131 s ago fails the expiry test
                // (131000 >= 130000) before the code itself is compared, and the first panel is
                // shown again.
                if (TextUtils.isEmpty(mobile) && etMobile.getText().length() == 0) {
                    ToastUtil.initToast(this, "手机号码不能为空");
                } else if (!TextUtils.isEmpty(mobile) && !mobile.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                    ToastUtil.initToast(this, "请输入正确的手机号码");
                }else if (etMobile.getText().length() > 0 && etMobile.getText().length() < 11){
                    ToastUtil.initToast(this, "请输入正确的手机号码");
                } else if(TextUtils.isEmpty(correctCode)){
                    ToastUtil.initToast(this, "请获取验证码");
                } else if (etCode.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入验证码");
                } else if (!etMobile.getText().toString().equals(mobile)) {
                    ToastUtil.initToast(this, "请填写获取验证码的手机号 或重新获取验证码");
                } else if(System.currentTimeMillis() - getCodeTime >= 130000L){
                    ToastUtil.initToast(this, "验证码已失效 请重新获取");
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                } else if (!etCode.getText().toString().equals(correctCode)) {
                    ToastUtil.initToast(this, "验证码错误");
                }
                else {
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ib_delFindPassword:
                etPassword.setText(null);
                break;
            case R.id.ib_delFindPassword2:
                etPassword2.setText(null);
                break;
            case R.id.tv_findPassword:
                // Repeats the number and code checks without the expiry test. It then requires a
                // new password of at least 6 characters with both entries equal. Only when every
                // check passes is the reset posted, for the stored number.
                if (TextUtils.isEmpty(mobile) && etMobile.getText().length() == 0) {
                    ToastUtil.initToast(this, "手机号码不能为空");
                } else if(TextUtils.isEmpty(correctCode)){
                    ToastUtil.initToast(this, "请获取验证码");
                } else if (etCode.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入验证码");
                } else if (!etMobile.getText().toString().equals(mobile)) {
                    ToastUtil.initToast(this, "请填写获取验证码的手机号 或重新获取验证码");
                }  else if (!etCode.getText().toString().equals(correctCode)) {
                    ToastUtil.initToast(this, "验证码错误");
                }
                else if (etPassword.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入密码");
                    etPassword.requestFocus();
                } else if (etPassword.getText().length() < 6){
                    ToastUtil.initToast(this,"请输入6位以上密码");
                    etPassword.setHint("请输入6位以上密码");
                    // Clearing the short entry makes the length rule visible as the hint.
                    etPassword.setText(null);
                } else if (etPassword2.getText().length() == 0) {
                    ToastUtil.initToast(this, "请再次输入密码");
                } else if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtil.initToast(this, "两次输入密码不一致");
                } else {
                    PhoneUtil.hideKeyboard(view);
                    loadingDialog = LoadingDialog.newInstance("注册中...");
                    loadingDialog.show(getFragmentManager());
                    OkHttpUtil.postJson("http://api.example/Index.asmx/ResetPassword",
                            DesUtil.encrypt(gson.toJson(new ResetPassword(mobile, etPassword.getText().toString()))),this);
                }
                break;
        }
    }

    /**
     * Acts only when the button is enabled. It checks the number against the pattern 1, then a
     * digit from 3 to 9, then nine more digits, posts the code request and starts the countdown.
     */
    private void getCode(){
        if (tvCode.isSelected()) {
            mobile = etMobile.getText().toString();
            if (etMobile.getText().length() == 0) {
                ToastUtil.initToast(this, "手机号码不能为空");
            } else if (!mobile.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                ToastUtil.initToast(this, "请输入正确的手机号码");
            } else{
                // Deselecting first blocks a second request until the countdown ends.
                tvCode.setSelected(false);

                OkHttpUtil.postJson("http://api.example/Index.asmx/GetMobileCode", DesUtil.encrypt(gson.toJson(new GetMobileCode(mobile, "密码找回"))), this);

                // Each tick shows timeNum, reposts itself one second later and decrements.
                // Starting at 120, the label runs 120, 119, ... 0 over about 121 ticks. At 0 the
                // tick restores the label, resets timeNum to 120, and re-enables the button only
                // if the field still holds 11 characters.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // tvCode is null once the views are unbound, so a late tick does nothing.
                        if (tvCode != null){
                            tvCode.setText("点击重新发送 (" + timeNum + ")");
                            if (timeNum > 0) {
                                handler.postDelayed(this, 1000);
                                timeNum--;
                            } else {
                                tvCode.setText("发送验证码");
                                timeNum = retryLimit;
                                if (etMobile.getText().length() == 11) {
                                    tvCode.setSelected(true);
                                }
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onResponse(String tag, String encryptString) {
        // An empty body is ignored. Otherwise the reply is decrypted and parsed as the type that
        // matches the URL in the tag.
        if (!TextUtils.isEmpty(encryptString)) {
            String decryptString = DesUtil.decrypt(encryptString);
            if ("http://api.example/Index.asmx/GetMobileCode".equals(tag)) {
                MobileCodeEntity codeEntity=new Gson().fromJson(decryptString, MobileCodeEntity.class);
                // On success the code field gets focus, and the code and its arrival time are
                // stored for the checks in register.
                if (codeEntity.getCode() == 200){
                    etCode.requestFocus();
                    getCodeTime = System.currentTimeMillis();
                    correctCode = codeEntity.getData().getCode();
                } else{
                    // A refused request cuts the countdown short, so the user can retry sooner.
                    upTimeNum();
                    ToastUtil.initToast(this, codeEntity.getMessage());
                }
            }else if("http://api.example/Index.asmx/ResetPassword".equals(tag)) {
                SingleWordEntity wordEntity=new Gson().fromJson(decryptString, SingleWordEntity.class);
                ToastUtil.initToast(this,wordEntity.getMessage());
                dismissLoading();
                // The activity finishes only on code 200. Any other code keeps the form open and
                // shortens a running countdown.
                if (wordEntity.getCode() == 200){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    upTimeNum();
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // Only a failed reset is handled here, which hides the loading dialog; a failed code
        // request leaves the countdown to run out.
        if ("http://api.example/Index.asmx/ResetPassword".equals(url)) {
            dismissLoading();
            ToastUtil.initToast(this, "网络异常，请稍后重试");
        }
    }

    /**
     * Sets timeNum to 0 only while a countdown is running (below 120), so the next tick shows 0
     * and ends it. When no countdown is running it leaves 120 in place, which etMobileChanged
     * needs in order to re-enable the button.
     */
    private void upTimeNum(){
        if (timeNum < 120){
            timeNum = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks, so the Handler stops rescheduling after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does nothing if no reset request has created the dialog.
     */
    private void dismissLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
