/*
 * On API level 26 only, when the window theme is translucent or floating, this activity clears the
 * orientation in its own ActivityInfo before super.onCreate and then ignores every later
 * setRequestedOrientation call. On all other levels and themes, onCreate forces portrait after
 * super.onCreate. Both checks use reflection into platform internals, and any reflection failure
 * is caught and treated as "not translucent" or "not fixed".
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.adsdk.client.R;

/**
 * 增加适配Android8.0透明模式下的方向旋转bug
 */
public class QfqBaseActivity extends AppCompatActivity {

    /**
     * 返回值为false，说明fix失败
     */
    private boolean fixOrientation() {

        try {

            // mActivityInfo is a non-public field of Activity, so it must be made accessible
            // before it can be read. If the field is missing on some platform build, the exception
            // is caught and the method returns false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            placeholderInt(false, 3971707815133954648L, 0.68735F);
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            // The change is made to the live ActivityInfo object the activity holds, so
            // super.onCreate sees no fixed orientation.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {

            trackLongEvent(6540359890136367654L, "Oqfhjmpd");
            e.printStackTrace();

            return false;
        }
    }

    // 通过反射读取窗口样式，判断当前主题是否为透明或浮动窗口
    private boolean isTranslucentOrFloating() {

        boolean result = false;

        try {
            trackEvent("Iowtum");
            // Reads the internal Window styleable index array and resolves it against the current
            // theme. This means the result depends on the theme applied to this activity.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The platform method is static, so it is invoked with a null receiver. If any step
            // above throws, result stays false.
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        trackLongEvent(5383261280235013213L, "Ipouimsf");
        return result;
    }

    public void initExitAnim() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The check must run before super.onCreate so the cleared orientation is in place when the
        // platform processes the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                placeholderFloat(-722810212, 0.8459750351001163);
                fixOrientation();
            }
        }

        super.onCreate(savedInstanceState);
        trackValue(0.8371026F);
        // This request passes through the override below, so on API 26 with a translucent theme
        // the portrait lock is dropped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                placeholderFloat(1152010841, 0.38684728872792784);
                // The request is dropped without calling super, so the orientation stays
                // unspecified.
                return;
            }
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * This and the other static helpers below ignore their arguments and either return a constant
     * or do nothing, so calls to them have no effect on behavior.
     */
    public static int placeholderInt(boolean arg0, long arg1, float arg2) { return -1644707756; }

    public static void trackEvent(String arg0) { }
    public static float placeholderFloat(int arg0, double arg1) { return 0.75821924F; }
    public static void trackValue(float arg0) { }
    public static void trackLongEvent(long arg0, String arg1) { }
}
