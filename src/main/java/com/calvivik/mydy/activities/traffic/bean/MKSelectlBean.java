/*
 * Filter option whose title is fixed at construction, while the checked flag can be flipped in
 * place. A list of these therefore carries the current selection without being rebuilt.
 */
package com.calvivik.mydy.activities.traffic.bean;

/**
 * One option of a filter list: its title and whether it is checked.
 */
public class MKSelectlBean {
    private final String title;
    private boolean selected;

    public MKSelectlBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
