/*
 * Callback receiving the result code and data Intent of a started activity.
 */
package sdk.ad.core.base.activity.result;

import android.content.Intent;

/**
 * Result of an activity started for a result.
 */
public interface ResultCallback {

    void onResult(int resultCode, Intent data);
}
