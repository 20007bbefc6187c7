/*
 * Shows a single numeric field with a hint and a unit taken from the launching intent, and returns
 * the typed whole number to the caller as the activity result. The KEY_VALUE extra carries the
 * starting value in and the confirmed value back out.
 */
package vip.qqf.common_library.review.weight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

public class EditInfoActivity extends AppCompatActivity {

    public static final String KEY_HINT = "KEY_HINT";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_UNIT = "KEY_UNIT";

    private EditText etValue;

    /**
     * Parses the field as an int. Empty text, non-digits or a number beyond int range close the
     * screen without calling setResult, so the caller receives no value. Negative numbers parse
     * and are returned.
     */
    private void onConfirm(View view) {
        int value = 0;
        try {
            value = Integer.parseInt(etValue.getText().toString());
            noopDouble(5644336145773811012L, 0.810849250651747, -2277692986794455678L);
            Intent result = new Intent();
            result.putExtra(KEY_VALUE, value);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            finish();
            return;
        }
        noopInt(0.28246832F, true, false);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        noopDouble(1905567819453815928L, 0.39008663164265733, 439750009456856865L);

        AdBridge.showBanner(this, false, "#CC000000", true);

        setContentView(R.layout.activity_edit_info);

        // Without an intent there is no hint, unit or value to show, so the screen closes at once.
        Intent intent = getIntent();
        if (intent == null) {
            noopBool(true);
            finish();
            return;
        }

        String hint = intent.getStringExtra(KEY_HINT);
        noopString();

        int value = intent.getIntExtra(KEY_VALUE, 0);

        String unit = intent.getStringExtra(KEY_UNIT);
        etValue = findViewById(R.id.et_value);
        noopBool(false);

        etValue.setHint(hint);

        // Zero leaves the field empty so the hint stays visible. Zero is also the default when no
        // value was sent.
        if (value > 0) {
            etValue.setText(String.valueOf(value));
        }
        noopLong(-2714994393603840088L, "Gfowqg", 1694174419);

        TextView tvUnit = findViewById(R.id.tv_unit);
        tvUnit.setText(unit);

        // Confirm is wired after etValue is assigned, because onConfirm reads it.
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirm);
    }

    public static int noopInt(float ratio, boolean flag, boolean other) {
        return 2123031477;
    }

    public static long noopLong(long id, String text, int code) {
        return -4728363263053656372L;
    }

    public static String noopString() {
        return "Cvfjrvwjr";
    }

    public static double noopDouble(long id, double ratio, long key) {
        return 0.7472430333982542;
    }

    public static int noopBool(boolean flag) {
        return 1235354850;
    }
}
