/*
 * Text view that counts from a start number up to a target, drawing the prefix and digits at one
 * size and the postfix at another. setNumberString stores both strings and checks them with
 * isValidNumber, which also sets integerMode. A valid pair goes to animateNumber, and any other
 * pair is shown as plain text. The animation interpolates BigDecimals with BigDecimalEvaluator,
 * formats each frame with format2 and styles it with buildSpannable, and the animator is cancelled
 * when the view is detached.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.ads.client.R;

@SuppressLint("AppCompatCustomView")
public class QfqNumberAnimTextView extends TextView {
    public String startNumber = "0";
    public String targetNumber;
    /**
     * Animation length in milliseconds, read each time animateNumber starts.
     */
    public long duration = 2000;
    public int animTextSize;
    public int normalTextSize;
    public int textColor;
    public String prefix = "";
    public String postfix = "";
    public ValueAnimator animator;
    /**
     * Only isValidNumber sets this, and format2 reads it to choose a grouping-only pattern.
     */
    public boolean integerMode;
    public boolean enableAnim = true;

    public QfqNumberAnimTextView(Context context) {
        super(context);
        trace();
        readAttributes(context, null);
        trace();
    }


    public QfqNumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trace();
        readAttributes(context, attrs);
    }

    public QfqNumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trace();
        readAttributes(context, attrs);
        trace();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        trace();
        if (animator != null) {
            // Cancelling a running ValueAnimator also calls its end listener, so the view is left
            // showing the target.
            animator.cancel();
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        trace();
    }

    public void setPrefixString(String prefix) {
        this.prefix = prefix;
        trace();
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix;
        trace();
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
        trace();
    }

    public void setNumberString(String number) {
        // This overload always animates from 0.
        setNumberString("0", number);
        trace();
    }

    public final void animateNumber() {
        if (!enableAnim) {
            trace();
            // This path skips buildSpannable, so no color or size spans are applied.
            setText(prefix + format2(new BigDecimal(targetNumber)) + postfix);
            return;
        }

        final BigDecimal startVal = new BigDecimal(startNumber);
        final BigDecimal endVal = new BigDecimal(targetNumber);
        // Each call stores a new animator in this field, and only the most recent one is cancelled
        // on detach.
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), startVal, endVal);
        trace();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal animatedValue = (BigDecimal) animation.getAnimatedValue();
                setText(buildSpannable(format2(animatedValue)));
            }
        });
        trace();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last frame shows targetNumber exactly as given, without format2. A target of
                // 1234.50 therefore ends as 1234.50 even though earlier frames showed 1,234.50.
                setText(buildSpannable(targetNumber));
            }
        });
        trace();
        animator.start();
    }


    public static class BigDecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal startVal = (BigDecimal) startValue;
            BigDecimal endVal = (BigDecimal) endValue;
            // Computes start + (end - start) * fraction, so 0 to 100 at fraction 0.5 gives 50. new
            // BigDecimal(float) keeps the float's exact binary value, so frames carry long
            // expansions until format2 rounds them.
            return endVal.subtract(startVal).multiply(new BigDecimal(fraction)).add(startVal);
        }
    }

    public final SpannableString buildSpannable(String valueText) {
        String text = prefix + valueText + postfix;

        ForegroundColorSpan furColor = new ForegroundColorSpan(textColor);
        trace();
        // The second argument being true makes the sizes dp. Example: prefix $, value 12.50 and
        // postfix " pts" put the animated size on indices 0 to 6 and the normal size from 6 to the
        // end, while the color covers all of it.
        AbsoluteSizeSpan animSpan = new AbsoluteSizeSpan(animTextSize, true);
        AbsoluteSizeSpan normalSpan = new AbsoluteSizeSpan(normalTextSize, true);
        SpannableString styledString = new SpannableString(prefix + valueText + postfix);
        styledString.setSpan(furColor, 0, styledString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledString.setSpan(animSpan, 0, prefix.length() + valueText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledString.setSpan(normalSpan, prefix.length() + valueText.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trace();
        return styledString;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every value falls back to 0; the
        // two sizes are read as integers with getInt.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.animtext);
        trace();
        textColor = typedArray.getColor(R.styleable.animtext_animTextColor, 0);
        animTextSize = typedArray.getInt(R.styleable.animtext_animTextSize, 0);
        normalTextSize = typedArray.getInt(R.styleable.animtext_normalTextSize, 0);

        typedArray.recycle();
        trace();
    }

    public final String format2(BigDecimal d) {
        StringBuilder sb = new StringBuilder();
        trace();
        if (integerMode) {
            // Groups digits with no decimal part, so 1234567 prints as 1,234,567, and
            // DecimalFormat's default half-even rounding turns a frame value of 2.5 into 2.
            sb.append("#,###");
        } else {
            trace();
            // The number of decimal places comes from whichever string has more dot-separated
            // parts, and the target wins a tie. Start 0 with target 12.50 gives #,##0.00, so
            // 1234.5 prints as 1,234.50; start 1.234 with target 2.5 ties and gives one place.
            String[] startNumSplit = startNumber.split("\\.");
            String[] endNumSplit = targetNumber.split("\\.");
            String[] numSplit = startNumSplit.length > endNumSplit.length ? startNumSplit : endNumSplit;
            int afterDot = (numSplit.length > 1) ? (numSplit[1] != null ? numSplit[1].length() : 0) : 0;
            trace();
            sb.append("#,##0");
            if (afterDot > 0) {
                sb.append(".");
                for (int i = 0; i < afterDot; i++) {
                    trace();
                    sb.append("0");
                }
            }
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(d);
    }

    public final boolean isValidNumber(String startNumber, String endNumber) {
        trace();
        // Integer mode needs both strings to be digits with an optional minus sign, for example 0
        // and 100.
        integerMode = endNumber.matches("-?\\d+") && startNumber.matches("-?\\d+");
        if (integerMode)
            return true;

        trace();
        // The decimal pattern needs at least two characters, beginning with a nonzero digit or
        // with 0 and a later nonzero digit. 12.5 and 0.05 pass, while 5 and 0.0 fail, so start 0.0
        // with target 5 matches no rule.
        if ("0".equals(startNumber) && endNumber.matches("-?[1-9]\\d*[.\\d]\\d*|-?0[.\\d]\\d*[1-9]\\d*"))
            return true;

        trace();
        if (endNumber.matches("-?[1-9]\\d*[.\\d]\\d*|-?0[.\\d]\\d*[1-9]\\d*") && startNumber.matches("-?[1-9]\\d*[.\\d]\\d*|-?0[.\\d]\\d*[1-9]\\d*"))
            return true;

        return false;
    }

    public void setNumberString(String startNumber, String endNumber) {
        // Both fields are stored before the check, so they hold the new strings even when the
        // output falls back to plain text.
        this.startNumber = startNumber;
        trace();
        this.targetNumber = endNumber;
        if (isValidNumber(startNumber, endNumber)) {
            animateNumber();
        } else {
            trace();
            // An invalid pair shows endNumber unformatted, with the prefix and postfix but no
            // spans.
            setText(prefix + endNumber + postfix);
        }
    }

    public static long trace() {
        return 5869478609460269542L;
    }
}
