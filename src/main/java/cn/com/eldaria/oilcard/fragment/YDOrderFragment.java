/*
 * Shows the user's orders for one status, given at creation, as a paged list with pull-to-refresh
 * and per-row actions. loadData resets paging, and getMyData posts an encrypted page request.
 * onResponse decrypts the reply and merges it into dataList. It appends a type-1 load-more row
 * when the page is full, or a type-2 end row otherwise, and onCallback fetches the following page.
 * Row buttons carry their list position in the view tag. onClick keeps that position in
 * selectedPosition so that later payment, address and dialog callbacks act on the same order.
 * Order updates use their own listeners, while password payments reply through onResponse.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.AddressAdminActivity;
import cn.com.eldaria.oilcard.activity.LogisticsInfoActivity;
import cn.com.eldaria.oilcard.activity.OrderDetailActivity;
import cn.com.eldaria.oilcard.activity.PasswordWithdrawActivity;
import cn.com.eldaria.oilcard.adapter.YDOrederRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NumPasswordDialog;
import cn.com.eldaria.oilcard.custom.PayTypeDialog;
import cn.com.eldaria.oilcard.model.CreateOrderEntity;
import cn.com.eldaria.oilcard.model.GetOrderList;
import cn.com.eldaria.oilcard.model.GetOrderListEntity;
import cn.com.eldaria.oilcard.model.GetSecretKeyEntity;
import cn.com.eldaria.oilcard.model.GetUserOrderByStatusEntity;
import cn.com.eldaria.oilcard.model.SettlementOrder;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateOrder;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.WeChatUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class YDOrderFragment extends BaseFragment implements OkHttpUtil.OnDataListener,
        View.OnClickListener, OnAdapterCallbackListener, SwipeRefreshLayout.OnRefreshListener,
        AbsRecyclerViewAdapter.OnItemClickListener, YDOrederRVAdapter.GotoDetail, PayTypeDialog.OnPayTypeListener, BaseDialog.OnItemClickListener {

    /**
     * Stores status and type in the arguments bundle, where init reads them back; isVipOrder is
     * absent here, so init treats it as false.
     */
    public static YDOrderFragment newINstance(String Status, int type) {
        YDOrderFragment ydOrder = new YDOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Status", Status);
        bundle.putInt("type", type);
        ydOrder.setArguments(bundle);
        return ydOrder;
    }
    /**
     * Same as the two-argument factory, plus isVipOrder, which gotoDetail forwards to the detail
     * screen.
     */
    public static YDOrderFragment newINstance(String Status, int type,boolean isVipOrder) {
        YDOrderFragment ydOrder = new YDOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Status", Status);
        bundle.putInt("type", type);
        bundle.putBoolean("isVipOrder", isVipOrder);
        ydOrder.setArguments(bundle);
        return ydOrder;
    }
    private String status;
    private int type;
    @BindView(R.id.rv_YDorder)
    RecyclerView rvYDorder;
    @BindView(R.id.srl_YDorder)
    SwipeRefreshLayout srlYDorder;
    Unbinder unbinder;
    private YDOrederRVAdapter ydOrederRVAdapter;
    /**
     * pageIndex is the page last requested, 1-based after loadData. nextPage equals pageIndex + 1
     * only while another page may exist, and onCallback relies on that gap to fetch each page
     * once.
     */
    private int pageIndex = 0;
    private int nextPage = 0;
    /**
     * A reply holding exactly this many rows is taken to mean more pages may follow.
     */
    private int pageSize = 6;
    Gson gson = new Gson();
    /**
     * Holds orders plus marker rows: a type-1 row at the end means more to load, and a type-2 row
     * is the end-of-list line.
     */
    private List<GetOrderListEntity.DataEntity.ListEntity> dataList = new ArrayList<>();
    private boolean isClick = true;
    private String userId;
    private LoadingDialog loadingDialog;
    private String addressId;
    /**
     * Index into dataList of the row whose button was last tapped; the payment, password and
     * address-result code read it later.
     */
    private int selectedPosition;
    private UserInfoEntity.DataEntity userInfo;
    private String jsonString;
    private int moneyPay;
    private double AlipayBalance, WechatBalance;
    /**
     * The channel chosen in payMoeny, kept as a string; onItemClick(View) checks it to pick the
     * bean kind.
     */
    private String payType;
    private boolean isVipOrder;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_ydorder;
    }
    private int loadNum = 0;
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void init(View v) {
        status = getArguments().getString("Status");
        // type falls back to 1 and isVipOrder to false when the bundle lacks them.
        type = getArguments().getInt("type", 1);
        isVipOrder = getArguments().getBoolean("isVipOrder", false);
        userId = SharedPreferencesUtil.getUserId(getActivity());
        rvYDorder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvYDorder.addItemDecoration(new DividerGridItem(getActivity(), DividerGridItem.ATTRS_B));
        // This fragment serves as the adapter's click listener, paging callback and detail
        // listener.
        ydOrederRVAdapter = new YDOrederRVAdapter(getActivity(), this, isClick, this, this, status);
        ydOrederRVAdapter.setEmptyView(R.layout.empty_tips);
        ydOrederRVAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无相关数据");
        rvYDorder.setAdapter(ydOrederRVAdapter);
        srlYDorder.setOnRefreshListener(this);
        srlYDorder.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        userInfo = PreferencesUtil.getUserInfo(getActivity());
        loadingDialog = LoadingDialog.newInstance("订单加载...");
        // This dialog stays up until the first list reply or failure reaches dismissLoading.
        loadingDialog.show(getActivity().getFragmentManager());
    }

    @Override
    protected void loadData() {
        // Both are set to 1 so that onResponse recognises a fresh load and clears the old rows
        // before adding new ones.
        pageIndex = 1;
        nextPage = 1;
        getMyData();
    }

    private void getMyData() {
        String OrderType = null;
        // Maps the tab status to the server order type: "100" becomes "default", "6" becomes "3",
        // and "0" to "2" pass through unchanged; any other status leaves OrderType null.
        switch (status) {
            case "100":
                OrderType = "default";
                break;
            case "0":
                OrderType = "0";
                break;
            case "1":
                OrderType = "1";
                break;
            case "2":
                OrderType = "2";
                break;
            case "6":
                OrderType = "3";
                break;
        }

        // Page size and index are sent as strings, and the reply comes back to this fragment's
        // onResponse.
        String json = gson.toJson(new GetOrderList("" + pageSize, "" + pageIndex, userId, OrderType));
        Log.e("loge", "我的订单列表" + json + " : " + json);
        OkHttpUtil.postJson("http://shop.example/Index.asmx/GetUserOrderByStatus", DesUtil.encrypt(json), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // Stops the spinner and dialog for every reply, including empty ones.
        dismissLoading();
        if (!TextUtils.isEmpty(json)) {
            json = DesUtil.decrypt(json);
            if ("http://shop.example/Index.asmx/GetUserOrderByStatus".equals(url)) {
                Log.e("loge", "我的订单列表" + status + " : " + json);
                GetOrderListEntity getOrderListEntity = gson.fromJson(json, GetOrderListEntity.class);
                // Only a fresh load drops the old rows; later pages append. For example, page 1
                // returns 6 orders, so the list becomes 6 orders plus a type-1 row and nextPage
                // becomes 2. Page 2 then returns 3 orders: the type-1 row is removed, the 3 orders
                // are appended, and a type-2 row is added because pageIndex is 2.
                if (pageIndex == 1 && nextPage == 1) {
                    if (dataList == null) dataList = new ArrayList<>();
                    else dataList.clear();
                }
                if (getOrderListEntity.getCode() == 200) {
                    dismissLoading();
                    // Takes off the trailing load-more row before appending, so the marker always
                    // stays last.
                    removeLoadingItem();
                    dataList.addAll(getOrderListEntity.getData().getList());
                    // A full page means another may exist, and setting nextPage to pageIndex + 1
                    // re-arms onCallback.
                    if (getOrderListEntity.getData().getList().size() == pageSize) {
                        if (dataList.size() >= pageSize) {
                            dataList.add(new GetOrderListEntity.DataEntity.ListEntity(1));
                            nextPage = pageIndex + 1;
                        }
                    } else if (pageIndex > 0) {
                        addBaseLine();
                    }
                } else {
                    // On a non-200 code, drops the load-more row and adds the end line (except on
                    // page 1), so no further page is requested.
                    removeLoadingItem();
                    addBaseLine();
                }
                // The adapter receives the same list instance that cancelOrder later mutates.
                ydOrederRVAdapter.setData(dataList);
            } else if ("http://shop.example/Index.asmx/OrderPay".equals(url)) {
                Log.e("loge", "SimuOrderPayFinish" + json);
                dismissLoading();
                // Reply to the password payment sent by inputPassword. The message is always
                // toasted, and a 200 reloads the list from page 1.
                CreateOrderEntity getSecretKeyEntity = gson.fromJson(json, CreateOrderEntity.class);
                ToastUtil.initToast(getActivity(), getSecretKeyEntity.getMessage());
                if (getSecretKeyEntity.getCode() == 200) {
                    loadData();
                }
            } else if ("http://shop.example/Index.asmx/PayBackTest".equals(url)) {
                dismissLoading();
                SingleWordEntity swe = gson.fromJson(json, SingleWordEntity.class);
                ToastUtil.initToast(getActivity(), swe.getMessage());
                // A 200 closes the hosting activity.
                if (swe.getCode() == 200) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 加上没有更多内容的底线
     */
    private void addBaseLine() {
        // Page 1 never gets the end line, so a short or empty first page shows only its rows or
        // the empty view.
        if (pageIndex != 1) {
            dataList.add(new GetOrderListEntity.DataEntity.ListEntity(2));
        }
    }

    /**
     * 移除加载更多选项
     */
    private void removeLoadingItem() {
        if (dataList != null && dataList.size() > 0) {
            // Removes only a type-1 row; a type-2 end row or an order is left in place.
            if (dataList.get(dataList.size() - 1).getType() == 1) {
                dataList.remove(dataList.size() - 1);
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        // After a failed page request, pageIndex is already incremented and equals nextPage, so
        // onCallback sends nothing more until loadData resets paging.
        dismissLoading();
        ToastUtil.initToast(getActivity(), "网络异常，请稍后重试");
    }

    @Override
    public void onCallback() {
        // Runs only when the last reply armed a next page. Incrementing pageIndex makes nextPage
        // equal pageIndex, so repeated callbacks before the reply send nothing.
        if (nextPage == pageIndex + 1) {
            pageIndex++;
            getMyData();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void dismissLoading() {
        // srlYDorder becomes null once the view binding is cleared, so replies arriving after
        // unbind skip it.
        if (srlYDorder != null && srlYDorder.isRefreshing()) {
            srlYDorder.setRefreshing(false);
        }
        // Only the most recent dialog is dismissed, because each operation replaces loadingDialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1.
        loadData();
    }

    @Override
    public void onItemClick(View v, int position) {    //进入订单详情页面
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // Passes the tapped row object; request code 1 makes onActivityResult reload on return.
        intent.putExtra("data", dataList.get(position));
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4101 is the address picker launched from onClick, and the chosen AddressId is applied to
        // the row at selectedPosition. A 4101 without data does nothing. Every other request code
        // reloads from page 1, whatever the result.
        if (requestCode == 4101) {
            if (data != null) {
                addressId = data.getStringExtra("AddressId");
                ModifyAddress(addressId, selectedPosition);
            }
        } else {
            loadData();
        }
    }

    @Override
    public void gotoDetail(int position) {      //进入订单详情页面
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // Same as onItemClick, plus the order id and the VIP flag.
        intent.putExtra("OrderId", dataList.get(position).getOrdersId());
        intent.putExtra("data", dataList.get(position));
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        intent.putExtra("isVipOrder", isVipOrder);
        startActivityForResult(intent, 1);
    }

    @Override
    public void gotoDetailLoad(String OrderId, GetUserOrderByStatusEntity.DataEntity.ListEntity d, int selectedPosition) {

    }

    @Override
    public void onClick(View v) {
        // Each action view must carry its row position as an Integer tag.
        int p = (int) v.getTag();
        // Saved for the flows that finish later: the payment password and the address picker
        // result.
        selectedPosition = (int) v.getTag();
        if (v.getId() == R.id.tv_cancel_order) {//取消订单
            // Captured for the dialog callback, which runs later; cancelOrder receives "qx" here
            // and "qr" for confirm receipt.
            final int index = (int) v.getTag();
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("您确认要取消订单吗?", "取消", "确定");
            confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    if (v.getId() == R.id.btn_confirmDialog) {
                        cancelOrder(index, "qx");
                    }
                }
            });
            confirmDialog.show(getActivity().getFragmentManager());
        } else if (v.getId() == R.id.tv_my_payment) { //我的付款
            // Goes straight to the password flow, which posts to OrderPay.
            inputPassword();
        } else if (v.getId() == R.id.tv_update_address) {//修改地址
            Intent updateAddress = new Intent(getActivity(), AddressAdminActivity.class);
            // The result arrives in onActivityResult under request code 4101.
            startActivityForResult(updateAddress, 4101);
        } else if (v.getId() == R.id.tv_confirm_receipt) {//确认收货
            final int index = (int) v.getTag();
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确定收货?", "取消", "确定");
            confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    if (v.getId() == R.id.btn_confirmDialog) {
                        cancelOrder(index, "qr");
                    }
                }
            });
            confirmDialog.show(getActivity().getFragmentManager());
        } else if (v.getId() == R.id.tv_remind_shipment) {//提醒发货
            // Shows only a toast; no request is sent.
            ToastUtil.initToast(getActivity(), "已经催促商家发货了,请耐心等待");
        } else if (v.getId() == R.id.tv_view_logistics) {//查看物流
            Intent logistics = new Intent(getActivity(), LogisticsInfoActivity.class);
            // Uses the first goods item's image, so the order must contain at least one item.
            logistics.putExtra("FilePath", dataList.get(p).getOrdersGoodsList().get(0).getProductImg());
            logistics.putExtra("Logistics", dataList.get(p).getLogisticsCompany());
            logistics.putExtra("LogisticsCode", dataList.get(p).getWaybillNumber());
            startActivity(logistics);
        }
    }

    @Override
    public void payMoeny(View view, int payType) {
        // Kept as a string for onItemClick(View), which matches "2" and "3".
        this.payType = "" + payType;
        // 0 is WeChat: the order is settled, and the returned data goes to WeChatUtil.weChatPay.
        if (payType == 0) {
            loadingDialog = LoadingDialog.newInstance("提交中...");
            loadingDialog.show(getActivity().getFragmentManager());
            jsonString = gson.toJson(new SettlementOrder(userId, dataList.get(selectedPosition).getOrdersId(), "微信", "default"));
            OkHttpUtil.postJson("http://shop.example/Index.asmx/SettlementOrder", DesUtil.encrypt(jsonString), new OkHttpUtil.OnDataListener() {
                @Override
                public void onResponse(String url, String json) {
                    if (!TextUtils.isEmpty(json)) {
                        dismissLoading();
                        json = DesUtil.decrypt(json);
                        if ("http://shop.example/Index.asmx/SettlementOrder".equals(url)) {
                            Log.e("loge", "微信支付：" + json);
                            GetSecretKeyEntity getSecretKeyEntity = gson.fromJson(json, GetSecretKeyEntity.class);
                            if (getSecretKeyEntity.getCode() == 200) {
                                dismissLoading();
                                // Stores the returned operate value under "weChatPay" before
                                // launching the payment.
                                SharedPreferencesUtil.saveWeChatPay(getActivity(), "weChatPay", "1", "" + getSecretKeyEntity.getData().getOperateValue(), false);
                                String result = WeChatUtil.weChatPay(getActivity(), getSecretKeyEntity.getData());
                                if (TextUtils.isEmpty(result)) {
                                    dismissLoading();
                                }

                                // Closes the activity after launching, whether or not weChatPay
                                // returned a result.
                                getActivity().finish();

                            } else {
                                ToastUtil.initToast(getActivity(), getSecretKeyEntity.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    dismissLoading();
                    ToastUtil.initToast(getActivity(), "网络异常，请稍后重试");
                }
            });
        }
        // 2 and 3 are the bean payments and go through the password flow; other values besides 0
        // do nothing here.
        if (payType == 2) { // 金豆支付
            inputPassword();
        } else if (payType == 3) {  // 银豆支付
            inputPassword();
        }

    }

    /**
     * state is sent in UpdateOrder: "qx" from cancel, "qr" from confirm receipt. On a 200 reply
     * the row is removed locally instead of reloading the list, so later rows shift up by one.
     */
    private void cancelOrder(final int position, String state) {
        loadingDialog = LoadingDialog.newInstance("取消中...");
        loadingDialog.show(getActivity().getFragmentManager());
        OkHttpUtil.postJson("http://shop.example/Index.asmx/UpdateOrder", DesUtil.encrypt(gson.toJson(new
                UpdateOrder(state, dataList.get(position).getOrdersId()))), new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtil.decrypt(json);
                    Log.e("loge", "CancelOrder: " + json);
                    SingleWordEntity address = new Gson().fromJson(json, SingleWordEntity.class);
                    dismissLoading();
                    if (address.getCode() == 200) {
                        dataList.remove(position);
                        ydOrederRVAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {
                dismissLoading();
                ToastUtil.initToast(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Sends the user id, the order id, "Address" and the chosen address id. Success only shows a
     * toast, and the list is not reloaded.
     */
    private void ModifyAddress(String addressId, final int position) {
        loadingDialog = LoadingDialog.newInstance("取消中...");
        loadingDialog.show(getActivity().getFragmentManager());
        OkHttpUtil.postJson("http://shop.example/Index.asmx/UpdateOrder", DesUtil.encrypt(gson.toJson(new
                UpdateOrder(userId, dataList.get(position).getOrdersId(), "Address", addressId))), new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtil.decrypt(json);
                    Log.e("loge", "ModifyAddress: " + json);
                    SingleWordEntity address = new Gson().fromJson(json, SingleWordEntity.class);
                    dismissLoading();
                    if (address.getCode() == 200) {
                        ToastUtil.initToast(getActivity(), "修改成功");
                    }
                }
            }

            @Override
            public void onFailure(String url, String error) {
                dismissLoading();
                ToastUtil.initToast(getActivity(), "网络异常，请稍后重试");
            }
        });
    }
    //输入密码
    private void inputPassword() {
        // Reads fresh user info from preferences rather than the field set in init, so a password
        // set in the meantime is seen.
        UserInfoEntity.DataEntity userInfo = PreferencesUtil.getUserInfo(getActivity());

        // With no payment password set, this opens the screen to set one instead of asking for it;
        // the payment does not resume afterwards.
        if(TextUtils.isEmpty(userInfo.getWithdrawPassword())){
            Intent payintent = new Intent(getActivity(),PasswordWithdrawActivity.class).putExtra("type","设置");
            startActivity(payintent);
        }else {
            NumPasswordDialog numDialog = NumPasswordDialog.newInstance("输入支付密码");
            numDialog.setListener(new NumPasswordDialog.InputPasswordListener() {
                @Override
                public void finishPwd(String pwd) {
                    // An empty entry sends nothing, and the reply goes to onResponse's OrderPay
                    // branch.
                    if (!TextUtils.isEmpty(pwd)) {
                        loadingDialog = LoadingDialog.newInstance("支付中...");
                        loadingDialog.show(getActivity().getFragmentManager());
                        jsonString = gson.toJson(new SettlementOrder(userId, dataList.get(selectedPosition).getOrdersId(), pwd));
                        OkHttpUtil.postJson("http://shop.example/Index.asmx/OrderPay", DesUtil.encrypt(jsonString), YDOrderFragment.this);
                    }
                }
            });
            numDialog.show(getActivity().getFragmentManager());
        }
    }

    @Override
    public void onItemClick(View v) {
        // The confirm button passes the entered password in its tag. payType "2" settles with gold
        // beans and "3" with silver beans, and the replies come to this fragment's onResponse.
        switch (v.getId()){
            case R.id.tv_inputConfirm:
                String pw = (String) v.getTag();
                if(!TextUtils.isEmpty(pw)){
                    loadingDialog = LoadingDialog.newInstance("支付中...");
                    loadingDialog.show(getActivity().getFragmentManager());
                    if ("2".equals(payType)) {
                        jsonString = gson.toJson(new SettlementOrder(userId, dataList.get(selectedPosition).getOrdersId(), "金豆", pw));
                        OkHttpUtil.postJson("http://shop.example/Index.asmx/SettlementOrder", DesUtil.encrypt(jsonString), this);
                    } else if ("3".equals(payType)) {
                        jsonString = gson.toJson(new SettlementOrder(userId, dataList.get(selectedPosition).getOrdersId(), "银豆", pw));
                        OkHttpUtil.postJson("http://shop.example/Index.asmx/SettlementOrder", DesUtil.encrypt(jsonString), this);
                    }
                }
                break;
        }
    }

    public void paySucessLineAfter(String SerialNumber, String OperateValue, String OperateType) {
    }

}
