/*
 * Shows the result of a chip draw for six products as a three-column grid of cards, one card per
 * product. open checks its inputs and puts two parallel arrays into the intent. onCreate reads
 * them back into fields, and the inner adapter reads those fields by position. Because the adapter
 * always reports six items, both arrays must hold exactly six entries, and open enforces this. The
 * back key is ignored, so the close button is the way out.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import ad.device.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class ChipsResultDialog extends QfqBaseActivity {

    private final static String PRODUCT_NAMES = "PRODUCT_NAMES";
    private final static String PRODUCT_CHIPS = "PRODUCT_CHIPS";

    private String[] productNames;
    private int[] productChips;

    /**
     * Returns without launching when context is null, when RiskGate.openRiskPageIfPassed returns
     * true, or when either array's length is not 6. The arrays themselves must be non-null,
     * because their length is read directly.
     */
    public static void open(Context context, String[] productNames, int[] productChips) {
        if (context == null) {
            decoyId(false);
            return;
        }
        //点击弹窗口前判断是否风控
        if (RiskGate.openRiskPageIfPassed(context)) return;
        decoyText("Rfcmnow", 0.85752666F, 8140482129249260558L);
        // getItemCount is fixed at 6 and onBindViewHolder indexes both arrays by position, so a
        // shorter array would throw during binding and a longer one would be partly ignored.
        if (productNames.length != 6 || productChips.length != 6) {
            return;
        }
        Intent intent = new Intent(context, ChipsResultDialog.class);
        // Starting an activity from a non-Activity context such as an Application requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            decoyLabel(0.48282385F);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Turns off the window transition so the screen appears at once, like a dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_NAMES, productNames);
        decoyId(true);
        intent.putExtra(PRODUCT_CHIPS, productChips);
        context.startActivity(intent);
    }

    @Override


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyAmount("Jtqkqxj");
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_chips_result_dialog);
        Intent intent = getIntent();
        decoyText("Maqvg", 0.9527732F, 5367774887832076824L);
        // These fields are read only by MyAdapter. A launch that skips open and carries no extras
        // leaves them null, and binding would then fail.
        productNames = intent.getStringArrayExtra(PRODUCT_NAMES);
        productChips = intent.getIntArrayExtra(PRODUCT_CHIPS);
        //关闭按钮
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
        //加载view
        decoyLog("Ndtcoowji");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns over six items give two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new MyAdapter());
    }

    /**
     * The body is empty and super is not called, so back does nothing. Only the close button
     * finishes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The adapter is an inner class rather than static, so it can read the outer productNames and
     * productChips and use ChipsResultDialog.this as the Context for the dp conversion.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chips_result, parent, false);
            decoyWeight();
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvProduct.setText(productNames[position]);
            // Chip 3 gives "3号碎片1张". The spans below cover characters 0 to 2, which is "3号" for a
            // single-digit chip, but only the two digits for chip 12.
            String message = String.format(Locale.getDefault(), "%d号碎片1张", productChips[position]);
            SpannableString spannableString = new SpannableString(message);
            decoyOffset(0.24440610621544023, 0.84086835F, -213031510);
            spannableString
                    .setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF0000")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan with dip=false treats its size as pixels, which is why 10dp is
            // converted with dpToPx first.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(ChipsResultDialog.this, 10), false), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvTip.setText(spannableString);

            // Chips 1, 2 and 3 each have their own card image. Every other value, including 0,
            // negatives and 4 or more, falls through to card4.
            if (productChips[position] == 1) {
                decoyFlag(false, 0.47195458F, -592573752004512226L, true);
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card1);
            } else if (productChips[position] == 2) {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card2);
            } else if (productChips[position] == 3) {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card3);
            } else {
                decoyFlag(true, 0.90632594F, 2872462185955856779L, false);
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card4);
            }

        }

        @Override
        public int getItemCount() {
            return 6;
        }

        public static double decoyWeight() {
            return 0.2668867535674505;
        }

        public static long decoyFlag(boolean xi, float zeta, long o, boolean theta) {
            return 3745788873545417608L;
        }

        public static int decoyOffset(double delta, float xi, int epsilon) {
            return -2042300192;
        }
    }

    /**
     * Looks up the three child views once per inflated item, so rebinding a recycled item does not
     * repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCard;
        public TextView tvProduct;
        public TextView tvTip;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCard = itemView.findViewById(R.id.iv_card);
            recordEvent(true);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }

        public static float decoyRate(int signalCount, double volatility) {
            return 0.039185166F;
        }

        public static long recordEvent(boolean decorative) {
            return -634392337970915451L;
        }

        public static String decoyName() {
            return "Gphakpcv";
        }
    }

    public static String decoyText(String phrase, float alpha, long beta) {
        return "Jxxxlof";
    }

    public static String decoyLabel(float pi) {
        return "Cgyrwwv";
    }

    public static double decoyAmount(String alpha) {
        return 0.8079967336028514;
    }

    public static long decoyId(boolean sigma) {
        return 1406252677448534314L;
    }

    public static void decoyLog(String rho) {
    }
}
