/*
 * Builds, in code, a vertical bubble with an icon 47 dp wide above a "充电红包" label. It also sets up
 * an endlessly repeating float animation that callers drive through the pause and start-or-resume
 * methods. Every constructor calls initViews, which creates the animator, so it is non-null before
 * either control method runs.
 */
package vip.qqf.charging.money;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dog.cat.chargeairy.R;

import ad.device.DensityUtil;

/**
 * 充电页面点击气泡状态
 */
public class ChargingBubbleView extends LinearLayout {
	/**
	 * Created once per view in initViews; pauseAnimation and startOrResumeAnimation rely on it
	 * being set.
	 */
	public ObjectAnimator animator;

	public ChargingBubbleView(Context context) {
		super(context);
		initViews(context);
	}

	public ChargingBubbleView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ChargingBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public void pauseAnimation() {
		animator.pause();
	}

	public void startOrResumeAnimation() {
		// A hidden bubble is never started, so callers must call this again after making the view
		// visible.
		if (getVisibility() != VISIBLE) {
			return;
		}
		// isStarted stays true while paused, so a paused animator resumes from where it stopped
		// instead of restarting from 0.
		if (animator.isStarted()) {
			animator.resume();
		} else {
			animator.start();
		}
	}

	public final void initViews(Context context) {
		setOrientation(VERTICAL);

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.mipmap.ic_charging_bubble);
		imageView.setAdjustViewBounds(true);
		// The width is 47 dp converted to pixels, and the height follows the image's aspect ratio
		// because adjustViewBounds is on.
		addView(imageView, new LayoutParams(DensityUtil.dpToPx(context, 47.0F), LayoutParams.WRAP_CONTENT));

		TextView textView = new TextView(context);
		textView.setText("充电红包");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 上下浮动动画
		animator = ObjectAnimator.ofFloat(this, "translationY", 0, DensityUtil.dpToPx(context, 5.0F));
		// With REVERSE and 2000 ms per pass, one down-and-up cycle takes 4 seconds and never ends
		// on its own.
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setDuration(2000);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
