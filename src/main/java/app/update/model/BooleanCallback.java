/*
 * A single-method callback that hands one boolean result to its implementer.
 */
package app.update.model;

public interface BooleanCallback {
    
    void onResult(boolean value);
}
