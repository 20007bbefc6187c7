package ran6.ahhsx8.eywqxwv.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsdk.client.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import stub.backend.BackendServer;

/** A7: a screen's pop window (QfqAdLoaderUtil.showPopWindow) shows its feed ad and hands the button's result back. */
@RunWith(RobolectricTestRunner.class)
public class QfqAdLoaderUtilPopWindowTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    @After
    public void closeScreens() {
        JobRun.closeScreens();
    }

    @Test
    public void popWindowShowsItsFeedAdAndReportsTheButton() throws Exception {
        JobRun.initSdk();
        Activity host = JobRun.host();
        final String[] result = new String[1];
        QfqAdLoaderUtil.showPopWindow(host, "sign", 0, "{\"title\":\"签到成功\",\"adCode\":\"pop_feed\","
                + "\"topButtonInfo\":{\"text\":\"翻倍领取\",\"data\":\"double\"}}", msg -> result[0] = msg);
        QfqPopAdWindowActivity pop = JobRun.next(host, QfqPopAdWindowActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) pop.findViewById(R.id.qfq_pop_ad_container)).getChildCount() > 0);

        pop.findViewById(R.id.qfq_pop_top_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("double", result[0]);
    }
}
