/*
 * Shows a two-column bottom dialog where the left picker lists the given parent entries and the
 * right picker lists the children of whichever parent is selected, then reports the chosen pair or
 * a cancel to a ResultHandler. The constructor builds the dialog and finds its views, but data is
 * loaded only by show(), which fills both lists, attaches the selection listeners and then
 * displays the dialog. The fields categoryL and categoryR hold the current selection. The left
 * listener rebuilds rightList and resets categoryR, and the confirm button hands both fields to
 * the handler.
 */
package com.calvivik.tradeunion.view.multiLevelDialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.NormalDictEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonCategoryPickerDialog {
    private ResultHandler handler;//回调
    private Dialog categoryDialog;//级联菜单布局
    private Context context;//上下文
    /**
     * Current selections passed to handle() on confirm; categoryR is null when the selected left
     * entry has no children.
     */
    private NormalDictEntity categoryL, categoryR;//左侧种类和右侧种类

    /**
     * Backing lists handed to the pickers; they are reused and cleared on each show() rather than
     * reallocated.
     */
    private List<NormalDictEntity> leftList;//左侧种类
    private List<NormalDictEntity> rightList;//右侧种类
    private List<NormalDictEntity> parentCategory;//父级目录
    /**
     * Reassigned in initData to the first parent's own children list, which may be null.
     */
    private List<NormalDictEntity> childrenCategory;//子级目录
    private CategoryPickerView left_pv, right_pv;//左侧和右侧种类选择
    private TextView tv_cancle, tv_select;//取消和确定键
    private int scrollUnits = 0;
    /**
     * Set true at the start of the constructor and never reset here; setIsLoop checks it before
     * touching the pickers.
     */
    private boolean canAccess = false;//禁止更改变量

    /**
     * Builds the window and binds the buttons at once, but leaves both pickers empty until show()
     * runs initData.
     */
    public CommonCategoryPickerDialog(Context context, ResultHandler handler , List<NormalDictEntity> category) {
        canAccess = true;
        this.context = context;
        this.handler = handler;
        this.parentCategory = category;
        initDialog();
        initView();
    }

    /**
     * 返回Boolean类型判断对话框是否显示
     *
     * @return False/True
     */
    public Boolean isShowing() {
        // Reports false rather than failing when no dialog exists.
        if (categoryDialog != null) {
            return categoryDialog.isShowing();
        }
        return false;
    }

    /**
     * 让对话框消失
     */
    public void dismissDialog() {
        if (categoryDialog != null) {
            categoryDialog.dismiss();
        }
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        if (categoryDialog == null) {
            categoryDialog = new Dialog(context, R.style.dialog_bottom_full);
            // Back key and outside taps do not dismiss it, so only the two buttons or
            // dismissDialog() close it.
            categoryDialog.setCancelable(false);
            // Must run before setContentView, since Android only accepts window feature requests
            // before content is added.
            categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            categoryDialog.setContentView(R.layout.dialog_pop_two_level);
            Window window = categoryDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // The default display's pixel width becomes the window width, e.g. a 1080-pixel-wide
            // screen gives lp.width 1080.
            WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = d.widthPixels;
            window.setAttributes(lp);
        }
    }

    /**
     * 初始化布局文件
     */
    private void initView() {
        left_pv = (CategoryPickerView) categoryDialog.findViewById(R.id.left_pv);
        right_pv = (CategoryPickerView) categoryDialog.findViewById(R.id.right_pv);
        tv_cancle = (TextView) categoryDialog.findViewById(R.id.cancel);
        tv_select = (TextView) categoryDialog.findViewById(R.id.sure);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is told before the dialog closes, and no selection is reported on
                // cancel.
                handler.cancel();
                categoryDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever was last stored, so categoryR can be null if the chosen left
                // entry has no children.
                handler.handle(categoryL, categoryR);
                categoryDialog.dismiss();
            }
        });
    }

    /**
     * 初始化布局文件中的数据
     */

    private void initData() {
        // Clears both lists first so repeated show() calls do not append duplicates.
        initArrayList();
        // With a null or empty parent list nothing is loaded, and the pickers keep whatever data
        // they had before.
        if (null != parentCategory && parentCategory.size() > 0) {
            //把父级种类赋到左侧种类
            for (int i = 0; i < parentCategory.size(); i++) {
                leftList.add(parentCategory.get(i));
            }
            //得到第一个父级种类的子级种类
            childrenCategory = parentCategory.get(0).getChildren();
            if (childrenCategory != null && childrenCategory.size() > 0) {
                //把第一个父级种类的子级种类复制到右侧种类
                for (int j = 0; j < childrenCategory.size(); j++) {
                    rightList.add(childrenCategory.get(j));
                }
            }
            loadComponent();
        }
    }

    /**
     * 初始化用来存放种类的List容器
     */
    private void initArrayList() {
        if (leftList == null)
            leftList = new ArrayList<>();
        if (rightList == null)
            rightList = new ArrayList<>();
        // childrenCategory only gets a placeholder here; initData replaces it with the first
        // parent's list.
        if (childrenCategory == null)
            childrenCategory = new ArrayList<>();
        leftList.clear();
        rightList.clear();
    }

    /**
     * 把List容器放到级联菜单中
     */
    private void loadComponent() {
        left_pv.setData(leftList);
        right_pv.setData(rightList);
        // Index 0 is selected when a list has items, and -1 when it is empty.
        if (leftList.size() > 0) {
            left_pv.setSelected(0);
        } else {
            left_pv.setSelected(-1);
        }
        if (rightList.size() > 0) {
            right_pv.setSelected(0);
        } else {
            right_pv.setSelected(-1);
        }
        // The starting selection is read from each picker's categoey field after setSelected, not
        // taken from the lists directly.
        categoryL = left_pv.categoey;
        categoryR = right_pv.categoey;
        executeScroll();
    }

    /**
     * 设置监听器，当左侧或右侧种类的选择时触发事件
     */
    private void addListener() {
        // Registered on every show(); choosing a left entry rebuilds the right column through
        // rightChange.
        left_pv.setOnSelectListener(new CategoryPickerView.onSelectListener() {

            @Override
            public void onSelect(NormalDictEntity text) {
                categoryL = text;
                rightChange();
            }
        });

        right_pv.setOnSelectListener(new CategoryPickerView.onSelectListener() {

            @Override
            public void onSelect(NormalDictEntity text) {
                categoryR = text;
            }
        });
    }

    /**
     * 级联
     */
    private void rightChange() {
        // The right list is emptied first. For example, a left entry with three children refills
        // it with those three, selects index 0 and enables scrolling, while an entry with none
        // leaves it empty and sets categoryR to null.
        rightList.clear();
        if (categoryL.getChildren() != null && categoryL.getChildren().size() > 0) {
            for (int i = 0; i < categoryL.getChildren().size(); i++) {
                rightList.add(categoryL.getChildren().get(i));
            }
            right_pv.setData(rightList);
            right_pv.setSelected(0);
            categoryR = right_pv.categoey;
            executeAnimator(right_pv);
            executeScroll();
        } else {
            right_pv.setData(rightList);
            categoryR = null;
            executeAnimator(right_pv);
            executeScroll();
        }
    }

    /**
     * 给View添加动画
     *
     * @param view
     */
    private void executeAnimator(View view) {
        // Fades the view out and back in while scaling it to 130% and back over 200 ms, marking
        // the refreshed right column.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f));
        animator.setDuration(200).start();
    }

    /**
     * 判断是否可以滚动
     */
    private void executeScroll() {
        // Scrolling is enabled only with at least two entries; a single entry or an empty list
        // stays fixed.
        left_pv.setCanScroll(leftList.size() > 1);
        right_pv.setCanScroll(rightList.size() > 1);
    }

    /**
     * 展示对话框
     */
    public void show() {
        // Data is rebuilt from the stored parentCategory reference each time, so changes to that
        // list appear on the next show().
        initData();
        addListener();
        categoryDialog.show();
    }

    /**
     * 设置是否可以进行循环滚动
     *
     * @param isLoop
     */
    public void setIsLoop(boolean isLoop) {
        // Applies the same looping flag to both pickers.
        if (canAccess) {
            left_pv.setIsLoop(isLoop);
            right_pv.setIsLoop(isLoop);
        }
    }

    /**
     * Callback for the two buttons: cancel() for the cancel button, and handle() with the left and
     * right selections for confirm.
     */
    public interface ResultHandler {
        void cancel();
        void handle(NormalDictEntity category_l, NormalDictEntity category_r);
    }
}
