/*
 * Opens QfqWebViewActivity through WebViewLauncher with nothing but a URL and a JSON page model,
 * then builds the started screen up to resumed. It checks that the URL is loaded and that the
 * toolbar follows the model: the title text, a visible back icon and a hidden close icon.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.web.WebViewLauncher;
import app.web.sdk.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqWebViewActivityTest {

    @Test
    public void pageOpenedWithOnlyTheWebViewModelLoadsItsUrlUnderItsToolbar() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // hasBack true should show the back icon; hasClose false should leave the close icon
        // INVISIBLE, which keeps its space in the toolbar, rather than GONE.
        WebViewLauncher.openWebView(host, "http://127.0.0.1/ad.html",
                "{\"title\":\"活动\",\"toolbarStatus\":1,\"hasBack\":true,\"hasClose\":false}", null);
        Intent next = shadowOf(host).getNextStartedActivity();

        // setup runs create, start and resume, so the page load and the toolbar are both in place
        // before the checks.
        QfqWebViewActivity web = Robolectric.buildActivity(QfqWebViewActivity.class, next).setup().get();
        assertFalse(web.isFinishing());
        assertEquals("http://127.0.0.1/ad.html", shadowOf(web.getWebView()).getLastLoadedUrl());
        assertEquals("活动", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.back_iv).getVisibility());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.close_iv).getVisibility());
    }
}
