/*
 * Serves as the app's start screen. It loads an interstitial ad and a native ad, wires the
 * privacy, rate, share and start buttons, and fills a grid with a list of other apps. That list is
 * JSON cached in AppPrefs under "splash1_json" together with a save time. decideNextScreen
 * compares that time with now and either shows the cache through loadSplashApps or calls
 * fetchSplashData. The fetch's worker thread stores the response and the time, then calls
 * decideNextScreen again. The back button shows a rating dialog until a "rateus" flag is stored,
 * and the exit dialog after that.
 */
package jalmenex.screenmirroring.Splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jalmenex.screenmirroring.MainActivity;
import jalmenex.screenmirroring.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbnw;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdClientProvider;
import unnamed.AdListenerWrapper;
import unnamed.AdLoader;
import unnamed.AdLoaderBuilderDelegate;
import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.AdRequestConverter;
import unnamed.AdRequestData;
import unnamed.AdRequestDataBuilder;
import unnamed.AdUtils;
import unnamed.AppPrefs;
import unnamed.FallbackAdLoader;
import unnamed.FallbackLoaderBuilder;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.InterstitialContentCallback;
import unnamed.LoadAdError;
import unnamed.MediationAdapterCreator;
import unnamed.MoreAppsAdapter;
import unnamed.NativeAd;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdImpl;
import unnamed.NativeAdLoadedCallback;
import unnamed.NativeAdLoadedListenerWrapper;
import unnamed.NativeAdOptions;
import unnamed.OnInitializationCompleteListener;
import unnamed.StreamUtil;
import unnamed.VideoController;
import unnamed.VideoOptions;

public class Main_Activity extends AppCompatActivity {
    /**
     * Set to this activity at the end of onCreate; the four-to-five star handler reads the package
     * name through it.
     */
    public static AppCompatActivity fb = null;
    /**
     * These three lists are parallel: loadSplashApps clears all three and appends one entry to
     * each per JSON object, so index i in each belongs to the same app. Being static, they outlive
     * any one instance of the activity.
     */
    public static ArrayList<String> imgslink = new ArrayList<>();
    public static ArrayList<String> pkgname = new ArrayList<>();
    public static ArrayList<String> urls = new ArrayList<>();
    public LinearLayout lshare, lpr, lra;
    /**
     * Null until the interstitial has loaded, and set back to null when a load fails; the start
     * button shows it only when it is non-null.
     */
    public InterstitialAd mInterstitialAd;
    public ImageView recording;
    public GridView viewMoreApps;




    /**
     * Taken from the shared AppPrefs instance in onCreate before decideNextScreen runs, because
     * that method and the fetch thread both read and write through it.
     */
    public AppPrefs prefs;

    /**
     * Preferences file "rate"; its "rateus" boolean decides in onBackPressed whether the rating
     * dialog or the exit dialog appears.
     */
    public SharedPreferences rateus;
    public SharedPreferences.Editor rateus_Editor;
    /**
     * Set by the fetch thread after a 200 response, so that an empty cached array does not make
     * loadSplashApps fetch again and again.
     */
    public boolean isSplashLoaded = false;

