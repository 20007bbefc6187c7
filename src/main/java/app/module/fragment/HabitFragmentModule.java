/*
 * Module that supplies a new HabitFragment every time it is asked for its fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.habit.HabitFragment;

public class HabitFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new HabitFragment();
    }
}
