/*
 * Splash screen that shows an image with a three-second countdown and then opens either the login
 * screen or the main screen. init makes the status bar translucent on API 19 and above and reads
 * the "isFirst" preferences. It then starts a countdown loop on a Handler, records that the app
 * has been opened, and sets "IsVerFirst". The ViewPager callbacks start the same countdown on the
 * third page and show a start button. Skip, start and the countdown's end all go through
 * intoNextPage. onDestroy removes pending ticks.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.MainActivity;
import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.util.Constant;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    private List<ImageView> imgData;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.tv_start)
    TextView tvStart;
    private Handler handler;
    private Runnable runnable;
    private int countTime;
    private boolean isFirst;
    private String userId;


    @Override
    protected int getViewResId() {
        return R.layout.activity_logo;
    }


    @Override
    protected void init() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // "IsFirstOpen" reads true until it is written below.
        SharedPreferences isFirstShared = getSharedPreferences("isFirst", MODE_PRIVATE);
        isFirst = isFirstShared.getBoolean("IsFirstOpen", true);
        if (isFirst) {
            tvStart.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            vp.setVisibility(View.GONE);
            handler = new Handler();
            countTime = 3;
            // Trace of the countdown: the first run shows "3s" and queues the next tick for one
            // second later with count 2. Later ticks show "2s" and "1s", and the fourth tick shows
            // "0s" and navigates, about three seconds after init.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // skip() sets the field to null, so a tick that is already queued sees null
                    // here and stops the loop.
                    if (handler != null) {
                        tvSkip.setText(countTime+"s  跳过>>");
                        if (countTime <= 0) {
                            intoNextPage();
                        } else {
                            countTime--;
                            handler.postDelayed(this, 1000);
                        }
                    }
                }
            });
        }else {
            tvStart.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            vp.setVisibility(View.GONE);
            handler = new Handler();
            countTime = 3;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        tvSkip.setText(countTime+ "s  跳过>>");
                        if (countTime <= 0) {
                            intoNextPage();
                        } else {
                            countTime--;
                            handler.postDelayed(this, 1000);
                        }
                    }
                }
            });

        }
        // The first-run flag is written only once. IsVerFirst is set on every launch, and commit
        // writes both values before init returns.
        SharedPreferences.Editor editor = isFirstShared.edit();
        if(isFirst){
            editor.putBoolean("IsFirstOpen", false);
        }
        editor.putBoolean("IsVerFirst", true);
        editor.commit();



    }

    /**
     * Builds one full-size ImageView for each drawable id in Constant.Integers.LogoBg. The list is
     * cleared and reused if it already exists.
     */
    public void setData() {
        if (imgData == null) {
            imgData = new ArrayList<>();
        } else {
            imgData.clear();
        }
        for (int i = 0; i < Constant.Integers.LogoBg.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(getResources().getDrawable(Constant.Integers.LogoBg[i]));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgData.add(imageView);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third page, where the start button appears and a new countdown begins.
        if (position == 2) {
            tvStart.setVisibility(View.VISIBLE);
            tvStart.setOnClickListener(this);
            //倒计时跳转
            handler = new Handler();
            countTime = 3;
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        tvSkip.setText(countTime + "s  跳过>>");
                        if (countTime <= 0) {
                            intoNextPage();
                        } else {
                            countTime--;
                            handler.postDelayed(this, 1000);
                        }
                    }
                }
            };
            handler.post(runnable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                play();
                // Setting the count to zero makes the next scheduled tick navigate, so the jump
                // comes within a second and not at once.
                countTime = 0;
                break;
        }
    }

    public void play(){
        // The pool holds at most one stream on the music stream. Loading is asynchronous, so
        // playback starts in the load-complete listener.
        SoundPool soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,5);
        // 加载音频文件
        soundPool.load(this, R.raw.down,1);
        // 加载完成时监听
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                // 参数：音频ID、左声道、右声道、优先级、重复次数、回放速度
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });
    }

    public void intoNextPage() {
            Intent intent;
            // Opens the login screen when no user is stored and the main screen otherwise. finish
            // removes the splash screen from the back stack.
            if (!isLogin()) {
                intent = new Intent(this, LoginActivity.class);
            }else{
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            finish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, which stops any countdown
            // still queued.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

   @OnClick(R.id.tv_skip)
    public void skip(){
        // Nulls the handler before navigating so that a queued tick does nothing and cannot call
        // intoNextPage a second time.
        handler = null;
        countTime = 0;
        intoNextPage();
    }

    public boolean isLogin() {
        userId = PreferencesUtil.getUserId(this);
        // Only the exact stored value "default" counts as logged out.
        return !("default".equals(userId));
    }
}
