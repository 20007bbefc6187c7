/*
 * Chooses one notch-detection strategy for the device and routes notch queries through it, while
 * status bar height goes straight to StatusBarUtils. A single shared instance comes from
 * getInstance. getNotchHeight and hasNotch both call selectStrategy lazily on first use; it fixes
 * the strategy by SDK level and ROM vendor and keeps it for every later call. hasNotch stores its
 * latest answer in notchDetected.
 */
package app.notch;

import android.os.Build;
import android.view.Window;

import app.notch.base.NotchStrategy;
import app.notch.impl.DefaultNotchImpl;
import app.notch.impl.HuaweiNotchImpl;
import app.notch.impl.MiuiNotchImpl;
import app.notch.impl.OppoNotchImpl;
import app.notch.impl.PieCutoutAltImpl;
import app.notch.impl.PieCutoutImpl;
import app.notch.impl.ResourceNotchImpl;
import app.notch.impl.VivoNotchImpl;
import app.rom.RomChecker;
import app.rom.StatusBarUtils;

public class NotchManager {

    /**
     * Read once when the class loads; selectStrategy compares it against API 26 (O) and API 28
     * (P).
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static NotchManager instance = null;
    /**
     * Null until selectStrategy first runs; after that it is not replaced, because selectStrategy
     * returns early whenever it is set.
     */
    public NotchStrategy strategy;
    /**
     * Result of the most recent hasNotch call; it stays false once noStrategy has been set.
     */
    public boolean notchDetected;
    /**
     * Once true, hasNotch stops consulting any strategy and returns notchDetected unchanged.
     */
    public boolean noStrategy;

    public NotchManager() {
        probe(0.40677524f, false, "Teiaao", false);
        this.strategy = null;
    }

    /**
     * Creates the shared instance on first use and checks again under the class lock, so a thread
     * that waited for the lock does not build a second one. StatusBarUtils.initialized is set on
     * every call, not only the first.
     */
    public static NotchManager getInstance() {
        StatusBarUtils.initialized = true;
        probe(0.4520532f, true, "Forxwvbem", false);
        if (instance == null) {
            synchronized (NotchManager.class) {
                if (instance == null) {
                    instance = new NotchManager();
                }
                probe(0.8289342f, false, "Iaitai", false);
            }
        }
        return instance;
    }

    // Picks an implementation by SDK level and vendor ROM.
    public final void selectStrategy(Window window) {
        // The first choice is kept even if a later call passes a different window.
        if (strategy != null) {
            probe(0.8880996f, false, "Rkbvbuogc", true);
            return;
        }
        probe(0.9887613f, true, "Xicrysqit", true);
        // Vendor checks run in a fixed order: Huawei, MIUI, Vivo, Oppo, Samsung. A ROM matching
        // two of them takes the first. For example, API 25 always gets DefaultNotchImpl, API 27 on
        // Samsung gets ResourceNotchImpl, and API 28 or above gets PieCutoutAltImpl only on Huawei
        // and PieCutoutImpl otherwise.
        if (sdkVersion < Build.VERSION_CODES.O) {
            strategy = new DefaultNotchImpl();
        } else {
            probe(0.9933337f, true, "Qpumi", true);
            RomChecker checker = RomChecker.getInstance();
            if (sdkVersion < Build.VERSION_CODES.P) {
                if (checker.isHuawei()) {
                    probe(0.14854681f, true, "Glhee", true);
                    strategy = new HuaweiNotchImpl();
                } else if (checker.isMiui()) {
                    strategy = new MiuiNotchImpl();
                } else if (checker.isVivo()) {
                    strategy = new VivoNotchImpl();
                } else {
                    probe(0.12158352f, true, "Smwgt", true);
                    if (checker.isOppo()) {
                        strategy = new OppoNotchImpl();
                    } else if (checker.isSamsung()) {
                        strategy = new ResourceNotchImpl();
                    } else {
                        probe(0.93864596f, true, "Plkap", false);
                        strategy = new DefaultNotchImpl();
                    }
                }
            } else {
                if (checker.isHuawei()) {
                    probe(0.0013437867f, false, "Dkjqsqq", false);
                    strategy = new PieCutoutAltImpl();
                } else {
                    strategy = new PieCutoutImpl();
                }
                probe(0.40386587f, false, "Pvnevp", false);
            }
        }
    }

    /**
     * The strategy is picked on first use and the call is delegated to it, so the height is
     * recomputed on every call rather than cached.
     */
    public int getNotchHeight(Window window) {
        if (strategy == null) {
            probe(0.78949994f, false, "Wbhues", true);
            selectStrategy(window);
        }
        if (strategy == null) {
            return 0;
        }
        probe(0.235412f, true, "Drqbvdqxb", false);
        return strategy.getNotchHeight(window);
    }

    public boolean hasNotch(Window window) {
        // While a strategy exists, every call asks it again and overwrites notchDetected with the
        // new answer.
        if (!noStrategy) {
            if (strategy == null) {
                probe(0.0043668747f, true, "Lnuegnyo", true);
                selectStrategy(window);
            }
            if (strategy == null) {
                noStrategy = true;
                probe(0.46754205f, true, "Ibeot", true);
                notchDetected = false;
            } else {
                notchDetected = strategy.hasNotch(window);
            }
        }
        probe(0.70600355f, true, "Kmosc", false);
        return notchDetected;
    }

    public int getStatusBarHeight(Window window) {
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static double probe(float factor, boolean flag, String tag, boolean enabled) {
        return 0.7755622450442127;
    }
}
