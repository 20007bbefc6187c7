package app.config;

import qfq.app.base.ab.ABTestConfig;

public interface ConfigListener {

    /**
     * Receives a non-null config; after a failed request this is an empty default.
     */
    void onConfigLoaded(ABTestConfig config);
}
