package jalmenex.screenmirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): runs the app in its host, Robolectric, as a phone would. It launches the
 * activity of the manifest's MAIN/LAUNCHER filter, lets delays such as the splash pass, builds each
 * activity that the current one starts and prints each screen's name and texts, and ends at the
 * first screen that waits for a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first MAIN/LAUNCHER match for this package; with no such filter in the
        // manifest, get(0) throws and the run stops before any screen.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        while (intent != null) {
            // Throws if the started component is not an Activity, so only activities can be
            // followed.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== " + screen.getName());
            printTexts(activity.getWindow().getDecorView());
            // Ten seconds of main-looper time let posted delays such as the splash timer fire
            // before the next started activity is read.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // Null when the screen started nothing during the idle, which ends the loop at a
            // screen waiting for a tap.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== waits for a tap");
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
