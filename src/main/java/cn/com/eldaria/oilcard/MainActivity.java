/*
 * Runs the app's main tab screen, where the checked RadioGroup button decides which of several
 * lazily created fragments is shown in one container. Tabs that need a login open LoginActivity
 * instead. On init it picks a starting tab from intent extras, may post an encrypted version
 * query, and posts an encrypted user-info query; both replies reach onResponse, which decrypts
 * them with DesUtil and parses them with Gson. A newer version opens NewVersionDialog, whose click
 * downloads an APK with progress shown in DownloadDialog; the finished file must pass a signature
 * check before the installer starts. The fields page, flag, isSelect and onRestartFlag are shared
 * by onCheckedChanged, onRestart and the fragment callbacks, and together they choose which
 * refresh the shop tab runs.
 */
package cn.com.eldaria.oilcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.eldaria.oilcard.activity.LoginActivity;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.DownloadDialog;
import cn.com.eldaria.oilcard.custom.LoadingDialog;
import cn.com.eldaria.oilcard.custom.NewVersionDialog;
import cn.com.eldaria.oilcard.fragment.HomeFragment;
import cn.com.eldaria.oilcard.fragment.LuckDrawFragment;
import cn.com.eldaria.oilcard.fragment.MineFragment;
import cn.com.eldaria.oilcard.fragment.NewsFragment;
import cn.com.eldaria.oilcard.fragment.QuotationFragment;
import cn.com.eldaria.oilcard.fragment.ShopFragment;
import cn.com.eldaria.oilcard.fragment.ShopMallFragment;
import cn.com.eldaria.oilcard.fragment.StoreFragment;
import cn.com.eldaria.oilcard.fragment.TransactionFragment;
import cn.com.eldaria.oilcard.model.AppVersionEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.model.UserInfoEntity;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Arrays;

