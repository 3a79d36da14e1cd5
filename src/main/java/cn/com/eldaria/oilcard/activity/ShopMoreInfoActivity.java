/*
 * Shows a read-only detail screen for one GetPlatformInfoEntity.DataEntity that the launching
 * Intent carries as a Parcelable under the key "data". getViewResId names the layout. init sets up
 * the toolbar, reads the parcel and writes a labelled value with its unit into each bound
 * TextView. The TextView and Toolbar fields are assigned by the companion
 * ShopMoreInfoActivity_ViewBinding, so they must be bound before init reads them.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

public class ShopMoreInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.tv_xj)
    TextView tvXj;
    @BindView(R.id.tv_dqzl)
    TextView tvDqzl;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_ky)
    TextView tvKy;
    @BindView(R.id.tv_zcjje)
    TextView tvZcjje;
    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.tv_zg)
    TextView tvZg;
    @BindView(R.id.tv_zt)
    TextView tvZt;
    @BindView(R.id.tv_dt)
    TextView tvDt;
    @BindView(R.id.tv_zl)
    TextView tvZl;
    @BindView(R.id.tv_zcjl)
    TextView tvZcjl;
    @BindView(R.id.tv_sz)
    TextView tvSz;
    @BindView(R.id.tv_lt)
    TextView tvLt;
    @BindView(R.id.tv_zs)
    TextView tv_zs;
    @BindView(R.id.tv_jk)
    TextView tv_jk;
    /**
     * Assigned in init and then dereferenced with no null check, so the Intent must carry a parcel
     * under "data".
     */
    private GetPlatformInfoEntity.DataEntity data;

    @Override
    protected int getViewResId() {
        return R.layout.activity_shop_more_info;
    }

    @Override
    protected void init() {
        // The toolbar's navigation click goes through onBackPressed, so back-button handling also
        // applies to the arrow.
        ToolBarUtil.initToolBar(toolbar, "更多详情", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
        data = getIntent().getParcelableExtra("data");
        tvXj.setText("现价：" + data.getLatestPrice() + "/" + data.getAuctionUnit());
        tvDqzl.setText("当前总量：" + data.getCurrentVolume() + data.getAuctionUnit());
        tvDj.setText("冻结：" + data.getFreeze() + data.getAuctionUnit());
        tvKy.setText("可用：" + data.getKeYong() + data.getAuctionUnit());
        tvZcjje.setText("总成交金额：" + data.getTurnover() + "元");
        // getFloatingRatio is a string parsed as a double, so a non-numeric value makes
        // parseDouble throw. The ratio is scaled to a percentage, for example "0.5" becomes 50.0,
        // and its string form goes to PhoneUtil.handleDecimallimit2 for formatting before "%" is
        // added.
        tvZf.setText("涨幅：" + PhoneUtil.handleDecimallimit2(Double.parseDouble(data.getFloatingRatio()) * 100 + "") + "%");
        tvZd.setText("最低：" + data.getLowestValue() + "元/" + data.getAuctionUnit());
        tvZg.setText("最高：" + data.getHighestValue() + "元/" + data.getAuctionUnit());
        // Shows the smaller of daily limit and retail price. With a limit of 12 and a retail price
        // of 10, it shows 10. When the two are equal, the daily-limit branch runs, which gives the
        // same number.
        tvZt.setText("今日最高：" + (data.getDailyLimit() > data.getRetailPrice() ? data.getRetailPrice() + "元/" + data.getAuctionUnit() : data.getDailyLimit() + "元/" + data.getAuctionUnit()));
        // Shows the larger of limit-down and price. With a limit-down of 8 and a price of 9, it
        // shows 9. When the two are equal, the limit-down branch is used.
        tvDt.setText("今日最低：" + (data.getLimitDown() < data.getPrice() ? data.getPrice() + "元/" + data.getAuctionUnit() : data.getLimitDown() + "元/" + data.getAuctionUnit()));
        // Uses the same getCurrentVolume value as tvDqzl, only with a different label.
        tvZl.setText("总量：" + data.getCurrentVolume() + data.getAuctionUnit());
        tvZcjl.setText("总成交量：" + data.getPickupApplicationQuantity() + data.getAuctionUnit());
        tvSz.setText("市值：" + data.getShiZhi() + "元");
        tvLt.setText("流通：" + PhoneUtil.handleDecimal(data.getLiquidity() + "") + "张");
        tv_zs.setText("昨日最终价：" + data.getClosingValue() + "元/张");
        tv_jk.setText("今日开始价：" + data.getOpeningPrice() + "元/张");
    }

    /**
     * Left empty because the screen takes all its content from the Intent and fetches nothing.
     */
    @Override
    protected void loadData() {

    }
}
