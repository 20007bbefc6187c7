// Stand-in for the Baidu content ad SDK (com.baidu.mobads): font size of the content page.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
