/*
 * Shows one goods tab as a paged product list with pull-to-refresh. The list is filtered by stock
 * type, two label filters and a recommend value, and supports favourite toggling and opening a
 * product's details. Instance packs the tab index, a JSON filter catalogue and the recommend value
 * into the arguments. init reads them, and for any tab but 0 it adds a header holding two
 * horizontal rows of label chips. Each filter change, refresh or successful favourite call
 * restarts at page 1 through getDataList. onResponse turns the reply into rows plus a loading
 * marker (type 1) or an end row (type 2), and onCallback then fetches the following page.
 */
package cn.com.eldaria.oilcard.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.Label1vpAdapter;
import cn.com.eldaria.oilcard.adapter.Label2vpAdapter;
import cn.com.eldaria.oilcard.adapter.RemmandGoodsRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.GridDividerItemDecoration;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.AddCollect;
import cn.com.eldaria.oilcard.model.GetStockSubjectPageList;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.StockTypeListEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShopChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OkHttpUtil.OnDataListener, AbsRecyclerViewAdapter.OnItemClickListener,OnAdapterCallbackListener{

    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private RemmandGoodsRVAdapter recyclerViewAdapter;
    private LoadingDialog loadingDialog;
    private String userId;
    /**
     * This field is static, so every instance shares it. It is both the size sent in the request
     * and the divisor in the full-page test.
     */
    private static int pageSize = 20;
    /**
     * Type 0 rows are real goods, type 1 is the loading marker and type 2 is the end row.
     */
    private List<GoodsEntity.DataEntity.RowsEntity> dataList;
    /**
     * page is the page last requested. nextPage becomes page + 1 only after a full page, and
     * equals page when a fresh load starts.
     */
    private int page, nextPage;
    private UserInfoEntity.DataEntity info;
    /**
     * Each filter stays "default" until a tab or label selection replaces it, and that literal is
     * what the request sends for an unset filter.
     */
    String StockType = "default";
    String Label1 = "default";
    String Label2 = "default";
    int item;

    List<StockTypeListEntity.DataEntiity.Reault1Entiity> label1List;
    List<StockTypeListEntity.DataEntiity.Reault2Entiity> label2List;
    Label1vpAdapter rvLabel1vpAdapter;
    Label2vpAdapter rvLabel2vpAdapter;
    RecyclerView rvLabel1;
    RecyclerView rvLabel2;
    /**
     * These hold the index of the selected chip in each label row, with -1 meaning none is
     * selected.
     */
    int Label1Num = 0;
    int Label2Num = 0;
    private int selected1;
    /**
     * The argument keys must match those read in init, including the spelling "isRecommned".
     */
    public  static ShopChildFragment Instance( int type, String json, String Recommend) {
        ShopChildFragment fragment = new ShopChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("json", json);
        bundle.putString("isRecommned",Recommend);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getViewResId() {
        return R.layout.fragment_shop_child;
    }

    @Override
    protected void init(View v) {
        userId = PreferencesUtil.getUserId(getActivity());
        // A missing tab argument falls back to 0, the unfiltered tab.
        item = getArguments().getInt("type", 0);
        // Bundle.getString returns null when the key is absent, and that null would then replace
        // "default".
        IsRecommend=getArguments().getString("isRecommned");
        // The catalogue is parsed for every tab, but only tabs other than 0 read it.
        StockTypeListEntity dataPicker = gson.fromJson(getArguments().getString("json"),StockTypeListEntity.class);
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        if (item == 0) {
            StockType = "default";
            Label1 = "default";
            Label2 = "default";
        } else {
            // The tab index is offset by one because tab 0 is unfiltered; for example, item 3
            // reads getReault3().get(2).
            StockType = dataPicker.getData().getReault3().get(item-1).getItemDetailId();
            Label1 = "default";
            Label2 = "default";
            // Starting at -1 leaves every chip unselected until the user taps one.
            Label1Num=-1;
            Label2Num=-1;

            // The header and both label lists exist only on this branch, so setSelected and the
            // chip clicks require item != 0.
            View llHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_shop_list, null, false);
            findWidget(llHead);
            recyclerViewAdapter.addHeaderView(llHead);
            label1List = new ArrayList<>();
            label2List = new ArrayList<>();
            label1List.addAll(dataPicker.getData().getReault1());
            label2List.addAll(dataPicker.getData().getReault2());
            // The chip adapters get these same lists, so flags set by setSelected show up after
            // notifyDataSetChanged.
            rvLabel1vpAdapter.setData(label1List);
            rvLabel2vpAdapter.setData(label2List);
        }
    }

    /**
     * Walks both label lists so that only the chip whose index equals the stored number is
     * selected, and copies that chip's id into the matching filter. For example, with Label1Num 2,
     * chip 2 is selected and Label1 takes its id. With -1 no index matches, so the filter keeps
     * the "default" the click handler set.
     */
    public void setSelected() {
        for (int j = 0; j < label1List.size(); j++) {
            if (j == Label1Num) {
                Label1 = label1List.get(j).getItemDetailId();
                label1List.get(j).setSelected(true);

            } else {
                label1List.get(j).setSelected(false);
            }
        }

        for (int j = 0; j < label2List.size(); j++) {
            if (j == Label2Num) {
                Label2 = label2List.get(j).getItemDetailId();
                label2List.get(j).setSelected(true);

            } else {
                label2List.get(j).setSelected(false);
            }
        }
        rvLabel1vpAdapter.notifyDataSetChanged();
        rvLabel2vpAdapter.notifyDataSetChanged();

    }

    private void findWidget(View llHead) {
        rvLabel1 = (RecyclerView) llHead.findViewById(R.id.rv_Label1);
        rvLabel2 = (RecyclerView) llHead.findViewById(R.id.rv_Label2);
        // A span count of 1 with a horizontal orientation lays the chips out in one scrolling row.
        rvLabel1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rvLabel1vpAdapter = new Label1vpAdapter(getActivity());
        rvLabel1vpAdapter.setFullScreen(true);
        rvLabel1vpAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {                 //选中再点击则取消选中
                // Tapping the selected chip clears the filter; tapping any other chip selects it.
                // For example, with Label1Num 2, tapping chip 2 sets Label1 to "default" and
                // Label1Num to -1. loadData then reloads from page 1 with the new filter.
                if(  label1List.get(position).isSelected()){
                    Label1="default";
                    Label1Num=-1;
                }else {
                    Label1Num = position;
                }
                setSelected() ;
                loadData();
            }
        });
        rvLabel1.setAdapter(rvLabel1vpAdapter);

