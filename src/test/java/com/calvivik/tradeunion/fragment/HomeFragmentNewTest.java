/*
 * Tests the main page's home screen: banner, headline marquee and app grid in pages of eight.
 * Tapping the current banner opens its news page, and banners without a picture are dropped. The
 * member record check is confirmed once and not shown on the next entry. Grid apps react by type:
 * closed, join refused, or a web page with share ids. Extra apps make a third grid page that can
 * be paged to and back.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.dialog.GhInfoAlertDialog;
import com.calvivik.tradeunion.protocol.CommonWebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNewTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void homeShowsBannerHeadlinesAndTheAppGridInPagesOfEight() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner widget's first child is the pager, and its adapter holds the banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ViewGroup marquee = main.findViewById(R.id.head_line_view);
        List<String> headlines = new ArrayList<>();
        // Every child of the marquee is read, so the list must match the four headlines exactly
        // and in order.
        for (int i = 0; i < marquee.getChildCount(); i++) {
            headlines.add(((TextView) marquee.getChildAt(i).findViewById(R.id.marquee_tv_id)).getText().toString());
        }
        assertEquals(List.of("医保电子凭证使用指南", "城区老旧小区改造进入收尾阶段", "全市春耕生产有序推进", "社区食堂开到家门口"), headlines);
        ViewPager menus = main.findViewById(R.id.menu_view_pager);
        // Twelve apps in pages of eight give two pages: eight on the first and four on the second.
        assertEquals(2, menus.getAdapter().getCount());
        assertEquals(8, ((RecyclerView) menus.getChildAt(0).findViewById(R.id.recycler_view_id)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) menus.getChildAt(1).findViewById(R.id.recycler_view_id)).getAdapter().getItemCount());
        // the first banner opens its news page
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(0, false);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // After the jump to page 0 without animation, the child whose left edge equals the
            // pager's scroll offset is the one on screen. Only that child is tapped, because the
            // pager also keeps neighbouring pages as children.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                Union.tap(pages.getChildAt(i));
            }
        }
        Intent page = AppDriver.nextIntent(main);
        assertEquals(CommonWebPageActivity.class.getName(), page.getComponent().getClassName());
        // Article 100171 is what the first banner opens.
        assertEquals("http://portal.example/mydy/news/article/0/100171", page.getStringExtra("url"));
    }

    /**
     * The slowed dictionary makes the check dialog open before its labels are known, so the test
     * proves the labels still arrive.
     */
    @Test
    public void memberConfirmsTheirRecordOnceAndIsNotAskedAgain() {
        backend.slow("/sysDictData/getDictData", 500); // the dictionary answers after the member check would
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Dialog check = AppDriver.dialog();
        assertTrue(check instanceof GhInfoAlertDialog);
        // Name and union group come from the member record; the two lines after these check the
        // labels taken from the slowed dictionary.
        assertEquals("林晓", ((TextView) check.findViewById(R.id.member_name_tv)).getText().toString());
        assertEquals("城区机关工会", ((TextView) check.findViewById(R.id.gh_group_name_tv)).getText().toString());
        assertEquals("女", ((TextView) check.findViewById(R.id.sex_tv)).getText().toString()); // labels from the dictionary
        assertEquals("居民身份证", ((TextView) check.findViewById(R.id.id_card_type_tv)).getText().toString());
        AppDriver.click(check.findViewById(R.id.confirm_tv));
        // Confirming sends verify type 3 for record 20001.
        Map<String, Object> sent = backend.awaitRequest("/ghMember/submitGhMemberVerify/3");
        assertEquals("20001", ((Map<?, ?>) sent.get("params")).get("ghMemberId"));
        // The main page is finished and dialogs reset. The main page is then entered again from
        // the home screen's 职工之家 entry, as a user would.
        main.finish();
        ShadowDialog.reset();
        Union.tap(AppDriver.withText(Union.home.getWindow().getDecorView(), "职工之家"));
        AppDriver.next(Union.home, TradeUnionMainActivity.class);
        AppDriver.settle(1500);
        // Two check requests, one per entry, show the second entry did ask, yet the dialog must
        // not appear.
        assertEquals(2, backend.requests("/ghMember/firstGhMemberVerify").size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GhInfoAlertDialog);
    }

    @Test
    public void appGridFollowsEachAppsTypeAndKey() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "医疗保险"));
        // 医疗保险 is not open yet, so a toast appears and no page is started.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(1000); // the grid takes one tap a second
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "我要入会"));
        // Member 10001 already belongs to a union, so 我要入会 is refused.
        assertEquals("您已经是工会会员啦或者当前存在申请记录", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(1000);
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "职工书屋"));
        Intent h5 = AppDriver.nextIntent(main);
        assertEquals(CommonWebPageActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://h5.tradeunion.example/library", h5.getStringExtra("url"));
        // The web app's intent carries its share ids as a string array and has no notice id.
        assertArrayEquals(new String[] {"1", "2", "6"}, h5.getStringArrayExtra("shareIds"));
        assertFalse(h5.hasExtra("noticeId"));
    }

    @Test
    public void bannersWithoutAPictureAreLeftOutAndTheFirstShownOpensItsOwnNews() {
        // Two ghBanner items are added, one with no thumbnailsJson and one with an empty list.
        // Both must be left out, so the pager still counts three.
        backend.add("news", "{\"globalId\":\"100174\",\"title\":\"无图横幅\",\"clickType\":\"0\",\"orderIndex\":\"6000\",\"channelId\":\"ghBanner\"}");
        backend.add("news", "{\"globalId\":\"100175\",\"title\":\"空图横幅\",\"clickType\":\"0\",\"thumbnailsJson\":[],\"orderIndex\":\"5500\",\"channelId\":\"ghBanner\"}");
        TradeUnionMainActivity main = Union.open(backend, "10001");
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(0, false);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                Union.tap(pages.getChildAt(i));
            }
        }
        // The banner shown first still opens 100171, so neither picture-less item took page 0.
        assertEquals("http://portal.example/mydy/news/article/0/100171", AppDriver.nextIntent(main).getStringExtra("url"));
    }

    @Test
    public void appGridOfThreePagesPagesToTheLastAndBack() {
        // Adds five home-grid apps, ids 820 to 824 with weights 20 to 24. With the twelve seeded
        // apps that makes seventeen, and at eight a page that needs three pages.
        for (int i = 0; i < 5; i++) {
            backend.add("tuApps", "{\"appId\":\"82" + i + "\",\"appKey\":\"xyy" + i + "\",\"appName\":\"新应用" + i
                    + "\",\"appCategoryKey\":\"tuhome\",\"appType\":\"1\",\"weight\":\"" + (20 + i) + "\",\"delFlag\":\"0\"}");
        }
        TradeUnionMainActivity main = Union.open(backend, "10001");
        ViewPager menus = main.findViewById(R.id.menu_view_pager);
        assertEquals(3, menus.getAdapter().getCount());
        // Pages to 1, then 2, back to 1 and then 0, letting 300 ms pass after each move; 新应用4 must
        // be on page 2.
        for (int page : new int[] {1, 2, 1, 0}) {
            menus.setCurrentItem(page);
            AppDriver.settle(300);
            if (page == 2) {
                assertNotNull(AppDriver.withText(menus, "新应用4"));
            }
        }
        // After the round trip the first page's 我要入会 is still found in the pager.
        assertNotNull(AppDriver.withText(menus, "我要入会"));
    }
}
