/*
 * Shows the signed-in user's shopping cart and keeps it in sync with the card server. Every
 * request body is Gson JSON encrypted with DesUtil and posted through OkHttpUtil with this
 * activity as listener, and onResponse routes each decrypted reply by its URL. Row buttons in the
 * adapter call back into onClick, which records the pending row and count in shared fields before
 * a request; the reply handler reads those fields to patch dataList, recompute the total and
 * refresh the list. The bottom button either opens CreateOrderActivity for the selected rows or
 * deletes them, depending on edit mode.
 */
package cn.com.eldaria.oilcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.ShoppingCartAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.CartEditDialog;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AddShopcart;
import cn.com.eldaria.oilcard.model.GetShopCarList;
import cn.com.eldaria.oilcard.model.ShopCarListEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements OkHttpUtil.OnDataListener, View.OnClickListener {

    @BindView(R.id.toolbar_next)
    TextView toolbarNext;
    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ShoppingCartAdapter shoppingCartAdapter;
    private String userId;
    /**
     * Request code for CreateOrderActivity; onActivityResult only reloads the cart when this code
     * comes back with RESULT_OK.
     */
    private int RequestCodeForOrder = 120;
    private Gson gson = new GsonBuilder().create();
    /**
     * The adapter is given this list through setData, and rows are edited in place here before
     * notifyDataSetChanged. A successful list reply replaces the reference with the server's list.
     */
    private List<ShopCarListEntity.DataEntity> dataList = new ArrayList<>();
    private ArrayList<ShopCarListEntity.DataEntity> CreateOrderList = new ArrayList<>();
    /**
     * Selects the branch onResponse takes for an AddShopcart reply: true applies
     * currentPositionNum as the row's new count, false takes the decrement or delete-all path.
     */
    private boolean isAdd = false;
    /**
     * Row index and target count of the quantity change in flight, written before the request and
     * applied only when the reply has code 200.
     */
    private int currentPosition = -1;
    private int currentPositionNum = 0;
    private double totalPay = 0;
    @BindView(R.id.tv_cartSelectAll)
    TextView tvCartSelectAll;
    @BindView(R.id.tv_cartPay)
    TextView tvCartPay;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    private LoadingDialog loadingDialog;
    /**
     * Set when the bottom button deletes the selected rows; the AddShopcart reply branch reads it
     * to decide between a full reload and a single-row update.
     */
    private boolean isAllDelect;
    private int type;

    @Override
    protected int getViewResId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        // The right toolbar action toggles edit mode. The pay button's text is what onViewClicked
        // checks later, so "删除" makes it delete the selected rows and "下单" makes it place an
        // order.
        ToolBarUtil.initToolBar(toolbarText, "购物车", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("编辑".equals(toolbarNext.getText())) {
                    toolbarNext.setText("完成");
                    tvCartPay.setText("删除");
                } else {
                    toolbarNext.setText("编辑");
                    tvCartPay.setText("下单");
                }

            }
        });
        shoppingCartAdapter = new ShoppingCartAdapter(this, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerGridItem(this));
        rv.setAdapter(shoppingCartAdapter);
        //空数据提示
        shoppingCartAdapter.setEmptyView(R.layout.empty_tips);
        shoppingCartAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");

        // Shown until the first reply or failure, where dismissLoading closes whichever dialog the
        // field holds at that moment.
        loadingDialog = LoadingDialog.newInstance("请求中...");
        loadingDialog.show(getFragmentManager());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // After an order is placed, the selection and total are reset before reloading, because
        // the old selections do not carry over to the new list.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodeForOrder) {
            tvCartSelectAll.setSelected(false);
            tvCartPay.setSelected(false);
            tvTotalPrice.setText("\u00a50.0");
            loadData();
        }

    }

    @OnClick({R.id.tv_cartSelectAll, R.id.tv_cartPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cartSelectAll:
                //全选
                if (tvCartSelectAll.isSelected()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setType(0);
                        tvCartSelectAll.setSelected(false);
                        tvCartPay.setSelected(false);
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setType(1);
                        tvCartSelectAll.setSelected(true);
                        tvCartPay.setSelected(true);
                    }
                }
                setTotal();
                shoppingCartAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cartPay:
                //结算或删除
                if (tvCartPay.isSelected()) {
                    String ShopCarIdS = "";
                    if ("删除".equals(tvCartPay.getText().toString())) {
                        isAllDelect = true;
                        isAdd = false;

                        // 每个 id 后都跟 "|"，末尾多余的一个在下面截掉
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getType() == 1) {
                                ShopCarIdS += dataList.get(i).getShopCarId() + "|";
                            }
                        }
                        loadingDialog = LoadingDialog.newInstance("操作中...");
                        loadingDialog.show(getFragmentManager());
                        // Drops the trailing "|", so selected ids 5 and 8 give "5|8|" and then
                        // "5|8". The reply is handled in the DelShopcart case, which reloads the
                        // whole list.
                        String jsonString = gson.toJson(new AddShopcart(userId, ShopCarIdS.substring(0, ShopCarIdS.length() - 1)));
                        LogeUtil.e(jsonString);
                        OkHttpUtil.postJson("http://card.example/Index.asmx/DelShopcart", DesUtil.encrypt(jsonString), this);
                    } else {
                        // Cleared first so an earlier visit's selection is not sent again. The
                        // selected entries go over as JSON under "data", and the current total
                        // goes under "money".
                        CreateOrderList.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getType() == 1) {
                                CreateOrderList.add(dataList.get(i));
                            }
                        }
                        Intent intent = new Intent(this, CreateOrderActivity.class);
                        intent.putExtra("data", gson.toJson(CreateOrderList));
                        intent.putExtra("money", totalPay);
                        startActivityForResult(intent, RequestCodeForOrder);

                    }
                }
                break;
        }
    }

    /**
     * Sums price × copies over the selected rows in BigDecimal to avoid double rounding. For
     * example, price 12.5 with 2 copies adds 25.0, so the label shows "¥25.0". The label is
     * blanked while nothing is selected, but totalPay is still stored for the order screen.
     */
    private void setTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType() == 1) {
                total = BigDecimal.valueOf(dataList.get(i).getPrice()).multiply(BigDecimal.valueOf(dataList.get(i).getBuyCopies())).add(total);
            }
        }
        totalPay = total.doubleValue();
        if (tvCartPay.isSelected()) {
            tvTotalPrice.setText("\u00a5" + totalPay);
        } else {
            tvTotalPrice.setText("");
        }
    }

    @Override
    protected void loadData() {
        // Reads the user id again on every load, and the id is then reused by each later cart
        // request.
        userId = PreferencesUtil.getUserId(this);

        GetShopCarList getShopCarList = new GetShopCarList(userId);
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetShopcartList", DesUtil.encrypt(gson.toJson(getShopCarList)), this);

    }


    @Override
    public void onResponse(String url, String json) {
        // An empty body is ignored entirely, so any loading dialog stays shown.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            switch (url) {
                case "http://card.example/Index.asmx/GetShopcartList":
                    LogeUtil.e("购物车列表" + decrypt);
                    dismissLoading();
                    ShopCarListEntity getShopCarListEntity = gson.fromJson(decrypt, ShopCarListEntity.class);
                    // Only code 200 replaces the list. Any other code empties the current list so
                    // the adapter shows its empty tip.
                    if (getShopCarListEntity.getCode() == 200) {
                        dataList = getShopCarListEntity.getData();

                    } else {
                        dataList.clear();
                    }

                    shoppingCartAdapter.setData(dataList);


                    break;

                case "http://card.example/Index.asmx/AddShopcart":
                    dismissLoading();
                    LogeUtil.e("购物车操作" + decrypt);
                    SingleWordEntity singleWordEntity = gson.fromJson(decrypt, SingleWordEntity.class);
                    ToastUtil.initToast(this, singleWordEntity.getMessage());
                    if (singleWordEntity.getCode() == 200) {
                        // Plus and the quantity dialog set isAdd, so the stored target count is
                        // written directly. The minus path only gets here when the row had more
                        // than one copy, so it takes the else branch and stores the decremented
                        // count.
                        if (isAdd) {
                            dataList.get(currentPosition).setBuyCopies(currentPositionNum);
                            setTotal();
                            shoppingCartAdapter.notifyDataSetChanged();
                        } else {
                            if (isAllDelect) {
                                tvCartSelectAll.setSelected(false);
                                tvCartPay.setSelected(false);
                                tvTotalPrice.setText("\u00a50.0");
                                loadData();
                            } else {
                                // Works by row index, so currentPosition must still point at the
                                // same entry that was current when the request was sent.
                                if (dataList.get(currentPosition).getBuyCopies() == 1) {
                                    dataList.remove(currentPosition);
                                } else {
                                    dataList.get(currentPosition).setBuyCopies(currentPositionNum);
                                }
                                setTotal();
                                shoppingCartAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case "http://card.example/Index.asmx/DelShopcart":
                    dismissLoading();
                    LogeUtil.e("删除商品" + decrypt);
                    SingleWordEntity singleWordEntity1 = gson.fromJson(decrypt, SingleWordEntity.class);
                    ToastUtil.initToast(this, singleWordEntity1.getMessage());
                    // Both single-row delete and multi-row delete end here. On success the
                    // selection is reset and the cart is reloaded, instead of removing the rows
                    // locally.
                    if (singleWordEntity1.getCode() == 200) {
                        tvCartSelectAll.setSelected(false);
                        tvCartPay.setSelected(false);
                        tvTotalPrice.setText("\u00a50.0");
                        loadData();
                    }
                    break;
            }
        }

    }

    @Override
    public void onFailure(String url, String error) {
        // Any failed request, whatever its URL, only closes the dialog and shows a generic toast,
        // so dataList and the pending fields are left unchanged.
        dismissLoading();
        ToastUtil.initToast(this, "请求失败");
    }


    @Override
    public void onClick(View v) {
        // The adapter's row views carry their row position as an Integer tag. The cast unboxes it,
        // so any other tag type would throw ClassCastException.
        int current = (int) v.getTag();
        switch (v.getId()) {
            case R.id.iv_cartItemMinus:
                // Reducing a single-copy row deletes it on the server instead of sending a
                // decrement. Otherwise the target count is the current count minus one, and
                // setCopies sends 1 with type 1.
                if (dataList.get(current).getBuyCopies() == 1) {
                    delete(current);
                } else {
                    isAdd = false;
                    isAllDelect = false;
                    currentPosition = current;
                    currentPositionNum = dataList.get(current).getBuyCopies() - 1;
                    setCopies(current, 1);
                }


                break;
            case R.id.iv_cartItemPlus:
                // Records the target count (current + 1) and sends 1 copy with type 0. The same
                // type codes are used by the quantity dialog: 0 adds and 1 subtracts.
                isAdd = true;
                currentPosition = current;
                currentPositionNum = dataList.get(current).getBuyCopies() + 1;
                setCopies(current, 0);
                break;
            case R.id.ib_cartItemSelect:
                if (dataList.get(current).getType() == 0) {
                    dataList.get(current).setType(1);
                } else {
                    dataList.get(current).setType(0);
                }

                // Recomputes both buttons from all rows. Pay is selected if any row has type 1,
                // and select-all only if no row has type 0.
                tvCartPay.setSelected(false);
                tvCartSelectAll.setSelected(true);
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getType() == 1) {
                        tvCartPay.setSelected(true);
                    }
                    if (dataList.get(i).getType() == 0) {
                        tvCartSelectAll.setSelected(false);
                    }

                }
                setTotal();
                shoppingCartAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cartItemNum:


                final CartEditDialog cartEditDialog = CartEditDialog.newInstance("编辑数量", dataList.get(current).getBuyCopies(), "BN");
                cartEditDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.iv_cartItemMinus:
                                if (parseNum(cartEditDialog.etNum.getText().toString()) > 1) {
                                    // Arithmetic for n - 1, guarded so the field never goes below
                                    // 1. The plus case below works the same way for n + 1.
                                    cartEditDialog.etNum.setText(parseNum(cartEditDialog.etNum.getText().toString()) + 1 - 2 + "");
                                }
                                break;
                            case R.id.iv_cartItemPlus:
                                // The check runs before the increment, so 999999 can step to
                                // 1000000. Confirm then clamps that back.
                                if (parseNum(cartEditDialog.etNum.getText().toString()) > 999999) {
                                    ToastUtil.initToast(ShoppingCartActivity.this, "已达到可购买最大上限");
                                } else {
                                    cartEditDialog.etNum.setText(parseNum(cartEditDialog.etNum.getText().toString()) + 1 + 0 + "");
                                }

                                break;
                            case R.id.btn_confirmDialog:
                                // Values out of range are corrected in the field and the dialog
                                // stays open, so the user has to press confirm again to submit.
                                if (parseNum(cartEditDialog.etNum.getText().toString()) < 1) {
                                    cartEditDialog.etNum.setText(1 + "");
                                } else if (parseNum(cartEditDialog.etNum.getText().toString()) > 999999) {
                                    cartEditDialog.etNum.setText(999999 + "");
                                    ToastUtil.initToast(ShoppingCartActivity.this, "最大上限不能超过100万,请再次点击确认提交");


                                } else {
                                    // Sends the difference rather than the new count. For example,
                                    // 3 copies edited to 7 gives a delta of 4, which is sent as
                                    // "4" with type "0". Editing 7 down to 3 sends "4" with type
                                    // "1", and an unchanged count sends "0" with type "1".
                                    currentPositionNum = parseNum(cartEditDialog.etNum.getText().toString()) - dataList.get(current).getBuyCopies();
                                    loadingDialog = LoadingDialog.newInstance("设置中...");
                                    loadingDialog.show(getFragmentManager());
                                    OkHttpUtil.postJson("http://card.example/Index.asmx/AddShopcart", DesUtil.encrypt(gson.toJson(new AddShopcart(userId, dataList.get(current).getProductId(), Math.abs(currentPositionNum) + "", currentPositionNum > 0 ? "0" : "1"))), ShoppingCartActivity.this);
                                    isAdd = true;
                                    currentPosition = current;
                                    // Converts the delta back to the absolute target (4 + 3 = 7),
                                    // so the isAdd branch of the reply can write it as the row's
                                    // count.
                                    currentPositionNum += dataList.get(current).getBuyCopies();
                                    cartEditDialog.dismiss();

                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                cartEditDialog.show(getFragmentManager());
                break;
        }
    }

    /**
     * Always changes the quantity by one copy. The type argument becomes the add (0) or subtract
     * (1) flag in the request.
     */
    private void setCopies(int current, int type) {
        loadingDialog = LoadingDialog.newInstance("设置中...");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://card.example/Index.asmx/AddShopcart", DesUtil.encrypt(gson.toJson(new AddShopcart(userId, dataList.get(current).getProductId(), "1", type + ""))), this);
    }

    /**
     * Deletes a single cart entry by its id. The reply goes to the DelShopcart case, which reloads
     * the whole list.
     */
    private void delete(int current) {
        loadingDialog = LoadingDialog.newInstance("删除中...");
        loadingDialog.show(getFragmentManager());
        OkHttpUtil.postJson("http://card.example/Index.asmx/DelShopcart", DesUtil.encrypt(gson.toJson(new AddShopcart(userId, dataList.get(current).getShopCarId()))), this);
    }

    @Override
    protected void onRestart() {
        tvCartSelectAll.setSelected(false);
        tvCartPay.setSelected(false);
        tvTotalPrice.setText("\u00a50.0");
        loadData();
        super.onRestart();
    }

    /**
     * An empty field counts as 0, which the confirm check turns into 1. Non-digit text or values
     * beyond the int range make Integer.parseInt throw NumberFormatException.
     */
    private int parseNum(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void dismissLoading() {
        // Guards against the field being null, and only closes the dialog most recently assigned
        // to the field.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

    }
}
