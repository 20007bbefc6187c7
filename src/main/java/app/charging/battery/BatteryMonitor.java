/*
 * Tracks the battery level, charging state and a derived charging mode, and lets callers switch
 * Wi‑Fi, Bluetooth and brightness. register() hooks three broadcast receivers and a brightness
 * observer to a context. Their callbacks update the shared public fields, and any Wi‑Fi, Bluetooth
 * or brightness change runs updateChargingMode(), which notifies listeners only when the mode
 * value changes. A temporary boost flag, cleared by a delayed main-thread task, makes listeners
 * see charging as true. Battery health, used months and test score come from MMKV, not from the
 * battery broadcast.
 */
package app.charging.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import vip.qqf.charging.review.SystemSettingsGuideActivity;
import vip.qqf.common.utils.QfqSystemUtil;

public class BatteryMonitor {

    public interface BatteryListener {
        void onBatteryLevelChanged(int level);

        void onChargingStateChanged(boolean charging);

        void onChargingModeChanged(int mode);
    }

    /**
     * volatile so that the double-checked lock in getInstance() publishes a fully built object to
     * other threads.
     */
    public static volatile BatteryMonitor instance;
    /**
     * Percentage derived from the battery broadcast; it reads 0 until the first broadcast arrives.
     */
    public int batteryLevel;
    public boolean charging;
    /**
     * Set by startChargingBoost() and cleared by endChargingBoost(); while it is true, listeners
     * are told charging is true whatever the real plug state.
     */
    public boolean chargingBoost;
    public boolean wifiEnabled;
    public boolean bluetoothEnabled;
    /**
     * Raw SCREEN_BRIGHTNESS value, 125 when the setting is absent; updateChargingMode() compares
     * it against 30.
     */
    public int brightness;
    /**
     * Assigned in register(); stop(), isAutoBrightness() and setAutoBrightness() all dereference
     * it.
     */
    public ContentResolver contentResolver;
    /**
     * Plain ArrayList iterated directly, so a listener must not add or remove listeners from
     * inside a callback.
     */
    public List<BatteryListener> listeners = new ArrayList<>();
    public int chargingMode = 1; // 充电模式，由 updateChargingMode() 计算
    /**
     * Main-looper handler for the boost timeout; stop() cancels through the same instance.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90; integer division
            // truncates, so 199 of 200 gives 99.
            int batteryPct = level * 100 / scale;
            // Broadcasts that repeat the same percentage notify no one.
            if (batteryPct != batteryLevel) {
                batteryLevel = batteryPct;
                for (BatteryListener listener : listeners) {
                    listener.onBatteryLevelChanged(batteryLevel);
                }
            }

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // FULL counts as charging, so a full battery that is still plugged in reports true.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            if (isCharging != charging) {
                charging = isCharging;
                for (BatteryListener listener : listeners) {
                    // Reports the combined value, so an active boost keeps listeners on true even
                    // if the plug state flips to false.
                    listener.onChargingStateChanged(charging || chargingBoost);
                }
            }
        }
    };

    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // ENABLING, DISABLING and UNKNOWN all count as off.
            boolean isEnabled = wifiState == WifiManager.WIFI_STATE_ENABLED;
            if (isEnabled != wifiEnabled) {
                wifiEnabled = isEnabled;
                updateChargingMode();
            }
        }
    };

    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            // TURNING_ON, TURNING_OFF and a missing extra all count as off.
            boolean isEnabled = state == BluetoothAdapter.STATE_ON;
            if (isEnabled != bluetoothEnabled) {
                bluetoothEnabled = isEnabled;
                updateChargingMode();
            }
        }
    };

    public final ContentObserver brightnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Re-reads the setting rather than relying on the callback argument, and falls back to
            // 125 as register() does.
            int newBrightness = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 125);
            if (brightness != newBrightness) {
                brightness = newBrightness;
                updateChargingMode();
            }
        }
    };

    /**
     * Held in one field so that removeCallbacks() can match the instance that was posted.
     */
    public final Runnable restoreChargingRunnable = this::endChargingBoost;

