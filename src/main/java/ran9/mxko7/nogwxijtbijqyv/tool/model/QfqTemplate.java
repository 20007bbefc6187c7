/*
 * Holds a template of settings as a serializable data holder. The outer object keeps one instance
 * of each nested group: timed pop-ups, power warnings, lock screen, desktop, splash, master
 * control, download guides and two bottom-navigation lists. It also keeps text flags and app
 * identifiers. Data goes in only through setters and comes out through getters, and no method
 * reads one field to work out another, so fields can be set in any order and start as null, false
 * or zero. Every static helper either has an empty body or returns a fixed value whatever its
 * arguments, so the helper calls inside setters leave all state as it was. Each group except
 * SplashOption is an inner class, so it can only be created through an enclosing QfqTemplate
 * instance.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Function: 模板
 */
public class QfqTemplate implements Serializable {

    /**
     * Returns false for every scale and ratio, so setDesktop and setLockScreen get the same result
     * whatever they pass.
     */
    public static boolean computeBoolFlag(float scale, double ratio) {
        return false;
    }
    /**
     * Gives one constant for any int and reads no field; calling it from a setter changes nothing.
     */
    public static double computeRatioFromInt(int value) {
        return 0.2385282843537616d;
    }
    /**
     * Gives one constant for any long, including the large literals the setters pass in.
     */
    public static double computeRatioFromLong(long value) {
        return 0.5960749622416167d;
    }


    /**
     * Null until setTimingEject is called; the getter hands back the stored object without
     * creating a default group.
     */
    private TimingEject timingEject;


    private PowerWarn powerWarn;


    /**
     * The charge warning switch is kept as text rather than a boolean, and nothing here parses or
     * checks it, so the reader decides which strings mean on.
     */
    private String isChargeWarn;

    /**
     * Kept as text like isChargeWarn; its accessors are named getIsWifiWarn and setIsWifiWarn, not
     * isWifiWarn.
     */
    private String isWifiWarn;



    /**
     * The app key and the message secret below are stored as given, with no format check, and
     * either may be null.
     */
    private String umengAppkey;

    private String umengMessageSecret;

