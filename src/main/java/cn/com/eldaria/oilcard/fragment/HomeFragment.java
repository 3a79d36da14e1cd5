/*
 * Shows a paged, pull-to-refresh list of stock subjects from a remote service, and also fetches
 * and caches the current user's info. loadData resets paging and posts two encrypted JSON
 * requests, and onResponse tells the replies apart by URL. A list reply is decrypted and its rows
 * appended, then a trailing marker row is added (built with 1 for loading more, 2 for no more
 * data) before the list goes to the adapter. Scrolling to the last row while nextPage is ahead of
 * page requests the next page. Tapping a normal row opens a detail screen, and its result goes to
 * the K_detical callback.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.GuPiaoDeticalActivity;
import cn.com.eldaria.oilcard.adapter.HomeRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.StockSubjectPageListEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    private Gson gson = new GsonBuilder().create();
    private HomeRVAdapter recyclerViewAdapter;
    private String userId;
    private LoadingDialog loadingDialog;
    /**
     * page is the page last requested; nextPage moves one past it only when a full page arrives,
     * so nextPage > page is what lets the scroll listener load more.
     */
    private int page, nextPage;
    /**
     * Sent to the service as a string and also used to judge whether another page may exist.
     */
    private static int pageSize = 20;
    private List<StockSubjectPageListEntity.DataEntity.RowsEntity> dataList;
    private UserInfoEntity.DataEntity info;


    /**
     * Receives the detail screen's result in onActivityResult; it must be set through setActivity
     * before a result comes back.
     */
    private K_detical k_detical;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View v) {
        userId = PreferencesUtil.getUserId(getActivity());
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // Shown once at init and closed by dismissLoading when the user-info reply, the first list
        // page or any failure arrives.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());



    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAdapter = new HomeRVAdapter(getActivity());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new DividerGridItem(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // Example: page 1 returns 20 rows, so the list holds 20 rows plus the marker and
                // nextPage is 2; once index 20 is visible, page becomes 2 and stays equal to
                // nextPage, so further scrolling sends nothing until the reply raises nextPage
                // again.
                if (dataList != null && dataList.size() > 0 && nextPage > page
                        && lm.findLastVisibleItemPosition() >= dataList.size() - 1) {
                    page = nextPage;
                    getData();
                }
            }
        });
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips,"暂无资讯");
    }

    public void setActivity(K_detical k_detical) {
        this.k_detical = k_detical;
    }

    @Override
    protected void loadData() {
        // Both set to 1 so the next list reply is treated as a fresh load and clears the old rows,
        // which is also how a pull-to-refresh starts over.
        page = 1;
        nextPage = 1;
        getData();
        // The user-info request runs in parallel with the list request, and its reply may arrive
        // in either order.
        OkHttpUtil.postJson("http://service.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId",userId))), this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The parameters are serialized by Gson and encrypted by DesUtil, with page size and page
        // number sent as strings.
        OkHttpUtil.postJson("http://service.example/Index.asmx/GetStockSubjectPageList", DesUtil.encrypt(gson.toJson(new GetStockSubjectPageList(userId,"default", pageSize+"", page+""))), this);
    }


    @Override
    public void onResponse(String url, String json) {
        if(!TextUtils.isEmpty(json)) {
                String decrypt = DesUtil.decrypt(json);
                if ("http://service.example/Index.asmx/GetEntityUser".equals(url)) {
                    UserInfoEntity mine = gson.fromJson(decrypt, UserInfoEntity.class);
                    dismissLoading();
                    LogeUtil.e("个人信息:" + decrypt);
                    if (mine.getCode() == 200) {
                        // The decrypted user info is re-encrypted with a separate key before being
                        // stored in preferences.
                        PreferencesUtil.saveUserInfo(getActivity(), DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
                        info = mine.getData();
                    }
                } else if ("http://service.example/Index.asmx/GetStockSubjectPageList".equals(url)) {
                    LogeUtil.e("首页列表: " + decrypt);
                    StockSubjectPageListEntity news = gson.fromJson(decrypt, StockSubjectPageListEntity.class);

                    if (page == 1 && nextPage == 1) {
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        } else {
                            dataList.clear();
                        }
                    }

                    if (page == 1) dismissLoading();
                    // Dropping the old loading-more row before appending keeps a marker only ever
                    // at the end of the list.
                    removeLastItem();

                    if (200 == news.getCode()) {
                        dataList.addAll(news.getData().getRows());
                        // Example: page 2 returns 7 rows, giving 27, which is not a multiple of
                        // 20, so no marker is added and nextPage stays 2, ending paging. A first
                        // page with 0 rows gives 0 % 20 == 0 but 0 < 20, so addBaseLine runs and
                        // adds nothing, leaving the list empty.
                        if (dataList.size() % pageSize == 0) {
                            if (dataList.size() >= pageSize) {
                                dataList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(1));
                                nextPage = page + 1;
                            } else {
                                addBaseLine();
                            }
                        }
                    } else {
                        // On a non-200 code no rows are added, and only pages after the first get
                        // the no-more row.
                        addBaseLine();
                    }

                    setAdapterData();
                }
            }
    }

    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onFailure(String url, String error) {
        LogeUtil.e("请求失败: " + error);
        dismissLoading();
    }

    /**
     * 添加 没有更多 数据的底线
     */
    private void addBaseLine() {
        // The first page never gets the no-more row, so an empty first load shows the adapter's
        // empty view instead.
        if (page != 1) dataList.add(new StockSubjectPageListEntity.DataEntity.RowsEntity(2));
    }

    /**
     * 删除 加载更多 的布局
     */
    private void removeLastItem() {
        // The size check keeps an empty list from being indexed at -1.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void setAdapterData() {
        recyclerViewAdapter.setData(dataList);
    }


    @Override
    public void onItemClick(View v, int position) {
        // Only rows of type 0 open the detail screen; taps on the marker rows do nothing.
        if (dataList.size() > 0 && dataList.get(position).getType() == 0) {
            Intent intent = new Intent(getContext(), GuPiaoDeticalActivity.class);
            intent.putExtra("stocksubjectid", dataList.get(position).getStocksubjectid() );
            intent.putExtra("title",dataList.get(position).getStockname());
            intent.putExtra("danwei",dataList.get(position).getAuctionunit());
            intent.putExtra("kemai",0);
            // Request code 123 is the one onActivityResult handles.
            startActivityForResult(intent, 123);
        }

    }

    @Override
    public void onRefresh() {
        // A refresh reloads both the list and the user info.
        loadData();
    }


    public interface K_detical {
        void setNameAndId(String name, String stocksubjectid, String code, String price, int type, String danwei,int kemai);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123:
                    String name = data.getStringExtra("StockName");
                    String stocksubjectid = data.getStringExtra("stocksubjectid");
                    String code = data.getStringExtra("code");
                    String price = data.getStringExtra("price");
                    String danwei = data.getStringExtra("danwei");
                    int kemai = data.getIntExtra("kemai",0);
                    int type = data.getIntExtra("type",0);
                    // Every extra is read with a default for the ints, and all of them are passed
                    // straight to the callback.
                    k_detical.setNameAndId(name, stocksubjectid, code, price,type,danwei,kemai);


                    break;
                default:
                    break;
            }
        }
    }
}
