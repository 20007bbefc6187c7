/*
 * Builds the intent for QfqVideoDialog2Activity by hand, holding a QfqPullVideoDialog2Model parsed
 * from JSON under its extra key. It checks that the two texts are shown, that the back key does
 * not close the dialog, and that the dialog closes by itself once adConfig.time has passed on the
 * main looper.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialog2Model;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqVideoDialog2ActivityTest {

    @Test
    public void dialogShowsItsTextsIgnoresBackAndClosesByItself() throws Exception {
        QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
        // adConfig.time 2 sets the dialog's own close delay in seconds; adCode and adType are
        // carried in the model, but this case never checks them.
        model.jsonToObject(new JSONObject("{\"text1\":\"看视频领金币\",\"text2\":\"马上开始\",\"adConfig\":{\"time\":2,\"adCode\":\"video\",\"adType\":4}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QfqVideoDialog2Activity.class);
        // The activity reads its model from this extra key; without the extra it would have no
        // texts to show.
        intent.putExtra("ext_pull_video_dialog_2_model", model);

        // Only create runs, which is enough to fill the texts and to start the close timer.
        QfqVideoDialog2Activity dialog = Robolectric.buildActivity(QfqVideoDialog2Activity.class, intent).create().get();
        assertEquals("看视频领金币", ((TextView) dialog.findViewById(R.id.qfq_pull_dialog2_text1_tv)).getText().toString());
        assertEquals("马上开始", ((TextView) dialog.findViewById(R.id.qfq_pull_dialog2_text2_tv)).getText().toString());

        // Back is ignored while the dialog is showing, so the user cannot leave it early.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        // Idling for the two seconds of adConfig.time lets the timed close run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
    }
}
