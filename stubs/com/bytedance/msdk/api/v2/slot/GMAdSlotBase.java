// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): request options of a slot, shared by every slot kind.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBase {
    public String userId;
    public int adCount = 1;

    @SuppressWarnings("unchecked")
    public static class Builder<S extends GMAdSlotBase, B extends Builder<S, B>> {
        private final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        /**
         * Only setUserID and setAdCount store anything; every other setter drops its argument,
         * where the real builder carries it into the request.
         */
        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return (B) this;
        }

        public B setUserID(String userId) {
            slot.userId = userId;
            return (B) this;
        }

        public B setDownloadType(int type) {
            return (B) this;
        }

        public B setOrientation(int orientation) {
            return (B) this;
        }

        public B setImageAdSize(int width, int height) {
            return (B) this;
        }

        public B setVolume(float volume) {
            return (B) this;
        }

        public B setBannerSize(int size) {
            return (B) this;
        }

        public B setRefreshTime(int seconds) {
            return (B) this;
        }

        public B setAllowShowCloseBtn(boolean allow) {
            return (B) this;
        }

        public B setAdStyleType(int type) {
            return (B) this;
        }

        public B setAdCount(int count) {
            slot.adCount = count;
            return (B) this;
        }

        public B setMuted(boolean muted) {
            return (B) this;
        }

        public B setTimeOut(int timeOut) {
            return (B) this;
        }

        public B setSplashButtonType(int type) {
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
