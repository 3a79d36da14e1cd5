/*
 * Edits one profile field, chosen by the "Type" extra: 0 for nickname, 1 for email, 2 for QQ. The
 * "Value" extra is the current value and is shown as a hint, so the field starts empty. Submitting
 * posts the trimmed text, encrypted by DesUtil, to UpdateUserEntity under the matching field name.
 * A reply with code 200 returns RESULT_OK to the caller, with the new text as "tvname", and
 * finishes the activity. The toolbar back button returns result code 3 with "name" once isSubmit
 * is set.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateUserInfo;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;

/**
 * 修改昵称或邮箱或QQ
 */
public class UpdateNickOrEmailsOrQQActivity extends BaseActivity implements OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarIcon;     //标题

    @BindView(R.id.et_userNIckName)
    EditText etUserNIckName;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;           //提交按钮

    @BindView(R.id.img_delete)
    ImageView imgDelete;


    /**
     * Stays -1 when "Type" is missing; then no hint is set and submit sends nothing.
     */
    private int type;
    private String value;
    Gson gson = new Gson();
    /**
     * Set only after a 200 reply, to tell the back button to return the submitted text.
     */
    private boolean isSubmit;
    /**
     * Last text the user tried to submit, saved before the type check; the back button returns it.
     */
    private String trim;


    @Override
    protected int getViewResId() {
        return R.layout.activity_update_person_info;
    }

    @Override
    protected void init() {
        //将值取出来
        type = getIntent().getIntExtra("Type", -1);
        value = getIntent().getStringExtra("Value");

        ToolBarUtil.initToolBar(toolbarIcon, getIntent().getStringExtra("Title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubmit) {
                    Intent intent = new Intent();
                    intent.putExtra("name",trim);
                    setResult(3,intent);
                }
                UpdateNickOrEmailsOrQQActivity.this.onBackPressed();
            }
        });
        // The current value goes in as a hint, not as text, so submitting an untouched field sends
        // "" and shows the prompt toast.
        if (TextUtils.isEmpty(value)) {
            switch (type) {
                case 0:
                    etUserNIckName.setHint("请输入昵称");
                    break;
                case 1:
                    etUserNIckName.setHint("请输入邮箱");
                    break;
                case 2:
                    etUserNIckName.setHint("请输入QQ");
                    break;
            }
        } else {
            etUserNIckName.setHint(value);
        }
    }

    @OnClick({R.id.tv_submit, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_submit:
                PhoneUtil.hideKeyboard(view);
                trim = etUserNIckName.getText().toString().trim();
                switch (type) {
                    case 0:
                        // Sends only non-empty text that differs from the current value. Unchanged
                        // text gets the same prompt toast as empty input.
                        if (!TextUtils.equals(value, trim) && trim != null && !"".equals(trim)) {
                            OkHttpUtil.postJson("http://card.example/Index.asmx/UpdateUserEntity",
                                    DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(this),
                                            "NickName", trim))), this);
                        } else {
                            ToastUtil.initToast(this, "请输入昵称");

                        }
                        break;
                    case 1:
                        if (!TextUtils.equals(value, trim) && trim != null && !"".equals(trim)) {
                            OkHttpUtil.postJson("http://card.example/Index.asmx/UpdateUserEntity",
                                    DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(this),
                                            "Email", trim))), this);
                        } else {
                            ToastUtil.initToast(this, "请输入邮箱");

                        }
                        break;

                    case 2:
                        if (!TextUtils.equals(value, trim) && trim != null && !"".equals(trim)) {
                            OkHttpUtil.postJson("http://card.example/Index.asmx/UpdateUserEntity",
                                    DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(this),
                                            "QQ", trim))), this);
                        } else {
                            ToastUtil.initToast(this, "请输入QQ");

                        }
                        break;
                }
                break;
            case R.id.img_delete:
                // Clearing the hint also hides the current value, so the field is blank until the
                // user types.
                etUserNIckName.setHint("");
                etUserNIckName.setText("");
                etUserNIckName.performClick();// 获取焦点
                etUserNIckName.setFocusable(true);
                etUserNIckName.setFocusableInTouchMode(true);
                break;
        }
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty reply is ignored with no toast, and the page stays open.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if ("http://card.example/Index.asmx/UpdateUserEntity".equals(url)) {
            json = DesUtil.decrypt(json);
            LogeUtil.e("修改个人信息" + json);
            SingleWordEntity singleWordEntity = gson.fromJson(json, SingleWordEntity.class);
            // The server message is shown whatever the code. On any code other than 200 the page
            // stays open for another try.
            ToastUtil.initToast(this, singleWordEntity.getMessage());
            if (singleWordEntity.getCode() == 200) {
                isSubmit = true;
                // Returns the launch intent, which already holds the "Type" and "Value" extras,
                // with the trimmed text added as "tvname".
                Intent intent = getIntent();
                intent.putExtra("tvname", etUserNIckName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {

    }
}
