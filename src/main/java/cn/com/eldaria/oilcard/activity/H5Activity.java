/*
 * Shows a web page in a WebView under a toolbar whose back button leaves the screen. A non-empty
 * title extra stays on the toolbar; otherwise each page title the WebView reports replaces it. A
 * progress bar follows loading and hides at 100, and clicked links load back into the same
 * WebView.
 */
package cn.com.eldaria.oilcard.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseActivity;
import cn.com.eldaria.oilcard.util.ToolBarUtil;

/**
 * Web page with the extras "title" and "url"; without a title the page's own title is shown.
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    public Toolbar toolbar;
    @BindView(R.id.pb_h5)
    public ProgressBar progressBar;
    @BindView(R.id.wv_h5)
    public WebView webView;

    @Override
    protected int getViewResId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void init() {
        // Final so the chrome client below can still check it when page titles arrive later.
        final String title = getIntent().getStringExtra("title");
        ToolBarUtil.initToolBar(toolbar, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, so the bar hides at 100 and shows again when a
                // later load reports a lower value.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true marks the navigation as handled, so
                // every clicked link opens in this same view.
                view.loadUrl(url);
                return true;
            }
        });
        // Loading starts only after both clients are set, so the first page already reports its
        // progress and title.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
