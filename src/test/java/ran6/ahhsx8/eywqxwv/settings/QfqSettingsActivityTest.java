package ran6.ahhsx8.eywqxwv.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.bridge.AdBridge;
import app.shell.main.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** O1: the settings screen's switch turns the manual ads off and on. */
@RunWith(RobolectricTestRunner.class)
public class QfqSettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    @Test
    public void switchTurnsManualAdsOffAndOn() throws Exception {
        JobRun.initSdk();
        // an ad config whose master control offers the manual-ad switch, off for 30 min at a time
        JsonObject saved = JobRun.changeAdConfig(config -> {
            config.addProperty("exAdTurn", 1);
            config.getAsJsonObject("template").getAsJsonObject("masterControl").addProperty("freezeExAdMin", 30);
        });
        try {
            manualAdSwitch();
        } finally {
            JobRun.restoreAdConfig(saved);
        }
    }

    private void manualAdSwitch() {
        // as the user center's "settings" row opens it
        QfqSettingsActivity settings = Robolectric.buildActivity(QfqSettingsActivity.class,
                new Intent(JobRun.host(), QfqSettingsActivity.class)).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().startsWith("v"));
        CheckBox manualAd = settings.findViewById(R.id.cb_switch);
        assertTrue(manualAd.isChecked());

        manualAd.performClick();
        assertFalse(AdBridge.getDeviceId());
        manualAd.performClick();
        assertTrue(AdBridge.getDeviceId());
    }
}
