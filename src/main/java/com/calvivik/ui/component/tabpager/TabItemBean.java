/*
 * Holds one tab's values: the constructor sets them all and there are no setters, so they are
 * fixed after construction.
 */
package com.calvivik.ui.component.tabpager;

import androidx.fragment.app.Fragment;

/**
 * One tab: its label, the icons shown when selected and unselected, and the fragment of its page.
 */
public class TabItemBean {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    /**
     * getFragment returns this same object every time, so the tab reuses one page instance.
     */
    private Fragment fragment;

    public TabItemBean(String title, int selectedIcon, int unSelectedIcon, Fragment fragment) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
