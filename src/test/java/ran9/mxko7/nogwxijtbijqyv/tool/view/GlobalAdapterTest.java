/*
 * Installs GlobalAdapter as the AdOverlay adapter and wraps a resumed activity. showLoading adds a
 * GlobalLoadingStatusView as the single child of the content frame. dismiss hides that view
 * without removing it, and the next showLoading reuses the same child and shows it again.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.sdk.core.api.AdOverlay;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalAdapterTest {

    @Test
    public void overlayHidesWhenDoneAndShowsAgainOnNextLoad() {
        // The adapter is set on AdOverlay itself, so it must be in place before wrap is called.
        AdOverlay.setAdapter(new GlobalAdapter());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdOverlay.AdOverlayController overlay = AdOverlay.wrap(activity);

        overlay.showLoading();
        // The content frame starts empty, so a count of one means that showLoading added exactly
        // the loading view.
        assertEquals(1, content.getChildCount());
        View view = content.getChildAt(0);
        assertTrue(view instanceof GlobalAdapter.GlobalLoadingStatusView);
        assertEquals(View.VISIBLE, view.getVisibility());

        // dismiss leaves the view in place and only sets it to GONE.
        overlay.dismiss();
        assertEquals(View.GONE, view.getVisibility());

        // The same view is reused for the next load and must come back.
        overlay.showLoading();
        // Still one child: the loading view is reused rather than added a second time.
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }
}
