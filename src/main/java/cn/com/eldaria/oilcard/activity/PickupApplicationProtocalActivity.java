/*
 * Shows the pickup agreement page in a WebView and lets the user go on to the pickup application
 * only after ticking the agree button. The "data" extra received here is passed unchanged to both
 * the agreement-details page and PickUpApplicationActivity. That activity is started for a result,
 * and when it reports RESULT_OK this screen also returns RESULT_OK and closes, so a successful
 * application closes both screens.
 */
package cn.com.eldaria.oilcard.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.util.ToastUtil;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

public class PickupApplicationProtocalActivity extends BaseActivity {


    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.ib_regAgree)
    public ImageButton ibRegAgree;
    @BindView(R.id.pb_h5)
    public ProgressBar progressBar;
    @BindView(R.id.wv_h5)
    public WebView webView;

    @Override
    protected int getViewResId() {
        return R.layout.activity_pickup_application_protocal;
    }

    @Override
    protected void init() {
        getIntent().getStringExtra("title");
        String url = "http://docs.example/news/AppSynopsis/87c2e5a3-40d5-4af1-bdc9-d75798dc1ae0";
        // setElevation exists only from API 21, so older devices keep the toolbar's default
        // shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.setElevation(0);
        }
        ToolBarUtil.initToolBar(toolbar, "提货申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // The bar hides once loading reaches 100 and is shown again, with its progress
                    // updated, whenever a later load reports less.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @OnClick({R.id.tv_next_step, R.id.ib_regAgree, R.id.tv_regAgree})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ib_regAgree://同意协议
                // The button's selected state is the only record of agreement, and each tap flips
                // it.
                if (ibRegAgree.isSelected()) {
                    ibRegAgree.setSelected(false);
                } else {
                    ibRegAgree.setSelected(true);
                }
                break;
            case R.id.tv_regAgree://请详细查看协议内容
                // Opens the full agreement in H5Activity with its own title and page, passing the
                // position data along.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("data",getIntent().getStringExtra("data"));
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://docs.example/news/AppSynopsis/8f14ea47-5fce-4741-aee8-4d85eeb7a69c");
                startActivity(intent);
                break;
            case R.id.tv_next_step://下一步
                // The application screen opens only while the agree button is selected;
                // onActivityResult matches its result by the request code 0x1007.
                if (!ibRegAgree.isSelected()) {
                    ToastUtil.initToast(this, "请仔细阅读协议");
                } else {
                    //跳转申请页
                    Intent intent1=new Intent(this,PickUpApplicationActivity.class);
                    intent1.putExtra("data",getIntent().getStringExtra("data"));
                    startActivityForResult(intent1,0x1007);
                }
                break;
        }
    }
    //申请成功后关闭自己
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK under request code 0x1007 closes this screen; backing out of the
        // application screen leaves the agreement shown.
        if (requestCode==0x1007&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
