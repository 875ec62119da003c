package jalmenex.screenmirroring.Splash;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jalmenex.screenmirroring.R;

/**
 * Shows the privacy policy page; its address is the string resource privacy_policy_url.
 */
public class WebActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // setContentView has to run first; the layout must hold a WebView with id webview, or
        // findViewById finds nothing to load into.
        webView = (WebView) findViewById(R.id.webview);
        // Links on the page open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
