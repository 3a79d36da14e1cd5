/*
 * Runs a two-step phone number change for the signed-in user. Step one (ll_1) sends a code to the
 * current number from stored user info and checks the typed code. Step two (ll_2) sends a code to
 * the new number, checks it and posts an encrypted update request. All three requests go through
 * OkHttpUtil with this activity as listener, and onResponse tells the replies apart by URL. Both
 * steps share correctCode, getCodeTime, the isRegister guard and the timeNum countdown, and a
 * successful update clears stored data and returns to MainActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMobileCode;
import cn.com.eldaria.oilcard.model.MobileCodeEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateMobile;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ReplaceMobileActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    /**
     * Countdown start in seconds; timeNum at or above this value means no countdown is running.
     */
    private final int retryLimit = 120;
    private String title;
    /**
     * Seconds left on the resend countdown; one counter serves both the old-number and the
     * new-number send buttons.
     */
    private int timeNum = 120;
    /**
     * Created on the main thread during construction, so the countdown ticks it runs also run on
     * the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * mobile1 is the current number from stored user info; mobile2 is the new number as typed when
     * its code was requested.
     */
    private String mobile1;
    private String mobile2;
    /**
     * Set while a step or the update request is in progress so repeated taps are rejected; reset
     * on failure or a non-200 update reply.
     */
    boolean isRegister = false;
    /**
     * Arrival time and value of the last code the server returned; the typed code is checked
     * locally against correctCode.
     */
    private long getCodeTime;
    private String correctCode;
    private LoadingDialog loadingDialog;
    Gson gson = new GsonBuilder().create();
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.tv_phone)
    TextView tvMobile;
    @BindView(R.id.et_replaceCode)
    EditText etReplaceCode;
    @BindView(R.id.tv_getReplaceCode)
    TextView tvReplaceCode;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ib_delRegMobile)
    ImageButton ibDelRegMobile;
    @BindView(R.id.et_bindMobile)
    EditText etBindMobile;
    @BindView(R.id.tv_getRegCode)
    TextView tvGetRegCode;
    @BindView(R.id.et_bindCode)
    EditText etBindCode;

    UserInfoEntity.DataEntity userInfo;
    @Override
    protected int getViewResId() {
        return R.layout.activity_replace_mobile;
    }

    @Override
    protected void init() {
        // The toolbar title comes from the launching intent's "title" extra, and the toolbar's
        // navigation click acts as the back button.
        title = getIntent().getStringExtra("title");
        ToolBarUtil.initToolBar(toolbarText, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts on step one with the step-two panel hidden.
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.GONE);

        userInfo = PreferencesUtil.getUserInfo(this);
        // Without stored user info, mobile1 stays null and only a toast is shown.
        if (userInfo != null) {
            mobile1 = userInfo.getMobile();
            tvMobile.setText(mobile1);
        }else {
            ToastUtil.initToast(this,"请在个人中心刷新后再试");
        }
        // The selected state serves as the enabled flag for the send buttons; getCode1 acts only
        // while it is set.
        tvReplaceCode.setSelected(true);
    }

    @OnClick({R.id.tv_bind, R.id.tv_getRegCode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                // Checks run in order and stop at the first failure: duplicate tap, empty number,
                // no code yet, empty code, number changed since the code was requested, code too
                // old, wrong code.
                if (isRegister) {
                    ToastUtil.initToast(this, "请不要重复操作");
                    return;
                }
                if (TextUtils.isEmpty(mobile2) && etBindMobile.getText().length() == 0) {
                    ToastUtil.initToast(this, "手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(correctCode)) {
                    ToastUtil.initToast(this, "请获取验证码");
                    return;
                }
                if (etBindCode.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入验证码");
                    return;
                }
                // mobile2 was captured when the code was requested, so editing the number
                // afterwards fails here until a new code is fetched.
                if (!etBindMobile.getText().toString().equals(mobile2)) {
                    ToastUtil.initToast(this, "请填写获取验证码的手机号 或重新获取验证码");
                    return;
                }
                // a code is accepted for 130 seconds after it was received
                if (System.currentTimeMillis() - getCodeTime >= 1000 * 130) {
                    ToastUtil.initToast(this, "验证码已失效 请重新获取");
                    return;
                }
                if (!etBindCode.getText().toString().equals(correctCode)) {
                    ToastUtil.initToast(this, "验证码错误");
                    return;
                }
                PhoneUtil.hideKeyboard(view);
                // The guard stays set until the update reply or a failure resets it.
                isRegister = true;
                loadingDialog = LoadingDialog.newInstance("修改中...");
                loadingDialog.show(getFragmentManager());
                // The body is the JSON of the user id and mobile2, encrypted with DesUtil; the
                // reply arrives in onResponse or onFailure.
                OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateMobile", DesUtil.encrypt(gson.toJson(new UpdateMobile(userInfo.getUserId(),mobile2))), this);
                break;
            case R.id.tv_getRegCode:
                getCode2();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_bindMobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etMobileChanged(CharSequence text) {
        PhoneUtil.isEditError2WithDel(text.toString(), etBindMobile, ibDelRegMobile);
        // The send button is enabled only for an 11-character number and only when no countdown is
        // running; any other length disables it. Example: typing the 11th digit while timeNum is
        // 120 selects the button, and deleting one digit deselects it.
        if (text.length() == 11) {
            if (!tvGetRegCode.isSelected() && timeNum >= retryLimit) {
                tvGetRegCode.setSelected(true);
            }
        } else {
            if (tvGetRegCode.isSelected()) {
                tvGetRegCode.setSelected(false);
            }
        }
    }

    @OnClick({R.id.tv_next_step, R.id.tv_getReplaceCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                // Same checks as the bind step without the number checks, since step one always
                // uses the stored number.
                if (isRegister) {
                    ToastUtil.initToast(this, "请不要重复操作");
                    return;
                }
                if (TextUtils.isEmpty(correctCode)) {
                    ToastUtil.initToast(this, "请获取验证码");
                    return;
                }
                if (etReplaceCode.getText().length() == 0) {
                    ToastUtil.initToast(this, "请输入验证码");
                    return;
                }
                if (System.currentTimeMillis() - getCodeTime >= 1000 * 130) {
                    ToastUtil.initToast(this, "验证码已失效 请重新获取");
                    return;
                }
                if (!etReplaceCode.getText().toString().equals(correctCode)) {
                    ToastUtil.initToast(this, "验证码错误");
                    return;
                }
                PhoneUtil.hideKeyboard(view);
                isRegister = true;
                // Passing step one switches panels, enables the second send button and cuts short
                // any running countdown through upTimeNum. The guard is then cleared because no
                // request is pending.
                ll_2.setVisibility(View.VISIBLE);
                ll_1.setVisibility(View.GONE);
                tvGetRegCode.setSelected(true);
                upTimeNum();
                isRegister = false;
                break;
            case R.id.tv_getReplaceCode:
                getCode1();
                break;
        }
    }

    private void getCode1() {
        // The request and countdown start only while the button is selected; deselecting it right
        // away blocks repeats until the countdown resets.
        if (tvReplaceCode.isSelected()) {
            tvReplaceCode.setSelected(false);
            OkHttpUtil.postJson("http://api.example/Index.asmx/GetMobileCode", DesUtil.encrypt(gson.toJson(new GetMobileCode(mobile1,"更换前手机"))), this);
            // Runs at once, then re-posts itself every second, showing timeNum before decrementing
            // it. From 120 it shows 120 down to 1; on the tick that finds 0, about 120 seconds in,
            // it restores the label, resets timeNum to retryLimit and re-enables the button.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // If the field is null nothing is re-posted, so the countdown stops with
                    // timeNum left mid-count.
                    if (tvReplaceCode != null) {
                        tvReplaceCode.setText("点击重新发送 (" + timeNum + ")");
                        if (timeNum > 0) {
                            handler.postDelayed(this, 1000);
                            timeNum--;
                        } else {
                            tvReplaceCode.setText("发送验证码");
                            timeNum = retryLimit;
                            tvReplaceCode.setSelected(true);
                        }
                    }
                }
            });
        }
    }

    private void getCode2() {
        if (tvGetRegCode.isSelected()) {
            // mobile2 is captured before validation, so a rejected number still replaces the one
            // stored before.
            mobile2 = etBindMobile.getText().toString();
            if (etBindMobile.getText().length() == 0) {
                ToastUtil.initToast(this, "手机号码不能为空");
                return;
            }
            // Accepts 11 digits starting with 1 and a second digit from 3 to 9, for example
            // 13800000000.
            if (!mobile2.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                ToastUtil.initToast(this, "请输入正确的手机号码");
                return;
            }
            tvGetRegCode.setSelected(false);
            // Clearing correctCode means an earlier code can't pass the bind step while this
            // request is pending.
            correctCode = null;
            OkHttpUtil.postJson("http://api.example/Index.asmx/GetMobileCode", DesUtil.encrypt(gson.toJson(new GetMobileCode(mobile2,"更换后手机"))), this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tvGetRegCode != null) {
                        tvGetRegCode.setText("点击重新发送 (" + timeNum + ")");
                        if (timeNum > 0) {
                            handler.postDelayed(this, 1000);
                            timeNum--;
                        } else {
                            tvGetRegCode.setText("发送验证码");
                            timeNum = retryLimit;
                            // At the end the button is re-enabled only if the field still holds 11
                            // characters; otherwise etMobileChanged enables it once the number is
                            // complete.
                            if (etBindMobile.getText().length() == 11) {
                                tvGetRegCode.setSelected(true);
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onResponse(String url, String result) {
        // An empty reply is ignored entirely, so it neither dismisses the dialog nor resets the
        // guard.
        if (!TextUtils.isEmpty(result)) {
            result = DesUtil.decrypt(result);
            if ("http://api.example/Index.asmx/GetMobileCode".equals(url)) {
                MobileCodeEntity mobileCodeEntity = new Gson().fromJson(result, MobileCodeEntity.class);
                Log.e("loge", "手机验证码: " + mobileCodeEntity.getCode());
                // A 200 reply stores the returned code and its arrival time, which starts the
                // validity window. Any other code ends the running countdown so the user can
                // retry, and shows the server's message.
                if (mobileCodeEntity.getCode() == 200) {
                    // Focus moves to the new-number code field even when the reply is for the
                    // step-one request.
                    etBindCode.requestFocus();
                    getCodeTime = System.currentTimeMillis();
                    correctCode = mobileCodeEntity.getData().getCode();
                } else {
                    upTimeNum();
                    ToastUtil.initToast(this, mobileCodeEntity.getMessage());
                }
            } else if ("http://api.example/Index.asmx/UpdateMobile".equals(url)) {
                Log.e("loge", "修改mobile: " + result);
                dismissLoading();
                SingleWordEntity entity = new Gson().fromJson(result, SingleWordEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                // On success, stored data is cleared and MainActivity is brought to the front;
                // otherwise the guard is reset so the user can try again.
                if (entity.getCode() == 200) {
                    clearData();
                } else {
                    isRegister = false;
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String msg) {
        // Any failed request dismisses the dialog if one was shown and resets the guard; a failed
        // code request also ends its countdown.
        dismissLoading();
        isRegister = false;
        if ("http://api.example/Index.asmx/GetMobileCode".equals(url)) {
            upTimeNum();
        }
        ToastUtil.initToast(this, "网络异常 请稍后再试");
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the countdown runnables from re-posting after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // makes a running countdown finish on its next tick
    private void upTimeNum() {
        // Only a running countdown (timeNum below retryLimit) is cut short; at rest timeNum stays
        // at retryLimit, which etMobileChanged relies on to enable the button.
        if (timeNum < retryLimit) {
            timeNum = 0;
        }
    }


    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void clearData() {
        PreferencesUtil.clearData(this);
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
        // task, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
