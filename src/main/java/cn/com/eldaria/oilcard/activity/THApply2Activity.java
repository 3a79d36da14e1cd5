/*
 * Collects a pickup request (quantity, pickup method, address, date, recipient and phone) from a
 * form, checks the fields in a fixed order, then asks for the payment password before submitting.
 * The request is turned into JSON from a SubmitPickupApplication with Gson, encrypted with DesUtil
 * and posted through OkHttpUtil, with this activity as the listener. onResponse decrypts the
 * reply, shows the server message and finishes with RESULT_OK on code 200. The form values are
 * copied into fields when "next" is tapped, and the password dialog's callback reads those fields
 * later, so the request carries what was on screen when the check passed. Choosing the method in
 * ShoppingIdeasDialog also switches the address field between editable and fixed notice text.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.InputDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.ShoppingIdeasDialog;
import cn.com.eldaria.oilcard.custom.UploadSexDialog;
import cn.com.eldaria.oilcard.model.BuyNowEntity;
import cn.com.eldaria.oilcard.model.SubmitPickupApplication;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提货界面
 */
public class THApply2Activity extends BaseActivity implements OkHttpUtil.OnDataListener, BaseDialog.OnItemClickListener {

    /**
     * Read once in init from PreferencesUtil and sent as the user id of the pickup request.
     */
    private String userId;
    /**
     * Comes from the "productId" intent extra and is null if the caller did not put it.
     */
    private String stockSubjectId;
    /**
     * Together with the fields below, this is filled when "next" is tapped and read later by the
     * password dialog callback to build the request.
     */
    private String pickUpNum;
    private String pickUpType;
    private String ShoppingAddress;
    private String date;
    private String Recepiter;
    private String Contact;
    private Gson gson = new GsonBuilder().create();
    /**
     * Created only when a password is submitted, so it stays null until then; dismissLoading
     * checks for that.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.et_pickup_num)
    public EditText etPickUpNum;
    @BindView(R.id.et_pickup_address)
    public EditText etPickUpAddress;
    @BindView(R.id.et_pickup_date)
    public TextView etPickUpDate;
    @BindView(R.id.et_pickup_person)
    public EditText etPickUpPerson;
    @BindView(R.id.et_pickup_phone)
    public EditText etPickUpPhone;

    @BindView(R.id.et_pickup_type)
    public TextView etPickUpType;
    @BindView(R.id.tv_pickup_type)
    public TextView tvPickUpType;
    //自定义头部
    @BindView(R.id.toolbar_icon)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private String title;
    /**
     * Set to true when mailing is chosen and false for self-pickup in onItemClick.
     */
    private boolean isNeedShow;

    @Override
    protected int getViewResId() {
        return R.layout.activity_th_apply2;
    }

