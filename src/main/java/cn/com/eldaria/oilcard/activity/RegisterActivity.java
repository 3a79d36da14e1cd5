/*
 * Runs the sign-up screen: it validates the phone number, requests an SMS code, and starts a
 * 120-step resend countdown on a Handler. On submit it checks the typed code against the code the
 * server returned, within 130 seconds and for the same number, then checks the passwords and the
 * agreement, and posts the registration. Every request body is Gson JSON passed through
 * DesUtil.encrypt. Every reply arrives in onResponse, is decrypted, and is dispatched by comparing
 * the request URL. The fields mobile, correctCode, getCodeTime, timeNum and isRegister carry state
 * between the click handler, the countdown and the response callbacks. A successful registration
 * stores encrypted credentials and finishes with RESULT_OK.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMobileCode;
import cn.com.eldaria.oilcard.model.MobileCodeEntity;
import cn.com.eldaria.oilcard.model.Register;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RegisterActivity extends BaseActivity implements OkHttpUtil.OnDataListener, RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.ib_regAgree)
    public ImageButton ibRegAgree;

    @BindView(R.id.ib_recommand_regMobile)
    public ImageButton ibDelRemmandMobile;
    @BindView(R.id.ib_delRegMobile)
    public ImageButton ibDelMobile;
    @BindView(R.id.ib_delRegPassword)
    public ImageButton ibDelPassword;
    @BindView(R.id.ib_delRegPassword2)
    public ImageButton ibDelPassword2;

    @BindView(R.id.et_regMobile)
    public EditText etMobile;
    @BindView(R.id.et_recommand_regMobile)
    public EditText etRecommandMobile;
    @BindView(R.id.et_regCode)
    public EditText etCode;
    @BindView(R.id.et_regPassword)
    public EditText etPassword;
    @BindView(R.id.et_regPassword2)
    public EditText etPassword2;
    @BindView(R.id.tv_getRegCode)
    public TextView tvCode;

    /**
     * True from submission until a registration response or failure arrives; a second tap in
     * between only shows a toast.
     */
    private boolean isRegister;
    private LoadingDialog loadingDialog;
    /**
     * mobile holds the number captured by getCode, so the submit path can insist the field still
     * holds that same number.
     */
    private String realName, storeMobile, mobile, recommandMobile;
    /**
     * Set only when a code response reports 200; the submit check measures the 130000 ms expiry
     * from this moment.
     */
    private long getCodeTime;
    /**
     * Stays null until a code request succeeds, which is what the "request a code" check on submit
     * relies on.
     */
    private String correctCode;

    @Override
    protected int getViewResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {

    }

    /**
     * Enables the code button only at exactly 11 characters and only while no countdown runs:
     * timeNum equals retryLimit when idle. For example, at timeNum 87 typing the 11th digit leaves
     * it disabled, and the countdown's end re-enables it instead.
     */
    @OnTextChanged(value = R.id.et_regMobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etMobileChanged(CharSequence charSequence) {
        PhoneUtil.isEditError2WithDel(charSequence.toString(), etMobile, ibDelMobile);
        if (charSequence.length() == 11) {
            if (!tvCode.isSelected() && timeNum >= retryLimit) {
                tvCode.setSelected(true);
            }
        } else {
            // Dropping below 11 characters disables the button, so getCode's isSelected guard
            // blocks requests for partial numbers.
            if (tvCode.isSelected()) {
                tvCode.setSelected(false);
            }
        }
    }

    @OnTextChanged(value = R.id.et_recommand_regMobile,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etEtRecommandMobileChanged(CharSequence charSequence) {

    }

    @OnTextChanged(value = R.id.et_regPassword2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etEtRealNameChanged(CharSequence charSequence) {
        PhoneUtil.isEditError2WithDel(charSequence.toString(), etPassword2, ibDelPassword2);

    }

    @OnTextChanged(value = R.id.et_regPassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etPasswordChanged(CharSequence charSequence) {
        PhoneUtil.isEditError2WithDel(charSequence.toString(), etPassword, ibDelPassword);
    }

    @OnClick({R.id.ib_regBack, R.id.tv_regToLogin, R.id.tv_getRegCode, R.id.tv_register, R.id.tv_regAgree, R.id.ib_delRegMobile, R.id.ib_delRegPassword, R.id.ib_delRegPassword2, R.id.ib_regAgree, R.id.ib_recommand_regMobile})
    public void register(View view) {
        switch (view.getId()) {
            case R.id.ib_delRegMobile:
                etMobile.setText(null);
                break;
            case R.id.ib_recommand_regMobile:
                etRecommandMobile.setText(null);
                break;
            case R.id.ib_delRegPassword:
                etPassword.setText(null);
                break;
            case R.id.ib_delRegPassword2:
                etPassword2.setText(null);
                break;
            case R.id.tv_getRegCode:
                getCode();
                break;
            case R.id.ib_regBack:
                onBackPressed();
                break;
            case R.id.tv_regToLogin: //登录
                onBackPressed();
                break;
            // The selected state is the agreement flag itself; the submit path checks
            // ibRegAgree.isSelected() before posting.
            case R.id.ib_regAgree:
                if (ibRegAgree.isSelected()) {
                    ibRegAgree.setSelected(false);
                } else {
                    ibRegAgree.setSelected(true);
                }
                break;
            case R.id.tv_regAgree:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", "http://info.example/news/AppSynopsis/8f14ea47-5fce-4741-aee8-4d85eeb7a69c");
                startActivity(intent);
                break;
            // Each check below shows a toast and returns before any network call, so the request
            // is sent only when every check passes in this order.
            case R.id.tv_register:
                if (isRegister) {
                    ToastUtil.initToast(this, "请不要重复操作");
                    return;
                }

                // This fails only when both are empty. If a code was requested and the field later
                // cleared, it passes here, but the equals(mobile) check below rejects it.
                if (TextUtils.isEmpty(mobile) && etMobile.getText().length() == 0) {
                    ToastUtil.initToast(this, "手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(correctCode)) {
                    ToastUtil.initToast(this, "请获取验证码");
                    return;
                }
                if (etCode.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入验证码");
                    return;
                }
                // Ties the code to the number it was sent to; editing the number after requesting
                // a code forces a new request.
                if (!etMobile.getText().toString().equals(mobile)) {
                    ToastUtil.initToast(this, "请填写获取验证码的手机号 或重新获取验证码");
                    return;
                }
                // 130000 ms is 130 s, ten seconds longer than the countdown. A code received at
                // time t is accepted at t+125 s and rejected at t+131 s.
                if (System.currentTimeMillis() - getCodeTime >= 130000) {
                    ToastUtil.initToast(this, "验证码已失效 请重新获取");
                    return;
                }
                if (!etCode.getText().toString().equals(correctCode)) {
                    ToastUtil.initToast(this, "验证码错误");
                    return;
                }
                if (etPassword.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入密码");
                    etPassword.requestFocus();
                    return;
                }
                // Accepts lengths 6 to 12, so 5 or 13 characters clear the field and show a hint.
                if ((etPassword.getText().length() < 6 || etPassword.getText().length() > 12)) {
                    ToastUtil.initToast(this, "请输入6-12位密码");
                    etPassword.setHint("请输入6位以上密码");
                    etPassword.setText(null);
                    return;
                }
                if (etPassword2.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入确认密码");
                    etPassword2.requestFocus();
                    return;
                }
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtil.initToast(this, "两次输入密码不一致");
                    return;
                }
                if (!ibRegAgree.isSelected()) {
                    ToastUtil.initToast(this, "请仔细阅读协议");
                    return;
                }
                // isRegister and the loading dialog are set before the post, so both are in place
                // when onResponse or onFailure clears them.
                PhoneUtil.hideKeyboard(view);
                isRegister = true;
                loadingDialog = LoadingDialog.newInstance("注册中...");
                loadingDialog.show(getFragmentManager());

                // Fall back to the default referrer code when none is entered
                if (TextUtils.isEmpty(etRecommandMobile.getText().toString())) {
                    recommandMobile = "BF0005";
                }else {
                    recommandMobile = etRecommandMobile.getText().toString();
                }


                // The body carries mobile, the number the code was requested for, rather than
                // rereading the field; the reply is handled in onResponse under the Registered
                // URL.
                String json = gson.toJson(new Register("Mobile", mobile, etPassword.getText().toString(), "default", "default", recommandMobile, "0", realName));
                json = DesUtil.encrypt(json);
                OkHttpUtil.postJson("http://api.example/Index.asmx/Registered", json, this);
                break;
            default:
                break;
        }

    }

    /**
     * Only the referrer field id is checked: it records recommandMobile and fails on empty text.
     * Any other id returns true.
     */
    private boolean CheckPhoneNum(EditText editText) {
        boolean ISCHECK = true;
        switch (editText.getId()) {
            case R.id.et_recommand_regMobile:
                recommandMobile = editText.getText().toString();
                if (editText.getText().toString().length() == 0) {
                    ToastUtil.initToast(this,"推荐人不能为空");
                    ISCHECK = false;
                }
                break;
        }

        return ISCHECK;
    }

    /**
     * Created with the thread that builds the activity, so the countdown runnable runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * timeNum counts down from retryLimit; a value below retryLimit means a countdown is running.
     */
    private int timeNum = 120;
    private final int retryLimit = 120;

    /**
     * Runs only while the button is selected, which etMobileChanged and the countdown control. The
     * regex requires a 1, then a digit from 3 to 9, then nine more digits, for 11 digits in all.
     */
    private void getCode() {
        if (tvCode.isSelected()) {
            mobile = etMobile.getText().toString();
            if (etMobile.getText().length() == 0) {
                ToastUtil.initToast(this, "手机号码不能为空");
            } else if (!mobile.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                ToastUtil.initToast(this, "请输入正确的手机号码");
            } else if (etMobile.getText().length() > 0 && etMobile.getText().length() < 11) {
                ToastUtil.initToast(this, "请输入正确的手机号码");
            } else {
                // Deselecting at once stops a second request before the countdown's first tick has
                // run.
                tvCode.setSelected(false);
                String json = gson.toJson(new GetMobileCode(mobile, "用户注册"));
                json = DesUtil.encrypt(json);
                OkHttpUtil.postJson("http://api.example/Index.asmx/GetMobileCode", json, this);
                // Countdown until the code can be requested again
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If tvCode is null the runnable does not reschedule itself, so the
                        // countdown chain stops.
                        if (tvCode != null) {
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

    private Gson gson = new GsonBuilder().create();

    @Override
    public void onResponse(String requestUrl, String result) {

        // An empty reply is ignored entirely, so neither isRegister nor the dialog is reset on
        // that path.
        if (!TextUtils.isEmpty(result)) {
            result = DesUtil.decrypt(result);

            if ("http://api.example/Index.asmx/GetMobileCode".equals(requestUrl)) {
                Log.e("loge", "验证码：" + result);
                MobileCodeEntity mobileCode = gson.fromJson(result, MobileCodeEntity.class);
                // On success the code and its timestamp are stored for the submit checks. On any
                // other code, upTimeNum ends the countdown so the user can retry sooner.
                if (mobileCode.getCode() == 200) {
                    etCode.requestFocus();
                    getCodeTime = System.currentTimeMillis();
                    correctCode = mobileCode.getData().getCode();
                } else {
                    upTimeNum();
                    ToastUtil.initToast(this, mobileCode.getMessage());
                }
            } else if ("http://api.example/Index.asmx/Registered".equals(requestUrl)) {
                Log.e("loge", "注册：" + result);
                SingleWordEntity register = gson.fromJson(result, SingleWordEntity.class);
                ToastUtil.initToast(this, register.getMessage(), Toast.LENGTH_LONG);
                // Cleared for both success and error replies, so a rejected registration can be
                // submitted again.
                isRegister = false;
                if (register.getCode() == 200) {
                    afterRegister(register.getData().getUserId());
                } else {
                    upTimeNum();
                    dismissLoading();
                }
            }
        }
    }

    @Override
    public void onFailure(String requestUrl, String exception) {
        // Only a failed registration is undone here; a failed code request leaves the countdown
        // and the disabled button as they are.
        if ("http://api.example/Index.asmx/Registered".equals(requestUrl)) {
            isRegister = false;
            dismissLoading();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // Ends a running countdown so the code can be requested again
    private void upTimeNum() {
        // For example, if timeNum is 95, it becomes 0; the next pending tick shows "(0)" and takes
        // the reset branch. When idle at 120, nothing changes.
        if (timeNum < retryLimit) {
            timeNum = 0;
        }
    }



    /**
     * Stores the user id, the number and the password, each encrypted with the fixed key, plus the
     * current time, in the private "user" preferences. commit writes synchronously before the
     * result is set and the activity closes.
     */
    private void afterRegister(String userId) {
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("UserId", DesUtil.encrypt(userId, "ZJ%$0=+1"));
        edit.putString("LoginName", DesUtil.encrypt(mobile, "ZJ%$0=+1"));
        edit.putString("LoginPassword", DesUtil.encrypt(etPassword.getText().toString(), "ZJ%$0=+1"));
        edit.putLong("LoginTime", System.currentTimeMillis());
        edit.commit();
        dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK makes this screen pass RESULT_OK on and close
        // as well.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown runnable so it does not keep rescheduling after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

    }
}
