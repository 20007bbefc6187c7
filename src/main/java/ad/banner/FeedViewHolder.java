/*
 * Wraps one View, which may be null, so that calls can be chained: findView returns a new holder
 * for a child view, and each setter acts only when the wrapped view has the right type, doing
 * nothing otherwise.
 */
package ad.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.center.ImageLoadUtil;

/**
 * Looks up a view of a feed item and fills it: text, image or the poster.
 */
public class FeedViewHolder {

    private final View view;

    public FeedViewHolder(View view) {
        this.view = view;
    }

    public FeedViewHolder findView(int id) {
        // A null view yields another holder that wraps null, so a chain that starts from a missing
        // view never throws.
        return new FeedViewHolder(view == null ? null : view.findViewById(id));
    }

    public FeedViewHolder setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Loads the image at url into the view (an ImageView).
     */
    public FeedViewHolder loadImage(String url, boolean circle, boolean fade) {
        // A null or empty url, or a view that is not an ImageView, leaves the view unchanged.
        if (view instanceof ImageView && url != null && !url.isEmpty()) {
            ImageLoadUtil.loadImage(view.getContext(), url, (ImageView) view);
        }
        return this;
    }

    public FeedViewHolder showPoster() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
