/*
 * Hosts a QuotationFragment in fl_main for the item passed as the parcelable "data" extra, under a
 * toolbar titled from the "title" extra. As the fragment's timer listener, it forwards createTimer
 * and destoryTimer back to the fragment's own start and stop methods.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.fragment.QuotationFragment;
import cn.com.eldaria.oilcard.model.GoodsEntity;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

public class GuPiaoDeticalActivity extends BaseActivity implements QuotationFragment.OnTimerTaskListener {

    @BindView(R.id.toolbar_text)
    Toolbar toolbarText;
    private FragmentManager fragmentManager;
    QuotationFragment quotationFragment;

    @Override
    protected int getViewResId() {
        return R.layout.activity_gu_piao_detical;
    }

    @Override
    protected void init() {

        ToolBarUtil.init(toolbarText, getIntent().getStringExtra("title"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GoodsEntity.DataEntity.RowsEntity data = getIntent().getParcelableExtra("data");

        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only once; if it already exists it is shown instead.
        if (quotationFragment == null) {
            quotationFragment = QuotationFragment.instance(data);
            // Copies all intent extras into the arguments created by instance(), so the fragment
            // also sees "title" and any other extras.
            quotationFragment.getArguments().putAll(getIntent().getExtras());
            quotationFragment.setOnTimerTaskListener(this);
            transaction.add(R.id.fl_main, quotationFragment, "0");
        } else {
            transaction.show(quotationFragment);
        }
        // Unlike commit, this does not throw if the activity state is already saved, though the
        // transaction can then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void createTimer() {
        // Both calls do nothing until the fragment exists.
        if (quotationFragment != null) {
            quotationFragment.setTimer();
            quotationFragment.MinsStart();
        }

    }

    @Override
    public void destoryTimer() {
        if (quotationFragment != null) {
            quotationFragment.stopTimer();
            quotationFragment.MinDestory();
        }

    }
}
