/*
 * Checks, under Robolectric, that the permission screen lists what the main screen found granted
 * and that tapping a row opens the app's page in the system settings. Two permissions are granted
 * on the shadow application first. MainActivity is then brought up to resumed, and only after that
 * is QfqPermissionActivity started from it, so the permission screen reads a list that already
 * exists.
 */
package ran6.ahhsx8.eywqxwv.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shell.main.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import vip.qqf.charging.MainActivity;

/** The permission list shows what the main screen found granted; a row opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
public class QfqPermissionActivityTest {

    @Test
    public void listShowsGrantedPermissionsAndARowOpensAppDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // the main screen's resume builds the list
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        QfqPermissionActivity page = Robolectric.buildActivity(QfqPermissionActivity.class,
                new Intent(main, QfqPermissionActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080×1920; that makes the RecyclerView bind rows, and getChildAt(0) then has a row to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // from Android 10 on the phone state is not listed
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("管理文件存储授权", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The click is expected to start the application-details screen for this package.
        // Robolectric captures it as the next started intent instead of launching it.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + page.getPackageName(), details.getData().toString());
    }
}
