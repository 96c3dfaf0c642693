/*
 * A bottom sheet that lists card names in a vertical RecyclerView; tapping a row hands that record
 * to ItemCallback and closes the sheet. onCreate sizes the window and finds the list.
 * initRecyclerViewData builds a fresh adapter from dataList each time it runs, whether called from
 * onCreate or from setBeanList.
 */
package com.calvivik.mydy.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.balance.CardRecordEntity;

import java.util.List;

public class ItemListDialog extends Dialog {

    private RecyclerView recyclerView;

    private MyRecyclerViewAdapter adapter;

    private final Context context;

    private final ItemCallback itemCallback;

    private List<CardRecordEntity> dataList;

    /**
     * Call only after onCreate, because adapter is null until then. This swaps the field and
     * rebuilds the adapter with the new list.
     */
    public void setBeanList(List<CardRecordEntity> beanList) {
        this.dataList =  beanList;
        initRecyclerViewData();
    }

    public ItemListDialog(@NonNull Context context, List<CardRecordEntity> beanList, ItemCallback itemCallback) {
        super(context, R.style.mk_dialog_bottom_full);
        this.context = context;
        this.dataList =  beanList;
        this.itemCallback = itemCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_item);
        Window dialogWindow=getWindow();
        dialogWindow.setWindowAnimations(R.style.mk_share_animation); //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The sheet takes the full width, its height follows the content, and it is pinned to the
        // bottom edge with the shared slide animation.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initRecyclerViewData();
    }


    private void initRecyclerViewData() {

        // Each call installs a new adapter and layout manager instead of telling the old adapter
        // that the data changed.
        adapter = new MyRecyclerViewAdapter<CardRecordEntity>(context,R.layout.adapter_item_string_cell, dataList, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, CardRecordEntity bean, int position) {
                // Any failure while binding a row is only logged, so one bad record leaves its row
                // partly filled instead of stopping the list.
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relative_layout);
                    TextView textView = (TextView) holder.getView(R.id.item_tv);
                    textView.setText(bean.getCardName());
                    relativeLayout.setOnClickListener(v -> {
                        // The callback runs before dismiss, so it is called while the dialog is
                        // still showing.
                        itemCallback.selectItem(bean);
                        dismiss();
                    });
                }catch (Exception e){
                    KLog.e(e.getMessage());
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Receives the tapped record.
     */
    public interface ItemCallback {
       void selectItem( CardRecordEntity bean);
    }

}
