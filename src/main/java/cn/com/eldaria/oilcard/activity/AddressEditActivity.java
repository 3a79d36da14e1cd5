/*
 * Runs a form for creating or editing a shipping address, and for deleting one in edit mode. init
 * reads the intent. In edit mode it fills the form from an address passed as JSON; otherwise the
 * user profile seeds the region. It also loads the province/city/county tree from a cache or the
 * network. Selecting a province cascades through updateCity and updateCounty, which keep
 * ProvinceId, CityId, CountyId and the matching names in step with the spinners. commitAddress
 * checks the input and posts the JSON built by getAddress. onResponse routes each reply by URL and
 * finishes with RESULT_OK on code 200.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ChooseAddressDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AddShippingAddress;
import cn.com.eldaria.oilcard.model.AreaListEntity;
import cn.com.eldaria.oilcard.model.ChinaCityEntity;
import cn.com.eldaria.oilcard.model.DelAddress;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;
import cn.com.eldaria.oilcard.model.InsertUserAddressEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.CacheUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as toolbar click listener, network callback, spinner listener and dialog item
 * listener, so onClick, onResponse, onItemSelected and onItemClick each tell their sources apart
 * by view ID or URL.
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener, OkHttpUtil.OnDataListener, AdapterView.OnItemSelectedListener, BaseDialog.OnItemClickListener {

    @BindView(R.id.toolbar_icon)
    public Toolbar toolbar;
    @BindView(R.id.et_addressRealName)
    public EditText etRealName;
    @BindView(R.id.et_addressMobile)
    public EditText etMobile;
    @BindView(R.id.et_addressPostalCard)
    EditText etAddressPostalCard;
    @BindView(R.id.et_addressAddress)
    public EditText etAddress;
    @BindView(R.id.cb_defaultAddress)
    public CheckBox cbDefault;
    @BindView(R.id.sn_addressProvince)
    public Spinner snProvince;
    @BindView(R.id.sn_addressCity)
    public Spinner snCity;
    @BindView(R.id.sn_addressCounty)
    public Spinner snCounty;
    @BindView(R.id.ll_userInfoAddress)
    LinearLayout llUserInfoAddress;
    @BindView(R.id.tv_userInfoAddress)
    TextView tvUserInfoAddress;
    @BindView(R.id.ll_snItem)
    public LinearLayout snItem;
    @BindView(R.id.et_addressStreet)
    EditText etAddressStreet;
    /**
     * Current positions in the province, city and county spinners; updateCity and updateCounty use
     * them to index into countryData's nested children.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countryIndex = 0;
    private String userId;
    private boolean isEdit;
    private List<String> provinceList, cityList, countyList;
    private GetPageUserAddressEntity.DataEntity addressEntity;
    private LoadingDialog loadingDialog;
    private Gson gson = new GsonBuilder().create();
    private DialogFragment tipsDialog;
    /**
     * Assigned from the city reply in onResponse; the spinners read only countryData.
     */
    private List<ChinaCityEntity.DataEntity> cityData;
    private List<AreaListEntity.DataEntity> countryData;
    /**
     * Region IDs and names that getAddress sends; they are seeded from the edited address or the
     * user profile and then overwritten as the spinners change.
     */
    private String ProvinceId;
    private String CityId;
    private String CountyId;
    private String Province;
    private String City;
    private String County;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countryAdapter;
    private String placeName;
    /**
     * Target names as {province, city, county} that loadData, updateCity and updateCounty try to
     * preselect; the initial array holds three nulls, which the isEmpty checks treat as no
     * preference.
     */
    private String[] defaultAddress = new String[3];

    @Override
    protected int getViewResId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Edit mode adds a delete icon to the toolbar and expects the address as a JSON extra
        // named "address"; add mode reads only the isDefault flag.
        isEdit = intent.getBooleanExtra("isEdit", false);

        if (isEdit) {
            ToolBarUtil.initToolBar(toolbar, "编辑收货地址", this, android.R.drawable.ic_menu_delete, this);

            String address = intent.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                addressEntity = new Gson().fromJson(address, GetPageUserAddressEntity.DataEntity.class);

                etRealName.setText(addressEntity.getReceiver());
                etMobile.setText(addressEntity.getReceivingPhone());
                // Shows the region as names joined by "|", the same form the chooser dialog
                // returns and getAddress sends.
                tvUserInfoAddress.setText(addressEntity.getProvince() + "|" + addressEntity.getCity() + "|" + addressEntity.getArea());
                defaultAddress = new String[]{addressEntity.getProvince(), addressEntity.getCity(), addressEntity.getArea()};
                etAddress.setText(addressEntity.getAddress());
                // An IsFlag of 1 marks the stored default address, so the checkbox starts checked.
                if (addressEntity.getIsFlag() == 1) {
                    cbDefault.setChecked(true);
                }

                ProvinceId = addressEntity.getProvinceId();
                CityId = addressEntity.getCityId();
                CountyId = addressEntity.getAreaId();

                Province = addressEntity.getProvince();
                City = addressEntity.getCity();
                County = addressEntity.getArea();

                Log.e("loge", "ProvinceId==" + ProvinceId + "--CityId==" + CityId + "--CountyId==" + CountyId);

            }
        } else {
            ToolBarUtil.initToolBar(toolbar, "新增收货地址", this);
            cbDefault.setChecked(intent.getBooleanExtra("isDefault", false));
        }

        // The user ID is needed only when getAddress builds a new address; updates send the
        // address ID instead.
        userId = SharedPreferencesUtil.getUserId(this);

        // initData may fill countryData from the cache, but loadData also needs the lists and
        // adapters that initSpinner creates.
        initData();
        initSpinner();
    }

    private void initData() {

        // New addresses start from the region stored in the user profile; edited ones already took
        // theirs from the passed address.
        if (!isEdit) {
            UserInfoEntity.DataEntity userInfo = PreferencesUtil.getUserInfo(this);
            if (userInfo != null) {

                defaultAddress = new String[]{userInfo.getProvinceName(), userInfo.getCityName(), userInfo.getCountyName()};

                ProvinceId = userInfo.getProvinceId();
                CityId = userInfo.getCityId();
                CountyId = userInfo.getCountyId();

                Province = userInfo.getProvinceName();
                City = userInfo.getCityName();
                County = userInfo.getCountyName();
            }

            Log.e("loge", "ProvinceId==" + ProvinceId + "--CityId==" + CityId + "--CountyId==" + CountyId);
        }


        // The cache keeps the raw reply as it was received, so a cached body goes through
        // DesUtil.decrypt just like a fresh one.
        if (PhoneUtil.isUrlCacheValid(this, "http://api.service.example/Index.asmx/GetAreaList")) {
            String json = CacheUtil.getUrlCache("http://api.service.example/Index.asmx/GetAreaList");
            countryData = new Gson().fromJson(DesUtil.decrypt(json), AreaListEntity.class).getData();
        } else {
            loadingDialog = LoadingDialog.newInstance("获取省市区信息中...");
            loadingDialog.show(getFragmentManager());
            // A stale entry is removed before the refetch; onResponse stores the new body only
            // when its code is 200.
            CacheUtil.deleteUrlCache("http://api.service.example/Index.asmx/GetAreaList");
            OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetAreaList", "0", this);
        }
    }


    private void initSpinner() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        countyList = new ArrayList<>();

        // The adapters wrap the lists themselves, so callers change the lists and then call
        // notifyDataSetChanged.
        provinceAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_address, R.id.tv_itemSpinner, provinceList);
        cityAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_address, R.id.tv_itemSpinner, cityList);
        countryAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_address, R.id.tv_itemSpinner, countyList);

        snProvince.setAdapter(provinceAdapter);
        snCity.setAdapter(cityAdapter);
        snCounty.setAdapter(countryAdapter);

        snProvince.setOnItemSelectedListener(this);
        snCity.setOnItemSelectedListener(this);
        snCounty.setOnItemSelectedListener(this);

        // Multiplying before dividing keeps the fraction: a height of 80 gives an offset of 60,
        // where 3 / 4 first would give 0.
        int height = PhoneUtil.getWidgetHeight(snItem);
        snProvince.setDropDownVerticalOffset(height * 3 / 4);
        snCity.setDropDownVerticalOffset(height * 3 / 4);
        snCounty.setDropDownVerticalOffset(height * 3 / 4);
    }

    /**
     * Appends to provinceList without clearing it, so callers that reload clear it first. It
     * preselects the province whose name equals defaultAddress[0], or position 0 if none does. For
     * example, names [A, B, C] with default "B" select position 1.
     */
    @Override
    protected void loadData() {
        if (countryData != null) {
            int index = 0;
            for (int i = 0; i < countryData.size(); i++) {
                provinceList.add(countryData.get(i).getAreaName());
                if (!TextUtils.isEmpty(defaultAddress[0]) && defaultAddress[0].equals(provinceList.get(i))) {
                    index = i;
                }
            }
            provinceAdapter.notifyDataSetChanged();
            // The selection reaches onItemSelected, which cascades into the city and county
            // spinners.
            snProvince.setSelection(index);
        }
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            // In this branch the JSON is parsed as received, while the other branches decrypt it
            // first.
            if ("http://api.service.example/Index.asmx/GetChinaCity".equals(url)) {
                dismissLoading();
                ChinaCityEntity cityEntity = new Gson().fromJson(json, ChinaCityEntity.class);
                if (cityEntity.getCode() == 200) {
                    cityData = cityEntity.getData();
                    loadData();
                    CacheUtil.setUrlCache(this, "http://api.service.example/Index.asmx/GetChinaCity", json);
                } else {
                    ToastUtil.initToast(this, cityEntity.getMessage());
                }
            } else if ("http://api.service.example/Index.asmx/AddShippingAddress".equals(url)) {
                String jsonStr = DesUtil.decrypt(json);
                Log.e("loge", "AddressAdd: " + jsonStr);
                dismissLoading();
                InsertUserAddressEntity entity = new Gson().fromJson(jsonStr, InsertUserAddressEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                if (entity.getCode() == 200) {
                    Intent intent = new Intent();
                    // Returns the submitted address as JSON so the caller can use it without
                    // reloading.
                    intent.putExtra("address", getAddress(null));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if ("http://api.service.example/Index.asmx/DeleteShippingAddress".equals(url) || "http://api.service.example/Index.asmx/UpdateShippingAddress".equals(url)) {
                String jsonStr = DesUtil.decrypt(json);
                dismissLoading();
                InsertUserAddressEntity entity = new Gson().fromJson(jsonStr, InsertUserAddressEntity.class);
                ToastUtil.initToast(this, entity.getMessage());
                if (entity.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if ("http://api.service.example/Index.asmx/GetAreaList".equals(url)) {
                dismissLoading();

                String jsonStr = DesUtil.decrypt(json);
                AreaListEntity entity = new Gson().fromJson(jsonStr, AreaListEntity.class);

                if (entity.getCode() == 200) {
                    tipsDialog = CacheUtil.setUrlCache(this, "http://api.service.example/Index.asmx/GetAreaList", json);
                    countryData = entity.getData();
                    // Clearing first keeps a repeated load from adding each province twice.
                    provinceList.clear();
                    loadData();
                    // The row is disabled only while a tap on it waits for the area list.
                    if (!llUserInfoAddress.isClickable()) {
                        chooseAddress();
                    }
                } else {
                    // On a failed code the row is re-enabled so the user can tap it again.
                    llUserInfoAddress.setClickable(true);
                }

            }
        }
    }

    /**
     * Only the last dialog stored in loadingDialog is dismissed; each new load replaces the
     * reference.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        // Re-enables the region row in case a tap was waiting on this request.
        llUserInfoAddress.setClickable(true);
        ToastUtil.initToast(this, error);
    }

    @OnTextChanged(value = R.id.et_addressRealName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etRealNameChanged(CharSequence s) {
        PhoneUtil.isEditError3(s.toString(), etRealName);
    }

    @OnTextChanged(value = R.id.et_addressAddress, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etAddressChanged(CharSequence s) {
        PhoneUtil.isEditError4(s.toString(), etAddress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back and delete icons come from the toolbar that ToolBarUtil set up with this
            // activity as listener.
            case R.id.toolbar_iconBack:
                onBackPressed();
                break;
            case R.id.toolbar_iconNext:
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("删除地址?", "取消", "删除");
                confirmDialog.setOnItemClickListener(this);
                confirmDialog.show(getFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Handles clicks from two dialogs: the delete confirmation and the region chooser.
     */
    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirmDialog:
                loadingDialog = LoadingDialog.newInstance("删除中...");
                loadingDialog.show(getFragmentManager());
                // Only reachable in edit mode, where the delete icon exists and addressEntity was
                // parsed.
                OkHttpUtil.postJson("http://api.service.example/Index.asmx/DeleteShippingAddress", DesUtil.encrypt(gson.toJson(new DelAddress(addressEntity.getAddressId()))), this);
                break;
            case R.id.ib_chooseAddressBack:
                llUserInfoAddress.setClickable(true);
                break;
            case R.id.tv_addressItem:
                // The chooser item carries its ID as the plain tag and "Province|City|County"
                // names under tag_relation; an empty ID leaves the form unchanged.
                String placeId = (String) v.getTag();
                placeName = (String) v.getTag(R.id.tag_relation);
                if (!TextUtils.isEmpty(placeId)) {
                    tvUserInfoAddress.setText(placeName);
                    // The "|" is escaped because split takes a regex. "A|B" gives two parts, so
                    // County becomes "".
                    defaultAddress = placeName.split("\\|");
                    Province = defaultAddress[0];
                    City = defaultAddress[1];
                    County = defaultAddress.length > 2 ? defaultAddress[2] : "";
                    provinceList.clear();
                    loadData();
                    // Calls the handler directly because the spinner does not report a selection
                    // that did not change, which happens when the chosen province keeps the same
                    // position.
                    onItemSelected(snProvince, null, snProvince.getSelectedItemPosition(), 0);
                }
                llUserInfoAddress.setClickable(true);
                break;
            default:
                break;
        }
    }


    /**
     * Each level rebuilds the levels below it before reading its own ID. The chosen position
     * indexes countryData through provinceIndex and cityIndex, so those must already match the
     * spinners above.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sn_addressProvince:
                provinceIndex = position;
                updateCity();
                ProvinceId = countryData.get(provinceIndex).getAreaId();
                Province = countryData.get(provinceIndex).getAreaName();

                Log.e("loge", "ProvinceId==>" + ProvinceId);

                break;
            case R.id.sn_addressCity:
                cityIndex = position;
                updateCounty();

                CityId = countryData.get(provinceIndex).getChirldData().get(cityIndex).getAreaId();

                Log.e("loge", "CityId==>" + CityId);

                City = countryData.get(provinceIndex).getChirldData().get(cityIndex).getAreaName();
                break;
            case R.id.sn_addressCounty:
                countryIndex = position;
                // A city with no counties shows the "---" placeholder; clearing the ID and name
                // keeps that placeholder out of the submitted address.
                if (countryData.get(provinceIndex).getChirldData().get(cityIndex).getChirldData().size() == 0) {
                    CountyId = "";
                    County = "";
                    break;
                }

                CountyId = countryData.get(provinceIndex).getChirldData().get(cityIndex).getChirldData().get(countryIndex).getAreaId();

                Log.e("loge", "CountyId==>>" + CountyId);

                County = countryData.get(provinceIndex).getChirldData().get(cityIndex).getChirldData().get(countryIndex).getAreaName();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Refills cityList from the selected province's children and preselects the one named
     * defaultAddress[1], otherwise position 0. CityId is set at once so it is right even before
     * the city spinner reports back.
     */
    private void updateCity() {
        cityList.clear();
        int index = 0;
        for (int i = 0; i < countryData.get(provinceIndex).getChirldData().size(); i++) {
            cityList.add(countryData.get(provinceIndex).getChirldData().get(i).getAreaName());
            if (!TextUtils.isEmpty(defaultAddress[1]) && defaultAddress[1].equals(cityList.get(i))) {
                index = i;
            }
        }
        cityAdapter.notifyDataSetChanged();
        snCity.setSelection(index);

        CityId = countryData.get(provinceIndex).getChirldData().get(index).getAreaId();
        Log.e("loge", "AutoCityId==>" + CityId);

        // If the target position equals the previous cityIndex, the city spinner may not report a
        // change, so the counties are rebuilt here. For example, the first city in both the old
        // and the new province gives index 0 both times.
        if (index == cityIndex) {
            updateCounty();
        }


    }

    /*
    加载县级城市
     */
    private void updateCounty() {
        List<AreaListEntity.DataEntity> countryDatas = countryData.get(provinceIndex).getChirldData().get(cityIndex).getChirldData();
        countyList.clear();
        int index = 0;
        // With no counties the list holds the single "---" entry and CountyId becomes "", so the
        // spinner is never empty.
        if (countryDatas.size() == 0) {
            countyList.add("---");
        } else {
            for (int i = 0; i < countryDatas.size(); i++) {
                countyList.add(countryDatas.get(i).getAreaName());
                if (!TextUtils.isEmpty(defaultAddress[2]) && defaultAddress[2].equals(countyList.get(i))) {
                    index = i;
                }
            }
        }
        countryAdapter.notifyDataSetChanged();
        snCounty.setSelection(index);

        CountyId = countryDatas.size() == 0 ? "" : countryDatas.get(index).getAreaId();
        Log.e("loge", "AutoCountyId==>" + CountyId);

    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The phone must
     * be 11 digits starting with 1 and then 3 to 9, so 13800000000 passes and 12800000000 does
     * not.
     */
    @OnClick(R.id.btn_commitAddress)
    public void commitAddress(View view) {
        String realName = etRealName.getText().toString();
        String address = etAddress.getText().toString();
        if (etRealName.getText().length() == 0) {
            ToastUtil.initToast(this, "请填写收货人");
        } else if (realName.contains("\"") || realName.contains("\\") || realName.contains("|")) {
            etRealName.setText(realName.replace("\"", " ").replace("\\", " ").replace("|", " ").trim());
            etRealNameChanged(etRealName.getText());
            commitAddress(view);
        } else if (etMobile.getText().length() == 0) {
            ToastUtil.initToast(this, "请填写手机");
        } else if (!etMobile.getText().toString().matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
            ToastUtil.initToast(this, "请输入正确的手机号码");
        } else if (etAddress.getText().length() == 0) {
            ToastUtil.initToast(this, "请填写详细地址");
        } else if (address.contains("\"") || address.contains("\\") || address.contains("|") || address.contains("_")) {
            etAddress.setText(address.replace("\"", " ").replace("\\", " ").replace("|", " ").replace("_", " ").trim());
            etAddressChanged(etAddress.getText());
            commitAddress(view);
        } else {
            PhoneUtil.hideKeyboard(view);
            loadingDialog = LoadingDialog.newInstance("保存中...");
            loadingDialog.show(getFragmentManager());
            // Updates send the existing address ID and new addresses send the user ID; onResponse
            // tells the replies apart by URL.
            if (isEdit) {
                OkHttpUtil.postJson("http://api.service.example/Index.asmx/UpdateShippingAddress", DesUtil.encrypt(getAddress(addressEntity.getAddressId())), this);
            } else {
                String json = getAddress(null);
                Log.e("111111", json);
                OkHttpUtil.postJson("http://api.service.example/Index.asmx/AddShippingAddress", DesUtil.encrypt(json), this);
                Log.e("222", DesUtil.encrypt(json));
            }
        }
    }


    /**
     * A null addressId builds a new address led by userId; otherwise it builds an update led by
     * the address ID, with one more argument. IDs and names are each joined as
     * "province|city|county", so ProvinceId "11", CityId "1101" and CountyId "" give "11|1101|".
     * The default flag is "1" or "0".
     */
    private String getAddress(String addressId) {
        String Receiver = etRealName.getText().toString();
        String ReceivingPhone = etMobile.getText().toString();
        String Address = etAddress.getText().toString();

        Log.e("loge", "ProvinceId==Z" + ProvinceId + "--CityId==Z" + CityId + "--CountyId==Z" + CountyId);

        if (addressId == null) {
            return gson.toJson(new AddShippingAddress(userId, Receiver, ReceivingPhone, ProvinceId + "|" + CityId + "|" + CountyId, Province + "|" + City + "|" + County, Address, cbDefault.isChecked() ? "1" : "0"));
        } else {
            return gson.toJson(new AddShippingAddress(addressId, Receiver, ReceivingPhone, ProvinceId + "|" + CityId + "|" + CountyId, Province + "|" + City + "|" + County, Address, cbDefault.isChecked() ? "1" : "0", "bbbb"));
        }
    }

    /**
     * Returning true consumes the action, so only keys that isDone rejects go on to normal
     * handling.
     */
    @OnEditorAction(R.id.et_addressAddress)
    public boolean onEditAction(TextView v, int actionId, KeyEvent event) {
        if (isDone(actionId, event)) {
            PhoneUtil.hideKeyboard(v);
            return true;
        }
        return false;
    }

    /**
     * Accepts the GO action from the soft keyboard or any event carrying the Enter key code.
     */
    private boolean isDone(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * The row is disabled before loading so onResponse and onFailure can tell that a tap is
     * waiting. Dialog callbacks and failures enable it again.
     */
    @OnClick(R.id.ll_userInfoAddress)
    public void onViewClicked() {
        llUserInfoAddress.setClickable(false);
        loadingDialog = LoadingDialog.newInstance("获取省市区信息中...");
        loadingDialog.show(getFragmentManager());
        // With a valid cache the chooser opens at once; otherwise the area-list reply opens it
        // from onResponse.
        if (PhoneUtil.isUrlCacheValid(this, "http://api.service.example/Index.asmx/GetAreaList")) {
            chooseAddress();
        } else {
            CacheUtil.deleteUrlCache("http://api.service.example/Index.asmx/GetAreaList");
            OkHttpUtil.postJson("http://api.service.example/Index.asmx/GetAreaList", "0", this);
        }
    }

    /**
     * Closes the loading dialog that onViewClicked opened, then shows the chooser with this
     * activity handling its item and back clicks.
     */
    private void chooseAddress() {
        dismissLoading();
        ChooseAddressDialog addressDialog = ChooseAddressDialog.newInstance();
        addressDialog.setOnItemClickListener(this);
        addressDialog.show(getFragmentManager());
    }

    interface GotoDetail {
        void gotoDetail(int page);
    }

}
