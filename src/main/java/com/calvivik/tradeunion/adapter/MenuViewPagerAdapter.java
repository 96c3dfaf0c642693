/*
 * Pages a ViewPager with fragments taken from a map keyed by position. getCount is the map's size,
 * so keys are expected to run from 0 to size minus 1. Before each page is instantiated, any
 * fragment the FragmentManager already holds under that page's tag is removed at once. The
 * superclass then cannot reattach it and calls getItem for the map's current fragment. Together
 * with getItemPosition returning POSITION_NONE, refreshing the adapter rebuilds every page from
 * the map's current contents.
 */
package com.calvivik.tradeunion.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Method;
import java.util.Map;

public class MenuViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Position to fragment; a missing key makes getItem return null for that page.
     */
    private Map<Integer, Fragment> pageMap;
    private FragmentManager fm;

    public MenuViewPagerAdapter(FragmentManager fm, Map<Integer, Fragment> pageMap) {
        super(fm);
        this.fm = fm;
        this.pageMap = pageMap;
    }

    @Override
    public Fragment getItem(int position) {
        return pageMap.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Must run before super.instantiateItem, which would otherwise find the old fragment by
        // tag and reattach it instead of using the map.
        removeFragment(container,position);
        return super.instantiateItem(container, position);
    }

    private void removeFragment(ViewGroup container, int position) {
        String fragment_tag = getFragmentTag(container.getId(), position);
        Fragment oldF = fm.findFragmentByTag(fragment_tag);
        if (oldF == null){
            return;
        }
        FragmentTransaction ft =  fm.beginTransaction();
        ft.remove(oldF);
        ft.commit();
        // Applies the removal synchronously so the superclass's tag lookup right after no longer
        // finds the old fragment.
        fm.executePendingTransactions();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the fragment but keeps its map entry, so the position can be rebuilt later.
        super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
        return pageMap.size();
    }

    /**
     * Calls FragmentPagerAdapter's own private tag builder by reflection, passing the position as
     * the item id, so the tag matches the one the superclass assigns.
     */
    private String getFragmentTag(int viewId, int index) {
        try {
            Class<FragmentPagerAdapter> FragmentPagerAdapterClass = FragmentPagerAdapter.class;
            Method m = FragmentPagerAdapterClass.getDeclaredMethod("makeFragmentName",
                    new Class[]{int.class, long.class});
            m.setAccessible(true);
            return  (String) m.invoke(this, new Object[]{Integer.valueOf(viewId), Long.valueOf(index)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as changed, so each data-set change destroys and re-creates
        // all pages.
        return POSITION_NONE;
    }
}
