/*
 * Converts Chinese city names to lower-case pinyin without tones, using pinyin4j, and orders
 * CityModel entries by it. toPinyin is static and is shared with the city screen, which uses it
 * for index letters and for search. compare reaches it through a per-instance cache keyed by name.
 * Ties on pinyin are broken by comparing the names themselves, so two different names never
 * compare as equal.
 */
package com.calvivik.mydy.uilib.city.utils;

import com.calvivik.mydy.uilib.city.bean.CityModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders cities by index letter ("#" last), then by the full pinyin of their names, so "南京"
 * (nanjing) comes before "南通" (nantong) and "宁波" (ningbo).
 */
public class PinyinComparator implements Comparator<CityModel> {
    /**
     * Characters whose first pinyin4j reading is not the one used in place names (重庆 chongqing,
     * 厦门 xiamen, 长沙 changsha, 蚌埠 bengbu, 六安 luan).
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('蚌', "beng");
        PLACE_READINGS.put('六', "lu");
    }

    /**
     * Filled lazily by pinyin(), one entry per distinct name compared, and kept for the life of
     * the comparator.
     */
    private final Map<String, String> pinyinCache = new HashMap<>();

    public int compare(CityModel o1, CityModel o2) {
        String l1 = letterOf(o1), l2 = letterOf(o2);
        if (!l1.equals(l2)) {
            // '#' groups sort after every letter group, so comparing "#" with "A" returns 1.
            if (l1.equals("#")) return 1;
            if (l2.equals("#")) return -1;
            // Both are single upper-case letters, so compareTo gives alphabetical order.
            return l1.compareTo(l2);
        }
        String p1 = pinyin(o1.getName()), p2 = pinyin(o2.getName());
        // Equal pinyin, as with two homophone names, falls back to the UTF-16 order of the names
        // so the ordering stays total.
        return p1.equals(p2) ? o1.getName().compareTo(o2.getName()) : p1.compareTo(p2);
    }

    private String letterOf(CityModel model) {
        String letter = model.getLetter() == null ? "" : model.getLetter().trim().toUpperCase();
        // Anything that does not start with A–Z, including null, blank or a digit, goes under "#";
        // "n" becomes "N" and "Nj" also becomes "N".
        return letter.length() > 0 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter.substring(0, 1) : "#";
    }

    private String pinyin(String name) {
        String cached = pinyinCache.get(name);
        if (cached == null) {
            cached = toPinyin(name);
            pinyinCache.put(name, cached);
        }
        return cached;
    }

    /**
     * 全拼（小写，无声调）："丹阳" → "danyang"；非汉字原样保留（小写）。A character with several
     * readings takes its place-name reading, else its first one.
     */
    public static String toPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Works one UTF-16 char at a time; a null name is treated as empty and gives "".
        for (char c : (name == null ? "" : name).toCharArray()) {
            // The override takes priority over the library, so "重庆" always becomes "chongqing",
            // whatever order pinyin4j lists the readings in.
            if (PLACE_READINGS.containsKey(c)) {
                sb.append(PLACE_READINGS.get(c));
                continue;
            }
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On this exception readings stays null, so the character falls through to the
                // lower-cased fallback below.
                e.printStackTrace();
            }
            // Chars with no readings, such as digits or Latin letters, are kept lower-cased, so
            // "A1" gives "a1".
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }
}
