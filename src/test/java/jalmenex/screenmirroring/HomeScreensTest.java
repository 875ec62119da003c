/*
 * Robolectric tests that walk the app's screens and dialogs: splash timing and permissions, the
 * get-started screen, the home screen's privacy, rating, share and gallery actions with its
 * back-press rating and exit dialogs, the menu's tiles and settings permission, mirroring's chain
 * of settings screens, and the nav host's fragments. The static helpers resetHome, start, next and
 * click are also used by the other tests in the package. resetHome must run before a home screen
 * starts, since the screen's lists and AppPrefs fields are static. Each tap is checked through the
 * next intent in the shadow's queue of started activities, and dialogs through
 * ShadowDialog.getLatestDialog.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import jalmenex.screenmirroring.Splash.Main_Activity;
import jalmenex.screenmirroring.Splash.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The home screen's more-apps fetch goes to a closed port on 127.0.0.1 and fails at once.
        resetHome("http://127.0.0.1:1/");
    }

    // Clears the home screen's shared state and points its more-apps fetch at api.
    static void resetHome(String api) {
        Application app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so the home screen's three lists and AppPrefs'
        // fields are reset here before the address is stored.
        AppPrefs.instance = null;
        Main_Activity.urls.clear();
        Main_Activity.imgslink.clear();
        Main_Activity.pkgname.clear();
        AppPrefs.context = app;
        AppPrefs.appName = app.getString(R.string.app_name);
        // The address is stored under more_apps_api, the key the home screen reads for its fetch.
        new AppPrefs().putString("more_apps_api", api);
    }

    static <T extends Activity> T start(Class<T> c) {
        // setup() runs create, start and resume, so the returned activity has its views and
        // listeners ready.
        return Robolectric.buildActivity(c).setup().get();
    }

    static Intent next(Activity a) {
        // Each call removes one intent from the queue, so a second call for the same tap returns
        // null.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * host must be a Dialog or an Activity; any other object fails the cast.
     */
    static void click(Object host, int id) {
        (host instanceof Dialog ? ((Dialog) host).findViewById(id) : ((Activity) host).findViewById(id)).performClick();
    }

    @Test
    public void splashRecordsPermissionsAndStartsGetstartAfterSixSeconds() {
        // Without the storage permissions the splash screen records that they are not granted.
        assertFalse(start(SplashActivity1.class).permissionsGranted);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity1 s = start(SplashActivity1.class);
        assertTrue(s.permissionsGranted);
        assertNotNull(s.findViewById(R.id.avi));
        // At 5900 ms nothing has started yet; the next 100 ms reach 6000 ms, when Getstart starts
        // and the splash finishes.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertNull(next(s));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Getstart.class.getName(), next(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void getstartDoneOpensHomeAndBackAsksToExit() {
        Getstart g = start(Getstart.class);
        // Back on Getstart opens the exit dialog; btn_no only closes it and leaves the screen
        // running.
        g.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit, R.id.btn_no);
        assertFalse(exit.isShowing());
        click(g, R.id.btn_done);
        assertEquals(Main_Activity.class.getName(), next(g).getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    // The button's word shows over its picture, and a tap on the word reaches the button.
    static void tapWord(Activity a, int button, String word) {
        // The word is the second child of the button's parent, a TextView drawn over the picture.
        TextView label = (TextView) ((ViewGroup) a.findViewById(button).getParent()).getChildAt(1);
        assertEquals(word, label.getText().toString());
        // Shown with a non-zero width means the label has been laid out and can be hit.
        assertTrue(label.isShown() && label.getWidth() > 0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // The tap point is the label's centre in window coordinates, e.g. a label at x 100 and 200
        // wide gives x 200.
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        View root = a.getWindow().getDecorView();
        // Sending the events through the decor view lets the hierarchy choose the target by
        // position, as a real touch does.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click from a posted task after ACTION_UP, so the main looper is idled
        // for the click to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainButtonsShowTheirWordAndTakeTapsOnIt() {
        Getstart g = start(Getstart.class);
        tapWord(g, R.id.btn_done, "Get started");
        assertEquals(Main_Activity.class.getName(), next(g).getComponent().getClassName());
        Main_Activity m = start(Main_Activity.class);
        tapWord(m, R.id.btn_gallery, "Start");
        assertEquals(MainActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void homeOpensPrivacyRatingShareAndGallery() {
        Main_Activity m = start(Main_Activity.class);
        // The share stores the launcher picture in MediaStore; the device's images table takes it here.
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(app.getContentResolver()).registerOutputStream(picture, stored);
        click(m, R.id.l1privacy);
        // Privacy starts WebActivity; building it from that intent shows which URL its web view
        // loads.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(m)).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(m, R.id.l1rateus);
        assertEquals("market://details?id=jalmenex.screenmirroring", next(m).getDataString());
        click(m, R.id.l1_share);
        Intent send = next(m).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=jalmenex.screenmirroring"));
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty stream shows the picture was actually written, not only inserted.
        assertTrue(stored.size() > 0);
        // Offline, privacy starts nothing and shows a toast instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(m, R.id.l1privacy);
        assertNull(next(m));
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        click(m, R.id.btn_gallery);
        assertEquals(MainActivity.class.getName(), next(m).getComponent().getClassName());
        // Gallery opens the menu and finishes the home screen.
        assertTrue(m.isFinishing());
    }

    @Test
    public void homeRatingWithoutStoreAndShareWithoutStoredPicture() {
        Main_Activity m = start(Main_Activity.class);
        // With activity checking on, the store intent resolves to nothing: rate us and the star45
        // tap each show a toast, two in all, and the last one reports the missing store.
        shadowOf(app).checkActivities(true);
        click(m, R.id.l1rateus);
        m.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.star45);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());

        // Activity checking is turned off again so the share chooser can start without a resolving
        // activity.
        shadowOf(app).checkActivities(false);
        // The device's images table takes no new picture.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        click(m, R.id.l1_share);
        Intent send = next(m).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=jalmenex.screenmirroring"));
        // With no stored picture the share carries only the text and no stream.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeBackAsksForRatingUntilRated() {
        Main_Activity m = start(Main_Activity.class);
        m.onBackPressed();
        // Maybe skips rating and opens the exit dialog with its banner; closing it with no leaves
        // rateus false.
        click(ShadowDialog.getLatestDialog(), R.id.maybe);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.adView));
        click(exit, R.id.btn_no);
        assertFalse(m.rateus.getBoolean("rateus", true));

        m.onBackPressed();
        // Star123 marks the app rated and opens a feedback dialog without a banner.
        click(ShadowDialog.getLatestDialog(), R.id.star123);
        assertTrue(m.rateus.getBoolean("rateus", false));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNull(feedback.findViewById(R.id.adView));
        click(feedback, R.id.btn_yes);
        assertFalse(feedback.isShowing());
        // Once rated, back goes straight to the exit dialog, recognised by its banner.
        m.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.adView));

        // Rated is reset to false so that star45 can be tested; it marks the app rated and opens
        // the store page.
        m.rateus_Editor.putBoolean("rateus", false).commit();
        m.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.star45);
        assertTrue(m.rateus.getBoolean("rateus", false));
        assertEquals("market://details?id=jalmenex.screenmirroring", next(m).getDataString());
    }

    @Test
    public void menuTilesSettingsPermissionAndBack() {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // MODE_ERRORED denies writing settings, so the menu shows the settings dialog at startup.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity a = start(MainActivity.class);
        Dialog settings = ShadowDialog.getLatestDialog();
        click(settings, R.id.lin_setting);
        Intent i = next(a);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", i.getAction());
        assertEquals("package:jalmenex.screenmirroring", i.getDataString());
        assertFalse(settings.isShowing());
        // The menu also asks for read storage, and only that permission.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        int[] tiles = {R.id.lin_mirroring, R.id.lin_image, R.id.lin_video, R.id.lin_music};
        Class<?>[] screens = {Mirroring_Activity.class, Image_Folder_Activity.class, Video_Folder_Activity.class, Music_List_Activity.class};
        // Tiles and screens are matched by index, four of each.
        for (int t = 0; t < 4; t++) {
            click(a, tiles[t]);
            assertEquals(screens[t].getName(), next(a).getComponent().getClassName());
        }
        // Back on the menu opens the home screen and finishes the menu.
        a.onBackPressed();
        assertEquals(Main_Activity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Clearing the shadow's dialogs makes the null check below see only dialogs from the new
        // activity.
        ShadowDialog.reset();
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With write settings allowed and storage granted, the menu shows no dialog and requests
        // no permission.
        a = start(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void mirroringTurnsWifiOnAndOpensDisplayElseCastSettingsElseToast() {
        // With activity checking on and nothing registered, both settings intents fail and the tap
        // ends in the toast.
        shadowOf(app).checkActivities(true);
        Mirroring_Activity m = start(Mirroring_Activity.class);
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        click(m, R.id.lin_start_mirroring);
        // The tap turns Wi-Fi on before trying any settings screen.
        assertTrue(app.getSystemService(WifiManager.class).isWifiEnabled());
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        // First only cast settings resolves, so it opens; then both resolve and Wi-Fi display
        // settings opens, so Wi-Fi display is tried before cast.
        for (String action : new String[]{"android.settings.CAST_SETTINGS", "android.settings.WIFI_DISPLAY_SETTINGS"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = action;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
            click(m, R.id.lin_start_mirroring);
            assertEquals(action, next(m).getAction());
        }
    }

    @Test
    public void navHostShowsFirstThenSecondThenFirstFragment() {
        MainActivity a = start(MainActivity.class);
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the destination currently shown in the host.
        Fragment f = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(f instanceof FirstFragment);
        f.getView().findViewById(R.id.button_first).performClick();
        // Navigation runs as a fragment transaction, so the looper is idled before reading the new
        // destination.
        shadowOf(Looper.getMainLooper()).idle();
        f = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(f instanceof SecondFragment);
        f.getView().findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FirstFragment);
    }
}
