/*
 * JUnit rule shared by the app's tests. Its static initialiser installs Backend once per JVM.
 * before() resets Backend's data, recreates the app's content providers and clears the signed-in
 * user, and after() lets the application go. The public methods pass straight through to Backend,
 * either to set up a test (codes, tokens, paid ids, slow paths, collection data) or to read the
 * request log, which log() parses from JSON and awaitRequest polls.
 */
package com.calvivik.mydy.testing;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.Backend;

/**
 * Shared test support: the backend stand-in (stubs/backend) for every HTTP server the app calls.
 * Loading this class starts it once per JVM and points all HTTP(S) traffic of the JVM at it (see
 * Backend.install); each test then starts from the seed data, with no tokens, codes, paid ids,
 * uploads or logged requests. An https client the app builds before this class loads does not
 * trust the stand-in, so a test class should hold the rule before it starts any activity.
 *
 * <pre>
 * &#64;Rule public final BackendRule backend = new BackendRule();
 * ... backend.smsCode("13800000001"), backend.token("10001"), backend.awaitRequest("/member/loginBySMS")
 * </pre>
 */
public class BackendRule extends ExternalResource {
    /**
     * Gson keeps no state between calls, so one instance is reused for every parse of the log.
     */
    private static final Gson GSON = new Gson();

    static {
        // Runs when the class first loads, which happens when a test class creates its rule field,
        // before any activity of that test starts.
        Backend.install();
    }

    @Override
    protected void before() throws Exception {
        // Backend is reset before the providers are created and the user data is cleared, so the
        // app starts from the seed data.
        Backend.reset();
        installProviders();
        // the app's session is a static singleton that outlives a test; each test starts signed out
        com.calvivik.mydy.util.MyAppUtils.clearUserData();
    }

    /**
     * A device creates the manifest's content providers when the app starts (utilcode, for one,
     * initialises itself in its provider); Robolectric leaves that to the test.
     */
    private static void installProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's folders in a static map, but each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Each provider class named in the manifest is loaded and created with its own
        // ProviderInfo, so its authority and metadata, such as FileProvider's paths, match the
        // manifest. A class missing from the classpath throws and fails before().
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Robolectric ends each test with Application.onTerminate, which a device never calls (it is
     * for emulated processes); MyApp's ends the process with System.exit, which would end the test
     * JVM, so the application is let go before that.
     */
    @Override
    protected void after() {
        RuntimeEnvironment.application = null;
    }

    /** The last SMS code the stand-in sent to this phone, "" if none. */
    public String smsCode(String phone) {
        return Backend.smsCode(phone);
    }

    /** The code drawn in the last captcha image served for this phone, "" if none. */
    public String captchaCode(String phone) {
        return Backend.captchaCode(phone);
    }

    /** Marks a tradeNo, out_trade_no, parking orderId or wallet memberId paid. */
    public void setPaid(String id) {
        Backend.setPaid(id);
    }

    /** A token for the member, as login would issue (seed members: 10001, 10002, 10003). */
    public String token(String memberId) {
        return Backend.token(memberId);
    }

    /** Every request answered since this test began: method, host, path, query, params, headers,
     *  route (the table row that answered, null when none did). */
    public List<Map<String, Object>> log() {
        // Backend.log() returns JSON text, which is parsed again on every call. Each result is
        // therefore the log at that moment, and Gson returns its numbers as Double.
        return GSON.fromJson(Backend.log(), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    /** The logged requests whose path contains the text. */
    public List<Map<String, Object>> requests(String pathPart) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Keeps the log's order. String.valueOf turns an entry without a path into the text "null"
        // instead of throwing.
        for (Map<String, Object> r : log()) if (String.valueOf(r.get("path")).contains(pathPart)) out.add(r);
        return out;
    }

    /** Waits (up to 5 s) until a request whose path contains the text reached the stand-in. */
    public Map<String, Object> awaitRequest(String pathPart) {
        for (int tries = 0; tries < 250; tries++) { // counted: Robolectric's clock stands still while a test waits
            List<Map<String, Object>> found = requests(pathPart);
            // Returns the most recent match as soon as any match exists, so a request already
            // logged earlier in the test ends the wait at once. 250 passes of 20 ms give the bound
            // of about 5 s.
            if (!found.isEmpty()) return found.get(found.size() - 1);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // The failure message includes the whole raw log, showing which requests did arrive.
        throw new AssertionError("no request to " + pathPart + " reached the backend stand-in; log: " + Backend.log());
    }

    /** Until the test ends, answers to paths containing the text wait ms first (a slow server). */
    public void slow(String pathPart, long ms) {
        Backend.slow(pathPart, ms);
    }

    /** Adds an item (JSON object) to a stand-in collection, e.g. a newer release to "versions". */
    public void add(String collection, String json) {
        Backend.add(collection, json);
    }

    /** A stand-in collection's current items (e.g. "feedback", "members") as JSON. */
    public String data(String collection) {
        return Backend.data(collection);
    }
}