    @Override
    protected void init() {
        // The back arrow calls onBackPressed, and the right-hand icon opens TakeHistoryActivity.
        ToolBarUtil.initToolBar(toolbar, "提货申请", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, R.drawable.ic_apply_jl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(THApply2Activity.this, TakeHistoryActivity.class));
            }
        });

        //获取Intent数据
        title = getIntent().getStringExtra("title");
        // The "title" extra is shown in tvTitle, and "productId" becomes the stock subject id of
        // the request.
        stockSubjectId = getIntent().getStringExtra("productId");

        tvTitle.setText(title);

        userId = PreferencesUtil.getUserId(this);
    }

    /**
     * Only the views listed here get their clicks routed to this method, so a case for any other
     * id is reached only if that view is wired elsewhere.
     */
    @OnClick({R.id.tv_next, R.id.et_pickup_date, R.id.tv_pickup_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // All six values are read and trimmed before any check, so the stored fields
                // always match one tap on "next".
                pickUpNum = etPickUpNum.getText().toString().trim();
                pickUpType = tvPickUpType.getText().toString().trim();
                ShoppingAddress = etPickUpAddress.getText().toString().trim();
                date = etPickUpDate.getText().toString().trim();
                Recepiter = etPickUpPerson.getText().toString().trim();
                Contact = etPickUpPhone.getText().toString().trim();
                // The first missing value shows its toast and stops the chain; inputPassword runs
                // only when every check passes.
                if (TextUtils.isEmpty(pickUpNum)) {
                    ToastUtil.initToast(this, "请填写提货数量");
                } else if (TextUtils.isEmpty(pickUpType)) {
                    ToastUtil.initToast(this, "请选择提货方式");
                } else if (TextUtils.isEmpty(ShoppingAddress)) {
                    ToastUtil.initToast(this, "请填写提货地址");
                } else if (date.equals("请选择提货日期")) {
                    ToastUtil.initToast(this, "请选择提货日期");
                } else if (TextUtils.isEmpty(Recepiter)) {
                    ToastUtil.initToast(this, "请填写收货人");
                } else if (TextUtils.isEmpty(Contact)) {
                    ToastUtil.initToast(this, "请填写联系电话");
                } else {
                    //输入支付密码
                    inputPassword();
                }
                break;
            case R.id.tv_pickup_type:
                // The chosen method comes back through this activity's own onItemClick, which also
                // updates the address field.
                ShoppingIdeasDialog IdeasDialog = ShoppingIdeasDialog.newInstance();
                IdeasDialog.setOnItemClickListener(this);
                IdeasDialog.show(getFragmentManager());
                break;
            case R.id.et_pickup_type:
                // Writes the chosen method into etPickUpType: btn_boy maps to 邮寄 and btn_gril to
                // 自取.
                UploadSexDialog upImgDialog = UploadSexDialog.newInstance("请选择提货方式", "邮寄", "自取");
                upImgDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_boy://邮寄
                                etPickUpType.setText("邮寄");
                                break;
                            case R.id.btn_gril://自取
                                etPickUpType.setText("自取");
                                break;
                        }
                    }
                });
                upImgDialog.show(getFragmentManager());
                break;
            case R.id.et_pickup_date:
                // 创建时间选择器
                TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                // 设置选中回调
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The picker offers year, month and day, and the chosen Date is shown as
                        // text formatted by getTime.
                        etPickUpDate.setText(getTime(date));
                    }
                });
                // 弹出时间选择器
                pvTime.show();
                break;
        }
    }

    /**
     * 根据用户输入支付密码,提交申请
     */
    private void inputPassword() {
        //判断用户是否设置支付密码
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(this);
        // With no withdraw password, nothing is submitted: the user is sent to
        // PasswordWithdrawActivity with type "设置" and must tap "next" again afterwards.
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {
            startActivity(new Intent(this, PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {
            InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
            inputDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    int i = v.getId();
                    // btn_versionUpdate acts as cancel; dismissLoading does nothing if no loading
                    // dialog was created yet.
                    if (i == R.id.btn_versionUpdate) {
                        //取消
                        dismissLoading();
                    } else {
                        // The dialog passes the entered password as the clicked view's tag; an
                        // empty value sends no request.
                        String pw = (String) v.getTag();
                        if (!TextUtils.isEmpty(pw)) {
                            //立即提货
                            loadingDialog = LoadingDialog.newInstance("请求中...");
                            loadingDialog.show(getFragmentManager());
                            //请求提货
                            String json = gson.toJson(new SubmitPickupApplication(userId,stockSubjectId,pickUpNum,pickUpType,
                                    pickUpType.equals("自取")? "default" : ShoppingAddress,date,Recepiter,Contact,pw));
                            // For 自取 the address is sent as "default", because the address field
                            // then holds the notice text; the reply arrives in onResponse or
                            // onFailure.
                            OkHttpUtil.postJson("http://card.example/Index.asmx/SubmitPickupApplication", DesUtil.encrypt(json), THApply2Activity.this);
                        }
                    }
                }
            });
            inputDialog.show(getFragmentManager());
        }
    }

    /**
     * 返回选中的日期
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the default locale and time zone, giving a four-digit year, then month and day as
        // two digits each, separated by dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Guards against the case where no submission has happened yet.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog is closed first, so every reply, including an empty one, ends the waiting
     * state.
     */
    @Override
    public void onResponse(String url, String json) {
        //隐藏progress
        dismissLoading();
        //请求失败
        if (TextUtils.isEmpty(json)) {
            // An empty reply ends here with no toast, and the form stays open.
            return;
        }
        //解密json
        String decrypt = DesUtil.decrypt(json);
        // Only the pickup submission URL is handled; replies for any other URL are ignored.
        if ("http://card.example/Index.asmx/SubmitPickupApplication".equals(url)) {
            LogeUtil.e("loge", "提货申请：" + decrypt);
            BuyNowEntity idesEntity = gson.fromJson(decrypt, BuyNowEntity.class);
            // The server message is shown whatever the code; only code 200 sets RESULT_OK and
            // closes the screen.
            ToastUtil.initToast(this, idesEntity.getMessage());
            if (idesEntity.getCode() == 200) {//成功
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Any transport failure closes the loading dialog and shows one generic toast.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "网络请求失败");
    }

    /**
     * Callback of ShoppingIdeasDialog; the method text written here is what the "next" check later
     * reads from tvPickUpType.
     */
    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            // Mailing makes the address editable again and clears any notice text left from
            // self-pickup.
            case R.id.tv_malling://邮寄
                isNeedShow = true;
                etPickUpAddress.setFocusable(true);
                etPickUpAddress.setFocusableInTouchMode(true);
                etPickUpAddress.setEnabled(true);
                etPickUpAddress.setText("");
                tvPickUpType.setText("邮寄");
                break;
            // Self-pickup locks the address field and fills it with a notice, so the non-empty
            // address check passes; the request then sends "default" instead.
            case R.id.btn_self_collection://自取
                isNeedShow = false;
                etPickUpAddress.setFocusable(false);
                etPickUpAddress.setFocusableInTouchMode(false);
                etPickUpAddress.setEnabled(false);
                etPickUpAddress.setText("自取方式无需填写，提交后等待客服联系");
                tvPickUpType.setText("自取");
                break;
        }
    }
}
