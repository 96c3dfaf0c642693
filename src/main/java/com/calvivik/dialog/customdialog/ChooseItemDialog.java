/*
 * Builds a bottom sheet that lists strings under a title and reports the tapped row's position.
 * showDialog creates an anonymous DialogTemplate whose initView binds the title, a ListView backed
 * by the inner Adapter, and the cancel button. The Adapter reads the shared data list and context
 * fields of the outer object. Each showDialog call builds and shows a new dialog and keeps it in
 * dialogTemplate. Tapping a row, the cancel view or the title dismisses the dialog and calls
 * DialogBtnCallBack if one was given.
 */
package com.calvivik.dialog.customdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.dialog.R;

import java.util.List;

/***
 *@Content:底部 item选取 dailog
 */
public class ChooseItemDialog {
    private DialogTemplate dialogTemplate;
    private Context context;
    private DialogBtnCallBack dialogBtnCallBack;
    private ListView listView;
    private List<String> data;
    /**
     * The default title, used by the first two constructors. The full constructor replaces it even
     * with null.
     */
    private String title = "标题";
    /**
     * Returned by onSetCancelAble. Because DialogTemplate makes the dialog non-cancelable when
     * that hook returns true, passing true blocks back-key and outside-touch dismissal. Passing
     * null would throw when it is unboxed there.
     */
    private Boolean notCancel = false;


    public ChooseItemDialog(Context context) {
        this.context = context;
    }

    public ChooseItemDialog(Context context, DialogBtnCallBack dialogBtnCallBack) {
        this.context = context;
        this.dialogBtnCallBack = dialogBtnCallBack;
    }

    /**
     * A null data shows an empty list.
     */
    public ChooseItemDialog(Context context, DialogBtnCallBack dialogBtnCallBack, List<String> data, String title, Boolean notCancel) {
        this.context = context;
        this.dialogBtnCallBack = dialogBtnCallBack;
        this.data = data;
        this.title = title;
        this.notCancel = notCancel;
    }

    /**
     * Must run after data and title are set, because initView reads them when the template is
     * created.
     */
    public void showDialog() {
        dialogTemplate = new DialogTemplate(context) {
            @Override
            public int onSetLayoutId() {
                return R.layout.ebt_dialog_pop_bottom_left;
            }


            @Override
            public void initView() {
                TextView title = findViewById(R.id.title);
                title.setText(ChooseItemDialog.this.title);
                listView = findViewById(R.id.chooseListView);
                listView.setAdapter(new Adapter());
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row taps pass only the position, for example 2 for the third string, so
                        // the caller maps it back to its own list.
                        dismiss();
                        if (dialogBtnCallBack != null) {
                            dialogBtnCallBack.itemCallBack(position);
                        }
                    }
                });
                findViewById(R.id.cancel).setOnClickListener(view -> {
                    cancelCallBack();
                    dismiss();
                });
                // The title view acts as the confirm button: tapping it calls confirmCallBack and
                // then dismisses.
                findViewById(R.id.title).setOnClickListener(view -> {
                    confirmCallBack();
                    dismiss();
                });
            }

            @Override
            public void confirmCallBack() {
                if (dialogBtnCallBack != null) {
                    dialogBtnCallBack.confirmCallBack();
                }
            }

            @Override
            public void cancelCallBack() {
                if (dialogBtnCallBack != null) {
                    dialogBtnCallBack.cancelCallBack();
                }
            }

            @Override
            public boolean onSetCancelAble() {
                return notCancel;
            }

            @Override
            public int onSetGravity() {
                return Gravity.BOTTOM;
            }
        };
        // The window exists once the Dialog is constructed, so its decor padding can be cleared
        // before show. This keeps the content from being inset inside the sheet.
        Window w = dialogTemplate.getWindow();
        View view = w.getDecorView();
        view.setPadding(0, 0, 0, 0);
        dialogTemplate.show();
    }

    public interface DialogBtnCallBack {
        void cancelCallBack();

        void confirmCallBack();

        void itemCallBack(int position);
    }


    public class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never called and data.get is never
            // reached.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders; the click listener uses only the
            // position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(context).inflate(R.layout.ebt_dialog_pop_bottom_left_cell, null);
            TextView textView = view.findViewById(R.id.selectInfo);
            // The text colour is fixed to dark grey on every row, whatever the cell layout
            // defines.
            textView.setText(data.get(i));
            textView.setTextColor(Color.parseColor("#333333"));
            return view;
        }
    }

}
