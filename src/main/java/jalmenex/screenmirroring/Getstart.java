/*
 * Runs a full-screen start screen that starts ad setup, loads a banner in its layout and requests
 * an interstitial in the background. The interstitialAd field is the only state shared between the
 * load callback and the done button. It stays null until a load succeeds and goes back to null on
 * failure, so the button shows an interstitial only when one is ready. The back key opens an exit
 * dialog instead of leaving the screen.
 */
package jalmenex.screenmirroring;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import unnamed.AdRequest;
import unnamed.AdUtils;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.InterstitialContentCallback;
import unnamed.LoadAdError;
import unnamed.OnInitializationCompleteListener;

public class Getstart extends AppCompatActivity {


    public ImageView doneButton ;
    /**
     * The load callback writes this field and the done button's click handler reads it; null means
     * no interstitial is available to show.
     */
    public InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        // The callback runs later, so onCreate carries on without waiting, and a click that comes
        // before the callback fires finds the field still null.
        InterstitialAd.load(this,getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull Object loadedAd) {
                interstitialAd = (InterstitialAd) loadedAd;
                Log.i(TAG, "onAdLoaded");


                // Here this refers to the load callback object, not the activity, because the call
                // sits inside the anonymous class.
                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getstart);
        // FLAG_FULLSCREEN hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadInterstitialAd();

        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        mAdView.loadAd(new AdRequest(builder));


        doneButton = (ImageView) findViewById(R.id.btn_done);



        doneButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The next screen is started first and the interstitial shown afterward. finish
                // then removes this screen from the back stack, so pressing back in Main_Activity
                // does not return here.
                startActivity(new Intent(Getstart.this, jalmenex.screenmirroring.Splash.Main_Activity.class));
                if (interstitialAd != null) {
                    interstitialAd.show(Getstart.this);
                }

                finish();

            }

        });

    }
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(Getstart.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        // Making the dialog non-cancelable means a tap outside it or the back key cannot close it;
        // only the two buttons do.
        dialog.setCancelable(false);
        // A transparent window background lets the exit_dialog layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AdView adView = dialog.findViewById(R.id.adView);
        AdRequest.Builder adbuilder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(adbuilder));
        Button no = (Button) dialog.findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Button yes = (Button) dialog.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finishAffinity closes the activities of this task before System.exit ends the
                // process.
                finishAffinity();
                System.exit(0);
                dialog.dismiss();
            }
        });
        dialog.show();

    }}
