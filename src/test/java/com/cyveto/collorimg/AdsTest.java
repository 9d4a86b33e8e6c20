/*
 * Robolectric tests of the ad code running inside the game activity: the AdMob and house banners,
 * the house interstitial, the request tail, AdsLoader's key check and download retries, and the
 * statistics guard. House ads are built from JSON whose icon and image are PNG temp files, and
 * they are placed straight into ShareDataY. The checks read screen pixels, views found in the
 * content and the intents the activity starts. Navigation, tapping, idling and waiting come from
 * helpers inherited from GameTestBase.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.StatisticsY;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.revo.color.DataY;
import com.revo.color.YovoSDK;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import loader.AdsLoader;
import org.junit.Test;
import scenes.SceneManagerY;
import sharedata.ShareDataY;

public class AdsTest extends GameTestBase {
    /** Ad keys whose icon and image are files here. */
    private String adJson(String title) throws Exception {
        // The fixed id 7 and package com.example.other let the tests check the store URI and the
        // statistics id. The icon and image point to local files, so loading needs no network.
        return "{\"id\": 7, \"appid\": \"com.example.other\", \"title\": \"" + title + "\", \"desc\": \"Try it\","
                + " \"icon\": \"" + png("icon", Color.RED) + "\", \"image\": \"" + png("image", Color.GREEN) + "\"}";
    }

    private String png(String name, int colour) throws Exception {
        File file = File.createTempFile(name, ".png");
        // A solid 40 by 40 bitmap, so a pixel check gives the same colour wherever the scaled
        // image is drawn.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI, so java.net.URL can open it the same way as a web address.
        return file.toURI().toString();
    }

    /**
     * Fails the test at once if fLoad rejects the JSON, so no later check runs against a
     * half-loaded ad.
     */
    private AdsLoader loaded(DataY.AdsType type, int times, boolean vip, String title) throws Exception {
        AdsLoader loader = new AdsLoader(type, times, vip);
        assertTrue(loader.fLoad(adJson(title)));
        return loader;
    }

    private boolean shown(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A view counts as shown only when it is shown, has a height above zero, and its top on
        // screen lies above y 1280.
        return view.isShown() && at[1] < 1280 && view.getHeight() > 0;
    }

    private boolean admobShown() {
        // Any AdView in the content that passes shown counts, whichever id it loaded.
        return content(AdView.class).stream().anyMatch(this::shown);
    }

    private TextView houseTitle(String title) {
        // Returns the first text view whose text equals the title exactly, or null. The house
        // banner's title view is found this way.
        return content(TextView.class).stream().filter(v -> title.contentEquals(v.getText())).findFirst().orElse(null);
    }

    private void tapView(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Taps the centre of the view in screen coordinates, so it works wherever the layout has
        // placed the view.
        tap(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    @Test
    public void theAdMobBannerShowsWhenLoaded() throws Exception {
        toMenu();
        waitFor(this::admobShown);
        // The test expects gray at 360, 1240, in the bottom banner strip, once AdMob shows.
        assertEquals(Color.GRAY, screen().getPixel(360, 1240));
    }

    @Test
    public void aVipHouseBannerGoesBeforeAdMobAndOpensItsStorePage() throws Exception {
        toMenu();
        // A VIP banner allowed one showing, set straight into the shared BANNER slot.
        ShareDataY.fSetAdsLoader(DataY.AdsType.BANNER, loaded(DataY.AdsType.BANNER, 1, true, "House game"));
        waitFor(() -> houseTitle("House game") != null && houseTitle("House game").isShown());
        assertFalse(admobShown());
        // The banner code has taken the ad, so the shared slot is empty again.
        assertFalse(ShareDataY.fIsLoaded(DataY.AdsType.BANNER));
        idle(100);
        // 360, 1230 falls inside the bottom house banner, and its whole row opens the store page.
        tap(360, 1230);
        assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aLoadedAdMobBannerGoesBeforeAnOrdinaryHouseBanner() throws Exception {
        toMenu();
        waitFor(this::admobShown);
        // An ordinary, non-VIP house ad arrives after AdMob has already shown.
        ShareDataY.fSetAdsLoader(DataY.AdsType.BANNER, loaded(DataY.AdsType.BANNER, 1, false, "Ordinary"));
        // Sixty rounds of 50 ms sleep plus 16 ms idle, about four seconds in all, give the banner
        // code time to swap if it were going to.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            idle(16);
        }
        assertTrue(admobShown());
        // The ad stays in the shared slot because nothing took it.
        assertTrue(ShareDataY.fIsLoaded(DataY.AdsType.BANNER));
        assertNull(houseTitle("Ordinary"));
    }

    @Test
    public void aHouseInterstitialShowsUntilClosedThenTheSceneChanges() throws Exception {
        // With one showing allowed, the first show empties the slot and starts the next fetch.
        ShareDataY.fSetAdsLoader(DataY.AdsType.INTER, loaded(DataY.AdsType.INTER, 1, true, "Inter"));
        choose(MENU_DRAW, 1, 0);
        // Leaving the drawing shows the interstitial, and the state stays IS_WAITED until it is
        // closed.
        tap(UP_BACK);
        assertEquals(YovoSDK.IS_WAITED, YovoSDK.getInterState());
        assertFalse(ShareDataY.fIsLoaded(DataY.AdsType.INTER));
        // The interstitial's image is the ImageView that is not a child of the game's frame
        // layout.
        ImageView image = content(ImageView.class).stream().filter(v -> v.getParent() != GameActivityY.fGetFrameLayout()).findFirst().get();
        // The screen centre, 360, 640, shows the green image filling the screen.
        assertEquals(Color.GREEN, screen().getPixel(360, 640));
        tapView(image);
        assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(activity).getNextStartedActivity().getData());
        // Tapping the image opens the store but does not close the overlay: after the wait, the
        // drawing scene is still current.
        Thread.sleep(200);
        idle(100);
        assertEquals(SceneManagerY.Scenes.DRAW, scene());

        // The overlay's close button is the only Button in the content.
        tapView(content(Button.class).get(0));
        assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
        waitFor(() -> scene() == SceneManagerY.Scenes.CHOOSE_IMAGE);
        // Closing removes the whole overlay, its button included.
        assertTrue(content(Button.class).isEmpty());
    }

    @Test
    public void withNoInterstitialTheStateIsDoneAtOnce() {
        toMenu();
        YovoSDK.setInterState(YovoSDK.IS_WAITED);
        // With no interstitial loaded, the state must turn IS_DONE right away, with nothing to
        // wait for.
        activity.fShowInterstitional();
        assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
    }

    @Test
    public void loadingSetsTheRequestTailWithTheAppsOwnRandomIdAndThenTheBanners() throws Exception {
        // The tail is cleared first, so the wait below ends only once loading writes a new one.
        DataY.fSetRequestTail(null);
        toMenu();
        waitFor(() -> DataY.fGetRequestTail() != null);
        // The tail must carry a device id of emptykey followed by hex digits, then this app's own
        // package as appid.
        assertTrue(DataY.fGetRequestTail(), DataY.fGetRequestTail().matches("\\?deviceid=emptykey[0-9a-f]+&appid=com\\.cyveto\\.collorimg"));
        waitFor(this::admobShown);
    }

    @Test
    public void adsLoaderNeedsEveryKeyAndRetriesEachDownload() throws Exception {
        AdsLoader missing = new AdsLoader(DataY.AdsType.BANNER, 1, true);
        // Renaming desc leaves one required key absent, so fLoad fails and the key check reports
        // it.
        assertFalse(missing.fLoad(adJson("No description").replace("\"desc\"", "\"other\"")));
        assertFalse(missing.fIsKeysNoNull());

        AtomicInteger iconRequests = new AtomicInteger(), imageRequests = new AtomicInteger();
        byte[] png = java.nio.file.Files.readAllBytes(new File(Uri.parse(png("served", Color.BLUE)).getPath()).toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon", exchange -> {
            // The icon route answers 503 twice and serves the PNG from the third request onward.
            boolean ready = iconRequests.incrementAndGet() >= 3;
            exchange.sendResponseHeaders(ready ? 200 : 503, ready ? png.length : -1);
            if (ready) try (OutputStream out = exchange.getResponseBody()) { out.write(png); }
            exchange.close();
        });
        server.createContext("/image", exchange -> {
            // The image route always answers 404.
            imageRequests.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            String json = "{\"id\": 1, \"appid\": \"a.b\", \"title\": \"t\", \"desc\": \"d\", \"icon\": \"" + base + "/icon\", \"image\": \"" + base + "/image\"}";
            AdsLoader loader = new AdsLoader(DataY.AdsType.INTER, 2, true);
            // fLoad fails because the image never arrives, yet the icon does. Three requests to
            // each route show that each download is tried up to three times.
            assertFalse(loader.fLoad(json));
            assertEquals(3, iconRequests.get());
            assertNotNull(loader.fGetIconBitmap());
            assertEquals(3, imageRequests.get());
            assertNull(loader.fGetImageBitmap());
        } finally {
            server.stop(0);
        }
    }

    /** The number the next unnamed thread would get: a thread started in between takes one. */
    private static int nextThreadNumber() {
        // A thread built without a name takes the next Thread-N number. Parsing N shows how many
        // threads were created since the last probe.
        String name = new Thread(() -> { }).getName();
        return Integer.parseInt(name.substring(name.indexOf('-') + 1));
    }

    @Test
    public void statisticsSendNothingWithoutEveryValueOrTheRequestTail() {
        DataY.fSetRequestTail(null);
        int before = nextThreadNumber();
        // With no request tail, this event must be dropped.
        StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_VIP, "7");
        DataY.fSetRequestTail("?deviceid=x&appid=y");
        StatisticsY.fEvent(null, StatisticsY.ADTYPE_VIP, "7");
        StatisticsY.fEvent(StatisticsY.EVENT_SHOW, null, "7");
        StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_VIP, null);
        // Only the probe threads took numbers, so none of the four incomplete events started a
        // thread.
        assertEquals(before + 1, nextThreadNumber());
        StatisticsY.fEvent(StatisticsY.EVENT_CLICK, StatisticsY.ADTYPE_VIP, "7");
        // The probe before is N+1, the click's sending thread is N+2, and this probe is N+3, so a
        // complete event starts exactly one thread.
        assertEquals(before + 3, nextThreadNumber());
    }
}
