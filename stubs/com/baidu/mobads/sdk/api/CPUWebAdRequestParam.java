// Stand-in for the Baidu content ad SDK (com.baidu.mobads): request options of the content view.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    String customUserId;
    CpuLpFontSize fontSize;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.fontSize = size;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            param.customUserId = userId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
