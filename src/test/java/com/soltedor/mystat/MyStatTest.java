/*
 * Exercises the statistics library directly under Robolectric: the device info object, URL
 * signing, the local statistics store and the fragment lifecycle subscriber. DeviceInfo2 builds
 * the info object and full statistic URLs, and UrlSigner adds AppID, Sign and TT to them using the
 * static appId and secret that the signing test sets. The private time helper turns a TT value
 * back into the time that went into the signature. With that time, each assertion can rebuild the
 * exact text that DeviceInfo2.md5 hashed.
 */
package com.soltedor.mystat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.testing.BackendRule;
import com.soltedor.mystat.listener.FragmentSubscriber;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The statistics library's public calls (no screen uses it). */
@RunWith(RobolectricTestRunner.class)
public class MyStatTest {
    @Rule
    public final BackendRule backend = new BackendRule(); // the app around it (MyApp) needs it

    /**
     * The Robolectric application, which serves as the context for device info and for the
     * database helper.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceInfoCarriesPhoneIdsOnlyWithPhoneStatePermission() throws Exception {
        // The device id is set before the first build, so the missing imei below can only come
        // from the permission check and not from an absent id.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        JSONObject info = DeviceInfo2.buildDeviceInfo(context, "demo-app");
        assertEquals("demo-app", info.getString("appId"));
        assertEquals(context.getPackageName(), info.getString("appPackageName"));
        assertEquals("Android", info.getString("os"));
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, info.getInt("w"));
        assertFalse(info.has("imei"));

        // Granting READ_PHONE_STATE on the application's shadow makes the same id appear under
        // imei, but only in a newly built object.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", DeviceInfo2.buildDeviceInfo(context, "demo-app").getString("imei"));
    }

    /** The timestamp from TT: bytes reversed, high nibble xor 0xF, low nibble minus one. */
    private static int time(String signedUrl) {
        // The greedy .* strips everything up to the last &TT=, so TT must be the URL's final
        // parameter and a decimal that fits in an int, or parseInt throws.
        int tt = Integer.parseInt(signedUrl.replaceAll(".*&TT=", ""));
        int time = 0;
        for (int i = 0; i < 4; i++) {
            // Because >> binds tighter than &, i = 0 takes TT's top byte, and the next line shifts
            // it into the lowest byte of the result, which reverses the byte order.
            int b = tt >> (8 * (3 - i)) & 0xFF;
            // For a byte 0x35: (0x30 ^ 0xF0) = 0xC0 and (5 - 1) & 0x0F = 0x4, giving 0xC4; a low
            // nibble of 0 wraps to 0xF.
            time |= ((b & 0xF0 ^ 0xF0) | ((b & 0x0F) - 1 & 0x0F)) << (8 * i);
        }
        return time;
    }

    @Test
    public void signedUrlCarriesAppIdSignAndTheObfuscatedServerTime() throws Exception {
        // These fields are static, so they keep these values for later tests in the same class
        // loader; the Sign assertions below hash this secret.
        UrlSigner.appId = "demo-app";
        UrlSigner.secret = "s3cret";
        // The last argument is an offset added to the encoded time: 0 here, 3600 below.
        String url = UrlSigner.signUrl(DeviceInfo2.toStatisticUrl("/stat/report?from=demo"), 0);
        assertTrue(url, url.startsWith("https://statistic.example/stat/report?from=demo&AppID=demo-app&Sign="));
        int time = time(url);
        // Sign is the md5 of the secret, the path and query with AppID appended, and the decoded
        // time, joined with no separators; the regex only matches if another parameter (TT)
        // follows Sign.
        assertEquals(DeviceInfo2.md5("s3cret/stat/report?from=demo&AppID=demo-app" + time), url.replaceAll(".*&Sign=(\\w+)&.*", "$1"));
        int later = time(UrlSigner.signUrl(DeviceInfo2.toStatisticUrl("/stat/report"), 3600));
        // The two calls may fall on either side of a clock tick, which is why 3601 is also
        // accepted.
        assertTrue(later - time >= 3600 && later - time <= 3601);

        // a JSON body is signed too: its keys with values, nested objects flattened, in order
        JSONObject body = new JSONObject("{\"b\":\"2\",\"a\":{\"y\":\"1\",\"x\":\"0\"}}");
        // A URL without a query still gets ?AppID= in the hashed text, followed by the body with
        // its keys sorted, even though the JSON lists b before a and y before x. A nested object
        // is written as its key and then its own sorted pairs, which gives ax0y1b2.
        String signed = UrlSigner.signJsonUrl("https://statistic.example/stat/upload", body, 0);
        assertEquals(DeviceInfo2.md5("s3cret/stat/upload?AppID=demo-app" + "ax0y1b2" + time(signed)),
                signed.replaceAll(".*&Sign=(\\w+)&.*", "$1"));
    }

    @Test
    public void statsAreStoredReadTwentyAtATimeAndDeleted() throws Exception {
        StatDbHelper db = new StatDbHelper(context);
        String open = db.insertStat("open", "{\"page\":\"home\"}");
        String stay = db.insertStat("stay", "{\"dub\":11,\"page\":\"news\"}");
        // The times are set in the reverse order of insertion, yet the query below still lists
        // open first.
        db.updateStatTime(stay, 42);
        db.updateStatTime(open, 7);

        // A second helper on the same context sees the rows, so they persist in the database
        // rather than in the helper instance.
        JSONObject stats = new StatDbHelper(context).queryStats(); // read again through a new helper
        assertEquals(open, stats.getJSONArray("ids").getString(0));
        assertFalse(stats.getJSONArray("contents").getJSONObject(0).has("dbd"));
        assertEquals(42, stats.getJSONArray("contents").getJSONObject(1).getInt("dbd")); // stay time of dub 11 only

        // 25 more rows make 27 in all.
        for (int i = 0; i < 25; i++) {
            db.insertStat("view", "{\"page\":\"p" + i + "\"}");
        }
        JSONArray ids = db.queryStats().getJSONArray("ids");
        assertEquals(20, ids.length());
        db.deleteStats(ids);
        // queryStats returned at most 20 ids; deleting those leaves 27 - 20 = 7.
        assertEquals(7, db.queryStats().getJSONArray("ids").length());
    }

    @Test
    public void fragmentSubscriberReportsResumeAndPause() {
        // setup() drives the activity to the resumed state, so a fragment added later is brought
        // up to resumed at once.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentSubscriber(), true);
        // FragmentSubscriber reports by printing, so System.out is captured here and the original
        // stream is kept so it can be restored.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Fragment page = new Fragment();
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            screen.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        } finally {
            // Restoring in finally keeps a failing commit from leaving later tests printing into
            // the buffer.
            System.setOut(out);
        }
        // The match is exact: each line is the callback name and the fragment's class name, and no
        // other callback printed anything during the add and the remove.
        assertEquals("onFragmentResumed:androidx.fragment.app.Fragment\nonFragmentPaused:androidx.fragment.app.Fragment\n",
                printed.toString());
    }
}
