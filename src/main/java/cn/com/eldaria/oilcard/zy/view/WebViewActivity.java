package cn.com.eldaria.oilcard.zy.view;

import android.content.Context;
import android.content.Intent;

import cn.com.eldaria.oilcard.activity.H5Activity;

/**
 * Web page opened by url alone; the toolbar shows the page's title.
 */
public class WebViewActivity extends H5Activity {

    public static void intentMe(Context ctx, String url) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }
}
