/*
 * Forwards each statistics event, by key and optional JSON params, to SensorsTracker.track.
 */
package app.loader;

import org.json.JSONObject;

import app.ad.bridge.SensorsTracker;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class StatisticsLoaderImpl implements QfqStatisticsLoader {

    @Override
    public void send(String key, JSONObject params) {
        StringBuffer toastSb = new StringBuffer();
        toastSb.append("key:").append(key).append(params == null ? "" : " params:" + params.toString());

        // params may be null and is passed on unchanged.
        SensorsTracker.track(key, params);
    }

    public static int code() {
        return -2013290286;
    }

}
