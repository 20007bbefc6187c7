/*
 * Module whose createFragment returns a new ChargingMoneyFragment on each call, with no arguments
 * set.
 */
package app.charging.module;

import androidx.fragment.app.Fragment;

import vip.qqf.charging.money.ChargingMoneyFragment;
import vip.qqf.common.module.QfqFragmentModule;

public class MoneyModule extends QfqFragmentModule{
    @Override
    public Fragment createFragment() {
        return new ChargingMoneyFragment();
    }
}