/**
 * Listens for tab changes, network replies, download progress, dialog and button clicks, and
 * callbacks from QuotationFragment, HomeFragment and StoreFragment, so those fragments can switch
 * tabs through this activity.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OkHttpUtil
        .OnDataListener, OkHttpUtil.OnProgressListener,BaseDialog.OnItemClickListener,View.OnClickListener,
        QuotationFragment.OnTimerTaskListener,HomeFragment.K_detical,StoreFragment.OnPageChangeListener {
    /**
     * Children are addressed by index through getChildAt and indexOfChild, so child order must
     * match the page numbers 0 to 4 that the switch cases assign to rb_mainTab0 to rb_mainTab4.
     */
    @BindView(R.id.rg_mainTab)
    public RadioGroup radioGroup;
    /**
     * True for 5000 ms after a first portrait back press; a second press inside that window exits.
     */
    private boolean isExit = false;
    private FragmentManager fragmentManager;
    private TransactionFragment transactionFragment;
    private QuotationFragment quotationFragment;
    private NewsFragment newsFragment;
    private StoreFragment storeFragment;
    private ShopMallFragment shopMallFragment;
    private MineFragment mineFragment;
    private LuckDrawFragment luckDrawFragment;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; it
     * carries progress-label updates and the isExit reset.
     */
    private Handler handler = new Handler();
    private String userId;
    private UserInfoEntity.DataEntity info;
    /**
     * Child index of the tab treated as current; set by each switch case, the "page" extra,
     * setNameAndId and onPageChange, and read by onRestart.
     */
    private int page;
    private String versionName;
    private DownloadDialog downloadDialog;
    /**
     * Set in onItemClick and read by jumpInstall, so installing before a download has started has
     * no file path.
     */
    private String filePath;
    private String newAppLink;
    private NewVersionDialog newDialog;
    /**
     * True when the server version starts with uppercase "V" or the compare result is 2; passed to
     * both update dialogs.
     */
    private boolean isForce;
    private Gson gson = new GsonBuilder().create();
    private LoadingDialog loadingDialog;
    private String stockName;//股票的名字
    private String stocksubjectid;//股票的id
    private String price;//股票的价格
    private String code;//股票的唯一标识
    private int type = -1;//股票的识别类型
    private int verTab;
    private int horTab;
    /**
     * -1 means no pending page change; onPageChange sets it so the next tab-1 switch skips its own
     * refresh and resets it to -1.
     */
    private int flag = -1;
    private int kemai;
    /**
     * 1 when the last onPageChange came with flag 1; lets the tab-1 restart path refresh the shop
     * with (0, 1).
     */
    private int isSelect = -1;
    private ShopFragment shopFragment;
    /**
     * Set to 1 by onRestart when tab 1 is checked and consumed by the next tab-1 switch.
     */
    private int onRestartFlag=-1;
    @Override
    protected int getViewResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Runtime permission requests exist only from API 23.
        if(Build.VERSION.SDK_INT>=23) {
            checkStoragePermission();
        }
        userId = PreferencesUtil.getUserId(this);
        page=getIntent().getIntExtra("page",0);
        // The listener must be set before performClick so the click reaches onCheckedChanged and
        // the first fragment is shown.
        radioGroup.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        // With isOperate true, the "index" extra picks the tab, e.g. index 3 clicks the fourth
        // child, while page still holds the "page" extra until that tab's case overwrites it.
        if (intent.getBooleanExtra("isOperate", false)) {
            radioGroup.getChildAt(intent.getIntExtra("index", 0)).performClick();
        } else {
            radioGroup.getChildAt(page).performClick();
        }
        SharedPreferences preferences = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        // Runs only when the stored IsVerFirst value is true (an absent value reads as false) and
        // then writes false, so one true value yields one version request; commit writes
        // synchronously.
        if (preferences.getBoolean("IsVerFirst", false)) {
            // Each request body is GetPageUser serialized by Gson and encrypted by DesUtil;
            // onResponse reverses this.
            String body = DesUtil.encrypt(gson.toJson(new GetPageUser("安卓")));
            OkHttpUtil.postJson("http://card.example/Index.asmx/GetAppVersion",body, this);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("IsVerFirst", false);
            edit.commit();
        }
        OkHttpUtil.postJson("http://card.example/Index.asmx/GetEntityUser", DesUtil.encrypt(gson.toJson(new GetPageUser("UserId",
                userId))), this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fetched on first use because direct calls from onActivityResult and onRestart may arrive
        // before any click.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Every path hides all existing fragments first, then adds or shows one, all inside one
        // transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.rb_mainTab0:
                page = 0;
                // When logged out, break leaves only the hides in the transaction, so the
                // container is empty behind the login screen.
                if (!isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("roleType", 0);
                    startActivity(intent);
                    break;
                } else {
                    if (storeFragment==null){
                        storeFragment=new StoreFragment();
                        // The listener is set only at creation; StoreFragment reports page changes
                        // back through onPageChange.
                        storeFragment.setOnPageChangeListener(this);
                        // Each fragment is tagged with its tab index as a string.
                        transaction.add(R.id.fl_main,storeFragment,"0");
                    }else {
                        transaction.show(storeFragment);
                        storeFragment.onRefresh();
                    }
                }
                break;
            case R.id.rb_mainTab1:
                page=1;
                if (!isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("roleType", 0);
                    startActivity(intent);
                    break;
                } else {
                    if (shopFragment==null){
                        shopFragment=new ShopFragment();
                        transaction.add(R.id.fl_main,shopFragment,"1");
                    }else {
                        transaction.show(shopFragment);
                    }
                    // flag -1 with onRestartFlag 1 means a restart: clear the flag and refresh
                    // with (0, 1) only when isSelect is 1. flag -1 otherwise clears isSelect and
                    // runs onFilter. Any other flag was set by onPageChange, which refreshes the
                    // shop itself, so only the reset happens here.
                    if (flag == -1) {
                        if (onRestartFlag==1){
                            onRestartFlag=-1;
                            if (isSelect==1){
                                shopFragment.onRefresh(0,1);
                            }
                        }else {
                            isSelect=-1;
                            shopFragment.onFilter();
                        }
                    } else {
                        flag = -1;
                    }
                }
                break;
            case R.id.rb_mainTab2:
                page=2;
                if (!isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("roleType", 0);
                    startActivity(intent);
                    break;
                } else {
                    if (newsFragment == null) {
                        newsFragment = new NewsFragment();
                        transaction.add(R.id.fl_main, newsFragment, "2");
                    } else {
                        transaction.show(newsFragment);
                        newsFragment.onRefresh();
                    }
                    // Tabs 2, 3 and 4 stop the quotation timers; destoryTimer does nothing while
                    // quotationFragment is null.
                    destoryTimer();
                }
                break;
            case R.id.rb_mainTab3:
                page=3;
                if (!isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("roleType", 0);
                    startActivity(intent);
                    break;
                } else {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fl_main, mineFragment, "3");
                    } else {
                        transaction.show(mineFragment);
                        mineFragment.onRefresh();
                    }
                    destoryTimer();
                }
                break;
            case R.id.rb_mainTab4:
                page=4;
                if (!isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("roleType", 0);
                    startActivity(intent);
                    break;
                } else {
                    if (luckDrawFragment == null) {
                        luckDrawFragment = new LuckDrawFragment();
                        transaction.add(R.id.fl_main, luckDrawFragment, "4");
                    } else {
                        transaction.show(luckDrawFragment);
                        luckDrawFragment.reflash();
                    }
                    destoryTimer();
                }
                break;
        }
        // Allowing state loss lets the switch commit even when it runs from onActivityResult or
        // onRestart.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (quotationFragment != null) {
            transaction.hide(quotationFragment);
        }
        if (transactionFragment != null) {
            transaction.hide(transactionFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (luckDrawFragment != null) {
            transaction.hide(luckDrawFragment);
        }
        if (storeFragment!=null){
            transaction.hide(storeFragment);
        }
        if (shopFragment!=null){
            transaction.hide(shopFragment);
        }
    }

    /**
     * Rereads the stored user id on every call and updates the userId field as a side effect;
     * "default" marks the logged-out state.
     */
    public boolean isLogin() {
        userId = PreferencesUtil.getUserId(this);
        return !"default".equals(userId);
    }


    @Override
    public void onResponse(String url, String json) {
        // An empty reply is ignored, and the reply is routed by the request URL.
        if (!TextUtils.isEmpty(json)) {
            String newJson = DesUtil.decrypt(json);
            Log.e("loge", "Main: " + newJson);
            if ("http://card.example/Index.asmx/GetAppVersion".equals(url)) {
                AppVersionEntity appVersionEntity = gson.fromJson(newJson, AppVersionEntity.class);
                if (appVersionEntity.getCode() == 200) {
                    isForce = false;
                    versionName = appVersionEntity.getData().getItemName();
                    // Reads the first character, so versionName must be non-empty; e.g. "V2.1"
                    // gives v "2.1" and forces the update, while "v2.1" gives "2.1" and forces
                    // only if the compare returns 2.
                    String isUp = versionName.charAt(0) + "";
                    String v = "";
                    if ("V".equals(isUp) || "v".equals(isUp)) {
                        v = versionName.substring(1, versionName.length());
                    } else {
                        v = versionName;
                    }
                    if ("V".equals(isUp)) {
                        isForce = true;
                    }
                    // The installed version is compared with v: 1 shows an optional update, 2
                    // forces one, and any other result returns with no dialog.
                    int latestVersionCompare = PhoneUtil.isNeedUpdate(PhoneUtil.getAppVersion(this), v);
                    switch (latestVersionCompare) {
                        case 1:
                            break;
                        case 2:
                            isForce = true;
                            break;
                        default:
                            return;
                    }
                    // Asked again here because the download writes to external storage.
                    checkStoragePermission();
                    newAppLink = appVersionEntity.getData().getItemValue();
                    // A note is appended, and every "</br>" in the description, including the one
                    // added here, becomes a newline.
                    String newVia = appVersionEntity.getData().getDescription()+"</br>(建议在wifi下更新)";
                    String content=newVia.replace("</br>","\n");
                    // A forced update passes "force" as the cancel label instead of "取消".
                    newDialog = NewVersionDialog.newInstance("发现新版本 V" + v,
                            content , isForce ? "force" : "取消", "更新", true);
                    newDialog.setOnItemClickListener(this);
                    newDialog.show(getFragmentManager());
                }
            } else if ("http://card.example/Index.asmx/GetEntityUser".equals(url)) {
                // Any loading dialog is closed before the user-info reply is handled.
                dismissLoading();
                UserInfoEntity userInfoEntity = gson.fromJson(newJson, UserInfoEntity.class);
                if (userInfoEntity.getCode() == 200) {
                    // Kept in info; a non-200 code only shows the server message.
                    info = userInfoEntity.getData();
                } else {
                    ToastUtil.initToast(this, userInfoEntity.getMessage());
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("loge", "onActivityResult");
        // For request code 8195, RESULT_OK reruns the switch for the checked button so it shows
        // and refreshes; any other result clicks the first tab.
        if (requestCode==8195) {
            Log.e("loge", "onActivityResult1");
            if (resultCode== RESULT_OK) {
                Log.e("loge", "onActivityResult2");
                onCheckedChanged(radioGroup,radioGroup.getCheckedRadioButtonId());
            } else {
                Log.e("loge", "onActivityResult3");
                radioGroup.getChildAt(0).performClick();
            }

        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Failed requests change nothing and show nothing.
     */
    @Override
    public void onFailure(String url, String error) {
    }

    /**
     * Closes the version dialog, shows DownloadDialog, then downloads to
     * Download/<appName>_<versionName>.apk on external storage; e.g. name "App" and "V2.1" give
     * ".../Download/App_V2.1.apk". Progress goes to onProgress because this activity is passed as
     * the progress listener.
     */
    @Override
    public void onItemClick(View v) {
        if (newDialog != null) {
            newDialog.dismiss();
        }
        downloadDialog = DownloadDialog.newInstance(PhoneUtil.getAppName(this) + versionName, isForce);
        downloadDialog.show(getFragmentManager(), "download");
        filePath = Environment.getExternalStorageDirectory() + "/Download/" + PhoneUtil.getAppName(this) + "_" +
                versionName + ".apk";
        Log.e("loge", "Download: " + filePath);
        OkHttpUtil.fileDownload(newAppLink, filePath, this, new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                // On completion the button becomes a selected, clickable install button wired to
                // onClick, so installation can be retried from the dialog, and installation is
                // then attempted at once.
                TextView btnInstall = downloadDialog.getBtnInstall();
                btnInstall.setSelected(true);
                btnInstall.setText("安装");
                btnInstall.setClickable(true);
                btnInstall.setOnClickListener(MainActivity.this);
                jumpInstall();
            }

            @Override
            public void onFailure(String url, String error) {

            }
        });
    }

    /**
     * rate is a percentage; the bar is set directly, while the button label is posted through
     * handler.
     */
    @Override
    public void onProgress(final int rate) {
        final ProgressBar pb = downloadDialog.getProgressBar();
        final TextView btnInstall = downloadDialog.getBtnInstall();
        if (pb != null) {
            pb.setProgress(rate);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (btnInstall != null) {
                    btnInstall.setText("下载中(" + rate + "%)");
                    // At 100 the label changes from "下载中(100%)" to the install text.
                    if (rate == 100) {
                        btnInstall.setText("安装");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        jumpInstall();
    }

    /**
     * Does nothing when the file is missing and deletes it when the signature check fails. Below
     * API 24 it passes a file URI; from 24 it passes a FileProvider content URI whose authority,
     * the process name plus ".FileProvider", must match a provider declared for the app.
     */
    private void jumpInstall() {
        File apkFile = new File(filePath);
        if (apkFile.exists()) {
            if (!isSignedAsThisApp(apkFile)) {
                apkFile.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT < 24) {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uriForFile = FileProvider.getUriForFile(this, PhoneUtil.getAppProcessName(this) + ".FileProvider",
                        apkFile);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            }
            startActivity(intent);
            // The app's own process ends right after the installer starts.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        // Returns false when the archive cannot be parsed, has no signatures, or declares another
        // package name.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, so count and order
            // must both match the installed package.
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            // 4097 is the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    4097);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4097:
                // Only a denial shows a toast; an empty result array is ignored.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.initToast(this, getString(R.string.storagePer));
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Logged out on tab 2 or higher falls back to tab 0; tabs 0 and 1 take the else path,
        // where the tab's own case redirects to login.
        if (!isLogin()&&page>=2){
            radioGroup.getChildAt(0).performClick();
        }else {
            int id = radioGroup.getCheckedRadioButtonId();
            View radioButton = radioGroup.findViewById(id);
            int radioId = radioGroup.indexOfChild(radioButton);
            // Records whether tab 1 is checked so its next switch takes the restart refresh path.
            if (radioId==1){
                onRestartFlag=1;
            }else {
                onRestartFlag=-1;
            }
            // If page still matches the checked child, the switch reruns for that id; otherwise
            // the child at page is clicked, e.g. page 1 set by setNameAndId while tab 0 is checked
            // clicks child 1.
            if (page==radioId){
                onCheckedChanged(radioGroup,id);
            }else {
                radioGroup.getChildAt(page).performClick();
            }

        }

    }

    /** 横屏时切回竖屏；竖屏时连按两次返回键退出程序。 */
    @Override
    public void onBackPressed() {
        Configuration mConfiguration = getResources().getConfiguration(); // 获取设置的配置信息
        int ori = mConfiguration.orientation; // 获取屏幕方向
        // In landscape, back only returns to portrait and never exits.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            if (isExit) {
                // A second portrait press within 5000 ms ends the process.
                System.exit(0);
            } else {
                ToastUtil.initToast(this,"再按一次退出" +
                        PhoneUtil.getAppName(this));
                isExit = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 5000);
            }
        }
    }

    /** 切换全屏方式 */
    private void full(boolean enable) {
        // Enabling sets both the fullscreen and no-limits window flags; disabling clears both.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * 不保存实例状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the tab bar and goes fullscreen; portrait restores both. This runs only
        // when the activity handles orientation changes itself.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 处于横屏状态
            radioGroup.setVisibility(View.GONE);
            full(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            radioGroup.setVisibility(View.VISIBLE);
            full(false);
        }
    }

    @Override
    public void createTimer() {
        // Callback for QuotationFragment; it does nothing while quotationFragment is null.
        if (quotationFragment!=null){
            quotationFragment.setTimer();
            quotationFragment.MinsStart();
        }
    }

    @Override
    public void destoryTimer() {
        if (quotationFragment!=null) {
            quotationFragment.stopTimer();
            quotationFragment.MinDestory();
        }
    }

    @Override
    public void setNameAndId(String stockName,String stocksubjectid,String code,String price,int
            t_shunxu,String danwei,int kemai) {
        // Keeps the selected item's values from HomeFragment; setting page to 1 makes the next
        // onRestart open tab 1.
        this.stockName=stockName;
        this.stocksubjectid=stocksubjectid;
        this.code=code;
        this.price=price;
        this.type=t_shunxu;
        this.kemai=kemai;
        page=1;
    }

    @Override
    public void onPageChange(int index, int type, int flag) {
        // page and flag are set before the click, so the tab-1 case sees flag not equal to -1 and
        // skips its own refresh.
        page=index;
        this.flag=flag;
        if (flag==1){
            isSelect=1;
        }else {
            isSelect=-1;
        }
        radioGroup.getChildAt(index).performClick();
        // Relies on the click above having created shopFragment, then refreshes it with the
        // caller's type and flag.
        shopFragment.onRefresh(type,flag);
    }
}
