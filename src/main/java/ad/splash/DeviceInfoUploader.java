/*
 * Sends a one-time device identity payload to the SaveSensorsProperties endpoint, and once the
 * server accepts it, replays the analytics events that callers queued in the meantime. The
 * uploading and uploaded flags gate upload so that at most one request is in flight and no request
 * is sent after a success. A failure clears uploading so that a later call can try again.
 * startRetryLoop waits for a non-empty distinct id before calling upload. enqueue and flushPending
 * share the static pending list.
 */
package ad.splash;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.bridge.SensorsTracker;
import app.ads.init.AdSdkManager;
import app.net.api.ApiClient;
import ad.device.DeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;

/**
 * @Description 
 *
 * 统一的设备标识上传入口
 * 上传成功后触发暂存的神策事件
 */
public class DeviceInfoUploader {

    public static AtomicBoolean uploading = new AtomicBoolean(false);
    public static AtomicBoolean uploaded = new AtomicBoolean(false);

    /**
     * 内部类：待触发的神策事件
     */
    public static class PendingEvent {
        public String name;
        public JSONObject properties;

        public PendingEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /**
     * 待触发的神策事件
     */
    public static List<PendingEvent> pending = new ArrayList<>();

    /**
     * 触发上传
     */
    public static synchronized void upload() {
        // 正在上传或已上传成功时直接返回
        if (uploading.get() || uploaded.get()) {
            return;
        }
        // The flag is set inside the synchronized method before the request is posted, so a second
        // caller that reaches the check above sees a request already in flight and returns.
        uploading.set(true);

        try {
            JSONObject body = new JSONObject();
            body.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            body.put("mac", DeviceInfo.getMacAddress2(AdSdkManager.getInstance().getContext()));
            body.put("androidId", DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext()));
            body.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            body.put("oaid", AdSdkManager.getInstance().getStoredOaid());

            // The callbacks run later, outside this synchronized block, and they are the only
            // place the flags change after the request is posted.
            ApiClient.getInstance().postJson(null, "SaveSensorsProperties", body, (JSONObject response) -> {
                        // 1. 接口成功触发回调
                        uploading.set(false);
                        // 2. 上传成功后更新为true
                        uploaded.set(true);
                        // Flushing only after a confirmed success means events queued before the
                        // upload reach the tracker afterwards.
                        scheduleFlush();
                    },
                    (QfqVolleyError error) -> {
                        // 3. 上传失败后，更新为false
                        uploading.set(false);
                    });
        } catch(JSONException e) {
            // If building the body fails, no request was posted, so the flag is cleared here to
            // let a later call retry.
            uploading.set(false);
        }
    }

    /**
     * 暂存待触发的神策事件
     *
     * @param eventName : 需要触发的事件名称
     * @param properties : 需要触发的事件属性
     */
    public static void enqueue(String eventName, JSONObject properties) {
        // This method isn't synchronized, unlike flushPending, which iterates the same list.
        pending.add(new PendingEvent(eventName, properties));
    }

    /**
     * 触发并清空暂存的神策事件
     */
    public static synchronized void flushPending() {
        if (null == pending || pending.size() == 0) {
            return;
        }
        try {
            for (PendingEvent event : pending) {
                SensorsTracker.track(event.name, event.properties);
            }
            // The list is cleared only after the loop finishes, so an exception from track leaves
            // every queued event in place and is swallowed.
            pending.clear();
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取是否已上传成功的标识
     */
    public static AtomicBoolean getUploadedFlag() {
        return uploaded;
    }

    public static void startRetryLoop() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // There are three attempts, each preceded by a 4000 ms sleep, so the loop gives up
                // after about 12 seconds. An interrupt is only printed, and the loop continues.
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (getUploadedFlag().get()) break;
                    String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
                    if (!DeviceInfo.isEmpty(distinctId)) {
                        // SensorsDataAPI的id非空情况下，触发上传
                        DeviceInfoUploader.upload();
                        // The loop stops after the first call whatever the request's outcome, so
                        // this loop does not repeat a failed upload.
                        break;
                    }
                }
            }
        });

        thread.start();
    }

    // 触发暂存的事件
    public static void scheduleFlush() {
        flushPending();
    }

    public static AtomicBoolean getUploading() {
        return uploading;
    }
}
