/*
 * Walks member 10001's favourites page through edit mode. Deleting with nothing chosen is refused
 * with a toast. Choosing the second row and confirming sends a removal request, and the reloaded
 * list drops from three rows to two. The new second row is then tapped, and the news entry it
 * launches is identified by the id inside the intent's serialized extra.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Edit mode: nothing chosen is refused; a chosen item is deleted and gone from the reloaded list; an item opens. */
    @Test
    public void chosenItemIsDeletedAndAnItemOpens() {
        View my = Club.myTab(backend, "10001");
        AppDriver.click(my.findViewById(R.id.my_collection_ll));
        CollectionActivity collection = AppDriver.next((Activity) my.getContext(), CollectionActivity.class);
        AppDriver.settle(1000);
        RecyclerView list = collection.findViewById(R.id.recycler_view_id);
        // The seeded backend holds three favourites for this member.
        assertEquals(3, list.getAdapter().getItemCount());
        AppDriver.click(collection.findViewById(R.id.operation_tv_id)); // 编辑
        AppDriver.click(collection.findViewById(R.id.delete_ll));
        assertEquals("无可删除数据，请先选择！", ShadowToast.getTextOfLatestToast());
        // The second row is taken only after its texts are found to hold the expected title, so a
        // reordered seed stops the test before anything is deleted.
        View item = Union.texts(list.getChildAt(1)).contains("新能源公交线路今日开通") ? list.getChildAt(1) : null;
        AppDriver.click(item.findViewById(R.id.select_ll));
        AppDriver.click(collection.findViewById(R.id.delete_ll));
        AppDriver.click(AppDriver.dialog().findViewById(com.calvivik.dialog.R.id.alert_left)); // 确定
        // The removal request is awaited and then time is let pass, so the count below reads the
        // list after it reloads.
        backend.awaitRequest("/ghMember/removeGhMemberCollection");
        AppDriver.settle(1500);
        assertEquals(2, list.getAdapter().getItemCount());
        // With the middle item gone, the former first and third titles are now rows 0 and 1; only
        // the first text of each row is compared.
        assertEquals(List.of("城区老旧小区改造进入收尾阶段（视频）", "高铁站综合枢纽最新进展"),
                List.of(Union.texts(list.getChildAt(0)).get(0), Union.texts(list.getChildAt(1)).get(0)));
        Union.tap(list.getChildAt(1).findViewById(R.id.content_title_tv_id));
        Intent page = AppDriver.nextIntent(collection);
        // Global id 100003 belongs to the row that was tapped, so the page opened is that row's
        // own entry.
        assertEquals("100003", ((com.calvivik.tradeunion.request.bean.NewsEntity) page.getSerializableExtra("NEWS_BEAN_EXTRA")).getGlobalId());
    }
}
