// Stand-in for the TopOn ad SDK (com.anythink): Pangle adapter settings.
package com.anythink.network.toutiao;

public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private boolean openDirectDownload;

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stored here; nothing reads it.
     */
    public void setIsOpenDirectDownload(boolean open) {
        openDirectDownload = open;
    }
}
