/*
 * Shows the signed-in user's profile and account balances, lets the user change the avatar, and
 * routes taps to other screens. The profile is fetched as a DES-encrypted JSON post, and the same
 * fragment receives the result. onResponse decrypts every reply and picks a branch by comparing
 * the request URL. A profile reply fills the views through upUI and stores encode for later avatar
 * uploads. An avatar change runs in order: a dialog click opens the album or camera,
 * onActivityResult decodes the bitmap, decodeBm uploads it, the upload reply submits the new
 * HeadIcon, and the update reply reloads the profile.
 */
package cn.com.eldaria.oilcard.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.AllGoodsActivity;
import cn.com.eldaria.oilcard.activity.BankAdminActivity;
import cn.com.eldaria.oilcard.activity.HistoryTransactionActivity;
import cn.com.eldaria.oilcard.activity.MemberUpgradeActivity;
import cn.com.eldaria.oilcard.activity.MyCollectionActivity;
import cn.com.eldaria.oilcard.activity.MyTransactionActivity;
import cn.com.eldaria.oilcard.activity.RechargeActivity;
import cn.com.eldaria.oilcard.activity.RecommendActivity;
import cn.com.eldaria.oilcard.activity.SecurityActivity;
import cn.com.eldaria.oilcard.activity.SettingActivity;
import cn.com.eldaria.oilcard.activity.TakeHistoryActivity;
import cn.com.eldaria.oilcard.activity.UserInfoActivity;
import cn.com.eldaria.oilcard.activity.WithdrawActivity;
import cn.com.eldaria.oilcard.activity.WithdrawOfCustomActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.TipsAuthDialog;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.PositionEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateUserInfo;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.BitMapUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * Serves as the callback for its own network requests, for pull-to-refresh and for dialog button
 * clicks, so all three kinds of event end up in methods of this class.
 */
public class MineFragment extends BaseFragment implements OkHttpUtil.OnDataListener, SwipeRefreshLayout.OnRefreshListener, BaseDialog.OnItemClickListener {

