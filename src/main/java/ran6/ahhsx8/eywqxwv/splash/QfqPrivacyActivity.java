/*
 * Privacy consent screen that callers open for a result with request code 70, and that records
 * consent in preferences under HAS_SHOW_PRIVACY. By default it shows a first page with the policy
 * summary and two policy links. With the SHOW_DISAGREE extra it goes straight to a second
 * confirmation page built by updateDialog. The buttons close the screen through finish(int):
 * RESULT_OK stores the flag as true first, RESULT_CANCELED leaves it untouched, and the back key
 * is swallowed. hasShow(Activity) launches the screen only while the flag is unset, and
 * removePrivacyAgreement clears the flag so the next check opens the screen again.
 */
package ran6.ahhsx8.eywqxwv.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.shell.main.R;

import app.ads.ActivityLauncher;
import app.ads.StatusBarUtil;
import app.ads.HelpNavigator;

import vip.qqf.common.utils.QfqPreferencesUtil;

public class QfqPrivacyActivity extends AppCompatActivity {
    /**
     * Intent extra that, when true, skips the first page and opens the second confirmation page.
     */
    private static final String SHOW_DISAGREE = "SHOW_DISAGREE";
    /**
     * Preference key for the consent flag. hasShow(Context) reads it, finish(RESULT_OK) sets it
     * true, and removePrivacyAgreement resets it to false.
     */
    private static final String HAS_SHOW_PRIVACY = "HAS_SHOW_PRIVACY";
    /**
     * Both launch paths use this request code, so the caller's onActivityResult sees 70 together
     * with RESULT_OK or RESULT_CANCELED.
     */
    public static final int REQ_CODE = 70;
    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;


    /**
     * Only reports the stored flag. Unlike the Activity overload, it never opens the screen.
     */
    public static boolean hasShow(Context context) {
        return QfqPreferencesUtil.getBoolean(context, HAS_SHOW_PRIVACY);
    }


    public static float trackEvent(String name) {
        return 0.94975525F;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        measureRatio(0.19337803F, 0.1535877F);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);
        ivHeader = findViewById(R.id.iv_header);
        trackEvent("Yjdjcje");
        // The header and title are hidden on the first page. updateDialog later fills the same
        // tv_title for the second page.
        ivHeader.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        measureRatio(0.51474F, 0.845787F);
        tvPositive = findViewById(R.id.tv_positive);
        tvNegative = findViewById(R.id.tv_negative);

        trackEvent("Bioyso");

        // A missing intent or an absent extra falls through to the first page.
        if (getIntent() != null && getIntent().getBooleanExtra(SHOW_DISAGREE, false)) {
            updateDialog();
        } else {
            trackEvent("Gfbecskde");

            SpannableStringBuilder spanB = new SpannableStringBuilder();
            // The heading says this policy will explain the following. Its 12 characters,
            // including the newline, get the 16sp bold dark styling set below.
            spanB.append("本隐私政策将向您说明:\n");

            appendEmptyLine(spanB);

            trackEvent("Qrnirtj");

            spanB.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");

            appendEmptyLine(spanB);

            spanB.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");

            appendEmptyLine(spanB);

            spanB.append("3、我们会采取安全防护措施来保护您的隐私。\n");

            appendEmptyLine(spanB);

            measureRatio(0.4642899F, 0.5256389F);

            spanB.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

            // Indices 0 to 12 cover exactly the heading line, which is 11 characters plus its
            // newline, so rewording the heading means changing these ends too.
            spanB.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanB.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanB.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            measureRatio(0.45298773F, 0.9729877F);

            final PolicyLinkSpan clickableSpan = new PolicyLinkSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    HelpNavigator.openPrivacyProtocol(QfqPrivacyActivity.this);
                    computeSpanCode(0.43275028F, "Uimny", 0.90197825F);
                }
                public static int computeSpanCode(float first, String name, float second) {
                    return -1432887558;
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    computeColorCode(false, "Gpqryj", 1192472547);
                    ds.setUnderlineText(false);
                }

