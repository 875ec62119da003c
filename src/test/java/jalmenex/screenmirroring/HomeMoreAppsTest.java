/*
 * Tests the home screen's more-apps grid against a local MoreAppsServer started for each test: a
 * fetch when no fresh list is saved, reuse of a saved list for six hours, and a fetch that fails.
 * resetHome stores the server's address before the screen starts. The saved list and its fetch
 * time sit in AppPrefs under splash1_json and time_of_get_app_splash, which the tests both seed
 * and read back. The fetch finishes on another thread, so waitFor alternates short sleeps with
 * draining the main looper until the grid shows what is expected.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jalmenex.screenmirroring.Splash.Main_Activity;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeMoreAppsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seeds and reads the same keys the home screen uses for its saved list.
     */
    private final AppPrefs prefs = new AppPrefs();
    private MoreAppsServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which port() and apiAddress() report
        // afterwards.
        server = MoreAppsServer.start(0, "stubs/server/apps.tsv");
        HomeScreensTest.resetHome(server.apiAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String hoursAgo(int hours) {
        // The product uses long arithmetic, so large counts do not overflow int: hoursAgo(5)
        // subtracts 18,000,000 ms. The result uses the same day-month-year, 24-hour form the
        // screen stores.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(new Date().getTime() - hours * 3600_000L));
    }

    private void saveList(String time) {
        // One saved app whose picture is served by the test server, so its cell can load an image.
        prefs.putString("splash1_json", "[{\"app_name\":\"Saved\",\"url\":\"market://details?id=saved\",\"app_img\":\"http://127.0.0.1:" + server.port() + "/img/red.png\"}]");
        prefs.putString("time_of_get_app_splash", time);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a 10 ms looper advance, about five seconds, so
        // results the fetch posts to the main thread get to run before the final check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static int cells(Main_Activity m) {
        // No adapter means nothing has been shown yet, which counts as zero cells.
        return m.viewMoreApps.getAdapter() == null ? 0 : m.viewMoreApps.getAdapter().getCount();
    }

    @Test
    public void fetchesSavesAndShowsMoreAppsAndOpensTappedApp() throws Exception {
        Main_Activity m = HomeScreensTest.start(Main_Activity.class);
        GridView grid = m.viewMoreApps;
        // The wait ends only when both cells exist and both icons have loaded, so the text checks
        // below see a finished grid.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.app_img)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.app_img)).getDrawable() != null);
        // Exactly one API request: the screen fetched once and did not retry.
        assertEquals(1, server.apiRequests.get());
        assertTrue(prefs.getString("splash1_json").contains("Green Timer"));
        Date saved = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(prefs.getString("time_of_get_app_splash"));
        // The saved fetch time, parsed in the same format, must be within a minute of now.
        assertTrue(Math.abs(new Date().getTime() - saved.getTime()) < 60_000);
        // The cells keep the order the server lists the apps in.
        assertEquals("Blue Notes", ((TextView) grid.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Green Timer", ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        View cell = grid.getChildAt(1);
        grid.performItemClick(cell, 1, 1);
        // Tapping the second cell opens that app's store link.
        assertEquals("market://details?id=example.greentimer", shadowOf(m).getNextStartedActivity().getDataString());
        // With activity checking on, an intent that no activity resolves makes startActivity fail;
        // no store app is registered, so the same tap now shows the toast.
        shadowOf(app).checkActivities(true);
        grid.performItemClick(cell, 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedListServesSixHoursAndAnUnreadableTimeCountsAsFresh() throws Exception {
        // A list saved five hours ago and one with an unparsable time both count as fresh: one
        // saved cell and no request to the server.
        for (String time : new String[]{hoursAgo(5), "not a time"}) {
            saveList(time);
            assertEquals(1, cells(HomeScreensTest.start(Main_Activity.class)));
            assertEquals(0, server.apiRequests.get());
        }
        // At six hours the saved list is stale, so the screen fetches once and shows the server's
        // two apps.
        saveList(hoursAgo(6));
        Main_Activity m = HomeScreensTest.start(Main_Activity.class);
        waitFor(() -> cells(m) == 2);
        assertEquals(1, server.apiRequests.get());
    }

    @Test
    public void failedFetchLeavesGridAndSavedListAsTheyWere() throws Exception {
        String time = hoursAgo(7);
        saveList(time);
        // With the server stopped, the fetch fails.
        server.stop();
        // Threads alive before the screen starts are remembered, so only threads started
        // afterwards are joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Main_Activity m = HomeScreensTest.start(Main_Activity.class);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                // Each new thread gets up to five seconds to finish, so the failed fetch is over
                // before the checks.
                t.join(5000);
            }
        }
        // Drains anything the failed fetch posted to the main thread.
        ShadowLooper.idleMainLooper();
        // The grid stays without an adapter, so the seven-hour-old saved list is not shown either,
        // and the saved list and time are left as they were.
        assertNull(m.viewMoreApps.getAdapter());
        assertTrue(prefs.getString("splash1_json").contains("Saved"));
        assertEquals(time, prefs.getString("time_of_get_app_splash"));
    }
}
