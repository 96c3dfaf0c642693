/*
 * The same position-to-fragment map adapter: the page count is the map size and each page is the
 * fragment stored under its index, so the keys must be 0 through size−1. The map is kept by
 * reference, so later edits to it need notifyDataSetChanged before the pager sees them.
 */
package com.calvivik.mydy.uilib.viewPager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Map;

public class ZTViewPageAdapter extends FragmentPagerAdapter {

 private final Map<Integer, Fragment> pageMap;


 public ZTViewPageAdapter(FragmentManager fm, Map<Integer, Fragment> pageMap) {

  super(fm);
  this.pageMap = pageMap;
 }


 @Override
 public Fragment getItem(int position) {
  return pageMap.get(position);
 }

 @Override
 public void destroyItem(ViewGroup container, int position, Object object) {
  super.destroyItem(container, position, object);
 }

 @Override
 public int getCount() {
  return pageMap.size();
 }
}
