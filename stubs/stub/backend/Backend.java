// Stand-in for the app's backends: the state of one device's user and the answer of each path the app requests.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Answers have the app's envelope {status, msg, model, ext}; ext always carries the user's current
 * coins, cash and today's coins. Amounts, limits, tiers, products and the ad and A/B configs come
 * from the data files beside this class.
 */
public class Backend {

    public final JsonObject data = load("backend.json");
    public final JsonObject adConfig = load("adconfig.json");
    public final JsonObject abConfig = load("abtest.json");

    /** Every report the app sent (events, tracks, device info, ...): {path, params}. */
    public final List<JsonObject> received = new ArrayList<>();

    public long offsetMillis;
    public String uid, token, nickname, icon, openId, shareCode, pushToken, verifyCode;
    public int wechat, coin, todayCoin, batteryStatus;
    public long registeredAt;
    public boolean newcomerDone, verifiedToday, bigGiftAwarded, risky;
    public LocalDate day, lastCheckin;
    public int keepDays, checkinsToday, videosToday, floatToday, walletToday;
    public long nextCheckinAt;
    public boolean[] packetsTaken;
    public boolean buttonTaken;
    public final Map<String, Integer> multiples = new HashMap<>();
    public final List<JsonObject> withdraws = new ArrayList<>();
    public final List<Integer> usedTiers = new ArrayList<>();
    public final Map<Integer, TreeSet<Integer>> chips = new HashMap<>();
    public JsonArray offeredChips;

    /** Moves the server's clock on, e.g. a day for the next check-in. */
    public void passTime(long millis) {
        offsetMillis += millis;
    }

    public long now() {
        return System.currentTimeMillis() + offsetMillis;
    }

    public LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Starts a new day: the daily counts go back to zero. */
    private void rollDay() {
        if (today().equals(day)) {
            return;
        }
        day = today();
        todayCoin = checkinsToday = videosToday = floatToday = walletToday = 0;
        packetsTaken = new boolean[4];
        buttonTaken = verifiedToday = false;
    }

    private void award(int coins, JsonObject p) {
        coin += coins;
        todayCoin += coins;
        if (p.has("adcode")) {
            videosToday++;
        }
    }

