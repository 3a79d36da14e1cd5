/*
 * Handles phone-and-password sign-in, links to registration and password reset, and a
 * password-visibility toggle. A login tap validates the input, shows a dialog and posts an
 * encrypted Login request. On code 200, onResponse posts a second request for the user's profile.
 * On success it stores the profile encrypted, and afterLogin saves the credentials and opens
 * MainActivity. Platform callbacks send a third-party login through the same endpoint, and back
 * must be pressed twice within five seconds to exit.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputType;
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
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.Login;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements OkHttpUtil.OnDataListener, Handler.Callback, PlatformActionListener {

  @BindView(R.id.et_loginMobile) public EditText etMobile;
  @BindView(R.id.et_loginPassword) public EditText etPassword;
  @BindView(R.id.ib_eyePassword) public ImageButton ibEyePassword;
  private LoadingDialog loadingDialog;

  /**
   * True for five seconds after the first back press.
   */
  private boolean isExit = false;
  /**
   * When true, a failed login reply also shows a binding hint; each password login resets it to
   * false.
   */
  private boolean farst = false;

  private Gson gson = new GsonBuilder().create();
  /**
   * Set from the login reply and reused when the profile reply arrives, because onResponse
   * receives only the URL and the body.
   */
  private String UserId;

  @Override
  protected int getViewResId() {
    return R.layout.activity_login;
  }

  @Override
  protected void init() {
    // Created once and reused for every login attempt.
    loadingDialog = LoadingDialog.newInstance("登录中...");

    // Selected means the password is masked; the eye button flips this state.
    ibEyePassword.setSelected(true);
  }

  @OnTextChanged(value = R.id.et_loginMobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void etMobileChanged(CharSequence text) {
    PhoneUtil.isEditError2WithDel(text.toString(), etMobile);
  }

  @OnTextChanged(value = R.id.et_loginPassword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void etPasswordChanged(CharSequence text) {
    PhoneUtil.isEditError2WithDel(text.toString(), etPassword);
  }

  @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
  @OnClick({R.id.tv_loginToReg, R.id.ib_eyePassword, R.id.tv_login, R.id.tv_loginForget})
  public void login(View view) {
    switch (view.getId()) {
      case R.id.tv_loginToReg:
        startActivity(new Intent(this, RegisterActivity.class));
        break;

      case R.id.ib_eyePassword:
        // Selected state switches the input to visible text; unselected switches it back to
        // password input.
        if (ibEyePassword.isSelected()) {
          ibEyePassword.setSelected(false);
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
          ibEyePassword.setSelected(true);
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        break;

      case R.id.tv_login:
        // Checks run in order and the first failing one shows its toast. The pattern needs 11
        // digits starting with 1 and then 3–9, so a string starting 13 passes and one starting 12
        // is rejected.
        if (etMobile.getText().length() == 0) {
          ToastUtil.initToast(this, "账号不能为空");
        } else if (!(etMobile.getText().toString()).matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
          ToastUtil.initToast(this, "请输入正确的手机号码");
        } else if (etMobile.getText().length() > 0 && etMobile.getText().length() < 11) {
          ToastUtil.initToast(this, "请输入正确的手机号码");
        } else if (etPassword.getText().length() == 0) {
          ToastUtil.initToast(this, "请输入密码");
          etPassword.requestFocus();
        } else if (etPassword.getText().length() < 6) {
          ToastUtil.initToast(this, "密码太短了");
          etPassword.setHint("请输入6位以上密码");
          etPassword.setText(null);
        } else {
          PhoneUtil.hideKeyboard(view);
          loadingDialog.show(getFragmentManager());

          Gson gson = new GsonBuilder().create();
          farst = false;
          // The reply arrives in onResponse, which tells requests apart by URL.
          OkHttpUtil.postJson("http://service.example/Index.asmx/Login", DesUtil.encrypt(gson.toJson(new Login("Account", etMobile.getText().toString(), etPassword.getText().toString()))), this);
        }
        break;

      case R.id.tv_loginForget:
        startActivity(new Intent(this, PasswordActivity.class));
        break;

      default:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public void onResponse(String url, String json) {
    // An empty reply is ignored, and the dialog stays on screen.
    if (!TextUtils.isEmpty(json)) {
      json = DesUtil.decrypt(json);
      if ("http://service.example/Index.asmx/Login".equals(url)) {
        LogeUtil.e("登录: " + json);
        SingleWordEntity loginEntity = gson.fromJson(json, SingleWordEntity.class);
        // The server message is shown whatever the code is.
        ToastUtil.initToast(this, loginEntity.getMessage());
        if (loginEntity.getCode() == 200) {
          UserId = loginEntity.getData().getUserId();
          // Step two looks up the profile by the id from the login reply; the dialog stays up
          // until this finishes.
          OkHttpUtil.postJson("http://service.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", UserId))), this);
        } else {
          if (farst) {
            ToastUtil.initToast(this, "请在基本信息中进行绑定");
          }
          dismissLoading();
        }
      } else if ("http://service.example/Index.asmx/GetEntityUser".equals(url)) {
        LogeUtil.e("个人信息: " + json);
        UserInfoEntity userInfoEntity = gson.fromJson(json, UserInfoEntity.class);
        if (userInfoEntity.getCode() == 200) {
          // The decrypted profile JSON is stored re-encrypted with a fixed key string. On this
          // path the dialog is not dismissed, because afterLogin finishes the activity.
          PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(json, "ZJ%$0=+1"));
          afterLogin(UserId);
        } else {
          ToastUtil.initToast(this, userInfoEntity.getMessage());
          dismissLoading();
        }
      }
    }
  }

  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onFailure(String url, String error) {
    // A failure on either request closes the dialog and shows the error text.
    dismissLoading();
    ToastUtil.initToast(this, error);
  }

  private void afterLogin(String UserId) {
    // Stores the user id, phone, password and login time in the "user" preferences, each string
    // encrypted with the same key. commit writes synchronously before MainActivity starts.
    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
    editor.putString("UserId", DesUtil.encrypt(UserId, "ZJ%$0=+1"));
    editor.putString("LoginName", DesUtil.encrypt(etMobile.getText().toString(), "ZJ%$0=+1"));
    editor.putString("LoginPassword", DesUtil.encrypt(etPassword.getText().toString(), "ZJ%$0=+1"));
    editor.putLong("LoginTime", System.currentTimeMillis());
    editor.commit();

    // finish removes the login screen from the back stack.
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private String LoginMark;

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }

  @Override
  public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    // The platform's stored user id is sent as the openid, with LoginMark as the mark.
    login(LoginMark, platform.getDb().getUserId());
  }

  @Override
  public void onError(Platform platform, int i, Throwable throwable) {

  }

  @Override
  public void onCancel(Platform platform, int i) {

  }

  private void login(String mark, String openid) {
    // The reply goes through the same Login branch of onResponse as a password login.
    OkHttpUtil.postJson("http://service.example/Index.asmx/Login", DesUtil.encrypt(gson.toJson(new Login(mark, openid, "default", "10"))), this);
  }

  private Handler handler = new Handler();
  private static final int MSG_USERID_FOUND = 0x21;

  @Override
  public void onBackPressed() {
    // A second press within the window ends the process. Otherwise a 5000 ms timer clears the flag
    // again.
    if (isExit) {
      System.exit(0);
    } else {
      ToastUtil.initToast(this, "再按一次退出" + PhoneUtil.getAppName(this));
      isExit = true;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          isExit = false;
        }
      }, 5000);
    }
  }
}