    /**
     * The unlocked read skips synchronization once the instance exists, and the second check stops
     * two threads that both saw null from each constructing one.
     */
    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Call once before stop(). ACTION_BATTERY_CHANGED is a sticky broadcast, so registering
     * delivers the current battery state right away and fills batteryLevel and charging.
     */
    public void register(Context context) {
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, batteryFilter);

        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, wifiFilter);

        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, btFilter);

        contentResolver = context.getContentResolver();
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, brightnessObserver);
        // Seeds the cached brightness without calling updateChargingMode(), so chargingMode keeps
        // its starting value until a receiver or the observer triggers an update.
        brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was not registered,
     * so pass the same context that was given to register().
     */
    public void stop(Context context) {
        context.unregisterReceiver(batteryReceiver);
        context.unregisterReceiver(wifiReceiver);
        context.unregisterReceiver(bluetoothReceiver);
        contentResolver.unregisterContentObserver(brightnessObserver);
        // Cancels only the pending timeout; chargingBoost itself is left as it is.
        if (chargingBoost) {
            handler.removeCallbacks(restoreChargingRunnable);
        }
        listeners.clear();
    }

    public int getCurrentBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setBatteryTestScore(float score) {
        MMKV.defaultMMKV().encode("BATTERY_TEST_SCORE", score);
    }

    public float getBatteryTestScore() {
        // Returns 0.0 until setBatteryTestScore() has stored a value.
        return MMKV.defaultMMKV().decodeFloat("BATTERY_TEST_SCORE", 0.0F);
    }

    /**
     * Returns the stored value if there is one; otherwise it picks 87–92 (nextInt(6) gives 0–5)
     * and saves it, so every later call returns the same number.
     */
    public int getBatteryHealthLevel() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.contains("BATTERY_HEALTH_LEVEL")) {
            return mmkv.decodeInt("BATTERY_HEALTH_LEVEL");
        }
        int random = new Random().nextInt(6) + 87;
        mmkv.encode("BATTERY_HEALTH_LEVEL", random);
        return random;
    }

    public int getBatteryUsedMonths() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.contains("BATTERY_USED_MONTHS")) {
            return mmkv.decodeInt("BATTERY_USED_MONTHS");
        }
        // nextInt(13) + 24 yields 24–36, which is saved on the first call, as in
        // getBatteryHealthLevel().
        int random = new Random().nextInt(13) + 24;
        mmkv.encode("BATTERY_USED_MONTHS", random);
        return random;
    }

    public int getChargingMode() {
        return chargingMode;
    }

    /**
     * Replays the current level, mode and combined charging state at once, so a new listener
     * starts in sync without waiting for a change; duplicates are not checked, so a listener added
     * twice gets every callback twice.
     */
    public void addListener(BatteryListener listener) {
        listeners.add(listener);
        listener.onBatteryLevelChanged(batteryLevel);
        listener.onChargingModeChanged(chargingMode);
        listener.onChargingStateChanged(charging || chargingBoost);
    }

    public void removeListener(BatteryListener listener) {
        listeners.remove(listener);
    }


    // 1: WIFI或蓝牙开启；2: 自动亮度或亮度高于30；3: 其余情况
    public final void updateChargingMode() {
        int newMode;
        // The radios take priority. For example, Wi‑Fi on with brightness 10 still gives mode 1.
        // With both radios off, manual brightness mode and a brightness of 30 give mode 3, because
        // the test is strictly greater than 30.
        if (wifiEnabled || bluetoothEnabled) {
            newMode = 1;
        } else if (isAutoBrightness() || brightness > 30) {
            newMode = 2;
        } else {
            newMode = 3;
        }

        // Calls whose inputs leave the mode unchanged notify no one.
        if (newMode != chargingMode) {
            chargingMode = newMode;
            for (BatteryListener listener : listeners) {
                listener.onChargingModeChanged(newMode);
            }
        }
    }

    /**
     * Listeners hear true at once; after 300000 ms on the main looper, restoreChargingRunnable
     * clears the flag and reports the real state.
     */
    public void startChargingBoost() {
        chargingBoost = true;
        for (BatteryListener listener : listeners) {
            listener.onChargingStateChanged(true);
        }
        // 5分钟后恢复正常充电
        handler.postDelayed(restoreChargingRunnable, 5 * 60 * 1000);
    }

    /**
     * Reports only the real plug state, so listeners drop to false if the device was unplugged
     * during the boost.
     */
    public void endChargingBoost() {
        chargingBoost = false;
        for (BatteryListener listener : listeners) {
            listener.onChargingStateChanged(charging);
        }
    }

    public final void setWifi(Context context, boolean enable) {
        // Uses the application context to get the service; the resulting state change reaches
        // wifiReceiver, which updates wifiEnabled and the mode.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enable);
    }

    public final void toggleBluetooth(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Does nothing on a device without a Bluetooth adapter; the new state arrives later
        // through bluetoothReceiver.
        if (bluetoothAdapter != null) {
            if (enable) {
                bluetoothAdapter.enable();
            } else {
                bluetoothAdapter.disable();
            }
        }
    }

    public final boolean isAutoBrightness() {
        try {
            // Logs and returns false when the brightness-mode setting does not exist.
            return Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAutoBrightness(boolean auto) {
        Settings.System.putInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC :
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Notifies on the brightness URI, not the mode URI, and passes brightnessObserver as the
        // originator of the change.
        contentResolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                brightnessObserver);
    }

    public void enablePowerSaver(Context context) {
        // Without the write-settings grant nothing is changed, and the guide activity is shown
        // instead.
        if (!Settings.System.canWrite(context)) {
            SystemSettingsGuideActivity.show(context);
            return;
        }
        // On this branch the method only opens the Wi‑Fi panel and asks the user to disconnect,
        // and only if Wi‑Fi is on; the other branch switches Wi‑Fi off directly.
        if (QfqSystemUtil.isAtLeastQ()) {
            if (wifiEnabled) {
                context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                ToastUtils.showLong("请断开WIFI连接");
            }
        } else {
            setWifi(context, false);
        }

        // 关闭自动亮度
        if (isAutoBrightness()) {
            setAutoBrightness(false);
        }

        // 调低亮度
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 30);
        // Updates the cache directly so that updateChargingMode() below sees 30 without waiting
        // for the observer; with the radios off and manual mode, this yields mode 3.
        brightness = 30;

        toggleBluetooth(false);

        // 更新充电模式
        updateChargingMode();
    }

    /**
     * Same permission gate and Wi‑Fi branching as enablePowerSaver(), then Bluetooth on and
     * automatic brightness; it does not call updateChargingMode() and leaves the mode to the
     * receivers and observer.
     */
    public void disablePowerSaver(Context context) {
        if (!Settings.System.canWrite(context)) {
            SystemSettingsGuideActivity.show(context);
            return;
        }
        if (QfqSystemUtil.isAtLeastQ()) {
            if (!wifiEnabled) {
                context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                ToastUtils.showLong("请连接WIFI");
            }
        } else {
            setWifi(context, true);
        }
        toggleBluetooth(true);

        // 开启自动亮度
        if (!isAutoBrightness()) {
            setAutoBrightness(true);
        }
    }

    /**
     * Turns the radios off as enablePowerSaver() does, but switches brightness to automatic
     * instead of lowering it, so once both radios report off the mode becomes 2.
     */
    public void disableRadios(Context context) {
        if (!Settings.System.canWrite(context)) {
            SystemSettingsGuideActivity.show(context);
            return;
        }
        if (QfqSystemUtil.isAtLeastQ()) {
            if (wifiEnabled) {
                context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
                ToastUtils.showLong("请断开WIFI连接");
            }
        } else {
            setWifi(context, false);
        }
        toggleBluetooth(false);
        if (!isAutoBrightness()) {
            setAutoBrightness(true);
        }
        updateChargingMode();
    }
}
