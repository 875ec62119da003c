/*
 * Runs the home screen, which offers four entries (mirroring, images, videos and music), each
 * opening its own activity, and places banner, interstitial and native ads around them. onCreate
 * starts the interstitial load into mInterstitialAd and posts the banner setup so it runs after
 * layout. When a network is available, it builds a native ad loader whose listener gets this
 * activity, and it shows the card view instead of the fallback image container. Clicks on the
 * first three entries start the target activity and then show the interstitial if one has loaded.
 * The banner view is paused, resumed and destroyed along with the activity, and Back goes to
 * Splash.Main_Activity.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;

import jalmenex.screenmirroring.Splash.Main_Activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbnw;

import unnamed.AdClientProvider;
import unnamed.AdListenerWrapper;
import unnamed.AdLoader;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.AdRequestConverter;
import unnamed.AdRequestData;
import unnamed.AdRequestDataBuilder;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.FallbackAdLoader;
import unnamed.FallbackLoaderBuilder;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.InterstitialContentCallback;
import unnamed.LoadAdError;
import unnamed.MainNativeAdLoadedListener;
import unnamed.MediationAdapterCreator;
import unnamed.NativeAd;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdImpl;
import unnamed.NativeAdLoadedListenerWrapper;
import unnamed.NativeAdOptions;
import unnamed.OnInitializationCompleteListener;
import unnamed.VideoController;
import unnamed.VideoOptions;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the loaded interstitial, or null until the load callback succeeds or after it fails;
     * showInterstitialAd shows it only when non-null.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Static, so the size of the default display in pixels, taken in onCreate, is shared by every
     * instance of this class and readable without one.
     */
    public static int screenHeight;
    public static int screenWidth;
    public Activity activity;
    public AdView adView;
    public LinearLayout adcontainer;
    public CardView cardView;
    public Context context;
    public LinearLayout imageLayout;
    public LinearLayout mirroringLayout;
    public LinearLayout musicLayout;
    public FrameLayout nativeBannerContainer;
    public SharedPreferences prefs;
    /**
     * Set by the entry clicked: 1 mirroring, 2 images, 3 videos, 4 music.
     */
    public int selectedOption;
    public LinearLayout videoLayout;

    /**
     * Assigns each template child to its asset slot on the ad view, then fills those slots from
     * the ad. Headline, body and call to action come from the ad's delegate; a RemoteException
     * from any of them is logged and that text is set to null. It then chooses the media or the
     * static image, and shows or hides price, store and rating. setNativeAd comes last, so the ad
     * is attached only after every asset view is set.
     */
    public final void bindNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        VideoController videoController = nativeAd.getMediaContent().videoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.appinstall_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.appinstall_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.appinstall_store));
        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        // The cast expects every NativeAd passed here to be a NativeAdImpl; any other
        // implementation throws ClassCastException.
        NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
        // Receives the call-to-action text later and stays null if that call throws.
        String str = null;
        String headline;
        try {
            headline = nativeAdImpl.delegate.headline();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
            headline = null;
        }
        headlineView.setText(headline);
        TextView bodyView = (TextView) nativeAdView.getBodyView();
        String body;
        try {
            body = nativeAdImpl.delegate.body();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) nativeAdView.getCallToActionView();
        try {
            str = nativeAdImpl.delegate.callToAction();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        callToActionView.setText(str);
        // An ad without an icon leaves the icon view empty.
        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAdImpl.icon == null ? null : nativeAdImpl.icon.drawable);
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.appinstall_media);
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.appinstall_image);
        // Video ads use the MediaView and hide the static image; image ads hide the MediaView.
        if (videoController.hasVideoContent()) {
            nativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            nativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // The image branch expects the ad to carry at least one image; an empty list throws
            // IndexOutOfBoundsException.
            imageView.setImageDrawable(nativeAdImpl.images.get(0).drawable);
        }
        // A missing price, store or rating hides its view with INVISIBLE, not GONE, so the
        // layout keeps its space.
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * The load is asynchronous, so mInterstitialAd stays null until onAdLoaded runs, and entry
     * clicks before that show no ad.
     */
    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("ContentValues", error.getMessage());
                MainActivity.this.mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object obj) {
                MainActivity.this.mInterstitialAd = (InterstitialAd) obj;
                Log.i("ContentValues", "onAdLoaded");
                // Inside this anonymous class `this` is the load callback, not the activity, so
                // the content callback is built with the callback object.
                MainActivity.this.mInterstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        };
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), new AdRequest(builder), loadCallback);
    }

    /**
     * Creates a new AdView each time, places it as the only child of the container, sizes it as an
     * anchored adaptive banner for the current orientation and starts its load. The width is the
     * pixel width divided by density and truncated, for example 1080 px at density 2.625 gives
     * 411.43, so 411 dp.
     */
    public final void setUpBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.AdMob_Banner));
        // Clearing the container first keeps repeated calls from stacking several banners.
        this.nativeBannerContainer.removeAllViews();
        this.nativeBannerContainer.addView(this.adView);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Banner size follows the screen width in dp
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        AdRequest.Builder builder = new AdRequest.Builder();
        this.adView.loadAd(new AdRequest(builder));
    }

    /**
     * Static entry that forwards to bindNativeAdView for code holding only an activity reference.
     */
    public static void populateNativeAd(MainActivity mainActivity, NativeAd nativeAd, NativeAdView nativeAdView) {
        mainActivity.bindNativeAdView(nativeAd, nativeAdView);
    }

    /**
     * Static entry used by the runnable posted in onCreate to build the banner.
     */
    public static void reloadBanner(MainActivity mainActivity) {
        mainActivity.setUpBanner();
    }

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Does nothing when no interstitial has loaded, so navigation never waits on an ad.
     */
    public static void showInterstitialAd(MainActivity mainActivity) {
        InterstitialAd interstitialAd = mainActivity.mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(mainActivity);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing after the start removes this screen from the back stack, so Back from
        // Main_Activity does not return here.
        final Intent intent = new Intent(this, Main_Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.prefs.getInt("ads_const", 0);
        this.context = this;
        this.activity = this;
        // The img container is the fallback shown only when no network is available at creation.
        this.adcontainer = findViewById(R.id.img);
        this.cardView = findViewById(R.id.card_view);
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        loadInterstitialAd();
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        this.nativeBannerContainer = findViewById(R.id.ad_view_container);
        // The runnable is queued on the container's message queue, so the banner is built after
        // onCreate returns rather than during it.
        this.nativeBannerContainer.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.reloadBanner(MainActivity.this);
            }
        });
        if (isNetworkAvailable()) {
            // Builds the native ad loader and requests one ad
            String string = getString(R.string.native_advance);
            AdUtils.checkNotNull(this, "context cannot be null");
            // The builder comes from the current client provider's loader factory, for the native
            // ad unit id in resources.
            AdLoaderBuilderDelegate loaderBuilder = AdClientProvider.current.loaderFactory.newAdLoaderBuilder(this, string, new MediationAdapterCreator());
            MainNativeAdLoadedListener nativeAdLoadedListener = new MainNativeAdLoadedListener(this);
            try {
                // Each builder call can throw RemoteException; failures here are logged as
                // warnings and building continues without that setting.
                loaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(nativeAdLoadedListener));
            } catch (RemoteException e) {
                AdLogger.logWarning("Failed to add google native ad listener", e);
            }
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            // Native options carry video options built from a default builder.
            adOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeAdOptions = new NativeAdOptions(adOptionsBuilder);
            try {
                loaderBuilder.setNativeAdOptions(new zzbnw(nativeAdOptions));
            } catch (RemoteException e2) {
                AdLogger.logWarning("Failed to specify native ad options", e2);
            }
            NativeAdEventListener adListener = new NativeAdEventListener(this);
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e3) {
                AdLogger.logWarning("Failed to set AdListener.", e3);
            }
            AdLoader adLoader;
            try {
                // If building fails, a fallback loader is used, so adLoader is never null when
                // load runs below.
                adLoader = new AdLoader(this, loaderBuilder.buildLoader(), AdRequestConverter.instance);
            } catch (RemoteException e4) {
                AdLogger.logError("Failed to build AdLoader.", e4);
                adLoader = new AdLoader(this, new FallbackAdLoader(new FallbackLoaderBuilder()), AdRequestConverter.instance);
            }
            AdRequestDataBuilder requestDataBuilder = new AdRequestDataBuilder();
            // The request registers one test device identifier before it is built.
            requestDataBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestData requestData = new AdRequestData(requestDataBuilder);
            try {
                // The request data is converted through the loader's converter with its context,
                // then passed to the delegate; a RemoteException is logged and no ad arrives.
                adLoader.delegate.load(adLoader.converter.convert(adLoader.context, requestData));
            } catch (RemoteException e5) {
                AdLogger.logError("Failed to load ad.", e5);
            }
            // The card is made visible as soon as the request is sent, before any ad has arrived.
            this.adcontainer.setVisibility(View.GONE);
            this.cardView.setVisibility(View.VISIBLE);
        } else {
            this.adcontainer.setVisibility(View.VISIBLE);
            this.cardView.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later the status bar is made translucent over the full-screen window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // When the app may not change system settings, a full-screen dialog is shown whose
            // settings row opens this package's write-settings page and then dismisses the dialog.
            if (!Settings.System.canWrite(this)) {
                final Dialog dialog = new Dialog(this.context, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.setting_permission_dailog);
                ((LinearLayout) dialog.findViewById(R.id.lin_setting)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("package:");
                        sb.append(MainActivity.this.getPackageName());
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse(sb.toString()));
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("package:");
                        sb2.append(MainActivity.this.getPackageName());
                        intent.setData(Uri.parse(sb2.toString()));
                        MainActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 1 is the code checked in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            }
        }
        this.mirroringLayout = (LinearLayout) findViewById(R.id.lin_mirroring);
        this.imageLayout = (LinearLayout) findViewById(R.id.lin_image);
        this.videoLayout = (LinearLayout) findViewById(R.id.lin_video);
        this.musicLayout = (LinearLayout) findViewById(R.id.lin_music);
        // Measured once at creation in pixels, so the values do not follow later rotation.
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        this.mirroringLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                MainActivity.this.selectedOption = 1;
                Intent intent = new Intent(MainActivity.this, Mirroring_Activity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP an existing instance of the target and
                // everything above it are reused rather than stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
                // The interstitial is shown after the new activity has been started.
                MainActivity.showInterstitialAd(MainActivity.this);
            }
        });
        this.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.selectedOption = 2;
                Intent intent = new Intent(MainActivity.this, Image_Folder_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
                MainActivity.showInterstitialAd(MainActivity.this);
            }
        });
        this.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.selectedOption = 3;
                Intent intent = new Intent(MainActivity.this, Video_Folder_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
                MainActivity.showInterstitialAd(MainActivity.this);
            }
        });
        this.musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.selectedOption = 4;
                Intent intent = new Intent(MainActivity.this, Music_List_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unlike the other three entries, the music entry starts its activity without
                // showing the interstitial.
                MainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // adView is null if the posted banner setup has not run yet, so each lifecycle call checks
        // it first.
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            // The banner is paused before super.onPause and resumed after super.onResume,
            // bracketing the activity's own lifecycle.
            adView2.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.resume();
        }
    }
}
