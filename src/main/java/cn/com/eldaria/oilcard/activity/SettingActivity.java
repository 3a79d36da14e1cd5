/*
 * Settings screen offering help and about pages, an app update check and logout. Tapping update
 * posts an encrypted version request, and onResponse compares the server version with the
 * installed one. If the server version is newer, a dialog offers the update, and its button starts
 * an APK download into external storage. Progress comes back through onProgress into the download
 * dialog, and on completion jumpInstall checks the file's package and signatures before launching
 * the system installer and ending this process. Logout clears stored preferences after
 * confirmation and restarts at LoginActivity in a new task.
 */
package cn.com.eldaria.oilcard.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.base.BaseDialog;
import cn.com.eldaria.oilcard.custom.ConfirmDialog;
import cn.com.eldaria.oilcard.custom.DownloadDialog;
import cn.com.eldaria.oilcard.custom.NewVersionDialog;
import cn.com.eldaria.oilcard.model.AppVersionEntity;
import cn.com.eldaria.oilcard.model.GetPageUser;
import cn.com.eldaria.oilcard.util.CacheUtil;
import cn.com.eldaria.oilcard.util.ConfigConstants;
import cn.com.eldaria.oilcard.util.DesUtil;
import cn.com.eldaria.oilcard.util.LogeUtil;
import cn.com.eldaria.oilcard.util.OkHttpUtil;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.util.PreferencesUtil;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements OkHttpUtil.OnDataListener, OkHttpUtil.OnProgressListener {


    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.tv_appV)
    public TextView tv_appV;

    /**
     * Created for each version reply and dismissed when its button is tapped.
     */
    private NewVersionDialog newDialog;
    /**
     * Created when the download starts; onProgress and the download callbacks read it, so it has
     * to exist before fileDownload reports anything.
     */
    private DownloadDialog downloadDialog;

    private String newAppLink;

    /**
     * True when the update may not be declined; set by a leading capital V in the version name or
     * by a result of 2 from isNeedUpdate, and passed to both dialogs.
     */
    private boolean isForce;
    /**
     * Created on the activity's thread at construction, so runnables posted to it run on the main
     * thread; used for UI changes coming from download callbacks.
     */
    private Handler handler = new Handler();
    private String versionName;
    /**
     * Path of the current download, shared between the click handler that starts it and
     * jumpInstall.
     */
    private String filePath;


    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.onBackPressed();
            }
        });
        tv_appV.setText("V" + PhoneUtil.getAppVersion(this));
        upCacheSize();
    }


    private void upCacheSize() {
        DecimalFormat decimal = new DecimalFormat("0.0");
        float cache = (CacheUtil.cacheSize() + ConfigConstants.cacheSize()) / 1024f;
        if (cache < 1024) {
            if (cache > 0) {
                String size = decimal.format(cache) + "K";
            }
        } else {
            String size = decimal.format(cache / 1024f) + "M";
        }
    }


    @OnClick({R.id.tv_exit, R.id.tv_Up, R.id.ll_about, R.id.tv_help})
    public void logout(final View view) {
        switch (view.getId()) {
            case R.id.tv_help://使用帮助
                Intent intentHelp = new Intent(SettingActivity.this, H5Activity.class);
                intentHelp.putExtra("title", "使用帮助");
                intentHelp.putExtra("url", " http://pages.example/news/AppReplicate/17051b3a-a08e-4ba9-8553-b0b9cad0ffba");
                startActivity(intentHelp);
                break;
            case R.id.ll_about://关于我们
                Intent intentAbbout = new Intent(SettingActivity.this, H5Activity.class);
                intentAbbout.putExtra("title", "关于我们");
                intentAbbout.putExtra("url", "http://pages.example/news/AppSynopsis/c4bef658-9216-47b5-9519-d0e295f5775e");
                startActivity(intentAbbout);
                break;
            case R.id.tv_Up:
                // Sends the platform name wrapped in GetPageUser, encrypted; the reply is handled
                // in onResponse below.
                OkHttpUtil.postJson("http://api.example/Index.asmx/GetAppVersion", DesUtil.encrypt(gson.toJson(new GetPageUser("安卓"))), this);

                break;
            case R.id.tv_exit://退出登录

                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("确认退出登录?", "取消", "确认");
                confirmDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // Only the confirm button logs out; any other button just lets the dialog
                        // close.
                        if (v.getId() == R.id.btn_confirmDialog) {
                            //退出登录
                            PreferencesUtil.clearData(SettingActivity.this);
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every activity in the task, so
                            // pressing back in LoginActivity cannot return to settings.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
                confirmDialog.show(getFragmentManager());
            default:
                break;
        }
    }


    private void clearData() {
        PreferencesUtil.clearData(SettingActivity.this);
        //退出登录
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onResponse(String url, String json) {
        // Empty bodies are ignored without any message, as is every URL other than GetAppVersion.
        if (!TextUtils.isEmpty(json)) {
            String decrypt = DesUtil.decrypt(json);
            if ("http://api.example/Index.asmx/GetAppVersion".equals(url)) {
                LogeUtil.e("APP版本" + decrypt);
                AppVersionEntity appVersionEntity = gson.fromJson(decrypt, AppVersionEntity.class);
                if (appVersionEntity.getCode() == 200) {
                    isForce = false;
                    versionName = appVersionEntity.getData().getItemName();
                    // The first character detects a V prefix: "V2.3.0" gives ver "2.3.0" and
                    // isForce true, while "v2.3.0" gives ver "2.3.0" with isForce still false.
                    String charStr = "" + versionName.charAt(0);
                    String ver = versionName;
                    if ("V".equals(charStr) || "v".equals(charStr)) {
                        ver = versionName.substring(1, versionName.length());
                    }
                    if ("V".equals(charStr))
                        isForce = true;
                    //0相同，2需要强制更新
                    int num = PhoneUtil.isNeedUpdate(PhoneUtil.getAppVersion(SettingActivity.this), ver);
                    // 0 toasts that the app is current and stops, 1 offers an optional update, 2
                    // forces it, and any other value stops without a message.
                    switch (num) {
                        case 0:
                            ToastUtil.initToast(SettingActivity.this, "您已经是最新版本!");
                            return;
                        case 1:
                            break;
                        case 2:
                            isForce = true;
                            break;
                        default:
                            return;
                    }
                    // requestPermissions returns at once, so the dialog below is shown without
                    // waiting for the user's answer.
                    checkStoragePermission();

                    newAppLink = appVersionEntity.getData().getItemValue();
                    // The HTML line breaks in the description, including the appended one, become
                    // newlines before display; a forced update passes "force" in place of the
                    // cancel label.
                    String newContent = appVersionEntity.getData().getDescription() + "</br>(建议在wifi下更新)";
                    newDialog = NewVersionDialog.newInstance("发现新版本 V" + ver, newContent.replace("</br>", "\n"), isForce ? "force" : "取消", "更新", true);
                    newDialog.setOnItemClickListener(new BaseDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v) {
                            if (newDialog != null)
                                newDialog.dismiss();

                            downloadDialog = DownloadDialog.newInstance(PhoneUtil.getAppName(SettingActivity.this) + versionName, isForce);
                            downloadDialog.show(getFragmentManager(), "download");
                            // An app name A and version name "V2.3.0" give <external
                            // storage>/Download/A_V2.3.0.apk; versionName keeps its prefix here,
                            // though ver drops it.
                            filePath = Environment.getExternalStorageDirectory() + "/Download/" + PhoneUtil.getAppName(SettingActivity.this) + "_" + versionName + ".apk";
                            Log.e("loge", "Download: " + filePath);
                            // This activity is passed as the progress listener, while the
                            // anonymous listener handles completion and failure.
                            OkHttpUtil.fileDownload(newAppLink, filePath, SettingActivity.this, new OkHttpUtil.OnDataListener() {
                                @Override
                                public void onResponse(String url, String json) {
                                    // Marks the install button selected and clickable, then starts
                                    // the install at once.
                                    TextView btnInstall = downloadDialog.getBtnInstall();
                                    btnInstall.setSelected(true);
                                    btnInstall.setText("安装");
                                    btnInstall.setClickable(true);

                                    jumpInstall();
                                }

                                @Override
                                public void onFailure(String url, String error) {
                                    // Dismissal and toast go through handler so they run on the
                                    // main thread; dismissAllowingStateLoss avoids an exception if
                                    // the activity state was already saved.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (downloadDialog != null)
                                                downloadDialog.dismissAllowingStateLoss();
                                            ToastUtil.initToast(SettingActivity.this, "下载失败，请稍后重试");
                                        }
                                    });
                                }
                            });
                        }
                    });
                    newDialog.show(getFragmentManager());
                }
            }
        }
    }

    private void jumpInstall() {
        File file = new File(filePath);
        // Installs only an existing file whose package name matches this app and whose signatures
        // equal the installed ones; otherwise nothing happens.
        if (file.exists() && isSignedLikeThisApp(file)) {
            Intent installApk = new Intent(Intent.ACTION_VIEW);
            installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a file Uri may not be handed to another app, so a FileProvider content
            // Uri with read and write grants is used; its authority is the process name plus
            // ".FileProvider" and has to match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT < 24) {
                installApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, PhoneUtil.getAppProcessName(this) + ".FileProvider", file);
                installApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            startActivity(installApk);
            // Ends this app's process right after handing off to the installer.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            // GET_SIGNATURES fills in the signatures of both the archive and the installed
            // package, and Arrays.equals then requires the same certificates in the same order.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only when this app's own package is not found, and treated as a mismatch.
            return false;
        }
    }

    @Override
    public void onFailure(String url, String errorMsg) {

    }

    private void checkStoragePermission() {
        //检查储存权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4097);
        }
    }


    @Override
    public void onProgress(final int rate) {
        // Relies on downloadDialog being set, which the click handler does before starting the
        // download.
        final ProgressBar pb = downloadDialog.getProgressBar();
        final TextView btnInstall = downloadDialog.getBtnInstall();
        if (pb != null) {
            // setProgress runs on the calling thread, while the label change goes through handler.
            pb.setProgress(rate);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (btnInstall != null) {
                    btnInstall.setText("下载中(" + rate + "%)");
                    // At 100 the label switches to the install text, replacing the percentage set
                    // just before.
                    if (rate == 100) {
                        btnInstall.setText("安装");
                    }
                }
            }
        });

    }


}
