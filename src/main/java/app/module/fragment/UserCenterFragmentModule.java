/*
 * Chooses the user center screen from the useNewUserCenter flag in the module config's ext map.
 * True yields QfqUserAccountFragment. False, a missing map or key, or a non-Boolean value yields
 * UserCenterFragment.
 */
package app.module.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran6.ahhsx8.eywqxwv.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.reward.QfqUserAccountFragment;

public class UserCenterFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        Map<String, Object> extras = config.getExt();
        try{
            if(extras != null){
                // A non-Boolean value throws ClassCastException here, and the catch turns that
                // into the default UserCenterFragment.
                Boolean flag = (Boolean) extras.get("useNewUserCenter");
                if(flag == null){
                    return createUserCenterFragment();
                }
                return flag? createUserAccountFragment() : createUserCenterFragment();
            }
            return createUserCenterFragment();
        }catch (Exception e){
            return createUserCenterFragment();
        }
    }

    public final Fragment createUserAccountFragment() {
        return new QfqUserAccountFragment();
    }

    public final Fragment createUserCenterFragment(){
        Bundle bundle = new Bundle();
        //信息流广告展示间隔
        bundle.putInt("feedAdGapTime",65);
        //弹窗广告展示间隔
        bundle.putInt("dialogAdGapTime",65);
        // Every call builds a new fragment with its own arguments bundle.
        return UserCenterFragment.newInstance(bundle);
    }
}
