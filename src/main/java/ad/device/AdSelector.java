/*
 * Chooses which ad slot id, network channel and render type to use for an ad position and ad
 * style, based on the ad configuration held by AdSdkManager. The entry points loadAd,
 * loadAdForPosition and getCsjUnAd first look up the position by code. A position's own united ids
 * or weighted channel priorities are used when present; otherwise the app-wide platform list and
 * per-style priority list serve as fallback. A channel is chosen either by a weighted random draw
 * or by stepping through a configured order whose progress is stored per key through AdIndexTimer,
 * and a comma-separated slot string is resolved by a second stored index. Styles 0 to 5 select the
 * feed, splash, banner, interaction, reward and fullscreen slots, and results come back as
 * QfqAdInfo objects or null when nothing matches.
 */
package ad.device;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;

/**
 * Holds only static methods and no fields of its own; all state lives in the shared config from
 * AdSdkManager and in the counters read through AdIndexTimer and MMKV.
 */
public class AdSelector {

    /**
     * Returns null when no config is loaded. Because matchesType accepts every input, a found
     * position's top_un enable wins over csj_un, and the weighted priority path runs only when
     * both are off. A null from buildUnitedAd is returned as it is, without trying another path.
     */
    public static QfqAdInfo loadAd(String positionCode, int style) {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config == null) return null;
        QfqAdConfig.PositionBean maybe = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), positionCode);
        QfqAdInfo info = null;
        if (maybe != null) {
            if (matchesType(style, "top_un") && maybe.getTop_unEnable() > 0) {
                info = buildUnitedAd(maybe, "top_un");
            } else if (matchesType(style, "csj_un") && maybe.getCsj_unEnable() > 0) {
                info = buildUnitedAd(maybe, "csj_un");
            } else {
                info = buildPriorityAd(maybe, style);
            }
        } else {
            // Without a matching position, the app-wide united enables decide; once a top_un
            // enable block exists, csj_un is not checked even if top_un is off for this style.
            if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
                if (matchesType(style, "top_un") && isTypeEnabled(style, AdSdkManager.getInstance().getAdConfig().getTop_unEnable())) {
                    info = buildPlatformAd(style, "top_un");
                }
            } else if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if (matchesType(style, "csj_un") && isTypeEnabled(style, AdSdkManager.getInstance().getAdConfig().getCsj_unEnable())) {
                    info = buildPlatformAd(style, "csj_un");
                }
            }
            // Any miss in the united branches above ends in the per-style global priority list.
            if (info == null) {
                info = fallbackAd(style);
            }
        }
        return info;
    }

    /**
     * Only a feed request (style 0) for a position whose type is 0 gets the csj_un united id;
     * every other case yields null.
     */
    public static QfqAdInfo getCsjUnAd(String positionCode, int style) {
        if (style != 0) {
            return null;
        }
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        QfqAdConfig.PositionBean maybe = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), positionCode);
        if (maybe != null) {
            int type = maybe.getType();
            if (type == 0) {
                return buildUnitedAd(maybe, "csj_un");
            }
        }
        return null;
    }

    /**
     * Reads the config without a null check, so AdSdkManager must already hold one. A matched
     * position supplies the slot for the given channel; otherwise the channel's app-wide platform
     * entry is used.
     */
    public static QfqAdInfo loadAdForPosition(String positionCode, String channel, int style) {
        QfqAdConfig.PositionBean maybe = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), positionCode);
        QfqAdInfo info = null;
        if (maybe != null) {
            info = createPositionAd(maybe, channel, style);
        } else {
            info = findPlatformAd(channel, style);
        }
        return info;
    }

    /**
     * Counts plays for styles 5 and 4 only, under keys such as video_count_4 in the default MMKV
     * store.
     */
    public static void increaseVideoCount(int style) {
        if (style == 5 || style == 4) {
            String adHmsKey = "video_count_" + style;
            int count = AdSelector.getVideoCount(style);
            // A negative stored value is written back unchanged instead of being incremented.
            if (count >= 0) {
                count++;
            }
            MMKV sp = MMKV.defaultMMKV();
            sp.encode(adHmsKey, count);
        }
    }

    /**
     * Returns -1 for styles other than 4 and 5; for those two it returns the int that MMKV decodes
     * for the key.
     */
    public static int getVideoCount(int style) {
        if (style == 5 || style == 4) {
            String adHmsKey = "video_count_" + style;
            MMKV sp = MMKV.defaultMMKV();
            return sp.decodeInt(adHmsKey);
        }
        return -1;
    }

    /**
     * Lists the platform channels other than the excluded one, limited to csj, ks and gdt, in
     * config order. A channel listed twice in the platform list appears twice, which doubles its
     * odds in pickRandom.
     */
    public static List<String> otherChannels(String excludeChannel) {
        List<String> others = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (!item.getChannel().equals(excludeChannel)) {
                    if (item.getChannel().equals("csj") || item.getChannel().equals("ks") || item.getChannel().equals("gdt")) {
                        others.add(item.getChannel());
                    }
                }
            }
        }
        return others;
    }

    /**
     * Uses the first platform entry whose channel matches, then the slot string and render type
     * for the style. A style outside 0 to 5, an unknown channel or a null channel gives null. The
     * QfqAdInfo is still built when pickSlotId returns null for an empty slot.
     */
    public static QfqAdInfo findPlatformAd(String channel, int style) {
        List<QfqAdConfig.PlatformBean> platforms = AdSdkManager.getInstance().getAdConfig().getPlatform();
        QfqAdInfo adInfo = null;
        if (platforms != null && platforms.size() > 0) {
            QfqAdConfig.PlatformBean hit = null;
            for (QfqAdConfig.PlatformBean p : platforms) {
                if (p.getChannel().equals(channel)) {
                    hit = p;
                    break;
                }
            }

            if (hit != null) {
                switch (style) {
                    case 0:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getFeed(), style), channel, hit.getFeedRenderType());
                        break;
                    case 1:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getSplash(), style), channel, hit.getSplashRenderType());
                        break;
                    case 2:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getBanner(), style), channel, hit.getBannerRenderType());
                        break;
                    case 3:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getInteraction(), style), channel, hit.getInteractionRenderType());
                        break;
                    case 4:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getReward(), style), channel, hit.getRewardRenderType());
                        break;
                    case 5:
                        adInfo = new QfqAdInfo(pickSlotId(channel, hit.getFullscreen(), style), channel, hit.getFullscreenRenderType());
                        break;
                }
            }
        }
        return adInfo;
    }

    /**
     * Returns the id of the first platform entry with this channel, or null when none matches or
     * no config is loaded.
     */
    public static String getPlatformId(String channel) {
        String id = null;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean p : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (p.getChannel().equals(channel)) {
                        id = p.getId();
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Same lookup as getPlatformId, returning the entry's app key instead.
     */
    public static String getAppKey(String channel) {
        String appKey = null;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean p : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (p.getChannel().equals(channel)) {
                        appKey = p.getAppKey();
                        break;
                    }
                }
            }
        }
        return appKey;
    }

    /**
     * Maps the channel name to the position's slot string and render type. dk keeps render type 0,
     * and an unknown channel or an empty slot gives null. The channel must be non-null because
     * equals is called on it.
     */
    public static QfqAdInfo createPositionAd(QfqAdConfig.PositionBean positionBean, String channel, int style) {
        String adId = null;
        String adChannel = null;
        int adRenderType = 0;
        if (channel.equals("csj")) {
            adId = pickSlotId(channel, positionBean.getCsj(), style);
            adChannel = "csj";
            adRenderType = positionBean.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            adId = pickSlotId(channel, positionBean.getGdt(), style);
            adChannel = "gdt";
            adRenderType = positionBean.getGdtRenderType();
        } else if (channel.equals("dk")) {
            adId = pickSlotId(channel, positionBean.getDk(), style);
            adChannel = "dk";
        } else if (channel.equals("official")) {
            adId = pickSlotId(channel, positionBean.getOfficial(), style);
            adChannel = "official";
            adRenderType = positionBean.getOfficialRenderType();
        } else if (channel.equals("ks")) {
            adId = pickSlotId(channel, positionBean.getKs(), style);
            adChannel = "ks";
            adRenderType = positionBean.getKsRenderType();
        } else if (channel.equals("ow")) {
            adId = pickSlotId(channel, positionBean.getOw(), style);
            adChannel = "ow";
            adRenderType = positionBean.getOwRenderType();
        }
        QfqAdInfo adInfo = null;
        if (adId != null) {
            adInfo = new QfqAdInfo(adId, adChannel, adRenderType);
            // Board name, token and description are copied only when non-empty and are otherwise
            // left unset here.
            if (!DeviceInfo.isEmpty(positionBean.getBoardName())) {
                adInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceInfo.isEmpty(positionBean.getBoardToken())) {
                adInfo.setAdModule(positionBean.getBoardToken());
            }
            if (!DeviceInfo.isEmpty(positionBean.getDesc())) {
                adInfo.setDesc(positionBean.getDesc());
            }
        }
        return adInfo;
    }

    /**
     * Draws a channel by weight from the position's priority2020 block and resolves its slot from
     * the position. Without that block it falls back to the global list through fallbackAd.
     */
    public static QfqAdInfo buildPriorityAd(QfqAdConfig.PositionBean maybe, int style) {
        QfqAdInfo info = null;
        QfqAdConfig.PriorityBean priorities = maybe.getPriority2020();
        if (priorities != null) {
            HashMap<String, String> priorityMap = priorityWeights(priorities);
            String randomChannel = pickWeighted(priorityMap);
            String won = null;
            int adRenderType = 0;
            if (randomChannel != null) {
                if (randomChannel.equals("csj")) {
                    won = pickSlotId(randomChannel, maybe.getCsj(), style);
                    adRenderType = maybe.getCsjRenderType();
                } else if (randomChannel.equals("gdt")) {
                    won = pickSlotId(randomChannel, maybe.getGdt(), style);
                    adRenderType = maybe.getGdtRenderType();
                } else if (randomChannel.equals("dk")) {
                    won = pickSlotId(randomChannel, maybe.getDk(), style);
                } else if (randomChannel.equals("official")) {
                    won = pickSlotId(randomChannel, maybe.getOfficial(), style);
                    adRenderType = maybe.getOfficialRenderType();
                } else if (randomChannel.equals("ks")) {
                    won = pickSlotId(randomChannel, maybe.getKs(), style);
                    adRenderType = maybe.getKsRenderType();
                } else if (randomChannel.equals("ow")) {
                    won = pickSlotId(randomChannel, maybe.getOw(), style);
                    adRenderType = maybe.getOwRenderType();
                }

            }
            // dk and to are used even with a null slot id. to has no slot branch above, so it
            // always arrives here with a null id and render type 0.
            if (randomChannel != null && (randomChannel.equals("dk") || randomChannel.equals("to"))) {
                info = new QfqAdInfo(won, randomChannel, adRenderType);
            } else if (won == null) {
                info = AdSelector.findPlatformAd(randomChannel, style);
            } else {
                info = new QfqAdInfo(won, randomChannel, adRenderType);
            }
        } else {
            info = fallbackAd(style);
        }
        // Decoration, including of a fallbackAd result, happens only when the board name is set; a
        // token or description alone is not copied.
        if (!DeviceInfo.isEmpty(maybe.getBoardName()) && info != null) {
            if (!DeviceInfo.isEmpty(maybe.getBoardName())) {
                info.setAdModuleName(maybe.getBoardName());
            }
            if (!DeviceInfo.isEmpty(maybe.getBoardToken())) {
                info.setAdModule(maybe.getBoardToken());
            }
            if (!DeviceInfo.isEmpty(maybe.getDesc())) {
                info.setDesc(maybe.getDesc());
            }
        }
        return info;
    }

    /**
     * Takes the global priority entry whose type equals the style and first steps through its
     * ordered channel list under the key type plus style, e.g. type4 for reward. Once that list is
     * used up, or when it yields an unmapped code, a weighted draw over the entry's channel
     * weights decides.
     */
    public static QfqAdInfo fallbackAd(int style) {
        QfqAdInfo adInfo = null;
        QfqAdConfig.PriorityBean priorities = AdSelector.findPriority(AdSdkManager.getInstance().getAdConfig().getPriority(), style);
        if (priorities != null) {
            String priorityKey = "type" + style;
            String randomChannel = AdSelector.nextPriorityChannel(priorities, priorityKey);
            if (randomChannel == null) {
                HashMap<String, String> priorityMap = priorityWeights(priorities);
                randomChannel = pickWeighted(priorityMap);
            }
            // The chosen channel is resolved only against the app-wide platform list, never
            // against a position.
            if (randomChannel != null && !randomChannel.equals("")) {
                adInfo = AdSelector.findPlatformAd(randomChannel, style);
            }
        }
        return adInfo;
    }

    /**
     * Returns the first entry whose type equals the style, or null for a null list, an empty list
     * or no match.
     */
    public static QfqAdConfig.PriorityBean findPriority(List<QfqAdConfig.PriorityBean> list, int style) {
        QfqAdConfig.PriorityBean priority = null;
        if (list != null && list.size() > 0) {
            for (QfqAdConfig.PriorityBean item : list) {
                if (item.getType() == style) {
                    priority = item;
                    break;
                }
            }
        }
        return priority;
    }

    // Walks the configured channel order one step per call, using a stored index under the given key
    public static String nextPriorityChannel(QfqAdConfig.PriorityBean priority, String key) {
        String channel = null;
        if (priority.getNewPriority() != null && priority.getNewPriority().length > 0) {
            int count = priority.getNewPriority().length;
            // Example: with newPriority [2, 3] and a stored index of 0, the first two calls return
            // csj and then gdt, storing 1 and then 2. The third call finds 2 not below 2, returns
            // null and leaves the index at 2.
            int idx = AdIndexTimer.readCount(key);
            if (idx < count) {
                // The index advances even when typeToChannel has no name for the code, so that
                // step yields null and fallbackAd switches to the weighted draw.
                channel = typeToChannel(priority.getNewPriority()[idx]);
                AdIndexTimer.putCount(key, idx + 1);
            }
        }
        return channel;
    }

    /**
     * Translates numeric priority codes to channel names; any code other than 1, 2, 3, 4, 5, 8 and
     * 10 maps to null.
     */
    public static String typeToChannel(int newPriority) {
        String channel = null;
        switch (newPriority) {
            case 1:
                channel = "official";
                break;
            case 2:
                channel = "csj";
                break;
            case 3:
                channel = "gdt";
                break;
            case 4:
                channel = "dk";
                break;
            case 5:
                channel = "to";
                break;
            case 8:
                channel = "ks";
                break;
            case 10:
                channel = "ow";
                break;
        }
        return channel;
    }

    /**
     * Reads the enable value for the style from a united enable block, and a positive value counts
     * as enabled. Styles outside 0 to 5 give false, and the block must be non-null.
     */
    public static boolean isTypeEnabled(int style, QfqAdConfig.UnitedEnable enable) {
        boolean result = false;
        switch (style) {
            case 0:
                result = enable.getFeedEnable() > 0;
                break;
            case 1:
                result = enable.getSplashEnable() > 0;
                break;
            case 2:
                result = enable.getBannerEnable() > 0;
                break;
            case 3:
                result = enable.getInteractionEnable() > 0;
                break;
            case 4:
                result = enable.getRewardEnable() > 0;
                break;
            case 5:
                result = enable.getFullscreenEnable() > 0;
                break;
        }
        return result;
    }

    /**
     * Returns true for every style and type, so each guard built on it reduces to its other
     * condition.
     */
    public static boolean matchesType(int style, String type) {
        boolean result = false;
        return result || true;
    }

    /**
     * Copies the position's top_un or csj_un id into a QfqAdInfo with the type itself as channel
     * and render type 0. Any other type, or an empty id, gives null.
     */
    public static QfqAdInfo buildUnitedAd(QfqAdConfig.PositionBean maybe, String type) {
        if (DeviceInfo.isEmpty(type)) {
            return null;
        }
        QfqAdInfo adInfo = null;
        String id = null;
        if (type.equals("top_un")) {
            id = maybe.getTop_un();
        } else if (type.equals("csj_un")) {
            id = maybe.getCsj_un();
        }
        if (!DeviceInfo.isEmpty(id)) {

            adInfo = new QfqAdInfo(id, type, 0);
            if (!DeviceInfo.isEmpty(maybe.getBoardName())) {
                adInfo.setAdModuleName(maybe.getBoardName());
            }
            if (!DeviceInfo.isEmpty(maybe.getBoardToken())) {
                adInfo.setAdModule(maybe.getBoardToken());
            }
            if (!DeviceInfo.isEmpty(maybe.getDesc())) {
                adInfo.setDesc(maybe.getDesc());
            }
        }
        return adInfo;
    }

    /**
     * Looks up a platform entry whose channel equals the united type name, then takes its slot for
     * the style. The slot string is used whole, without pickSlotId, so a comma-separated value is
     * not split here; the render type is always 0.
     */
    public static QfqAdInfo buildPlatformAd(int style, String type) {
        QfqAdConfig.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfig();
        QfqAdConfig.PlatformBean hit = null;
        if (adConfigModel != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean p : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (p.getChannel().equals(type)) {
                    hit = p;
                    break;
                }
            }
        }
        QfqAdInfo adInfo = null;
        if (hit != null) {
            switch (style) {
                case 3:
                    if (!DeviceInfo.isEmpty(hit.getInteraction())) {
                        adInfo = new QfqAdInfo(hit.getInteraction(), type, 0);
                    }
                    break;
                case 4:
                    if (!DeviceInfo.isEmpty(hit.getReward())) {
                        adInfo = new QfqAdInfo(hit.getReward(), type, 0);
                    }
                    break;
                case 5:
                    if (!DeviceInfo.isEmpty(hit.getFullscreen())) {
                        adInfo = new QfqAdInfo(hit.getFullscreen(), type, 0);
                    }
                    break;
                case 1:
                    if (!DeviceInfo.isEmpty(hit.getSplash())) {
                        adInfo = new QfqAdInfo(hit.getSplash(), type, 0);
                    }
                    break;
                case 0:
                    if (!DeviceInfo.isEmpty(hit.getFeed())) {
                        adInfo = new QfqAdInfo(hit.getFeed(), type, 0);
                    }
                    break;
                case 2:
                    if (!DeviceInfo.isEmpty(hit.getBanner())) {
                        adInfo = new QfqAdInfo(hit.getBanner(), type, 0);
                    }
                    break;
            }
        }
        return adInfo;
    }

    // Without any positive weight, every channel that is not negative gets the same weight
    public static HashMap<String, String> priorityWeights(QfqAdConfig.PriorityBean priorities) {
        HashMap<String, String> priorityMap = new HashMap<>();
        // Example: csj 3, gdt 0 and ks -1 give only csj with weight 3. All zero except ks -1 gives
        // every other channel weight 10 and leaves ks out. Weights are stored as decimal strings
        // for pickWeighted.
        if (priorities.getCsj() > 0 || priorities.getGdt() > 0 || priorities.getDk() > 0 || priorities.getOfficial() > 0 || priorities.getTo() > 0 || priorities.getKs() > 0 || priorities.getOw() > 0) {
            if (priorities.getCsj() > 0) {
                priorityMap.put("csj", priorities.getCsj() + "");
            }
            if (priorities.getGdt() > 0) {
                priorityMap.put("gdt", priorities.getGdt() + "");
            }
            if (priorities.getDk() > 0) {
                priorityMap.put("dk", priorities.getDk() + "");
            }
            if (priorities.getOfficial() > 0) {
                priorityMap.put("official", priorities.getOfficial() + "");
            }
            if (priorities.getTo() > 0) {
                priorityMap.put("to", priorities.getTo() + "");
            }
            if (priorities.getKs() > 0) {
                priorityMap.put("ks", priorities.getKs() + "");
            }
            if (priorities.getOw() > 0) {
                priorityMap.put("ow", priorities.getOw() + "");
            }
        } else {
            if (priorities.getCsj() >= 0) {
                priorityMap.put("csj", "10");
            }
            if (priorities.getGdt() >= 0) {
                priorityMap.put("gdt", "10");
            }
            if (priorities.getDk() >= 0) {
                priorityMap.put("dk", "10");
            }
            if (priorities.getOfficial() >= 0) {
                priorityMap.put("official", "10");
            }
            if (priorities.getTo() >= 0) {
                priorityMap.put("to", "10");
            }
            if (priorities.getKs() >= 0) {
                priorityMap.put("ks", "10");
            }
            if (priorities.getOw() >= 0) {
                priorityMap.put("ow", "10");
            }
        }
        return priorityMap;
    }

    /**
     * Returns the first position whose code equals positionCode, or null for a null list, an empty
     * list or no match.
     */
    public static QfqAdConfig.PositionBean findPosition(List<QfqAdConfig.PositionBean> list, String positionCode) {
        QfqAdConfig.PositionBean maybe = null;
        if (list != null && list.size() > 0) {
            for (QfqAdConfig.PositionBean item : list) {
                if (item.getCode().equals(positionCode)) {
                    maybe = item;
                    break;
                }
            }
        }
        return maybe;
    }

    /**
     * Reads the sub-slot index stored under opr_ plus channel plus style, e.g. opr_csj4. An empty
     * channel reads as 0 without a lookup.
     */
    public static int readOprIndex(String channel, int style) {
        if (DeviceInfo.isEmpty(channel)) {
            return 0;
        }
        String key = "opr_" + channel + style;
        return AdIndexTimer.readCount(key);
    }

    /**
     * Expands each key into weight plus one list entries and picks one uniformly, so a key's odds
     * are weight plus one over the total. Example: csj 3 and gdt 1 give four csj and two gdt
     * entries, so csj wins 4 times in 6. An empty map returns null, and every value must parse as
     * an int.
     */
    public static String pickWeighted(Map<String, String> map) {
        String result = null;
        if (map.size() > 0) {
            Set keys = map.keySet();
            List<String> weightList = new ArrayList<>();
            for (Object item : keys) {
                String value = (String) item;
                int weight = Integer.valueOf(map.get(value));
                // The inclusive bound adds one extra entry per key, so a weight of 0 still gets
                // one chance.
                for (int i = 0; i <= weight; i++) {
                    weightList.add(value);
                }
            }
            Random random = new Random();
            int finalIndex = random.nextInt(weightList.size());
            result = weightList.get(finalIndex);
        }
        return result;
    }

    /**
     * Returns the only element directly and otherwise picks one uniformly. The list must not be
     * empty, which pickOtherChannel checks before calling.
     */
    public static String pickRandom(List<String> list) {
        if (list.size() == 1) {
            return list.get(0);
        } else {
            Random random = new Random();
            int finalIndex = random.nextInt(list.size());
            if (finalIndex < list.size()) {
                return list.get(finalIndex);
            }
        }
        return null;
    }

    // Picks one of several comma-separated slot ids by the stored index, clamped to the list
    public static String pickSlotId(String channel, String main, int style) {
        if (DeviceInfo.isEmpty(main)) {
            return null;
        }
        // A single id is returned as given, with no index lookup.
        if (!main.contains(",")) {
            return main;
        }
        // split drops trailing empty strings, so A,B, yields two ids, and the entries are not
        // trimmed.
        List<String> list = Arrays.asList(main.split(","));
        String result = null;
        if (list != null && list.size() > 0) {
            // Example: for A,B,C a stored index of 1 gives B, 5 is clamped to C and -2 is clamped
            // to A.
            int subIdx = readOprIndex(channel, style);
            if (subIdx < 0) {
                subIdx = 0;
            }
            if (subIdx >= list.size()) {
                result = list.get(list.size() - 1);
            } else {
                result = list.get(subIdx);
            }
        }
        return result;
    }

    /**
     * Picks at random among the other csj, ks or gdt platform channels. It returns null for an
     * empty input channel or when no other channel remains.
     */
    public static String pickOtherChannel(String channel) {
        if (DeviceInfo.isEmpty(channel)) {
            return null;
        }
        List<String> lists = otherChannels(channel);
        if (lists.size() == 0) {
            return null;
        }
        return pickRandom(lists);
    }

    /**
     * Looks up the position by the type code and returns the channel's configured style with the
     * channel's percentage chance, or 0 otherwise. An unknown channel keeps both values at 0 and
     * so returns 0.
     */
    public static int pickStyle(String type, String channel) {
        int style = 0;
        QfqAdConfig.PositionBean hit = findPosition(AdSdkManager.getInstance().getAdConfig().getPosition(), type);
        if (hit != null && channel != null) {
            int point = 0;
            int v = 0;
            if (channel.equals("csj")) {
                v = hit.getOriginalities().getCsjStyle();
                point = hit.getOriginalities().getCsj();
            } else if (channel.equals("gdt")) {
                v = hit.getOriginalities().getGdtStyle();
                point = hit.getOriginalities().getGdt();
            } else if (channel.equals("dk")) {
                v = hit.getOriginalities().getDkStyle();
                point = hit.getOriginalities().getDk();
            } else if (channel.equals("official")) {
                v = hit.getOriginalities().getOfficialStyle();
                point = hit.getOriginalities().getOfficial();
            } else if (channel.equals("to")) {
                v = hit.getOriginalities().getToStyle();
                point = hit.getOriginalities().getTo();
            } else if (channel.equals("ks")) {
                v = hit.getOriginalities().getKsStyle();
                point = hit.getOriginalities().getKs();
            } else if (channel.equals("ow")) {
                v = hit.getOriginalities().getOwStyle();
                point = hit.getOriginalities().getOw();
            }
            // The channel's percentage decides whether its style is used
            if (point > 0) {
                // random runs from 0 to 99, so point 30 passes for 0 to 29, a 30 percent chance,
                // and any point of 100 or more always passes.
                int random = (int) (Math.random() * 100);
                if (point > random) {
                    style = v;
                }
            }
        }
        return style;
    }
}
