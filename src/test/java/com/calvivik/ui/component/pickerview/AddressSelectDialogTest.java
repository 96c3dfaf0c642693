/*
 * Drives the address picker the demo opens from its launcher: a dialog with three NumberPicker
 * wheels for province, city and district. wheels finds them by walking the dialog's decor view,
 * and turn changes a wheel with notification so its change listener runs. After 确定, the chosen
 * names come back joined with hyphens in a toast. The second test shows that the picker remembers
 * the last confirmed choice across openings, and that changing the province resets the lower
 * wheels to their first entry.
 */
package com.calvivik.ui.component.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.Demo;
import com.calvivik.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The demo's 地址选择: UIApi's three linked wheels over the province.json asset. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectDialogTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    /**
     * The walk stops at a NumberPicker without descending into its inner views, and other groups
     * are walked depth-first, so wheels come out in layout order with the province first.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns the wheel to this position as a finger fling does (the wheel reports the change). */
    private static void turn(NumberPicker wheel, int position) {
        // setValueInternal is private; calling it with notify set to true runs the wheel's
        // OnValueChangeListener, which a plain setValue does not do.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, position), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private static Dialog open(MainActivity main) {
        AppDriver.click(main.findViewById(R.id.bt_address_select));
        return AppDriver.dialog();
    }

    @Test
    public void pickedProvinceCityAndDistrictComeBackJoined() {
        MainActivity main = Demo.main();
        Dialog dialog = open(main);
        List<NumberPicker> wheels = wheels(dialog);
        assertEquals(3, wheels.size());
        // The province wheel lists the asset's three provinces in file order.
        assertArrayEquals(new String[] {"北京市", "江苏省", "浙江省"}, wheels.get(0).getDisplayedValues());
        // Index 1 (江苏省) refills the city wheel with that province's cities.
        turn(wheels.get(0), 1);
        assertArrayEquals(new String[] {"南京市", "苏州市", "无锡市"}, wheels.get(1).getDisplayedValues());
        turn(wheels.get(1), 1);
        assertArrayEquals(new String[] {"姑苏区", "吴中区", "相城区"}, wheels.get(2).getDisplayedValues());
        turn(wheels.get(2), 1);
        // The confirm button is found by its label rather than by an id.
        AppDriver.click(AppDriver.withText(dialog.getWindow().getDecorView(), "确定"));
        assertFalse(dialog.isShowing());
        // Indices 1, 1 and 1 give 江苏省-苏州市-吴中区.
        assertEquals("江苏省-苏州市-吴中区", ShadowToast.getTextOfLatestToast());
    }

    /** The next picker opens on the last choice; a new province starts its cities and districts from the first. */
    @Test
    public void nextPickerOpensOnTheLastChoiceAndProvinceResetsTheRest() {
        MainActivity main = Demo.main();
        Dialog first = open(main);
        List<NumberPicker> wheels = wheels(first);
        turn(wheels.get(0), 2);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 1);
        AppDriver.click(AppDriver.withText(first.getWindow().getDecorView(), "确定"));
        assertEquals("浙江省-宁波市-江北区", ShadowToast.getTextOfLatestToast());

        Dialog again = open(main);
        wheels = wheels(again);
        // Reopening restores the indices 2, 1 and 1 from the last confirmed choice.
        assertEquals(2, wheels.get(0).getValue());
        assertEquals(1, wheels.get(1).getValue());
        assertEquals(1, wheels.get(2).getValue());
        // Moving back to province 0 resets city and district to index 0 and refills the district
        // wheel with the first city's four districts.
        turn(wheels.get(0), 0);
        assertEquals(0, wheels.get(1).getValue());
        assertEquals(0, wheels.get(2).getValue());
        assertArrayEquals(new String[] {"东城区", "西城区", "朝阳区", "海淀区"}, wheels.get(2).getDisplayedValues());
        AppDriver.click(AppDriver.withText(again.getWindow().getDecorView(), "确定"));
        // The city name repeats the province name, because that is the first city entry for 北京市.
        assertEquals("北京市-北京市-东城区", ShadowToast.getTextOfLatestToast());
    }
}
