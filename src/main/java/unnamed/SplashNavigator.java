package unnamed;

import android.content.Intent;

import jalmenex.screenmirroring.Getstart;
import jalmenex.screenmirroring.SplashActivity1;

/**
 * Runs when the splash delay ends: starts Getstart and finishes the splash screen.
 */
public class SplashNavigator implements Runnable {
    public SplashActivity1 activity;

    public SplashNavigator(SplashActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, Getstart.class));
        // Finishing removes the splash from the back stack, so Back from Getstart does not return
        // to it.
        activity.finish();
    }
}
