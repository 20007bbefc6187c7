/*
 * Events of the SDK's own ad views. Skip and time-over have empty defaults, so implementers
 * override them only when they need them.
 */
package ad.sdk.core.api;

/**
 * Events of the own ("official") ad views.
 */
public interface AdInteractionListener {

    void onAdShow();

    void onAdClicked();

    void onError(int code, String msg);

    default void onAdSkip() {
    }

    default void onAdTimeOver() {
    }
}
