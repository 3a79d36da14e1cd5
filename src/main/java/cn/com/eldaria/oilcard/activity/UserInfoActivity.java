/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, email and
 * region. On init it shows a loading dialog and posts an encrypted request for the user record.
 * onResponse decrypts each reply, routes it by request URL, and fills the views through updateUI.
 * Gender, birthday and region edits post an UpdateUserEntity request directly; nickname and email
 * open an editor activity and read back its result; an avatar is picked or captured and then
 * uploaded by decodeBm with progress callbacks. The shared loadingDialog and tipsDialog fields are
 * closed together by dismissLoading, and isUpdating blocks a second avatar upload until a later
 * response or onFailure clears it.
 */
package cn.com.eldaria.oilcard.activity;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.CircleImageView;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.SectorProgressBar;
import cn.com.eldaria.oilcard.custom.TipsAuthDialog;
import cn.com.eldaria.oilcard.custom.UploadImgDialog;
import cn.com.eldaria.oilcard.custom.UploadSexDialog;
import cn.com.eldaria.oilcard.model.AreaListEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.SingleWordEntity;
import cn.com.eldaria.oilcard.model.UpdateUserInfo;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.BitMapUtil;
import cn.com.eldaria.oilcard.util.CacheUtil;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.SharedPreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人信息画面
 */
