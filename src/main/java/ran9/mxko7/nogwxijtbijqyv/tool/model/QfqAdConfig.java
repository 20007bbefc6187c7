/*
 * Holds one configuration tree. A QfqAdConfig owns an AdConfigModel, which holds lists of
 * PlatformBean, PositionBean and PriorityBean entries, two UnitedEnable objects and a QfqTemplate,
 * and each PositionBean nests an Originalities and a PriorityBean. Every nested class is a
 * non-static inner class, so each instance is bound to an enclosing QfqAdConfig object. Fields are
 * written only by their setters: each stores its argument and many then call a static helper of
 * the same class whose result is dropped. Getters return the stored values and references
 * unchanged.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Root of the tree. The inner classes below hold the data, and this outer object supplies the
 * enclosing instance that each of them needs, as in outer.new AdConfigModel().
 */
public class QfqAdConfig extends QfqBaseInfo {
    /**
     * No method of this class assigns this field, so as a private reference field it starts out
     * null.
     */
    private AdConfigModel model;

    /**
     * Returns the held reference, not a copy, so changes made through the returned model show up
     * in this object's model.
     */
    public AdConfigModel getModel() {
        return this.model;
    }

    /**
     * Returns the same fixed string for every pair of arguments; neither flag nor value is read.
     */
    public static String describeFlag(boolean flag, float value) {
        return "Btnkso";
    }

    /**
     * Ignores both strings and returns one fixed label, so the result does not depend on whether
     * first or second is null.
     */
    public static String pickLabel(String first, String second) {
        return "Apjfp";
    }

    /**
     * Reads none of its four arguments and returns false in every case.
     */
    public static boolean testValues(float first, boolean flag, float second, float third) {
        return false;
    }

    /**
     * Returns one fixed float whatever key, value and extra are, including null strings and NaN or
     * infinite doubles.
     */
    public static float weightFor(String key, double value, String extra) {
        return 0.70616543f;
    }

    /**
     * Reads nothing from json and returns null for every input. It builds no object and leaves
     * model unchanged.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * Top-level settings record reached through getModel. Besides plain counters and strings it
     * links to every other inner class: platform, position and priority lists, the two
     * UnitedEnable switches and a template. An instance can only be built with an enclosing
     * QfqAdConfig, as in config.new AdConfigModel().
     */
    public class AdConfigModel {
        private String ab_test_groups;
        private String activity_platform;
        private int adPopConfirm;
        private int adTurn;
        private String aid;
        private int appId;
        private String channel;
        private String csite;
        /**
         * Typed as a UnitedEnable object here, while PositionBean keeps a field with the same name
         * as a plain int. Code that copies between the two levels cannot assign one to the other
         * directly.
         */
        private UnitedEnable csj_unEnable;
        private int day;
        /**
         * Keeps the map object passed to setDimension. Its keys and values are plain strings, and
         * it stays null until that setter runs.
         */
        private Map<String, String> dimension;
        private int exAdTurn;
        private int isForceWaterfall;
        private int off;
        /**
         * The three lists below keep whatever list objects the setters receive. They start null,
         * not empty, so callers must check for null before iterating.
         */
        private List<PlatformBean> platform;
        private String platform_str;
        private List<PositionBean> position;
        private List<PriorityBean> priority;
        /**
         * Stored as a long with no conversion or unit handling. Before setRegister_time it reads
         * 0.
         */
        private long register_time;
        private QfqTemplate template;
        private UnitedEnable top_unEnable;
        private int turn;

        /**
         * Every argument is ignored and the same float comes back each time. The setters that call
         * it discard that float.
         */
        public static float modelWeight(String tag, long stamp, double ratio, double extra) {
            return 0.92058855f;
        }

        /**
         * Returns a fixed double whatever the two flags, the int or the ratio are. Setters call it
         * only for the call itself and keep nothing from it.
         */
        public static double modelRatio(boolean first, boolean second, int value, double ratio) {
            return 0.34349306894820286d;
        }

        /**
         * Has an empty body, so calls from setDay and setTurn change no state, whatever tag and
         * the two ints are.
         */
        public static void markModel(String tag, int first, int second) {
        }

        /**
         * Empty body: ratio, stamp and flag are accepted and dropped, so setters calling it gain
         * no side effect.
         */
        public static void noteModel(double ratio, long stamp, boolean flag) {
        }

