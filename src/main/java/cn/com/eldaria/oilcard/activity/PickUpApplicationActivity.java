/*
 * Lets the user apply to pick up goods from a position passed in as JSON, checks the form and,
 * after a payment-password step, submits it as an encrypted JSON post. init parses the "data"
 * extra into dataEntity and prefills the largest whole number of units. onViewClicked opens the
 * pickup-type dialog or the date picker, or checks the form and calls inputPassword. The password
 * callback builds the request from the form fields, shows loadingDialog and posts it. onResponse
 * or onFailure dismiss the dialog, and a 200 code finishes with RESULT_OK.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.InputDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.ShoppingIdeasDialog;
import cn.com.eldaria.oilcard.model.BuyNowEntity;
import cn.com.eldaria.oilcard.model.MyPositionEntity;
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

public class PickUpApplicationActivity extends BaseActivity implements OkHttpUtil.OnDataListener, BaseDialog.OnItemClickListener {
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    /* 商品名字*/
    @BindView(R.id.tv_GoodsName)
    public TextView tvgoodsName;
    /*提货数量*/
    @BindView(R.id.et_pickup_num)
    public TextView etPickupNum;
    /*提货方式*/
    @BindView(R.id.tv_pickup_type)
    public TextView tvPickUpType;
    /*输入地址*/
    @BindView(R.id.tv_input_address)
    public TextView tvEnterAddress;
    /*选择日期*/
    @BindView(R.id.tv_select_date)
    public TextView tvSelectDate;
    /*提货人*/
    @BindView(R.id.et_enter_person)
    public TextView tvPickupPerson;
    /*联系方式*/
    @BindView(R.id.et_contact_inphone)
    public TextView etContactPhone;


    /**
     * Snapshots of the form, refilled on each submit click; the password callback builds the
     * request from them, so they must be set before inputPassword runs.
     */
    private String GoodsName, pickUpNum, pickUpType, ShoppingAddress, date, Recepiter, Contact;
    /**
     * True only after the mail option is chosen; decides whether an empty address blocks
     * submission.
     */
    private boolean isNeedShow;
    private Gson gson = new GsonBuilder().create();
    private String userId;
    /**
     * Position parsed in init from the "data" extra; the pickup limit and the stock subject id
     * come from it, so every later step relies on that extra holding a valid position.
     */
    private MyPositionEntity.DataEntity dataEntity;
    /**
     * Created only when a request is sent and null until then, which is why dismissLoading checks
     * for null.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected int getViewResId() {
        return R.layout.activity_pickup_application;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarText, "提货申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        userId = PreferencesUtil.getUserId(this);
        dataEntity = gson.fromJson(getIntent().getStringExtra("data"), MyPositionEntity.DataEntity.class);
        tvgoodsName.setText(dataEntity.getStockName() + " " + dataEntity.getCode());
        // Prefills the largest whole number of units that can be taken: (balance − freezeShares) /
        // quantity, floored and cast to long, or 0 when nothing is free. Example: balance 105,
        // freezeShares 5, quantity 20 gives floor(100 / 20) = 5, shown as "5"; balance 5 with
        // freezeShares 5 gives "0".
        etPickupNum.setText((long) (dataEntity.getBalance() - dataEntity.getFreezeShares() > 0 ? Math.floor((dataEntity.getBalance() - dataEntity.getFreezeShares()) / dataEntity.getQuantity()) : 0.0) + "");

    }

    @OnClick({R.id.tv_submit, R.id.tv_pickup_type, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_pickup_type: //提货方式
                ShoppingIdeasDialog IdeasDialog = ShoppingIdeasDialog.newInstance();
                IdeasDialog.setOnItemClickListener(this);
                IdeasDialog.show(getFragmentManager());
                break;
            case R.id.tv_select_date: //选择时间
                selectData();
                break;
            case R.id.tv_submit: //提交申请
                GoodsName = tvgoodsName.getText().toString().trim();
                pickUpNum = etPickupNum.getText().toString().trim();
                pickUpType = tvPickUpType.getText().toString().trim();
                ShoppingAddress = tvEnterAddress.getText().toString().trim();
                date = tvSelectDate.getText().toString().trim();
                Recepiter = tvPickupPerson.getText().toString().trim();
                Contact = etContactPhone.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a single toast; only
                // when all of them pass does the flow move on to the password step.
                if (TextUtils.isEmpty(GoodsName)) {
                    ToastUtil.initToast(this, "请填写货物名称");
                } else if (TextUtils.isEmpty(pickUpNum) || !isNumber(pickUpNum)) {
                    ToastUtil.initToast(this, "请填写提货数量");
                } else if (Math.floor((dataEntity.getBalance() - dataEntity.getFreezeShares()) / dataEntity.getQuantity()) < (long) Double.parseDouble(pickUpNum)) {
                    ToastUtil.initToast(this, "最多只能提现" + (long) Math.floor((dataEntity.getBalance() - dataEntity.getFreezeShares()) / dataEntity.getQuantity()));
                    etPickupNum.setText((long) (dataEntity.getBalance() - dataEntity.getFreezeShares() > 0 ? Math.floor((dataEntity.getBalance() - dataEntity.getFreezeShares()) / dataEntity.getQuantity()) : 0.0) + "");
                } else if (TextUtils.isEmpty(pickUpType)) {
                    ToastUtil.initToast(this, "请选择提货方式");
                } else if (isNeedShow && TextUtils.isEmpty(ShoppingAddress)) {
                    ToastUtil.initToast(this, "请填写提货地址");
                } else if (TextUtils.isEmpty(date)) {
                    ToastUtil.initToast(this, "请填写提货日期");
                } else if (TextUtils.isEmpty(Recepiter)) {
                    ToastUtil.initToast(this, "请填写收货人");
                } else if (TextUtils.isEmpty(Contact)) {
                    ToastUtil.initToast(this, "请填写联系电话");
                } else {
                    //提交平台
                    inputPassword();
                }
                break;
        }
    }

    /**
     * Accepts anything Double.parseDouble accepts, including decimals and a sign; a
     * NumberFormatException means the text is not a number.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String url, String json) {
        // Only a non-empty body is handled; it is decrypted with DesUtil before Gson parses it.
        if (!TextUtils.isEmpty(json)) {
            dismissLoading();
            String decrypt = DesUtil.decrypt(json);
            // Only the submit endpoint's reply is acted on; for any other URL the listener just
            // dismisses the dialog.
            if ("http://apply.example/Index.asmx/SubmitPickupApplication".equals(url)) {
                //提交平台申请
                LogeUtil.e("loge", "提货方式：" + decrypt);
                BuyNowEntity idesEntity = gson.fromJson(decrypt, BuyNowEntity.class);
                ToastUtil.initToast(this, idesEntity.getMessage());

                // Code 200 hands RESULT_OK back to the caller and closes this screen; any other
                // code leaves the form open with the server's message shown.
                if (idesEntity.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }

            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "提交失败，请重试");
    }

    /**
     * 选择日期
     */
    private void selectData() {
        // The picker offers year, month and day only; getTime turns the choice into the yyyy/MM/dd
        // text that submit later reads and sends.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvSelectDate.setText(getTime(date));
            }
        });
        pvTime.show();

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * 提货方式选择
     *
     * @param v
     */
    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {

            // Mail delivery makes the address editable and clears it, so the user must type one.
            case R.id.tv_malling://邮寄
                isNeedShow = true;
                tvEnterAddress.setFocusable(true);
                tvEnterAddress.setFocusableInTouchMode(true);
                tvEnterAddress.setEnabled(true);
                tvEnterAddress.setText("");
                tvPickUpType.setText("邮寄");
                break;
            case R.id.btn_self_collection: //自取

                isNeedShow = false;
                tvEnterAddress.setFocusable(false);
                tvEnterAddress.setFocusableInTouchMode(false);
                tvEnterAddress.setEnabled(false);

                // Self pickup locks the address field and fills it with fixed text; inputPassword
                // sends "default" in place of this exact text, so the two strings must stay
                // identical.
                tvEnterAddress.setText("自取方式无需填写，提交后等待客服联系");
                tvPickUpType.setText("自取");
                break;
        }
    }

    /**
     * 输入密码
     */
    private void inputPassword() {
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(this);
        // With no stored withdraw password the user is sent to set one and nothing is submitted;
        // submit has to be pressed again afterwards.
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {
            startActivity(new Intent(this, PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {
            InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
            inputDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    // In this dialog a click with the btn_versionUpdate id only dismisses any
                    // loading dialog; any other click carries the typed password in the view's
                    // tag.
                    if (v.getId() == R.id.btn_versionUpdate) {
                        dismissLoading();
                    } else {
                        String pw = (String) v.getTag();

                        // An empty password sends nothing and shows no message.
                        if (!TextUtils.isEmpty(pw)) {
                            //组装实体
                            SubmitPickupApplication application = new SubmitPickupApplication(userId, dataEntity.getStockSubjectId(), pickUpNum, pickUpType, ShoppingAddress.equals("自取方式无需填写，提交后等待客服联系") ? "default" : ShoppingAddress, date, Recepiter, Contact, pw);
                            // The request's address becomes "default" when the self-pickup text is
                            // in the field. The loading dialog is shown before posting, and
                            // onResponse or onFailure dismiss it.
                            loadingDialog = LoadingDialog.newInstance("请求中...");
                            loadingDialog.show(getFragmentManager());
                            // The application is turned into JSON by Gson, encrypted with DesUtil
                            // and posted, with this activity as the listener for the reply.
                            OkHttpUtil.postJson("http://apply.example/Index.asmx/SubmitPickupApplication", DesUtil.encrypt(gson.toJson(application)), PickUpApplicationActivity.this);
                        }
                    }
                }
            });
            inputDialog.show(getFragmentManager());
        }
    }
}
