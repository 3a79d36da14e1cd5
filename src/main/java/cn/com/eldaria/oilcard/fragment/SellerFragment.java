/*
 * Runs a sell-order screen: it loads the user's holdings into a list, lets the user pick one (from
 * a row button, a dropdown popup or setEtData), fetches that holding's five-level bid and ask
 * book, and helps fill the price and quantity fields before a sell is submitted. Every request
 * goes through OkHttpUtil with a body passed through DesUtil.encrypt, and every reply to this
 * fragment arrives in onResponse, which branches on the request URL and decrypts first. Submitting
 * is a chain: an opening-hours check, field validation, a confirmation dialog that stores price
 * and quantity, then a password dialog whose result sends the sell. Fields such as StockSubjectId,
 * StockCode, canSellerNum, dataBean and devidends carry the current selection between these steps.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.GuPiaoDeticalActivity;
import cn.com.eldaria.oilcard.activity.PasswordWithdrawActivity;
import cn.com.eldaria.oilcard.adapter.FullyLinearLayoutManager;
import cn.com.eldaria.oilcard.adapter.SelectSellerRVAdapter;
import cn.com.eldaria.oilcard.adapter.SellerRVAdapter;
import cn.com.eldaria.oilcard.adapter.StockInfoRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.BuyTimeDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.CustomPopupWindow;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.InputDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.TransactionSellerDialog;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5Entity;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.model.GetUserHoldEntity;
import cn.com.eldaria.oilcard.model.InsertUserBuy;
import cn.com.eldaria.oilcard.model.InsertUserBuyEntity;
import cn.com.eldaria.oilcard.model.MyPositionEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;
import cn.com.eldaria.oilcard.model.UserIdParam;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SellerFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, BaseDialog.OnItemClickListener, View.OnClickListener, AbsRecyclerViewAdapter.OnItemClickListener, OnAdapterCallbackListener {

    /**
     * Page-size threshold: when one reply of the paged list holds at least this many rows, a
     * load-more marker row is appended and the next page number is recorded.
     */
    private static int pageSize = 20;
    /**
     * Accumulated rows of the paged list reply. It is created on the first page, and its last
     * element may be a marker row of type 1 (more to load) or type 2 (end line) instead of real
     * data.
     */
    private List<StockSubjectPageListEntity.DataEntity.RowsEntity> RecommandStockList;
    /**
     * Page number the next load may request. It is set to page + 1 only after a full page arrives,
     * and onCallback advances only when this holds.
     */
    private int nextPage;
    /**
     * Page currently loaded; loadData resets it and nextPage to 1, which the list branch of
     * onResponse treats as a fresh refresh.
     */
    private int page;
    public EditText etSellerPrice, etSellerNum;
    private StockInfoRVAdapter adapter;
    private ImageView ivPriceMinus, ivPricePlus, ivNumMinus, ivNumPlus;
    private TextView tvAllPosition, tvHalfWarehouse, tvThirdOneWareHouse, tvFourOneWarehouse;
    public TextView tvBuyPrice1, tvBuyNum1, tvBuyPrice2, tvBuyNum2, tvBuyPrice3, tvBuyNum3, tvBuyPrice4, tvBuyNum4, tvBuyPrice5, tvBuyNum5, tvSellerPrice5, tvSellerNum5, tvSellerPrice4, tvSellerNum4, tvSellerPrice3, tvSellerNum3, tvSellerPrice2, tvSellerNum2, tvSellerPrice1, tvSellerNum1, etStock;
    public TextView tvCurrentPrice, tvCanSeller;
    private LinearLayout llSeller1, llSeller2, llSeller3, llSeller4, llSeller5, llBuy1, llBuy2, llBuy3, llBuy4, llBuy5;
    private UserInfoEntity mine;
    private Gson gson = new GsonBuilder().create();
    private String userId;
    private TextView tvWithdrawSubmit;
    private GetUserHoldEntity userHold;
    private List<GetUserHoldEntity.DataBean> dataList = new ArrayList<>();
    private SelectSellerRVAdapter SSRVAdapter;
    private CustomPopupWindow customPopupWindow;
    /**
     * Sellable quantity of the selected holding, computed as balance minus frozen shares, e.g. 500
     * - 200 = 300. It can be negative; the label then shows 0. The fraction buttons derive the
     * quantity from it.
     */
    private int canSellerNum;
    /**
     * Latest five-level book for the selected holding. It is null before the first reply and after
     * initViewData, and while null the book rows ignore taps.
     */
    private GetBuyTop5SellTop5Entity.DataBean dataBean;
    private LoadingDialog loadingDialog;
    /**
     * Price read from the confirmation dialog's button tag, kept until the password dialog returns
     * and RequestBuy sends it.
     */
    private String buyPrice;
    private String buyNum, StockCode, StockName, StockSubjectId;
    private int Warehouse;
    /**
     * Price step for the plus and minus buttons. BigDecimal keeps the step exact, e.g. "3.10" plus
     * 0.01 gives 3.11 rather than a binary fraction.
     */
    private BigDecimal vaule_add;
    public RecyclerView rvSearchStock;
    @BindView(R.id.rv_buy_seller_list)
    public RecyclerView rvSeller;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    private SellerRVAdapter recyclerViewAdapter;
    private List<MyPositionEntity.DataEntity> positionList = new ArrayList<>();
    private UserInfoEntity.DataEntity userInfo;
    /**
     * Last fraction button pressed: 1 all, 2 half, 3 third, 4 quarter. It stays 0 until one is
     * pressed, and the price watcher reapplies it when the price changes.
     */
    private int devidends;
    /**
     * setEtData sets this to false so that its own price change skips the watcher once; the
     * watcher then sets it back to true.
     */
    private boolean isShowPopu=true;//持仓列表数据回填是否需要pop提示
    private int shareBalance;
    private String stockName, stocksubjectid, code, price;
    private int kemai;
    /**
     * Receiver for detail-screen results in onActivityResult. It must be set through setActivity
     * before a request-code 123 result arrives.
     */
    private HomeFragment.K_detical k_detical;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_seller;
    }

    public static SellerFragment newINstance() {
        SellerFragment fragment = new SellerFragment();
        return fragment;
    }

    @Override
    protected void init(View v) {
        Log.e("loge", "---------SellerFragment-------------");
        // User id and cached user info are read before any request; the price watcher later reads
        // the commodity account from userInfo.
        userId = SharedPreferencesUtil.getUserId(getActivity());
        userInfo = PhoneUtil.getUserInfo(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // One cent step shared by both price buttons.
        vaule_add = new BigDecimal("0.01");
        // The popup is built without focus so the stock field stays interactive while the dropdown
        // is open.
        customPopupWindow = new CustomPopupWindow.Builder().setContentView(R.layout.item_popupwindow).setContext(getContext()).setheight(ViewGroup.LayoutParams.WRAP_CONTENT).setwidth(ViewGroup.LayoutParams.WRAP_CONTENT).setFouseAble(false).builder();
        rvSearchStock = (RecyclerView) customPopupWindow.getItemView(R.id.rv_search_stock);
        // initRecycler needs rvSearchStock from the popup's content, so the popup must be built
        // first.
        initRecycler();
    }

    @Override
    protected void loadData() {
        Log.e("loge", "---------SellerFragmentLoadData-------------");
        // Refreshes user info; its reply updates userInfo and saves the JSON through
        // PreferencesUtil.
        PhoneUtil.getEntityUser(SharedPreferencesUtil.getUserId(getActivity()), this);

        // Resetting both counters to 1 makes the next list reply clear previous rows.
        page = 1;
        nextPage = 1;
        getData();
    }

    private void getData() {
        // Posts the user-id parameter; the MyPosition branch of onResponse replaces positionList
        // with the reply.
        OkHttpUtil.postJson("http://card.example/Index.asmx/MyPosition", DesUtil.encrypt(gson.toJson(new UserIdParam(userId))), this);
    }

    /**
     * The inflated header holds the whole order form, so it scrolls with the holdings list. The
     * main list and the popup list both show positionList.
     */
    private void initRecycler() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_seller, null);
        initView(headView);
        recyclerViewAdapter = new SellerRVAdapter(getContext());
        rvSeller.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSeller.addItemDecoration(new DividerGridItem(getActivity()));
        // The header is added before data so it sits above the rows, and the empty view shows
        // under it when there are no holdings.
        recyclerViewAdapter.addHeaderView(headView);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        recyclerViewAdapter.setOnItemClickListener(this);
        rvSeller.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setData(positionList);
        // The popup list uses FullyLinearLayoutManager with nested scrolling off, so it sizes to
        // its content inside the wrap-content popup.
        rvSearchStock.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rvSearchStock.setNestedScrollingEnabled(false);
        SSRVAdapter = new SelectSellerRVAdapter(getContext());
        rvSearchStock.setAdapter(SSRVAdapter);
        rvSearchStock.addItemDecoration(new DividerGridItem(getActivity()));
        SSRVAdapter.setEmptyView(R.layout.empty_tips);
        SSRVAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无相关数据");
        SSRVAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//点击下拉销毁弹窗
                StockSubjectId = positionList.get(position).getStockSubjectId();
                StockName = positionList.get(position).getStockName();
                StockCode = positionList.get(position).getCode();
                String content = StockName + " " + StockCode;
                tvCurrentPrice.setText("当前价：" + positionList.get(position).getLatestPrice());
                etStock.setText(content);
                customPopupWindow.dismiss();
                // Price and quantity are cleared so values typed for the previous holding are not
                // carried over.
                etSellerPrice.setText("");
                etSellerNum.setText("");
                // Example: balance 100 with 100 frozen gives 0, shown as "可卖：0", which the submit
                // check then rejects.
                canSellerNum = positionList.get(position).getBalance()-positionList.get(position).getFreezeShares();
                tvCanSeller.setText("可卖：" + (canSellerNum > 0 ? canSellerNum : "0"));
                // This dialog is closed by dismissLoading when the book reply or a failure
                // arrives.
                loadingDialog = LoadingDialog.newInstance("加载中...");
                loadingDialog.show(getActivity().getFragmentManager());
                // The book reply is handled in the GetBuyTop5SellTop5 branch, which stores
                // dataBean and fills the ten rows.
                OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(positionList.get(position).getStockSubjectId()))), SellerFragment.this);
            }
        });
    }

    /**
     * Binds every header view. All header clicks, including the stock field and the ten book rows,
     * go to this fragment's onClick.
     */
    private void initView(View headView) {
        etSellerPrice = (EditText) headView.findViewById(R.id.tv_buy_in_price);
        etSellerNum = (EditText) headView.findViewById(R.id.tv_buy_in_num);
        tvCanSeller = (TextView) headView.findViewById(R.id.tv_can_seller);
        tvCurrentPrice = (TextView) headView.findViewById(R.id.tv_current_price);
        tvSellerPrice5 = (TextView) headView.findViewById(R.id.tv_seller_price_5);
        tvSellerNum5 = (TextView) headView.findViewById(R.id.tv_seller_num_5);
        tvSellerPrice4 = (TextView) headView.findViewById(R.id.tv_seller_price_4);
        tvSellerNum4 = (TextView) headView.findViewById(R.id.tv_seller_num_4);
        tvSellerPrice3 = (TextView) headView.findViewById(R.id.tv_seller_price_3);
        tvSellerNum3 = (TextView) headView.findViewById(R.id.tv_seller_num_3);
        tvSellerPrice2 = (TextView) headView.findViewById(R.id.tv_seller_price_2);
        tvSellerNum2 = (TextView) headView.findViewById(R.id.tv_seller_num_2);
        tvSellerPrice1 = (TextView) headView.findViewById(R.id.tv_seller_price_1);
        tvSellerNum1 = (TextView) headView.findViewById(R.id.tv_seller_num_1);
        tvBuyPrice5 = (TextView) headView.findViewById(R.id.tv_buy_price_5);
        tvBuyNum5 = (TextView) headView.findViewById(R.id.tv_buy_num_5);
        tvBuyPrice4 = (TextView) headView.findViewById(R.id.tv_buy_price_4);
        tvBuyNum4 = (TextView) headView.findViewById(R.id.tv_buy_num_4);
        tvBuyPrice3 = (TextView) headView.findViewById(R.id.tv_buy_price_3);
        tvBuyNum3 = (TextView) headView.findViewById(R.id.tv_buy_num_3);
        tvBuyPrice2 = (TextView) headView.findViewById(R.id.tv_buy_price_2);
        tvBuyNum2 = (TextView) headView.findViewById(R.id.tv_buy_num_2);
        tvBuyPrice1 = (TextView) headView.findViewById(R.id.tv_buy_price_1);
        tvBuyNum1 = (TextView) headView.findViewById(R.id.tv_buy_num_1);
        etStock = (TextView) headView.findViewById(R.id.et_stock);
        ivPriceMinus = (ImageView) headView.findViewById(R.id.iv_buy_in_price_Minus);
        ivPricePlus = (ImageView) headView.findViewById(R.id.iv_buy_in_price_Plus);
        ivNumMinus = (ImageView) headView.findViewById(R.id.iv_buy_in__num_Minus);
        ivNumPlus = (ImageView) headView.findViewById(R.id.iv_buy_in_num_Plus);
        tvAllPosition = (TextView) headView.findViewById(R.id.tv_all_positions);
        tvHalfWarehouse = (TextView) headView.findViewById(R.id.tv_half_warehouse);
        tvThirdOneWareHouse = (TextView) headView.findViewById(R.id.tv_third_one_warehouse);
        tvFourOneWarehouse = (TextView) headView.findViewById(R.id.tv_four_one_warehouse);
        tvWithdrawSubmit = (TextView) headView.findViewById(R.id.tv_Seller_submit);
        llSeller1 = (LinearLayout) headView.findViewById(R.id.ll_seller1);
        llSeller2 = (LinearLayout) headView.findViewById(R.id.ll_seller2);
        llSeller3 = (LinearLayout) headView.findViewById(R.id.ll_seller3);
        llSeller4 = (LinearLayout) headView.findViewById(R.id.ll_seller4);
        llSeller5 = (LinearLayout) headView.findViewById(R.id.ll_seller5);
        llBuy1 = (LinearLayout) headView.findViewById(R.id.ll_buy1);
        llBuy2 = (LinearLayout) headView.findViewById(R.id.ll_buy2);
        llBuy3 = (LinearLayout) headView.findViewById(R.id.ll_buy3);
        llBuy4 = (LinearLayout) headView.findViewById(R.id.ll_buy4);
        llBuy5 = (LinearLayout) headView.findViewById(R.id.ll_buy5);
        etSellerPrice.setOnClickListener(this);
        etSellerNum.setOnClickListener(this);
        ivPriceMinus.setOnClickListener(this);
        ivPricePlus.setOnClickListener(this);
        ivNumMinus.setOnClickListener(this);
        ivNumPlus.setOnClickListener(this);
        tvAllPosition.setOnClickListener(this);
        tvHalfWarehouse.setOnClickListener(this);
        tvThirdOneWareHouse.setOnClickListener(this);
        tvFourOneWarehouse.setOnClickListener(this);
        tvWithdrawSubmit.setOnClickListener(this);
        llSeller1.setOnClickListener(this);
        llSeller2.setOnClickListener(this);
        llSeller3.setOnClickListener(this);
        llSeller4.setOnClickListener(this);
        llSeller5.setOnClickListener(this);
        llBuy1.setOnClickListener(this);
        llBuy2.setOnClickListener(this);
        llBuy3.setOnClickListener(this);
        llBuy4.setOnClickListener(this);
        llBuy5.setOnClickListener(this);
        etStock.setOnClickListener(this);
        etSellerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Skips exactly one change after setEtData, then restores normal handling.
                if(!isShowPopu){
                    isShowPopu=true;
                }else {
                    PhoneUtil.isEditError2(text.toString(), etSellerPrice);
                    // Empty text and a lone "." are skipped because Double.valueOf(".") would
                    // throw NumberFormatException.
                    if (!TextUtils.isEmpty(text.toString()) && !".".equals(text.toString())) {
                        // Floor of commodity account divided by price, e.g. 1000 / 3 gives 333.
                        shareBalance = calulate(Double.parseDouble(userInfo.getCommodityAccount()), Double.valueOf(text.toString()));
                        // When a quantity is already entered and a fraction was chosen, the
                        // quantity is recomputed from canSellerNum, not from the price, e.g. 300
                        // with devidends 2 gives 150.
                        if (!TextUtils.isEmpty(etSellerNum.getText().toString())) {
                            if (devidends > 0) {
                                etSellerNum.setText(CalulateWarehouse(devidends)+"");
                            }
                        }
                    }else {
                        // Clearing the price also clears the quantity and restores its hint.
                        etSellerNum.setText("");
                        etSellerNum.setHint("卖出量");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reloads holdings and user info, then re-fetches the book for StockSubjectId. initViewData
     * leaves that id set, so after a sell the book rows are filled again and dataBean is restored.
     */
    private void reflashLoad() {//刷新数据
        loadData();
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(StockSubjectId))), this);
    }

    /**
     * Empty replies are ignored, so no spinner is dismissed for them. Each branch parses the
     * decrypted JSON with Gson and treats code 200 as success, otherwise it usually shows the
     * server message.
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            if ("http://card.example/Index.asmx/InsertUserSell".equals(url)) {
                Log.e("loge", "Constant.URL.InsertUserSell==" + decrypt);
                // The sell reply is parsed with the same entity type used for buy replies.
                InsertUserBuyEntity isue = new Gson().fromJson(decrypt, InsertUserBuyEntity.class);
                if (isue.getCode() == 200) {
                    ToastUtil.initToast(getActivity(), isue.getMessage());
                    // The form is reset before reloading, so the refreshed book and holdings land
                    // on a cleared screen.
                    initViewData();
                    reflashLoad();
                } else {
                    ToastUtil.initToast(getActivity(), isue.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetEntityUser".equals(url)) {//获取个人信息
                dismissLoading();
                UserInfoEntity user = gson.fromJson(decrypt, UserInfoEntity.class);
                if (user.getCode() == 200) {
                    // The decrypted reply is encrypted again with a fixed key before it is saved,
                    // and userInfo is then updated in memory.
                    PreferencesUtil.saveUserInfo(getActivity(), DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
                    userInfo = user.getData();
                } else {
                    ToastUtil.initToast(getActivity(), user.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetBuyTop5SellTop5".equals(url)) {//获取买5卖5数据
                LogeUtil.e("GetBuyTop5SellTop5", decrypt);
                dismissLoading();
                GetBuyTop5SellTop5Entity Top5 = new Gson().fromJson(decrypt, GetBuyTop5SellTop5Entity.class);
                if (Top5.getCode() == 200) {
                    // Kept so the book rows can copy their prices into the price field.
                    dataBean = Top5.getData();
                    updateData(Top5.getData());
                } else {
                    ToastUtil.initToast(getActivity(), Top5.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetPlatformInfo".equals(url)) {
                dismissLoading();
                LogeUtil.e("GetPlatformInfo", decrypt);
                GetPlatformInfoEntity getPlatformInfoEntity = gson.fromJson(decrypt, GetPlatformInfoEntity.class);
                if (getPlatformInfoEntity.getCode() == 200) {
                    // Writing the latest price fires the price watcher, which may recompute the
                    // quantity.
                    etSellerPrice.setText(getPlatformInfoEntity.getData().getLatestPrice() + "");
                } else {
                    ToastUtil.initToast(getContext(), getPlatformInfoEntity.getMessage());
                }
            } else if ("http://card.example/Index.asmx/GetStockSubjectPageList".equals(url)) {//--持仓列表
                LogeUtil.e("用户持仓: " + decrypt);
                StockSubjectPageListEntity news = gson.fromJson(decrypt, StockSubjectPageListEntity.class);
                // On a refresh (both counters at 1) earlier rows are dropped, or the list is
                // created on first use.
                if (page == 1 && nextPage == 1) {//刷新将之前的数据删除
                    if (RecommandStockList == null) {
                        RecommandStockList = new ArrayList<>();
                    } else {
                        RecommandStockList.clear();
                    }
                }
                if (page == 1) {
                    dismissLoading();
                }
                //每次新添加时，将底部的线删除，最后再进行添加
                removeLastItem();
                if (200 == news.getCode()) {//成功获取到数据
                    RecommandStockList.addAll(news.getData().getRows());
                    if (RecommandStockList.size() > 0) {//页码填满
                        // Example: page 2 returning 20 rows appends a type-1 marker and sets
                        // nextPage to 3; returning 12 rows appends only the end line.
                        if (news.getData().getRows().size() >= pageSize) {//当size大于等于20时，添加一个type=1的对象
                            RecommandStockList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(1));
                            nextPage = page + 1;//下一页页码
                        } else {
                            addBaseLine();//没有更多数据了
                        }
                    }
                } else {
                    // A failed page is treated like the end of the data.
                    addBaseLine();//没有更多数据了
                }
            } else if ("http://card.example/Index.asmx/MyPosition".equals(url)) {
                dismissLoading();
                Log.e("loge", "持仓：" + decrypt);
                // The list is replaced in place, so both adapters keep the same list instance. A
                // non-200 reply leaves the holdings as they were and shows no message.
                MyPositionEntity userHold = new Gson().fromJson(decrypt, MyPositionEntity.class);
                if (userHold.getCode() == 200) {
                    positionList.clear();
                    positionList.addAll(userHold.getData());
                    recyclerViewAdapter.setData(positionList);
                    etStock.setHint("选择卖出股票");
                }
            }
        }
    }

    /**
     * Adds the type-2 end row only after the first page, so a single short page shows no end line.
     */
    private void addBaseLine() {
        if (page != 1) {
            RecommandStockList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(2));
        }
    }

    /**
     * Drops the last row only when it is a type-1 load-more marker.
     */
    private void removeLastItem() {
        if (RecommandStockList.size() > 0 && RecommandStockList.get(RecommandStockList.size() - 1).getType() == 1) {
            RecommandStockList.remove(RecommandStockList.size() - 1);
        }
    }

    /**
     * Getters ending in _n fill the quantity views and those ending in _m fill the price views,
     * for buy levels 1 to 5 and sell levels 1 to 5.
     */
    private void updateData(GetBuyTop5SellTop5Entity.DataBean top5) {//填充买卖五档
        tvBuyNum1.setText(top5.getBuy1_n());
        tvBuyPrice1.setText(top5.getBuy1_m());

        tvBuyNum2.setText(top5.getBuy2_n());
        tvBuyPrice2.setText(top5.getBuy2_m());

        tvBuyNum3.setText(top5.getBuy3_n());
        tvBuyPrice3.setText(top5.getBuy3_m());

        tvBuyNum4.setText(top5.getBuy4_n());
        tvBuyPrice4.setText(top5.getBuy4_m());

        tvBuyNum5.setText(top5.getBuy5_n());
        tvBuyPrice5.setText(top5.getBuy5_m());

        tvSellerNum1.setText(top5.getSell1_n());
        tvSellerPrice1.setText(top5.getSell1_m());

        tvSellerNum2.setText(top5.getSell2_n());
        tvSellerPrice2.setText(top5.getSell2_m());

        tvSellerNum3.setText(top5.getSell3_n());
        tvSellerPrice3.setText(top5.getSell3_m());

        tvSellerNum4.setText(top5.getSell4_n());
        tvSellerPrice4.setText(top5.getSell4_m());

        tvSellerNum5.setText(top5.getSell5_n());
        tvSellerPrice5.setText(top5.getSell5_m());

    }

    /**
     * Both checks allow calls when no loading dialog was created or no pull-to-refresh is running,
     * so every reply branch and onFailure can call it.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initToast(getActivity(), "网络请求失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_buy_in_price_Minus://卖出价-
                // Empty or "." prices are left unchanged. Below 0.01 the price is set to "0",
                // otherwise 0.01 is subtracted, e.g. "3.10" becomes 3.09 and "0.005" becomes "0".
                if (!TextUtils.isEmpty(etSellerPrice.getText().toString()) && !".".equals(etSellerPrice.getText().toString())) {
                    if (Double.valueOf(etSellerPrice.getText().toString()) < 0.01) {
                        etSellerPrice.setText("0");
                    } else {
                        etSellerPrice.setText(new BigDecimal(etSellerPrice.getText().toString()).subtract(vaule_add) + "");
                    }
                }
                // setText moves the cursor, so it is put back at the end after each change.
                etSellerPrice.setSelection(etSellerPrice.getText().length());//将光标移至文字末尾
                break;
            case R.id.iv_buy_in_price_Plus://卖出价+
                if (!TextUtils.isEmpty(etSellerPrice.getText().toString()) && !".".equals(etSellerPrice.getText().toString())) {
                    // Plus needs a price already present; an empty field stays empty.
                    etSellerPrice.setText(new BigDecimal(etSellerPrice.getText().toString()).add(vaule_add) + "");
                }
                etSellerPrice.setSelection(etSellerPrice.getText().length());//将光标移至文字末尾
                break;
            case R.id.iv_buy_in__num_Minus://卖出量-
                if (!TextUtils.isEmpty(etSellerNum.getText().toString())) {
                    // Quantity moves in steps of 100: 250 becomes 150 and 80 becomes 0. Text that
                    // is not an integer makes parseInt throw.
                    if (Integer.parseInt(etSellerNum.getText().toString()) < 100) {
                        etSellerNum.setText("0");
                    } else {
                        etSellerNum.setText((Integer.parseInt(etSellerNum.getText().toString()) - 100) + "");
                    }
                }
                etSellerNum.setSelection(etSellerNum.getText().length());//将光标移至文字末尾
                break;
            case R.id.iv_buy_in_num_Plus://卖出量+
                // An empty field starts at 100, otherwise 100 is added, e.g. 300 becomes 400;
                // nothing caps it at canSellerNum.
                if (TextUtils.isEmpty(etSellerNum.getText().toString())) {
                    etSellerNum.setText("100");
                } else {
                    etSellerNum.setText((Integer.parseInt(etSellerNum.getText().toString()) + 100) + "");
                }
                etSellerNum.setSelection(etSellerNum.getText().length());//将光标移至文字末尾
                break;
            // Tapping any book row copies that level's price into the sell price and clears the
            // quantity. Ask rows and bid rows fill the same field.
            case R.id.ll_seller5:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getSell5_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_seller4:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getSell4_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_seller3:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getSell3_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_seller2:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getSell2_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_seller1:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getSell1_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_buy1:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getBuy1_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_buy2:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getBuy2_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_buy3:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getBuy3_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_buy4:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getBuy4_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.ll_buy5:
                if (dataBean != null) {
                    etSellerPrice.setText(dataBean.getBuy5_m());
                    etSellerNum.setText("");
                }
                break;
            case R.id.tv_all_positions:
                // All positions uses canSellerNum as it is, so a negative value would be shown as
                // written.
                devidends = 1;
                etSellerNum.setText(canSellerNum + "");
                break;
            case R.id.tv_half_warehouse:
                devidends = 2;
                // Half of 301 sellable gives 150, because CalulateWarehouse floors the result.
                etSellerNum.setText(CalulateWarehouse(2) + "");
                break;
            case R.id.tv_third_one_warehouse:
                devidends = 3;
                etSellerNum.setText(CalulateWarehouse(3) + "");
                break;
            case R.id.tv_four_one_warehouse://4分之一
                devidends = 4;
                etSellerNum.setText(CalulateWarehouse(4) + "");
                break;
            case R.id.et_stock:
                // The dropdown opens only when holdings exist, with the popup adapter pointed at
                // positionList and the popup positioned against the stock field.
                if (positionList.size() > 0) {
                    SSRVAdapter.setData(positionList);
                    customPopupWindow.showAsLaction(etStock, Gravity.BOTTOM, -(PhoneUtil.getWidgetWidth(etStock) + PhoneUtil.dp2px(getContext(), 100)), 2);
                }
                break;
            case R.id.tv_Seller_submit:
                // Submission first asks the server whether trading is open; the body "1" is sent
                // without encryption. Any other reply code shows BuyTimeDialog with the server
                // message instead of validating.
                OkHttpUtil.postJson("http://card.example/Index.asmx/IsOpenTime", "1", new OkHttpUtil.OnDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        if (!TextUtils.isEmpty(json)) {
                            String decrypt = DesUtil.decrypt(json);
                            Log.e("IsOpenTime", "onResponse: " + decrypt);
                            SingleWordEntity singleWordEntity = gson.fromJson(decrypt, SingleWordEntity.class);
                            if (singleWordEntity.getCode() == 200) {
                                // Checks run in order: stock code, price, quantity, then sellable.
                                // The first failure shows a prompt. The sellable check compares
                                // the label text with "可卖：0", so it depends on the label format
                                // set by the selection paths.
                                if (TextUtils.isEmpty(StockCode)) {
                                    PromptBox("请选择产品代码",true);
                                } else if (TextUtils.isEmpty(etSellerPrice.getText().toString())) {
                                    PromptBox("请输入你卖出价",true);
                                } else if (TextUtils.isEmpty(etSellerNum.getText().toString())) {
                                    PromptBox("请输入你卖出量",true);
                                } else if ("可卖：0".equals(tvCanSeller.getText())) {
                                    PromptBox("可卖：为0",true);
                                } else {
                                    SubmitBox(StockCode, etSellerPrice.getText().toString(), etSellerNum.getText().toString());
                                }
                            } else {
                                BuyTimeDialog newDialog = BuyTimeDialog.newInstance(singleWordEntity.getMessage());
                                newDialog.show(getActivity().getFragmentManager());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        ToastUtil.initToast(getActivity(), "网络请求失败");
                    }
                });
                break;
        }
    }

    /**
     * Shows a two-button ConfirmDialog with the given message. Its confirm click performs no extra
     * action beyond the dialog's own behaviour.
     */
    private void PromptBox(String prompt,boolean isShowPrompt) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(prompt, "取消", "确定", isShowPrompt);
        confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirmDialog:
                        break;
                }
            }
        });
        confirmDialog.show(getActivity().getFragmentManager());

    }

    /**
     * Floor of balance divided by price, e.g. 1000 / 3.0 = 333.33, giving 333. A price of 0
     * divides to Infinity, and the int cast then yields Integer.MAX_VALUE.
     */
    private int calulate(double balance, double price) {
        double scale = balance / price;
        return (int) Math.floor(scale);
    }

    /**
     * Integer division already truncates, e.g. 301 / 3 = 100, so floor does not change the value;
     * a negative count truncates toward zero, e.g. -5 / 2 = -2.
     */
    private int CalulateWarehouse(int house) {
        int value = (int) Math.floor(canSellerNum / house);
        return value;
    }

    /**
     * Builds the request from userId, the selected StockSubjectId, the confirmed price and
     * quantity, and the password, then posts it to the sell endpoint. The InsertUserSell branch of
     * onResponse handles the reply.
     */
    private void RequestBuy(String price, String num, String pw) {
        String jsonStr = gson.toJson(new InsertUserBuy(userId, StockSubjectId, price, num, pw));
        Log.e("loge", userInfo.getBalance()+"---------");
        OkHttpUtil.postJson("http://card.example/Index.asmx/InsertUserSell", DesUtil.encrypt(jsonStr), this);
    }

    /**
     * Shows the order for confirmation. On the sure button, price and quantity are taken from that
     * button's tags rather than from the form fields.
     */
    private void SubmitBox(String stockCode, String stockPrice, String stockNum) {
        TransactionSellerDialog dialog = TransactionSellerDialog.newInstance(stockCode, stockPrice, stockNum);
        dialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure_btn:
                        buyPrice = (String) v.getTag(R.id.tag_relation);
                        buyNum = (String) v.getTag(R.id.tag_relation2);
                        inputPassword();
                        break;
                }
            }
        });
        dialog.show(getActivity().getFragmentManager());
    }

    /**
     * Reads stored user info again. With no withdraw password set, it opens the set-password
     * screen and sends no sell; otherwise the InputDialog's clicks come back to onItemClick(View).
     */
    private void inputPassword() {
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(getContext());
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {//需要设置密码
            startActivity(new Intent(getContext(), PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {//输入密码后提交卖出请求
            InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
            inputDialog.setOnItemClickListener(this);
            inputDialog.show(getActivity().getFragmentManager());
        }
    }

    @Override
    public void onItemClick(View v) {
        if (v.getId() == R.id.btn_versionUpdate) {
            dismissLoading();
        } else {
            String pw = (String) v.getTag();
            if (!TextUtils.isEmpty(pw)) {
                RequestBuy(buyPrice, buyNum, pw);
            }
        }
    }
    /**
     * Stores the receiver used to forward detail-screen results.
     */
    public void setActivity(HomeFragment.K_detical k_detical) {
        this.k_detical = k_detical;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==123){
                String stockName = data.getStringExtra("StockName");
                String stocksubjectid = data.getStringExtra("stocksubjectid");
                String code = data.getStringExtra("code");
                String price = data.getStringExtra("price");
                String danwei = data.getStringExtra("danwei");
                int kemai = data.getIntExtra("kemai",0);
                int type = data.getIntExtra("type", -1);
                k_detical.setNameAndId(stockName, stocksubjectid, code, price, type, danwei, kemai);
            }else {
                loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onCallback() {
        if (nextPage == page + 1) {
            page++;
            getData();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.ll:
                Intent intent = new Intent(getContext(), GuPiaoDeticalActivity.class);
                intent.putExtra("stocksubjectid", positionList.get(position).getStockSubjectId());
                intent.putExtra("title", positionList.get(position).getStockName());
                intent.putExtra("danwei", positionList.get(position).getAuctionUnit());
                intent.putExtra("kemai",  positionList.get(position).getBalance() - positionList.get(position).getFreezeShares());
                startActivityForResult(intent, 123);
                break;
            case R.id.tv_pickup_goods:
                OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(positionList.get(position).getStockSubjectId()))), this);
                StockName = positionList.get(position).getStockName();
                StockCode = positionList.get(position).getCode();
                StockSubjectId = positionList.get(position).getStockSubjectId();

                // The lower-case copies mirror the selection in the same way setEtData does.
                stocksubjectid = StockSubjectId;
                stockName = StockName;
                code = StockCode;
                canSellerNum = positionList.get(position).getBalance()-positionList.get(position).getFreezeShares();
                etStock.setText(StockName + " " + StockCode);
                tvCurrentPrice.setText("当前价：" + positionList.get(position).getLatestPrice());
                tvCanSeller.setText("可卖：" + (canSellerNum > 0 ? canSellerNum : "0"));
                etSellerPrice.setText("");
                etSellerNum.setText("");
                break;
        }
    }

    /**
     * The stock field is cleared only when the popup was actually showing, then the popup is
     * dismissed in either case.
     */
    public void colsePupWindow() {
        if (customPopupWindow != null) {
            if (customPopupWindow.isShowing()) {
                etStock.setText(null);
            }
            customPopupWindow.dismiss();
        }
    }

    /**
     * Resets the form and all ten book rows to placeholders and clears dataBean, so book taps are
     * ignored until a new book arrives. StockSubjectId and StockCode are left as they were.
     */
    private void initViewData() {
        etStock.setText("");
        tvCurrentPrice.setText("当前价：0");
        tvCanSeller.setText("可卖：0");
        etSellerPrice.setText("");
        etSellerNum.setText("");

        tvBuyNum1.setText("--");
        tvBuyPrice1.setText("--");


        tvBuyNum2.setText("--");
        tvBuyPrice2.setText("--");


        tvBuyNum3.setText("--");
        tvBuyPrice3.setText("--");


        tvBuyNum4.setText("--");
        tvBuyPrice4.setText("--");


        tvBuyNum5.setText("--");
        tvBuyPrice5.setText("--");


        tvSellerNum1.setText("--");
        tvSellerPrice1.setText("--");


        tvSellerNum2.setText("--");
        tvSellerPrice2.setText("--");


        tvSellerNum3.setText("--");
        tvSellerPrice3.setText("--");


        tvSellerNum4.setText("--");
        tvSellerPrice4.setText("--");


        tvSellerNum5.setText("--");
        tvSellerPrice5.setText("--");

        dataBean=null;
    }

    /**
     * Preselects a holding from outside. The fields are always stored, but views are updated only
     * once the header exists, i.e. after init. Unlike the other selection paths, name and code are
     * joined without a space.
     */
    public void setEtData(String stockName, String stocksubjectid, String code, String price, int kemai) {
        this.stockName = stockName;
        this.stocksubjectid = stocksubjectid;
        this.code = code;
        this.price = price;
        this.kemai = kemai;
        StockSubjectId = stocksubjectid;
        canSellerNum = kemai;
        // Makes the watcher skip its next price change once.
        isShowPopu=false;
        if(etSellerNum !=null){
            etStock.setText(stockName + code);
            StockCode=code;
            tvCurrentPrice.setText("当前价：" + price);
            // Fetches the book for the preselected holding; the reply fills the rows and dataBean.
            OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(stocksubjectid))), this);
            tvCanSeller.setText("可卖：" + (kemai > 0 ? kemai : "0"));
        }
    }
}
