/*
 * Supplies the user-center fragment as a navigation module, passing it feed and dialog ad gap
 * times of 65 through its argument bundle.
 */
package app.module.loader;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ran6.ahhsx8.eywqxwv.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;

@SuppressWarnings("unused")
public class UserCenterModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

}
