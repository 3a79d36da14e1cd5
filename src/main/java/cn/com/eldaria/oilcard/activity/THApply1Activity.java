/*
 * Shows the pickup application agreement page in a WebView with a progress bar. The user can go on
 * to THApply2Activity only after the agreement button has been toggled to selected. The productId
 * and title extras from the starting intent are passed to the next screen as they are.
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

public class THApply1Activity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.wv_h5)
    public WebView webView;
    @BindView(R.id.pb_h5)
    public ProgressBar progressBar;
    @BindView(R.id.ib_regAgree)
    public ImageButton ibRegAgree;

    @Override
    protected int getViewResId() {
        return R.layout.activity_th_apply;
    }

    @Override
    protected void init() {
        ToolBarUtil.initToolBar(toolbar, "提货申请", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String agreemnetUrl = "http://extend.oilshop.example/news/AppSynopsis/87c2e5a3-40d5-4af1-bdc9-d75798dc1ae0";
        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation exists only from API 21, so older devices skip it.
            toolbar.setElevation(0f);
        }
        ToolBarUtil.initToolBar(toolbar, "提货申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.requestFocusFromTouch();
        // JavaScript is turned on so the agreement page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // The bar hides once loading reaches 100 and shows again with the current
                    // value while a page is still loading.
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
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });

        // Loading starts after both clients are set, so the progress bar and in-view link handling
        // apply from the first page.
        webView.loadUrl(agreemnetUrl);
    }

    @OnClick({R.id.tv_next, R.id.ib_regAgree})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The button's selected state is the only record of agreement; while it is
                // unselected, a toast asks the user to read the terms.
                if (!ibRegAgree.isSelected()) {
                    ToastUtil.initToast(this, "请仔细阅读协议");
                } else {
                    Intent intent = new Intent(this, THApply2Activity.class);
                    // Extras the starting intent lacks are passed on as null.
                    intent.putExtra("productId",getIntent().getStringExtra("productId"));
                    intent.putExtra("title",getIntent().getStringExtra("title"));
                    startActivity(intent);
                }
                break;
            case R.id.ib_regAgree:
                // Each tap flips the selected state, which the next-step check reads.
                if (ibRegAgree.isSelected()) {
                    ibRegAgree.setSelected(false);
                } else {
                    ibRegAgree.setSelected(true);
                }
                break;
        }
    }
}
