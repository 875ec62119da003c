/*
 * Robolectric tests that check the ads each screen builds: the native ad card on the menu and home
 * screens and the menu's fallback without a network, the interstitial shown on a screen's leading
 * tap, and banners added in code or declared in layouts. setUp empties the static player list and
 * resets the home screen's shared state before each test, so screens started through
 * HomeScreensTest.start begin alike. The package-visible helpers assertNativeAd and
 * assertShownOnTap each check one ad view or one interstitial on whatever screen they are given.
 * Interstitial checks read the log lines under the tag ContentValues, which are cleared just
 * before the tap.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import jalmenex.screenmirroring.Splash.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.InterstitialAd;
import unnamed.InterstitialContentCallback;
import unnamed.NativeAdImpl;
import unnamed.PlayerState;
import unnamed.Song;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Gives the connectivity service for the offline case and the banner unit string to compare
     * with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static fields keep their values from one test to the next, so the song list and index
        // are reset here; otherwise a song added in one test would still be in the list for the
        // next.
        PlayerState.songs = new ArrayList<>();
        PlayerState.songIndex = 0;
        // The home screen's more-apps fetch goes to a closed port on 127.0.0.1.
        HomeScreensTest.resetHome("http://127.0.0.1:1/");
    }

    // The native ad view the listener put in the container, filled from the stand-in's test ad.
    static void assertNativeAd(ViewGroup container) {
        // Exactly one child is allowed, so a second inflated ad view or a leftover fallback view
        // fails here.
        assertEquals(1, container.getChildCount());
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertEquals("Test Ad: Headline", ((TextView) ad.findViewById(R.id.appinstall_headline)).getText().toString());
        assertEquals("Test Ad: Body", ((TextView) ad.findViewById(R.id.appinstall_body)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.appinstall_call_to_action)).getText().toString());
        assertNotNull(((ImageView) ad.findViewById(R.id.appinstall_app_icon)).getDrawable());
        assertNotNull(((ImageView) ad.findViewById(R.id.appinstall_image)).getDrawable());
        // The ad is checked as shown through its image view, with the media view gone.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.appinstall_image).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.appinstall_media).getVisibility());
        // These three are INVISIBLE rather than GONE, so they are hidden but still take their
        // space in the card's layout.
        for (int id : new int[]{R.id.appinstall_price, R.id.appinstall_store, R.id.appinstall_stars}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
        // A non-null nativeAd shows that the ad object was attached to the view, not only its
        // texts copied over.
        assertNotNull(ad.nativeAd);
    }

    @Test
    public void menuShowsNativeAdCardWithNetworkAndFallbackWithout() {
        MainActivity m = HomeScreensTest.start(MainActivity.class);
        // With the default active network the card holds the ad and the other ad container stays
        // hidden.
        assertNativeAd(m.cardView);
        assertEquals(View.VISIBLE, m.cardView.getVisibility());
        assertEquals(View.GONE, m.adcontainer.getVisibility());

        // A null active network makes the app see no connection; a fresh activity is started
        // because the choice between card and container is made at startup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        m = HomeScreensTest.start(MainActivity.class);
        // Offline the card stays empty and hidden, and adcontainer is shown instead.
        assertEquals(0, m.cardView.getChildCount());
        assertEquals(View.GONE, m.cardView.getVisibility());
        assertEquals(View.VISIBLE, m.adcontainer.getVisibility());
    }

    @Test
    public void homeScreenShowsNativeAd() {
        assertNativeAd(HomeScreensTest.start(Main_Activity.class).findViewById(R.id.native_ad_container));
    }

    @Test
    public void nativeAdWithoutIconLeavesTheIconEmpty() {
        MainActivity m = HomeScreensTest.start(MainActivity.class);
        NativeAdImpl ad = new NativeAdImpl();
        ad.icon = null;
        // This view was already filled with the test ad, which has an icon, so a null drawable
        // afterwards shows that binding clears the old icon rather than keeping it.
        NativeAdView view = (NativeAdView) m.cardView.getChildAt(0);
        m.bindNativeAdView(ad, view);
        assertNull(((ImageView) view.getIconView()).getDrawable());
        // assertSame requires the very object that was bound, not an equal copy.
        assertSame(ad, view.nativeAd);

        // The same check runs through the home screen's own binding method, which is separate from
        // the menu's.
        Main_Activity home = HomeScreensTest.start(Main_Activity.class);
        NativeAdImpl homeAd = new NativeAdImpl();
        homeAd.icon = null;
        view = (NativeAdView) ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildAt(0);
        home.populateNativeAdView(homeAd, view);
        assertNull(((ImageView) view.getIconView()).getDrawable());
        assertSame(homeAd, view.nativeAd);
    }

    // The screen's interstitial is loaded with the content callback set; the tap shows it.
    static void assertShownOnTap(InterstitialAd ad, Runnable tap) {
        // The callback type shows the ad was loaded and given its content callback before the tap.
        assertTrue(ad.callback instanceof InterstitialContentCallback);
        // The log is cleared so only lines written during this tap are counted.
        ShadowLog.clear();
        tap.run();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            logs.add(item.msg);
        }
        // The exact list means shown then dismissed, once each and in that order. No looper is
        // idled after the tap, so both lines must be logged while tap.run() is running.
        assertEquals(List.of("onAdShowedFullScreenContent", "onAdDismissedFullScreenContent"), logs);
    }

    @Test
    public void leadingTapShowsTheLoadedInterstitial() {
        Getstart g = HomeScreensTest.start(Getstart.class);
        assertShownOnTap(g.interstitialAd, () -> g.findViewById(R.id.btn_done).performClick());
        Main_Activity h = HomeScreensTest.start(Main_Activity.class);
        assertShownOnTap(h.mInterstitialAd, () -> h.findViewById(R.id.btn_gallery).performClick());
        MainActivity m = HomeScreensTest.start(MainActivity.class);
        assertShownOnTap(m.mInterstitialAd, () -> m.findViewById(R.id.lin_video).performClick());
        Image_Folder_Activity f = HomeScreensTest.start(Image_Folder_Activity.class);
        assertShownOnTap(f.interstitialAd, () -> f.findViewById(R.id.lin_screen).performClick());
        // The music list needs one song so that row 0 exists for the item click.
        PlayerState.songs.add(new Song());
        Music_List_Activity l = HomeScreensTest.start(Music_List_Activity.class);
        assertShownOnTap(l.interstitialAd, () -> l.songListView.performItemClick(null, 0, 0));
    }

    @Test
    public void menuMusicTileShowsNoInterstitial() {
        MainActivity m = HomeScreensTest.start(MainActivity.class);
        ShadowLog.clear();
        // An empty log under the tag afterwards means this tile opens its screen without showing
        // an interstitial.
        m.findViewById(R.id.lin_music).performClick();
        assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp-xhdpi")
    public void bannerScreensHoldOneAdaptiveBannerThatFollowsTheLifecycle() {
        Class<?>[] screens = {MainActivity.class, Image_Folder_Activity.class, Image_List_Activity.class,
                Video_list_Activity.class, Video_Folder_Activity.class, Music_List_Activity.class, Music_Player_Activty.class};
        for (Class<?> c : screens) {
            // setup() takes the activity through create, start and resume, so the banner has been
            // added and loaded before the checks.
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup();
            ViewGroup container = ctl.get().findViewById(R.id.ad_view_container);
            // The class name is the failure message, so a failing screen is named.
            assertEquals(c.getName(), 1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            // 411 is the full w411dp width: the adaptive size is taken from the screen width in
            // dp.
            assertEquals(411, banner.adSize.width);
            assertEquals(app.getString(R.string.AdMob_Banner), banner.adUnitId);
            assertNotNull(banner.request);
            // The banner must follow the activity: paused on pause, running again on resume,
            // destroyed on destroy.
            ctl.pause();
            assertTrue(banner.paused);
            ctl.resume();
            assertFalse(banner.paused);
            ctl.pause().stop().destroy();
            assertTrue(c.getName(), banner.destroyed);
        }
    }

    @Test
    public void layoutBannersLoadTheirRequest() {
        Getstart g = HomeScreensTest.start(Getstart.class);
        // These banners come from layouts rather than code, so only their loaded request is
        // checked.
        assertNotNull(((AdView) g.findViewById(R.id.adView)).request);
        g.onBackPressed();
        assertNotNull(((AdView) ShadowDialog.getLatestDialog().findViewById(R.id.adView)).request);
        assertNotNull(((AdView) HomeScreensTest.start(Mirroring_Activity.class).findViewById(R.id.adView)).request);
        Main_Activity h = HomeScreensTest.start(Main_Activity.class);
        // With rateus stored as true, back on the home screen skips the rating dialog and opens
        // the exit dialog directly; commit writes it before onBackPressed reads it.
        h.rateus_Editor.putBoolean("rateus", true).commit();
        h.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // btn_yes confirms that the latest dialog is the exit dialog and not the rating one.
        assertNotNull(exit.findViewById(R.id.btn_yes));
        assertNotNull(((AdView) exit.findViewById(R.id.adView)).request);
    }
}
