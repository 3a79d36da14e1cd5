/*
 * Screen for upgrading the user's membership level. init reads the user id and the current level
 * from the intent and sets the button and prompt text for the next level. loadData fetches the
 * level list and fills up to five rows with each level's name and description. Confirming the
 * button's dialog shows a loading dialog and posts an encrypted upgrade request. A code-200 reply
 * stores the operate value and passes the order data to WeChatUtil to start a WeChat payment. Both
 * requests use this activity as their listener, and onResponse and onFailure tell them apart by
 * URL.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.model.GetMemberUpgradeEntity;
import cn.com.eldaria.oilcard.model.MemberUpgrade;
import cn.com.eldaria.oilcard.model.UserOnlineRechargeEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;
import cn.com.eldaria.oilcard.util.WeChatUtil;
import cn.com.eldaria.oilcard.zy.IntroVIPActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class MemberUpgradeActivity extends BaseActivity implements OkHttpUtil.OnDataListener {
    @BindView(R.id.toolbar_text)
    Toolbar toolbar;
    @BindView(R.id.ll_first_layout)
    public LinearLayout llRow0;
    @BindView(R.id.ll_second_layout)
    public LinearLayout llRow1;
    @BindView(R.id.ll_thirty_layout)
    public LinearLayout llRow2;
    @BindView(R.id.ll_fourty_layout)
    public LinearLayout llRow3;
    @BindView(R.id.ll_fifty_layout)
    public LinearLayout llRow4;
    @BindView(R.id.tv_become_vip)
    public TextView tvBecomeVip;
    @BindView(R.id.tv_vip_content0)
    public TextView tvVipCotent0;
    @BindView(R.id.tv_vip_content1)
    public TextView tvVipCotent1;
    @BindView(R.id.tv_vip_content2)
    public TextView tvVipCotent2;
    @BindView(R.id.tv_vip_content3)
    public TextView tvVipCotent3;
    @BindView(R.id.tv_vip_content4)
    public TextView tvVipCotent4;
    @BindView(R.id.tv_vip_level0)
    public TextView tvVipLevel0;
    @BindView(R.id.tv_vip_level1)
    public TextView tvVipLevel1;
    @BindView(R.id.tv_vip_level2)
    public TextView tvVipLevel2;
    @BindView(R.id.tv_vip_level3)
    public TextView tvVipLevel3;
    @BindView(R.id.tv_vip_level4)
    public TextView tvVipLevel4;

    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    private String userId;
    /**
     * The target-level wording chosen in init, reused as the text of the confirmation prompt.
     */
    private String note;
    private String vipLevel;

    @Override
    protected int getViewResId() {
        return R.layout.activity_member_upgrade;
    }

    @Override
    protected void init() {
        ToolBarUtil.init(toolbar, "会员升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userId = SharedPreferencesUtil.getUserId(this);
        vipLevel = getIntent().getStringExtra("vipLevel");
        // The target is always two above the level number: "0" gives Vip2 and "3" gives Vip5. Any
        // other value leaves note null and keeps the button text from the layout.
        switch (vipLevel) {
            case "0":
                note = "升级成为Vip2";
                tvBecomeVip.setText("升级成为Vip2");
                break;
            case "1":
                note = "升级成为Vip3";
                tvBecomeVip.setText("升级成为Vip3");
                break;
            case "2":
                note = "升级成为Vip4";
                tvBecomeVip.setText("升级成为Vip4");
                break;
            case "3":
                note = "升级成为Vip5";
                tvBecomeVip.setText("升级成为Vip5");
                break;
            default:
                break;
        }
        findViewById(R.id.tv_intro_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntroVIPActivity.intentMe(MemberUpgradeActivity.this);
            }
        });
    }

    @Override
    protected void loadData() {
        // The level list request sends the plain string "0" as its body, while the upgrade request
        // is encrypted.
        String requestParams = "0";
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetMemberUpgrade", requestParams, this);
    }

    @Override
    public void onResponse(String url, String result) {
        // An empty reply is ignored for both requests.
        if (!TextUtils.isEmpty(result)) {
            String data = DesUtil.decrypt(result);
            // Both endpoints answer through this one method, so the URL decides how the decrypted
            // JSON is parsed.
            if ("http://api.example/Index.asmx/GetMemberUpgrade".equals(url)) {
                LogeUtil.e("会员升级：" + data);
                GetMemberUpgradeEntity gme = gson.fromJson(data, GetMemberUpgradeEntity.class);
                if (gme.getCode() == 200) {
                    updateUI(gme.getData());
                }
            } else if ("http://api.example/Index.asmx/MemberUpgrade".equals(url)) {
                LogeUtil.e("充值会员：" + data);
                // Closing the dialog before parsing means any non-empty upgrade reply ends the
                // "跳转中" state, whatever its code.
                dismissLoading();
                UserOnlineRechargeEntity uol = gson.fromJson(data, UserOnlineRechargeEntity.class);
                if (uol.getCode() == 200) {
                    dismissLoading();
                    // The operate value is turned into a string and saved under the "weChatPay"
                    // and "pay" keys before the payment starts.
                    SharedPreferencesUtil.saveWeChatPay(this, "weChatPay", "pay", uol.getData().getOperateValue() + "", false);
                    String pay_code = WeChatUtil.weChatPayRecharge(this, uol.getData());
                    // An empty code from WeChatUtil means the payment was not started, so the
                    // dialog is closed again here.
                    if (TextUtils.isEmpty(pay_code)) {
                        dismissLoading();
                    }
                } else {
                    // Any code other than 200 on the upgrade request only shows this message.
                    ToastUtil.initToast(this, "暂不支付微信支付");
                }
            }

        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A failed upgrade request closes the loading dialog and shows a message. Other failures are ignored.
     */
    @Override
    public void onFailure(String url, String msg) {
        if ("http://api.example/Index.asmx/MemberUpgrade".equals(url)) {
            dismissLoading();
            ToastUtil.initToast(this, "网络请求失败");
        }
    }

    /**
     * Row i shows the description and full name of entry i, and rows past the list size are
     * hidden. For example, three entries make rows 0 to 2 visible and hide rows 3 and 4. Only
     * sizes 1 to 5 match a case, so an empty or longer list leaves every row as it was.
     */
    private void updateUI(List<GetMemberUpgradeEntity.DataBean> mList) {
        switch (mList.size()) {
            case 1:
                llRow0.setVisibility(View.VISIBLE);
                llRow1.setVisibility(View.GONE);
                llRow2.setVisibility(View.GONE);
                llRow3.setVisibility(View.GONE);
                llRow4.setVisibility(View.GONE);
                tvVipCotent0.setText(mList.get(0).getDescription());
                tvVipLevel0.setText(mList.get(0).getFullName());
                break;
            case 2:
                llRow0.setVisibility(View.VISIBLE);
                llRow1.setVisibility(View.VISIBLE);
                llRow2.setVisibility(View.GONE);
                llRow3.setVisibility(View.GONE);
                llRow4.setVisibility(View.GONE);
                tvVipCotent0.setText(mList.get(0).getDescription());
                tvVipLevel0.setText(mList.get(0).getFullName());
                tvVipCotent1.setText(mList.get(1).getDescription());
                tvVipLevel1.setText(mList.get(1).getFullName());
                break;
            case 3:
                llRow0.setVisibility(View.VISIBLE);
                llRow1.setVisibility(View.VISIBLE);
                llRow2.setVisibility(View.VISIBLE);
                llRow3.setVisibility(View.GONE);
                llRow4.setVisibility(View.GONE);
                tvVipCotent0.setText(mList.get(0).getDescription());
                tvVipLevel0.setText(mList.get(0).getFullName());
                tvVipCotent1.setText(mList.get(1).getDescription());
                tvVipLevel1.setText(mList.get(1).getFullName());
                tvVipCotent2.setText(mList.get(2).getDescription());
                tvVipLevel2.setText(mList.get(2).getFullName());
                break;
            case 4:
                llRow0.setVisibility(View.VISIBLE);
                llRow1.setVisibility(View.VISIBLE);
                llRow2.setVisibility(View.VISIBLE);
                llRow3.setVisibility(View.VISIBLE);
                llRow4.setVisibility(View.GONE);
                tvVipCotent0.setText(mList.get(0).getDescription());
                tvVipLevel0.setText(mList.get(0).getFullName());
                tvVipCotent1.setText(mList.get(1).getDescription());
                tvVipLevel1.setText(mList.get(1).getFullName());
                tvVipCotent2.setText(mList.get(2).getDescription());
                tvVipLevel2.setText(mList.get(2).getFullName());
                tvVipCotent3.setText(mList.get(3).getDescription());
                tvVipLevel3.setText(mList.get(3).getFullName());
                break;
            case 5:
                llRow0.setVisibility(View.VISIBLE);
                llRow1.setVisibility(View.VISIBLE);
                llRow2.setVisibility(View.VISIBLE);
                llRow3.setVisibility(View.VISIBLE);
                llRow4.setVisibility(View.VISIBLE);
                tvVipCotent0.setText(mList.get(0).getDescription());
                tvVipLevel0.setText(mList.get(0).getFullName());
                tvVipCotent1.setText(mList.get(1).getDescription());
                tvVipLevel1.setText(mList.get(1).getFullName());
                tvVipCotent2.setText(mList.get(2).getDescription());
                tvVipLevel2.setText(mList.get(2).getFullName());
                tvVipCotent3.setText(mList.get(3).getDescription());
                tvVipLevel3.setText(mList.get(3).getFullName());
                tvVipCotent4.setText(mList.get(4).getDescription());
                tvVipLevel4.setText(mList.get(4).getFullName());
                break;
        }
    }

    @OnClick({R.id.tv_become_vip})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_become_vip:
                // The prompt is "确认" followed by note, with cancel on the left label and confirm
                // on the right.
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认" + note, "取消", "确认");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button sends a request; any other click in the dialog
                        // does nothing here.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            // A new loading dialog is made on each confirm and stored in the
                            // field, so dismissLoading closes the latest one.
                            loadingDialog = LoadingDialog.newInstance("跳转中");
                            loadingDialog.show(getFragmentManager(), "loading");
                            // The body is a MemberUpgrade built from the stored user id with fixed
                            // channel and payment values, serialized by Gson and encrypted by
                            // DesUtil.
                            OkHttpUtil.postJson("http://api.example/Index.asmx/MemberUpgrade", DesUtil.encrypt(gson.toJson(new MemberUpgrade(userId, "安卓应用", "微信"))), MemberUpgradeActivity.this);
                        }
                    }
                });
                confirmDialog.show(getFragmentManager());


                break;
        }

    }
}
