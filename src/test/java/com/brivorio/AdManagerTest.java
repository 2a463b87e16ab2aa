/*
 * Robolectric tests of the ad manager, driven by a JSON config file named in the onlineconfig.file
 * system property. Each test first resets AdConfig's static lists and flags, which would otherwise
 * carry over between tests, and clears the property afterwards. Interstitials are detected through
 * the Interstitial log tag, dialogs through ShadowDialog, and store launches through the
 * activity's next started intent.
 */
package com.brivorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * One recommended app in the ga entry format; the dialog assertions show na as the title, de
     * as the content, pk as the package, and ok and ca as the button labels.
     */
    private static final String SNOW = "{\"na\":\"Snow\",\"de\":\"Falling snow\",\"pk\":\"com.example.snow\",\"ok\":\"Get it\",\"ca\":\"Later\"}";

    private FireNActivity activity;

    @Before
    public void resetConfig() {
        AdConfig.reset();
        AdConfig.activeAds.clear();
        // The four flags are forced false as well, so a flag set by loadAds in one test cannot
        // leak into the next.
        AdConfig.zhEnabled = AdConfig.tsEnabled = AdConfig.dismissAfterDialog = AdConfig.dismissIfNone = false;
    }

    @After
    public void clearProperty() {
        System.clearProperty("onlineconfig.file");
    }

    /**
     * Arguments pair up as key, value, and an odd count throws ArrayIndexOutOfBoundsException.
     * Values go in as strings, so the eet and exe configs are nested JSON text. The temp file is
     * deleted at JVM exit.
     */
    private static void serve(String... keysAndValues) throws Exception {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("onlineconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), params.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("onlineconfig.file", file.getPath());
    }

    private void launch() {
        // setup runs create, start and resume; idling the main looper then lets the ad manager's
        // posted messages run before any assertion.
        activity = Robolectric.buildActivity(FireNActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private static boolean interstitialShown() {
        // Matches the exact message, including the ad unit id and a trailing slash; logs
        // accumulate within a test unless ShadowLog.clear is called.
        return ShadowLog.getLogsForTag("Interstitial").stream()
                .anyMatch(item -> item.msg.equals("showing interstitial " + AdManager.adUnitId + "/"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void beginAdWithDgRecommendsAnAppAndOkOpensItsStorePage() throws Exception {
        // wee dg chooses the recommend dialog for the begin ad. zh 1 sets dismissAfterDialog (see
        // loadAdsRules), and the interstitial appears only after OK is clicked.
        serve("eet", "{\"zh\":1,\"wk\":0,\"ga0\":" + SNOW + "}", "wee", "dg");
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Snow", text(dialog, R.id.recommend_title));
        assertEquals("Falling snow", text(dialog, R.id.recommend_content));
        assertEquals("Get it", text(dialog, R.id.recommend_ok));
        assertEquals("Later", text(dialog, R.id.recommend_exit));
        // Each shown package is appended to one string as ";pkg", so a later show adds another
        // entry.
        assertEquals(";com.example.snow", AppUtils.getStringPref(activity, "AlreadyShowedApp_Begin", ""));
        assertFalse(interstitialShown());

        dialog.findViewById(R.id.recommend_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.snow", intent.getDataString());
        assertTrue(interstitialShown());
    }

    @Test
    public void beginAdWithDbShowsTheInterstitial() throws Exception {
        // db takes the interstitial path and never opens a dialog.
        serve("eet", "{\"zh\":0,\"wk\":0}", "wee", "db");
        launch();
        assertTrue(interstitialShown());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noConfigShowsTheInterstitialOnce() {
        // With no config file the interstitial still shows, and needShowBeginAd ends false, so the
        // begin ad is used up.
        launch();
        assertTrue(interstitialShown());
        assertFalse(activity.adManager.needShowBeginAd);
    }

    @Test
    public void interstitialAskedForBeforeItLoadedShowsOnceLoaded() {
        launch();
        ShadowLog.clear();
        // A second manager on the same activity: asking before its ad has loaded only sets
        // adPending, and the ad is shown once the looper finishes the load.
        AdManager manager = new AdManager(activity);
        manager.showInterstitial();
        assertTrue(manager.adPending);
        assertFalse(interstitialShown());
        ShadowLooper.idleMainLooper();
        assertTrue(interstitialShown());
    }

    @Test
    public void exitDialogCancelsRatesAndExits() {
        launch();
        // Back only posts message 1, so the dialog exists after the looper runs. pt3 just closes
        // it: nothing starts and the activity stays open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pt3).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.pt4).performClick();
        // pt4 opens the app's own store page.
        assertEquals("market://details?id=com.brivorio", nextStarted().getDataString());

        // Message 2 rates directly, with no dialog.
        activity.adManager.getHandler().sendEmptyMessage(2);
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.brivorio", nextStarted().getDataString());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // A delayed message 0 is queued first, so the hasMessages check proves that pt5 clears
        // pending messages before finishing.
        activity.adManager.getHandler().sendEmptyMessageDelayed(0, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.pt5).performClick();
        assertFalse(activity.adManager.getHandler().hasMessages(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitConfigIsReadWithTheActiveAds() throws Exception {
        // exe carries the exit config, whose zh and ts values set zhEnabled and tsEnabled.
        serve("eet", "{\"zh\":0,\"wk\":0,\"ga0\":" + SNOW + "}", "exe", "{\"zh\":1,\"ts\":1}");
        launch();
        // loadAds is called by hand and then message 104 is sent. activeAds may fill only after
        // the looper returns, so the loop polls up to 100 times at 50 ms, 5 s in all.
        AdConfig.loadAds(activity, "{\"zh\":0,\"wk\":0,\"ga0\":" + SNOW + "}", new Handler(Looper.getMainLooper()));
        activity.adManager.getHandler().sendEmptyMessage(104);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 100 && AdConfig.activeAds.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, AdConfig.activeAds.size());
        assertTrue(AdConfig.zhEnabled);
        assertTrue(AdConfig.tsEnabled);
    }

    @Test
    public void loadAdsRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper());

        // An unparseable config still marks ads as loaded and posts 102, but loads nothing.
        AdConfig.loadAds(activity, ";", handler);
        assertTrue(AdConfig.adsLoaded);
        assertTrue(handler.hasMessages(102));
        assertEquals(0, AdConfig.loadedAds.size());

        // With zh 1 no ad is loaded even though ga0 is well formed, and dismissAfterDialog becomes
        // true.
        AdConfig.loadAds(activity, "{\"zh\":1,\"ga0\":" + SNOW + "}", handler);
        assertEquals(0, AdConfig.loadedAds.size());
        assertTrue(AdConfig.dismissAfterDialog);

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // Five entries go in and only Snow comes out: the installed package, the repeat of
        // com.example.snow, the entry without ca and Sun are all left out. wk 1 sets
        // dismissIfNone.
        AdConfig.loadAds(activity, "{\"zh\":0,\"wk\":1,"
                + "\"ga0\":{\"na\":\"Rain\",\"de\":\"d\",\"pk\":\"com.example.installed\",\"ok\":\"o\",\"ca\":\"c\"},"
                + "\"ga1\":" + SNOW + ","
                + "\"ga2\":{\"na\":\"Snow again\",\"de\":\"d\",\"pk\":\"com.example.snow\",\"ok\":\"o\",\"ca\":\"c\"},"
                + "\"ga3\":{\"na\":\"Wind\",\"de\":\"d\",\"pk\":\"com.example.wind\",\"ok\":\"o\"},"
                + "\"ga4\":{\"na\":\"Sun\",\"de\":\"d\",\"pk\":\"com.example.sun\",\"ok\":\"o\",\"ca\":\"c\"}}", handler);
        assertTrue(AdConfig.dismissIfNone);
        assertEquals(1, AdConfig.loadedAds.size());
        assertEquals("Snow", ((AdItem) AdConfig.loadedAds.get(0)).appName);
    }

    @Test
    public void onlyAWholeShownEntryCountsAsShown() {
        launch();
        // The stored list holds com.example.snowfall, which begins with com.example.snow. Snow is
        // still shown, so the check compares whole entries, not prefixes.
        AppUtils.putStringPref(activity, "AlreadyShowedApp_Begin", ";com.example.snowfall");
        AdConfig.loadedAds.add(new AdItem("Falling snow", "Snow", "com.example.snow", "Get it", "Later"));
        // showRecommendDialog is static and takes the manager as its argument.
        AdManager.showRecommendDialog(activity.adManager);
        assertEquals("Snow", text(ShadowDialog.getLatestDialog(), R.id.recommend_title));
        assertEquals(";com.example.snowfall;com.example.snow", AppUtils.getStringPref(activity, "AlreadyShowedApp_Begin", ""));
    }
}
