/*
 * Runs a paged goods search: the key comes from the starting intent or the toolbar box, each page
 * request is sent as Gson JSON encrypted with DesUtil, and each decrypted reply is added to the
 * list shown by RemmandGoodsRVAdapter. page is the page being requested, and nextPage is set only
 * when a full page came back. onCallback, the OnAdapterCallbackListener hook given to the adapter,
 * moves page forward only when the two agree, so pages load one at a time. Refresh, a new search
 * and a returned search result all go through loadData, which starts again at page 1.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.RemmandGoodsRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品详情界面
 */
public class StoreSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener, OnAdapterCallbackListener {

    @BindView(R.id.toolbar_search)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_textRight)
    public TextView toolbarTextRight;
    @BindView(R.id.toolbar_searchBox)
    public EditText etSearchGoods;

    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar_searchBack)
    public ImageButton toolbarBack;

    /**
     * Read in init and sent with every page request; isLogin overwrites it from PreferencesUtil.
     */
    private String userId;
    /**
     * 搜索内容
     */
    private String searchKey;
    /**
     * 跳转类型
     */
    private String searchType;
    /**
     * 历史搜索内容
     */
    private List<String> searchList;
    private ArrayAdapter<String> autoAdapter;
    private LoadingDialog loadingDialog;
    /**
     * 每页条数
     */
    private final int pageSize = 10;
    /**
     * 需要加载的页
     */
    private int page;
    /**
     * 下一页
     */
    private int nextPage;
    private RemmandGoodsRVAdapter recyclerViewAdapter;
    private List<GoodsEntity.DataEntity.RowsEntity> dataList;
    private Gson gson = new GsonBuilder().create();
    int sidxItem = 0;
    int sordItem = 0;


    @Override
    protected int getViewResId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init() {
        userId = SharedPreferencesUtil.getUserId(this);
        Intent intent = getIntent();
        searchKey = intent.getStringExtra("searchKey");
        searchType = intent.getStringExtra("searchType");
        // A missing or empty key becomes "default" and is sent as the search key; a real key is
        // also shown in the search box.
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = "default";
        } else {
            etSearchGoods.setText(searchKey);
        }
        if (TextUtils.isEmpty(searchType)) {
            searchType = "default";
        }
        searchList = new ArrayList<>();
        autoAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, searchList);
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

    }

    private void upSearchList() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice and implements OnAdapterCallbackListener, so the adapter
        // can call onCallback to ask for the next page.
        recyclerViewAdapter = new RemmandGoodsRVAdapter(this, this);
        recyclerViewAdapter.setOnItemClickListener(this);
        // Shown with its tip text when the adapter has no rows.
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无商品数据");
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void loadData() {
        // Resetting to page 1 makes onResponse clear the list, so the reply replaces the old
        // results instead of adding to them.
        page = 1;
        loadingDialog = LoadingDialog.newInstance("搜索中...");
        loadingDialog.show(getFragmentManager());
        getData();

    }

    private void getData() {
        // Page size and page number go out as strings, e.g. page 2 sends "10" and "2"; the second
        // argument is always the literal "default".
        String json = gson.toJson(new GetStockSubjectPageList(userId, "default", pageSize + "", page + "", searchKey));
        LogeUtil.e("json--------" + json);
        OkHttpUtil.postJson("http://card.oilshop.example/Index.asmx/GetStockSubjectPageList", DesUtil.encrypt(json), this);
    }

    @Override
    public void onResponse(String url, String json) {
        // An empty body is dropped without touching the list or the loading indicators.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            if ("http://card.oilshop.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
                dismissLoading();
                LogeUtil.e("获取商品列表" + decrypt);
                GoodsEntity store = gson.fromJson(decrypt, GoodsEntity.class);
                // Only page 1 starts a fresh list; later pages add to the rows already loaded.
                if (page == 1) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }
                // The load-more row from the previous page is taken off first, so new rows follow
                // the real goods and any new footer ends up last.
                removeLoadingItem();
                if (store.getCode() == 200) {
                    dataList.addAll(store.getData().getRows());
                    // A full page means there may be more: 10 rows add a load-more row and set
                    // nextPage to page + 1, while 7 rows or 0 rows end the list; 20 rows would
                    // also count as full.
                    if (store.getData().getRows().size() > 0 && store.getData().getRows().size() % pageSize == 0) {
                        // 类型 1：加载更多
                        dataList.add(new GoodsEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    } else {
                        addBaseLine();
                    }
                } else {
                    // A non-200 code ends paging the same way a short page does.
                    addBaseLine();
                }
                recyclerViewAdapter.setData(dataList);
            }
        }
    }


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
        // A failed later page is rolled back. If page 2 fails, page returns to 1 while nextPage
        // stays 2, so the next onCallback asks for page 2 again.
        if (page > 1) {
            page--;
        }
        ToastUtil.initToast(this, "搜索失败，请稍后重试");
    }

    private void removeLoadingItem() {
        // Only a trailing type-1 row is removed; real goods rows and the bottom line stay.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void addBaseLine() {
        // Page 1 never gets a bottom line, so a short first result shows only its rows, or the
        // empty view if there are none.
        if (page != 1) {
            // 类型 2：底线
            dataList.add(new GoodsEntity.DataEntity.RowsEntity(2));
        }
    }

    @Override
    public synchronized void onCallback() {
        // After page++ the two values are equal, so further callbacks are ignored until a reply
        // sets a new nextPage. Example: page 2 and nextPage 3 lead to a request for page 3, then
        // repeat calls do nothing until nextPage becomes 4.
        if (nextPage == page + 1) {
            page++;
            getData();
        }
    }

    @OnClick({R.id.toolbar_searchBack, R.id.toolbar_textRight})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_searchBack:
                onBackPressed();
                break;
            case R.id.toolbar_textRight:
                goSearch(etSearchGoods.getText().toString());
                break;
        }
    }

    private void goSearch(String key) {
        // Input that is empty or only whitespace is rejected with a toast, and the current results
        // stay as they are.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
            ToastUtil.initToast(this, "搜索内容不能为空");
            return;
        }
        PhoneUtil.hideKeyboard(etSearchGoods);
        upSearchList();
        autoAdapter.notifyDataSetChanged();
        // The new key is stored before loadData so the page-1 request already uses it.
        searchKey = key;
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemClick(View v, int position) {
        ShopInfoActivity2.intentMe(this, dataList.get(position).getStocksubjectid());
    }

    @OnEditorAction(R.id.toolbar_searchBox)
    public boolean onEditAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Fires on the keyboard's search action or on any Enter key event; && binds tighter than
        // ||. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            goSearch(etSearchGoods.getText().toString());
            handle = true;
        }
        return handle;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0 fills the box from its "searchDate" extra;
        // it still goes through goSearch's empty check.
        if (resultCode == RESULT_OK && requestCode == 0) {
            etSearchGoods.setText(data.getStringExtra("searchDate"));
            goSearch(etSearchGoods.getText().toString());
        }
    }

    /**
     * Reads the id again from PreferencesUtil, replacing the field later requests send; the id
     * "default" counts as not logged in.
     */
    public boolean isLogin() {
        userId = PreferencesUtil.getUserId(this);
        return !"default".equals(userId);
    }

}