        /**
         * Returns true for every combination of stamp, ratio and value. Its callers drop the
         * result, so it never vetoes an assignment.
         */
        public static boolean checkModel(long stamp, double ratio, int value) {
            return true;
        }

        public String getAb_test_groups() {
            return this.ab_test_groups;
        }

        public String getActivity_platform() {
            return this.activity_platform;
        }

        public int getAdPopConfirm() {
            return this.adPopConfirm;
        }

        public int getAdTurn() {
            return this.adTurn;
        }

        public String getAid() {
            return this.aid;
        }

        public int getAppId() {
            return this.appId;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getCsite() {
            return this.csite;
        }

        public UnitedEnable getCsj_unEnable() {
            return this.csj_unEnable;
        }

        public int getDay() {
            return this.day;
        }

        /**
         * Hands out the stored map itself, so a caller that puts or removes entries changes this
         * model's dimension directly.
         */
        public Map<String, String> getDimension() {
            return this.dimension;
        }

        public int getExAdTurn() {
            return this.exAdTurn;
        }

        public int getIsForceWaterfall() {
            return this.isForceWaterfall;
        }

        public int getOff() {
            return this.off;
        }

        /**
         * Returns the live list reference. Adding or removing PlatformBean entries through it
         * alters the model without going through setPlatform.
         */
        public List<PlatformBean> getPlatform() {
            return this.platform;
        }

        public String getPlatform_str() {
            return this.platform_str;
        }

        public List<PositionBean> getPosition() {
            return this.position;
        }

        /**
         * Gives back the same list object that setPriority stored, or null if that setter has not
         * run.
         */
        public List<PriorityBean> getPriority() {
            return this.priority;
        }

        public long getRegister_time() {
            return this.register_time;
        }

        public QfqTemplate getTemplate() {
            return this.template;
        }

        public UnitedEnable getTop_unEnable() {
            return this.top_unEnable;
        }

        public int getTurn() {
            return this.turn;
        }

        /**
         * All setters in this class follow one pattern: assign first, then optionally call a
         * static helper. Because the assignment comes first and the helpers touch no fields,
         * reordering or removing a helper call does not change what the getters return.
         */
        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            // The flag and numbers are passed straight to noteModel, whose body is empty, so this
            // line leaves ab_test_groups and every other field as they are.
            noteModel(0.8280551249035872d, 8499915457033895956L, true);
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            // The double returned here is discarded. The setter returns void and the stored
            // activity_platform is the assigned argument unchanged.
            modelRatio(false, false, -262800547, 0.9906277268319005d);
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            modelRatio(false, false, -1175206458, 0.14447295997508935d);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            modelRatio(true, false, 743489582, 0.43759186727242105d);
        }

        public void setAid(String aid) {
            this.aid = aid;
            // modelWeight reads none of its four arguments and its float result is dropped, so aid
            // is exactly the string passed in, null included.
            modelWeight("Jgkrdd", 6267989606432507946L, 0.9187072294204163d, 0.38903235296195626d);
        }

        public void setAppId(int appId) {
            this.appId = appId;
            // checkModel returns true for any input and the result is not tested, so appId is
            // stored even if it is negative or zero.
            checkModel(6221817968443205007L, 0.28903350297391694d, -245649421);
        }

        /**
         * A plain assignment with no helper call. A null channel is stored as null, with no check.
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCsite(String csite) {
            this.csite = csite;
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            noteModel(0.28430661843524907d, -6391877535549388894L, true);
        }

        public void setDay(int day) {
            this.day = day;
            // markModel does nothing with the tag or the two ints, so the only effect is that day
            // now holds the argument.
            markModel("Awymhmf", -1852966028, 1633506961);
        }

        /**
         * Keeps the caller's map reference rather than a copy, so later changes by the caller to
         * that map are seen through getDimension.
         */
        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
            noteModel(0.8205235345698879d, -3946705675524450718L, false);
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            modelRatio(true, false, 873983834, 0.7064393151076691d);
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            modelWeight("Phyjwm", -632250712699531629L, 0.10372730914931882d, 0.5534799331951934d);
        }

        public void setOff(int off) {
            this.off = off;
        }

