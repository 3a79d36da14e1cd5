/*
 * Confirms and pays for an order built from cart items passed in as a JSON array extra. On load it
 * chains two encrypted POSTs: the user-entity request, which on code 200 caches the user info and
 * then asks for shipping addresses, whose default entry fills the list header. Tapping the order
 * button sends CreateOrder with the joined cart ids, the address id and the buyer's message. A 200
 * reply stores the order id and opens the payment-password dialog, whose PIN drives OrderPay.
 * Replies come back through onResponse, which decrypts the body, branches on the request URL and
 * dismisses the shared loading dialog.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.CreateOrderRVAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NewVersionDialog;
import cn.com.eldaria.oilcard.custom.NumPasswordDialog;
import cn.com.eldaria.oilcard.model.CreateOrder;
import cn.com.eldaria.oilcard.model.CreateOrderEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetPageUserAddress;
import cn.com.eldaria.oilcard.model.GetPageUserAddressEntity;
import cn.com.eldaria.oilcard.model.ShopCarListEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateOrderActivity extends BaseActivity implements OkHttpUtil.OnDataListener,
        View.OnClickListener, BaseDialog.OnItemClickListener {


    @BindView(R.id.rv_createOrder)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;

    /**
     * Shared by the requests: each new request replaces it, and dismissLoading closes whichever
     * dialog was shown last.
     */
    private LoadingDialog loadingDialog;
    private TextView tvMobile;
    private TextView tvAddress;
    private TextView tvName;
    /**
     * Null when no address is known; order() refuses to create an order while it is empty.
     */
    private String addressId;
    private TextView tvNull;
    private CreateOrderRVAdapter recyclerAdapter;
    private String userId;
    /**
     * Cart ids joined with "|" by stitchCartId and sent as the cart argument of CreateOrder.
     */
    private String cartId;
    private UserInfoEntity mine;
    /**
     * Set from a successful CreateOrder reply; once set, pressing order again skips creation and
     * goes straight to the password prompt.
     */
    private String orderId;
    private String data;
    private double moneyPay;
    ArrayList<ShopCarListEntity.DataEntity> dataList;
    /**
     * True only when the caller passed isNeedDelete; cleared once an order is created, so the back
     * button stops asking to cancel.
     */
    private boolean isNeedDelete;
    private NewVersionDialog withDrawDialog;

    private Gson gson = new GsonBuilder().create();
    private TextView tvExpressPrice;
    private EditText etLeaveMessage;
    private int payType =1;
    private String jsonString ;

    @Override
    protected int getViewResId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void init() {
        // Reads the stored user id, builds the header, parses the cart extra into dataList and
        // shows it in the list.
        userId = PreferencesUtil.getUserId(this);
        ToolBarUtil.initToolBar(toolbar, "确认订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the order can still be cancelled, back asks for confirmation; the confirm
                // button is handled in onItemClick.
                if (isNeedDelete) {
                    showDialog("温馨提示", "您将取消订单", "");

                } else {
                    onBackPressed();
                }
            }
        });
        View head = LayoutInflater.from(this).inflate(R.layout.item_head_create_order, null, false);
        final View foot = LayoutInflater.from(this).inflate(R.layout.item_text_view, null, false);
        // The header views must be looked up here, before any network reply tries to write to
        // them.
        findWidget(head, foot);
        initRecycler(head, foot);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        moneyPay = intent.getDoubleExtra("money", 0);
        isNeedDelete = getIntent().getBooleanExtra("isNeedDelete", false);
        String data = intent.getStringExtra("data");
        LogeUtil.e(data);
        dataList = new ArrayList<>();
        // Each array element is turned into an entity with Gson on its own; a malformed string
        // stops parsing and keeps only the items read before the error, possibly none.
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                ShopCarListEntity.DataEntity entity = gson.fromJson(jsonArray.get(i).toString(), ShopCarListEntity.DataEntity.class);
                dataList.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerAdapter.setData(dataList);
        // cartId must be built before order() is tapped, since CreateOrder sends it as is.
        stitchCartId(dataList);
    }

    private void showDialog(String name, String id, String title) {
        // Two-button confirm dialog; this activity receives its clicks through onItemClick.
        withDrawDialog = NewVersionDialog.newInstance(name, id, "取消", "确定", true);
        withDrawDialog.show(getFragmentManager());
        withDrawDialog.setOnItemClickListener(this);
    }


    /**
     * Caches the header's text views and routes taps on the address row to onClick, which opens
     * the address picker.
     */
    private void findWidget(View head, View foot) {
        tvName = (TextView) head.findViewById(R.id.tv_accept_people);
        tvAddress = (TextView) head.findViewById(R.id.tv_orderHeadAddress);
        tvMobile = (TextView) head.findViewById(R.id.tv_orderHeadName);
        tvNull = (TextView) head.findViewById(R.id.tv_orderHeadNull);
        head.findViewById(R.id.rl_orderHeadAddress).setOnClickListener(this);
        etLeaveMessage = (EditText) head.findViewById(R.id.et_leave_message);

        head.findViewById(R.id.rl_orderHeadAddress).setOnClickListener(this);
    }

    private void initRecycler(View head, View foot) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new CreateOrderRVAdapter(this);
        recyclerAdapter.addHeaderView(head);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new DividerGridItem(this));
    }


    /**
     * Example: cart ids 7, 9 and 12 give "7|9|12"; an empty list gives an empty string.
     */
    private void stitchCartId(ArrayList<ShopCarListEntity.DataEntity> dataList) {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            if (i > 0)
                id.append("|");
            id.append(dataList.get(i).getShopCarId());
        }
        cartId = id.toString();
    }


    @Override
    protected void loadData() {
        // Starts the request chain; the loading dialog stays up until the address reply or a
        // failure.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", userId))), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // Every reply is decrypted first, then the request URL picks the handler.
        String decrypt = DesUtil.decrypt(json);
        switch (url) {
            case "http://api.example/Index.asmx/GetEntityUser":
                LogeUtil.e("实体信息: " + decrypt);
                mine = gson.fromJson(decrypt, UserInfoEntity.class);
                // Only on success is the address request chained, so the loading dialog stays open
                // across both calls.
                if (mine.getCode() == 200) {
                    // Caches the decrypted user JSON, encrypted again with a fixed key.
                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
                    OkHttpUtil.postJson("http://api.example/Index.asmx/GetShippingAddress", DesUtil.encrypt(gson.toJson(new GetPageUserAddress(userId))), this);
                } else {
                    dismissLoading();
                    ToastUtil.initToast(this, mine.getMessage());
                }
                break;

            case "http://api.example/Index.asmx/GetShippingAddress":
                LogeUtil.e("获取收货地址");
                dismissLoading();
                GetPageUserAddressEntity address = gson.fromJson(decrypt, GetPageUserAddressEntity.class);
                if (address.getCode() == 200) {
                    List<GetPageUserAddressEntity.DataEntity> data = address.getData();
                    if (data.size() > 0) {
                        // Picks the first address with flag 1 as default, falling back to index 0;
                        // for example, flags [0, 1, 1] select index 1.
                        int defaultPos=0;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getIsFlag()==1){
                                defaultPos=i;
                                break;
                            }
                        }
                        GetPageUserAddressEntity.DataEntity datum =data.get(defaultPos);
                        upAddress(datum);
                    } else {
                        // Clearing addressId keeps order() from creating an order, and the hint
                        // prompts the user to add an address.
                        addressId = null;
                        tvNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    addressId = null;
                    tvNull.setVisibility(View.VISIBLE);
                }
                break;

            case "http://api.example/Index.asmx/CreateOrder":
                LogeUtil.e("生成订单: " + decrypt);
                dismissLoading();
                CreateOrderEntity create = gson.fromJson(decrypt, CreateOrderEntity.class);
                if (create.getCode() == 200) {
                    // The order now exists on the server, so back no longer offers to cancel it,
                    // and orderId lets a retry go straight to payment.
                    isNeedDelete = false;
                    orderId = create.getData();
                    inputPassword();
                } else {
                    ToastUtil.initToast(this, create.getMessage());
                }
                break;

            case "http://api.example/Index.asmx/OrderPay":
                LogeUtil.e("支付订单: " + decrypt);
                dismissLoading();
                CreateOrderEntity pay = gson.fromJson(decrypt, CreateOrderEntity.class);
                if (pay.getCode() == 200) {
                    ToastUtil.initToast(this, "购买成功");
                    // RESULT_OK tells the calling screen that the purchase completed.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtil.initToast(this, pay.getMessage());
                }
                break;
        }
    }


    private void dismissLoading() {
        // Tolerates a null dialog, so it can be called from any reply handler.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(this, "网络请求失败，请稍后重试");
    }

    /**
     * Fills the header from one address and records its id, which allows order creation.
     */
    private void upAddress(GetPageUserAddressEntity.DataEntity d) {
        tvName.setText("收货人：" + d.getReceiver());
        tvMobile.setText(d.getReceivingPhone());
        tvAddress.setText(d.getProvince() + " " + d.getCity() + " " + d.getArea() + " " + d.getAddress());
        addressId = d.getAddressId();
        tvNull.setVisibility(View.GONE);
    }



    private void inputPassword() {
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(this);
        // Without a stored withdraw password the user is sent to set one instead of paying;
        // orderId is kept, so tapping order later resumes payment.
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {
            //无支付密码
            startActivity(new Intent(this, PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {
            //需要输入密码
            NumPasswordDialog numDialog = NumPasswordDialog.newInstance("输入支付密码");
            numDialog.setListener(new NumPasswordDialog.InputPasswordListener() {
                @Override
                public void finishPwd(String pwd) {
                    // An empty PIN sends nothing.
                    if (!TextUtils.isEmpty(pwd)) {
                        loadingDialog = LoadingDialog.newInstance("请求中...");
                        loadingDialog.show(getFragmentManager());
                        // The CreateOrder model is reused with user id, order id and PIN as the
                        // payment payload.
                        jsonString = gson.toJson(new CreateOrder(userId, orderId, pwd));
                        LogeUtil.e("订单支付："+orderId);
                        OkHttpUtil.postJson("http://api.example/Index.asmx/OrderPay", DesUtil.encrypt(jsonString), CreateOrderActivity.this);
                    }
                }
            });
            numDialog.show(getFragmentManager());
        }
    }

    @Override
    public void onItemClick(View v) {
        // Only the confirm button of the cancel dialog triggers deletion.
        if (v.getId() == R.id.btn_versionUpdate) {
            delete(0);
        }
    }

    /**
     * Deletes the cart entry at position, which is always 0 here, so only the first item's cart id
     * is sent. It uses its own listener, so the reply bypasses onResponse's URL switch; on success
     * the screen closes without setting a result.
     */
    private void delete(int position) {
        loadingDialog = LoadingDialog.newInstance("取消订单中...");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://api.example/Index.asmx/DelShopcart", DesUtil.encrypt(gson.toJson(new CreateOrder(userId, dataList.get(position).getShopCarId(), null,null))), new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                dismissLoading();
                String decrypt = DesUtil.decrypt(json);
                SingleWordEntity delete = gson.fromJson(decrypt, SingleWordEntity.class);
                if (delete.getCode() == 200) {
                    ToastUtil.initToast(CreateOrderActivity.this, delete.getMessage());
                    finish();
                } else {
                    ToastUtil.initToast(CreateOrderActivity.this, delete.getMessage());
                }
            }

            @Override
            public void onFailure(String url, String error) {
                dismissLoading();
                ToastUtil.initToast(CreateOrderActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }


    @OnClick(R.id.tv_createOrder)
    public void order(View view) {
        // An order needs a shipping address first.
        if (TextUtils.isEmpty(addressId))
            ToastUtil.initToast(this, "请添加收货地址");
        else
            CreateOrder();
    }

    private void CreateOrder() {
        // If an earlier creation succeeded, only payment is retried, so the same cart is not
        // ordered twice.
        if (!TextUtils.isEmpty(orderId)) {
            //有订单id，去支付
            inputPassword();
        } else {
            String jsonString = null;
            // An empty message is sent as "default", up to 50 characters are sent as typed, and
            // longer text is rejected locally; for example, 51 characters shows the too-long toast
            // and sends nothing.
            if (TextUtils.isEmpty(etLeaveMessage.getText().toString())) {
                loadingDialog = LoadingDialog.newInstance("确认中...");
                loadingDialog.show(getFragmentManager());
                jsonString = gson.toJson(new CreateOrder(userId, cartId, addressId,"default"));
                LogeUtil.e("创建订单："+jsonString);
                OkHttpUtil.postJson("http://api.example/Index.asmx/CreateOrder", DesUtil.encrypt(jsonString), this);

            } else if (etLeaveMessage.getText().toString().length() <=50) {
                loadingDialog = LoadingDialog.newInstance("确认中...");
                loadingDialog.show(getFragmentManager());
                jsonString = gson.toJson(new CreateOrder(userId, cartId, addressId, etLeaveMessage.getText().toString()));
                LogeUtil.e("创建订单："+jsonString);
                OkHttpUtil.postJson("http://api.example/Index.asmx/CreateOrder", DesUtil.encrypt(jsonString), this);
            } else if (etLeaveMessage.getText().toString().length() > 50) {
                ToastUtil.initToast(this, "给商家留言文字长度过长");
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_orderHeadAddress:
                Intent intent = new Intent(this, AddressAdminActivity.class);
                // The address screen is started for a result; its OK reply with data is handled in
                // onActivityResult.
                startActivityForResult(intent, 12289);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1234 closes this screen with RESULT_OK; any other OK result that has data
        // is read as an address under "AddrData" and shown in the header.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1234) {
                setResult(RESULT_OK);
                finish();
            } else if (data != null) {
                GetPageUserAddressEntity.DataEntity addr = data.getParcelableExtra("AddrData");
                upAddress(addr);
            }
        }
    }
}
