/*
 * Opens each dialog class from a plain FragmentActivity that is set up again before every test.
 * Each test drives its dialog by clicks, key events or looper time, then checks what the dialog
 * shows and which callbacks fire. Every callback appends a tag to calls, so the assertions pin
 * down exactly which callbacks ran, in what order and how often. The text helper reads a TextView
 * by id from the dialog's own view tree.
 */
package com.calvivik.dialog.customdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvivik.dialog.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dialog library. Only AlertDialog has callers (the union's join, collection and member
 * screens); the others are shown from a screen here the way their own code expects to be used.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private FragmentActivity screen;
    /**
     * JUnit makes a new test instance per method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if the id is absent from the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** As the collection screen asks before deleting: its texts and colours, left confirms. */
    @Test
    public void alertDialogShowsItsTextsAndReportsTheTappedButton() {
        // Both colours are passed as hex strings. The test checks that the first one, parsed with
        // Color.parseColor, becomes the left button's text colour.
        AlertDialog dialog = new AlertDialog(screen, "提示信息", "是否删除选中内容?", "确定", "取消", "#FA4750", "#666666",
                new AlertDialog.AlertListener() {
                    @Override
                    public void onLeftClick() {
                        calls.add("left");
                    }

                    @Override
                    public void onRightClick() {
                        calls.add("right");
                    }
                });
        dialog.show();
        assertEquals("是否删除选中内容?", text(dialog, R.id.alert_message));
        assertEquals("确定", text(dialog, R.id.alert_left));
        assertEquals(Color.parseColor("#FA4750"), ((TextView) dialog.findViewById(R.id.alert_left)).getCurrentTextColor());
        // One tap must close the dialog and record onLeftClick exactly once.
        AppDriver.click(dialog.findViewById(R.id.alert_left));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("left"), calls);

        dialog.show(); // back closes it without an answer
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("left"), calls);
    }

    @Test
    public void chooseItemDialogReportsThePickedRow() {
        // Rows keep the list's order, so "拍照" is position 0 and "相册" is position 1.
        new ChooseItemDialog(screen, new ChooseItemDialog.DialogBtnCallBack() {
            @Override
            public void cancelCallBack() {
                calls.add("cancel");
            }

            @Override
            public void confirmCallBack() {
                calls.add("confirm");
            }

            @Override
            public void itemCallBack(int position) {
                calls.add("item" + position);
            }
        }, Arrays.asList("拍照", "相册"), "选择图片", true).showDialog();
        Dialog dialog = AppDriver.dialog();
        assertEquals("选择图片", text(dialog, R.id.title));
        // The window is expected to sit at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        ListView list = dialog.findViewById(R.id.chooseListView);
        // Asks the adapter for row 1's view directly, so the check does not depend on the list
        // having been laid out.
        assertEquals("相册", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.selectInfo)).getText().toString());
        // Clicking position 1 must dismiss the dialog and call itemCallBack(1). Neither cancel nor
        // confirm should be recorded.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("item1"), calls);
    }

    @Test
    public void noticeShowsAtTheTopAndClosesItselfAfterThreeSeconds() {
        // showDialog returns nothing, so the notice is fetched afterwards as the latest dialog
        // shown.
        new EbtNoticeDialog(screen, "已保存").showDialog();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("已保存", text(notice, R.id.ebt_dialog_permission_desc_id));
        assertEquals(Gravity.TOP, notice.getWindow().getAttributes().gravity);
        // Advancing the main looper 2900 ms and then another 200 ms places the auto-close delay
        // between 2.9 and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(notice.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(notice.isShowing());
    }

    @Test
    public void permissionTipsReportConfirm() {
        // Only the confirm button is tapped, so cancelCallBack must stay silent.
        new DialogTemplateInstance(screen, new DialogTemplateInstance.DialogBtnCallBack() {
            @Override
            public void cancelCallBack() {
                calls.add("cancel");
            }

            @Override
            public void confirmCallBack() {
                calls.add("confirm");
            }
        }).showDialog();
        Dialog tips = AppDriver.dialog();
        AppDriver.click(tips.findViewById(R.id.ebt_dialog_make_sure));
        assertFalse(tips.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void editDialogHandsOverTheTypedTextAndIgnoresBack() {
        // Built with false as its last argument; with that setting, the test expects back to be
        // ignored.
        EditAlertDialog dialog = new EditAlertDialog(screen, "备注", "请输入备注", new EditAlertDialog.AlertListener() {
            @Override
            public void onPositiveClick(String news) {
                calls.add(news);
            }

            @Override
            public void onNegativeClick() {
                calls.add("cancel");
            }
        }, false);
        dialog.show();
        EditText edit = dialog.findViewById(R.id.content_edit);
        assertEquals("请输入备注", edit.getHint().toString());
        // The typed text must reach onPositiveClick unchanged.
        edit.setText("周五前交");
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Confirm both closes the dialog and delivers the text exactly once; no "cancel" entry may
        // appear.
        AppDriver.click(dialog.findViewById(R.id.alert_confirm));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("周五前交"), calls);
    }

    @Test
    public void loadingDialogShowsItsMessageAndBackCannotCloseIt() {
        // Any platform drawable will do; only the message, the width and the back handling are
        // checked.
        LoadingDialog loading = new LoadingDialog(screen, "加载中…", android.R.drawable.ic_popup_sync, true);
        loading.show();
        assertEquals("加载中…", text(loading, R.id.tv_loading));
        int width = screen.getWindowManager().getDefaultDisplay().getWidth();
        // Integer division: a 1080 px wide display must give a 360 px dialog.
        assertEquals(width / 3, loading.getWindow().getAttributes().width);
        // Sends both halves of a back press through dispatchKeyEvent, the path a hardware key
        // takes, rather than calling onBackPressed.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(loading.isShowing());
        loading.dismiss();
        // Reads the latest dialog through the shadow to confirm that dismiss hid the window that
        // show had opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
