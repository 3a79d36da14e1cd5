/*
 * Screen for changing the login password. The three fields are checked in a fixed order, and only
 * when every check passes does it post an encrypted JSON request carrying the stored user id and
 * both passwords. The click handler opens a loading dialog before sending; onResponse or onFailure
 * closes it through dismissLoading. The screen closes only when the decrypted reply carries code
 * 200.
 */
package cn.com.eldaria.oilcard.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpLoginPassword;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PasswordLoginActivity extends BaseActivity implements OkHttpUtil.OnDataListener{
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.et_oldLoginPwd)
    public EditText etOld;
    @BindView(R.id.et_newLoginPwd)
    public EditText etNew;
    @BindView(R.id.et_newLoginPwdConfirm)
    public EditText etConfirm;

    private String type;
    private Handler handler=new Handler();
    private LoadingDialog loadingDialog;
    private Gson gson=new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void init() {
        // The toolbar's back arrow calls onBackPressed, so it behaves like the system back key.
        ToolBarUtil.initToolBar(toolbar, "修改密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Checks run top to bottom and stop at the first failure, so each tap shows at most one toast.
     * Example: an old password of "12345" has 5 characters and fails the length check. That check
     * clears the field, resets its hint and focuses it before the new-password fields are looked
     * at.
     */
    @OnClick(R.id.tv_updateLoginPwd)
    public void updatePassword(View v){
        switch (v.getId()) {
            case R.id.tv_updateLoginPwd:
                if(etOld.getText().length()==0){
                    ToastUtil.initToast(this, "请输入旧密码");
                    etOld.requestFocus();
                }else if(etOld.getText().length()<6){
                    ToastUtil.initToast(this, "密码太短了");
                    etOld.setHint("请输入6位以上密码");
                    etOld.setText(null);
                    etOld.requestFocus();
                }else if(etNew.getText().length()==0){
                    ToastUtil.initToast(this, "请输入新密码");
                    etNew.requestFocus();
                }else if(etNew.getText().length()<6){
                    ToastUtil.initToast(this, "密码太短了");
                    etNew.setHint("请输入6位以上密码");
                    etNew.setText(null);
                    etNew.requestFocus();
                }else if(etConfirm.getText().length()==0){
                    ToastUtil.initToast(this, "请再次输入新密码");
                    etConfirm.requestFocus();
                }else if(!etNew.getText().toString().equals(etConfirm.getText().toString())){
                    ToastUtil.initToast(this, "两次输入密码不一致");
                }else if(etOld.getText().toString().equals(etNew.getText().toString())){
                    ToastUtil.initToast(this, "旧密码和新密码一致 无需提交");
                }else{
                    // The keyboard is hidden before the dialog appears; the dialog stays until a
                    // reply or failure arrives.
                    PhoneUtil.hideKeyboard(etConfirm);
                    loadingDialog= LoadingDialog.newInstance("修改中...");
                    loadingDialog.show(getFragmentManager());
                    // The UpLoginPassword model is turned into JSON by Gson and passed through
                    // DesUtil.encrypt. The reply is run through DesUtil.decrypt in onResponse.
                    OkHttpUtil.postJson("http://service.example/Index.asmx/UpdatePassword", DesUtil.encrypt(gson.toJson(new UpLoginPassword(PreferencesUtil.getUserId(this),etOld.getText().toString(),etNew.getText().toString()))),this);
                }
                break;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        if(!TextUtils.isEmpty(json)) {
            if ("http://service.example/Index.asmx/UpdatePassword".equals(url)) {
                // The dialog is dismissed before parsing. The server's message is shown whether or
                // not the change worked, and only code 200 closes the screen.
                String decrypt=DesUtil.decrypt(json);
                dismissLoading();
                SingleWordEntity userInfo=gson.fromJson(decrypt,SingleWordEntity.class);
                ToastUtil.initToast(this, userInfo.getMessage());
                if(userInfo.getCode()==200) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // Any failure shows one fixed network message. The fields keep their text, so the user can
        // submit again.
        dismissLoading();
        ToastUtil.initToast(this, "修改失败，请检查网络");
    }
    /**
     * The null check covers the case where loadingDialog was never created.
     */
    private void dismissLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
