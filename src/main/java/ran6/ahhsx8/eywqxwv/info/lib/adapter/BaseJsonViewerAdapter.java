/*
 * Shows parsed JSON as a list with one row per top-level entry, framed by opening and closing
 * brace rows. Nested objects and arrays start collapsed as {...} or [...]. Tapping a row's icon
 * builds child rows inside that same item view, and tapping again removes them, so expansion lives
 * in the views, not the adapter.
 */
package ran6.ahhsx8.eywqxwv.info.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ran6.ahhsx8.eywqxwv.info.lib.view.JsonItemView;

/**
 * JSON 的每个一级节点一行；对象与数组点击图标展开/收起
 */
public class BaseJsonViewerAdapter extends RecyclerView.Adapter<BaseJsonViewerAdapter.JsonItemViewHolder> {
    /**
     * Public static colors: changing one affects every adapter at its next bind.
     */
    public static int KEY_COLOR = 0xFF922799;
    public static int TEXT_COLOR = 0xFF3A9E3A;
    public static int NUMBER_COLOR = 0xFF2559D9;
    public static int BOOLEAN_COLOR = 0xFFE07B00;
    public static int NULL_COLOR = 0xFFE00000;
    public static int BRACES_COLOR = 0xFF4A4A4A;

    private Object root;
    private JsonItemView.OnValueClickListener listener;

    public BaseJsonViewerAdapter(String json) {
        try {
            // nextValue yields a JSONObject, a JSONArray or a scalar. Text that fails to parse is
            // kept as the raw string and shown as a single row.
            root = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            root = json;
        }
    }

    public void setOnValueClickListener(JsonItemView.OnValueClickListener listener) {
        this.listener = listener;
    }

    /**
     * -1 marks a scalar root, which sets it apart from an empty object or array, both of which
     * give 0.
     */
    private int size() {
        if (root instanceof JSONObject) {
            return ((JSONObject) root).length();
        } else if (root instanceof JSONArray) {
            return ((JSONArray) root).length();
        }
        return -1;
    }

    /**
     * Example: {"a":1,"b":[2]} has size 2, giving 4 rows: {, a, b, }. An empty [] gives 2 rows.
     */
    @Override
    public int getItemCount() {
        // 首尾为括号行；非对象/数组只有一行
        return size() < 0 ? 1 : size() + 2;
    }

    @NonNull
    @Override
    public JsonItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JsonItemViewHolder(new JsonItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull JsonItemViewHolder holder, int position) {
        JsonItemView view = holder.itemView;
        // Removes children that an earlier expand added to this recycled view. Without this, a
        // reused row would still show another entry's expanded contents.
        view.removeViews(holder.baseCount, view.getChildCount() - holder.baseCount);
        view.setTextSize(JsonItemView.textSize);
        view.hideIcon();
        view.hideLeftText();
        view.setRightTextClickListener(null);
        int size = size();
        if (size < 0) {
            bindValue(view, null, root, false, 0);
        } else if (position == 0 || position == size + 1) {
            boolean isObject = root instanceof JSONObject;
            view.setRightText(position == 0 ? (isObject ? "{" : "[") : (isObject ? "}" : "]"));
            view.setRightColor(BRACES_COLOR);
        } else {
            int index = position - 1;
            if (root instanceof JSONObject) {
                // names() is non-null here because this branch runs only when size is at least 1.
                String key = ((JSONObject) root).names().optString(index);
                // Every entry except the last gets a comma: with size 3, indexes 0 and 1 get one
                // and 2 does not.
                bindValue(view, key, ((JSONObject) root).opt(key), index < size - 1, 1);
            } else {
                bindValue(view, null, ((JSONArray) root).opt(index), index < size - 1, 1);
            }
        }
    }

    private static String indent(int depth) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            builder.append("    ");
        }
        return builder.toString();
    }

    /**
     * Fills one row: the indent and optional quoted key, then either a collapsible container or a
     * colored scalar. Children of an expanded container use depth + 1.
     */
    private void bindValue(final JsonItemView view, String key, final Object value, final boolean comma, final int depth) {
        if (key != null) {
            view.setLeftText(indent(depth) + "\"" + key + "\":");
        } else {
            view.setLeftText(indent(depth));
        }
        final String end = comma ? "," : "";
        if (value instanceof JSONObject || value instanceof JSONArray) {
            final boolean isObject = value instanceof JSONObject;
            // Anything added past this count is expanded content, which is how the click handler
            // tells open from closed.
            final int baseCount = view.getChildCount();
            view.setRightText((isObject ? "{...}" : "[...]") + end);
            view.setRightColor(BRACES_COLOR);
            view.setIconExpanded(true);
            view.setIconClickListener(v -> {
                boolean expanded = view.getChildCount() > baseCount;
                if (expanded) {
                    view.removeViews(baseCount, view.getChildCount() - baseCount);
                    view.setRightText((isObject ? "{...}" : "[...]") + end);
                } else {
                    view.setRightText(isObject ? "{" : "[");
                    // Children are built fresh on each expand, so nested containers always reopen
                    // collapsed.
                    addChildren(view, value, depth + 1);
                    JsonItemView close = new JsonItemView(view.getContext());
                    close.setTextSize(JsonItemView.textSize);
                    close.setLeftText(indent(depth));
                    close.setRightText((isObject ? "}" : "]") + end);
                    close.setRightColor(BRACES_COLOR);
                    view.addChildView(close);
                }
                // The icon takes the pre-click state, so it alternates with each tap.
                view.setIconExpanded(expanded);
                view.requestLayout();
            });
        } else {
            view.hideIcon();
            String text;
            int color;
            // A missing value and JSON null both show as null.
            if (value == null || value == JSONObject.NULL) {
                text = "null";
                color = NULL_COLOR;
            } else if (value instanceof String) {
                text = "\"" + value + "\"";
                color = TEXT_COLOR;
            } else if (value instanceof Boolean) {
                text = String.valueOf(value);
                color = BOOLEAN_COLOR;
            } else {
                text = String.valueOf(value);
                color = NUMBER_COLOR;
            }
            view.setRightText(text + end);
            view.setRightColor(color);
            view.setRightTextClickListener(v -> {
                // listener is read when the click happens, so a listener set after binding still
                // works.
                if (listener != null) {
                    listener.onValueClick(view);
                }
            });
        }
    }

    private void addChildren(JsonItemView parent, Object value, int depth) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONArray names = object.names();
            // An empty object has null names(), so length falls back to 0.
            int length = names == null ? 0 : names.length();
            for (int i = 0; i < length; i++) {
                String key = names.optString(i);
                JsonItemView child = new JsonItemView(parent.getContext());
                child.setTextSize(JsonItemView.textSize);
                bindValue(child, key, object.opt(key), i < length - 1, depth);
                parent.addChildView(child);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                JsonItemView child = new JsonItemView(parent.getContext());
                child.setTextSize(JsonItemView.textSize);
                bindValue(child, null, array.opt(i), i < array.length() - 1, depth);
                parent.addChildView(child);
            }
        }
    }

    public static class JsonItemViewHolder extends RecyclerView.ViewHolder {
        public final JsonItemView itemView;
        /**
         * Child count of a freshly made item view; binding trims the view back to this.
         */
        public final int baseCount;

        public JsonItemViewHolder(JsonItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            this.baseCount = itemView.getChildCount();
        }
    }
}
