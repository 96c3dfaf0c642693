/*
 * Checks under Robolectric that ExternalFragment, committed into a bare FragmentActivity's content
 * area, inflates a LinearLayout root that has no child views.
 */
package com.calvivik.mydy.activities.dypark.pay.alipayapi;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Nothing hosts the Alipay page's fragment; added to a screen, it shows its empty layout. */
    @Test
    public void showsItsEmptyPayLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExternalFragment fragment = new ExternalFragment();
        // commitNow runs the add synchronously, so the fragment's view exists by the next line; a
        // plain commit would leave getView null here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The cast requires the root view to be a LinearLayout; any other root type fails with
        // ClassCastException rather than an assertion failure.
        assertEquals(0, ((LinearLayout) fragment.getView()).getChildCount());
    }
}