public class UserInfoActivity extends BaseActivity implements BaseDialog.OnItemClickListener, OkHttpUtil.OnProgressMultiListener, OkHttpUtil.OnDataListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.iv_userInfoHead)
    public CircleImageView ivHead;
    @BindView(R.id.spb_head)
    public SectorProgressBar progressBar;
    @BindView(R.id.sdv_userInfoHead)
    public SimpleDraweeView sdvHead;
    @BindView(R.id.tv_userInfoName)
    public TextView tvName;
    @BindView(R.id.tv_userInfoHead)
    public TextView tvHeadName;
    @BindView(R.id.tv_userInfoGender)
    public TextView tvGender;
    @BindView(R.id.tv_userbirthdayId)
    public TextView tvBirthDay;
    @BindView(R.id.tv_userEmails)
    public TextView tvEmails;
    @BindView(R.id.tv_userInfoAddress)
    public TextView tvAddress;
    @BindView(R.id.line_userInfoId)
    public View lineId;
    @BindView(R.id.ll_userInfoAddress)
    LinearLayout llUserInfoAddress;
    @BindView(R.id.line_sex)
    View lineSex;
    @BindView(R.id.ll_ZNX)
    LinearLayout llZNX;
    /**
     * Holds either a permission-tips dialog or the value returned by CacheUtil.setUrlCache;
     * dismissLoading closes whichever one it holds, together with the loading dialog.
     */
    private DialogFragment tipsDialog;    // 弹出框
    Gson gson = new GsonBuilder().create();
    /**
     * Set true just before the avatar upload starts; while it is true, updateHead refuses to open
     * the image chooser.
     */
    private boolean isUpdating; //是否正在上传中
    /**
     * The user's code taken from the fetched record in updateUI and sent as the upload identifier
     * in decodeBm; it stays null until the user record has loaded.
     */
    private String encode;
    /**
     * Replaced with a new instance each time a load starts, so dismissLoading only closes the most
     * recent one.
     */
    private LoadingDialog loadingDialog;
    private String gender;
    /**
     * When true, a successful UpdateUserEntity reply only resets this flag and leaves the avatar
     * upload state untouched.
     */
    private boolean isUpdateAddress = false;
    /**
     * Created with the activity, so it posts to the main looper; onProgressMulti uses it to change
     * the progress bar's visibility.
     */
    private Handler handler=new Handler();

    /**
     * Area ids of the last picker selection, joined as "province|city|county" into the LocateCity
     * update; the county is empty when the city has no districts.
     */
    private String ProvinceId;
    private String CityId;
    private String CountyId;

    @Override
    protected int getViewResId() {
        return R.layout.activity_user_info;
    }
    /**
     * Data part of the last successful user-record reply; updateUI reads it and shows a toast
     * instead when it is null.
     */
    private UserInfoEntity.DataEntity info;
    @Override
    @TargetApi(23)
    protected void init() {
        loadingDialog=LoadingDialog.newInstance("加载中...");
        loadingDialog.show(getFragmentManager());
            ToolBarUtil.initToolBar(toolbar, "个人资料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initPickerView();
        reqeustUserEntity();
    }
    /*
* 城市级联
* */
    private OptionsPickerView pickerView;
    private void initPickerView() {
        pickerView = new OptionsPickerView<>(this);
    }

    /**
     * Copies every field of info into its view and shows placeholder text for empty values.
     */
    private void updateUI() {
        if (info !=null){
            encode = info.getEnCode();
            sdvHead.setImageURI(PhoneUtil.getHead(info.getHeadIcon()));
            // A missing province or city becomes the literal text "null" here; for example,
            // province null and city "X" give "null X ", which the check below replaces with the
            // placeholder. A missing county is simply left out.
            String address = info.getProvinceName() +" "+ info.getCityName() + " "+ (TextUtils.isEmpty(info.getCountyName()) ? "" : info.getCountyName());
            tvGender.setText(TextUtils.isEmpty(info.getGender())?"未设置":info.getGender()); /*性别*/
            tvBirthDay.setText(TextUtils.isEmpty(info.getBirthday())?"未设置":info.getBirthday());/*设置生日*/
            tvEmails.setText(TextUtils.isEmpty(info.getEmail()) ? "未填写" : info.getEmail());
            if (info.getNickName()!=null && !"".equals(info.getNickName())){
                tvName.setText(info.getNickName());
            }else {
                tvName.setText("未设置");
            }
            if (!TextUtils.isEmpty(address) && address.contains("null")==false) {
                    tvAddress.setText(address);  /*城 地址*/
            } else {
                tvAddress.setText("未填写");   /*城 地址*/
            }
        }else{
            ToastUtil.initToast(this,"当前信息不完整，请在个人中心页面刷新后再试",1);
        }
    }

    /*请求个人信息实体*/
    private void reqeustUserEntity() {
        // The body is the JSON of GetPageUser keyed "UserId" with the stored id, encrypted with
        // DesUtil; the reply comes back to onResponse under the same URL.
        OkHttpUtil.postJson("http://api.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId", SharedPreferencesUtil.getUserId(this)))), this);

    }

    /**
     * One click handler for six views, which dispatches on the view id.
     */
    @OnClick({R.id.tv_userInfoName, R.id.ll_userInfoHead, R.id.ll_sex, R.id.ll_birthday, R.id.ll_userInfoAddress,R.id.tv_userEmails})
    public void updateHead(View view) {

        switch (view.getId()) {
            case R.id.ll_userInfoHead:
                if (isUpdating) {
                    ToastUtil.initToast(this,"头像正在修改中，请稍候");
                    return;
                }
                // Sizes the circle image to full width and the drawee's current height so a picked
                // image covers it; the chooser reports back through onItemClick.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sdvHead.getHeight());
                ivHead.setLayoutParams(lp);
                UploadImgDialog upImgDialog = UploadImgDialog.newInstance();
                upImgDialog.setOnItemClickListener(this);
                upImgDialog.show(getFragmentManager());
                break;
            case R.id.tv_userInfoName:/*昵称*/
                // The current label, possibly the placeholder, is passed as "Value"; the editor's
                // answer returns to onActivityResult under request code 3 in the "tvname" extra.
                String name = (String) tvName.getText();
                Intent intent = new Intent(this, UpdateNickOrEmailsOrQQActivity.class);
                intent.putExtra("Type",0);/*表示设置昵称*/
                intent.putExtra("Title","昵称");
                intent.putExtra("Value",name); /*值*/
                startActivityForResult(intent, 3);
                break;
            case R.id.ll_sex: /*性别*/
                // The label is changed before the request is sent, so it shows the choice even if
                // the server rejects it; the reply goes to the UpdateUserEntity branch of
                // onResponse.
                UploadSexDialog upImgDialog2 = UploadSexDialog.newInstance("请选择性别", "男", "女");
                upImgDialog2.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_boy:
                                tvGender.setText("男");/*性别会改中*/
                                OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(UserInfoActivity.this), "Gender", "男"))), UserInfoActivity.this);
                                break;
                            case R.id.btn_gril:
                                tvGender.setText("女");/*性别会改中*/
                                OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(UserInfoActivity.this), "Gender", "女"))), UserInfoActivity.this);
                                break;
                        }
                    }
                });
                upImgDialog2.show(getFragmentManager());
                break;
            case R.id.ll_birthday:/*生日*/
                // The chosen day is formatted by getTime and sent under the field name "birthday".
                TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {/*提交到服务器端*/
                        tvBirthDay.setText(getTime(date));
                        OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(UserInfoActivity.this), "birthday", getTime(date)))), UserInfoActivity.this);

                    }
                });
                pvTime.show();
                break;

            case R.id.ll_userInfoAddress:/*地址*/
                // The row stays disabled until initData's onPostExecute or onFailure re-enables
                // it, so repeated taps cannot start parallel loads.
                llUserInfoAddress.setClickable(false); //不可选中
                loadingDialog = LoadingDialog.newInstance("获取地址数据中...");
                loadingDialog.show(getFragmentManager());
                // A still-valid cached area list builds the picker at once. Otherwise the stale
                // entry is deleted and the list is requested with body "0"; onResponse caches that
                // reply before it calls chooseAddress.
                if (PhoneUtil.isUrlCacheValid(this, "http://api.example/Index.asmx/GetAreaList")) {
                    chooseAddress();
                } else {
                    CacheUtil.deleteUrlCache("http://api.example/Index.asmx/GetAreaList");
                    OkHttpUtil.postJson("http://api.example/Index.asmx/GetAreaList", "0", this);
                }

                break;
            case R.id.tv_userEmails: /*邮箱*/
                String email = (String) tvEmails.getText();
                Intent intentEmail = new Intent(this, UpdateNickOrEmailsOrQQActivity.class);
                intentEmail.putExtra("Type",1);/*表示设置邮箱*/
                intentEmail.putExtra("Title","邮箱");
                intentEmail.putExtra("Value",email); /*值*/
                // Same editor as the nickname, but Type 1; the answer comes back under request
                // code 4102.
                startActivityForResult(intentEmail, 4102);
                break;
        }
    }
    /**
     * Formats in the device's default time zone, so a date at local midnight on 5 March 1990
     * becomes "1990-03-05".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onItemClick(View view) {

        switch (view.getId()) {
            case R.id.btn_openAlbum:
                Intent intentAlbum = new Intent(Intent.ACTION_PICK);
                intentAlbum.setType("image/*");
                startActivityForResult(intentAlbum, 1);
                break;
            case R.id.btn_openCamera:
                try {
                    Intent intent = new Intent();
                    // If a package named com.android.camera exists, the capture intent is pinned
                    // to it; otherwise the system picks any app that handles IMAGE_CAPTURE.
                    Intent intentCamera = getPackageManager().getLaunchIntentForPackage("com.android.camera");
                    if (intentCamera != null) {
                        intent.setPackage("com.android.camera");
                    }

                    // No EXTRA_OUTPUT uri is set, so the camera returns only a thumbnail in the
                    // "data" extra, which onActivityResult reads.
                    intent.setAction("android.media.action.IMAGE_CAPTURE");

                    startActivityForResult(intent, 2);
                } catch (SecurityException e) {
                    tipsDialog = TipsAuthDialog.newInstance("本应用未获取到拍照权限，请手动授权。\n授权方式：点击设置按钮进入应用设置页面，选择权限(或权限管理)->相机\n请选择允许");
                    tipsDialog.show(getFragmentManager(), "tips");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                case 1:  // 相册
                    Uri uriAlbum = data.getData();
                    // The picked uri is turned into a bitmap and passed through
                    // BitMapUtil.decodeBitmap before it is shown and uploaded; decodeBm handles a
                    // null result.
                    bitmap = BitMapUtil.decodeBitmap(BitMapUtil.Uri2Bitmap(this, uriAlbum));

                    ivHead.setBackgroundColor(Color.WHITE);
                    ivHead.setImageBitmap(bitmap);
                    decodeBm(bitmap);
                    break;
                case 2:  // 相机
                    try {
                        // Any exception while reading or showing the thumbnail is reported as a
                        // storage-permission problem.
                        Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                        bitmap = BitMapUtil.decodeBitmap(bm);
                        ivHead.setBackgroundColor(Color.WHITE);
                        ivHead.setImageBitmap(bitmap);
                        decodeBm(bitmap);
                    } catch (Exception e) {
                        tipsDialog = TipsAuthDialog.newInstance("本应用保存数据时被系统拒绝，请手动授权。\n授权方式：点击设置按钮进入应用设置页面，选择权限(或权限管理)->存储空间\n请选择允许");
                        tipsDialog.show(getFragmentManager(), "tips");
                    }
                    break;
                case 3:// 昵称回调
                    // Only the label is updated here from the editor's "tvname" extra; this
                    // activity sends no request for it.
                    tvName.setText(data.getStringExtra("tvname"));
                    break;
                case 4102:// 邮箱回调
                    tvEmails.setText(data.getStringExtra("tvname"));
                    break;

            }
        }
    }

    /**
     * Starts the avatar upload. A null bitmap shows a toast and sends nothing. Otherwise the
     * progress bar is reset and shown, isUpdating is set, and the bitmap is posted as a stream
     * with id 0 and encode; progress arrives in onProgressMulti and the reply in onResponse.
     */
    private void decodeBm(Bitmap bitmap) {

        if (bitmap == null) {
            ToastUtil.initToast(this,"图片错误");
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.initProgress();
        }

        isUpdating = true;
        OkHttpUtil.postStream("http://api.example/Index.asmx/UpLoadImg", encode, 0, bitmap, this, this);
        
    }

    @Override
    public void onProgressMulti(int id, int progress) {

        if (progressBar.getVisibility() != View.VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.initProgress();
                }
            });
        }

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    @TargetApi(23)
    public void onResponse(String url, String s) {
        if (!TextUtils.isEmpty(s)) {
            if ("http://api.example/Index.asmx/UpLoadImg".equals(url)) {
                s = DesUtil.decrypt(s);
                LogeUtil.e("上传头像: " + s);
                SingleWordEntity img = gson.fromJson(s, SingleWordEntity.class);
                // A 200 reply carries the stored file path, which is saved as HeadIcon through
                // submitUserInfo behind a new loading dialog, and isUpdating stays true. Any other
                // code shows the server message and allows another upload.
                if (img.getCode() == 200) {
                    loadingDialog = LoadingDialog.newInstance("设置中...");
                    loadingDialog.show(getFragmentManager());
                    SharedPreferencesUtil.submitUserInfo(this, "HeadIcon", img.getData().getFilePath(), this);

                } else {
                    ToastUtil.initToast(this,img.getMessage());
                    isUpdating = false;
                }
            } else if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {  /*修改个人实体*/
                s = DesUtil.decrypt(s);
                LogeUtil.e("修改头像: " + s);
                dismissLoading();
                SingleWordEntity img = gson.fromJson(s, SingleWordEntity.class);
                ToastUtil.initToast(this,img.getMessage());
                // This branch answers gender, birthday, region and HeadIcon updates alike. On
                // success it ends the avatar flow by clearing isUpdating and hiding the bar,
                // unless an address update is flagged.
                if (img.getCode() == 200) {
                    if (isUpdateAddress) {
                        isUpdateAddress = false;
                    } else {
                            isUpdating = false;
                            progressBar.setVisibility(View.GONE);
                    }
                }

            }

            else if ("http://api.example/Index.asmx/GetAreaList".equals(url)) {  /*获取地址*/
                s = DesUtil.decrypt(s);
                LogeUtil.e("获取地址数据:" + s);
                dismissLoading();
                AreaListEntity area = gson.fromJson(s, AreaListEntity.class);
                if (area.getCode() == 200) {
                    // The decrypted text is cached under the area-list URL so later taps skip the
                    // request. The returned value lands in tipsDialog, so the dismissLoading that
                    // chooseAddress calls next closes it.
                    tipsDialog = CacheUtil.setUrlCache(this, "http://api.example/Index.asmx/GetAreaList", s); // 缓存地址信息
                   chooseAddress();
                }
            } else if ("http://api.example/Index.asmx/GetEntityUser".equals(url)){/*获取个人实体*/
                s = DesUtil.decrypt(s);
                LogeUtil.e("个人信息:" + s);
                dismissLoading();
                UserInfoEntity mine = gson.fromJson(s, UserInfoEntity.class);
                if (mine.getCode()==200){
                    // The raw decrypted reply is encrypted again with a separate fixed key and
                    // stored through PreferencesUtil before info is replaced and the views are
                    // refreshed.
                    PreferencesUtil.saveUserInfo(this, DesUtil.encrypt(s, "ZJ%$0=+1"));  /*保存个人信息*/
                    info = mine.getData();
                    updateUI();
                }

            }  else if ("http://api.example/Index.asmx/UpdateUserEntity".equals(url)) {  /*修改个人信息*/
                s = DesUtil.decrypt(s);
                LogeUtil.e("修改用户信息" + s);
                SingleWordEntity singleWordEntity = gson.fromJson(s, SingleWordEntity.class);
                ToastUtil.initToast(this,singleWordEntity.getMessage());
                if (singleWordEntity.getCode() == 200) {
                    ToastUtil.initToast(this,singleWordEntity.getMessage());
                }

            }
        }

    }
    /**
     * Closes whichever dialogs are held; the fields keep their references, so a later call
     * dismisses the same dialogs again.
     */
    private void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }
    @Override
    public void onFailure(String url, String error) {
        dismissLoading();
        isUpdating = false;
        llUserInfoAddress.setClickable(true);
    }
    private void chooseAddress() {
        dismissLoading();
       initData();
    }

    @Override
    @TargetApi(23)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
    }

    private void upCacheSize() {
    }

    /*选择地址*/
    public void initData() {
        new AsyncTask<Void, Void, AreaListEntity>() { // 初始化地址选择
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected AreaListEntity doInBackground(Void... voids) {
                // A missing or empty cache entry leaves area null, and onPostExecute then only
                // re-enables the address row.
                AreaListEntity area = null;
                String areaString = CacheUtil.getUrlCache("http://api.example/Index.asmx/GetAreaList");
                if (!TextUtils.isEmpty(areaString)) {
                    area = new Gson().fromJson(areaString, AreaListEntity.class);
                }
                return area;
            }

            @Override
            protected void onPostExecute(final AreaListEntity areaModel) {
                super.onPostExecute(areaModel);
                llUserInfoAddress.setClickable(true); // 可选中
                if (areaModel != null) {
                    final List<AreaListEntity.DataEntity> datas = areaModel.getData();
                    if (datas != null && !datas.isEmpty()) {
                        final ArrayList<String> proviceList = new ArrayList<>();//省
                        final ArrayList<ArrayList<String>> cityList = new ArrayList<>();//城市
                        final ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();//地区
                        final List<AreaListEntity.DataEntity> validDatas = new ArrayList<>();
                        // Null entries and entries with an empty name are skipped, and validDatas
                        // keeps only the entries that remain, so picker index options1 lines up
                        // with validDatas as well as proviceList. For data [A, null, C], index 1
                        // maps to C.
                        for (int k = 0; k < datas.size(); k++) {
                            if (datas.get(k) != null && !TextUtils.isEmpty(datas.get(k).getAreaName())) {
                                proviceList.add(datas.get(k).getAreaName());
                                validDatas.add(datas.get(k));
                                //当前省下面的市级
                                ArrayList<String> citiesListName = new ArrayList<>();
                                //同级地区
                                ArrayList<ArrayList<String>> areaListName = new ArrayList<>();
                                // Each city's district names form one inner list, so
                                // areaList.get(p).get(c) holds the districts of city c in province
                                // p; a city without districts gets an empty list.
                                for (int n = 0; n < datas.get(k).getChirldData().size(); n++) {
                                    citiesListName.add(datas.get(k).getChirldData().get(n).getAreaName());
                                    ArrayList<String> areaNextListName = new ArrayList<>();
                                    for (int m = 0; m < datas.get(k).getChirldData().get(n).getChirldData().size(); m++) {
                                        areaNextListName.add(datas.get(k).getChirldData().get(n).getChirldData().get(m).getAreaName());
                                    }
                                    areaListName.add(areaNextListName);
                                }
                                cityList.add(citiesListName);
                                areaList.add(areaListName);
                            }
                        }
                        LogeUtil.e(proviceList.size() + "<<---->>" + cityList.size());
                        if (pickerView != null) {
                            // The three parallel lists are handed to the picker with the last
                            // argument true, and cyclic scrolling is switched off.
                            pickerView.setPicker(proviceList, cityList, areaList, true);
                            pickerView.setCyclic(false);
                            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // 返回的分别是选择项索引
                                    LogeUtil.e("NativePlace---"+options1+"|"+option2+"|"+options3);
                                    //没有地区级时只显示省市
                                    if(validDatas.get(options1).getChirldData().get(option2).getChirldData().size() ==0){
                                        String areaString=proviceList.get(options1) + " " + cityList.get(options1).get(option2);
                                        tvAddress.setText(areaString);
                                        ProvinceId =validDatas.get(options1).getAreaId();
                                        CityId= validDatas.get(options1).getChirldData().get(option2).getAreaId();
                                        CountyId="";
                                        LogeUtil.e("NativePlace---"+ProvinceId+"|"+CityId+"|"+CountyId);
                                    }else{//地区不为空
                                        String areaString=proviceList.get(options1) + " " + cityList.get(options1).get(option2)+" "+areaList.get(options1).get(option2).get(options3);
                                        tvAddress.setText(areaString);
                                         ProvinceId =validDatas.get(options1).getAreaId();
                                         CityId= validDatas.get(options1).getChirldData().get(option2).getAreaId();
                                        CountyId= validDatas.get(options1).getChirldData().get(option2).getChirldData().get(options3).getAreaId();
                                        LogeUtil.e("NativePlace---"+ProvinceId+"|"+CityId+"|"+CountyId);
                                    }
                                    //修改个人信息
                                    OkHttpUtil.postJson("http://api.example/Index.asmx/UpdateUserEntity", DesUtil.encrypt(gson.toJson(new UpdateUserInfo(SharedPreferencesUtil.getUserId(UserInfoActivity.this), "LocateCity",ProvinceId+"|"+CityId+"|"+CountyId)))
                                           ,UserInfoActivity.this);
                                }
                            });
                            pickerView.show();
                        }
                    }
                }
            }
        }.execute();
    }

}
