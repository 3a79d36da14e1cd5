/*
 * Hosts a web page in a WebView. init wires the back button, the progress bar and link handling,
 * loadData opens the page with the stored user id, and reflash repeats that load.
 */
package cn.com.eldaria.oilcard.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.com.eldaria.oilcard.R;
import cn.com.eldaria.oilcard.base.BaseFragment;
import cn.com.eldaria.oilcard.util.PreferencesUtil;

/**
 * 抽奖 tab: the lucky-draw web page for the signed-in user.
 */
public class LuckDrawFragment extends BaseFragment {
    @BindView(R.id.pb_h5)
    ProgressBar progressBar;
    @BindView(R.id.wv_h5)
    WebView webView;
    @BindView(R.id.toolbar_iconBack)
    ImageButton toolbarIconBack;
    @BindView(R.id.toolbar_icon)
    Toolbar toolbarIcon;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_luck_draw;
    }

    @Override
    protected void init(View view) {
        toolbarIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only steps through the WebView's own history; with no history, the tap does
                // nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        // JavaScript is switched on for every page loaded in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible and shows the current percentage until loading reports
                // 100, then it hides.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its host, opens inside this WebView rather than an external
                // browser. Returning true tells the WebView the URL was handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        // The user id is read at each load, so a later reflash picks up a changed sign-in.
        webView.loadUrl("http://extend.oilcard.example/LuckDraw.html?UserId=" + PreferencesUtil.getUserId(getActivity()));
    }

    public void reflash() {
        // This loads the start page again rather than reloading the current page, so wherever the
        // user had navigated is lost.
        loadData();
    }
}
