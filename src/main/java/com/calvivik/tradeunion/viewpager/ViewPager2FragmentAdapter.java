/*
 * Pages are fragment instances from a caller-owned list, identified by their hash codes rather
 * than by positions. This lets ViewPager2 keep, move or drop pages correctly after the list
 * changes.
 */
package com.calvivik.tradeunion.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages from a fragment's list of child fragments; the list is read live, so callers
 * change it and notify.
 */
public class ViewPager2FragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public ViewPager2FragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // With hash-code ids, a fragment moved to another position keeps its id. containsItem
        // below checks the same hash codes, since FragmentStateAdapter asks it whether a page id
        // is still present.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : fragments) {
            if (f.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
