/*
 * Shows a product detail screen with two swipeable pages for the same productId: a native goods
 * page and a web page, tied to a radio-button tab bar through ZVPAndTab. The productId arrives as
 * an intent extra set by intentMe and is re-read from the intent wherever it is needed.
 * curFragment tracks the selected page, so the back key can step through web history before it
 * leaves the screen. The two buy buttons open TradeActivity with prices taken from the public data
 * field, and show a toast while that field is still null.
 */
package cn.com.eldaria.oilcard.zy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.activity.THApply1Activity;
import cn.com.eldaria.oilcard.model.GetPlatformInfoEntity;
import cn.com.eldaria.oilcard.util.PhoneUtil;
import cn.com.eldaria.oilcard.zy.fragment.GoodFragment;
import cn.com.eldaria.oilcard.zy.fragment.WebFragment;
import cn.com.eldaria.oilcard.zy.view.ZVPAndTab;

import java.util.Vector;

public class ShopInfoActivity2 extends FragmentActivity implements View.OnClickListener{

    private ViewPager vp;
    private TextView tv_mlhq;
    private TextView tv_ljgm;
    /**
     * Order matters: index 0 is the goods page and index 1 the web page, matching rb1 and rb2 and
     * the index passed to chooseView.
     */
    private Vector<Fragment> fragmentList=new Vector<>();
    /**
     * Set to the goods page in init and replaced by chooseView whenever the selected index
     * changes.
     */
    private Fragment curFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinfo2);
        findViews();
        init();
    }

    private void findViews() {
        vp= (ViewPager) findViewById(R.id.vp);
        tv_mlhq= (TextView) findViewById(R.id.tv_mlhq);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_thsq).setOnClickListener(this);
        findViewById(R.id.tv_ljgm).setOnClickListener(this);
        tv_mlhq.setOnClickListener(this);
    }


    private void init() {
        try {
            // If either newInstance call throws, the exception is only printed and fewer than two
            // pages reach ZVPAndTab.
            GoodFragment fragment=GoodFragment.class.newInstance();
            Bundle bundle=new Bundle();
            bundle.putString("productId",getIntent().getStringExtra("productId"));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            curFragment=fragment;
            WebFragment fragment2=WebFragment.class.newInstance();
            // A fresh Bundle keeps the web page's arguments separate from the goods page's
            // productId bundle.
            bundle=new Bundle();
            // For productId "42" this gives .../goods_detail/42.html; a missing extra concatenates
            // as "null".
            bundle.putString("url", "http://shop-test.example/goods_detail/"+getIntent().getStringExtra("productId")+".html");
            fragment2.setArguments(bundle);
            fragmentList.add(fragment2);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Vector<RadioButton> bts=new Vector<>();
        bts.add((RadioButton) findViewById(R.id.rb1));
        bts.add((RadioButton) findViewById(R.id.rb2));
        new ZVPAndTab(this,vp, (ImageView) findViewById(R.id.iv_tab),fragmentList, (RadioGroup) findViewById(R.id.rg),bts
                     ,0,new ZVPAndTab.ChooseListener(){

            @Override
            public void chooseView(Vector<Fragment> fms, int cur) {
                // Keeps curFragment in step with the page at index cur, which onKeyDown relies on.
                curFragment=fms.get(cur);
            }
        });
    }

    public static void intentMe(Context ctx, String productId) {
        Intent intent = new Intent(ctx, ShopInfoActivity2.class);
        intent.putExtra("productId", productId);
        ctx.startActivity(intent);
    }

    /**
     * Public and not assigned in this class; it stays null until something outside sets it.
     */
    public GetPlatformInfoEntity.DataEntity data;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is consumed only when the web page is current and its WebView has history;
        // otherwise the default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(curFragment instanceof WebFragment)) {
            if (((WebFragment) curFragment).webView.canGoBack()) {
                ((WebFragment) curFragment).webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_ljgm:
                if(data==null){
                    Toast.makeText(this,"未请求到数据",Toast.LENGTH_SHORT).show();
                }else {
                    // Mode 1 marks this button. The price label is "￥" + price + "~" +
                    // retailPrice, each formatted by handleDecimallimit2, and the image URL is the
                    // asset host plus filePath.
                    TradeActivity.intentMe(this, getIntent().getStringExtra("productId"), 1, "￥"+PhoneUtil.handleDecimallimit2(data.getPrice() + "") + "~" + PhoneUtil.handleDecimallimit2(data.getRetailPrice() + ""), "http://assets.example" + data.getFilePath(), PhoneUtil.handleDecimallimit2(data.getLatestPrice() + ""));
                }
                break;
            case R.id.tv_mlhq:
                if(data==null){
                    Toast.makeText(this,"未请求到数据",Toast.LENGTH_SHORT).show();
                }else {
                    // Same arguments as the tv_ljgm case except mode 2, which is how TradeActivity
                    // tells the two buttons apart.
                    TradeActivity.intentMe(this, getIntent().getStringExtra("productId"), 2, "￥"+PhoneUtil.handleDecimallimit2(data.getPrice() + "") + "~" + PhoneUtil.handleDecimallimit2(data.getRetailPrice() + ""), "http://assets.example" + data.getFilePath(), PhoneUtil.handleDecimallimit2(data.getLatestPrice() + ""));
                }
                break;
            case R.id.rl_thsq:
                Intent intent=new Intent(this,THApply1Activity.class);//选择单个订单退货
                intent.putExtra("productId", getIntent().getStringExtra("productId"));
                // The return-request screen receives an empty title and only the productId.
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;

        }
    }
}