//                                                                  label2

        rvLabel2.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rvLabel2vpAdapter = new Label2vpAdapter(getActivity());
        rvLabel2vpAdapter.setFullScreen(true);
        rvLabel2vpAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {                       //选中再点击则取消选中
                // The second chip row follows the same toggle rules, independently of the first.
                if( label2List.get(position).isSelected() ){
                    Label2="default";
                    Label2Num=-1;
                }
                else{
                    Label2Num = position;
                }
                setSelected() ;
                loadData();
            }
        });
        rvLabel2.setAdapter(rvLabel2vpAdapter);

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this fragment as the callback listener lets the adapter call onCallback for more
        // rows.
        recyclerViewAdapter = new RemmandGoodsRVAdapter(getContext(), this,1);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(this);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getContext(), GridDividerItemDecoration.ATTRS_B));
    }

    @Override
    protected void loadData() {
        // Each load creates a new dialog and stores it in the field, so dismissLoading closes the
        // latest one.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        page = 1;
        // nextPage equal to page at 1 marks a fresh load, so onResponse empties the list first.
        nextPage = page;
        getDataList();
    }

    public void getDataList() {
        String url = "http://api.example/Index.asmx/GetStockSubjectPageList";
        // Sends the current filters, page and size as strings; for example, page 3 sends "3".
        GetStockSubjectPageList entity = new GetStockSubjectPageList(userId,IsRecommend,pageSize+"",page+"","default","default",
                StockType,Label1,Label2,"default");
        String json = gson.toJson(entity);
        LogeUtil.e("json--------"+json);
        OkHttpUtil.postJson(url, DesUtil.encrypt(json), this);
    }
    /**
     * Both initialisers run at construction, before init overwrites IsRecommend from the
     * arguments.
     */
    private Gson gson = new GsonBuilder().create();
    String IsRecommend="default";
    @Override
    public void onResponse(String url, String result) {
        if (!TextUtils.isEmpty(result)) {
            result = DesUtil.decrypt(result);
            String StockSubjectPageListUrl = "http://api.example/Index.asmx/GetStockSubjectPageList";
            if (StockSubjectPageListUrl.equals(url)) {
                LogeUtil.e("商品列表"+result);
                GoodsEntity goodsEntity = gson.fromJson(result, GoodsEntity.class);
                // Only a fresh page-one load resets the list; later pages append to it.
                if (page == 1 && nextPage == page) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        dataList.clear();
                    }
                }
                // Only page-one replies close the dialog and the refresh spinner; later pages load
                // behind the marker row.
                if (page == 1) {
                    dismissLoading();
                }
                // The old loading marker is removed before rows are appended, so a new marker can
                // go at the end.
                removeLastItem();
                if (goodsEntity.getCode() == 200) {
                    dataList.addAll(goodsEntity.getData().getRows());
                    // A full page suggests more rows may follow. With 20 rows, 20 % 20 == 0, so a
                    // marker is added and nextPage becomes page + 1. With 12 rows, an end row is
                    // added, but only past page 1.
                    if (goodsEntity.getData().getRows().size() > 0 && goodsEntity.getData().getRows().size() % pageSize == 0) {
                        dataList.add(new GoodsEntity.DataEntity.RowsEntity(1));
                        nextPage = page + 1;
                    }else{
                        addBaseLine();
                    }
                }else{
                    addBaseLine();
                }
                setAdapterData();
            }else if("http://api.example/Index.asmx/AddCollect".equals(url)){
                SingleWordEntity swe = gson.fromJson(result,SingleWordEntity.class);
                if(swe.getCode() == 200){
                    page = 1;
                    nextPage = page;
                    getDataList();
                    ToastUtil.initToast(getContext(), swe.getMessage());
                }else {
                    dismissLoading();
                    ToastUtil.initToast(getContext(), swe.getMessage());
                }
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
        // A failure leaves the list as it is and only closes the dialog and spinner.
        dismissLoading();
        ToastUtil.initToast(getContext(), "加载失败");
    }
    private void addBaseLine() {
        // Page 1 never gets an end row, so a short single-page list just stops.
        if (page != 1) {
            dataList.add(new GoodsEntity.DataEntity.RowsEntity(2));
        }
    }
    private void removeLastItem() {
        // Only a loading marker in the last position is removed.
        if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1) {
            dataList.remove(dataList.size() - 1);
        }
    }

    private void setAdapterData() {
        if(dataList.size()>0){
        }
        recyclerViewAdapter.setData(dataList);
    }
    /** Adapter Item的点击事件 **/
    @Override
    public void onItemClick(View v, int position) {
        // position is used directly as the index into dataList. Only type 0 rows react, so marker
        // and end rows ignore clicks.
        if (dataList.size() > 0) {
            if (dataList.get(position).getType() == 0) {
                switch (v.getId()) {
                    case R.id.iv_collection://收藏
                        // Sends "0" when the item's collect flag is 0 and "1" otherwise. Both post
                        // to AddCollect, whose reply onResponse handles.
                        if (dataList.get(position).getIscollect() == 0) {
                            loadingDialog = LoadingDialog.newInstance("收藏中...");
                            loadingDialog.show(getActivity().getFragmentManager());
                            OkHttpUtil.postJson("http://api.example/Index.asmx/AddCollect", DesUtil.encrypt(gson.toJson(new AddCollect(userId, "0", "1",
                                    dataList.get(position).getStocksubjectid()))), this);
                        } else {
                            loadingDialog = LoadingDialog.newInstance("取消中...");
                            loadingDialog.show(getActivity().getFragmentManager());
                            OkHttpUtil.postJson("http://api.example/Index.asmx/AddCollect", DesUtil.encrypt(gson.toJson(new AddCollect(userId, "1", "1",
                                    dataList.get(position).getStocksubjectid()))), this);
                        }
                        break;
                    default:
                        // Any other view in a goods row opens the detail screen for that row's
                        // stocksubjectid.
                        ShopInfoActivity2.intentMe(getActivity(), dataList.get(position).getStocksubjectid());
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reruns loadData, which shows a new dialog and restarts at page 1.
        loadData();
    }

    @Override
    public synchronized void onCallback() {
        // Together with the synchronized keyword, this check sends one request per page. page++
        // makes it false until a full page moves nextPage ahead again.
        if (nextPage == page + 1) {
            page++;
            getDataList();
        }
    }
    /**
     * Swaps the recommend value and reloads from page 1 without a new dialog. nextPage equal to
     * page at 1 makes the reply reset the list.
     */
    public void optimization(String value){
        IsRecommend =value;
        page = 1;
        nextPage = page;
        getDataList();
    }
}
