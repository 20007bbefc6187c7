/*
 * Checks RiskGate's two static flags: openRiskPageIfPassed returns whether the device was judged
 * risky and starts QfqRiskActivity only the first time in the process. setUp clears both flags
 * because they are static and would otherwise carry over from earlier tests.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import ran9.mxko7.nogwxijtbijqyv.tool.risk.QfqRiskActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RiskGateTest {

    @Before
    public void setUp() {
        RiskGate.setRiskPassed(false);
        RiskGate.setRiskOpened(false);
    }

    @Test
    public void riskPageOpensOncePerProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow records started activities; getNextStartedActivity removes one per call, so
        // null means nothing new was started.
        ShadowApplication shadow = Shadows.shadowOf(app);

        // Not judged risky: no page.
        assertFalse(RiskGate.openRiskPageIfPassed(app));
        assertNull(shadow.getNextStartedActivity());

        RiskGate.setRiskPassed(true);
        assertTrue(RiskGate.openRiskPageIfPassed(app));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(QfqRiskActivity.class.getName(), started.getComponent().getClassName());

        // Still risky, but the page was already shown in this process.
        assertTrue(RiskGate.openRiskPageIfPassed(app));
        // The opened flag set by the previous call blocks a second launch, even though the method
        // still returns true.
        assertNull(shadow.getNextStartedActivity());
    }
}
