/*
 * Converts dp to pixels, reports the screen size in dp, and sizes views by setting their layout
 * height. The list and grid helpers build every row through the adapter, measure it with no limit,
 * and add dividers or row spacing plus padding. They pass the sum to setHeight, so the view is as
 * tall as all its content. They have to run after the adapter is set and again whenever its data
 * changes.
 */
package com.calvivik.mydy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calvivik.mydy.entity.DeviceBoundsEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Size helpers for the pages: dp to px, the screen size, and list/grid heights that show every
 * row (for lists placed inside a ScrollView).
 */
public class UiCommonUtil {

    public static int dp_ToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽高，单位 dp
     */
    public static DeviceBoundsEntity device(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The casts drop the fraction: 1080 px at density 2.75 is 392.7, reported as 392 dp.
        return new DeviceBoundsEntity((int) (metrics.widthPixels / metrics.density),
                (int) (metrics.heightPixels / metrics.density));
    }

    /**
     * 按所有条目的高度设置 ListView 的高度
     */
    public static void modifyListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No recycled view is passed in, so the adapter builds each row anew just for
            // measuring.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: 5 rows get 4 dividers, and an empty adapter gets none,
        // leaving only the padding.
        totalHeight += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        setHeight(listView, totalHeight + listView.getPaddingTop() + listView.getPaddingBottom());
    }

    /**
     * 设置内边距后按所有条目的高度设置 ListView 的高度
     */
    public static void modifyListView(ListView listView, int left, int top, int right, int bottom) {
        // Padding is set first because modifyListView adds the current top and bottom padding into
        // the height.
        listView.setPadding(left, top, right, bottom);
        modifyListView(listView);
    }

    /**
     * 设置列数，并按所有行的高度设置 GridView 的高度
     */
    public static void modifyGrid(GridView gridView, int numColumns) {
        gridView.setNumColumns(numColumns);
        modifyGridViewHeight(gridView, numColumns);
    }

    /**
     * 同上，并设置内边距
     */
    public static void modifyGrid(GridView gridView, int numColumns, int left, int top, int right, int bottom) {
        gridView.setPadding(left, top, right, bottom);
        modifyGrid(gridView, numColumns);
    }

    /**
     * 按 numColumns 列计算行数，用各行最高的条目算出 GridView 的高度
     */
    public static void modifyGridViewHeight(GridView gridView, int numColumns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || numColumns <= 0) {
            return;
        }
        int count = adapter.getCount();
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3, which is 3 rows, and the last
        // row holds only item 6.
        int rows = (count + numColumns - 1) / numColumns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            // Each row is as tall as its tallest item, so one tall cell raises its whole row.
            for (int i = row * numColumns; i < Math.min(count, (row + 1) * numColumns); i++) {
                View item = adapter.getView(i, null, gridView);
                item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        // 3 rows get 2 vertical spacings; no rows get none.
        totalHeight += gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        setHeight(gridView, totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom());
    }

    /**
     * 按屏幕宽度的 scale 倍设置 view 的高度，如 0.5 为屏宽的一半
     */
    public static void modifyViewHeightWithScale(Context context, View view, double scale) {
        // A screen 1080 px wide with scale 0.5 gives a height of 540 px.
        setHeight(view, (int) (context.getResources().getDisplayMetrics().widthPixels * scale));
    }

    /**
     * 把图片以 PNG 格式写入 path 指向的文件
     */
    public static void saveImgToLocal(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // If the folders can't be made, opening the stream throws, and that error is only
            // printed.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet given layout params gets new ones whose width is MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
