/*
 * Module that supplies a new WeightFragment every time it is asked for its fragment.
 */
package app.module.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.review.weight.WeightFragment;

public class WeightFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new WeightFragment();
    }
}