    @BindView(R.id.sdv_userHead)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_vip_level)
    public TextView tvVipLevel;
    @BindView(R.id.tv_userPhone)
    public TextView tvNiceName;
    @BindView(R.id.tv_custom_balance)
    public TextView tvCustomBalance;
    @BindView(R.id.tv_hold_card_balance)
    public TextView tvHoldCardBalance;
    @BindView(R.id.tv_withdraw_balance)
    public TextView tvWithdrawBalance;
    @BindView(R.id.tv_total_assert)
    public TextView tvTotalAssert;

    /**
     * First of three fixed position rows, filled by updatePosition from list entry 0; the rows
     * ending in 2 and 3 take entries 1 and 2.
     */
    @BindView(R.id.tv_withdraw_income)
    public TextView tvWithdrawIncome;
    @BindView(R.id.tv_custome_income)
    public TextView tvCustomeIncome;
    @BindView(R.id.tv_positions)
    public TextView tvPositionIncome;
    @BindView(R.id.tv_position_name)
    public TextView tvPositionName;

    @BindView(R.id.tv_withdraw_income2)
    public TextView tvWithdrawIncome2;
    @BindView(R.id.tv_custome_income2)
    public TextView tvCustomeIncome2;
    @BindView(R.id.tv_positions2)
    public TextView tvPositionIncome2;
    @BindView(R.id.tv_position_name2)
    public TextView tvPositionName2;

    @BindView(R.id.tv_withdraw_income3)
    public TextView tvWithdrawIncome3;
    @BindView(R.id.tv_custome_income3)
    public TextView tvCustomeIncome3;
    @BindView(R.id.tv_positions3)
    public TextView tvPositionIncome3;
    @BindView(R.id.tv_position_name3)
    public TextView tvPositionName3;

    /**
     * Containers shown or hidden in pairs (position layout and order) by updatePosition, one pair
     * per list entry.
     */
    @BindView(R.id.ll_position_layout)
    public LinearLayout llPosition;
    @BindView(R.id.ll_order)
    public LinearLayout llOrder;
    @BindView(R.id.ll_position_layout2)
    public LinearLayout llPosition2;
    @BindView(R.id.ll_order2)
    public LinearLayout llOrder2;
    @BindView(R.id.ll_position_layout3)
    public LinearLayout llPosition3;
    @BindView(R.id.ll_order3)
    public LinearLayout llOrder3;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by a new instance when an avatar upload succeeds, and dismissLoading only dismisses
     * the instance held at that moment.
     */
    private LoadingDialog loadingDialog;
    private Gson gson = new GsonBuilder().create();
    private String userId;
    /**
     * The last parsed profile reply, kept whether or not its code was 200.
     */
    private UserInfoEntity mine;
    /**
     * Stays null until a profile reply with code 200 carries data; the upgrade click checks for
     * null, and the nickname check reads it directly.
     */
    private UserInfoEntity.DataEntity info;
    /**
     * Taken from the profile in upUI and sent with every avatar upload, so it is null until the
     * first profile load succeeds.
     */
    private String encode;
    /**
     * Set to true when an upload starts, and set back to false when the upload reply is not 200 or
     * when the update reply arrives.
     */
    private boolean isUpdating;

    private DialogFragment tipsDialog;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View v) {

        // Read once here for profile loads, while the nickname update reads the user id again at
        // the moment it is sent.
        userId = SharedPreferencesUtil.getUserId(getActivity());

        // Shown at start-up and removed by dismissLoading when the first profile reply arrives or
        // when any request fails.
        loadingDialog = LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getActivity().getFragmentManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    }

    /**
     * Wraps the user id in a GetPageUser keyed "UserId", serializes it with Gson and encrypts it,
     * then posts it. The reply comes back to onResponse under the same URL string.
     */
    @Override
    protected void loadData() {
        //个人信息
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", userId))), this);
    }

    @Override
    public void onResponse(String url, String json) {

        // Every reply body is decrypted before dispatch, so all the branches below parse plain
        // JSON.
        String decrypt = DesUtil.decrypt(json);

        // Matching needs the exact string that was posted, so a URL changed in one place must be
        // changed in the other too.
        if ("http://api.example/Index.asmx/GetEntityUser".equals(url)) {
            mine = gson.fromJson(decrypt, UserInfoEntity.class);
            // Dismissed before the code is checked, so the spinner also stops on a non-200 reply.
            dismissLoading();
            LogeUtil.e("个人信息:" + decrypt);
            if (mine.getCode() == 200) {

                // The profile is saved with the two-argument encrypt and a fixed key, not with the
                // one-argument form used for requests.
                PreferencesUtil.saveUserInfo(getActivity(), DesUtil.encrypt(decrypt, "ZJ%$0=+1"));
                info = mine.getData();
                // A reply without data leaves the views showing the previous values.
                if (info != null) upUI(info);

            }
        } else if ("http://api.example/Index.asmx/UpLoadImg".equals(url)) {
            LogeUtil.e("上传头像:" + decrypt);
            SingleWordEntity img = gson.fromJson(decrypt, SingleWordEntity.class);
            if (img.getCode() == 200) {
                // After a successful upload the returned file path is submitted as the HeadIcon
                // field under a new loading dialog. submitUserInfo is given this fragment as its
                // listener.
                loadingDialog = LoadingDialog.newInstance("设置中...");
                loadingDialog.show(getActivity().getFragmentManager());
                SharedPreferencesUtil.submitUserInfo(getContext(), "HeadIcon", img.getData().getFilePath(), this);

            } else {
                ToastUtil.initToast(getContext(), img.getMessage());
                isUpdating = false;
            }
        } else if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {
            // This branch also handles the nickname update sent from onItemClick, since both use
            // this URL. It shows the server message and reloads the profile so the new values
            // appear.
            dismissLoading();
            LogeUtil.e("修改头像:" + decrypt);
            SingleWordEntity img = gson.fromJson(decrypt, SingleWordEntity.class);
            ToastUtil.initToast(getContext(), img.getMessage());
            loadData();
            isUpdating = false;
        }
    }

    /**
     * Shows as many row pairs as the list has entries, up to three, and fills each pair from the
     * matching entry. For example, size 2 shows pairs 1 and 2, hides pair 3 and reads entries 0
     * and 1. Size 0, and any size above 3, leave the views untouched.
     */
    private void updatePosition(List<PositionEntity.DataBean.DataListBean> mList) {
        switch (mList.size()) {
            case 1:
                llOrder.setVisibility(View.VISIBLE);
                llPosition.setVisibility(View.VISIBLE);
                llOrder2.setVisibility(View.GONE);
                llPosition2.setVisibility(View.GONE);
                llOrder3.setVisibility(View.GONE);
                llPosition3.setVisibility(View.GONE);
                tvWithdrawIncome.setText(mList.get(0).getKeTi());
                tvCustomeIncome.setText(mList.get(0).getXiaoFei());
                tvPositionIncome.setText(mList.get(0).getBalance());
                tvPositionName.setText(mList.get(0).getStockName());
                break;
            case 2:
                llOrder.setVisibility(View.VISIBLE);
                llPosition.setVisibility(View.VISIBLE);
                llOrder2.setVisibility(View.VISIBLE);
                llPosition2.setVisibility(View.VISIBLE);
                llOrder3.setVisibility(View.GONE);
                llPosition3.setVisibility(View.GONE);
                tvWithdrawIncome.setText(mList.get(0).getKeTi());
                tvCustomeIncome.setText(mList.get(0).getXiaoFei());
                tvPositionIncome.setText(mList.get(0).getBalance());
                tvPositionName.setText(mList.get(0).getStockName());
                tvWithdrawIncome2.setText(mList.get(1).getKeTi());
                tvCustomeIncome2.setText(mList.get(1).getXiaoFei());
                tvPositionIncome2.setText(mList.get(1).getBalance());
                tvPositionName2.setText(mList.get(1).getStockName());
                break;
            case 3:
                llOrder.setVisibility(View.VISIBLE);
                llPosition.setVisibility(View.VISIBLE);
                llOrder2.setVisibility(View.VISIBLE);
                llPosition2.setVisibility(View.VISIBLE);
                llOrder3.setVisibility(View.VISIBLE);
                llPosition3.setVisibility(View.VISIBLE);
                tvWithdrawIncome.setText(mList.get(0).getKeTi());
                tvCustomeIncome.setText(mList.get(0).getXiaoFei());
                tvPositionIncome.setText(mList.get(0).getBalance());
                tvPositionName.setText(mList.get(0).getStockName());
                tvWithdrawIncome2.setText(mList.get(1).getKeTi());
                tvCustomeIncome2.setText(mList.get(1).getXiaoFei());
                tvPositionIncome2.setText(mList.get(1).getBalance());
                tvPositionName2.setText(mList.get(1).getStockName());
                tvWithdrawIncome3.setText(mList.get(2).getKeTi());
                tvCustomeIncome3.setText(mList.get(2).getXiaoFei());
                tvPositionIncome3.setText(mList.get(2).getBalance());
                tvPositionName3.setText(mList.get(2).getStockName());
                break;
            case 0:
                break;
        }
    }

    /**
     * Can be called at any time: a null dialog is skipped, and the refresh indicator is reset only
     * while it is spinning.
     */
    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops both progress indicators for any failed URL and shows no message.
     */
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
    }

    /**
     * The bound views are listed as integer literals, while the switch below matches R.id names. A
     * bound view whose id matches no case does nothing when clicked.
     */
    @OnClick({2131755710, 2131755708, 2131755742, 2131755743, 2131755745, 2131755746, 2131755744, 2131755712,
            2131755719, 2131755557, 2131755720, 2131755722, 2131755728, 2131755734, 2131755724, 2131755730, 2131755736,
            2131755740, 2131755741, 2131755721, 2131755715})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.tv_withdraw://提现
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;

            case R.id.ic_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.sdv_userHead://个人信息设置信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;

            case R.id.iv_member_upgrade://vip升级
                // Opens only after a profile has loaded, and passes the role type as a string
                // extra named "vipLevel".
                if (info != null) {
                    Intent vipIntent = new Intent(getActivity(), MemberUpgradeActivity.class);
                    vipIntent.putExtra("vipLevel", "" + info.getRoleType());
                    startActivity(vipIntent);
                }
                break;

            case R.id.ll_custom_balance_layout://客户余额提现
                startActivity(new Intent(getActivity(), WithdrawOfCustomActivity.class));
                break;

            case R.id.tv_recharge://充值
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;

            case R.id.ll_allgoods_layout://所有仓位
                startActivity(new Intent(getActivity(), AllGoodsActivity.class));
                break;

            case R.id.tv_my_trade://我的交易
                startActivity(new Intent(getActivity(), MyTransactionActivity.class));
                break;

            case R.id.tv_tika_recored://提卡记录
                startActivity(new Intent(getActivity(), TakeHistoryActivity.class));
                break;

            case R.id.tv_my_friend://我的好友
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;

            case R.id.tv_mine_collection://我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            case R.id.tv_mine_bank://银行卡管理
                startActivity(new Intent(getActivity(), BankAdminActivity.class));
                break;

            case R.id.tv_history_trade://历史交易记录
                startActivity(new Intent(getActivity(), HistoryTransactionActivity.class));
                break;

            case R.id.tv_safe_center://安全中心
                startActivity(new Intent(getActivity(), SecurityActivity.class));
                break;

            case R.id.tv_constact_service://客服微信
                // Copies the support id and tries to open the messaging app; see getWechatApi.
                getWechatApi();
                break;
        }
    }

    /**
     * Fills the header and balance views from one profile entry and derives the held-card balance,
     * which the server does not send.
     */
    private void upUI(UserInfoEntity.DataEntity info) {
        sdvHead.setImageURI(PhoneUtil.getHead(info.getHeadIcon()));
        // Kept for decodeBm, which sends it with the avatar upload.
        encode = info.getEnCode();
        tvCustomBalance.setText(info.getBalanceAccount());
        tvTotalAssert.setText(info.getTotalAssets());
        tvWithdrawBalance.setText(info.getCommodityAccount());
        // Held-card balance is total minus commodity minus balance; for example 100.50 − 20.00 −
        // 30.25 = 50.25, which is then formatted by handleDecimallimit2. Each of the three strings
        // must parse as a number, otherwise parseDouble throws.
        Double value = Double.parseDouble(info.getTotalAssets()) - Double.parseDouble(info.getCommodityAccount()) - Double.parseDouble(info.getBalanceAccount());
        tvHoldCardBalance.setText(PhoneUtil.handleDecimallimit2("" + value));
        tvVipLevel.setText(info.getRoleName());
        // Shows the mobile number, or the real name when the mobile is null or empty.
        tvNiceName.setText(TextUtils.isEmpty(info.getMobile()) ? info.getRealName() : info.getMobile());

    }

    /**
     * Handles the buttons of dialogs that report clicks to this fragment: nickname save, album and
     * camera.
     */
    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {

            case R.id.btn_versionUpdate:
                // The dialog passes the typed nickname in the view's tag.
                String trim = (String) v.getTag();
                // Sends an update only when the tag is non-empty and differs from the current
                // nickname, otherwise it asks for a nickname. It reads info, so a profile must
                // already be loaded.
                if (!info.getNickName().equals(trim) && trim != null && !"".equals(trim)) {
                    OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(getContext()), "NickName", trim))), this);
                } else {
                    ToastUtil.initToast(getContext(), "请输入昵称");
                }

                break;

            case R.id.btn_openAlbum://打开相册
                Intent intentAlbum = new Intent(Intent.ACTION_PICK);
                intentAlbum.setType("image/*");
                // Request code 1 is treated as an album pick in onActivityResult.
                startActivityForResult(intentAlbum, 1);
                break;

            case R.id.btn_openCamera://打开相机
                try {
                    Intent intent = new Intent();
                    // 判断手机是否有相机 com.android.camera是相机APP的包名
                    Intent intentCamera = getActivity().getPackageManager().getLaunchIntentForPackage("com.android.camera");
                    // The package is pinned only when that camera app is installed; otherwise the
                    // system resolves any handler of the capture action.
                    if (intentCamera != null)
                        intent.setPackage("com.android.camera");
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 2 is treated as a camera capture. Because no EXTRA_OUTPUT is
                    // given, the result carries a small bitmap in the "data" extra.
                    startActivityForResult(intent, 2);
                } catch (SecurityException e) {
                    tipsDialog = TipsAuthDialog.newInstance("本应用未获取到拍照权限，请手动授权。\n授权方式：点击设置按钮进入应用设置页面，选择权限(或权限管理)->相机\n请选择允许");
                    tipsDialog.show(getActivity().getFragmentManager(), "tips");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture returns here, before data is read.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                Uri uriAlbum = data.getData();
                // The picked Uri is turned into a bitmap and passed through decodeBitmap before it
                // is previewed and uploaded.
                Bitmap bitmapAlbum = BitMapUtil.decodeBitmap(BitMapUtil.Uri2Bitmap(getContext(), uriAlbum));
                // Gives the previewed image a white background.
                sdvHead.setBackgroundColor(Color.WHITE);
                sdvHead.setImageBitmap(bitmapAlbum);
                decodeBm(bitmapAlbum);
                break;
            case 2:
                try {
                    // Any exception while reading or decoding the capture result shows the
                    // storage-permission dialog instead.
                    Bitmap bm = data.getParcelableExtra("data");
                    Bitmap bitmapCamera = BitMapUtil.decodeBitmap(bm);
                    sdvHead.setBackgroundColor(Color.WHITE);
                    sdvHead.setImageBitmap(bitmapCamera);
                    decodeBm(bitmapCamera);
                } catch (Exception e) {
                    tipsDialog = TipsAuthDialog.newInstance("本应用保存数据时被系统拒绝，请手动授权。\n授权方式：点击设置按钮进入应用设置页面，选择权限(或权限管理)->存储空间\n请选择允许");
                    tipsDialog.show(getActivity().getFragmentManager(), "tips");
                }
                break;
        }

    }

    /**
     * With a null bitmap it shows an error and uploads nothing. Otherwise it posts the bitmap with
     * encode, and the reply arrives in the UpLoadImg branch of onResponse.
     */
    private void decodeBm(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.initToast(getContext(), "图片错误");
        } else {
            isUpdating = true;
            OkHttpUtil.postStream("http://api.example/Index.asmx/UpLoadImg", encode, 0, bitmap, null, this);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the profile; the spinner is stopped by dismissLoading when the reply arrives or
        // the request fails.
        loadData();
    }

    /**
     * Copies the support id to the clipboard before anything else, so the user has it even if the
     * launch fails. It then starts the app's launcher activity by explicit component in a new
     * task.
     */
    private void getWechatApi() {
        try {
            PhoneUtil.copyBoard(getContext(), "support_wx_id");
            ToastUtil.initToast(getContext(), "已将客服微信号复制到剪切版");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            PhoneUtil.copyBoard(getContext(), "support_wx_id");
            ToastUtil.initToast(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能");
            ToastUtil.initToast(getContext(), "已将客服微信号复制到剪切版");
        }
    }
}