    /**
     * Whole hours between the stored fetch time and now, truncated toward zero; 0 when either time
     * can't be parsed.
     */
    public int datediffhours;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_);
        // Fullscreen, so the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initialize the AdMob SDK
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization complete
            }
        });


        // Loading starts here so the ad can be ready by the time the start button is tapped; until
        // then the button simply skips showing it.
        loadInterstitialAd();
        // Loading Native Ad

           // *********************** Create an AdLoader *****************************

           String AD_UNIT_ID=getString(R.string.native_advance);
           AdUtils.checkNotNull(this, "context cannot be null");
           // Each builder step below has its own try block, so a RemoteException in one step is
           // logged and the remaining steps still run.
           AdLoaderBuilderDelegate adLoaderBuilder = AdClientProvider.current.loaderFactory.newAdLoaderBuilder(this, AD_UNIT_ID, new MediationAdapterCreator());
           AdLoader build;
           try {
               adLoaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(new NativeAdLoadedCallback(this)));
           } catch (RemoteException e) {
               AdLogger.logWarning("Failed to add google native ad listener", e);
           }
           VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
           // Default video options, passed into the native ad options built next.
           VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

           NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
           adOptionsBuilder.videoOptions = videoOptions;
           try {
               adLoaderBuilder.setNativeAdOptions(new zzbnw(new NativeAdOptions(adOptionsBuilder)));
           } catch (RemoteException e2) {
               AdLogger.logWarning("Failed to specify native ad options", e2);
           }
           try {
               adLoaderBuilder.setAdListener(new AdListenerWrapper(new NativeAdEventListener(this)));
           } catch (RemoteException e3) {
               AdLogger.logWarning("Failed to set AdListener.", e3);
           }
           try {
               // If building the loader throws, a fallback loader takes its place, so build is
               // never null when the request is sent below.
               build = new AdLoader(this, adLoaderBuilder.buildLoader(), AdRequestConverter.instance);
           } catch (RemoteException e4) {
               AdLogger.logError("Failed to build AdLoader.", e4);
               build = new AdLoader(this, new FallbackAdLoader(new FallbackLoaderBuilder()), AdRequestConverter.instance);
           }


       AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
       requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
       AdRequestData requestData = new AdRequestData(requestBuilder);


       try {
           // The converter turns the request data into the form the loader's delegate takes; on a
           // RemoteException the error is logged and no native ad is requested.
           build.delegate.load(build.converter.convert(build.context, requestData));
       } catch (RemoteException e5) {
           AdLogger.logError("Failed to load ad.", e5);
       }
       // *****************

        this.recording = (ImageView) findViewById(R.id.btn_gallery);
        this.recording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the next screen, shows the interstitial only if one has loaded, then
                // finishes this activity, so going back from the next screen does not land here.
                Intent intent = new Intent(Main_Activity.this, MainActivity.class);
                Main_Activity.this.startActivity(intent);
                if (Main_Activity.this.mInterstitialAd != null) {
                    Main_Activity.this.mInterstitialAd.show(Main_Activity.this);
                }
                Main_Activity.this.finish();
            }
        });



        this.lpr = (LinearLayout) findViewById(R.id.l1privacy);
        this.lpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three links checks for a network first and shows a toast instead
                // when there is none.
                if (Main_Activity.this.isNetworkAvailable()) {
                    Main_Activity.this.startActivity(new Intent(Main_Activity.this.getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(Main_Activity.this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.lra = (LinearLayout) findViewById(R.id.l1rateus);
        this.lra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Main_Activity.this.isNetworkAvailable()) {
                    // A market: link opens the store page for this app's package; if no app
                    // handles it, the catch shows a toast instead of letting the exception escape.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + Main_Activity.this.getPackageName()));
                    try {
                        Main_Activity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Main_Activity.this, "No app store found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(Main_Activity.this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.lshare = (LinearLayout) findViewById(R.id.l1_share);
        this.lshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Main_Activity.this.isNetworkAvailable()) {
                    shareApp();
                } else {
                    Toast.makeText(Main_Activity.this, "No Internet Access", Toast.LENGTH_LONG).show();
                }

            }
        });



        this.viewMoreApps = (GridView) findViewById(R.id.more_app);
        // The static context and app name are set before the single shared AppPrefs instance is
        // created, and that instance is reused on later runs of onCreate.
        AppPrefs.context = this;
        AppPrefs.appName = getString(R.string.app_name);
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        prefs = AppPrefs.instance;
        // Must follow the prefs assignment, because it reads the saved fetch time through prefs.
        decideNextScreen();
        // onBackPressed reads this preference, so it has to be assigned here in onCreate before
        // the user can press back.
        rateus = getSharedPreferences("rate", MODE_PRIVATE);
        rateus_Editor = rateus.edit();

        fb = this;

    }

    @Override
    public void onBackPressed() {
        // After any star choice the flag is true and back goes straight to the exit dialog;
        // "later" writes false, so the rating dialog returns on the next back press.
        if (rateus.getBoolean("rateus", false)) {
            showExitDialog();
        } else {
            Dialog rateusDialog = new Dialog(this);
            rateusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateusDialog.setContentView(R.layout.rating_cusyom_dialog);
            // Not cancelable, so it closes only through the star123, star45 or later buttons; the
            // ratenow button's handler is empty.
            rateusDialog.setCancelable(false);
            rateusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button star123 = (Button) rateusDialog.findViewById(R.id.star123);
            Button star45 = (Button) rateusDialog.findViewById(R.id.star45);
            Button later = (Button) rateusDialog.findViewById(R.id.maybe);
            ((Button) rateusDialog.findViewById(R.id.ratenow)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            star123.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rateus_Editor.putBoolean("rateus", true);
                    rateus_Editor.commit();
                    rateus_Editor.apply();
                    rateusDialog.dismiss();
                    // The lower rating choice leads to the in-app feedback dialog rather than to
                    // the store page.
                    showFeedbackDialog();
                    Toast.makeText(Main_Activity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();
                }
            });
            star45.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rateus_Editor.putBoolean("rateus", true);
                    rateus_Editor.commit();
                    rateus_Editor.apply();
                    rateusDialog.dismiss();
                    try {
                        // Reaches the store page through fb, which is this same activity once
                        // onCreate has run.
                        Main_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + fb.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Main_Activity.this, "No app store found", Toast.LENGTH_LONG).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rateus_Editor.putBoolean("rateus", false);
                    rateus_Editor.commit();
                    rateus_Editor.apply();
                    rateusDialog.dismiss();
                    showExitDialog();
                }
            });
            rateusDialog.show();
        }
    }

    /**
     * Builds a non-cancelable exit dialog with a banner ad loaded into it; the no button closes
     * the dialog, and the yes button finishes every activity in this task and then ends the
     * process.
     */
    public final void showExitDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(Main_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AdView adView = (AdView) dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        Button  btn_no=(Button)dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btn_yes=(Button)dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                finishAffinity();
                System.exit(0);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the ConnectivityManager service name. With no active network the info
        // is null and the result is false. A true result only shows that a network is up, not that
        // a server can be reached.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }



    /**
     * The load is asynchronous: mInterstitialAd is set only in the callback, so it stays null
     * until a load succeeds and is set back to null when one fails.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this,getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                mInterstitialAd = null;

            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                // The content callback is attached as soon as the ad arrives, before the start
                // button can show the ad.
                mInterstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        });
    }

    /**
     * Shows a non-cancelable dialog. Its yes button shows a thank-you toast and closes it, and its
     * no button just closes it; nothing is stored or sent.
     */
    public void showFeedbackDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_diaog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(Main_Activity.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Milliseconds between now and the saved fetch time, set by decideNextScreen.
     */
    public long elapsed = 0;

    // Use the cached app list if it is younger than six hours, otherwise fetch it again
    public final void decideNextScreen() {
        // Now is formatted and parsed back with the same second-precision pattern as the saved
        // time before subtracting. Example: a save 7 h 30 min ago gives elapsed 27,000,000 ms, and
        // 27,000,000 / 3,600,000 = 7 hours, so the list is refetched when online; a save 5 h 59
        // min ago gives 5, and the cache is used.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String time_for_Juice = prefs.getString("time_of_get_app_splash");
        try {
            Date date1 = df.parse(formattedDate);
            Date date2 = df.parse(time_for_Juice);
             elapsed = date1.getTime() - date2.getTime();

            datediffhours = (int) (elapsed / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            datediffhours =0;
        }

        // A negative difference, as when the clock has moved back, fails the >= 0 test and is
        // treated as stale. When offline, the stale cache is shown rather than nothing.
        if (datediffhours < 6 && datediffhours >= 0) {
            loadSplashApps();

        } else {
            if (isNetworkAvailable()) {
                fetchSplashData();
            } else {
                loadSplashApps();
            }

        }
    }
    /**
     * Stores now in the same dd-MM-yyyy HH:mm:ss pattern that decideNextScreen parses; the two
     * patterns must stay the same.
     */
    public void saveSplashTime()
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String curr_link_Time = df.format(c.getTime());
        prefs.putString("time_of_get_app_splash", curr_link_Time);

    }

    public final void fetchSplashData() {
        // The request runs on its own thread because Android forbids network calls on the main
        // thread; any UI work that follows from it has to be posted back.
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                String category = "splash";
                String app_id = String.valueOf(55); // Application app_id
                // The parameters are appended straight onto the base, so a stored "more_apps_api"
                // value must end where a query string can begin; an empty stored value falls back
                // to the built-in endpoint.
                String urlParameters = "app_id=" +app_id + "&category=" + category;
                URL url;
                HttpURLConnection urlConnection = null;
                try {
                    String api = prefs.getString("more_apps_api");
                    url = new URL((api.isEmpty() ? "https://moreapps.example/api/search.php?" : api) + urlParameters);
                    Log.i("CallAPI", "callGet: "+urlParameters);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(20 * 1000); // Set the timeout in milliseconds until a connection is established. The default value is zero, that means the timeout is not used
                    urlConnection.setUseCaches(false);
                    urlConnection.setRequestMethod("GET");
                    // Only 200 counts as success; any other code reads and drops the error body,
                    // and the cache and timestamp stay as they were.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) { //code 200
                        String response = StreamUtil.readString(urlConnection.getInputStream());
                        urlConnection.disconnect();

                        isSplashLoaded = true;
                        System.out.println("Response-"+response);
                        System.out.println("Code-"+responseCode);
                        /*Save Json String*/
                        prefs.putString("splash1_json", response);
                        // The time is saved after the JSON, so decideNextScreen then sees a 0-hour
                        // gap and shows the new cache through loadSplashApps, all still on this
                        // worker thread.
                        saveSplashTime();
                        decideNextScreen();
                    } else {
                        StreamUtil.readString(urlConnection.getErrorStream());
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StreamUtil.readString(urlConnection.getErrorStream());
                }
            }
        });
        t.start();

    }

    /*load app list after api data loaded*/
    public final void loadSplashApps(){
        // An empty or missing cache triggers a fetch. An empty JSON array triggers one only if no
        // fetch has succeeded in this activity, which stops a fetch-and-show loop when the server
        // returns an empty array.
        String app_list = prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(app_list) ) {
            JSONArray jArray = null;
            try {
                jArray = new JSONArray(app_list);
                if (jArray.length() != 0) {
                    // The lists are cleared only when there is at least one entry, so an empty
                    // array keeps the previous lists. Each object needs "app_name", "url" and
                    // "app_img". A missing key throws JSONException, which leaves the lists
                    // holding only the entries read so far and skips setting the adapter.
                    imgslink.clear();
                    pkgname.clear();
                    urls.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        String pkgn = object.getString("app_name");
                        String apurl = object.getString("url");
                        String imgslnks = object.getString("app_img");
                        System.out.println("app_name -" + pkgn);
                        System.out.println("url -" + apurl);
                        System.out.println("app_img -" + imgslnks);
                        imgslink.add(imgslnks);
                        pkgname.add(pkgn);
                        urls.add(apurl);
                    }

                    // The adapter is built here but attached on the UI thread, because this method
                    // may be running on the fetch thread.
                    final MoreAppsAdapter applistadapter = new MoreAppsAdapter(Main_Activity.this, urls, imgslink, pkgname);
                    // Show the list on the UI thread
                    Main_Activity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            viewMoreApps.setAdapter(applistadapter);
                        }
                    });
                } else {
                    if(!isSplashLoaded) {
                        fetchSplashData();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            fetchSplashData();
        }
        // The position indexes urls, which lines up with the adapter's items because the three
        // lists were filled together. Each URL is opened with a VIEW intent, and a toast covers
        // devices with no app to handle it.
        viewMoreApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(urls.get(position));
                Intent intent = new Intent("android.intent.action.VIEW",uri);
                try {
                    Main_Activity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }


            }
        });
    }
    /*native add */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // View roles are registered on adView first so the getters below return them. Each asset
        // is then read and shown, and setNativeAd is called last, once every view is in place.
        final VideoController vc = nativeAd.getMediaContent().videoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        TextView headlineView = ((TextView) adView.getHeadlineView());

        String headLine = null;
        try {
            // The text fields come from the NativeAdImpl delegate; on a RemoteException the error
            // is logged and the view is given null text.
            headLine = ((NativeAdImpl) nativeAd).delegate.headline();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        headlineView.setText(headLine);

        TextView bodyView = ((TextView) adView.getBodyView());
        String body = null;
        try {
            body = ((NativeAdImpl) nativeAd).delegate.body();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        bodyView.setText(body);

        Button callToActionView = ((Button) adView.getCallToActionView());
        String cta = null;
        try {
            cta = ((NativeAdImpl) nativeAd).delegate.callToAction();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
        callToActionView.setText(cta);

        // With no icon, the icon view is cleared.
        Drawable icon = ((NativeAdImpl) nativeAd).icon == null ? null : ((NativeAdImpl) nativeAd).icon.drawable;
        ImageView iconv = ((ImageView) adView.getIconView());
        iconv.setImageDrawable(icon);

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Video ads use the media view and image ads use the image view, and the unused one is set
        // to GONE. The image branch takes the first image, so it expects the ad to carry at least
        // one.
        if (vc.hasVideoContent()) {// Video View
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(android.view.View.GONE);
        } else { // Image View
            adView.setImageView(mainImageView);
            mediaView.setVisibility(android.view.View.GONE);
            Drawable imagem = ((NativeAdImpl) nativeAd).images.get(0).drawable;
            mainImageView.setImageDrawable(imagem);
        }

        // Price, store and rating are set INVISIBLE rather than GONE when absent, so the layout
        // keeps their space.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(android.view.View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(android.view.View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(android.view.View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(android.view.View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(android.view.View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(android.view.View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Shares a text line plus the launcher icon as an image. The icon is decoded and inserted into
     * the media store on each call; when the insert returns null, no image is attached.
     */
    public final void shareApp()
    {

        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", "Screen Share Cast" + " Created By :" + "https://play.google.com/store/apps/details?id=jalmenex.screenmirroring");
        String picture = MediaStore.Images.Media.insertImage(Main_Activity.this.getContentResolver(),BitmapFactory.decodeResource(Main_Activity.this.getResources(), R.mipmap.ic_launcher), null, null);
        // When the picture can't be stored, only the text is shared.
        if (picture != null)
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(picture));
        // The chooser lets the user pick the target app on every share.
        Main_Activity.this.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
