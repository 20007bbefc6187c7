/*
 * Adds the web screen's own events to BridgeHost: page state JSON, readiness, the close or error
 * of a video ad, and a video request that comes with a dialog.
 */
package ad.bridge;

/**
 * The web screen behind the "QFQ" bridge.
 */
public interface WebHostCallback extends BridgeHost {

    // Page config JSON (toolbar, status bar, buttons).
    void updatePageState(String markJson);

    void onQfqReady();

    void onVideoAdClose(String adCode);

    void onVideoAdError();

    // type 1 or 2: the pre-roll dialog style; info: its JSON model.
    void pullVideoWithDialog(int type, String info);
}