    private SplashOption splashOption;
    private LockScreen lockScreen;
    private Desktop desktop;
    private MasterControl masterControl;
    private Download download;
    /**
     * Also text rather than boolean, so null, an empty string and any other value all pass through
     * unchanged.
     */
    private String requirePrivacyAgreement;
    /**
     * Two separate navigation configurations of one type; setting either leaves the other
     * untouched.
     */
    private BottomNavigationList verifyBottomNavigationList;
    private BottomNavigationList bottomNavigationList;
    private String weChatAppID;
    private String xiQuAppID;
    private String ksDownloadGuide;

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        // The helper returns a constant and keeps no state, so the assignment above is the
        // setter's only effect.
        computeRatioFromLong(3839603076448771971L);
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        computeBoolFlag(0.1112082f, 0.3221734313523589d);
    }

    /**
     * Inner class holding the desktop switch, interval, count and autoplay flag; no value is
     * checked, so a negative interval or count is stored as is.
     */
    public class Desktop {
        private boolean onoff;

        private int ejectInterval;

        private int ejectCount;

        private boolean autoPlay;

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            // desktopScale ignores its argument: for 0.91827226f here and for 0.8582948f in
            // setAutoPlay it returns 0.9142052f both times.
            desktopScale(0.91827226f);
        }
        public static float desktopScale(float scale) {
            return 0.9142052f;
        }


        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            desktopScale(0.8582948f);
        }
        /**
         * This helper and the three after it each return one fixed value regardless of their
         * arguments and read no instance state.
         */
        public static int desktopCode(String name, float scale, double ratio) {
            return 1585479679;
        }
        public static int desktopPriority(float weight, int count, boolean enabled) {
            return -1156543014;
        }
        public static boolean desktopAllowed(int count, boolean enabled) {
            return false;
        }
        public static double desktopRatio(long seed) {
            return 0.872021374604876d;
        }
    }



    public Download getDownload() {
        return download;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    /**
     * Inner class grouping the download-guide switch, interval, auto time, eject count and the
     * list of guide entries.
     */
    public class Download {
        private boolean onoff;
        private int interval;
        private int autoTime;
        private int ejectCount;
        /**
         * Null until setList runs; the setter stores the caller's list itself, so later changes
         * made through that reference show up in getList.
         */
        private List<GuideInfo> list;

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            // The refresh helper has an empty body, so turning the switch on or off triggers no
            // further work.
            refreshDownloadList();
        }
        public static void refreshDownloadList() {
        }

        public int getInterval() {
            return interval;
        }
        public void setInterval(int interval) {
            this.interval = interval;
            // downloadSeed returns the same long for these inputs as for any others, so this call
            // does not affect the stored interval.
            downloadSeed(0.4103756445784472d, -633517872, 2400734664565381610L, "Wwlgrcnrr");
        }
        public static long downloadSeed(double ratio, int count, long seed, String label) {
            return 7673058353782338491L;
        }



        public int getAutoTime() {
            return autoTime;
        }
        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            downloadLabel("Sgloqlw");
        }
        /**
         * Returns one fixed string whatever name it receives.
         */
        public static String downloadLabel(String name) {
            return "Cnohty";
        }



        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            // shouldAutoEject returns false for every count, ratio, threshold and seed, so the
            // stored eject count is not compared with anything here.
            shouldAutoEject(11132156, 0.9542309362956439d, 0.4618328671786843d, 6241047656474674872L);
        }
        public static boolean shouldAutoEject(int count, double ratio, double threshold, long seed) {
            return false;
        }
        public static long downloadTimestamp(long seed) {
            return 1847131075410089034L;
        }


        public List<GuideInfo> getList() {
            return list;
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
            refreshDownloadList();
        }
    }
    /**
     * The verify list is returned as stored, with no fallback to the normal list when it is null.
     */
    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;

    }
    /**
     * Inner class holding a navigation list and two default indexes. The indexes are plain ints
     * that are never checked against the list size, so a value of 5 for a list of 3 entries is
     * kept as is.
     */
    public class BottomNavigationList {
        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * Each entry is an untyped map from String to Object, so the keys present and the types of
         * the values are left entirely to whoever reads the list.
         */
        private List<Map<String, Object>> list;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            navigationLabel("Sgdrs", 655392957);
        }
        /**
         * Returns one fixed string for any name and code, including the pair passed by
         * setDefaultIndex.
         */
        public static String navigationLabel(String name, int code) {
            return "Mqnolplqp";
        }
        public static int refreshNavigation(boolean enabled, boolean visible) {
            return 471197043;
        }
        public static int navigationCode(int index) {
            return -1274353894;
        }
        public static int navigationIndexCode(int index, String name) {
            return 543354043;
        }
        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        /**
         * defaultIndexV2 is independent of defaultIndex; setting one never changes the other.
         */
        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            navigationCode(1011718527);
        }
        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            // refreshNavigation returns the same int whatever the two flags are, so the list
            // assignment is the only effect.
            refreshNavigation(true, true);
        }
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
        computeBoolFlag(0.21749854f, 0.3872640841901904d);
    }

    /**
     * Inner class for lock-screen settings. Its switch is read through getOnoff, while Desktop
     * uses isOnoff for the same kind of field.
     */
    public class LockScreen {
        private boolean onoff;

        private boolean isAutoAdOn;

        private boolean isAutoPullApp;

        private int interval;

        private int ejectCount;

        /**
         * Any double is accepted, including negative values and NaN, since neither setter nor
         * getter checks the range.
         */
        private double videoRatio;

        public boolean getOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            lockScreenScale(true);
        }
        /**
         * Returns 0.20535707f whether enabled is true or false.
         */
        public static float lockScreenScale(boolean enabled) {
            return 0.20535707f;
        }




        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        public void setAutoAdOn(boolean autoAdOn) {
            // Written without "this." because the parameter name autoAdOn differs from the field
            // name isAutoAdOn.
            isAutoAdOn = autoAdOn;
        }
        public double getVideoRatio() {
            return videoRatio;
        }
        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }
        public static double lockScreenRatio(float scale) {
            return 0.4730037256697175d;
        }



        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            // lockScreenAllowed returns false for any name and count, so the interval is stored
            // without any gate.
            lockScreenAllowed("Uvcbifdo", 992396929);
        }
        public static boolean lockScreenAllowed(String name, int count) {
            return false;
        }
        /**
         * Like lockScreenToken below, this returns a fixed value whatever its inputs are.
         */
        public static double lockScreenWeight(float weight, boolean enabled, String name) {
            return 0.740769478876519d;
        }
        public static long lockScreenToken(boolean enabled, boolean autoOn, int count, long seed) {
            return 3072484714245541638L;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }


    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
        computeRatioFromLong(6766521610146558720L);
    }

    /**
     * Static nested class, so unlike the other groups it can be created without an enclosing
     * QfqTemplate instance.
     */
    public static class SplashOption {
        /**
         * Two splash positions kept as plain ints with no range check.
         */
        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            splashDefaultScale();
        }
        public static float splashDefaultScale() {
            return 0.54830116f;
        }


        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            // computeSplashToken returns one fixed long for every ratio, count, seed and scale, so
            // this call leaves both positions as set.
            computeSplashToken(0.41388382905686316d, 830980834, 788512377415081175L, 0.29966044f);
        }
        public static long computeSplashToken(double ratio, int count, long seed, float scale) {
            return -4248856955349885680L;
        }
        /**
         * This helper and the two after it return constants and take no part in the getters or
         * setters.
         */
        public static String splashLabel(double ratio) {
            return "Fgkjcdvb";
        }
        public static String buildSplashLabel(long seed, boolean enabled, int count) {
            return "Ojqofhi";
        }

        public static int splashCode(String name, float scale, String label, float weight) {
            return -446875075;
        }
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
    }

    /**
     * Inner class for global switches. installActiveMin and freezeExAdMin are plain ints with no
     * check, so zero or negative values are kept.
     */
    public class MasterControl {
        private boolean isManualAdOpen;
        private int installActiveMin;
        private int freezeExAdMin;

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public void setManualAdOpen(boolean manualAdOpen) {
            isManualAdOpen = manualAdOpen;
            masterControlScore(0.08562594555576353d, false, 0.453458586380451d, 657668608);
        }
        /**
         * Returns 0.04772675f for both calls made by the setters, one with enabled false and one
         * with enabled true.
         */
        public static float masterControlScore(double ratio, boolean enabled, double threshold, int count) {
            return 0.04772675f;
        }
        public static double masterControlRatio() {
            return 0.5045767571696215d;
        }
        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            masterControlScore(0.7890909887962285d, true, 0.19963689979097787d, 621625631);
        }
        /**
         * Returns one fixed string regardless of seed, ratio or flag.
         */
        public static String masterControlLabel(long seed, double ratio, boolean enabled) {
            return "Tumwhyqdj";
        }



        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            masterControlLabel(675440155235118403L, 0.30138664652504676d, true);
        }

    }






    /**
     * These setters come before their getters, but each pair still reads and writes one field
     * only.
     */
    public void setIsChargeWarn(String isChargeWarn) {
        this.isChargeWarn = isChargeWarn;
        computeRatioFromLong(4739592917790664555L);
    }

    public void setIsWifiWarn(String isWifiWarn) {
        this.isWifiWarn = isWifiWarn;
        computeRatioFromInt(-1894989732);
    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }


    public String getIsWifiWarn() {
        return isWifiWarn;
    }


    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
        // The helper returns a constant, so assigning the group is the only effect of this setter.
        computeRatioFromLong(-6720014793265379804L);
    }

    /**
     * Inner class for power-warning settings. fallCoefficient is an int, so only whole-number
     * coefficients can be held.
     */
    public class PowerWarn {
        private boolean onoff;

        private int fallCount;

        private int fallCoefficient;


        private boolean autoPlay;

        private double videoRatio;

        public boolean getOnoff() {
            return onoff;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            // powerWarnCode returns the same int for true or false, so storing the ratio is all
            // that happens.
            powerWarnCode(true);
        }
        public static int powerWarnCode(boolean enabled) {
            return 24613360;
        }
        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            powerWarnLabel(-940635498, -2143712125, "Ttwahh");
        }
        /**
         * Returns one fixed string for any count, level and name.
         */
        public static String powerWarnLabel(int count, int level, String name) {
            return "Ysoybpixc";
        }
        public static int powerWarnSeed(long seed) {
            return -548569886;
        }
        public int getFallCount() {
            return fallCount;
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
            // powerWarnScale takes no input and returns a constant, so the fall count is stored
            // unchanged.
            powerWarnScale();
        }
        public static float powerWarnScale() {
            return 0.6042105f;
        }
        public double getVideoRatio() {
            return videoRatio;
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            powerFallRatio(208091794);
        }
        /**
         * Returns the same double for any count, including the one setFallCoefficient passes.
         */
        public static double powerFallRatio(int count) {
            return 0.21366202160164616d;
        }
        /**
         * Read with a get prefix, unlike Desktop and TimingEject, which expose autoPlay through
         * isAutoPlay.
         */
        public boolean getAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            powerWarnSeed(9151148336380556800L);
        }

    }


    /**
     * Inner class pairing a package name with a URL for one download-guide entry; neither value is
     * checked, and either may be null.
     */
    public class GuideInfo {
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            buildGuideTag("Chfifj", "Ybrmy", false, 0.18929154f);
        }
        /**
         * Returns one fixed string whatever name, url, flag and weight it receives.
         */
        public static String buildGuideTag(String name, String url, boolean enabled, float weight) {
            return "Rgvya";
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            guideRefresh();
        }
        /**
         * Empty body, so setUrl only stores the URL.
         */
        public static void guideRefresh() {
        }
        /**
         * This helper and the two after it return constants and read no instance state.
         */
        public static float guideScore(String name) {
            return 0.4915861f;
        }
        public static float guideBaseScale() {
            return 0.19431615f;
        }
        public static double guideDefaultWeight() {
            return 0.7481913058179996d;
        }
    }





    public TimingEject getTimingEject() {
        return timingEject;
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
    }

    /**
     * Inner class for timed pop-up settings: switch, interval, count, video ratio, autoplay,
     * splash flag and off-open flag, none of them range-checked.
     */
    public class TimingEject {
        private boolean onoff;

        private int ejectInterval;

        private int ejectCount;

        private double videoRatio;
        private boolean autoPlay;
        private boolean isSplash;
        private boolean isOffOpen;
        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            refreshTimingEject();
        }
        /**
         * Empty body, so setVideoRatio only stores the value.
         */
        public static void refreshTimingEject() {
        }


        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            timingDefaultRatio();
        }
        /**
         * Returns 0.303572f for any count.
         */
        public static float timingEjectScale(int count) {
            return 0.303572f;
        }
        public static double timingDefaultRatio() {
            return 0.7326312979489182d;
        }


        public boolean isSplash() {
            return isSplash;
        }

        public void setSplash(boolean isSplash) {
            this.isSplash = isSplash;
            timingSplashLabel();
        }
        /**
         * Takes no input and returns one fixed string, so setSplash only stores the flag.
         */
        public static String timingSplashLabel() {
            return "Lirsae";
        }



        public boolean isOffOpen() {
            return isOffOpen;
        }

        public void setOffOpen(boolean offOpen) {
            // Written without "this." because the parameter name offOpen differs from the field
            // name isOffOpen.
            isOffOpen = offOpen;
        }




        /**
         * Reads the same field as isOnoff, so the two accessors always agree.
         */
        public boolean getOnoff() {
            return onoff;
        }
    }



    public String getUmengAppkey() {
        return umengAppkey;
    }

    /**
     * Stores the key as given; the helper call returns a constant and keeps no state.
     */
    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        computeRatioFromInt(-616231427);
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        computeRatioFromInt(-871069710);
    }


    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        computeRatioFromLong(5093819020040351945L);
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    /**
     * Stored as given with no format check; the helper call returns a constant and changes
     * nothing.
     */
    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        computeRatioFromLong(5733046820546278970L);
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    /**
     * Unlike most setters here, this one and setKsDownloadGuide make no helper call and only
     * assign.
     */
    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
    }

    public String getKsDownloadGuide() {
        return ksDownloadGuide;
    }

    /**
     * Kept as text, so any parsing of this value is up to the caller.
     */
    public void setKsDownloadGuide(String ksDownloadGuide) {
        this.ksDownloadGuide = ksDownloadGuide;
    }
}