        /**
         * Stores the list reference as given. Passing null resets the field to its starting value.
         */
        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            modelWeight("Pntdobm", -12316059005613837L, 0.6890632175936658d, 0.5592770452437907d);
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
        }

        /**
         * The template reference is stored unchanged. The checkModel call after it has its true
         * result dropped and alters nothing.
         */
        public void setTemplate(QfqTemplate template) {
            this.template = template;
            checkModel(-195365097342265975L, 0.24947373267923512d, -1848261330);
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            // Ends the chain for top_unEnable. The modelWeight result is ignored and the
            // UnitedEnable reference stays as passed, including null.
            modelWeight("Fxotty", -5365189310028929236L, 0.9926832500088795d, 0.3705984138962716d);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            markModel("Dafmq", 54336619, 292030101);
        }
    }

    /**
     * Describes one platform entry. Each of banner, feed, fullscreen, interaction, reward and
     * splash pairs a String with an int field suffixed RenderType, and each of the twelve has its
     * own getter and setter. A new entry needs an enclosing QfqAdConfig, as in config.new
     * PlatformBean().
     */
    public class PlatformBean {
        private String appKey;
        private String banner;
        private int bannerRenderType;
        private String channel;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String id;
        private String interaction;
        private int interactionRenderType;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;

        /**
         * The same double comes back whatever the two flags and two strings are. setBanner and
         * setReward call it and drop the value.
         */
        public static double platformRatio(boolean first, String tag, boolean second, String extra) {
            return 0.9448804597603483d;
        }

        /**
         * Empty body: value and ratio are ignored, so the three setters that call it only store
         * their own field.
         */
        public static void markPlatform(int value, float ratio) {
        }

        /**
         * Accepts a float and a long and does nothing with them. The four setters that call it
         * store their argument and nothing else.
         */
        public static void notePlatform(float ratio, long stamp) {
        }

        public String getAppKey() {
            return this.appKey;
        }

        public String getBanner() {
            return this.banner;
        }

        public int getBannerRenderType() {
            return this.bannerRenderType;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getFeed() {
            return this.feed;
        }

        public int getFeedRenderType() {
            return this.feedRenderType;
        }

        public String getFullscreen() {
            return this.fullscreen;
        }

        public int getFullscreenRenderType() {
            return this.fullscreenRenderType;
        }

        public String getId() {
            return this.id;
        }

        public String getInteraction() {
            return this.interaction;
        }

        public int getInteractionRenderType() {
            return this.interactionRenderType;
        }

        public String getReward() {
            return this.reward;
        }

        public int getRewardRenderType() {
            return this.rewardRenderType;
        }

        public String getSplash() {
            return this.splash;
        }

        public int getSplashRenderType() {
            return this.splashRenderType;
        }

        /**
         * Assigns appKey, then calls notePlatform, which has no effect, so the returned key always
         * equals the last value set.
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;
            notePlatform(0.70922285f, -9042096824840070211L);
        }

        public void setBanner(String banner) {
            this.banner = banner;
            platformRatio(false, "Chqfvclh", true, "Ypfbpt");
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            notePlatform(0.70377624f, -5031440245406150794L);
        }

        public void setChannel(String channel) {
            this.channel = channel;
            markPlatform(-1298296774, 0.112987876f);
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }

        /**
         * A static helper placed among the setters. It returns true for any flag and ratio, and
         * setFullscreen drops that result.
         */
        public static boolean checkPlatform(boolean flag, double ratio) {
            return true;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            // The true returned here is not checked, so fullscreen keeps the assigned string in
            // every case.
            checkPlatform(false, 0.2219844488576188d);
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            notePlatform(0.36620098f, -4783052092301208625L);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            markPlatform(-472962548, 0.14660585f);
        }

        public void setReward(String reward) {
            this.reward = reward;
            platformRatio(false, "Bisgf", false, "Iirae");
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            // platformLabel is declared after this method, which Java permits. Its fixed string
            // result is thrown away, so rewardRenderType is just the int passed in.
            platformLabel(true, -443882499, 0.39240712f);
        }

        public void setSplash(String splash) {
            this.splash = splash;
            markPlatform(1862853847, 0.07163459f);
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            notePlatform(0.15052933f, -3253961321300577889L);
        }

        /**
         * Returns one fixed string; flag, value and ratio are not read.
         */
        public static String platformLabel(boolean flag, int value, float ratio) {
            return "Nflew";
        }
    }

    /**
     * Pairs an int with a Style int for each of seven keys: csj, dk, gdt, ks, official, ow and to.
     * All fourteen start at 0 and are set only through their own setters. It is reached from
     * PositionBean.getOriginalities.
     */
    public class Originalities {
        private int csj;
        private int csjStyle;
        private int dk;
        private int dkStyle;
        private int gdt;
        private int gdtStyle;
        private int ks;
        private int ksStyle;
        private int official;
        private int officialStyle;
        private int ow;
        private int owStyle;
        private int to;
        private int toStyle;

        /**
         * Returns the same fixed string for every int value. The callers below drop it.
         */
        public static String styleLabel(int value) {
            return "Qqyigcfp";
        }

        /**
         * Ignores value, count and base and returns one fixed double.
         */
        public static double styleRatio(float value, int count, double base) {
            return 0.8736966171093293d;
        }

        /**
         * Gives back a fixed float no matter what value is passed. Four setters call it and throw
         * the result away.
         */
        public static float styleWeight(float value) {
            return 0.70950276f;
        }

        /**
         * Returns one fixed long for every float input, NaN included. setDk drops it.
         */
        public static long styleStamp(float value) {
            return -1023104004755653715L;
        }

        public int getCsj() {
            return this.csj;
        }

        public int getCsjStyle() {
            return this.csjStyle;
        }

        public int getDk() {
            return this.dk;
        }

        public int getDkStyle() {
            return this.dkStyle;
        }

        public int getGdt() {
            return this.gdt;
        }

        public int getGdtStyle() {
            return this.gdtStyle;
        }

        public int getKs() {
            return this.ks;
        }

        public int getKsStyle() {
            return this.ksStyle;
        }

        public int getOfficial() {
            return this.official;
        }

        public int getOfficialStyle() {
            return this.officialStyle;
        }

        public int getOw() {
            return this.ow;
        }

        public int getOwStyle() {
            return this.owStyle;
        }

        public int getTo() {
            return this.to;
        }

        public int getToStyle() {
            return this.toStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            // styleLabel's string result is dropped, so csjStyle holds exactly the int that was
            // set.
            styleLabel(-458138263);
        }

        public void setDk(int dk) {
            this.dk = dk;
            styleStamp(0.9507665f);
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            // styleWeight returns a constant and the return is discarded, so only the dkStyle
            // assignment has an effect.
            styleWeight(0.31193006f);
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public void setKs(int ks) {
            this.ks = ks;
            styleWeight(0.47829032f);
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            styleLabel(-852064921);
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }

        public void setOw(int ow) {
            this.ow = ow;
            styleWeight(0.6965451f);
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            styleWeight(0.41075593f);
        }

        public void setTo(int to) {
            this.to = to;
            styleLabel(1352082278);
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            // As with setTo, the styleLabel call leaves toStyle and every other field unchanged.
            styleLabel(381303618);
        }
    }

    /**
     * One placement entry. For each of csj, dk, gdt, ks, official and ow it keeps a String, and
     * for all but dk an int RenderType as well. It also keeps two int enable values, an
     * Originalities object and one PriorityBean. A new entry needs an enclosing QfqAdConfig, as in
     * config.new PositionBean().
     */
    public class PositionBean {
        private String boardName;
        private String boardToken;
        private int cache;
        private String code;
        private String csj;
        private int csjRenderType;
        private String csj_un;
        /**
         * An int here, while AdConfigModel keeps a UnitedEnable object under the same name. The
         * two are separate values and are not linked by any code in this class.
         */
        private int csj_unEnable;
        private String desc;
        private String dk;
        private String gdt;
        private int gdtRenderType;
        private String ks;
        private int ksRenderType;
        private String official;
        private int officialRenderType;
        /**
         * Holds one Originalities reference, null until setOriginalities runs. getOriginalities
         * returns the same object, so edits through it change this entry.
         */
        private Originalities originalities;
        private String ow;
        private int owRenderType;
        /**
         * A single PriorityBean, unlike the list of PriorityBean that AdConfigModel keeps.
         */
        private PriorityBean priority2020;
        private String top_un;
        private int top_unEnable;
        private int type;

        /**
         * Takes a tag, stamp, flag and ratio and does nothing. Four setters call it and it leaves
         * their fields as assigned.
         */
        public static void notePosition(String tag, long stamp, boolean flag, double ratio) {
        }

        /**
         * Ignores the ratio and returns one fixed int. The setters that call it drop the int.
         */
        public static int positionCode(double ratio) {
            return 597622652;
        }

        /**
         * Returns a fixed float for any value and ratio, and setCache discards it.
         */
        public static float positionWeight(int value, float ratio) {
            return 0.6245413f;
        }

        /**
         * Takes no arguments and returns true. The setters that call it never branch on the
         * result, so nothing depends on it.
         */
        public static boolean positionReady() {
            return true;
        }

        public String getBoardName() {
            return this.boardName;
        }

        public String getBoardToken() {
            return this.boardToken;
        }

        public int getCache() {
            return this.cache;
        }

        public String getCode() {
            return this.code;
        }

        public String getCsj() {
            return this.csj;
        }

        public int getCsjRenderType() {
            return this.csjRenderType;
        }

        public String getCsj_un() {
            return this.csj_un;
        }

        public int getCsj_unEnable() {
            return this.csj_unEnable;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getDk() {
            return this.dk;
        }

        public String getGdt() {
            return this.gdt;
        }

        public int getGdtRenderType() {
            return this.gdtRenderType;
        }

        public String getKs() {
            return this.ks;
        }

        public int getKsRenderType() {
            return this.ksRenderType;
        }

        public String getOfficial() {
            return this.official;
        }

        public int getOfficialRenderType() {
            return this.officialRenderType;
        }

        public Originalities getOriginalities() {
            return this.originalities;
        }

        public String getOw() {
            return this.ow;
        }

        public int getOwRenderType() {
            return this.owRenderType;
        }

        public PriorityBean getPriority2020() {
            return this.priority2020;
        }

        public String getTop_un() {
            return this.top_un;
        }

        public int getTop_unEnable() {
            return this.top_unEnable;
        }

        public int getType() {
            return this.type;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            positionCode(0.4109786157903341d);
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            positionCode(0.07191204133242124d);
        }

        public void setCache(int cache) {
            this.cache = cache;
            positionWeight(-1545241118, 0.69564867f);
        }

        public void setCode(String code) {
            this.code = code;
            // The true result of positionReady is not used, so code is stored even when it is null
            // or empty.
            positionReady();
        }

        public void setCsj(String csj) {
            this.csj = csj;
            positionReady();
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            positionReady();
        }

        public void setDesc(String desc) {
            this.desc = desc;
            notePosition("Gqgsgicj", 8084586834857863331L, true, 0.05682226017431802d);
        }

        public void setDk(String dk) {
            this.dk = dk;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            positionReady();
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            notePosition("Kmpdh", -2342636590277466386L, false, 0.9614335182969153d);
        }

        public void setKs(String ks) {
            this.ks = ks;
            positionCode(0.7257145432633725d);
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            positionReady();
        }

        public void setOfficial(String official) {
            this.official = official;
            positionReady();
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            positionReady();
        }

        /**
         * Stores the Originalities reference, not a copy. The notePosition call after it changes
         * nothing.
         */
        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            notePosition("Hrstlwqos", 2296107874805871843L, true, 0.363427633128127d);
        }

        public void setOw(String ow) {
            this.ow = ow;
            positionCode(0.7115291929986298d);
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            positionCode(0.9184374865876073d);
        }

        /**
         * Links a PriorityBean to this position by reference, so one PriorityBean object can be
         * shared by several positions if the same instance is passed.
         */
        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            positionReady();
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            notePosition("Bnbput", -2742502697735249423L, true, 0.4629514223199842d);
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            positionCode(0.9601976106820893d);
        }

        public void setType(int type) {
            this.type = type;
            // notePosition has an empty body, so after this setter type equals the argument and no
            // other field is touched.
            notePosition("Oibbdmpbt", -1377252147459298356L, true, 0.2823219048674678d);
        }
    }

    /**
     * Holds one int for each of csj, dk, gdt, ks, official, ow and to, plus a type int and an int
     * array. All ints read 0 and the array reads null until set. It is used both as a list element
     * in AdConfigModel and singly in PositionBean.
     */
    public class PriorityBean {
        private int csj;
        private int dk;
        private int gdt;
        private int ks;
        /**
         * The array is kept by reference. Its length and values are whatever the caller supplied,
         * with no check that it holds any elements.
         */
        private int[] newPriority;
        private int official;
        private int ow;
        private int to;
        private int type;

        /**
         * Returns true for every weight, tag and stamp. Its callers in this class discard it.
         */
        public static boolean checkPriority(double weight, String tag, long stamp) {
            return true;
        }

        public int getCsj() {
            return this.csj;
        }

        public int getDk() {
            return this.dk;
        }

        public int getGdt() {
            return this.gdt;
        }

        public int getKs() {
            return this.ks;
        }

        /**
         * Returns the stored array itself, so writing to an element of the result changes this
         * bean's newPriority.
         */
        public int[] getNewPriority() {
            return this.newPriority;
        }

        public int getOfficial() {
            return this.official;
        }

        public int getOw() {
            return this.ow;
        }

        public int getTo() {
            return this.to;
        }

        public int getType() {
            return this.type;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            checkPriority(0.11813159103458781d, "Eepvho", 4068697309225374749L);
        }

        public void setKs(int ks) {
            this.ks = ks;
            checkPriority(0.8439491585330003d, "Vxdhjd", -8653079260161880085L);
        }

        /**
         * Stores the caller's array reference without copying. Later writes by the caller to that
         * array show up through getNewPriority.
         */
        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            checkPriority(0.1673740840244753d, "Dgatojqb", -4105626687674786132L);
        }

        public void setOfficial(int official) {
            this.official = official;
            // priorityLabel's fixed string is dropped, so official is the only field this setter
            // changes.
            priorityLabel();
        }

        public void setOw(int ow) {
            this.ow = ow;
            checkPriority(0.601196066573193d, "Pswpdfst", 8024693519347256384L);
        }

        public void setTo(int to) {
            this.to = to;
            priorityLabel();
        }

        public void setType(int type) {
            this.type = type;
            priorityLabel();
        }

        /**
         * Takes no arguments and returns the same fixed string on every call.
         */
        public static String priorityLabel() {
            return "Rjywbgxgf";
        }
    }

    /**
     * Holds per-format int enable values for banner, feed, fullscreen, interaction, reward and
     * splash, plus one String, splashBottomCode. AdConfigModel keeps two separate instances,
     * csj_unEnable and top_unEnable, and they share nothing.
     */
    public class UnitedEnable {
        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int rewardEnable;
        /**
         * The only String among this class's fields. It starts null, while the six int fields
         * start at 0.
         */
        private String splashBottomCode;
        private int splashEnable;

        /**
         * Returns a fixed int whatever ratio, stamp and the two flags are. setBannerEnable calls
         * it and drops the result.
         */
        public static int enableCode(double ratio, long stamp, boolean first, boolean second) {
            return -291118975;
        }

        /**
         * Ignores the long argument and returns one fixed string.
         */
        public static String enableLabel(long value) {
            return "Dqifmqfx";
        }

        /**
         * Returns the same long for any ratio and stamp. Two setters call it and keep nothing from
         * it.
         */
        public static long enableStamp(float ratio, long stamp) {
            return -1690447950554543303L;
        }

        /**
         * Empty body with no arguments. The setters that call it gain no side effect beyond their
         * own assignment.
         */
        public static void markEnableChanged() {
        }

        public int getBannerEnable() {
            return this.bannerEnable;
        }

        public int getFeedEnable() {
            return this.feedEnable;
        }

        public int getFullscreenEnable() {
            return this.fullscreenEnable;
        }

        public int getInteractionEnable() {
            return this.interactionEnable;
        }

        public int getRewardEnable() {
            return this.rewardEnable;
        }

        public String getSplashBottomCode() {
            return this.splashBottomCode;
        }

        public int getSplashEnable() {
            return this.splashEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            enableCode(0.8347074430472589d, -8684793187145876845L, true, true);
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            markEnableChanged();
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            // A plain assignment with no helper call. Like every enable field, fullscreenEnable
            // takes any int, including negatives, without a range check.
            this.fullscreenEnable = fullscreenEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            markEnableChanged();
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            enableLabel(8400122551000570975L);
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            // enableStamp's long result is discarded, so splashBottomCode is the string passed in,
            // null included.
            enableStamp(0.23479861f, 5732435082829453406L);
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            enableStamp(0.6123953f, 4105927318815778445L);
        }
    }
}
