/*
 * Fetches chip-collection data from the lucky-draw server and opens either the multi-chip dialog
 * or the single-chip dialog. showChipsDialog is the entry point. It checks the once-per-day date
 * stored in MMKV and an in-memory awarded flag, passes the risk gate, and then posts the big-gift
 * request. If the server says the big gift is already awarded, control falls through to
 * requestProductChip, which draws one chip. Otherwise the chip list is flattened into parallel
 * arrays for ChipsDialog. Both dialog paths record today's date, so a later call on the same day
 * can be skipped.
 */
package app.lucky.chips;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.common.util.RiskGate;

import vip.qqf.common_library.chips.ChipsDialog;
import vip.qqf.common_library.chips.OneChipDialog;

public class ChipManager {
    /**
     * Lives only in memory and starts false in each process. markAwarded sets it true and
     * isGuideShown reads it.
     */
    public static boolean guideShown = false;
    /**
     * Holds the listener from the latest showChipsDialog call that got past the early returns. It
     * is stored before the request is sent and is not cleared in this class.
     */
    public static ChipsDialog.Callback pendingListener; // 缓存回调

    public static void showProductChip(final Context context) {
        requestProductChip(context);
    }

    // 直接展示碎片
    public static void showChipsDialog(final Context context, final ChipsDialog.Callback listener) {
        // 今天已展示过且已获得大礼时不再请求
        if (isShownToday() && isGuideShown()) {
            // After a process restart the awarded flag is false again, so the request is repeated
            // even if a dialog was already shown under today's date.
            return;
        }

        // When the risk gate returns true, the call ends before the listener is stored or any
        // request is sent.
        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        setPendingListener(listener);

        QfqHttpUtil payload = QfqHttpUtil.emptyPost();
        payload.setBaseUrl(getBaseUrl());
        payload.setPath("api/lucky-draw/big-gift");

        QfqHttpUtil.JsonCallback<JSONObject> callback = new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                if (data.optBoolean("isAwardBigGift", false)) {
                    // 已获得大礼：今天未展示过则改为抽取单个碎片
                    markAwarded();
                    if (!isShownToday()) {
                        showProductChip(context);
                    }
                } else {
                    setGuideShown(true);
                    JSONArray chipList = data.optJSONArray("chipList");
                    // A missing array or fewer than four groups opens nothing, but the guide flag
                    // above has already been written.
                    if (chipList == null || chipList.length() < 4) return;

                    try {
                        // There are four picture slots but six name and chip slots, and j runs
                        // across all groups. For example, groups with chips "1,2", "3", "4,5" and
                        // "6" fill indices 0 to 5 exactly; a seventh number throws an index error,
                        // which the catch swallows, so no dialog opens.
                        String[] productPicList = new String[4];
                        String[] productNameList = new String[6];
                        int[] chipList1 = new int[6];
                        int j = 0;
                        for (int i = 0; i < 4; i++) {
                            JSONObject chipGroup = chipList.optJSONObject(i);
                            // A null group is skipped, which leaves its picture slot null and adds
                            // no chip entries.
                            if (chipGroup == null) continue;
                            productPicList[i] = chipGroup.optString("productPic");
                            String productName = chipGroup.optString("productName");
                            String chips = chipGroup.optString("chips");
                            // 每个商品的碎片编号以逗号分隔，逐个展开
                            String[] split = chips.split(",");
                            for (int s = 0; s < split.length; s++) {
                                productNameList[j] = productName;
                                // A non-numeric entry, or an empty chips string, makes parseInt
                                // throw, so the catch below swallows it and no dialog opens.
                                chipList1[j] = Integer.parseInt(split[s]);
                                j++;
                            }
                        }
                        ChipManager.openChips(context, productPicList, productNameList, chipList1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        payload.execute(callback);
    }

    public static String getBaseUrl() {
        // The beta flag from the SDK config selects the test host; otherwise the production host
        // is used.
        return QfqManager.getInstance().getConfig().isBeta() ?
                "http://test-a.api.example/" :
                "https://api.example/";
    }

    public static void requestProductChip(final Context context) {
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(getBaseUrl());
        util.setPath("api/lucky-draw/draw-product-chip");
        util.addParam("adcode", "home_fragment_pack_reward");
        util.addParam("deductEnergy", 0);
        QfqHttpUtil.JsonCallback<JSONObject> callback = new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                String productName = data.optString("productName");
                String productPic = data.optString("productPic");
                int chip = data.optInt("chip");
                // Fields missing from the response fall back to the optString and optInt defaults.
                // Today's date is recorded only after a successful response, so a failed draw
                // leaves the day unmarked.
                OneChipDialog.open(context, productName, productPic, chip);
                markShownToday();
            }
        };
        util.execute(callback);
    }

    public static void openChipsAndMark(Context context, String[] productPics, String[] productNames, int[] chipCounts) {
        ChipsDialog.open(context, productPics, productNames, chipCounts);
        markShownToday();
    }

    public static void openChips(Context context, String[] productPics, String[] productNames, int[] chipCounts) {
        openChipsAndMark(context, productPics, productNames, chipCounts);
    }

    public static void markShownToday() {
        // Uses the device-local date in yyyy-MM-dd form, so the day changes at local midnight.
        // isShownToday compares this string by equality.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MMKV.defaultMMKV().encode("CHIPS_DATE", today);
    }

    public static boolean isShownToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MMKV mmkv = MMKV.defaultMMKV();
        // An absent key counts as not shown, and a stored date from any other day, such as
        // yesterday's, also returns false.
        return mmkv.contains("CHIPS_DATE") && mmkv.decodeString("CHIPS_DATE", "").equals(today);
    }

    public static void setGuideShown(boolean shown) {
        // Persists the value to MMKV under its own key and does not change the guideShown field
        // that isGuideShown reads.
        MMKV.defaultMMKV().encode("CHIPS_SHOW_GUIDE", shown);
    }

    public static boolean isGuideShown() {
        return guideShown;
    }

    public static void markAwarded() {
        guideShown = true;
    }

    public static void setPendingListener(ChipsDialog.Callback listener) {
        pendingListener = listener;
    }

    public static ChipsDialog.Callback getPendingListener() {
        return pendingListener;
    }
}
