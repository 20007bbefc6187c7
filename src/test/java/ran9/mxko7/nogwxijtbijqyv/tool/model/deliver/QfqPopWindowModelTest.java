/*
 * Shows how QfqPopWindowModel.jsonToObject acts when it is called twice on the same object.
 * Top-level keys that are missing from the second JSON keep their earlier values. A nested object,
 * such as closeButton, is rebuilt from the new JSON alone, so the fields it leaves out fall back
 * to their defaults. A value of the wrong type for a nested button ends as null.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqPopWindowModelTest {

    @Test
    public void secondJsonMergesKeysAndReplacesNestedButtonsWhole() throws Exception {
        QfqPopWindowModel model = new QfqPopWindowModel();
        model.jsonToObject(new JSONObject("{\"title\":\"t\",\"adCode\":\"pop_feed\",\"rewardCount\":30,"
                + "\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"close\"},\"bounceAdInfo\":{\"delay\":2}}"));
        // rewardCount is given as the number 30 but stored as the string "30".
        assertEquals("30", model.rewardCount);
        assertEquals(2, model.bounceAdInfo.delay);

        model.jsonToObject(new JSONObject("{\"desc\":\"d\",\"closeButton\":{\"time\":5},\"topButtonInfo\":\"x\"}"));
        // title and adCode are absent from the second JSON, so the values from the first JSON
        // stay.
        assertEquals("t", model.title);
        assertEquals("pop_feed", model.adCode);
        assertEquals("d", model.desc);
        assertEquals(5, model.closeButton.time);
        // closeButton is rebuilt from {time:5} alone, so the earlier data "close" and visible 1
        // fall back to null and 0.
        assertNull(model.closeButton.data);
        assertEquals(0, model.closeButton.visible);
        // topButtonInfo is given as a string, not an object, so no button is built and the field
        // stays null.
        assertNull(model.topButtonInfo);
    }
}
