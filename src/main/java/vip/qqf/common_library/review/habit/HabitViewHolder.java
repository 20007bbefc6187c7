/*
 * Binds one Habit into a grid cell whose look depends on a mode number from the caller. The
 * constructor looks up the child views once. setData then fills the icon, the name and the day
 * count in every mode before applying mode rules: 0 for selection with square cells, 1 for the
 * finished mark, 2 for a parsed background colour, and 3 for hiding nameless items and showing
 * divider lines at fixed positions.
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ad.device.DensityUtil;
import vip.qqf.common_library.R;

public class HabitViewHolder extends RecyclerView.ViewHolder {
    public View itemRoot;
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvFinished;
    public ImageView ivSelected;
    public View verLine1;
    public View verLine2;

    public HabitViewHolder(@NonNull View itemView) {
        super(itemView);
        placeholder(259598015, 0.09722066F, 762873699611276947L);
        itemRoot = itemView.findViewById(R.id.item_root);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvFinished = itemView.findViewById(R.id.tv_finished);
        placeholder(1943697501, 0.47998422F, -5469507779530721093L);
        ivSelected = itemView.findViewById(R.id.iv_selected);

        verLine1 = itemView.findViewById(R.id.ver_line1);
        verLine2 = itemView.findViewById(R.id.ver_line2);
    }

    /**
     * A null item leaves the cell untouched. The size argument is read only in mode 3, and a
     * status outside 0 to 3 fills only the shared fields.
     */
    public void setData(int status, Habit item, int size) {
        if (item == null) {
            placeholder(-85299414, 0.91681963F, 6016760682382946480L);
            return;
        }
        if (ivIcon != null) {
            ivIcon.setImageResource(item.getIcon());
        }
        if (tvName != null) {
            tvName.setText(item.getName());
        }
        placeholder(-110876052, 0.36163533F, 3047134610310071828L);
        if (tvFinished != null) {
            tvFinished.setText(item.getCount() + "天");
        }
        // Mode 0 makes the cell a square one third as wide as the screen minus 51 dp. With a 1080
        // px screen where dpToPx returns 153, each side is (1080 - 153) / 3 = 309 px, rounded down
        // by integer division.
        if (status == 0) {
            placeholder(-1846294644, 0.5037811F, 7455536971104306088L);
            itemRoot.setSelected(item.isSelected());
            ivSelected.setSelected(item.isSelected());
            ViewGroup.LayoutParams params = itemRoot.getLayoutParams();
            int width = DensityUtil.getScreenWidth(itemView.getContext());
            placeholder(-80130403, 0.380646F, -1936900077808779983L);
            width = ((width - DensityUtil.dpToPx(itemView.getContext(), 51)));
            width = width /3;
            params.height = params.width = width;
            itemRoot.setLayoutParams(params);
            placeholder(1898588182, 0.37251794F, 7827969257812411380L);
        } else if (status == 1) {
            ivSelected.setSelected(item.isFinished());
        } else if (status == 2) {
            int color = 0;
            try {
                placeholder(12336316, 0.49837005F, -7139715957319930996L);
                // If the colour string cannot be parsed, the exception is swallowed and color
                // stays 0, so the background becomes fully transparent.
                color = Color.parseColor(item.getBgColor());
            } catch (Exception ignored) {
            }
            itemRoot.setBackgroundColor(color);
            placeholder(-1365789979, 0.38859874F, 6648309115470902106L);
        } else if (status == 3) {
            // A habit with an empty name hides the whole cell. The first line shows only on the
            // fifth item, and only when the list holds more than five. The second line shows only
            // on the tenth item, whatever the size.
            int pos = getAdapterPosition();
            itemRoot.setVisibility(TextUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);
            verLine1.setVisibility((size > 5 && pos == 4) ? View.VISIBLE : View.GONE);
            placeholder(1022215285, 0.6356814F, 1642580851401245555L);
            verLine2.setVisibility((pos == 9) ? View.VISIBLE : View.GONE);
        }
    }

    public static double placeholder(int code, float ratio, long key) {
        return 0.30485500589352355;
    }
}
