/*
 * Error panel that inflates its own layout into itself and exposes the image, the title and the
 * reload button as public fields. QfqBaseX5WebView.showLoadError writes the image and the title
 * directly. No click listener is attached to the reload button here, so callers must add one.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.client.R;

public class QfqNetErrorView extends RelativeLayout {
    public ImageView errorImage;
    public Button reloadButton;
    public TextView errorTitle;

    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale(759950205);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views to this panel, so the lookups below
        // search its own children and return null for any id the layout lacks.
        View v = inflater.inflate(R.layout.qfq_view_network_err, this);
        reloadButton = (Button) v.findViewById(R.id.reloadPageBtn);
        errorImage = (ImageView) v.findViewById(R.id.qfq_net_error_img);
        errorTitle = (TextView) v.findViewById(R.id.qfq_net_error_title);
        getErrorTag();
    }

    public static double scale(int dummy) {
        return 0.23429119208512983;
    }

    public static String getErrorTag() {
        return "Adxfw";
    }
}
