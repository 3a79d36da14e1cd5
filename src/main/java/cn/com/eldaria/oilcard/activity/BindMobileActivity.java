/*
 * Lets the user set a mobile number on their profile without a verification code. init reads the
 * stored user info and either opens the field for typing with the bind button shown, or shows the
 * saved number read-only with the button hidden. A bind click validates the typed number, shows a
 * loading dialog and hands the number to SharedPreferencesUtil.submitUserInfo with this activity
 * as the listener. A 200 reply to the update URL returns the number to the caller as the "mobile"
 * extra with RESULT_OK and closes the screen. The isRegister flag blocks a second submit while a
 * request is pending.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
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
public class BindMobileActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.et_bindMobile)
    EditText etBindMobile;
    @BindView(R.id.tv_bind)
    TextView tvBind;


    private Handler handler = new Handler();
    Gson gson = new GsonBuilder().create();
    /**
     * Taken from PhoneUtil.getUserInfo in init, which reads getMobile on it straight away, so it
     * has to be non-null there.
     */
    private UserInfoEntity.DataEntity info;
    private String mobile;
    private String title;
    private LoadingDialog loadingDialog;
    /**
     * Set to true when a request is sent and set back to false on failure or a non-200 reply; on
     * success the activity finishes with it still true.
     */
    boolean isRegister = false;

    @Override
    protected int getViewResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void init() {
        info = PhoneUtil.getUserInfo(this);
        title = getIntent().getStringExtra("title");
        ToolBarUtil.initToolBar(toolbarText, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty or null saved number means nothing is bound yet, so the field is made editable
        // and focused.
        if (TextUtils.isEmpty(info.getMobile())) {// 没绑定手机
            etBindMobile.setFocusableInTouchMode(true);
            etBindMobile.setFocusable(true);
            etBindMobile.requestFocus();
            tvBind.setVisibility(View.VISIBLE);
        } else {
            etBindMobile.setText(info.getMobile());
            // With a number already saved, the field cannot take focus and the button is gone, so
            // there is no way to submit from this screen.
            etBindMobile.setFocusable(false);
            etBindMobile.setFocusableInTouchMode(false);
            tvBind.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(value = {R.id.et_bindMobile}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etMobileChanged(CharSequence text) {
        PhoneUtil.isEditError2WithDel(text.toString(), etBindMobile);
        // The selected state only changes how the button looks; onViewClicked does not check it
        // and runs its own regex instead. For example, "1381234" (7 chars) clears it and
        // "13812345678" (11 chars) sets it.
        if (text.length() == 11) {
            if (!tvBind.isSelected()) {
                tvBind.setSelected(true);
            }
        } else {
            if (tvBind.isSelected()) {
                tvBind.setSelected(false);
            }
        }
    }

    @OnClick({R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                if (isRegister) {
                    ToastUtil.initToast(this, "请不要重复操作");
                } else {
                    // Appending "" turns the Editable into a String; an empty field gives "".
                    mobile = etBindMobile.getText() + "";
                    if (TextUtils.isEmpty(mobile) && etBindMobile.getText().length() == 0) {
                        ToastUtil.initToast(this, "手机号码不能为空");
                    } else {
                        // Accepts 11 digits that begin with 1 followed by 3–9: "13812345678"
                        // passes, while "12812345678" fails on its second digit.
                        if (!etBindMobile.getText().toString().matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                            ToastUtil.initToast(this, "请输入正确的手机号码");
                        } else {
                            PhoneUtil.hideKeyboard(view);
                            // Set before the request goes out, so a second tap during the wait
                            // only shows the repeat-operation toast.
                            isRegister = true;
                            loadingDialog = LoadingDialog.newInstance("修改中...");
                            loadingDialog.show(getFragmentManager());
                            // Submits the "Mobile" field; the outcome comes back through
                            // onResponse or onFailure because this activity is passed as the
                            // listener.
                            SharedPreferencesUtil.submitUserInfo(BindMobileActivity.this, "Mobile", mobile, this);
                        }
                    }
                }
                break;

        }
    }

    /**
     * 网络请求回调函数
     */
    @Override
    public void onResponse(String url, String json) {
        // An empty body is ignored entirely, so the dialog and isRegister keep their current
        // state.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            LogeUtil.e("修改手机" + decrypt);
            // Only the profile-update URL is acted on; a reply from any other URL is only logged.
            if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {
                dismissLoading();
                SingleWordEntity entity = new Gson().fromJson(decrypt, SingleWordEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                // Code 200 means success; the caller reads the submitted number from the "mobile"
                // extra.
                if (entity.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("mobile", mobile);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Clearing the flag on a non-200 code lets the user correct the number and try
                    // again.
                    isRegister = false;
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // A failure on any URL closes the dialog and allows a new submit.
        dismissLoading();
        isRegister = false;
    }

    /**
     * loadingDialog is still null if nothing has been submitted yet.
     */
    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
