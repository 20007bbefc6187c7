/*
 * Mutable holder for a level, title and subtitle; the constructor does not set active, so it
 * starts false.
 */
package app.state.holder;

public class StateHolder {
    public int level;
    public String title;
    public String subtitle;
    public boolean active;

    public StateHolder(int level, String title, String subtitle) {
        this.level = level;
        this.title = title;
        this.subtitle = subtitle;
    }
}
