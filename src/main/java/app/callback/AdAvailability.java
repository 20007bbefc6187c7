/*
 * Lets callers ask whether an ad may be shown at a given position.
 */
package app.callback;

public interface AdAvailability {
    boolean canShow(String adPosition);
}
