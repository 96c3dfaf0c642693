/*
 * Checks the topics channel list and the standalone topic list screen. It also holds row, the
 * helper the other topic tests use to read laid-out RecyclerView rows. Tapping a topic must start
 * the detail screen with the topic's id as PARENT_ID and show the topic's title.
 */
package com.calvivik.mydy.activities.home.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theTopicsChannelListsTopicsAndOpensOne() {
        HomeActivity home = AppDriver.home();
        Fragment topics = NewsTab.open(home, 4);
        RecyclerView list = topics.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second topic, and topic rows show their title in tv_live_title.
        assertEquals("文明城市创建", ((TextView) row(list, 1).findViewById(R.id.tv_live_title)).getText().toString());
        AppDriver.click(row(list, 0).findViewById(R.id.ll_container));
        TopicDetailActivity detail = AppDriver.next(home, TopicDetailActivity.class);
        assertEquals("6001", detail.getIntent().getStringExtra(TopicDetailActivity.PARENT_ID));
        assertEquals("滨河文化带建设", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theTopicListScreenShowsTheTopicsOfItsParent() {
        AppDriver.home();
        // The home screen has already set the app up, so only the parent id extra is needed to
        // start this screen by hand.
        Intent intent = new Intent(AppDriver.context(), TopicListActivity.class).putExtra("PARENT_ID", "52263");
        TopicListActivity screen = AppDriver.start(intent); // nothing in the app opens it; this is the extra it reads
        AppDriver.settle(800);
        assertEquals(2, screen.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
        // The return button must finish the screen.
        AppDriver.click(screen.findViewById(R.id.vi_return));
        assertTrue(screen.isFinishing());
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // A RecyclerView binds no holders before a layout pass. A row outside the 480 by 4000
        // frame also gets no holder, so findViewHolderForAdapterPosition returns null and reading
        // itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
