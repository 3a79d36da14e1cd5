/*
 * Shows the user's favorited goods in a two-column grid and lets the user delete a selection. The
 * toolbar's right button switches between browse mode and edit mode, tracked by boo. In edit mode,
 * tapping an item toggles its checked flag, and pressing the button with something checked asks
 * for confirmation. The checked product ids are then posted, comma-joined, to the Favorate
 * endpoint, and success calls onRefresh to fetch the list again. Every list response replaces
 * dataList with the server's list and returns to browse mode. dismissLoading clears both the
 * loading dialog and the swipe spinner.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.GoodsCollectRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.GoodsCollectedEntity;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.CollectGood;
import cn.com.eldaria.oilcard.model.GetPageUserAddress;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionActivity extends BaseActivity implements OnAdapterCallbackListener, SwipeRefreshLayout.OnRefreshListener, OkHttpUtil.OnDataListener {

    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_next)
    public TextView toolbarNext;
    @BindView(R.id.rv_store)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_store)
    public SwipeRefreshLayout swipeRefreshLayout;
    private GoodsCollectRVAdapter recyclerViewAdapter;
    private Gson gson = new GsonBuilder().create();
    private int page, nextPage;
    private final int pageSize = 10;
    private List<GoodsCollectedEntity.DataEntity> dataList;
    private LoadingDialog loadingDialog;
    /**
     * True in edit mode: the button reads "删除", the adapter's selection visibility is on, and item
     * taps toggle checks instead of opening details.
     */
    boolean  boo;
    private int myPosition = -1;
    /**
     * Collects the checked product ids, each followed by a comma, for the delete request.
     */
    String objectoolbarNextalue ="";
    @Override
    protected int getViewResId() {
        return R.layout.activity_recycler_text;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "我的收藏", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the button deletes when at least one item is checked; otherwise it
                // just returns to browse mode.
                if (boo) {
                    if (getChecked() == true) {
                        OnCancelClick();
                    }else{
                        toolbarNext.setText("编辑");
                        boo = false;
                        // dataList is null until the first list response, so the adapter is left
                        // alone before then.
                        if (dataList != null) {
                            recyclerViewAdapter.setVisibility(false);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Entering edit mode clears every checked flag so earlier selections do not
                    // carry over.
                    boo = true;
                    toolbarNext.setText("删除");
                    if (dataList != null) {
                        recyclerViewAdapter.setVisibility(true);
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setChecked(false);
                        }
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        initRecycleView();
    }

    @Override
    protected void loadData() {
        loadingDialog = LoadingDialog.newInstance("加载中...");
        // The request's only argument is the user id, so the whole favorites list comes back in
        // one response.
        loadingDialog.show(getFragmentManager(), "");
        page = 1;
        OkHttpUtil.postJson("http://api.example/Index.asmx/MyFavorateGoods", DesUtil.encrypt(gson.toJson(new GetPageUserAddress(SharedPreferencesUtil.getUserId(GoodsCollectionActivity.this)))), GoodsCollectionActivity.this);
    }

    /**
     * Returns true on the first checked entry; a null or empty list gives false.
     */
    public boolean getChecked() {
        boolean checked = false;
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            if (dataList.get(i).isChecked() == true) {
                checked = true;
                break;
            }
        }
        return checked;
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewAdapter = new GoodsCollectRVAdapter(this, this);
        recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
        recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂时没有相关数据");
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (boo) {
                    // The position indexes dataList directly, and the adapter's data is this same
                    // list object after a successful load.
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    recyclerViewAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(GoodsCollectionActivity.this, GoodsInfoActivity.class);
                    // In browse mode, a tap opens GoodsInfoActivity with the item's productId.
                    intent.putExtra("productId", dataList.get(position).getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    public void OnCancelClick() {
        ConfirmDialog dialog = ConfirmDialog.newInstance("是否确认删除", "取消", "确定");
        dialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Only the confirm button triggers the delete; any other click in the dialog does
                // nothing here.
                if (view.getId() == R.id.btn_confirmDialog) {
                    // Reset before rebuilding. With ids A and C checked the string becomes "A,C,",
                    // and the substring below drops the trailing comma to send "A,C". This method
                    // is reached only when getChecked is true, so the string is never empty.
                    objectoolbarNextalue = "";
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isChecked()) {
                            objectoolbarNextalue+=dataList.get(i).getProductId();
                            objectoolbarNextalue+=",";
                        }
                    }
                    LogeUtil.e(objectoolbarNextalue.substring(0,objectoolbarNextalue.length()-1));
                    //删除
                    CancelCollection(SharedPreferencesUtil.getUserId(GoodsCollectionActivity.this),objectoolbarNextalue.substring(0,objectoolbarNextalue.length()-1));
                }
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    private void CancelCollection(String UserId, String CollectId) {
        loadingDialog = LoadingDialog.newInstance("删除中...");
        loadingDialog.show(getFragmentManager(), "");
        // This request uses its own listener, so its reply never reaches the activity's
        // onResponse. The "删除中..." dialog stays up until the refreshed list arrives.
        OkHttpUtil.postJson("http://api.example/Index.asmx/Favorate", DesUtil.encrypt(gson.toJson(new CollectGood(UserId, "1", CollectId))), new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (!TextUtils.isEmpty(json)) {
                    String decrypt = DesUtil.decrypt(json);
                    LogeUtil.e("删除" + decrypt);
                    SingleWordEntity swe = new Gson().fromJson(decrypt, SingleWordEntity.class);
                    // On success, onRefresh fetches the list again. The activity's onResponse then
                    // dismisses the delete dialog and leaves edit mode.
                    if (swe.getCode() == 200) {
                        onRefresh();
                    } else {
                        dismissLoading();
                        ToastUtil.initNormalToast(GoodsCollectionActivity.this, swe.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(String url, String error) {
                dismissLoading();
                ToastUtil.initNormalToast(GoodsCollectionActivity.this, error);
            }
        });
    }

    @Override
    public synchronized void onCallback() {
        if (nextPage == page + 1) {
            page++;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Empties the local list at once and refetches without a new dialog; dismissLoading stops
        // the swipe spinner when the reply arrives.
        page = 1;
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        OkHttpUtil.postJson("http://api.example/Index.asmx/MyFavorateGoods", DesUtil.encrypt(gson.toJson(new GetPageUserAddress(SharedPreferencesUtil.getUserId(GoodsCollectionActivity.this)))), GoodsCollectionActivity.this);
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
    public void onResponse(String url, String json) {
        // Runs before any check, so the dialog and spinner stop even for an empty body.
        dismissLoading();
        if (!TextUtils.isEmpty(json)) {
            String jsonStr = DesUtil.decrypt(json);
            if ("http://api.example/Index.asmx/MyFavorateGoods".equals(url)) {
                LogeUtil.e("收藏列表" + jsonStr);
                GoodsCollectedEntity gclEntity = new Gson().fromJson(jsonStr, GoodsCollectedEntity.class);
                if (gclEntity.getCode() == 200) {
                    List<GoodsCollectedEntity.DataEntity> dataList = gclEntity.getData();
                    // The field is replaced by the server's list object, which is the same object
                    // the adapter now holds, so checked flags set on item taps are seen by both.
                    this.dataList = dataList;
                    recyclerViewAdapter.setData(dataList);
                } else {
                    // On an error code the existing list is kept, or created empty, so the adapter
                    // always gets a non-null list alongside the server message.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    recyclerViewAdapter.setData(dataList);
                    ToastUtil.initNormalToast(this, gclEntity.getMessage());
                }
                // Every list response returns to browse mode, whatever the code.
                toolbarNext.setText("编辑");
                boo = false;
                recyclerViewAdapter.setVisibility(false);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        ToastUtil.initNormalToast(this, error);
    }
}
