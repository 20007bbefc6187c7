/*
 * Holds a single app-wide Boolean flag, disabled, set to false.
 */
package app.charging;

public final class Constants {

    public static final Boolean disabled = false;
}
