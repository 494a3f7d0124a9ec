/*
 * Activity that, once created, inflates the test layout, finds its WebView by id and asks it to
 * load a fixed http address; loadUrl returns at once while the page loads asynchronously.
 */
package lordelin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import lordelin.ebt.R;

public class test extends Activity {
    private Context mContext;

    private final String errorHTML = "<html><body><h1>Failed to load web page</h1></body></html>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test);
        WebView webView = (WebView)this.findViewById(R.id.webview);
        webView.loadUrl("http://www.heise.de");
    }
}
