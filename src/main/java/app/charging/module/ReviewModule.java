/*
 * Module whose createFragment returns a new ChargingReviewFragment on each call, with no arguments
 * set.
 */
package app.charging.module;

import androidx.fragment.app.Fragment;

import vip.qqf.charging.review.ChargingReviewFragment;
import vip.qqf.common.module.QfqFragmentModule;

public class ReviewModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new ChargingReviewFragment();
    }
}
