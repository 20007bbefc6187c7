/*
 * Both defaults do nothing, so each view overrides only the method it supports.
 */
package app.widget;

/**
 * A web view that loads a URL on its UI thread. The system view implements openUrl, the X5 view
 * loadUrlOnUi.
 */
public interface WebViewHost {

    default void openUrl(String url) {
    }

    default void loadUrlOnUi(String url) {
    }
}
