/*
 * Collects a real name and an ID number, checks them, and submits them as the user's RealName
 * field; the reply decides whether the screen closes with RESULT_OK. All four buttons lead to
 * certify(View), which branches on the view ID. After each edit, the text-change handlers pass the
 * field and its clear button to PhoneUtil.isEditError2WithDel. The logout button asks for
 * confirmation, then clears stored preferences and returns to MainActivity.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;

public class CertifyActivity extends BaseActivity implements OkHttpUtil.OnDataListener {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.et_certifyName)
    public EditText etName;
    @BindView(R.id.ib_delCertifyName)
    public ImageButton ibDelName;
    @BindView(R.id.et_certifyId)
    public EditText etId;
    @BindView(R.id.ib_delCertifyId)
    public ImageButton ibDelId;


    private LoadingDialog loadingDialog;

    @Override
    protected int getViewResId() {
        return R.layout.activity_certify;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "实名认证", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs after every edit, and certify also calls it directly after rewriting the name.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_certifyName)
    public void etNameChanged(CharSequence charSequence) {
        PhoneUtil.isEditError2WithDel(charSequence.toString(), etName, ibDelName);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_certifyId)
    public void etIdChanged(CharSequence charSequence) {
        PhoneUtil.isEditError2WithDel(charSequence.toString(), etId, ibDelId);
    }

    @OnClick({R.id.ib_delCertifyName, R.id.ib_delCertifyId, R.id.tv_certify, R.id.tv_certifyLogout})
    public void certify(View view) {
        switch (view.getId()) {

            case R.id.ib_delCertifyName:
                etName.setText(null);
                break;
            case R.id.ib_delCertifyId:
                etId.setText(null);
                break;
            case R.id.tv_certify://提交认证
                // s is read before any rewrite, so once the checks pass it is the text that gets
                // submitted.
                String s = etName.getText().toString();
                if (etName.getText().length() == 0) {
                    ToastUtil.initToast(this, "请填写姓名");
                    return;
                }
                // Quotes and backslashes become spaces, the result is trimmed, and certify runs
                // again on the cleaned text. A name made only of such characters ends up empty and
                // is stopped by the first check on that second pass.
                if (s.contains("\"") || s.contains("\\")) {
                    etName.setText(s.replace("\"", " ").replace("\\", " ").trim());
                    etNameChanged(etName.getText());
                    certify(view);
                    return;
                }
                if (etId.getText().length() == 0) {
                    ToastUtil.initToast(this, "请填写身份证号");
                    return;
                }
                // Checks the ID's shape: 18 characters, first and seventh characters nonzero, a
                // month of 01-12, a day of 00-31, and a last character that is a digit or X/x.
                if (!etId.getText().toString().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}(([0-9]|X)|x)$")) {
                    ToastUtil.initToast(this, "请填写正确的身份证号");
                    return;
                }
                PhoneUtil.hideKeyboard(view);
                loadingDialog = LoadingDialog.newInstance("认证中...");
                loadingDialog.show(getFragmentManager());
                // Name and ID are joined with a pipe into one value. The reply comes back to
                // onResponse or onFailure through this listener.
                SharedPreferencesUtil.submitUserInfo(this, "RealName", s + "|" + etId.getText().toString(), this);
                break;
            case R.id.tv_certifyLogout:
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认退出登录?", "取消", "确认");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        // Only the confirm button logs out; other buttons do nothing here.
                        if (view.getId() == R.id.btn_confirmDialog) {
                            clearData();
                        }
                    }
                });
                confirmDialog.show(getFragmentManager());
                break;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        // Any nonempty reply closes the dialog first. Only the user-update reply is parsed; its
        // message is always shown, and code 200 returns RESULT_OK and closes the screen.
        if (!TextUtils.isEmpty(json)) {
            dismissLoading();
            String des = DesUtil.decrypt(json);

            if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {
                SingleWordEntity card = new Gson().fromJson(des, SingleWordEntity.class);
                ToastUtil.initToast(this, card.getMessage());
                if (card.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // A network failure only shows a generic toast; the fields keep their text for a retry.
        dismissLoading();
        ToastUtil.initToast(this, "认证失败，请稍后重试");
    }

    private void clearData() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it, this one included, are finished and it is brought forward.
        PreferencesUtil.clearData(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
