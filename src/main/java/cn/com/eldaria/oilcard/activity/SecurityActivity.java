/*
 * Security settings screen that shows whether the user has a phone to bind or to change, and
 * routes taps to the password, withdrawal-password, real-name and mobile screens. init reads the
 * cached user info and user id and shows a loading dialog. loadData then posts an encrypted
 * request for the user's record, and onResponse or onFailure closes the dialog. A 200 reply
 * replaces info and writes the record back to preferences, so later taps use fresh data, and any
 * child screen that returns RESULT_OK closes this one.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SecurityActivity extends BaseActivity implements OkHttpUtil.OnDataListener {


    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;

    @BindView(R.id.tv_password)
    public TextView tvPassword;

    /**
     * Shown in init and dismissed by either network callback.
     */
    private LoadingDialog loadingDialog;
    private String userId;
    /**
     * Starts as the locally cached profile and is replaced by the server copy on a 200 reply;
     * update reads it to pick the mobile title and the real-name path.
     */
    private UserInfoEntity.DataEntity info;

    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_security;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "安全中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecurityActivity.this.onBackPressed();
            }
        });
        info = PhoneUtil.getUserInfo(this);
        userId = SharedPreferencesUtil.getUserId(this);
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        // The label comes from the cached profile only and is not refreshed when onResponse later
        // replaces info.
        if (TextUtils.isEmpty(info.getMobile())) {
            tvMobile.setText("绑定手机");
        } else {
            tvMobile.setText("更换手机");
        }
    }


    @Override
    protected void loadData() {
        // The body is GetPageUser("UserId", userId) turned into JSON and encrypted with DesUtil;
        // the reply arrives in onResponse on this activity.
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", userId))),
                this);
    }


    @OnClick({R.id.tv_RealName, R.id.tv_withdrawPassword, R.id.tv_password, R.id.tv_mobile})
    public void update(final View view){
        switch (view.getId()){
            case R.id.tv_password://修改登录密码
                Intent intent = new Intent(this, PasswordLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mobile://手机号码 绑定或更换电话
                // When info is null the tap does nothing.
                if (info != null) {
                    Intent intentMobile = new Intent(this, ReplaceMobileActivity.class);
                    if (TextUtils.isEmpty(info.getMobile())) {
                        intentMobile.putExtra("title", "绑定手机号");
                    } else {
                        intentMobile.putExtra("title", "更换手机号");
                    }
                    // Started for a result so that onActivityResult can close this screen when the
                    // child returns RESULT_OK.
                    startActivityForResult(intentMobile, 16386);
                }
                break;
           case R.id.tv_RealName: //设置实名认证
               if (info != null) {
                   // Only a profile with an empty IDCard opens CertifyActivity; otherwise a toast
                   // is shown and nothing is started.
                   if (TextUtils.isEmpty(info.getIDCard())) {
                       Intent intentR = new Intent(this, CertifyActivity.class);
                       startActivityForResult(intentR, 8195);
                   } else {
                       ToastUtil.initToast(this,"您已实名认证");
                   }
               }
                break;
            case R.id.tv_withdrawPassword:
                Intent intentWithdraw = new Intent(this, PasswordWithdrawActivity.class);
                intentWithdraw.putExtra("type", "设置");
                startActivity(intentWithdraw);
                break;
            default:
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child that reports RESULT_OK closes this screen; requestCode is not checked, so the
        // mobile and real-name screens are treated alike.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    @Override
    public void onResponse(final String url, String json) {
        // Reply bodies are encrypted, so each one is decrypted before the URL is matched.
        final String decrypt = DesUtil.decrypt(json);
        if ("http://api.example/Index.asmx/GetEntityUser".equals(url)) {
            UserInfoEntity userInfoEntity = gson.fromJson(decrypt, UserInfoEntity.class);
            dismissLoading();
            LogeUtil.e("个人信息:" + decrypt);
            // Only code 200 updates info and the stored copy; other codes keep the cached profile,
            // with the dialog already closed.
            if (userInfoEntity.getCode() == 200) {
                info = userInfoEntity.getData();
                // Stores the decrypted record encrypted again with a separate fixed key, not the
                // default one used for requests.
                PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
            }

        }
    }

    @Override
    public void onFailure(String url, String errorMsg) {
        dismissLoading();
        // Any failure, whatever the URL, closes the dialog and shows the same generic toast.
        ToastUtil.initToast(this, "加载失败");
    }


    private void dismissLoading() {
        // The null check covers a callback arriving before init has created the dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
