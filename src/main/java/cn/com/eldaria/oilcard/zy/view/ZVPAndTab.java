/*
 * Links a ViewPager of fragments with a RadioGroup of tab buttons and, when an image is given, a
 * sliding indicator under the tabs. Checking a button moves the pager to the page with the same
 * index. Selecting a page checks the matching button, stores the index in position and notifies
 * the ChooseListener. getCurFragment reads position, so it returns the starting page or the page
 * selected last.
 */
package cn.com.eldaria.oilcard.zy.view;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.Vector;

public class ZVPAndTab {
	private ViewPager vp;
	private FragmentActivity faty;
	private Vector<Fragment> fms;
	private RadioGroup mRgTab;
	private Vector<RadioButton> bts;
	private int position;
	private ChooseListener listener;
	private int width;
	/**
	 * This is null when no indicator image is passed, and the scroll callback checks for that.
	 */
	private TabIndicator mTabIndicator;

	public ZVPAndTab(FragmentActivity faty, ViewPager vp, ImageView iv_tab, Vector<Fragment> fms, RadioGroup mRgTab,
			Vector<RadioButton> bts, int position, ChooseListener listener) {
		this.faty = faty;
		this.vp = vp;
		this.fms = fms;
		this.mRgTab = mRgTab;
		this.bts = bts;
		this.position = position;
		this.listener = listener;
		width = getScreenWidth();
		if (iv_tab != null) {
			// The indicator is one tab wide: on a 1080-pixel screen with 3 buttons it is 360
			// pixels wide and as tall as its parent.
			ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(width / bts.size(), ViewGroup.LayoutParams.MATCH_PARENT);
			iv_tab.setLayoutParams(params);
			mTabIndicator = new TabIndicator(iv_tab, bts.size(), 0);
		}
		// The listeners are set before init, so the setChecked call in init already goes through
		// the radio listener.
		setListeners();
		init();
	}

	public int getScreenWidth() {
		Resources resources = faty.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		final float xdpi = dm.density;
		// The full display width in pixels serves as the width of the tab strip.
		return dm.widthPixels;
	}

	// 设置监听器
	private void setListeners() {
		mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Pages and buttons pair by index, with button i showing page i, so the two
				// vectors must line up.
				for (int i = 0; i < bts.size(); i++) {
					if (checkedId == bts.get(i).getId()) {
						vp.setCurrentItem(i);
					}
				}
			}
		});
	}

	private void init() {
		bts.get(position).setChecked(true);
		vp.setAdapter(new MyFragmentAdapter(faty.getSupportFragmentManager(), fms));
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 页面状态改变时
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			// 页面滑动时动画下面横线根据ViewPager滚动位置变化
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mTabIndicator != null) {
					// position is the page on the left and positionOffset the fraction scrolled
					// toward the next page, so the indicator follows the finger.
					mTabIndicator.offSet(position, positionOffset);
				}
			}

			// 当页卡被选中时
			@Override
			public void onPageSelected(int position) {
				selectView(position);
				// Checking the button fires the radio listener, which asks the pager for the page
				// it is already on.
				bts.get(position).setChecked(true);
			}
		});
		// This runs after the adapter is set, so the pager opens on the starting page.
		vp.setCurrentItem(position);
	}

	private void selectView(int select) {
		position = select;
		// The listener is called without a null check, so one must be supplied.
		listener.chooseView(fms, select);
	}

	public class MyFragmentAdapter extends FragmentPagerAdapter {
		private Vector<Fragment> fms;

		public MyFragmentAdapter(FragmentManager fm, Vector<Fragment> fms) {
			super(fm);
			this.fms = fms;
		}

		@Override
		public Fragment getItem(int position) {
			// This returns the caller's own fragment instances by index.
			return fms.get(position);
		}

		@Override
		public int getCount() {
			return fms.size();
		}
	}

	public class TabIndicator {
		private View view;
		private float pageWidth = 0;

		public TabIndicator(View view, int tabNum, int setoff) {
			this.view = view;
			// This is integer division of width minus setoff by the tab count, for example (1080 -
			// 0) / 3 = 360.
			pageWidth = (width - setoff) / tabNum;
			view.measure(0, 0);
			view.setTranslationX(0);
		}

		public void offSet(int target, float percent) {
			// With 360-pixel pages, offSet(1, 0.5f) places the indicator at 360 + 180 = 540
			// pixels, halfway from the second tab to the third.
			view.setTranslationX((target) * pageWidth + (pageWidth * percent));
		}
	}

	public interface ChooseListener {
		void chooseView(Vector<Fragment> fms, int position);
	}

	public Fragment getCurFragment() {
		return fms.get(position);
	}
}
