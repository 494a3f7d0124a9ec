/*
 * Builds the lordelin.test activity directly, without routing from another screen, and checks that
 * after setup the WebView with id webview has loaded a fixed page.
 */
package lordelin.dialogs;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lordelin.ebt.R;
import lordelin.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** lordelin.test: registered, not routed to; it opens and loads its page. */
@RunWith(RobolectricTestRunner.class)
public class WebTestActivityTest {
    @Test
    public void opensAndLoadsItsPageInTheWebView() {
        test activity = Robolectric.buildActivity(test.class).setup().get();

        // The shadow records the last URL passed to loadUrl, so the check involves no network.
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://www.heise.de", shadowOf(webView).getLastLoadedUrl());
    }
}
