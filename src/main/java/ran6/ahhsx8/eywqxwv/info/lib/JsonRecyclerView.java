/*
 * RecyclerView preset with a vertical list that shows a JSON string through BaseJsonViewerAdapter.
 * Each bindJson builds a fresh adapter. The value-click listener is kept here so that it applies
 * to adapters made later, whether it is set before or after binding.
 */
package ran6.ahhsx8.eywqxwv.info.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ran6.ahhsx8.eywqxwv.info.lib.adapter.BaseJsonViewerAdapter;
import ran6.ahhsx8.eywqxwv.info.lib.view.JsonItemView;

/**
 * JSON树形展示
 */
public class JsonRecyclerView extends RecyclerView {
    private BaseJsonViewerAdapter adapter;
    private JsonItemView.OnValueClickListener listener;

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }

    public void bindJson(String json) {
        adapter = new BaseJsonViewerAdapter(json);
        adapter.setOnValueClickListener(listener);
        setAdapter(adapter);
    }

    public void setTextSize(float sp) {
        // Clamps to 12..30 and truncates: 8 gives 12, 14.7 gives 14, 40 gives 30. The size is
        // static, so it changes every JSON view, and rows rebind to pick it up.
        JsonItemView.textSize = (int) (sp < 12 ? 12 : sp > 30 ? 30 : sp);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnValueClickListener(JsonItemView.OnValueClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setOnValueClickListener(listener);
        }
    }
}
