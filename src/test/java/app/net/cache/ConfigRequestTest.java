/*
 * Checks ConfigRequest in three ways. A real request through the app's RequestManager queue,
 * answered by LocalServer, must fill HomeFragment's texts and links and fetch the images under
 * ConfigRequest.mediaBase. Answers delivered directly must hide both cards on failure.
 * parseNetworkResponse must turn headers into a Volley cache entry. The static HomeFragment.adsUrl
 * and ConfigRequest.mediaBase are set before the fragment or request is built.
 */
package app.net.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.aonetech.nicknamepro.R;
import com.ixnenix.stylishtext.activities.HomeActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.LocalServer;
import app.ui.RequestManager;
import app.ui2.AdsResponseListener;
import app.ui2.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {
    /**
     * One %s fills success. Image names are relative and get mediaBase prepended, while the https
     * links are only compared and never requested.
     */
    private static final String CONFIG = "{\"result\":[{\"success\":\"%s\",\"ad_title_one\":\"A\",\"ad_title_two\":\"B\","
            + "\"ad_title_three\":\"C\",\"banner_title\":\"T\",\"ad_img_one\":\"a.png\",\"ad_img_two\":\"b.png\","
            + "\"ad_img_three\":\"c.png\",\"banner_image\":\"banner.png\",\"ad_url_one\":\"https://a.example/\","
            + "\"ad_url_two\":\"https://b.example/\",\"ad_url_three\":\"https://c.example/\",\"banner_url\":\"https://t.example/\"}]}";

    /**
     * adsUrl is static and set first, so the fragment's own ads request goes where the test
     * chooses.
     */
    private HomeFragment home(String adsUrl) {
        HomeFragment.adsUrl = adsUrl;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void successFillsTheFragmentThroughTheAppQueue() throws Exception {
        LocalServer server = new LocalServer();
        try {
            server.jsonPath = "/config";
            server.json = String.format(CONFIG, "1");
            // a.png then resolves to /media/a.png on this server, as the last wait checks.
            ConfigRequest.mediaBase = server.base + "/media/";
            HomeFragment fragment = home(server.base + "/ads");
            // The application and activity contexts must give the same RequestManager, so the
            // request joins the queue the app itself uses.
            assertSame(RequestManager.getInstance(fragment.requireContext()), RequestManager.getInstance(fragment.requireActivity()));
            RequestManager.getInstance(fragment.requireContext()).addToRequestQueue(
                    new ConfigRequest(Request.Method.GET, server.base + "/config", new AdsResponseListener(fragment), error -> { }));
            // Only textThree is waited on; the asserts after it rely on a single delivery setting
            // every field.
            LocalServer.await(() -> fragment.textThree.getText().toString().equals("C"));
            assertEquals("A", fragment.textOne.getText().toString());
            assertEquals("https://a.example/", fragment.urlOne);
            assertEquals("https://t.example/", fragment.urlFour);
            // Image fetches finish on their own schedule, so they need a separate wait.
            LocalServer.await(() -> server.requested.containsAll(List.of(
                    "GET /media/a.png", "GET /media/b.png", "GET /media/c.png", "GET /media/banner.png")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failureOrMissingKeyHidesBothCards() {
        // Port 9 on loopback is not served here; this test never uses the network and calls
        // deliverResponse directly.
        HomeFragment fragment = home("http://127.0.0.1:9/");
        // First a full answer with success "0", then success "1" with every other key missing.
        String[] answers = {String.format(CONFIG, "0"), "{\"result\":[{\"success\":\"1\"}]}"};
        for (String answer : answers) {
            fragment.adCard.setVisibility(View.VISIBLE);
            fragment.bannerCard.setVisibility(View.VISIBLE);
            new ConfigRequest(Request.Method.GET, "http://127.0.0.1:9/", new AdsResponseListener(fragment), null).deliverResponse(answer);
            assertEquals(View.GONE, fragment.adCard.getVisibility());
            assertEquals(View.GONE, fragment.bannerCard.getVisibility());
        }
    }

    private static Cache.Entry parse(String... headers) {
        List<Header> list = new ArrayList<>();
        for (int i = 0; i < headers.length; i += 2) {
            list.add(new Header(headers[i], headers[i + 1]));
        }
        NetworkResponse response = new NetworkResponse(200, "body".getBytes(StandardCharsets.UTF_8), false, 0, list);
        ConfigRequest request = new ConfigRequest(Request.Method.GET, "http://127.0.0.1:9/", null, null);
        // Called twice: once to check the decoded body and once to return the cache entry.
        assertEquals("body", request.parseNetworkResponse(response).result);
        return request.parseNetworkResponse(response).cacheEntry;
    }

    @Test
    public void cacheEntryFollowsTheResponseHeaders() {
        // now is taken before parsing, so each ttl falls slightly later; the 1000 ms delta absorbs
        // the gap.
        long now = System.currentTimeMillis();
        // max-age=60 gives softTtl now+60000, and stale-while-revalidate=30 extends ttl to
        // now+90000.
        Cache.Entry stale = parse("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v1");
        assertEquals(60000, stale.softTtl - now, 1000);
        assertEquals(90000, stale.ttl - now, 1000);
        assertEquals("v1", stale.etag);

        // must-revalidate removes the stale window, so ttl equals softTtl at now+60000.
        Cache.Entry revalidate = parse("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate");
        assertEquals(revalidate.softTtl, revalidate.ttl);
        assertEquals(60000, revalidate.ttl - now, 1000);

        // no-store and no-cache give no entry at all, even next to max-age.
        assertNull(parse("Cache-Control", "max-age=60, no-store"));
        assertNull(parse("Cache-Control", "no-cache"));

        // Without Cache-Control, freshness is Expires minus Date: five minutes, or 300000 ms,
        // added to now. Only the gap matters, not the current clock.
        Cache.Entry expires = parse("Date", "Tue, 01 Dec 2026 12:00:00 GMT", "Expires", "Tue, 01 Dec 2026 12:05:00 GMT");
        assertEquals(300000, expires.softTtl - now, 1000);
        assertEquals(expires.softTtl, expires.ttl);
        assertTrue(expires.serverDate > 0);

        // No headers still yields an entry, with ttl and softTtl both 0, so it counts as expired
        // at once.
        Cache.Entry none = parse();
        assertEquals(0, none.ttl);
        assertEquals(0, none.softTtl);
    }
}
