/*
 * Shows one product's details inside a ShopInfoActivity2 host and handles its share, collect, map,
 * more-parameters and shop buttons. On creation it posts three encrypted JSON requests: user
 * account, top-5 buy/sell and buy/sell records. Every reply comes back through onResponse, which
 * picks a branch by the request URL. A successful user-account reply sets vip and total, then
 * chains the product-info request, so the purchase-limit text is built only after both values are
 * known. Product info is stored in the host's data field, which the collect, more-parameters and
 * shop-page handlers null-check before use.
 */
package cn.com.eldaria.oilcard.zy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.ShopMoreInfoActivity;
import cn.com.eldaria.oilcard.adapter.PlatformBuyAdapter;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ChoiceMapDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.fragment.KMHFragment;
import cn.com.eldaria.oilcard.fragment.KOthersFragment;
import cn.com.eldaria.oilcard.fragment.WeekFragment;
import cn.com.eldaria.oilcard.model.AddCollect;
import cn.com.eldaria.oilcard.model.GetBuyTop5SellTop5;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.GetPlatformInfo;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecords;
import cn.com.eldaria.oilcard.model.PlatformBuySellRecordsEntity;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.BitMapUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.zy.DetailWebViewActivity;
import cn.com.eldaria.oilcard.zy.ShopInfoActivity2;
import cn.com.eldaria.oilcard.zy.view.GoodFragmentBounceScrollView;
import cn.com.eldaria.oilcard.zy.view.WebViewActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the network callback for every request it posts and as the click listener
 * for all five buttons, so responses and clicks share the fields below.
 */
public class GoodFragment extends Fragment implements OkHttpUtil.OnDataListener, View.OnClickListener {
    private View view;
    private Gson gson = new GsonBuilder().create();
    private String productId;
    private int PageIndex=1;
    private int PageSize=10;
    private List<PlatformBuySellRecordsEntity.DataBean.DataListBean> buySellDatas = new ArrayList<PlatformBuySellRecordsEntity.DataBean.DataListBean>();
    private KMHFragment fsKinstance;
    private WeekFragment zKinstance;
    private KOthersFragment rKinstance;
    private Activity activity;
    private FragmentManager fragmentManager;
    private PlatformBuyAdapter platformBuyAdapter;
    /**
     * Role type from the user-account reply. It stays 0 until that reply arrives, and it picks the
     * VIP purchase cap in the product-info branch.
     */
    private int vip=0;
    /**
     * Commodity account balance parsed from the user-account reply; it is divided by the latest
     * price to get the affordable quantity.
     */
    private double total;
    private String inviteLink;
    private UserInfoEntity mine;
    private BigDecimal pric_add;
    private BigDecimal vaule_add;
    private int type;

