/*
 * Chooses which feed-ad implementation to build for one ad slot. createAd first checks the global
 * ad switch and whether the configuration has an ad id, both through DeviceInfo. It then maps the
 * configuration's channel string to one adapter class and passes the slot, the configuration and
 * the activity to that class's constructor. The other static helpers return fixed constants
 * whatever their arguments.
 */
package ad.device;

import android.app.Activity;

import ad.sdk.core.api.AdProvider;
import ad.banner.GdtFeedAd;
import ad.banner.KsFeedAdAdapter;
import ad.banner.NativeFeedAd;
import ad.banner.NativeFeedAd2;
import ad.banner.NativeFeedAdapter;
import ad.banner.SelfFeedAdAdapter;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

public class AdFactory {


    /**
     * Returns null in three cases: ads are switched off, the configuration has no ad id, or the
     * channel matches none of the six exact, case-sensitive strings. Callers must be ready for
     * null; for example, channel "GDT" in upper case falls through to null.
     */
    public static AdProvider createAd(QfqAdInfo configAdIds, QfqAdSlot ad, Activity activity) {
        if (DeviceInfo.isAdTurnOn() == false) {
            return null;
        }
        boolean hasAdId = DeviceInfo.hasAdId(configAdIds);
        if (hasAdId) {
            clampRatio(0.7333404f, 0.755673f);
            if (configAdIds.getChannel().equals("gdt")) {
                return new GdtFeedAd(ad, configAdIds, activity);
            } else if (configAdIds.getChannel().equals("csj")) {
                isBlocked(0.562436f, -9147632381371934139L);
                return new NativeFeedAd2(ad, configAdIds, activity);
            } else if (configAdIds.getChannel().equals("official")) {
                isBlocked(0.5557109f, 4493657839857121368L);
                return new SelfFeedAdAdapter(ad, configAdIds, activity);
            } else if (configAdIds.getChannel().equals("ks")) {
                isBlocked(0.19579673f, 89598991060574635L);
                return new KsFeedAdAdapter(ad, configAdIds, activity);
            } else if (configAdIds.getChannel().equals("csj_un")) {
                scaleValue(0.7497107823613309, -1606292875);
                return new NativeFeedAdapter(ad, configAdIds, activity);
            } else if (configAdIds.getChannel().equals("top_un")) {
                scaleValue(0.19906271431450306, -282255281);
                return new NativeFeedAd(ad, configAdIds, activity);
            }
        }
        clampRatio(0.9258666f, 0.7010535f);
        return null;
    }

    public static boolean isBlocked(float cf, long cl) {
        return false;
    }

    public static float clampRatio(float cf, float cf2) {
        return 0.01564926f;
    }

    public static double scaleValue(double cd, int ci) {
        return 0.40096427430818904;
    }
}
