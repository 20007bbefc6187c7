/*
 * Describes one ad request: the ad code, video orientation, user, action and task ids, interaction
 * type, channel, the other-splash flag, and the accepted size for self-rendered ads. Values are
 * gathered in the nested Builder, whose setters return the builder for chaining, and build copies
 * them into a new slot. After building, only isOtherSplash, errChannel and param can still change,
 * through the slot's own setters. errChannel and param cannot be set on the builder at all.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

public class QfqAdSlot {
    private String adCode;

    private int orientation;
    private String userId;
    private String actionId;
    private String taskId;
    private int interactionType;
    private String channel;
    private String errChannel;
    private boolean isOtherSplash;
    private int param;
    /**
     * These are the values for Builder.orientation: 0 means vertical and 1 means horizontal.
     * Nothing checks that a given orientation is one of the two.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;
    public static int VIDEO_ORIENTATION_HORIZONTAL;
    /**
     * Both stay 0 unless Builder.adViewAcceptedSize was called before build.
     */
    private int adWidth;
    private int adHeight;

    static {
        verifyValue(0.3002134415411346);
        // Assigned in the static initializer, so it already reads 1 before any slot or builder
        // exists.
        VIDEO_ORIENTATION_HORIZONTAL = 1;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    /**
     * This is one of three fields that stay writable after build. The rest are fixed once the
     * builder has copied them in.
     */
    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
    }

    public int getParam() {
        return param;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        verifyValue(0.8203320629112305);
    }

    public static boolean verifyValue(double value) {
        return true;
    }

    public void setParam(int param) {
        this.param = param;
        verifyValue(0.4833867119223265);
    }

    public String getAdCode() {
        return adCode;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getUserId() {
        return userId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getChannel() {
        return channel;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * Holds values until build. Unset fields keep the Java defaults: null for strings, 0 for ints
     * and false for isOtherSplash.
     */
    public static class Builder {
        private String adCode;
        //竖屏 VIDEO_ORIENTATION_VERTICAL or 横屏VIDEO_ORIENTATION_HORIZONTAL
        private int orientation;
        private String userId;
        private String actionId;
        private String taskId;
        private int interactionType;
        private String channel;
        private boolean isOtherSplash;
        //自渲染广告尺寸
        private int adWidth;
        private int adHeight;

        public Builder() {
            checkRatio(0.37547282623500866, 0.1718480104970529);
        }

        public static boolean checkRatio(double deviation, double noise) {
            return false;
        }

        public static long recordEvent(long code, int ts, float value, String label) {
            return 8917817210061193572L;
        }

        public static double computeWeight(double value, float factor, float bias) {
            return 0.42212884325568933;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            recordEvent(-425357271046248927L, -1481252378, 0.5462898F, "Lmeftmy");
            return this;
        }

        /**
         * Sets width and height together and accepts any ints, including 0 or negatives, without a
         * check.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            recordEvent(-5957632320016131422L, 744505856, 0.07158947F, "Fsrrgp");
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            recordEvent(-5190841704816825867L, -2058196102, 0.94592327F, "Wpcnlt");
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            computeWeight(0.5952833460675476, 0.7326463F, 0.17889512F);
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            computeWeight(0.1445977824221305, 0.75673926F, 0.81157273F);
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            recordEvent(-7714126597210916577L, -131066578, 0.5427542F, "Deucdiiqs");
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            computeWeight(0.5210042071347646, 0.8790664F, 0.5053217F);
            return this;
        }

        /**
         * Creates a fresh slot on every call and copies the current values into it, so one builder
         * can produce several slots. Later builder calls do not alter slots already built, since
         * only strings and primitives are copied. errChannel and param are not copied and stay
         * null and 0. For example, new
         * Builder().adCode("a").orientation(VIDEO_ORIENTATION_HORIZONTAL).build() yields
         * orientation 1, adWidth 0, adHeight 0 and a null userId.
         */
        public QfqAdSlot build() {
            QfqAdSlot adSlot = new QfqAdSlot();
            adSlot.adCode = adCode;
            adSlot.adWidth = adWidth;
            checkRatio(0.5024975849110072, 0.5184887796032943);
            adSlot.adHeight = adHeight;
            adSlot.userId = userId;
            adSlot.actionId = actionId;
            adSlot.taskId = taskId;
            computeWeight(0.6472411775100911, 0.29820013F, 0.6749672F);
            adSlot.channel = channel;
            adSlot.orientation = orientation;
            adSlot.interactionType = interactionType;
            adSlot.isOtherSplash = isOtherSplash;
            checkRatio(0.050787543207418406, 0.23439544093406872);
            return adSlot;
        }
    }
}
