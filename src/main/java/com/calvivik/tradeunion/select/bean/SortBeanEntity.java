/*
 * Immutable holder of one picker option: a dictionary entry's value and label plus the letter
 * chosen for it. SingleSelectSearchActivity returns modeId and name to its caller, and sorts and
 * indexes the list by sortLetters.
 */
package com.calvivik.tradeunion.select.bean;

/**
 * A dictionary option in a searchable picker: its value (modeId), its label (name) and the
 * pinyin letter it is sorted and indexed under.
 */
public class SortBeanEntity {
    private final String modeId;
    private final String name;
    private final String sortLetters;

    public SortBeanEntity(String modeId, String name, String sortLetters) {
        this.modeId = modeId;
        this.name = name;
        this.sortLetters = sortLetters;
    }

    public String getModeId() {
        return modeId;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
