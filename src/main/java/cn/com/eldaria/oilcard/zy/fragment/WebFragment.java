/*
 * Shows the page named by the "url" argument in a WebView that runs JavaScript and is itself the
 * fragment's whole view. The public webView field is set only once onCreateView has run.
 */
package cn.com.eldaria.oilcard.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Goods detail web page of ShopInfoActivity2 (argument "url"); links open in place.
 */
public class WebFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps each navigation inside this view
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Without arguments getArguments() returns null and this line throws, so the fragment must
        // always be created with a "url" argument.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