    /**
     * Page number sent with the buy/sell records request; it starts at 1 and is sent as text along
     * with PageSize.
     */
    private int pageNext=1;
    /**
     * Created by each collect click and closed by the AddCollect reply or failure, so it may still
     * be null when dismissLoading runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments bundle must exist and carry "productId". onAttach runs before
        // onCreateView, so the id is set before request() uses it.
        productId = getArguments().getString("productId");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before request() is called, because each response branch looks up
        // its TextViews through this field.
        view = inflater.inflate(R.layout.fragment_good,container,false);
        activity = getActivity();
        findViews();
        request();
        return view;
    }
    private void findViews() {

        GoodFragmentBounceScrollView bl = (GoodFragmentBounceScrollView) view.findViewById(R.id.bl);
        // Pulling up past the end of the scroll view opens the product's web detail page with a
        // top-in/down-out transition.
        bl.setListener(new GoodFragmentBounceScrollView.UppullListener() {
            @Override
            public void pull() {
                Intent intent = new Intent(activity, DetailWebViewActivity.class);
                // The product id is appended directly into the detail page path.
                intent.putExtra("url", "http://zktest.example/goods_detail/" + productId + ".html");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.top_in, R.anim.down_out);
            }
        });
        // All five buttons share this fragment's onClick, which switches on the view id.
        view.findViewById(R.id.iv_fx).setOnClickListener(this);
        view.findViewById(R.id.iv_sc).setOnClickListener(this);
        view.findViewById(R.id.tv_sjdh).setOnClickListener(this);
        view.findViewById(R.id.rl_gdcs).setOnClickListener(this);
        view.findViewById(R.id.tv_into).setOnClickListener(this);
    }

    /**
     * Each payload is serialized with Gson and then DES-encrypted before posting. Replies arrive
     * asynchronously in onResponse in no fixed order, and the product-info request is posted only
     * from the user-account branch.
     */
    private void request() {
        GetPageUser usernet = new GetPageUser
                ("UserId", SharedPreferencesUtil.getUserId(getActivity()));
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(usernet)), this);
        GetBuyTop5SellTop5 getBuyTop5SellTop5 = new GetBuyTop5SellTop5(productId);
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetBuyTop5SellTop5", DesUtil.encrypt(gson.toJson(getBuyTop5SellTop5)), this);
        // Page and size are sent as strings; with the defaults this is "1" and "10".
        PlatformBuySellRecords platformBuySellRecords = new PlatformBuySellRecords(pageNext+"",PageSize+"",productId );
        OkHttpUtil.postJson("http://card.example/Index.asmx/PlatformBuySellRecords ", DesUtil.encrypt(gson.toJson(platformBuySellRecords)), this);
    }

    /**
     * Returns 0 when parsing fails for any reason. For example "12.5", "" and null all throw
     * inside parseInt and give 0, so callers must pass whole-number text.
     */
    public int Str2int(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);// Str是需要转换的对象
        } catch (Exception e) {
        }
        return result;
    }
    @Override
    public void onResponse(String url, String json) {

        Log.e("zy", url);
        Log.e("zy", json);
        // An empty reply is dropped before decryption, so no branch runs for it.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Replies are DES-encrypted like the requests, so the text must be decrypted before any
        // Gson parsing.
        json = DesUtil.decrypt(json);
        Log.e("zy", json);
        if ("http://card.example/Index.asmx/GetPlatformInfo".equals(url)) {
            LogeUtil.e("GetPlatformInfo",json);
            GetPlatformInfoEntity getPlatformInfoEntity = gson.fromJson(json, GetPlatformInfoEntity.class);

            // The activity null check skips UI work when the fragment is already detached as the
            // reply arrives. The host cast also means the activity must be a ShopInfoActivity2.
            if (getPlatformInfoEntity.getCode() == 200 && getActivity() != null) {
                GetPlatformInfoEntity.DataEntity data = getPlatformInfoEntity.getData();
                ((ShopInfoActivity2)getActivity()).data=data;
                ((TextView) view.findViewById(R.id.tv_stock_name)).setText(data.getStockName());
                ((TextView) view.findViewById(R.id.tv_price)).setText("￥" + PhoneUtil.handleDecimallimit2(data.getPrice() + "") + "~" + PhoneUtil.handleDecimallimit2(data.getRetailPrice() + ""));
                ((TextView) view.findViewById(R.id.tv_ltl)).setText("流通量" + PhoneUtil.handleDecimal(data.getLiquidity() + ""));
                // k is the remaining VIP purchase allowance. Level 0 caps at 400 minus the stock
                // already held: holding 150 gives 250. Levels 1 to 4 get fixed caps of 800 to
                // 2000, and any other level leaves 0.
                int k = 0;
                switch (vip) {
                    case 0:
                        k = 400 - Str2int(PhoneUtil.handleDecimal(data.getUserStockBalance() + ""));
                        break;
                    case 1:
                        k = 800;
                        break;
                    case 2:
                        k = 1200;
                        break;
                    case 3:
                        k = 1600;
                        break;
                    case 4:
                        k = 2000;
                        break;
                    default:
                        break;
                }
                // Clamps the level-0 case when holdings exceed 400: holding 500 gives
                // 400-500=-100, which is shown as 0.
                if (k < 0) {
                    k = 0;
                }
                // The affordable count is floor(total / latestPrice), for example 1000 / 30 gives
                // 33. This is double division, so a latest price of 0 yields Infinity rather than
                // an exception. The coloured font tags are rendered by Html.fromHtml.
                String str = "VIP剩余可购买量" + "<font color='#F08938'>" + k + "</font>" + "张，"
                        + "资金余额可购买量" + "<font color='#F08938'>" + PhoneUtil.handleDecimal(Math.floor
                        (total / data.getLatestPrice()) + "") + "</font>" + "张，"
                        + "持有库存可出售量" + "<font color='#F08938'>"
                        + PhoneUtil.handleDecimal(data.getUserStockBalance() + "")
                        + "</font>" + "张";
                ((TextView) view.findViewById(R.id.tv_gmsl)).setText(Html.fromHtml(str));
                // Image-load exceptions are swallowed so that the detail text below is still set.
                // Both the placeholder and the error image use the same no-picture drawable.
                try {
                    Picasso.with(getActivity()).load("http://card.example" + data.getFilePath()).placeholder(R.mipmap.pictures_no)
                            .error(R.mipmap.pictures_no).into((ImageView) view.findViewById(R.id.iv));
                } catch (Exception e) {

                }
                ((TextView) view.findViewById(R.id.tv_detail)).setText(data.getEnterpriseUserName());
            }
        } else if ("http://card.example/Index.asmx/AddCollect".equals(url)) {
            // Shared handler for adding and cancelling a collect; the loading dialog is closed on
            // every reply, success or not.
            SingleWordEntity swe = gson.fromJson(json, SingleWordEntity.class);
            dismissLoading();
            if (swe.getCode() == 200) {
                // On success the whole request chain reruns, which refetches product info so the
                // host's isCollect flag flips and the next click sends the opposite operation.
                request();
                ToastUtil.initToast(getActivity(), swe.getMessage());
            } else {
                ToastUtil.initToast(getActivity(), swe.getMessage());
            }

        }  else if ("http://card.example/Index.asmx/GetBuyTop5SellTop5".equals(url)) {

        } else if ("http://card.example/Index.asmx/PlatformBuySellRecords ".equals(url)) {

        }  else if ("http://card.example/Index.asmx/GetEntityUser".equals(url)) {
            // The parsed user is kept in mine. The follow-up product-info request and the
            // preference save happen only when the code is 200.
            mine = gson.fromJson(json, UserInfoEntity.class);
            LogeUtil.e("个人信息:"+json);
            if (mine.getCode()==200){

                GetPlatformInfo dataEntity = new GetPlatformInfo(productId,SharedPreferencesUtil.getUserId(getActivity()));
                OkHttpUtil.postJson("http://card.example/Index.asmx/GetPlatformInfo", DesUtil.encrypt(gson.toJson(dataEntity)), this);
                // The raw decrypted JSON is encrypted again with a separate fixed key before it is
                // stored in preferences.
                PreferencesUtil.saveUserInfo(getActivity(), DesUtil.encrypt(json, "ZJ%$0=+1"));
                UserInfoEntity.DataEntity data = mine.getData();
                if (data != null) {
                    // getCommodityAccount must be numeric text, or parseDouble throws inside this
                    // callback.
                    total=Double.parseDouble(data.getCommodityAccount());
                    // The label is the role type plus one, so role 0 shows "VIP1".
                    vip=data.getRoleType();
                    ((TextView)view.findViewById(R.id.tv_vip)).setText("VIP"+(vip+1));
                }
            }
        } else if ("http://card.example/Index.asmx/InsertUserBuy".equals(url)) {

        } else if ("http://card.example/Index.asmx/InsertUserSell".equals(url)) {

        }
    }
    private void dismissLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onFailure(String uri, String error) {
        // Only the collect request reacts to failures, by closing its dialog and showing a toast.
        // Failures of the other requests are ignored.
        if ("http://card.example/Index.asmx/AddCollect".equals(uri)) {
            dismissLoading();
            if (getActivity() != null) {
                ToastUtil.initToast(getActivity(), "网络请求失败");
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fx:
                //分享好友链接
                if (PreferencesUtil.getUserInfo(getActivity()) != null) {
                    // The invite link is rebuilt only when stored user info exists; otherwise it
                    // keeps its earlier value, which is null on first use.
                    inviteLink = "http://extend.example/WebUser/Registered/"
                            + PreferencesUtil.getUserInfo(getActivity()).getEnCode();
                }
                // The share image path sits under the app's external cache directory. The launcher
                // icon is written there once and the file is reused on later shares.
                String filePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                        + getActivity().getPackageName() + "/cache/logo.jpg";
                File dstFile = new File(filePath);
                if (!dstFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    BitMapUtil.saveBitmap2File(bitmap, filePath);
                }
                // The share uses a fixed title and text, the invite link, and the cached logo file
                // path.
                PreferencesUtil.showShare(getActivity(), "我发现了一个很好用的微卡共享APP哦~", inviteLink,
                        "美好生活从这里开始，快来微卡共享\n",
                        filePath, null);
                break;
            case R.id.iv_sc:
                // Without product info there is no subject id to send, so only a toast is shown.
                if(((ShopInfoActivity2)getActivity()).data==null){
                    Toast.makeText(getActivity(),"未请求到数据",Toast.LENGTH_SHORT).show();
                }else {
                    // isCollect 0 sends "0" (add) and any other value sends "1" (cancel) as the
                    // second AddCollect argument. Both go to the same endpoint and reach the same
                    // response branch.
                    if (((ShopInfoActivity2)getActivity()).data.getIsCollect()==0) {
                        loadingDialog = LoadingDialog.newInstance("收藏中...");
                        loadingDialog.show(getActivity().getFragmentManager());
                        AddCollect addcollect=new AddCollect(SharedPreferencesUtil.getUserId(getActivity()), "0", "1", ((ShopInfoActivity2)getActivity()).data.getStockSubjectId());
                        OkHttpUtil.postJson("http://card.example/Index.asmx/AddCollect",  DesUtil.encrypt(gson.toJson(addcollect)),this);
                    }else{
                        loadingDialog = LoadingDialog.newInstance("取消中...");
                        loadingDialog.show(getActivity().getFragmentManager());
                        AddCollect addcollect1=new AddCollect(SharedPreferencesUtil.getUserId(getActivity()), "1", "1", ((ShopInfoActivity2)getActivity()).data.getStockSubjectId());
                        OkHttpUtil.postJson("http://card.example/Index.asmx/AddCollect",  DesUtil.encrypt(gson.toJson(addcollect1)),this);
                    }
                }
                break;
            case R.id.tv_sjdh:
                // The dialog's two buttons are used as map choices: btn_openAlbum launches the
                // first map app and btn_openCamera the second.
                ChoiceMapDialog upImgDialog = ChoiceMapDialog.newInstance();
                upImgDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_openAlbum:
                                // If the app package is installed, its geocoder URI opens with the
                                // URL-encoded full address from the host's data. Otherwise a toast
                                // is shown and the store page for that package opens.
                                if (PhoneUtil.isAvilible(getActivity(), "com.baidu.BaiduMap")) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address="+ Uri.encode(((ShopInfoActivity2) getActivity()).data.getAddressFull())));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Log.e("intent", e.getMessage());
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);

                                }
                                break;
                            case R.id.btn_openCamera:
                                if (PhoneUtil.isAvilible(getActivity(), "com.autonavi.minimap")) {
                                    try {
                                        // setData below replaces this navigation URI with a POI
                                        // keyword search for the address. setPackage limits
                                        // resolution to that one map app.
                                        Intent intent = new Intent("android.intent.action.VIEW",
                                                android.net.Uri.parse("androidamap://navi?sourceApplication=" + getActivity().getPackageName() + "&lat=&dev=0"));
                                        intent.setPackage("com.autonavi.minimap");
                                        intent.setData(Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(((ShopInfoActivity2) getActivity()).data.getAddressFull())));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {

                                    Toast.makeText(getActivity(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getActivity().startActivity(intent);

                                }
                                break;
                        }
                    }
                });
                // The dialog is shown through the activity's framework FragmentManager, not the
                // support one.
                upImgDialog.show(getActivity().getFragmentManager());
                break;
            case R.id.rl_gdcs:

                // The more-parameters screen gets the whole product-info object as the "data"
                // extra and opens only when it has loaded.
                if(((ShopInfoActivity2)getActivity()).data!=null){
                    Intent intent = new Intent(getActivity(), ShopMoreInfoActivity.class);
                    intent.putExtra("data",((ShopInfoActivity2)getActivity()).data);
                    startActivity(intent);
                }
                break;
            case R.id.tv_into:
                if(((ShopInfoActivity2)getActivity()).data!=null){
                    // The shop page URL is built from the product's enterprise user id and opens
                    // only after product info has loaded.
                    WebViewActivity.intentMe(activity,"http://zktest.example/shop_detail/"+((ShopInfoActivity2)getActivity()).data.getEnterpriseUserId()+".html");
                }
                break;
            default:
                break;
        }
    }
}
