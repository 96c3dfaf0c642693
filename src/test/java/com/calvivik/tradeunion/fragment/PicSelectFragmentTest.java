/*
 * Exercises the join form's pickers for non-member 10003. The first test feeds a picture back
 * through the image selector: the selector is built from the intent the form started, and the
 * system picker's answer is fed into it. The selector's result is then handed back to the form,
 * which uploads the photo and shows it in a large-view dialog. The second test opens the id-type
 * dictionary picker, filters it, chooses a value and returns the result to the form. openJoinForm
 * is the shared route from the home grid to the form.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.tool.imageSelector.selecter.ImageSelectorActivity;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.club.joinclub.JoinClubActivity;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.dialog.LargePicShowDialog;
import com.calvivik.tradeunion.select.activity.SingleSelectSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/** The picture and dictionary pickers as the join form (我要入会, for someone not yet a member) uses them. */
@RunWith(RobolectricTestRunner.class)
public class PicSelectFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void pickedIdCardPhotoIsUploadedAndShownLarge() throws Exception {
        JoinClubActivity join = openJoinForm();
        // Both picture rows share one layout, so the recycler is found inside the front-side
        // container.
        RecyclerView front = join.findViewById(R.id.idcard_front_img_layout).findViewById(R.id.pic_recycler);
        Union.tap(front.getChildAt(0).findViewById(R.id.select_img));
        // The form's request to the selector is captured; its intent is reused to build the
        // selector and to address the result.
        ShadowActivity.IntentForResult selectorStart = shadowOf(join).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), selectorStart.intent.getComponent().getClassName());
        // the system picker hands back a photo of the card
        File photo = new File(join.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small real PNG (40×30) so the photo handed back is a readable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectorStart.intent).setup().get();
        // The selector's own start of the system picker is answered with the photo's file Uri.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Passing the selector's result code and data back under the form's original request
        // completes the round trip the form expects.
        shadowOf(join).receiveResult(selectorStart.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Map<String, Object> upload = backend.awaitRequest("/mydy/upload/uploadByStream");
        // The filename header arrives URL-encoded twice, so it is decoded twice before it is read.
        String name = URLDecoder.decode(URLDecoder.decode(String.valueOf(((Map<?, ?>) upload.get("headers")).get("filename")), "UTF-8"), "UTF-8");
        // The upload names the front-of-card field first, then a comma.
        assertTrue(name, name.startsWith("idCardPicCorrect,"));
        AppDriver.settle(1000);
        // With its single photo taken, the row shows only that photo.
        assertEquals(1, front.getAdapter().getItemCount()); // one photo allowed: no add cell now
        Union.tap(front.getChildAt(0).findViewById(R.id.select_img));
        // Tapping the chosen photo opens the large view, which flips through just that one image.
        Dialog large = AppDriver.dialog();
        assertTrue(large instanceof LargePicShowDialog);
        assertEquals(1, ((android.widget.AdapterViewFlipper) large.findViewById(R.id.img_flipper)).getAdapter().getCount());
    }

    @Test
    public void idTypePickerFiltersTheDictionaryAndAnswersTheChoice() {
        JoinClubActivity join = openJoinForm();
        AppDriver.click(join.findViewById(R.id.idcard_ll_id));
        SingleSelectSearchActivity picker = AppDriver.next(join, SingleSelectSearchActivity.class);
        android.widget.ListView list = picker.findViewById(R.id.list_view_id);
        assertEquals("证件类型", picker.<TextView>findViewById(R.id.title_tv_id).getText().toString());
        // Entries are sorted by pinyin, with each initial letter as its own row before its
        // entries: H for 护照, J for 居民身份证.
        assertEquals(List.of("H", "护照", "J", "居民身份证"), Union.texts(list)); // by pinyin, under their letters
        picker.<TextView>findViewById(R.id.filter_edit_id).setText("居民");
        // The filter applies after a short pause, so the test waits before counting.
        AppDriver.settle(200);
        // Only 居民身份证 matches "居民", and the letter headers drop out.
        assertEquals(1, list.getAdapter().getCount());
        Union.tap(AppDriver.withText(list, "居民身份证"));
        // Choosing an entry finishes the picker straight away; its result is then delivered to the
        // form by hand.
        assertTrue(picker.isFinishing());
        shadowOf(join).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("居民身份证", join.<TextView>findViewById(R.id.card_type_tv_id).getText().toString());
    }

    /** Not yet a member, the home grid's "我要入会" opens the join form. */
    private JoinClubActivity openJoinForm() {
        TradeUnionMainActivity main = Union.open(backend, "10003");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "我要入会"));
        JoinClubActivity join = AppDriver.next(main, JoinClubActivity.class);
        AppDriver.settle(1000);
        return join;
    }
}
