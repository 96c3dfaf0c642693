/*
 * Helpers for the ticket lists. numberNotBlank decides which price text is numeric and numberVal2
 * formats it. The sort methods copy their input, then order by minutes() for times and durations
 * or by shownPrice() for flights. Entries those helpers cannot read get MAX_VALUE, so they come
 * last in ascending order and first in descending order. Collections.sort is stable, so ties keep
 * their input order.
 */
package com.calvivik.mydy.activities.traffic.common;

import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirplaneLine;
import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrainNum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number checks and list sorting for the ticket screens. The sort methods return a new sorted
 * list and leave the one passed in as it was.
 */
public class MKBusTool {

    /**
     * True when the value is a number such as "59" or "59.5"; null, "", "-" and "--" are not.
     */
    public static boolean numberNotBlank(String value) {
        // The trimmed text must be digits with an optional dot and digits. Signs, exponents,
        // commas, "1." and ".5" are all rejected.
        return value != null && value.trim().matches("\\d+(\\.\\d+)?");
    }

    /**
     * 保留最多两位小数，去掉末尾的 0："8.5" → "8.5"，"7.0" → "7"，"6.666" → "6.67"
     */
    public static String numberVal2(String value) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException, so
        // callers check numberNotBlank first. "100" becomes 1E+2 after stripping, and
        // toPlainString turns it back into "100".
        BigDecimal number = new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        return number.stripTrailingZeros().toPlainString();
    }

    /**
     * 航班按起飞时间排序：type 1 早 - 晚，其他 晚 - 早
     */
    public static ArrayList<MKBMAirplaneLine> sortAirplaneLine(ArrayList<MKBMAirplaneLine> lines, int type) {
        // The input list is copied, so the caller's list keeps its order.
        ArrayList<MKBMAirplaneLine> sorted = new ArrayList<>(lines);
        Comparator<MKBMAirplaneLine> byTime = (a, b) -> Integer.compare(minutes(a.getDeparttime()), minutes(b.getDeparttime()));
        // reverseOrder also flips the MAX_VALUE entries, so flights with unreadable times lead the
        // late-to-early list.
        Collections.sort(sorted, type == 1 ? byTime : Collections.reverseOrder(byTime));
        return sorted;
    }

    /**
     * 航班按价格排序：type 1 低 - 高，其他 高 - 低。The price is the one the list shows: the
     * last cabin with a price, else the line's minimum price.
     */
    public static ArrayList<MKBMAirplaneLine> sortAirplaneLine_price(ArrayList<MKBMAirplaneLine> lines, int type) {
        ArrayList<MKBMAirplaneLine> sorted = new ArrayList<>(lines);
        // Each comparison recomputes both prices. This costs a cabin scan per call, but there is
        // nothing to cache.
        Comparator<MKBMAirplaneLine> byPrice = (a, b) -> Double.compare(shownPrice(a), shownPrice(b));
        Collections.sort(sorted, type == 1 ? byPrice : Collections.reverseOrder(byPrice));
        return sorted;
    }

    /**
     * 车次按出发时间排序（早 - 晚）
     */
    public static ArrayList<MKBMTrainNum> sortByStartTime(ArrayList<MKBMTrainNum> trains) {
        ArrayList<MKBMTrainNum> sorted = new ArrayList<>(trains);
        Collections.sort(sorted, (a, b) -> Integer.compare(minutes(a.getDeparturetime()), minutes(b.getDeparturetime())));
        return sorted;
    }

    /**
     * 车次按历时排序（短 - 长）
     */
    public static ArrayList<MKBMTrainNum> sortByTimeCost(ArrayList<MKBMTrainNum> trains) {
        ArrayList<MKBMTrainNum> sorted = new ArrayList<>(trains);
        Collections.sort(sorted, (a, b) -> Integer.compare(minutes(a.getCosttime()), minutes(b.getCosttime())));
        return sorted;
    }

    private static double shownPrice(MKBMAirplaneLine line) {
        String price = line.getMinprice();
        if (line.getPricelist() != null) {
            // The scan runs from the last cabin backwards and stops at the first numeric price.
            // Example: cabins "--", "580", "--" give 580.
            for (int i = line.getPricelist().size() - 1; i >= 0; i--) {
                if (numberNotBlank(line.getPricelist().get(i).getPrice())) {
                    price = line.getPricelist().get(i).getPrice();
                    break;
                }
            }
        }
        // Missing or non-numeric prices become MAX_VALUE. They trail the low-to-high order and
        // lead the high-to-low one.
        return numberNotBlank(price) ? Double.parseDouble(price.trim()) : Double.MAX_VALUE;
    }

    /**
     * Minutes in a time or duration: "08:30" and "8时30分" give 510, a bare number counts as
     * minutes ("130" is 2 h 10 min), and "3小时" gives 180. Text without digits sorts last.
     */
    private static int minutes(String time) {
        if (time == null) {
            return Integer.MAX_VALUE;
        }
        // Every run of digits is collected. Example: "08:30" gives [8, 30] and "2小时15分" gives [2,
        // 15].
        Matcher matcher = Pattern.compile("\\d+").matcher(time);
        ArrayList<Integer> numbers = new ArrayList<>();
        while (matcher.find()) {
            // A digit run beyond the int range makes parseInt throw NumberFormatException, and the
            // sort fails.
            numbers.add(Integer.parseInt(matcher.group()));
        }
        if (numbers.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        if (numbers.size() >= 2) {
            // Only the first two numbers count, as hours and minutes. Example: 2*60+15 = 135.
            return numbers.get(0) * 60 + numbers.get(1);
        }
        // A single number followed by 时 is read as hours, so "3小时" is 180. Without 时 it is
        // minutes, so "45" is 45.
        return time.contains("时") ? numbers.get(0) * 60 : numbers.get(0);
    }
}
