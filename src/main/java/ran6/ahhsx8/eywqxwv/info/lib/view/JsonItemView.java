/*
 * Builds one row of a JSON viewer: the constructors inflate a fixed item layout into this vertical
 * LinearLayout and keep its left text, right text and icon views, which the setters then show,
 * fill, recolor, resize or hide. Text size lives in a static field, so setTextSize on any row
 * changes the value every instance reads, though each call restyles only its own views.
 * addChildView appends further child views below the inflated ones.
 */
package ran6.ahhsx8.eywqxwv.info.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ran6.ahhsx8.eywqxwv.R;
import ran6.ahhsx8.eywqxwv.info.lib.adapter.BaseJsonViewerAdapter;

public class JsonItemView extends LinearLayout {
    public Context context;
    /**
     * Shared by all instances; starts at 12 and is overwritten, after clamping, by every
     * setTextSize call.
     */
    public static int textSize = 12;
    public TextView leftText;
    public TextView rightText;
    public ImageView icon;

    public JsonItemView(Context context) {
        this(context, null);
    }

    public JsonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Being final keeps subclasses from overriding a method the constructor runs before their own
     * fields exist. Inflating with attachToRoot true returns this view, so the lookups below
     * search the freshly attached children.
     */
    public final void initView() {
        this.setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.jsonviewer_layout_item_view, this, true);
        leftText = view.findViewById(R.id.tv_left);
        rightText = view.findViewById(R.id.tv_right);
        icon = view.findViewById(R.id.iv_icon);
    }

    public void setLeftText(CharSequence text) {
        leftText.setVisibility(View.VISIBLE);
        // A null text still makes the view visible but keeps whatever text it showed before.
        if (text != null) {
            leftText.setText(text);
        }
    }

    public void setRightText(CharSequence text) {
        rightText.setVisibility(View.VISIBLE);
        if (text != null) {
            rightText.setText(text);
        }
    }

    public CharSequence getRightText() {
        return rightText.getText();
    }

    public void setTextSize(float sp) {
        // Clamps to 12..30 and then truncates: 8 gives 12, 40 gives 30, 14.7 gives 14.
        textSize = (int) (sp < 12 ? 12 : sp > 30 ? 30 : sp);

        leftText.setTextSize(textSize);
        rightText.setTextSize(textSize);
        rightText.setTextColor(BaseJsonViewerAdapter.BRACES_COLOR);

        // The icon edge equals textSize in dp; at textSize 15 on a display density of 2 that is 30
        // px, giving a 6 px top margin below.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize,
                getResources().getDisplayMetrics());

        // The cast needs the icon's params to be LinearLayout.LayoutParams, otherwise a
        // ClassCastException is thrown.
        LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.height = iconSize;
        layoutParams.width = iconSize;
        layoutParams.topMargin = iconSize / 5;
        icon.setLayoutParams(layoutParams);
    }

    public void setIconExpanded(boolean expanded) {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(expanded ? R.drawable.jsonviewer_plus : R.drawable.jsonviewer_minus);
        icon.setContentDescription(expanded ? "expand" : "collapse");
    }

    public void setIconClickListener(OnClickListener listener) {
        icon.setOnClickListener(listener);
    }

    public void hideIcon() {
        icon.setVisibility(View.GONE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public void setRightColor(int color) {
        rightText.setTextColor(color);
    }

    // Adds the child without requesting a new layout pass.
    public void addChildView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
            if (params == null) {
                throw new IllegalArgumentException(
                        "generateDefaultLayoutParams() cannot return null");
            }
        }
        addViewInLayout(child, -1, params);
    }

    public interface OnValueClickListener {
        void onValueClick(JsonItemView view);
    }
}
