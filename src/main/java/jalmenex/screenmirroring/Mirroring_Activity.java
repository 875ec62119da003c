/*
 * Shows a start-mirroring screen with a banner. Its button turns Wi-Fi on and then opens the
 * system wireless display settings, falling back to cast settings and finally to a centered toast.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import unnamed.AdRequest;

public class Mirroring_Activity extends AppCompatActivity {
    public SharedPreferences prefs;
    public LinearLayout startMirroringLayout;
    public WifiManager wifiManager;

    /**
     * Tries the wireless display settings action first; if no activity handles it, it tries the
     * cast settings action, and if that throws anything, it shows a short centered "Device not
     * supported" toast.
     */
    public void openWifiDisplaySettings() {
        try {
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.settings.CAST_SETTINGS"));
            } catch (Exception ex) {
                Toast toast = Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the dispatcher, which runs registered callbacks or finishes the
        // activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mirroring_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.prefs.getInt("ads_const", 0);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest(new AdRequest.Builder()));
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.startMirroringLayout = (LinearLayout) findViewById(R.id.lin_start_mirroring);
        this.startMirroringLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result of setWifiEnabled is not checked, so the settings screen opens
                // whether or not Wi-Fi was turned on.
                Mirroring_Activity.this.wifiManager.setWifiEnabled(true);
                Mirroring_Activity.this.openWifiDisplaySettings();
            }
        });
    }
}
