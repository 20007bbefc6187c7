/*
 * Stores a height and a weight, opens the weight tab and checks the current weight, the BMI and
 * its status. It checks that the bar chart has one bar per day of the week and that the edit
 * button opens the editor in jin. The values must be stored before the tabs start, since the tab
 * reads them when built.
 */
package vip.qqf.common_library.review.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The weight tab of the verify list: the stored weight and the week's bars; the editor opens. */
@RunWith(RobolectricTestRunner.class)
public class WeightFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void storedWeightAndHeightGiveTheBmi() throws Exception {
        // kept from an earlier use of the app (the tab may be built before it is shown)
        MMKV.defaultMMKV().encode("BMI_HEIGHT", 170);
        // Weight is stored in jin, the unit the editor shows below.
        MMKV.defaultMMKV().encode("BMI_WEIGHT", 120);
        TabDriver tabs = TabDriver.start(false);
        Fragment weight = tabs.openFragment("WEIGHT");
        assertTrue(weight instanceof WeightFragment);
        assertTrue(((TextView) weight.requireView().findViewById(R.id.tv_cur_weight)).getText().toString().contains("120"));
        // 120 jin = 60 kg at 1.70 m
        assertTrue(((TextView) weight.requireView().findViewById(R.id.tv_bmi)).getText().toString().endsWith("20.8"));
        // 20.8 falls in the range the tab labels 正常.
        assertTrue(((TextView) weight.requireView().findViewById(R.id.tv_status)).getText().toString().endsWith("正常"));
        // Seven bars, one for each day of the week, whether or not each day has a value.
        assertEquals(7, ((RecyclerView) weight.requireView().findViewById(R.id.rv_histogram)).getAdapter().getItemCount());

        weight.requireView().findViewById(R.id.tv_edit_weight).performClick();
        EditInfoActivity edit = tabs.follow(EditInfoActivity.class);
        // The editor opens in jin, matching how the weight is stored.
        assertEquals("斤", ((TextView) edit.findViewById(R.id.tv_unit)).getText().toString());
    }
}
