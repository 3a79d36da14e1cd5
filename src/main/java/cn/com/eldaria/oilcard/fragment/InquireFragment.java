/*
 * Menu screen whose four entries each open a list activity: the commission list or the deal list,
 * with today's data or the history. Every entry passes a "title" extra and a "type" extra, 0 for
 * today and 1 for history, so the same activity serves both views. init and loadData do no work,
 * so the screen relies only on its layout and click bindings.
 */
package cn.com.eldaria.oilcard.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.CommissionedActivity;
import cn.com.eldaria.oilcard.activity.DealDataListActivity;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.UserInfoEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InquireFragment extends BaseFragment {

    private UserInfoEntity.DataEntity info;
    private LoadingDialog loadingDialog;
    private String userId;
    private UserInfoEntity mine;
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.fragment_inquire;
    }

    public static InquireFragment newINstance() {
        InquireFragment fragment = new InquireFragment();
        return fragment;
    }

    @Override
    protected void init(View v) {


    }

    @Override
    protected void loadData() {

    }

    /**
     * Butter Knife routes all four menu rows to this one method, which chooses the target by view
     * id; an id not listed does nothing.
     */
    @OnClick({R.id.ll_today_commissioned, R.id.ll_commisstion_history, R.id.ll_deal_today, R.id.ll_deal_history})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_today_commissioned:
                startActivity(new Intent(getActivity(), CommissionedActivity.class).putExtra("title", "当日").putExtra("type", 0));
                break;
            case R.id.ll_commisstion_history:
                startActivity(new Intent(getActivity(), CommissionedActivity.class).putExtra("title", "历史").putExtra("type", 1));
                break;
            case R.id.ll_deal_today:
                startActivity(new Intent(getActivity(), DealDataListActivity.class).putExtra("title", "当日").putExtra("type", 0));
                break;
            case R.id.ll_deal_history:
                startActivity(new Intent(getActivity(), DealDataListActivity.class).putExtra("title", "历史").putExtra("type", 1));
                break;
        }
    }




}
