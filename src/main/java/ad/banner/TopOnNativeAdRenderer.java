/*
 * Renders a native ad for the anythink SDK as a single black TextView that shows the ad's title.
 * createView builds that view and renderAdView fills it.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Draws a TopOn native ad: its title on a plain row.
 */
public class TopOnNativeAdRenderer implements ATNativeAdRenderer<NativeAd> {

    public final Context context;

    public TopOnNativeAdRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Built from the context argument, not the stored field; setTextSize(float) is in sp, and
        // the padding of 16 on every side is in pixels.
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setPadding(16, 16, 16, 16);
        return title;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        // A view of any other type is left untouched.
        if (view instanceof TextView) {
            ((TextView) view).setText(ad.getTitle());
        }
    }
}
