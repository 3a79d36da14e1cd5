/*
 * Shows the current user's log entries as a paged list and marks an entry read when it is tapped.
 * loadData and onRefresh start again from page one. The adapter's onCallback asks for the next
 * page. onResponse decrypts each reply, replaces or extends dataList, and hands the list back to
 * the adapter. Placeholder rows live in dataList beside real rows: a row built with 1 is appended
 * after a full page, and one built with 2 after a short page. page and nextPage together decide
 * whether another request may be sent.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.adapter.LogRVAdapter;
import cn.com.eldaria.oilcard.base.AbsRecyclerViewAdapter;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.base.OnAdapterCallbackListener;
import cn.com.eldaria.oilcard.custom.DividerGridItem;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.UpdateLogRead;
import cn.com.eldaria.oilcard.model.UserLogEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

//用户日志列表
public class UserLogFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		OkHttpUtil.OnDataListener, OnAdapterCallbackListener, AbsRecyclerViewAdapter.OnItemClickListener {

	@BindView(R.id.toolbar_icon)
	public Toolbar toolbar;
	@BindView(R.id.rv_store)
	public RecyclerView recyclerView;
	@BindView(R.id.srl_store)
	public SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * page is the page last requested; nextPage equals page + 1 only after a full page has
	 * arrived, which is the only state in which onCallback fetches more.
	 */
	private int page = 1;
	private int nextPage = 1;

	/**
	 * Rows per request; a reply whose row count is a non-zero multiple of 10 is taken to mean that
	 * more pages exist.
	 */
	private final int pageSize = 10;

	private LogRVAdapter recyclerViewAdapter;
	private List<UserLogEntity.DataEntity.RowsEntity> dataList;

	private Gson gson = new GsonBuilder().create();

	private String userId;
	private LoadingDialog loadingDialog;

	@Override
	protected int getViewResId() {
		return R.layout.activity_recycler;
	}

	public static UserLogFragment newInstance(){
		return new UserLogFragment();
	}

	@Override
	protected void init(View v) {
		toolbar.setVisibility(View.GONE);

		userId = PreferencesUtil.getUserId(getActivity());
		// The dialog is shown before the first request; dismissLoading closes it when page one
		// arrives or a request fails.
		loadingDialog = LoadingDialog.newInstance("加载中...");
		loadingDialog.show(getActivity().getFragmentManager());

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerViewAdapter = new LogRVAdapter(getActivity(), this);
		recyclerView.setAdapter(recyclerViewAdapter);
		recyclerViewAdapter.setOnItemClickListener(this);
		recyclerView.addItemDecoration(new DividerGridItem(getActivity()));
		recyclerViewAdapter.setEmptyView(R.layout.empty_tips);
		recyclerViewAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
	}

	@Override
	protected void loadData() {
		// Resetting both counters makes onResponse treat the next reply as page one and empty the
		// list.
		page = 1;
		nextPage = 1;
		getData();
	}

	private void getData() {
		// The body is the JSON of GetPageUser, with pageSize and page sent as strings and
		// encrypted by DesUtil; the reply arrives in onResponse or onFailure.
		OkHttpUtil.postJson("http://api.example/Index.asmx/GetPageUserLog", DesUtil.encrypt(gson.toJson(new GetPageUser(userId, pageSize + "", page + ""))), this);
	}

	@Override
	public void onResponse(String url, String json) {
		// An empty reply returns early without closing the loading dialog or the refresh spinner.
		if (TextUtils.isEmpty(json)) return;
		String result = DesUtil.decrypt(json);
		LogeUtil.e("GetPageUserLog", result);

		if ("http://api.example/Index.asmx/GetPageUserLog".equals(url)) {
			UserLogEntity news = gson.fromJson(result, UserLogEntity.class);
			// Page one empties or creates the list; later pages append to it.
			if (page == 1) {
				if (dataList == null) dataList = new ArrayList<>();
				else dataList.clear();
				dismissLoading();
			}
			// The trailing placeholder from the previous page is dropped before the new rows are
			// added.
			removeLoadingItem();

			if (news.getCode() == 200) {
				dataList.addAll(news.getData().getRows());
				//如果本页条目= pagesize 说明还有需要加载的
				if (news.getData().getRows().size() > 0 && news.getData().getRows().size() % pageSize == 0) {
					dataList.add(new UserLogEntity.DataEntity.RowsEntity(1));
					nextPage = page + 1;
				} else
					addBaseLine();
			} else addBaseLine();
			recyclerViewAdapter.setData(dataList);
		}
	}

	private void dismissLoading() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
			swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onFailure(String url, String error) {
		if ("http://api.example/Index.asmx/GetPageUserLog".equals(url)) {
			dismissLoading();
			// After a failed later page, page steps back so that nextPage equals page + 1 again,
			// which lets a later onCallback request the same page once more.
			if (page > 1 && dataList != null) {
				page--;
				removeLoadingItem();
				recyclerViewAdapter.setData(dataList);
			}
		}
	}

	private void removeLoadingItem(){
		// Only a last row whose type is 1 is removed; an empty list, or any other last row, is
		// left as it is.
		if (dataList.size() > 0 && dataList.get(dataList.size() - 1).getType() == 1)
			dataList.remove(dataList.size() - 1);
	}

	private void addBaseLine(){
		// Page one never gets an end row, so a short first page shows only its real rows.
		if (page != 1)
			dataList.add(new UserLogEntity.DataEntity.RowsEntity(2));
	}

	@Override
	public synchronized void onCallback() {
		if (nextPage == page + 1) {
			page++;
			getData();
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		//标已读
		String logId = (String) v.getTag(R.id.tag_relation);
		if (!TextUtils.isEmpty(logId)) {
			ImageView iv = (ImageView) v.getTag(R.id.tag_relation2);
			if (iv.isSelected()) {
				//置为已读
				iv.setSelected(false);
				dataList.get(position).setReadmark(1);
				// Local state changes first, and no listener is passed, so nothing here reacts to
				// the reply or to a failure.
				OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserLogReadMark", DesUtil.encrypt(gson.toJson(new UpdateLogRead(userId, logId))), null);
			}
		}
	}

	@Override
	public void onRefresh() {
		loadData();
	}
}
