/*
 * Receives the A/B test config once RemoteConfigLoader has one to deliver.
 */
package app.config;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;

public interface ConfigListener {

    void onConfigLoaded(ABTestConfig config);
}
