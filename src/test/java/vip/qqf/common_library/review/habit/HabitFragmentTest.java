/*
 * Adds a habit through the editor and checks the chosen list grows by one. It then taps the first
 * chosen habit and checks the tab leaves its empty state and shows a total containing 1天. The
 * helper lays out each RecyclerView before tapping, since holders exist only for laid-out
 * positions.
 */
package vip.qqf.common_library.review.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The habit tab of the verify list: add a habit in EditHabitActivity, mark one done today. */
@RunWith(RobolectricTestRunner.class)
public class HabitFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    /**
     * Robolectric does not lay out views by itself, so the list is measured and laid out first.
     * Measuring is 1080 wide exactly and at most 1920 tall. Without this,
     * findViewHolderForAdapterPosition returns null and the tap throws. Positions beyond the 1920
     * height can still have no holder.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addsAHabitAndMarksItDoneToday() throws Exception {
        TabDriver tabs = TabDriver.start(false);
        Fragment habit = tabs.openFragment("HABIT");
        assertTrue(habit instanceof HabitFragment);
        RecyclerView selected = habit.requireView().findViewById(R.id.rv_selected);
        // The count is taken first, so the new habit is checked as count + 1 after the editor
        // closes.
        int count = selected.getAdapter().getItemCount();
        // the last one is "添加习惯"
        tapItem(selected, count - 1);
        EditHabitActivity edit = tabs.follow(EditHabitActivity.class);
        RecyclerView all = edit.findViewById(R.id.rv_all);
        // the third of the ten is not selected at first
        tapItem(all, 2);
        edit.findViewById(R.id.iv_back).performClick();
        assertTrue(edit.isFinishing());
        // The main screen is brought back so the fragment's list refreshes from the editor's
        // change.
        tabs.backToMain();
        // The add button stays last, so one new habit raises the total count by exactly one.
        assertEquals(count + 1, selected.getAdapter().getItemCount());

        // Position 0 is now a real habit, not the add button, so tapping it marks it done today.
        tapItem(selected, 0);
        // One step lets the tab redraw its totals after the mark.
        tabs.app.run(1);
        assertEquals(View.GONE, habit.requireView().findViewById(R.id.ll_empty).getVisibility());
        assertTrue(((TextView) habit.requireView().findViewById(R.id.tv_total)).getText().toString().contains("1天"));
    }
}
