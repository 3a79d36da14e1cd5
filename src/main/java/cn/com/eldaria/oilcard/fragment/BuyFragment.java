/*
 * A buy-order screen: a stock search field with a suggestion popup, a five-level bid/ask quote
 * panel and a price/quantity form, all placed in the header of a paged list of recommended stocks.
 * Every server call goes through OkHttpUtil.postJson. Requests from the fragment itself report to
 * onResponse, which decrypts the reply with DesUtil and branches on the request URL to update the
 * quote panel, the list or the form. The search and trading-hours checks use their own inline
 * listeners. Placing an order runs IsOpenTime, then field checks, then TransactionDialog, then
 * InputDialog for the password, and finally InsertUserBuy, whose success clears the form and
 * reloads. setEtData may run before or after the views exist, and init replays any selection it
 * stored.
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
import cn.com.eldaria.oilcard.adapter.HomeRVAdapter;
import cn.com.eldaria.oilcard.adapter.SearchStockRVAdapter;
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
import cn.com.eldaria.oilcard.custom.TransactionDialog;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5Entity;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.GetUserHoldEntity;
import cn.com.eldaria.oilcard.model.InsertUserBuy;
import cn.com.eldaria.oilcard.model.InsertUserBuyEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener,
        BaseDialog.OnItemClickListener, AbsRecyclerViewAdapter.OnItemClickListener, OnAdapterCallbackListener, View.OnClickListener {
    /**
     * Search popup results. This list is rebuilt on every search reply, and popup item clicks
     * index into it, so it must hold the same rows as SSRVAdapter.
     */
    private List<StockSubjectPageListEntity.DataEntity.RowsEntity> mList;
    /**
     * Rows shown in rvSeller, possibly followed by one marker row: type 1 means more pages exist,
     * type 2 is the bottom line drawn after the last page.
     */
    private List<StockSubjectPageListEntity.DataEntity.RowsEntity> RecommandStockList;
    /**
     * Cleared and refilled with the single hold record from a GetUserHold reply.
     */
    private List<GetUserHoldEntity.DataBean> dataList = new ArrayList<>();
    private StockInfoRVAdapter adapter;
    /**
     * Last successful order-book snapshot. It stays null until the first GetBuyTop5SellTop5
     * success, so taps on the level rows do nothing before then.
     */
    private GetBuyTop5SellTop5Entity.DataBean dataBean;
    private Gson gson = new GsonBuilder().create();
    /**
     * Step used by the price +/- buttons. BigDecimal keeps the result decimal-exact, e.g. "3.10"
     * plus 0.01 gives "3.11".
     */
    private BigDecimal vaule_add;
    public RecyclerView rvSearchStock;
    private CustomPopupWindow customPopupWindow;
    private HomeFragment.K_detical k_detical;
    private UserInfoEntity mine;
    private LoadingDialog loadingDialog;
    /**
     * Equals page + 1 only after a full page arrived, which signals that more rows can be fetched;
     * onCallback checks this.
     */
    private int nextPage;
    /**
     * Number of the page last requested; it is 1 after loadData.
     */
    private int page;
    private static int pageSize = 20;
    /**
     * Selection handed in by setEtData, kept so that init can replay it if the views did not exist
     * yet.
     */
    private String stocksubjectid;
    private String stockName, code, price;
    private SearchStockRVAdapter SSRVAdapter;
    private HomeRVAdapter recyclerViewAdapter;
    public EditText etSellerPrice, etSellerNum, etStock;
    public TextView tvCurrentPrice, tvSellerPrice5, tvSellerPrice4, tvSellerPrice3, tvSellerPrice2, tvSellerPrice1,
            tvSellerNum5, tvSellerNum4, tvSellerNum3, tvSellerNum2, tvSellerNum1, tvBuyPrice5, tvBuyPrice4, tvBuyPrice3,
            tvBuyPrice2, tvBuyPrice1, tvBuyNum5, tvBuyNum4, tvBuyNum3, tvBuyNum2, tvBuyNum1, tvCanBuy;
    private TextView tvAllPosition, tvHalfWarehouse, tvThirdOneWareHouse, tvFourOneWarehouse, tvWithdrawSubmit;
    /**
     * Selection used by submit and RequestBuy, set either by a popup tap or by setEtData.
     */
    private String StockSubjectId, StockName, StockCode;
    /**
     * shareBalance is the most whole shares the balance buys at the entered price. devidends
     * records the last position button pressed (1 all, 2 half, 3 third, 4 quarter; 0 none) so a
     * price change can recompute the quantity.
     */
    private int shareBalance, Warehouse, editNum,devidends;
    private UserInfoEntity.DataEntity userInfo;
    private String userId;
    @BindView(R.id.rv_buy_seller_list)
    public RecyclerView rvSeller;
    @BindView(R.id.swipeRefreshLayout)

    public SwipeRefreshLayout swipeRefreshLayout;
    private ImageView ivPriceMinus,ivPricePlus,ivNumMinus,ivNumPlus;
    /**
     * Price and quantity read back from the confirmation dialog and held until the password dialog
     * answers.
     */
    private String buyPrice, buyNum;
    private UserInfoEntity.DataEntity info;
    private LinearLayout llSeller1, llSeller2, llSeller3, llSeller4, llSeller5, llBuy1, llBuy2, llBuy3, llBuy4, llBuy5;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_buy;
    }

    /**
     * Plain factory with no arguments bundle; a stock is supplied later through setEtData.
     */
    public static BuyFragment newINstance() {
        BuyFragment fragment = new BuyFragment();
        return fragment;
    }

    /**
     * The order of steps matters. The popup is built first because initRecycler configures
     * rvSearchStock, which lives inside it. initRecycler inflates the header, so etStock and the
     * other form views exist before the replay below uses them.
     */
    @Override
    protected void init(View v) {
        Log.e("loge", "---------BuyFragment-------------");
        userId = SharedPreferencesUtil.getUserId(getActivity());
        userInfo = PhoneUtil.getUserInfo(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        vaule_add = new BigDecimal("0.01");
        customPopupWindow = new CustomPopupWindow.Builder()
                .setContentView(R.layout.item_popupwindow)
                .setContext(getContext())
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouseAble(false).builder();
        rvSearchStock = (RecyclerView) customPopupWindow.getItemView(R.id.rv_search_stock);
        initRecycler();
        // A non-empty price means setEtData ran before the views existed. Its pending selection is
        // shown here and the order book fetched, and this setText also consumes the
        // isShowPopu=false flag so no search is fired.
        if (!TextUtils.isEmpty(price)) {
            etStock.setText(stockName + code);
            tvCurrentPrice.setText("当前价：" + price);
            OkHttpUtil.postJson("http://trade.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(stocksubjectid))), this);
        }
    }

    /**
     * Used after a successful buy: reloads the list from page 1 and refetches the order book for
     * the stored stocksubjectid.
     */
    private void reflashLoad() {
        loadData();
        OkHttpUtil.postJson("http://trade.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(stocksubjectid))), this);
    }

    /**
     * Setting both counters to 1 is what makes the list branch of onResponse clear
     * RecommandStockList instead of appending to it.
     */
    @Override
    protected void loadData() {
        page = 1;
        nextPage = 1;
        getData();
    }

    /**
     * Requests the page numbered by page, with pageSize rows; the reply is handled in the
     * GetStockSubjectPageList branch of onResponse.
     */
    private void getData() {
        OkHttpUtil.postJson("http://trade.example/Index.asmx/GetStockSubjectPageList", DesUtil.encrypt(gson.toJson(new GetStockSubjectPageList(userId, "1", pageSize + "", page + ""))), this);
    }

    /**
     * The whole trade form is the list's header view, so it scrolls with the recommended rows and
     * is kept when the row data is replaced.
     */
    private void initRecycler() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_buy, null);
        initView(headView);
        rvSeller.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAdapter = new HomeRVAdapter(getActivity());
        recyclerViewAdapter.addHeaderView(headView);
        rvSeller.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        rvSeller.addItemDecoration(new DividerGridItem(getContext()));
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");

        // Popup list settings: a FullyLinearLayoutManager with nested scrolling turned off.
        rvSearchStock.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rvSearchStock.setNestedScrollingEnabled(false);
        SSRVAdapter = new SearchStockRVAdapter(getContext());
        rvSearchStock.setAdapter(SSRVAdapter);
        rvSearchStock.addItemDecoration(new DividerGridItem(getActivity()));
        SSRVAdapter.setEmptyView(R.layout.empty_tips);
        SSRVAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无相关数据");
        // A tap copies the chosen row into both selection field sets, shows its latest price and
        // closes the popup. It then opens a loading dialog that dismissLoading closes when the
        // order-book reply arrives.
        SSRVAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                StockSubjectId = mList.get(position).getStocksubjectid();
                StockName = mList.get(position).getStockname();
                StockCode = mList.get(position).getCode();
                BuyFragment.this.stocksubjectid = StockSubjectId;
                BuyFragment.this.stockName = StockName;
                BuyFragment.this.code = StockCode;
                String content = StockName + " " + StockCode;
                tvCurrentPrice.setText("当前价：" + mList.get(position).getLatestprice());
                etStock.setHint(content);
                etStock.setText(content);
                etStock.setSelection(content.length());
                customPopupWindow.dismiss();
                loadingDialog = LoadingDialog.newInstance("加载中...");
                loadingDialog.show(getActivity().getFragmentManager());
                OkHttpUtil.postJson("http://trade.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson((new GetBuyTop5SellTop5(mList.get(position).getStocksubjectid())))), BuyFragment.this);
            }
        });
        // The isShowPopu flag skips exactly one text change: setEtData sets it false, and the next
        // change only flips it back to true without searching, so filling the field from code
        // opens no popup.
        etStock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (!isShowPopu) {
                    isShowPopu = true;
                } else {
                    // Fewer than two characters closes the popup instead of searching, e.g. "6"
                    // closes it and "60" searches.
                    if (TextUtils.isEmpty(text) || text.toString().length() < 2) {
                        customPopupWindow.dismiss();
                    } else {
                        // Search by keyword, asking for page 1 with 20 rows.
                        String jsonString = gson.toJson(new GetStockSubjectPageList(userId, "1", "20", "1", text.toString().trim()));
                        LogeUtil.e("loge", "股票搜索请求：" + jsonString);
                        // An inline listener keeps search replies out of onResponse, so they never
                        // touch the recommendation list or its paging counters.
                        OkHttpUtil.postJson("http://trade.example/Index.asmx/GetStockSubjectPageList", DesUtil.encrypt(jsonString), new OkHttpUtil.OnDataListener() {
                            @Override
                            public void onResponse(String url, String json) {
                                if (!TextUtils.isEmpty(json)) {
                                    dismissLoading();
                                    String decrypt = DesUtil.decrypt(json);
                                    if ("http://trade.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
                                        LogeUtil.e("loge", "搜索股票：" + decrypt);
                                        StockSubjectPageListEntity sse = gson.fromJson(decrypt, StockSubjectPageListEntity.class);
                                        // Any non-200 code just hides the popup and leaves mList
                                        // as it was.
                                        if (sse.getCode() == 200) {
                                            if (mList == null) {
                                                mList = new ArrayList<StockSubjectPageListEntity.DataEntity.RowsEntity>();
                                            } else {
                                                mList.clear();
                                            }
                                            // Only a non-empty result shows the popup; an empty
                                            // one still passes the now-cleared mList so the
                                            // adapter can show its empty tips.
                                            if (sse.getData().getRows().size() > 0) {
                                                mList.addAll(sse.getData().getRows());
                                                SSRVAdapter.setData(mList);
                                                etStock.setFocusable(true);
                                                etStock.setFocusableInTouchMode(true);
                                                // Anchored below etStock and shifted left by the
                                                // field width plus 100dp, and down by 2.
                                                customPopupWindow.showAsLaction(etStock, Gravity.BOTTOM, -(PhoneUtil.getWidgetWidth(etStock) + PhoneUtil.dp2px(getContext(), 100)), 2);
                                            } else {
                                                SSRVAdapter.setData(mList);
                                            }
                                        } else {
                                            customPopupWindow.dismiss();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String url, String error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Looks up every header widget and routes all clickable ones to onClick; must run before any
     * code touches these fields.
     */
    private void initView(View headView) {
        etSellerPrice = (EditText) headView.findViewById(R.id.tv_buy_in_price);
        etSellerNum = (EditText) headView.findViewById(R.id.tv_buy_in_num);
        tvCanBuy = (TextView) headView.findViewById(R.id.tv_can_buy);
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
        etStock = (EditText) headView.findViewById(R.id.et_stock);
        ivPriceMinus = (ImageView) headView.findViewById(R.id.iv_buy_in_price_Minus);
        ivPricePlus = (ImageView) headView.findViewById(R.id.iv_buy_in_price_Plus);
        ivNumMinus = (ImageView) headView.findViewById(R.id.iv_buy_in__num_Minus);
        ivNumPlus = (ImageView) headView.findViewById(R.id.iv_buy_in_num_Plus);
        tvAllPosition = (TextView) headView.findViewById(R.id.tv_all_positions);
        tvHalfWarehouse = (TextView) headView.findViewById(R.id.tv_half_warehouse);
        tvThirdOneWareHouse = (TextView) headView.findViewById(R.id.tv_third_one_warehouse);
        tvFourOneWarehouse = (TextView) headView.findViewById(R.id.tv_four_one_warehouse);
        tvWithdrawSubmit = (TextView) headView.findViewById(R.id.tv_withdraw_submit);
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

        etSellerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                PhoneUtil.isEditError2(text.toString(), etSellerPrice);
                // An empty field and a lone "." are skipped before Double.valueOf is called, and a
                // zero or negative price is excluded, so calulate never divides by zero.
                if (!TextUtils.isEmpty(text.toString()) && !".".equals(text.toString()) && Double.valueOf(text.toString()) > 0) {
                    // shareBalance is recomputed only when a balance string exists; otherwise the
                    // previous value is shown.
                    if (!TextUtils.isEmpty(userInfo.getBalanceAccount())) {
                        shareBalance = calulate(Double.parseDouble(userInfo.getBalanceAccount()), Double.valueOf(text.toString()));
                    }
                    // If a quantity is present and a position button was used, the quantity
                    // follows the new price. Example: balance 1000 and price 2.5 give shareBalance
                    // 400; with devidends 2 the quantity becomes 200, and with devidends 1 it
                    // becomes all 400.
                    if (!TextUtils.isEmpty(etSellerNum.getText().toString())&&devidends>0){
                            etSellerNum.setText(""+CalulateWarehouse(devidends));
                    }
                    tvCanBuy.setText("可买:" + shareBalance + "股");
                } else {
                    tvCanBuy.setText("可买:" + 0 + "股");
                    etSellerNum.setText("");
                    etSellerNum.setHint("买入量");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSellerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replies with empty bodies are ignored. Otherwise the body is decrypted and the request URL
     * picks which entity to parse and which part of the screen to update.
     */
    @Override
    public void onResponse(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            // The server message is toasted in both outcomes. On success, clearing the price also
            // triggers the price watcher's reset branch before the list and order book are
            // reloaded.
            if ("http://trade.example/Index.asmx/InsertUserBuy".equals(url)) {
                InsertUserBuyEntity isue = new Gson().fromJson(decrypt, InsertUserBuyEntity.class);
                if (isue.getCode() == 200) {
                    ToastUtil.initToast(getActivity(), isue.getMessage());
                    etSellerPrice.setText("");
                    etSellerNum.setText("");
                    tvCanBuy.setText("可买:0股");
                    reflashLoad();
                } else {
                    ToastUtil.initToast(getActivity(), isue.getMessage());
                }
            } else if ("http://trade.example/Index.asmx/GetBuyTop5SellTop5".equals(url)) {
                dismissLoading();
                GetBuyTop5SellTop5Entity Top5 = new Gson().fromJson(decrypt, GetBuyTop5SellTop5Entity.class);
                if (Top5.getCode() == 200) {
                    dataBean = Top5.getData();
                    updateData(Top5.getData());
                } else {
                    ToastUtil.initToast(getActivity(), Top5.getMessage());
                }
            } else if ("http://trade.example/Index.asmx/GetUserHold".equals(url)) {
                dismissLoading();
                GetUserHoldEntity userHold = new Gson().fromJson(decrypt, GetUserHoldEntity.class);
                if (userHold.getCode() == 200) {
                    dataList.clear();
                    dataList.add(userHold.getData());
                    adapter.setData(dataList);
                } else {
                    ToastUtil.initToast(getContext(), userHold.getMessage());
                }
            } else if ("http://trade.example/Index.asmx/GetPlatformInfo".equals(url)) {
                dismissLoading();
                LogeUtil.e("GetPlatformInfo", decrypt);
                GetPlatformInfoEntity getPlatformInfoEntity = gson.fromJson(decrypt, GetPlatformInfoEntity.class);
                if (getPlatformInfoEntity.getCode() == 200) {
                    etSellerPrice.setText(getPlatformInfoEntity.getData().getLatestPrice() + "");
                } else {
                    ToastUtil.initToast(getContext(), getPlatformInfoEntity.getMessage());
                }
            } else if ("http://trade.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
                LogeUtil.e("买入推荐列表: " + decrypt);
                StockSubjectPageListEntity news = gson.fromJson(decrypt, StockSubjectPageListEntity.class);
                if (page == 1 && nextPage == 1) {
                    if (RecommandStockList == null) {
                        RecommandStockList = new ArrayList<StockSubjectPageListEntity.DataEntity.RowsEntity>();
                    } else {
                        RecommandStockList.clear();
                    }
                }
                // Only a first-page reply stops the loading dialog and the pull-to-refresh
                // spinner.
                if (page == 1) {
                    dismissLoading();
                }
                // The type-1 marker is removed before new rows are appended, so it only ever sits
                // at the end of the list.
                removeLastItem();
                if (200 == news.getCode()) {
                    RecommandStockList.addAll(news.getData().getRows());
                    if (RecommandStockList.size() > 0) {
                        if (news.getData().getRows().size() >= pageSize) {
                            RecommandStockList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(1));
                            nextPage = page + 1;
                        } else {
                            addBaseLine();
                        }
                    }
                } else {
                    addBaseLine();
                }
                setAdapterData();
            }
        }
    }

    /**
     * The first page never gets a bottom line, so a short single page shows only its rows or the
     * empty view.
     */
    private void addBaseLine() {
        if (page != 1) {
            RecommandStockList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(2));
        }
    }

    /**
     * Removes the last row only when it is the type-1 marker; a type-2 bottom line is left in
     * place.
     */
    private void removeLastItem() {
        if (RecommandStockList.size() > 0 && RecommandStockList.get(RecommandStockList.size() - 1).getType() == 1) {
            RecommandStockList.remove(RecommandStockList.size() - 1);
        }
    }

    private void setAdapterData() {
        recyclerViewAdapter.setData(RecommandStockList);
    }

    /**
     * Level 1 is the best bid and ask. The _n getters go to quantity views and the _m getters to
     * price views, both shown as the server sent them.
     */
    private void updateData(GetBuyTop5SellTop5Entity.DataBean top5) {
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
     * Null-safe for both the dialog and the layout; called by every reply path, so it must
     * tolerate there being nothing to dismiss.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * getActivity() is checked so no toast is made after the fragment is detached.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        if (getActivity() != null) {
            ToastUtil.initToast(getActivity(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Prices below 0.01 become "0" and others step down by 0.01, e.g. "0.005" becomes "0"
            // and "3.10" becomes "3.09". Setting "0" makes the price watcher clear the quantity.
            case R.id.iv_buy_in_price_Minus:
                if (!TextUtils.isEmpty(etSellerPrice.getText().toString()) && !".".equals(etSellerPrice.getText().toString())) {
                    if (Double.valueOf(etSellerPrice.getText().toString()) < 0.01) {
                        etSellerPrice.setText("0");
                    } else {
                        etSellerPrice.setText(new BigDecimal(etSellerPrice.getText().toString()).subtract(vaule_add) + "");
                    }
                }
                // Keeps the cursor at the end after the programmatic change.
                etSellerPrice.setSelection(etSellerPrice.getText().length());
                break;
            case R.id.iv_buy_in_price_Plus:
                if (!TextUtils.isEmpty(etSellerPrice.getText().toString()) && !".".equals(etSellerPrice.getText().toString())) {
                    etSellerPrice.setText(new BigDecimal(etSellerPrice.getText().toString()).add(vaule_add) + "");
                }
                etSellerPrice.setSelection(etSellerPrice.getText().length());
                break;
            // Steps in lots of 100: "250" becomes "150", and "80" becomes "0".
            case R.id.iv_buy_in__num_Minus:
                if (!TextUtils.isEmpty(etSellerNum.getText().toString())) {
                    if (Integer.parseInt(etSellerNum.getText().toString()) < 100) {
                        etSellerNum.setText("0");
                    } else {
                        etSellerNum.setText((Integer.parseInt(etSellerNum.getText().toString()) - 100) + "");
                    }
                }
                etSellerNum.setSelection(etSellerNum.getText().length());
                break;
            // An empty quantity starts at 100; otherwise 100 is added.
            case R.id.iv_buy_in_num_Plus:
                if (TextUtils.isEmpty(etSellerNum.getText().toString())) {
                    etSellerNum.setText(100+"");
                } else {
                    etSellerNum.setText((Integer.parseInt(etSellerNum.getText().toString()) + 100) + "");
                }
                etSellerNum.setSelection(etSellerNum.getText().length());
                break;
            // Each of the ten level rows copies its price into the form and clears the quantity,
            // so the amount is chosen again at the new price.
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
            // The position buttons store their choice in devidends so that the price watcher can
            // recompute it later. Integer division applies: with shareBalance 400, half gives 200,
            // a third gives 133 and a quarter gives 100.
            case R.id.tv_all_positions:
                devidends=1;
                etSellerNum.setText("" + shareBalance);
                break;
            case R.id.tv_half_warehouse:
                devidends=2;
                etSellerNum.setText("" + CalulateWarehouse(2));
                break;
            case R.id.tv_third_one_warehouse:
                devidends=3;
                etSellerNum.setText("" + CalulateWarehouse(3));
                break;
            case R.id.tv_four_one_warehouse:
                devidends=4;
                etSellerNum.setText("" + CalulateWarehouse(4));
                break;
            // Trading hours are checked first. Only a 200 reply goes on to check stock, price and
            // quantity in that order before the confirmation dialog.
            case R.id.tv_withdraw_submit:
                OkHttpUtil.postJson("http://trade.example/Index.asmx/IsOpenTime", "1", new OkHttpUtil.OnDataListener() {
                    @Override
                    public void onResponse(String url, String json) {
                        if (!TextUtils.isEmpty(json)) {
                            String decrypt = DesUtil.decrypt(json);
                            Log.e("IsOpenTime", "onResponse: " + decrypt);
                            SingleWordEntity singleWordEntity = gson.fromJson(decrypt, SingleWordEntity.class);
                            if (singleWordEntity.getCode() == 200) {
                                if (TextUtils.isEmpty(StockSubjectId)) {
                                    PromptBox("请输入正确的代码或名称", true);
                                } else if (TextUtils.isEmpty(etSellerPrice.getText().toString())) {
                                    PromptBox("请输入你买入价", true);
                                }else if (TextUtils.isEmpty(etSellerNum.getText().toString())){
                                    PromptBox("请输入你买入量", true);
                                }else {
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

                    }
                });
                break;
        }
    }

    /**
     * Neither button's handler does anything, so the dialog only informs the user.
     */
    private void PromptBox(String prompt, boolean bool) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(prompt, "取消", "确定", bool);
        confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirmDialog://确定
                        break;
                    case R.id.btn_cancelDialog://取消
                        break;
                }
            }
        });
        confirmDialog.show(getActivity().getFragmentManager());
    }

    /**
     * Rounds down to whole shares. Example: balance 1000 at price 3 gives 333.33, which becomes
     * 333. The caller guarantees price > 0.
     */
    private int calulate(double balance, double price) {
        double scale = balance / price;
        int odds = (int) Math.floor(scale);
        return odds;
    }

    /**
     * Integer division of shareBalance, also stored in Warehouse; house 1 returns shareBalance
     * itself.
     */
    private int CalulateWarehouse(int house) {
        Warehouse = shareBalance / house;
        return Warehouse;
    }

    /**
     * Uses StockSubjectId as it is when the call is made. The reply arrives in the InsertUserBuy
     * branch of onResponse.
     */
    private void RequestBuy(String price, String num, String password) {
        String jsonStr = gson.toJson(new InsertUserBuy(userId, StockSubjectId, price, num, password));
        Log.e("loge", userInfo.getBalanceAccount() + "---------");
        OkHttpUtil.postJson("http://trade.example/Index.asmx/InsertUserBuy", DesUtil.encrypt(jsonStr), this);
    }

    /**
     * What is submitted is the price and quantity the dialog attaches to its confirm button's
     * tags, not a fresh read of the form fields.
     */
    private void SubmitBox(String stockCode, String stockPrice, String stockNum) {
        TransactionDialog transactionDialog = TransactionDialog.newInstance(stockCode, stockPrice, stockNum);
        transactionDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure_btn:
                        buyPrice = (String) v.getTag(R.id.tag_relation);
                        buyNum = (String) v.getTag(R.id.tag_relation2);
                        inputPassword();
                        break;
                    case R.id.tv_cancel_btn:
                        break;
                }
            }
        });
        transactionDialog.show(getActivity().getFragmentManager());
    }

    /**
     * User info is read again here rather than taken from the cached field. Without a stored
     * withdraw password, the setup screen opens and no order is sent.
     */
    private void inputPassword() {//弹出验证密码框
        UserInfoEntity.DataEntity userInfo = PhoneUtil.getUserInfo(getContext());
        if (TextUtils.isEmpty(userInfo.getWithdrawPassword())) {
            startActivity(new Intent(getContext(), PasswordWithdrawActivity.class).putExtra("type", "设置"));
        } else {
            InputDialog inputDialog = InputDialog.newInstance("输入支付密码");
            inputDialog.setOnItemClickListener(this);
            inputDialog.show(getActivity().getFragmentManager());
        }
    }

    /**
     * Listener for InputDialog. The btn_versionUpdate id only stops loading; any other view
     * carries the password in its tag, and an empty tag sends nothing.
     */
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
     * Must be set before a detail screen returns with request code 123, since onActivityResult
     * calls it without a null check.
     */
    public void setActivity(HomeFragment.K_detical k_detical) {
        this.k_detical = k_detical;
    }

    /**
     * Code 123 is the request made in the list-item onItemClick; its extras are forwarded to
     * k_detical. Any other OK result reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                String stockName = data.getStringExtra("StockName");
                String stocksubjectid = data.getStringExtra("stocksubjectid");
                String code = data.getStringExtra("code");
                String price = data.getStringExtra("price");
                int type = data.getIntExtra("type", 0);
                String danwei = data.getStringExtra("danwei");
                int kemai = data.getIntExtra("kemai", 0);
                k_detical.setNameAndId(stockName, stocksubjectid, code, price, type, danwei, kemai);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Opens the detail screen for the tapped recommendation with request code 123, so the result
     * returns to onActivityResult.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getContext(), GuPiaoDeticalActivity.class);
        intent.putExtra("stocksubjectid", RecommandStockList.get(position).getStocksubjectid());
        intent.putExtra("title", RecommandStockList.get(position).getStockname());
        intent.putExtra("danwei", RecommandStockList.get(position).getAuctionunit());
        intent.putExtra("kemai", 0);
        startActivityForResult(intent, 123);
    }

    /**
     * Fetches more only when the last reply set nextPage to page + 1. After page++, nextPage
     * equals page, so repeated callbacks are ignored until the next full page arrives.
     */
    @Override
    public void onCallback() {
        if (nextPage == page + 1) {
            page++;
            getData();
        }
    }

    /**
     * Clears the search text only while the popup is showing, then closes the popup either way.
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
     * When false, the next etStock text change is taken as programmatic and triggers no search.
     */
    private boolean isShowPopu = true;

    /**
     * Stores the selection in both field sets. A null etSellerNum means the views are not built
     * yet; in that case init replays the selection from price.
     */
    public void setEtData(String stockName, String stocksubjectid, String code, String price) {
        this.stockName = stockName;
        this.stocksubjectid = stocksubjectid;
        StockSubjectId = stocksubjectid;
        this.code = code;
        StockCode = code;
        this.price = price;
        isShowPopu = false;
        if (etSellerNum != null) {
            etStock.setText(stockName + code);
            tvCurrentPrice.setText("当前价：" + price);
            OkHttpUtil.postJson("http://trade.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(new GetBuyTop5SellTop5(stocksubjectid))), this);
        }
    }
}
