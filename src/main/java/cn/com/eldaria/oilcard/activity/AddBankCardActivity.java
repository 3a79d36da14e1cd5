/*
 * Screen for adding a new bank card or editing an existing one. init reads the isChange flag and
 * an optional JSON card record from the launching intent, then sets the toolbar title and fills
 * the form. Tapping the address row shows a loading dialog and then opens the address chooser,
 * either straight away from cache or after fetching the area list. The submit button validates the
 * fields and posts a DES-encrypted JSON body to the insert or the update endpoint. Both kinds of
 * reply arrive in onResponse, which decrypts the body and dispatches on the request URL, while the
 * shared checkNum counter keeps a second address load from starting while one is pending.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ChooseAddressDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AreaListEntity;
import cn.com.eldaria.oilcard.model.BankCardEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateUserBankCard;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.CacheUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * Serves as its own network listener and as the item listener of the address dialog, so replies
 * and address picks both come back to this instance.
 */
public class AddBankCardActivity extends BaseActivity implements OkHttpUtil.OnDataListener, BaseDialog.OnItemClickListener {

    @BindView(R.id.et_bankName)
    EditText etBankName;
    @BindView(R.id.et_cardNum2)
    EditText etCardNum2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ZbankName)
    EditText etZbankName;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;

    private List<AreaListEntity.DataEntity> dataList;
    private List<String> provinceList;
    private List<String> cityList;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private int provinceIndex = 0;
    private int cityIndex = 0;

    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    private String userId;
    private UserInfoEntity.DataEntity userInfo;
    private String toJson;
    /**
     * True when editing; it selects the update request, which reads the card id from data.
     */
    private boolean isChange;
    private BankCardEntity.DataEntity.RowsEntity data;
    String title;
    @BindView(R.id.tv_Addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    private String[] defaultAddress;

    @Override
    protected int getViewResId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void init() {
        isChange = getIntent().getBooleanExtra("isChange", false);
        // Parsed from the intent extra, and null when the extra is absent; init uses that to
        // choose between prefilling from the card or from the user's real name.
        data = gson.fromJson(getIntent().getStringExtra("data"), BankCardEntity.DataEntity.RowsEntity.class);

        if (isChange) {
            title = "编辑银行卡";
        } else {
            title = "添加银行卡";
        }

        ToolBarUtil.initToolBar(toolbar, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        userId = PreferencesUtil.getUserId(this);
        userInfo = PhoneUtil.getUserInfo(this);
        if (userInfo != null) {
        }
        // An existing card fills every field; otherwise only the holder name is prefilled from the
        // stored user info.
        if (data != null) {
            setCardString(data);
        } else if (userInfo != null) {
            etName.setText(userInfo.getRealName());
        }
    }

    @OnClick({R.id.ll_addr, R.id.tv_addBankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addr:
                // checkNum works as a guard. A tap starts a load only when it is 0 and raises it
                // to 1, so repeated taps are ignored. It comes back down after a failure, an error
                // reply or a picked address, and the chooser's back button resets it to 0.
                if (checkNum == 0) {
                    checkNum++;
                    loadingDialog = LoadingDialog.newInstance("获取地址数据中...");
                    loadingDialog.show(getFragmentManager());
                    // A still-valid cache entry skips the request and opens the chooser at once.
                    // Otherwise the stale entry is deleted and the area list is fetched with "0"
                    // as the plain request body.
                    if (PhoneUtil.isUrlCacheValid(this, "http://api.example/Index.asmx/GetAreaList")) {
                        chooseAddress();
                    } else {
                        CacheUtil.deleteUrlCache("http://api.example/Index.asmx/GetAreaList");
                        OkHttpUtil.postJson("http://api.example/Index.asmx/GetAreaList", "0", this);
                    }
                }
                break;
            case R.id.tv_addBankCard:
                String name = etName.getText().toString().trim();
                String BanName = etBankName.getText().toString().trim();
                String ZbankName = etZbankName.getText().toString().trim();
                String Addr = tvAddr.getText().toString().trim();
                String CardNum2 = etCardNum2.getText().toString().trim();

                // Checks run in order and stop at the first empty field, so at most one toast is
                // shown. The holder name is not checked, and the address check compares against
                // the placeholder text shown before any city is picked.
                if (BanName == null || "".equals(BanName)) {
                    ToastUtil.initToast(this, "请输入开户行名称");
                } else if (ZbankName == null || "".equals(ZbankName)) {
                    ToastUtil.initToast(this, "请输入开户支行名称");
                } else if ("请选择开户城市".equals(Addr)) {
                    ToastUtil.initToast(this, "请选择开户城市");
                } else if (CardNum2 == null || "".equals(CardNum2)) {
                    ToastUtil.initToast(this, "请输入正确银行卡号");
                } else {
                    String[] split = Addr.split("\\u007C");
                    String province = split[0];
                    String city = split[1];
                    loadingDialog = LoadingDialog.newInstance("绑定中...");
                    loadingDialog.show(getFragmentManager());

                    if (isChange) {
                        // The two constructor calls take their arguments in different orders ("1"
                        // before name here, after name below), so each must follow its own
                        // constructor's parameter list.
                        toJson = gson.toJson(new UpdateUserBankCard(data.getBankcardid(), userId, BanName, province, city, ZbankName, CardNum2, "1", name));
                        OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserBankCard", DesUtil.encrypt(toJson), this);
                    } else {
                        toJson = gson.toJson(new UpdateUserBankCard(userId, BanName, province, city, ZbankName, CardNum2, name, "1"));
                        OkHttpUtil.postJson("http://api.example/Index.asmx/InsertUserBankCard", DesUtil.encrypt(toJson), this);
                    }
                }
                break;
        }
    }

    /**
     * Count of pending address loads; see the guard in onViewClicked.
     */
    int checkNum = 0;

    private void chooseAddress() {

        // Hides whichever loading dialog is up before the chooser appears, since the cached path
        // reaches here without any network reply.
        dismissLoading();

        ChooseAddressDialog addressDialog = ChooseAddressDialog.newInstance();
        addressDialog.setOnItemClickListener(this);

        addressDialog.show(getFragmentManager());
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty body is ignored without dismissing the loading dialog or lowering checkNum.
        if (!TextUtils.isEmpty(json)) {
            String deData = DesUtil.decrypt(json);

            if ("http://api.example/Index.asmx/GetAreaList".equals(url)) {
                LogeUtil.e("获取地址数据: " + deData);
                dismissLoading();
                AreaListEntity area = gson.fromJson(deData, AreaListEntity.class);
                // On success the decrypted list is cached for later taps and then the chooser
                // opens. Any other code lowers checkNum so the address row can be tapped again.
                if (area.getCode() == 200) {
                    dataList = area.getData();
                    loadData();
                    CacheUtil.setUrlCache(this, "http://api.example/Index.asmx/GetAreaList", deData);
                    chooseAddress();
                } else {
                    checkNum--;
                    ToastUtil.initToast(this, area.getMessage());
                }
            } else if ("http://api.example/Index.asmx/InsertUserBankCard".equals(url)
                    || "http://api.example/Index.asmx/UpdateUserBankCard".equals(url)) {
                dismissLoading();
                LogeUtil.e("添加/修改银行卡: " + deData);
                SingleWordEntity card = gson.fromJson(deData, SingleWordEntity.class);
                // A 200 code returns RESULT_OK to the caller and closes the screen. Other codes
                // only show the server message, so the form stays open for another try.
                if (card.getCode() == 200) {
                    ToastUtil.initToast(this, card.getMessage());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.initToast(this, card.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        // Only a failed area-list request lowers checkNum; a failed submit leaves it as it is.
        if ("http://api.example/Index.asmx/GetAreaList".equals(url)) {
            checkNum--;
        }
        ToastUtil.initToast(this, error);
    }

    private void setCardString(BankCardEntity.DataEntity.RowsEntity data) {

        etName.setText(userInfo.getRealName());
        etBankName.setText(data.getBankname());
        // Written in the same province|city form that the submit branch splits.
        tvAddr.setText(data.getProvince() + "|" + data.getCity());
        etCardNum2.setText(data.getCardnumber());
        etZbankName.setText(data.getSubbranch());
    }

    /**
     * Does nothing when no loading dialog has been created yet.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addressItem:
                // The picked place name travels in the view's tag_relation tag and replaces the
                // address text. Picking one lowers checkNum so the row can open the chooser again.
                String tag = (String) v.getTag();
                String placeName = (String) v.getTag(R.id.tag_relation);
                tvAddr.setText(placeName);
                checkNum--;
                break;
            // The chooser's back button resets the guard to 0 outright and makes the address row
            // clickable again.
            case R.id.ib_chooseAddressBack:
                llAddr.setClickable(true);
                checkNum = 0;
                break;

        }
    }
}