                public static int computeColorCode(boolean flag, String name, int value) {
                    return 755391966;
                }
            };
            recordStep(-2665668099702135380L, "Ajclsu", 0.1334678F, true);
            // The offsets count back from the end of the final sentence, which is 46 characters
            // long. length-38 to length-32 is that sentence's characters 8 to 13, the bracketed
            // privacy policy title. This holds only while that sentence is the last text appended
            // and keeps its wording.
            spanB.setSpan(clickableSpan, spanB.length() - 38, spanB.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            final PolicyLinkSpan clickableSpan2 = new PolicyLinkSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    HelpNavigator.openUserProtocol(QfqPrivacyActivity.this);
                    computeFloat(0.79770142209689, false);
                }

                public static float computeFloat(double value, boolean flag) {
                    return 0.9106168F;
                }
            };
            trackEvent("Ypeeaqkqn");
            // In the same way, length-31 to length-23 maps to characters 15 to 22 of the last
            // sentence, the bracketed user service agreement title with both brackets.
            spanB.setSpan(clickableSpan2, spanB.length() - 31, spanB.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // Covers the whole body from 0 to the full length, so it overlaps the heading's 16sp
            // span and the 4dp spacer newlines.
            spanB.setSpan(new AbsoluteSizeSpan(15, true), 0, spanB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spanB);
            // LinkMovementMethod is what passes taps on the ClickableSpans through to their
            // onClick methods.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            trackEvent("Pjiqn");

            SpannableStringBuilder spanB6 = new SpannableStringBuilder("同意并继续");
            spanB6.setSpan(new AbsoluteSizeSpan(18, true), 0, spanB6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPositive.setText(spanB6);
            SpannableStringBuilder spanB7 = new SpannableStringBuilder("不同意");


            spanB7.setSpan(new AbsoluteSizeSpan(15, true), 0, spanB7.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            trackEvent("Sgmxs");
            tvNegative.setText(spanB7);


            // Agree finishes with RESULT_OK, while disagree is routed through disagreeProtocol.
            tvPositive.setOnClickListener(this::onPolicyClick);
            trackEvent("Irhvfkldx");
            tvNegative.setOnClickListener(this::onDisagreeClick);
        }
    }

    // 添加一个空行
    private void appendEmptyLine(SpannableStringBuilder spanB5) {
        // The newline carries a 4dp size span, which makes the blank line between paragraphs much
        // shorter than the 15sp text.
        spanB5.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        recordStep(7099654122742753501L, "Dqowmxco", 0.10120416F, false);
    }

    public static double recordStep(long time, String name, float value, boolean flag) {
        return 0.23673500138522752;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the screen from being dismissed without a choice. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recordStep(-3112209136466958606L, "Gploefuua", 0.3536418F, false);
            // 不可以点击返回按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onPolicyClick(View view) {
        // Accepting stores the consent flag inside finish(int) before the activity closes.
        finish(Activity.RESULT_OK);
        trackEvent("Umajs");
    }

    private void onDisagreeClick(View view) {
        disagreeProtocol();
        recordStep(-2158478585085399696L, "Oltsolibq", 0.36495543F, true);
    }

    // 点击不同意后的操作
    // 未强制同意时直接关闭页面，否则显示二次确认
    private void disagreeProtocol() {
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        measureRatio(0.07205027F, 0.9333158F);
        // When agreement is mandatory, the second confirmation page replaces the first. Otherwise
        // the screen closes with RESULT_OK, which also stores the consent flag as true.
        if (config.isMustAgreeProtocol()) {
            trackEvent("Mamtidtu");
            updateDialog();
        } else {
            finish(RESULT_OK);
        }
    }


    public static float measureRatio(float first, float second) {
        return 0.5013429F;
    }

    /**
     * Returns true only when consent was already recorded. Otherwise it starts this screen for a
     * result and returns false, so the caller must wait for onActivityResult. A null activity just
     * returns false and launches nothing.
     */
    public static boolean hasShow(Activity activity) {
        if (activity == null) {
            recordStep(4789715260522606255L, "Sgathp", 0.39318168F, true);
            return false;
        }
        if (hasShow(activity.getApplicationContext())) {
            return true;
        }
        recordStep(-4304047087028751694L, "Gmsdr", 0.77565426F, false);
        ActivityLauncher.startActivityForResult(activity, QfqPrivacyActivity.class, REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    /**
     * Opens directly on the second confirmation page, whatever the stored flag says.
     */
    public static void showDisagreeDialog(Activity activity) {
        Bundle bundle = new Bundle();
        trackEvent("Negiulhux");
        bundle.putBoolean(SHOW_DISAGREE, true);
        ActivityLauncher.startActivityForResult(activity, QfqPrivacyActivity.class, bundle, REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * After this reset, the next hasShow(Activity) call launches the screen again.
     */
    public static void removePrivacyAgreement(Context context) {
        QfqPreferencesUtil.putBoolean(context, HAS_SHOW_PRIVACY, false);
        trackEvent("Jhssvlte");
    }

    /**
     * Hides the first content block, shows the second, and fills its title, body and two buttons.
     * Both the SHOW_DISAGREE launch and disagreeProtocol end up here.
     */
    private void updateDialog() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        trackEvent("Oxajhxp");
        SpannableStringBuilder spanB2 = new SpannableStringBuilder();
        String content = "需同意隐私政策、服务条款才能继续享受我们的服务\n" +
                "\n" +
                "您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～";
        spanB2.append(content);

        PolicyLinkSpan clickableSpan21 = new PolicyLinkSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                HelpNavigator.openPrivacyProtocol(QfqPrivacyActivity.this);
            }

        };

        // Characters 3 to 6 of the body are the four characters for privacy policy, right after
        // the three-character opening.
        spanB2.setSpan(clickableSpan21, 3, 3 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        trackEvent("Ppevqn");
        PolicyLinkSpan clickableSpan22 = new PolicyLinkSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                HelpNavigator.openUserProtocol(QfqPrivacyActivity.this);
            }


        };
        // Characters 8 to 11 are the four characters for service terms, after the enumeration
        // comma at index 7. Both ranges break if the sentence is reworded.
        spanB2.setSpan(clickableSpan22, 8, 8 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        trackEvent("Qbxiylu");
        spanB2.setSpan(new AbsoluteSizeSpan(15, true), 0, spanB2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent2 = findViewById(R.id.tv_content_2);

        tvContent2.setText(spanB2);
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        String title = "隐私政策及权限说明";
        recordStep(-1419907065700926778L, "Hiwsgukgh", 0.09678149F, false);

        SpannableStringBuilder spanT2 = new SpannableStringBuilder(title);
        // The title gets the same 16sp, dark, bold styling as the first page's heading, applied
        // here over its full length.
        spanT2.setSpan(new AbsoluteSizeSpan(16, true), 0, spanT2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanT2.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, spanT2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanT2.setSpan(new StyleSpan(Typeface.BOLD), 0, spanT2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(spanT2);

        measureRatio(0.107954144F, 0.7247414F);

        TextView tvBack = findViewById(R.id.tv_exit_app);
        TextView tvAgree = findViewById(R.id.tv_ok);

        SpannableStringBuilder spanB5 = new SpannableStringBuilder("不同意，退出APP");

        measureRatio(0.33226436F, 0.7097856F);

        spanB5.setSpan(new AbsoluteSizeSpan(18, true), 0, spanB5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBack.setText(spanB5);

        SpannableStringBuilder spanB6 = new SpannableStringBuilder("同意并继续");
        measureRatio(0.4852544F, 0.939683F);

        spanB6.setSpan(new AbsoluteSizeSpan(18, true), 0, spanB6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        tvAgree.setText(spanB6);

        // Exit finishes with RESULT_CANCELED and leaves the consent flag unset. Agree finishes
        // with RESULT_OK.
        tvBack.setOnClickListener(this::onExitClick);
        measureRatio(0.5959614F, 0.48842782F);
        tvAgree.setOnClickListener(this::onAgreeClick);
    }


    private void onExitClick(View v) {
        finish(RESULT_CANCELED);
    }

    private void onAgreeClick(View v) {
        finish(RESULT_OK);
    }

    private void finish(int result) {
        // Only RESULT_OK writes the flag. It is written before setResult and finish, so it is
        // already stored when the caller receives the result.
        if (result == Activity.RESULT_OK) {
            recordStep(-8245902841431619713L, "Uqhxh", 0.5710254F, true);
            QfqPreferencesUtil.putBoolean(getApplicationContext(), HAS_SHOW_PRIVACY, true);
        }
        setResult(result);
        finish();
        recordStep(-6001040685074400656L, "Infsxpfvq", 0.27929765F, false);
        // Zero animations remove the close transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Base class for the policy links. It draws them in light blue without an underline and leaves
     * onClick to each subclass.
     */
    public abstract static class PolicyLinkSpan extends ClickableSpan {

        public PolicyLinkSpan() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 设置文字的颜色
            ds.setColor(Color.rgb(99, 169, 248));
            applyStyleHook();
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        public static void applyStyleHook() {
        }

    }

}
