/*
 * Trade-records menu with two rows. Each opens BuyAndSellHistoryActivity, with "type" 0 for
 * today's orders and 1 for order history. The toolbar back button closes the page.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

/**
 * 交易记录
 */
public class TransactionHistoryActivity extends BaseActivity {


    @BindView(R.id.toolbar_text)
    Toolbar toolbarIcon;
   

    @Override
    protected int getViewResId() {
        return R.layout.activity_tansaction_history;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbarIcon,"交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @OnClick({R.id.ll_today_commissioned, R.id.ll_commisstion_history})
    public void OnClick(View view) {
        // Both ids share this one handler; the switch picks the "type" extra that the history
        // screen receives.
        switch (view.getId()) {

        case R.id.ll_today_commissioned:
            startActivity(new Intent(this, BuyAndSellHistoryActivity.class).putExtra("type", 0));
            break;

        case R.id.ll_commisstion_history:
            startActivity(new Intent(this, BuyAndSellHistoryActivity.class).putExtra("type", 1));
            break;
        }
    }
}
