package cn.com.eldaria.oilcard.zy;

import cn.com.eldaria.oilcard.activity.H5Activity;

/**
 * Goods detail page (extra "url"), reached by pulling up at the bottom of GoodFragment.
 */
public class DetailWebViewActivity extends H5Activity {
}
