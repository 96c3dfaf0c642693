package com.calvivik.tradeunion.select.util;

import com.calvivik.tradeunion.select.bean.SortBeanEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortBeanEntity> {

    /**
     * "@" always sorts first and "#" always sorts last; everything else compares by sort letters
     * in natural string order.
     */
    public int compare(SortBeanEntity o1, SortBeanEntity o2) {

        // When both entries share the same sort letters (including both "@" or both "#") they
        // compare as equal, so the ordering stays symmetric for equal special keys.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
