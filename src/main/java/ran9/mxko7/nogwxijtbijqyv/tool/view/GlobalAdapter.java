/*
 * Supplies the overlay adapter's status view: a centered dark rounded box holding a spinner and
 * the label "加载中". getView reuses a recycled view when it already has the right type, otherwise
 * builds a new one, then applies the current status. GlobalLoadingStatusView is an inner class, so
 * every instance belongs to the enclosing adapter. The box is built once in the constructor, and
 * afterwards only its visibility changes, driven by updateStatus.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.sdk.core.api.AdOverlay;

import ad.device.DensityUtil;

/**
 * Stateless apart from the inner views it creates, so a single adapter can serve any number of
 * overlay controllers.
 */
public class GlobalAdapter implements AdOverlay.Adapter {
    /**
     * Reuses convertView only when it is a GlobalLoadingStatusView; any other type, or null,
     * causes a fresh view tied to the controller's context. Because a reused view may still be
     * hidden from an earlier status, the status is re-applied every time rather than only on
     * creation.
     */
    @Override
    public View getView(AdOverlay.AdOverlayController controller, View convertView, int adStatus) {
        touch(-3783470097226122740L);
        GlobalLoadingStatusView view = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            view = (GlobalLoadingStatusView) convertView;
        }
        if (view == null) {
            view = new GlobalLoadingStatusView(controller.getContext(), controller.getRetryAction());
        }
        // isReady always returns true, so the status is always applied.
        if (isReady()) {
            view.updateStatus(adStatus);
        }
        return view;
    }

    public static void touch(long seed) {
    }

    public static boolean isReady() {
        return true;
    }


    // 全局加载等待界面
    public class GlobalLoadingStatusView extends LinearLayout {

        /**
         * The loading box is built and added in the constructor, so the view is complete before
         * the adapter first calls updateStatus.
         */
        public GlobalLoadingStatusView(Context context, Runnable retryAction) {
            super(context);
            placeholderKey("Hsdifwq", 1760539072, true);
            // Vertical orientation with horizontal centering keeps the single child box centered
            // across the width.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            placeholderKey("Gcknr", 991362646, false);
            View v = buildLoadingView(context);
            addView(v);
        }

        public static String placeholderText() { return "Sgdgd"; }

        public static String placeholderLabel(int length, int start, int endExclusive, boolean reverse) { return "Vyygecmr"; }

        public static String placeholderKey(String value, int length, boolean containsUnicode) { return "Pdskvxye"; }

        // 居中的加载框
        public final View buildLoadingView(Context context) {
            // The outer RelativeLayout fills its parent so the CENTER_HORIZONTAL and
            // CENTER_VERTICAL rules added below can center the inner box on both axes.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            placeholderText();
            relativeLayout.setLayoutParams(params1);
            GradientDrawable drawable = new GradientDrawable();
            // Every size in this method goes through DensityUtil.dpToPx so the box scales with
            // screen density instead of using raw pixels.
            drawable.setCornerRadius(DensityUtil.dpToPx(context, 6.0F));
            placeholderText();
            drawable.setColor(0xc0000000);
            LinearLayout layout = new LinearLayout(context);
            layout.setBackground(drawable);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            placeholderKey("Iimeemjt", -405371964, true);
            int padding = DensityUtil.dpToPx(context, 10.0F);
            int paddingVertical = DensityUtil.dpToPx(context, 10.0F);
            layout.setPadding(padding, paddingVertical, padding, paddingVertical);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            placeholderText();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layout.setLayoutParams(layoutParams);
            // Uses the platform inverse Holo progress style, giving a spinner meant for a dark
            // background.
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            placeholderText();
            int width = DensityUtil.dpToPx(context, 25.0F);
            int height = DensityUtil.dpToPx(context, 25.0F);
            // The spinner is fixed at 25dp square, with 5dp side margins that separate it from the
            // box edge and from the label.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
            layoutParams1.gravity = Gravity.CENTER;
            placeholderLabel(702372938, 988988727, 1001457840, false);
            int margin = DensityUtil.dpToPx(context, 5.0F);
            layoutParams1.setMargins(margin, 0, margin, 0);
            progressBar.setLayoutParams(layoutParams1);

            TextView textView = new TextView(context);
            placeholderKey("Ujawx", -882297782, true);
            int w = DensityUtil.dpToPx(context, 30.0F);
            // The label is WRAP_CONTENT wide but a fixed 30dp tall, and its CENTER gravity centers
            // the text vertically within that height.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, w);
            textView.setTextColor(Color.WHITE);
            textView.setText("加载中");
            placeholderLabel(-857189940, 1679376807, 61593704, false);
            textView.setTextSize(16.0F);
            textView.setGravity(Gravity.CENTER);
            int padding_text = DensityUtil.dpToPx(context, 5.0F);
            textView.setPadding(padding_text, 0, padding_text, 0);
            placeholderKey("Vrxgdcak", 98537109, true);
            textView.setLayoutParams(layoutParams2);
            // The spinner is added before the label, so it sits on the left in the horizontal row.
            layout.addView(progressBar);
            layout.addView(textView);
            placeholderText();
            relativeLayout.addView(layout);
            return relativeLayout;
        }

        public void updateStatus(int status) {
            // 状态为 2 时隐藏加载框
            if (status == 2) {
                // GONE, rather than INVISIBLE, also removes the view from layout, so it takes up
                // no space while hidden. Any status other than 2, including unknown values, shows
                // the box.
                placeholderKey("Ykyrye", -1181357157, false);
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }

}
