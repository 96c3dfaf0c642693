/*
 * Hosts a ViewPager of collection list fragments, with tab headers that switch pages and indicator
 * bars that follow scrolling. initView binds the views and wires the clicks. initData then builds
 * two TSHMyVideonNewsFragment pages, with article types "10" and "40", and attaches them through
 * TSHViewPagerAdapter. loadPages uses the signingViewPager bound in initView, so initView has to
 * run before initData. Tab clicks go through MKclick to setCurrentItem, and onPageScrolled
 * recolours the first two tab labels and animates their indicators.
 */
package com.calvivik.mydy.activities.my.mycollection;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvivik.mydy.R;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.uilib.viewPager.TSHViewPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class TSHMyCollectionActivity extends TSHActivity {

	private MKclick mKclick;
	public ViewPager signingViewPager;
	private LinearLayout tab1,tab2,tab3;
	private TextView tab3Tv,tab1Tv,tab2Tv;

	private View  indicatorTab3, indicatorTab1,indicatorTab2;

	private final Map<Integer, Fragment> pages = new HashMap<>();

	private final int color_red = Color.parseColor("#F94A54");
	private final int color_black = Color.parseColor("#000000");

	/**
	 * Also has a case for mkMyReturn, but initView gives that view its own lambda, so only the
	 * three tabs reach this handler.
	 */
	private class MKclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mkMyReturn:
				finish();
				break;

			case R.id.tab1:
				signingViewPager.setCurrentItem(0);
				break;

			case R.id.tab2:
				signingViewPager.setCurrentItem(1);
				break;

			// Only two pages exist (indexes 0 and 1). ViewPager clamps an out-of-range index to
			// the last page, so tab3 ends up on page 1.
			case R.id.tab3:
				signingViewPager.setCurrentItem(2);

				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void initView() {
		bindViewByID(R.id.mkMyReturn).setOnClickListener((v)-> {
				finish();
		});
		signingViewPager = (ViewPager) bindViewByID(R.id.signingViewPager);
		tab1 = (LinearLayout) bindViewByID(R.id.tab1);
		tab2 = (LinearLayout) bindViewByID(R.id.tab2);
		tab3 = (LinearLayout) bindViewByID(R.id.tab3);

		tab3Tv = (TextView) bindViewByID(R.id.tab3Tv);
		// tab3Tv and indicatorTab3 are bound, but the scroll handler never recolours or animates
		// them.
		this.indicatorTab3 = bindViewByID(R.id.indicatorTab3);

		tab1Tv = (TextView) bindViewByID(R.id.tab1Tv);
		tab2Tv = (TextView) bindViewByID(R.id.tab2Tv);

		indicatorTab1 = bindViewByID(R.id.indicatorTab1);
		indicatorTab2 = bindViewByID(R.id.indicatorTab2);

		mKclick = new MKclick();
		tab1.setOnClickListener(mKclick);
		tab2.setOnClickListener(mKclick);
		tab3.setOnClickListener(mKclick);

		signingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {

			}

			/**
			 * position :当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比
			 * offsetPixels:当前页面偏移的像素位置
			 */
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {

				// position is the left page of the drag, so while swiping from page 0 toward 1 it
				// stays 0 until page 1 settles. The callback fires on every scroll frame, so the
				// animations restart each frame.
				switch (position) {
				case 0:
					// The on background is set before showAnim; the other bar only switches to off
					// when its hide animation ends.
					indicatorTab1.setBackgroundResource(R.drawable.mkin_indicator_bg_on);
					showAnim(indicatorTab1);
					hideAnim(indicatorTab2);

					tab1Tv.setTextColor(color_red);
					tab2Tv.setTextColor(color_black);

					break;
				case 1:
					indicatorTab2.setBackgroundResource(R.drawable.mkin_indicator_bg_on);
					showAnim(indicatorTab2);
					hideAnim(indicatorTab1);

					tab1Tv.setTextColor(color_black);
					tab2Tv.setTextColor(color_red);

					break;

				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});

	}

	@Override
	protected void initData() {
		loadPages();

	}


	private void loadPages() {
		/**
		 * 定义两个收藏列表fragment，分别对应类型10和40
		 */
		TSHMyVideonNewsFragment videoFragment = new TSHMyVideonNewsFragment();
		// The type string picks what each fragment lists: "10" for the first page and "40" for the
		// second.
		videoFragment.setArticleType("10");

		TSHMyVideonNewsFragment articleFragment = new TSHMyVideonNewsFragment();
		articleFragment.setArticleType("40");

		/**
		 * 把两个页面加入PagerAdapter
		 */
		pages.put(0, videoFragment);
		// Keys are page indexes, which the tab clicks and scroll cases match.
		pages.put(1, articleFragment);

		/**
		 * 给viewpager赋值
		 */
		signingViewPager.setAdapter(new TSHViewPagerAdapter(getSupportFragmentManager(), pages));
		// A limit equal to the page count (2) keeps both fragments alive, so swiping never
		// recreates either one.
		signingViewPager.setOffscreenPageLimit(pages.size());

		/**
		 * 设置选中哪个页面，并开始加载数据
		 */
		signingViewPager.setCurrentItem(0);
	}


	@Override
	protected int setLayout() {
		return R.layout.activity_my_collection;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * OvershootInterpolator lets the animation pass its end value and then settle back.
	 */
	private void showAnim(View v) {
		Animation a = AnimationUtils.loadAnimation(this,R.anim.mkin_indicator_show);
		a.setInterpolator(new OvershootInterpolator());
		v.startAnimation(a);
	}

	private void hideAnim(final View v) {
		Animation a = AnimationUtils.loadAnimation(this, R.anim.mkin_indicator_hide);
		a.setInterpolator(new OvershootInterpolator());
		v.startAnimation(a);
		// The listener is attached after startAnimation, but the animation only runs on a later
		// draw, so onAnimationEnd still reaches it.
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Swaps in the off background only once the hide animation ends, so the bar keeps
				// its on look while animating.
				v.setBackgroundResource(R.drawable.mkin_indicator_bg_off);

			}
		});
	}


}
