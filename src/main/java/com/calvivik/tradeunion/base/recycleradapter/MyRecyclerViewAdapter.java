/*
 * Generic list adapter that shows a single placeholder row when the data list is empty and
 * otherwise one row per item, bound through bindViewCallBack. getItemViewType picks between the
 * two row kinds, and onCreateViewHolder inflates the matching layout. Row clicks go to an optional
 * OnItemClickListener, with the item looked up by adapter position.
 */
package com.calvivik.tradeunion.base.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.tradeunion.R;

import java.util.List;

public abstract class MyRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPLOY_TYPE = -1;
    private static final int VIEW_TYPE = -2;
    protected ListItemRemovedCallBack mListItemRemovedCallBack;
    /**
     * Offset subtracted from the adapter position when a click looks up its item. With type 1, a
     * click at position 3 reports the item at index 2.
     */
    protected int type = 0;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected int mLayoutId;

    protected OnItemClickListener mOnItemClickListener;
    private int emptyLayout;


    public MyRecyclerViewAdapter(Context context, int layoutId, List<T> datas, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
        this.type = type;
    }


    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on list size, never on position. An empty list makes every row
        // the placeholder, and getItemCount keeps that to exactly one row.
        if (mDatas.size() <= 0) {
            return EMPLOY_TYPE;
        }
        return VIEW_TYPE;
    }

    /**
     * 如果有自定义空列表样式
     * @param layoutId 空列表的布局Id
     */
    public void setEmptyLayout(int layoutId) {
        emptyLayout = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        if (EMPLOY_TYPE == viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View view = null;
            // Zero means no custom layout was set. A custom empty layout must contain a
            // LinearLayout with id noDataTip, because MyEmptyHolder looks it up and
            // onBindViewHolder calls setVisibility on it.
            if (emptyLayout == 0) {
                view = layoutInflater.inflate(R.layout.layout_empty_data_list, parent, false);
            }else {
                view = layoutInflater.inflate(emptyLayout, parent, false);
            }

            return new MyEmptyHolder(view);
        } else if (VIEW_TYPE == viewType) {
            // The click listener is attached once per created holder rather than on every bind, so
            // it reads the current position only when the click happens.
            ViewHolder holder = ViewHolder.get(mContext, null, parent, mLayoutId, -1);
            setListener(parent, holder, viewType);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case EMPLOY_TYPE://无数据
                ((MyEmptyHolder) holder).em.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE:
                ViewHolder h = (ViewHolder) holder;
                h.updatePosition(position);
                bindViewCallBack(h, mDatas.get(position), position);
                break;
            default:
        }
    }

    public static class MyEmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout em;

        public MyEmptyHolder(View itemView) {
            super(itemView);
            em = (LinearLayout) itemView.findViewById(R.id.noDataTip);
        }
    }

    public abstract void bindViewCallBack(ViewHolder holder,
                                          T t, int pos);

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // A non-empty list returns its size. An empty one returns 1 so the placeholder row
        // appears, meaning zero items still give one row.
        return mDatas.size() > 0 ? mDatas.size() : 1;
    }


    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // NO_POSITION means the row was removed or is mid-update, so the click is
                    // dropped instead of being used to index the list.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position - type), position);
                }
            }
        });
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    public interface ListItemRemovedCallBack {
        void callback();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T data, int position);

        boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
    }
}
