/*
 * Serializable habit record with a name, a count, and selected and finished flags. Its icon and
 * bgColor are transient, so Java serialization skips them. A deserialized Habit therefore has icon
 * 0 and bgColor null until they are set again.
 */
package vip.qqf.common_library.review.habit;

import java.io.Serializable;

public class Habit  implements Serializable {

    private String name;
    //使用标记
    private boolean selected;
    public transient int icon;
    private int count;
    //显示完成
    private boolean finished;
    public transient String bgColor;
    /**
     * Leaves every field at its default: null name, zero count and both flags false.
     */
    public Habit() {
    }
    public Habit(String name, int icon, String bgColor) {
        this.name = name;
        this.icon = icon;
        this.bgColor = bgColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getCount() {
        return count;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
