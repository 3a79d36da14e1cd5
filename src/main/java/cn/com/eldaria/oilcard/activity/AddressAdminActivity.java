/*
 * Lists the user's shipping addresses and lets each one be picked, edited, deleted or marked as
 * default, and new ones be added. init sets up the toolbar, a loading dialog, the RecyclerView and
 * pull-to-refresh. loadData posts the user id, DES-encrypted, and onResponse replaces dataList and
 * hands it to the adapter. Row taps reach onClick with the address id in the view tag: delete asks
 * for confirmation and then uses its own listener, edit and add open the edit screen and reload on
 * an OK result, and picking a row returns its data to the caller. dataList is the shared state:
 * row positions and the default flag are looked up and changed in it.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.AddressRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AddShippingAddress;
import cn.com.eldaria.oilcard.model.DelAddress;
import cn.com.eldaria.oilcard.model.GetPageUserAddress;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;
import cn.com.eldaria.oilcard.model.InsertUserAddressEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddressAdminActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, View.OnClickListener {

    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;


    private AddressRVAdapter recyclerViewAdapter;
    private LoadingDialog loadingDialog;
    private Gson gson = new GsonBuilder().create();
    private int page = 1, pageSize = 10, nextPage = 1;
    private String userId;
    /**
     * Last address list from the server, or an empty list after a non-200 reply; onClick,
     * setDefault and getPositionById all index into it.
     */
    private List<GetPageUserAddressEntity.DataEntity> dataList;

    @Override
    protected int getViewResId() {
        return R.layout.activity_address_admin;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "收货地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar reports RESULT_OK before going back, even when no
                // address was picked.
                setResult(RESULT_OK);
                onBackPressed();
            }
        });

        userId = SharedPreferencesUtil.getUserId(this);
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        //初始化Recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new AddressRVAdapter(this, this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(this, DividerGridItem.ATTRS_B));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        //设置刷新相关
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }
    @Override
    protected void loadData() {
        // Fetches the user's whole address list in one request; the body is the GetPageUserAddress
        // JSON, DES-encrypted.
        GetPageUserAddress pageUserAddress = new GetPageUserAddress(userId);
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetShippingAddress", DesUtil.encrypt(gson.toJson(pageUserAddress)), this);
    }

    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String deData = DesUtil.decrypt(json);
            Log.e("loge", "Address response received");
            if ("http://api.example/Index.asmx/GetShippingAddress".equals(url)) {
                // A non-200 code swaps in an empty list instead of keeping the old rows. Either
                // way the loading dialog and the refresh spinner are stopped.
                GetPageUserAddressEntity pageUserAddress = new Gson().fromJson(deData, GetPageUserAddressEntity.class);
                if (pageUserAddress.getCode() == 200) {
                    dataList = pageUserAddress.getData();
                } else {
                    dataList = new ArrayList<>();
                }
                recyclerViewAdapter.setData(dataList);
                dismissLoading();
            } else if ("http://api.example/Index.asmx/UpdateShippingAddress".equals(url)) {
                dismissLoading();
                InsertUserAddressEntity pageUserAddress = new Gson().fromJson(deData, InsertUserAddressEntity.class);
                ToastUtil.initToast(this, pageUserAddress.getMessage());

            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Also ends a pull-to-refresh, so one helper serves both the first load and swipe reloads.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "网络请求失败");
        // A failed set-default reloads the list, which replaces the flags changed locally in
        // setDefault.
        if ("http://api.example/Index.asmx/UpdateShippingAddress".equals(url)) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Every row control carries its address id as its view tag; the switch then picks the
        // action by view id.
        String addressId = (String) v.getTag();
        switch (v.getId()) {
            case R.id.tv_addressDelete:
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定删除该地址吗?", "取消", "确定");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button starts the delete; any other button does nothing
                        // here.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            delAddress(addressId);
                        }
                    }
                });

                confirmDialog.show(getFragmentManager());
                break;
            case R.id.tv_addressEdit:
                intoEdit(addressId);
                break;
            case R.id.ll_addressInfo:
                // The row position is kept under tag_relation. The chosen entity goes back with
                // RESULT_OK in the AddrData extra, which compiles only if DataEntity is Parcelable
                // or Serializable.
                int positon = (int) v.getTag(R.id.tag_relation);
                GetPageUserAddressEntity.DataEntity dataEntity = dataList.get(positon);
                Intent intent = new Intent();
                intent.putExtra("AddressId", addressId);
                intent.putExtra("AddrData", dataList.get(positon));
                //设置返回数据
                AddressAdminActivity.this.setResult(RESULT_OK,intent);
                //关闭Activity
                AddressAdminActivity.this.finish();
                break;
            case R.id.tv_addressItemDefault:
                // A control that is already selected is ignored, so tapping the current default
                // sends no request.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    setDefault(addressId);
                }
                break;
        }
    }

    private void delAddress(String addressId) {
        loadingDialog = LoadingDialog.newInstance("删除中...");
        loadingDialog.show(getFragmentManager());
        DelAddress delAddress = new DelAddress(addressId);
        // The position is found before the request so that the success reply can remove that row
        // without another lookup.
        final int position = getPositionById(addressId);
        OkHttpUtil.postJson("http://api.example/Index.asmx/DeleteShippingAddress", DesUtil.encrypt(gson.toJson(delAddress)), new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (!TextUtils.isEmpty(json)) {
                    String deData = DesUtil.decrypt(json);
                    Log.e("loge", "DelsEdit: " + deData);
                    SingleWordEntity addressEntity = new Gson().fromJson(deData, SingleWordEntity.class);
                    dismissLoading();
                    if (addressEntity.getCode() == 200) {
                        dataList.remove(position);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {
                dismissLoading();
                ToastUtil.initToast(AddressAdminActivity.this, "网络请求失败");
            }
        });
    }

    public void setDefault(String addressId) {
        // Walks dataList, sets the chosen address's flag to 1, clears the flag on the previous
        // default and refreshes each changed row. The loop stops once both are found. For example,
        // with rows A (flag 1), B and C, a tap on C clears A at index 0, sets C at index 2 and
        // breaks there.
        boolean flag1 = false, flag2 = false;
        for (int i = 0; i < dataList.size(); i++) {
            GetPageUserAddressEntity.DataEntity dataEntity = dataList.get(i);
            if (addressId.equals(dataEntity.getAddressId())) {
                flag1 = true;
                dataEntity.setIsFlag(1);
                recyclerViewAdapter.notifyItemChanged(i);
                // Only the chosen entry is sent to the server. Its ids and its names are each
                // joined with pipes in province|city|area order.
                AddShippingAddress addShippingAddress = new AddShippingAddress(
                        addressId, dataEntity.getReceiver(), dataEntity.getReceivingPhone(),
                        dataEntity.getProvinceId() + "|" + dataEntity.getCityId() + "|" + dataEntity.getAreaId(),
                        dataEntity.getProvince() + "|" + dataEntity.getCity() + "|" + dataEntity.getArea(),
                        dataEntity.getAddress(), "1", "bbbb");
                OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateShippingAddress", DesUtil.encrypt(gson.toJson(addShippingAddress)), this);
            } else if (dataEntity.getIsFlag() == 1) {
                flag2 = true;
                dataEntity.setIsFlag(0);
                recyclerViewAdapter.notifyItemChanged(i);
            }
            if (flag1 && flag2) {
                break;
            }
        }
    }

    public void intoEdit(String addressId) {
        // Opens the edit screen with isEdit set and the entity as JSON in the address extra;
        // request code 4097 is shared with addAddress.
        int position = getPositionById(addressId);
        GetPageUserAddressEntity.DataEntity dataEntity = dataList.get(position);
        Intent intentEdit = new Intent(this, AddressEditActivity.class);
        intentEdit.putExtra("isEdit", true);
        intentEdit.putExtra("address", gson.toJson(dataEntity));
        startActivityForResult(intentEdit, 4097);
    }

    @OnClick(R.id.tv_addAddress)
    public void addAddress(View v) {
        Intent intentAdd = new Intent(this, AddressEditActivity.class);
        // isDefault is true when dataList is null or empty.
        intentAdd.putExtra("isDefault", dataList != null && dataList.size() > 0 ? false : true);
        startActivityForResult(intentAdd, 4097);
    }

    /**
     * Linear search by address id; returns -1 when no row matches.
     */
    public int getPositionById(String addressId) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (addressId.equals(dataList.get(i).getAddressId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result reloads the list, whatever the request code.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
