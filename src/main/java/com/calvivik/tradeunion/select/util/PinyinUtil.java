/*
 * Reduces a string to a one-character uppercase index key for sorted lists: the first character's
 * first pinyin letter, the first Latin letter itself, or "#" for anything else. chineseToSpell
 * runs the Chinese check and then the Latin check, so a later match overwrites an earlier result.
 */
package com.calvivik.tradeunion.select.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    /**
     * 获取字符串首字的大写拼音首字母
     *
     * @param chinese 汉字
     */
    public static String chineseToSpell(Context context, String chinese) {
        // Null, empty or single-space input yields " null" instead of a letter.
        if (chinese == null || chinese.equals("") || chinese.equals(" ")) {
            return " null";
        }

        String spell = "#";
        // isChinese matches an ideograph anywhere in the string, yet only the first character is
        // converted. For "ab中" the lookup finds no pinyin, spell stays "#", and the Latin check
        // below then sets "A".
        if (isChinese(chinese)) {
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            // Tones are dropped and ü is written as v, so only the bare Latin initial is taken.
            defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            char char1 = chinese.charAt(0);
            String[] pinyinArray = new String[0];
            try {
                pinyinArray = PinyinHelper.toHanyuPinyinStringArray(char1, defaultFormat);
                // 首字不是汉字时没有拼音结果
                if (pinyinArray != null && pinyinArray.length > 0) {
                    spell = String.valueOf(pinyinArray[0].charAt(0)).toUpperCase();
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        if (isEnglish(chinese)) {
            try {
                spell = String.valueOf(chinese.charAt(0)).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spell;
    }


    public static boolean isChinese(String str) {
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }


    public static boolean isEnglish(String str){ //判断该字符串第一个字母是否为英文

        char str1;
        try {
            // The loop runs once, so only index 0 is checked. An empty string throws, is caught,
            // and gives false.
            for (int i = 0; i < 1; i++) {
                str1=str.charAt(i);
                if(   (str1 >= 'A' && str1 <= 'Z') || str1 >= 'a' && str1 <= 'z'){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
