/*
 * Drives HomeFragment inside HomeActivity against a LocalServer that answers the POST ads request
 * at /ads. It covers card navigation and the every-third-tap interstitial, filling ad slots and
 * their links from the JSON, error toasts for empty slots, hiding the banner, and surviving broken
 * or short answers. Each test gets a fresh server. json stays null until a test sets it, so until
 * then the ads request gets a 404.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aonetech.nicknamepro.R;
import com.ixnenix.stylishtext.activities.EmoticonGridActivity;
import com.ixnenix.stylishtext.activities.HomeActivity;
import com.ixnenix.stylishtext.activities.ShowActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.LocalServer;
import app.helpers.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private LocalServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
        server.jsonPath = "/ads";
        base = server.base;
        // Static, so it is set before home() builds any activity.
        HomeFragment.adsUrl = base + "/ads";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HomeFragment home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns the intent the tap started, or null when the tap started nothing.
     */
    private Intent tap(HomeFragment fragment, View view) {
        view.performClick();
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreensAndEveryThirdTapTriesTheInterstitial() {
        HomeFragment fragment = home();
        // The counter is static, so it is reset to count only this test's taps.
        AdHelper.adCounter = 0;
        // A one-element array lets the lambda count closes.
        int[] closed = {0};
        AdHelper.interstitialAd.setAdListener(info -> closed[0]++);
        View[] cards = {fragment.cardOne, fragment.cardTwo, fragment.cardThree, fragment.cardFour, fragment.cardFive,
                fragment.cardSix, fragment.cardSeven, fragment.cardEight, fragment.cardNine, fragment.cardTen, fragment.cardEleven};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = tap(fragment, cards[i]);
            // Card three is the third tap: it opens the emoticon grid and shows the interstitial,
            // which resets adCounter to 0.
            if (i == 2) {
                assertEquals(EmoticonGridActivity.class.getName(), intent.getComponent().getClassName());
                EmoticonGridActivity emoticons = Robolectric.buildActivity(EmoticonGridActivity.class, intent).setup().get();
                // The grid is the only child of content, because EmoticonGridActivity sets it
                // there.
                GridView grid = (GridView) ((ViewGroup) emoticons.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(emoticons.getResources().getStringArray(R.array.emoticons).length, grid.getAdapter().getCount());
                assertEquals("(^_^)", grid.getAdapter().getItem(0));
                // Shown: it closes at once and is not ready until the next load
                assertEquals(1, closed[0]);
                assertEquals(0, AdHelper.adCounter);
                assertFalse(AdHelper.interstitialAd.isAdReady());
            } else {
                assertEquals(ShowActivity.class.getName(), intent.getComponent().getClassName());
                // Every other card opens ShowActivity with its 1-based number under "Home", so
                // cardOne sends 1 and cardFour sends 4.
                assertEquals(i + 1, intent.getIntExtra("Home", 0));
            }
            // Taps three and six are the third-tap points checked here; after the show at tap
            // three, nothing is ready by tap six.
            if (i == 5) {
                // Not ready: loaded instead of shown
                assertEquals(1, closed[0]);
                assertTrue(AdHelper.interstitialAd.isAdReady());
            }
        }
    }

    /**
     * names and the ads and ads_url lists are dash-separated, three entries each. The image URLs
     * point at this server, so their loads show up in requested.
     */
    private String ads(String isBanner, String names) {
        return "{\"name_one\":\"1\",\"name_two\":\"2\",\"name_three\":\"3\",\"name_four\":\"4\","
                + "\"name_five\":\"5\",\"name_six\":\"6\",\"name_seven\":\"7\",\"is_banner\":\"" + isBanner + "\","
                + "\"ads\":\"" + base + "/one.png-" + base + "/two.png-" + base + "/three.png\","
                + "\"banner\":\"" + base + "/banner.png\",\"ads_name\":\"" + names + "\","
                + "\"ads_url\":\"https://one.example/-https://two.example/-https://three.example/\","
                + "\"ads_global_url\":\"https://global.example/\",\"is_ads\":\"true\"}";
    }

    @Test
    public void adsAnswerFillsTheSlotsAndTheirLinks() throws Exception {
        server.json = ads("true", "One-Two-Three");
        HomeFragment fragment = home();
        // Slot three's text appearing is the sign that the answer was applied.
        LocalServer.await(() -> fragment.textThree.getText().length() > 0);
        assertTrue(server.requested.contains("POST /ads"));
        assertEquals("One", fragment.textOne.getText().toString());
        assertEquals("Two", fragment.textTwo.getText().toString());
        assertEquals(View.VISIBLE, fragment.bannerCard.getVisibility());
        LocalServer.await(() -> server.requested.containsAll(List.of("GET /one.png", "GET /two.png", "GET /three.png", "GET /banner.png")));
        // Slot two opens a view intent for the second ads_url entry.
        Intent link = tap(fragment, fragment.adLayoutTwo);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://two.example/", link.getDataString());
    }

    @Test
    public void unfilledSlotsSayErrorAndBannerFalseHidesTheBanner() throws Exception {
        // Tapped before any ads answer is applied; json is still null, so the server can only send
        // a 404.
        HomeFragment early = home();
        early.adLayoutOne.performClick();
        assertEquals("Error! Something wrong", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        early.bannerImage.performClick();
        assertEquals("Error! Something wrong", ShadowToast.getTextOfLatestToast());

        // The first name is the literal "null", and is_banner "false" hides the banner card.
        server.json = ads("false", "null-Two-Three");
        HomeFragment fragment = home();
        LocalServer.await(() -> fragment.textThree.getText().length() > 0);
        assertEquals(View.GONE, fragment.bannerCard.getVisibility());
        ShadowToast.reset();
        fragment.adLayoutOne.performClick();
        assertEquals("Error! Something wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brokenOrShortAdsAnswersDoNotCrash() throws Exception {
        // A non-JSON body must only log a JSONException under tag "Error" and must not crash the
        // fragment.
        server.json = "<html>Server error</html>";
        home();
        LocalServer.await(() -> ShadowLog.getLogsForTag("Error").stream().anyMatch(log -> log.msg.contains("JSONException")));

        // Only two slots, with a dash inside the first image name and link; slot three stays
        // empty, and the inner dash survives the split.
        server.json = new JSONObject(ads("false", "One-Two"))
                .put("ads", base + "/one-a.png-" + base + "/two.png")
                .put("ads_url", "https://one-a.example/-https://two.example/").toString();
        HomeFragment fragment = home();
        LocalServer.await(() -> fragment.textTwo.getText().length() > 0);
        assertEquals("", fragment.textThree.getText().toString());
        LocalServer.await(() -> server.requested.contains("GET /one-a.png"));
        assertEquals("https://one-a.example/", tap(fragment, fragment.adLayoutOne).getDataString());
    }
}
