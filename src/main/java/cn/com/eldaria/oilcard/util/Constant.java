/*
 * Groups fixed resource tables; LogoBg lists three logo background drawables, indexed 0 to 2.
 */
package cn.com.eldaria.oilcard.util;

import cn.com.eldaria.oilcard.R;

public class Constant {

    public static class Integers {
        public static final int[] LogoBg = {R.drawable.logo_bg1, R.drawable.logo_bg2, R.drawable.logo_bg3};
    }
}
