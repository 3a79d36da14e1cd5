/*
 * Binds a mobile number after SMS verification. getCode checks the typed number, posts a code
 * request and runs a 120-second countdown on the send button through a Handler. onResponse stores
 * the code the server returned and the time it arrived. A bind click checks in order for a pending
 * submit, an empty number, no code fetched, an empty code field, a changed number, an expired code
 * and a wrong code, and only then submits the number through SharedPreferencesUtil.submitUserInfo.
 * A 200 update reply returns the number as the "mobile" extra with RESULT_OK; onDestroy clears the
 * Handler so the countdown stops.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMobileCode;
import cn.com.eldaria.oilcard.model.MobileCodeEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * @Description 绑定手机的Activity
 */
public class BindMobileForCodeActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.et_bindMobile)
    EditText etBindMobile;
    @BindView(R.id.et_bindCode)
    EditText etBindCode;
    @BindView(R.id.ib_delRegMobile)
    ImageButton ibDelRegMobile;
    @BindView(R.id.tv_getRegCode)
    TextView tvGetRegCode;


    /**
     * Time in milliseconds when a successful code reply arrived; it stays 0 until then.
     */
    private long getCodeTime;
    /**
     * The code from the server reply, compared locally with what the user types; it is null until
     * the first successful reply.
     */
    private String correctCode;
    /**
     * Length of the countdown in seconds, and the base of the code's expiry window.
     */
    private final int retryLimit = 120;
    /**
     * Seconds left in the countdown. It equals retryLimit only when no countdown is running, and
     * etMobileChanged depends on that.
     */
    private int timeNum = 120;
    private Handler handler = new Handler();
    Gson gson = new GsonBuilder().create();
    boolean isRegister = false;

    /**
     * Set only in getCode, so it holds the number the last code was requested for, which may
     * differ from what the field holds now.
     */
    private String mobile;
    private String title;
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewResId() {
        return R.layout.activity_bind_mobile_for_code;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        ToolBarUtil.initToolBar(toolbarText, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnTextChanged(value = {R.id.et_bindMobile}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etMobileChanged(CharSequence text) {
        PhoneUtil.isEditError2WithDel(text.toString(), etBindMobile, ibDelRegMobile);
        if (text.length() == 11) {
            // The timeNum >= retryLimit check keeps the send button off during a countdown even
            // when 11 digits are typed; the countdown turns it back on itself when it ends.
            if (!tvGetRegCode.isSelected() && timeNum >= retryLimit) {
                tvGetRegCode.setSelected(true);
            }
        } else {
            if (tvGetRegCode.isSelected()) {
                tvGetRegCode.setSelected(false);
            }
        }
    }

    @OnClick({R.id.tv_getRegCode, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getRegCode:
                getCode();
                break;
            case R.id.tv_bind:
                if (isRegister) {
                    ToastUtil.initToast(this, "请不要重复操作");
                } else {
                    // Passes if either mobile or the field is non-empty. With mobile "13812345678"
                    // and an empty field, this check passes and the mismatch check further down
                    // shows its toast.
                    if (TextUtils.isEmpty(mobile) && etBindMobile.getText().length() == 0) {
                        ToastUtil.initToast(this, "手机号码不能为空");
                    } else {
                        if (TextUtils.isEmpty(correctCode)) {
                            ToastUtil.initToast(this, "请获取验证码");
                        } else {
                            if (etBindCode.getText().length() == 0) {
                                ToastUtil.initToast(this, "请输入验证码");
                            } else {
                                if (!etBindMobile.getText().toString().equals(mobile)) {
                                    ToastUtil.initToast(this, "请填写获取验证码的手机号 或重新获取验证码");
                                } else {
                                    // The window is (120 + 10) * 1000 = 130000 ms after the code
                                    // arrives, so a code is still accepted for 10 s after a full
                                    // countdown has run out.
                                    if (System.currentTimeMillis() - getCodeTime < (retryLimit + 10) * 1000) {
                                        // Exact string match against the code the server returned;
                                        // the entered code is not sent back to the server for
                                        // checking here.
                                        if (etBindCode.getText().toString().equals(correctCode)) {
                                            PhoneUtil.hideKeyboard(view);
                                            isRegister = true;
                                            loadingDialog = LoadingDialog.newInstance("注册中...");
                                            loadingDialog.show(getFragmentManager());
                                            // The reply comes back in onResponse under the update
                                            // URL.
                                            SharedPreferencesUtil.submitUserInfo(BindMobileForCodeActivity.this, "Mobile", mobile, this);
                                        } else {
                                            ToastUtil.initToast(this, "验证码错误");
                                        }
                                    } else {
                                        ToastUtil.initToast(this, "验证码已失效 请重新获取");
                                    }
                                }
                            }
                        }
                    }
                }

                break;
        }
    }


    /**
     * 获取验证码方法 发送的消息
     */
    private void getCode() {
        // The selected state works as an enable flag: a tap while it is off (countdown running, or
        // not 11 characters) does nothing.
        if (tvGetRegCode.isSelected()) {
            // Captured before validation, so even an invalid entry replaces the last requested
            // number.
            mobile = etBindMobile.getText().toString();
            if (etBindMobile.getText().length() == 0) {
                ToastUtil.initToast(this, "手机号码不能为空");
            } else {
                if (!mobile.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                    ToastUtil.initToast(this, "请输入正确的手机号码");
                } else {
                    // Turned off at once so taps during the request are ignored. The code request
                    // is then sent DES-encrypted, and the countdown starts right away without
                    // waiting for the reply.
                    tvGetRegCode.setSelected(false);
                    // 发请求获取验证码
                    OkHttpUtil.postJson("http://api.oilapp.example/Index.asmx/GetMobileCode", DesUtil.encrypt(gson.toJson(new GetMobileCode(mobile, "用户注册"))), this);
                    // 倒计时
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the tick once unbinding has cleared the view field.
                            if (tvGetRegCode != null) {
                                // The label shows timeNum before it is decremented, so it counts
                                // from 120 down to 0 over 121 ticks, one second apart.
                                tvGetRegCode.setText("点击重新发送 (" + timeNum + ")");
                                if (timeNum > 0) {
                                    // Each tick posts itself again after 1 s on the main thread
                                    // until timeNum reaches 0.
                                    handler.postDelayed(this, 1000);
                                    timeNum--;
                                } else {
                                    tvGetRegCode.setText("发送验证码");
                                    // Resetting to retryLimit is what lets etMobileChanged turn
                                    // the button on again.
                                    timeNum = retryLimit;
                                    // The button is only turned back on if the field still holds
                                    // 11 characters.
                                    if (etBindMobile.getText().length() == 11) {
                                        tvGetRegCode.setSelected(true);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 网络请求回调函数
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            Log.e("loge", "Register: " + decrypt);
            if ("http://api.oilapp.example/Index.asmx/GetMobileCode".equals(url)) {
                MobileCodeEntity codeEntity = new Gson().fromJson(decrypt, MobileCodeEntity.class);
                // Any code other than 200 cuts the countdown short through upTimeNum, so the user
                // can ask again straight away.
                if (codeEntity.getCode() == 200) {
                    etBindCode.requestFocus();
                    // Expiry is measured from when the reply arrives, not from the tap.
                    getCodeTime = System.currentTimeMillis();//获取验证码 记录时间
                    correctCode = codeEntity.getData().getCode();//正确的验证码
                } else {
                    upTimeNum();
                    ToastUtil.initToast(this, codeEntity.getMessage());
                }
            } else if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {
                dismissLoading();
                // Cleared on every update reply, success or not, so a rejected update can be
                // retried.
                isRegister = false;
                SingleWordEntity entity = new Gson().fromJson(decrypt, SingleWordEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                if (entity.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("mobile", mobile);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        isRegister = false;
    }

    /**
     * Only acts while a countdown is running (timeNum below 120). For example, 117 becomes 0; the
     * next tick then shows "(0)", sets 120 again and may turn the button back on.
     */
    private void upTimeNum() {
        if (timeNum < retryLimit)
            timeNum = 0;//把计时器重置 以便继续获取验证码
    }

    @Override
    protected void onDestroy() {
        // Removing every callback stops the self-reposting countdown runnable, which would
        // otherwise keep running and holding the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