    public JsonObject handle(String path, JsonObject p) {
        rollDay();
        JsonObject rewards = data.getAsJsonObject("rewards");
        switch (path) {
            // SDK server
            case "binduser":
                if (uid == null) {
                    uid = String.valueOf(data.getAsJsonObject("user").get("firstId").getAsInt());
                    token = UUID.randomUUID().toString().replace("-", "");
                    registeredAt = now();
                }
                return ok(obj("id", uid, "isNewMember", isNewMember(),
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(registeredAt))));
            case "Jbhuowa": {
                JsonObject model = adConfig.deepCopy();
                long registered = uid == null ? now() : registeredAt;
                model.addProperty("register_time", registered);
                model.addProperty("day", (now() - registered) / 86400000L + 1);
                return ok(model);
            }
            case "CheckIsMatch":
                return ok(obj("isMatch", data.get("match").getAsBoolean()));
            case "DefenceBrushConfig": {
                record(path, p);
                JsonObject info = p.has("ext") ? JsonParser.parseString(p.get("ext").getAsString()).getAsJsonObject() : new JsonObject();
                risky = false;
                for (JsonElement flag : data.getAsJsonArray("riskFlags")) {
                    risky |= info.has(flag.getAsString()) && info.get(flag.getAsString()).getAsBoolean();
                }
                return ok(obj("isImplement", risky, "checkTime", data.get("riskCheckTimes").getAsInt()));
            }
            case "DefenceBrushIsRisk":
                record(path, p);
                return ok(obj("isImplement", risky && p.has("deviceToken")));
            case "Ads/List": {
                JsonArray ads = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("selfAds")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    String html = ad.remove("html").getAsString();
                    ad.addProperty("content", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
                    ads.add(ad);
                }
                return ok(obj("adsList", ads));
            }
            case "init":
            case "eventreport":
            case "SensorsData/Track":
            case "SaveSensorsProperties":
            case "home/Recommend2Summary0602":
                record(path, p);
                return ok(null);

            // app server: user
            case "getuser":
                return ok(obj("nickname", nickname, "icon", icon, "wechat", wechat, "isNewMember", isNewMember(), "shareCode", shareCode));
            case "bindsharecode":
                if (shareCode != null) {
                    return fail("已绑定邀请码");
                }
                shareCode = str(p, "shareCode");
                return ok(new JsonObject());
            case "WeiXin/GetUserInfo": {
                String code = str(p, "code");
                if (code == null || code.isEmpty()) {
                    return fail("授权失败");
                }
                JsonObject user = data.getAsJsonObject("user");
                return ok(obj("openid", "o" + code, "unionid", "u" + code, "nickname", user.get("nickname").getAsString(),
                        "sex", 0, "province", "", "city", "", "headimgurl", user.get("icon").getAsString(),
                        "country", "CN", "language", "zh_CN"));
            }
            case "share/bindwechat":
                if (wechat == 1) {
                    return fail("该微信号已绑定，无需重复绑定");
                }
                wechat = 1;
                openId = str(p, "openId");
                nickname = str(p, "nickname");
                icon = str(p, "headImgUrl");
                return ok(new JsonObject());
            case "Withdraw/IsBindWechat":
                return ok(obj("wechat", wechat));
            case "OtherTabs": {
                JsonElement tabs = data.getAsJsonObject("tabs").get(String.valueOf(str(p, "flags")));
                return ok(obj("tabs", obj(String.valueOf(str(p, "flags")), tabs == null ? new JsonArray() : tabs)));
            }
            case "blank":
                return ok(null);
            case "Home/UmengDeviceToken":
                pushToken = str(p, "deviceToken");
                return ok(obj("deviceToken", pushToken));
            case "GetThreeDayNoInstallList":
                return ok(obj("list", new JsonArray(), "awakenSeconds", data.get("awakenSeconds").getAsInt()));
            case "appupdate": {
                JsonObject update = data.getAsJsonObject("update");
                String version = update.get("version").getAsString();
                return ok(!version.isEmpty() && !version.equals(str(p, "_av")) ? update : new JsonObject());
            }
            case "Home/PullUpAppConfigConfig":
                return ok(abConfig);
            case "api/channel/screen-status":
                return ok(obj("isScreen", data.get("screenCapture").getAsBoolean()));

            // newcomer and check-in
            case "Home/GetCheckinSetting":
                return ok(homeSetting());
            case "Home/DoFirst":
            case "api/hong-bao-withdraw/first-award": {
                if (newcomerDone) {
                    return fail("新人奖励已领取");
                }
                newcomerDone = true;
                int coins = data.getAsJsonObject("newcomer").get("coin").getAsInt();
                award(coins, p);
                return ok(obj("coin", coins));
            }
            case "api/hong-bao-withdraw/is-award":
                return ok(obj("hasFirstAward", newcomerDone, "hasSignAward", checkinsToday > 0,
                        "isSupportSign", data.getAsJsonObject("checkin").get("open").getAsBoolean()));
            case "Home/Checkin":
            case "api/hong-bao-withdraw/sign-award":
                return checkin(path.startsWith("Home") ? intOf(p, "checkinType") : 1, p);
            case "Charge/MultipleDo": {
                Integer extra = multiples.remove(str(p, "code"));
                if (extra == null) {
                    return fail("奖励已领取");
                }
                award(extra, p);
                videosToday++;
                return ok(obj("coin", extra));
            }

            // red packets and wallet
            case "api/hong-bao-withdraw/is-show-float-hong-bao":
                return ok(obj("isShowFloatHongBao", floatToday < rewards.get("floatPerDay").getAsInt(),
                        "isShowMyWallet", walletToday < rewards.get("walletPerDay").getAsInt()));
            case "api/hong-bao-withdraw/award-float-hong-bao":
                if (floatToday >= rewards.get("floatPerDay").getAsInt()) {
                    return fail("今天的红包已领完，明天再来");
                }
                floatToday++;
                award(rewards.get("float").getAsInt(), p);
                return ok(obj("coin", rewards.get("float").getAsInt()));
            case "api/hong-bao-withdraw/my-wallet-award":
                if (walletToday >= rewards.get("walletPerDay").getAsInt()) {
                    return fail("今天次数已用完，请明天再来");
                }
                walletToday++;
                award(rewards.get("wallet").getAsInt(), p);
                return ok(obj("coin", rewards.get("wallet").getAsInt()));

            // withdraw
            case "withdrawlist":
            case "api/hong-bao-withdraw/withdraw-list":
                return ok(withdrawList());
            case "api/hong-bao-withdraw/verification-code":
                return ok(obj("isNeedVerificationCode", !verifiedToday));
            case "Vipc/GetVerifyCode": {
                verifyCode = String.valueOf(1000 + new Random().nextInt(9000));
                String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">"
                        + "<rect width=\"120\" height=\"40\" fill=\"#EEEEEE\"/>"
                        + "<text x=\"24\" y=\"29\" font-size=\"24\" fill=\"#333333\">" + verifyCode + "</text></svg>";
                return ok(obj("base64", "data:image/svg+xml;base64,"
                        + Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8))));
            }
            case "Vipc/Verify": {
                boolean right = verifyCode != null && verifyCode.equalsIgnoreCase(str(p, "code"));
                if (right) {
                    verifiedToday = true;
                    verifyCode = null;
                }
                return ok(obj("ok", right));
            }
            case "Withdraw/Withdraw":
                return withdraw(intOf(p, "coin"));
            case "api/hong-bao-withdraw/withdraw-detail": {
                JsonArray list = new JsonArray();
                for (int i = withdraws.size() - 1; i >= 0; i--) {
                    list.add(withdraws.get(i));
                }
                return ok(obj("list", list));
            }

            // chips
            case "api/lucky-draw/big-gift":
                return bigGift();
            case "api/lucky-draw/award-big-gift":
                if (offeredChips == null) {
                    return fail("没有可领取的大礼");
                }
                for (JsonElement e : offeredChips) {
                    int product = e.getAsJsonObject().get("product").getAsInt();
                    for (String chip : e.getAsJsonObject().get("chips").getAsString().split(",")) {
                        chips.get(product).add(Integer.parseInt(chip));
                    }
                }
                offeredChips = null;
                bigGiftAwarded = true;
                award(0, p);
                return ok(new JsonObject());
            case "api/lucky-draw/draw-product-chip":
                return drawChip(p);

            // charging rewards
            case "api/recharge/index": {
                JsonArray packets = new JsonArray();
                JsonArray coins = rewards.getAsJsonArray("rechargePackets");
                for (int i = 0; i < 4; i++) {
                    packets.add(obj("isShow", !packetsTaken[i], "coin", coins.get(i).getAsInt()));
                }
                return ok(obj("fourHongBao", packets, "btn", obj("status", buttonTaken ? 0 : 1), "batteryStatus", batteryStatus));
            }
            case "api/recharge/award": {
                int type = intOf(p, "hongBaoType");
                if (type < 1 || type > 4 || packetsTaken[type - 1]) {
                    return fail("红包已领取");
                }
                packetsTaken[type - 1] = true;
                int coins = rewards.getAsJsonArray("rechargePackets").get(type - 1).getAsInt();
                award(coins, p);
                return ok(obj("coin", coins));
            }
            case "api/recharge/on-click-award-profit":
                if (buttonTaken) {
                    return fail("今天已领取，明天再来");
                }
                buttonTaken = true;
                award(rewards.get("rechargeButton").getAsInt(), p);
                return ok(obj("coin", rewards.get("rechargeButton").getAsInt()));
            case "api/recharge/on-or-close-recharge":
                batteryStatus = intOf(p, "batteryStatus");
                return ok(obj("batteryStatus", batteryStatus));
            default:
                return null;
        }
    }

    private boolean isNewMember() {
        return uid != null && Instant.ofEpochMilli(registeredAt).atZone(ZoneId.systemDefault()).toLocalDate().equals(today());
    }

    /** Day of the 7-day round that a check-in now counts as: the round goes on only from yesterday. */
    private int checkinDay() {
        if (today().equals(lastCheckin)) {
            return keepDays;
        }
        return today().minusDays(1).equals(lastCheckin) ? keepDays % 7 + 1 : 1;
    }

    private JsonObject homeSetting() {
        JsonObject newcomer = data.getAsJsonObject("newcomer");
        JsonObject c = data.getAsJsonObject("checkin");
        int day = checkinDay();
        return obj("firstStatus", newcomerDone ? 0 : 1, "firstTitle", newcomer.get("title").getAsString(),
                "firstReward", newcomer.get("coin").getAsInt(), "firstCountdown", newcomer.get("countdown").getAsInt(),
                "countdown", newcomer.get("countdown").getAsInt(), "npVideoType", newcomer.get("npVideoType").getAsInt(),
                "isAutoGetVideo", false, "isDisplayRPBtn", true, "isAutoEjectWindow", true,
                "ischeckin", c.get("normal").getAsBoolean(), "checkinIsOpen", c.get("open").getAsBoolean(),
                "checkinCoinList", c.getAsJsonArray("coins"),
                "checkinRemain", c.get("timesPerDay").getAsInt() - checkinsToday, "checkinTimes", checkinsToday,
                "checkinKeepDays", day, "checkinCountdown", Math.max(0, (nextCheckinAt - now()) / 1000),
                "checkinFromGeneral", c.getAsJsonArray("coins").get(day - 1).getAsInt(),
                "checkinCloseAble", c.get("closeAble").getAsInt(), "isautocheckin", false, "noticeList", new JsonArray());
    }

    /** checkinType 0 is the normal check-in, 1 the red-packet one after a video (more coins). */
    private JsonObject checkin(int type, JsonObject p) {
        JsonObject c = data.getAsJsonObject("checkin");
        if (!c.get("open").getAsBoolean() || checkinsToday >= c.get("timesPerDay").getAsInt()) {
            return fail("今天的签到次数已用完");
        }
        if (now() < nextCheckinAt) {
            return fail("还没到签到时间");
        }
        keepDays = checkinDay();
        lastCheckin = today();
        checkinsToday++;
        nextCheckinAt = checkinsToday < c.get("timesPerDay").getAsInt() ? now() + c.get("intervalSeconds").getAsInt() * 1000L
                : today().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int coins = c.getAsJsonArray("coins").get(keepDays - 1).getAsInt() * (type == 1 ? c.get("packetMultiple").getAsInt() : 1);
        award(coins, p);
        int multiple = c.get("doubleMultiple").getAsInt();
        String key = UUID.randomUUID().toString();
        multiples.put(key, coins * (multiple - 1));
        return ok(obj("coin", coins, "mutiple", obj("mutiple", multiple, "key", key)));
    }

    private JsonObject withdrawList() {
        JsonArray list = new JsonArray();
        JsonArray tiers = data.getAsJsonArray("tiers");
        for (int i = 0; i < tiers.size(); i++) {
            JsonObject tier = tiers.get(i).getAsJsonObject();
            int views = tier.get("views").getAsInt();
            list.add(obj("coin", tier.get("coin").getAsInt(), "status", usedTiers.contains(i) ? 1 : 0,
                    "isMeetViewCount", videosToday >= views,
                    "message", videosToday >= views ? "" : "今天再看" + (views - videosToday) + "个视频即可提现"));
        }
        return obj("todayVideoTime", data.getAsJsonObject("rewards").get("walletPerDay").getAsInt() - walletToday,
                "wechat", wechat, "list", list);
    }

    private JsonObject withdraw(int amount) {
        JsonArray tiers = data.getAsJsonArray("tiers");
        int index = -1;
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i).getAsJsonObject().get("coin").getAsInt() == amount) {
                index = i;
            }
        }
        if (index < 0) {
            return fail("没有这个提现档位");
        }
        JsonObject tier = tiers.get(index).getAsJsonObject();
        if (wechat != 1) {
            return fail("请先绑定微信");
        }
        if (usedTiers.contains(index)) {
            return fail("该档位只能提现一次");
        }
        if (videosToday < tier.get("views").getAsInt()) {
            return fail("今天再看" + (tier.get("views").getAsInt() - videosToday) + "个视频即可提现");
        }
        if (coin < amount) {
            return fail("您账户金币余额不足");
        }
        coin -= amount;
        if (tier.get("once").getAsBoolean()) {
            usedTiers.add(index);
        }
        withdraws.add(obj("text", String.format("提现%.2f元", amount / (double) data.get("coinsPerYuan").getAsInt()),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now())), "status", "已到账"));
        return ok(obj("coin", amount));
    }

    private TreeSet<Integer> missingChips(int product) {
        TreeSet<Integer> missing = new TreeSet<>();
        int total = data.getAsJsonArray("products").get(product).getAsJsonObject().get("chips").getAsInt();
        for (int chip = 1; chip <= total; chip++) {
            if (!chips.get(product).contains(chip)) {
                missing.add(chip);
            }
        }
        return missing;
    }

    /** The big gift offers six chips the user lacks over the four products (2, 2, 1, 1). */
    private JsonObject bigGift() {
        if (bigGiftAwarded) {
            return ok(obj("isAwardBigGift", true));
        }
        JsonArray products = data.getAsJsonArray("products");
        offeredChips = new JsonArray();
        int[] counts = {2, 2, 1, 1};
        for (int i = 0; i < 4; i++) {
            List<String> list = new ArrayList<>();
            for (int chip : missingChips(i)) {
                if (list.size() < counts[i]) {
                    list.add(String.valueOf(chip));
                }
            }
            JsonObject product = products.get(i).getAsJsonObject();
            offeredChips.add(obj("product", i, "productName", product.get("name").getAsString(),
                    "productPic", product.get("pic").getAsString(), "chips", String.join(",", list)));
        }
        return ok(obj("isAwardBigGift", false, "chipList", offeredChips));
    }

    /** One chip of the product closest to complete (fewest missing), its lowest missing number. */
    private JsonObject drawChip(JsonObject p) {
        int best = -1;
        for (int i = 0; i < data.getAsJsonArray("products").size(); i++) {
            int missing = missingChips(i).size();
            if (missing > 0 && (best < 0 || missing < missingChips(best).size())) {
                best = i;
            }
        }
        if (best < 0) {
            return fail("碎片已集齐");
        }
        int chip = missingChips(best).first();
        chips.get(best).add(chip);
        award(0, p);
        JsonObject product = data.getAsJsonArray("products").get(best).getAsJsonObject();
        return ok(obj("productName", product.get("name").getAsString(), "productPic", product.get("pic").getAsString(), "chip", chip));
    }

    private void record(String path, JsonObject p) {
        received.add(obj("path", path, "params", p));
    }

    private JsonObject ext() {
        double cash = Math.round(coin * 100.0 / data.get("coinsPerYuan").getAsInt()) / 100.0;
        return obj("uid", uid, "token", token, "coin", coin, "cash", cash, "bonusCash", cash, "today", todayCoin,
                "ltype", 0, "sc", uid, "systime", String.valueOf(now()), "ts", String.valueOf(now() / 1000));
    }

    private JsonObject ok(JsonElement model) {
        return obj("status", 0, "msg", "", "model", model, "ext", ext());
    }

    private JsonObject fail(String msg) {
        return obj("status", 1, "msg", msg, "ext", ext());
    }

    private static String str(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }

    private static int intOf(JsonObject p, String key) {
        String value = str(p, key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonObject load(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return JsonParser.parseString(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stub data file missing: " + name, e);
        }
    }

    /** Back to a fresh install: no user yet, nothing earned. */
    public void reset() {
        received.clear();
        multiples.clear();
        withdraws.clear();
        usedTiers.clear();
        chips.clear();
        for (int i = 0; i < data.getAsJsonArray("products").size(); i++) {
            chips.put(i, new TreeSet<>());
        }
        uid = token = openId = shareCode = pushToken = verifyCode = null;
        nickname = data.getAsJsonObject("user").get("nickname").getAsString();
        icon = data.getAsJsonObject("user").get("icon").getAsString();
        wechat = coin = todayCoin = batteryStatus = keepDays = 0;
        newcomerDone = bigGiftAwarded = risky = false;
        offeredChips = null;
        lastCheckin = day = null;
        nextCheckinAt = offsetMillis = 0;
        rollDay();
    }

    public Backend() {
        reset();
    }
}
