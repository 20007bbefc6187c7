/*
 * Fragment base that tracks whether it is shown, meaning resumed and not hidden, and calls
 * onFragmentVisible only when that state changes.
 */
package vip.qqf.common.base;

import androidx.fragment.app.Fragment;

/**
 * fragment基类：统一可见性回调
 */
public class QfqBaseFragment extends Fragment {
    public boolean isVisible;

    /**
     * 可见性变化时回调
     */
    public void onFragmentVisible(boolean visible) {
        // Overrides must call super, or isVisible stays stale and the same state is reported
        // again.
        isVisible = visible;
    }

    private void updateVisible(boolean visible) {
        if (isVisible != visible) {
            onFragmentVisible(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            updateVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden && isResumed());
    }
}
