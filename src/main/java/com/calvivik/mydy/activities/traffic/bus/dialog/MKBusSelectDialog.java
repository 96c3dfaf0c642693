/*
 * Bottom dialog built from a list of display strings. onCreate inflates the layout, pins the
 * window to the bottom at full width, and shows the strings in a ListView. A row tap reports its
 * index into that same list to the callback, then closes the dialog.
 */
package com.calvivik.mydy.activities.traffic.bus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvivik.mydy.R;

import java.util.List;

/**
 * Bottom sheet listing choices (stations, sort orders, time ranges); the tapped position goes to
 * the callback, then the sheet closes. Cancel closes it without calling back.
 */
public class MKBusSelectDialog extends Dialog {
    private final List<String> items;
    private final MKCallBack callBack;

    public MKBusSelectDialog(Context context, List<String> items, MKCallBack callBack) {
        // The style is applied at construction. Window animation, gravity and size are set in
        // onCreate, after the content exists.
        super(context, R.style.mk_dialog_bottom_full);
        this.items = items;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_bus_select);
        Window window = getWindow();
        window.setWindowAnimations(R.style.mk_share_animation);
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height keep the sheet as wide as the screen and only as tall as
        // its rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = findViewById(R.id.mkBusSelectList);
        // ArrayAdapter writes each string into mkBusSelectItem inside every mk_cell_bus_select
        // row. It uses the caller's list, so that list's order defines the positions passed back.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.mk_cell_bus_select, R.id.mkBusSelectItem, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // callBack is not null-checked. It runs before dismiss, so it sees the dialog still
            // showing.
            callBack.onSelectItem(position);
            dismiss();
        });
        findViewById(R.id.mkBusSelectCancel).setOnClickListener(v -> dismiss());
    }

    public interface MKCallBack {
        void onSelectItem(int position);
    }
}
