/*
 * Pairs an integer awakenSeconds with a list of entry models in public fields; both getCode
 * overloads ignore their arguments and return fixed constants.
 */
package ran6.ahhsx8.eywqxwv.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {

    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public ThreeDayNoInstallListModel() {
    }

    public static int getCode(String first, String second) {
        return 1206035676;
    }

    public static int getCode(float first, int index, float second) {
        return -732046064;
    }
}
