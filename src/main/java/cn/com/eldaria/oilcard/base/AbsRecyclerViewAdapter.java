/*
 * Adapter base whose view types encode the row kind: header i is TYPE_HEADER + i, the empty row is
 * TYPE_EMPTY, and a data row uses getItemType as an index into the constructor's layout ids.
 * Subclasses fill rows in onBindHolder through the holder's cached view lookups and chainable bind
 * helpers. One OnItemClickListener receives clicks from rows and from any views the holder wires
 * to it. On a GridLayoutManager only rows of type 0 take a single column.
 */
package cn.com.eldaria.oilcard.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: header views, then the data rows (layout = layoutIds[getItemType(item)]), or the empty
 * view when there is no data. Positions handed to subclasses and listeners are data indexes.
 */
public abstract class AbsRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsRecyclerViewAdapter.RecyclerViewHolder> {
    /**
     * Data view types must stay below this value, or onCreateViewHolder treats them as headers.
     */
    private static final int TYPE_HEADER = 100000;
    /**
     * Anything at or above this is the empty view; it is checked before the header range.
     */
    private static final int TYPE_EMPTY = 200000;
    private static final String IMAGE_HOST = "http://shop.example";

    protected Context context;
    /**
     * May be null, which dataCount treats as empty. The list is held, not copied, so later edits
     * show only after a notify call.
     */
    protected List<T> data;
    /**
     * Indexed by view type; a type past the end falls back to the first layout, so at least one id
     * is needed.
     */
    private final int[] layoutIds;
    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    private boolean fullScreen;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public AbsRecyclerViewAdapter(Context context, int... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
    }

    public abstract void onBindHolder(RecyclerViewHolder holder, T data, int position);

    /**
     * The default 0 gives every row the first layout, and type 0 is also the only type that takes
     * one grid column.
     */
    public int getItemType(T data) {
        return 0;
    }

    /**
     * Returns 1 only when an empty view is set and there is no data; with no empty view, an empty
     * list shows just the headers.
     */
    public int getEmptyCount() {
        return emptyView != null && (data == null || data.isEmpty()) ? 1 : 0;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Inflated with no parent; it gets RecyclerView layout params when it becomes a row.
     */
    public void setEmptyView(int layoutRes) {
        emptyView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Needs setEmptyView first, since the id is looked up inside the empty view.
     */
    public void setEmptyTips(int textViewId, String text) {
        ((TextView) emptyView.findViewById(textViewId)).setText(text);
    }

    /** With true the empty view fills the whole list instead of wrapping its height. */
    public void setFullScreen(boolean fullScreen) {
        // Read only when the empty row's holder is created, so set this before that happens.
        this.fullScreen = fullScreen;
    }

    /**
     * The same View object becomes the row, and each header added shifts every data row's adapter
     * position by one.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes a data index and adds the header count; for example, index 2 with one header refreshes
     * position 3.
     */
    public void notifyItemChange(int position) {
        notifyItemChanged(position + headers.size());
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers and 5 items give 7 rows, while 2 headers, no items and an empty
        // view give 3.
        return headers.size() + (dataCount() > 0 ? dataCount() : getEmptyCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (dataCount() == 0) {
            return TYPE_EMPTY;
        }
        // Subtracting the header count turns the adapter position into a data index.
        return getItemType(data.get(position - headers.size()));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Checked from the highest range down, because TYPE_EMPTY also satisfies >= TYPE_HEADER.
        if (viewType >= TYPE_EMPTY) {
            view = detach(emptyView);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType >= TYPE_HEADER) {
            view = detach(headers.get(viewType - TYPE_HEADER));
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Inflated against parent for its layout params but not attached; a type out of range
            // uses layoutIds[0].
            view = LayoutInflater.from(context).inflate(layoutIds[viewType < layoutIds.length ? viewType : 0], parent, false);
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(view, this);
        // Only data rows get the whole-row click; headers and the empty view report no clicks.
        if (viewType < TYPE_HEADER) {
            view.setOnClickListener(holder.itemClick);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set on the RecyclerView when the adapter attaches, or
        // this check misses it.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 3, a header, the empty view or a data row
                    // of type 1 takes all 3 columns.
                    return getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    /**
     * A View can have only one parent, so it is removed from any previous one before it is reused
     * as a row.
     */
    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Headers and the empty view carry fixed content, so only data rows are bound.
        if (getItemViewType(position) < TYPE_HEADER) {
            int index = position - headers.size();
            onBindHolder(holder, data.get(index), index);
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches findViewById results per id for the holder's lifetime; an id that isn't found is
         * looked up again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private final AbsRecyclerViewAdapter<?> adapter;
        /**
         * Shared by the row and by any view passed to setOnClickListener; v tells the listener
         * which one was tapped.
         */
        private final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.onItemClick(v, getAdapterPosition() - adapter.getHeaderCount());
                }
            }
        };

        public RecyclerViewHolder(View itemView, AbsRecyclerViewAdapter<?> adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public RecyclerViewHolder bindTextView(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public RecyclerViewHolder bindTextView(int viewId, String text, int colorRes) {
            TextView view = getView(viewId);
            view.setText(text);
            view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
            return this;
        }

        public RecyclerViewHolder bindTextViewDrawableLeft(int viewId, String text, int drawableRes) {
            TextView view = getView(viewId);
            view.setText(text);
            // Replaces all four compound drawables, leaving only the left one; 0 clears it.
            view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            return this;
        }

        public RecyclerViewHolder bindImageView(int viewId, int drawableRes) {
            ImageView view = getView(viewId);
            view.setImageResource(drawableRes);
            return this;
        }

        public RecyclerViewHolder bindSimpleDraweeView(int viewId, String url) {
            SimpleDraweeView view = getView(viewId);
            view.setImageURI(url);
            return this;
        }

        /** For server paths like "/Upload/x.jpg": the image host goes in front. */
        public RecyclerViewHolder bindSimpleDraweeViewBase(int viewId, String path) {
            // The path is appended exactly as given, so it must begin with a slash.
            return bindSimpleDraweeView(viewId, IMAGE_HOST + path);
        }

        public RecyclerViewHolder setViewVisible(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
            return this;
        }

        public RecyclerViewHolder setViewSelected(int viewId, boolean selected) {
            getView(viewId).setSelected(selected);
            return this;
        }

        /** Clicks on the view go to the adapter's OnItemClickListener with the view itself. */
        public RecyclerViewHolder setOnClickListener(int viewId) {
            getView(viewId).setOnClickListener(itemClick);
            return this;
        }

        /**
         * The tag is set before the listener so the listener can read it from v.
         */
        public RecyclerViewHolder setOnClickListenerAndTag(int viewId, Object tag) {
            getView(viewId).setTag(tag);
            return setOnClickListener(viewId);
        }

        public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }

        public RecyclerViewHolder setClickListenerAndTag(int viewId, View.OnClickListener listener, Object tag) {
            View view = getView(viewId);
            view.setTag(tag);
            view.setOnClickListener(listener);
            return this;
        }

        /**
         * The key must be a resource id, as View.setTag(int, Object) requires.
         */
        public RecyclerViewHolder setItemTag(int key, Object value) {
            itemView.setTag(key, value);
            return this;
        }
    }
}
