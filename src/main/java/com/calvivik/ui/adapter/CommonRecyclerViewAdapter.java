/*
 * Adapts a list of items to a RecyclerView and shows one placeholder row in place of the list when
 * it is empty. getItemViewType sorts each position into empty, ordinary or last row.
 * onCreateViewHolder inflates either the placeholder layout or the shared item layout through
 * CommonViewHolder.get, and onBindViewHolder passes each data row to the subclass's
 * bindViewCallBack. The constructor keeps the caller's list reference, so the counts, view types
 * and click lookups all read that same list.
 */
package com.calvivik.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.ui.R;
import com.calvivik.ui.utils.KLog;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewAdapter.CommonViewHolder> {


    private static final int EMPTY_TYPE=1;//空列表时显示的样式
    /**
     * Ordinary and last rows inflate the same layoutId and are bound the same way; only the view
     * type number differs.
     */
    private static final int NORMAL_ITEM_VIEW_TYPE = 2;
    private static final int END_ITEM_VIEW_TYPE = 3;//最后一个item

    private List<T> dataList;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Stays 0 when the three-argument constructor is used, which makes onCreateViewHolder fall
     * back to R.layout.empty_list.
     */
    private int emptyLayoutId;

    private OnItemClickListener<T> itemClickListener;

    public CommonRecyclerViewAdapter(Context context, int layoutId, List<T> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.layoutId = layoutId;
    }


    public CommonRecyclerViewAdapter(Context context,  int emptyLayoutId, int layoutId,  List<T> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.emptyLayoutId = emptyLayoutId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports 1 for an empty list, so position 0 lands here; a list of 3 gives
        // types 2, 2, 3.
        if(dataList.size()==0){
            return EMPTY_TYPE;
        }
        if (position == dataList.size() - 1) {
            return END_ITEM_VIEW_TYPE;
        }
        return NORMAL_ITEM_VIEW_TYPE;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder holder uses the one-argument constructor, so only item holders have
        // convertView and the view cache set.
        CommonViewHolder viewHolder=null;
        View view=null;
        if(viewType==EMPTY_TYPE){//空

            //有没有这个id
            if(emptyLayoutId==0){
                view = inflater.inflate(R.layout.empty_list, parent, false);
            }else {
                view = inflater.inflate(emptyLayoutId, parent, false);
            }
            viewHolder=new CommonViewHolder(view);


        }else if (viewType == NORMAL_ITEM_VIEW_TYPE) { //普通item

            // Passing a null convertView makes get inflate a fresh item view every time.
            viewHolder=CommonViewHolder.get(context, null, parent, layoutId, -1);

            // Clicks are wired only when a holder is created, so setItemClickListener must be
            // called before rows are built; holders created earlier keep no click handler.
            if (itemClickListener != null) {
                setListener(parent, viewHolder, viewType);
            }

            KLog.e("onCreateViewHolder");
        } else if (viewType == END_ITEM_VIEW_TYPE) { //最后一个item
            viewHolder=CommonViewHolder.get(context, null, parent, layoutId, -1);

            if (itemClickListener != null) {

                setListener(parent, viewHolder, viewType);

            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {

        //获取view的类型
        int type = getItemViewType(position);

        if (type == NORMAL_ITEM_VIEW_TYPE || type == END_ITEM_VIEW_TYPE) {

            // Stores the bound position on the holder; the click handler reads the adapter
            // position instead.
            holder.setItemPosition(position);

            bindViewCallBack(holder, dataList.get(position), position);

        }

    }

    @Override
    public int getItemCount() {
        // Keeps at least one row so the empty placeholder can be shown: 0 items gives 1, 5 items
        // gives 5.
        int count=dataList.size()>0?dataList.size():1;
        return count;
    }

    /**
     * Item事件
     */
    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    protected void setListener(final ViewGroup parent,  final CommonViewHolder viewHolder, int viewType) {
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) {
                    // Reads the position at click time rather than at creation, so a recycled
                    // holder reports the row it currently shows.
                    int position = getPosition(viewHolder);
                    // NO_POSITION means the holder is no longer tied to a data row, so the click
                    // is dropped rather than indexing the list with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(parent, v, dataList.get(position), position);
                }
            }
        });
    }



    /**
     * Kept protected so subclasses can change how a holder maps to a list index.
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }



    /**
     * Holder that caches child views by id so each findViewById runs once per holder.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {

        private Context context;

        private SparseArray<View> views;

        private View convertView;

        private int itemPosition;

        public CommonViewHolder(View itemView) {

            super(itemView);
        }

        public CommonViewHolder(Context context, View itemView, int itemPosition) {
            super(itemView);
            this.context = context;
            convertView = itemView;
            this.itemPosition = itemPosition;
            views = new SparseArray<>();

            convertView.setTag(this);
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                // On the first lookup of an id the tree is searched; a null result is cached too,
                // but the next call searches again because of the null check.
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * A non-null convertView reuses the holder stored in its tag by the three-argument
         * constructor and only updates itemPosition; the adapter always passes null.
         */
        public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int itemPosition) {
            if (convertView == null) {
                View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                CommonViewHolder viewHolder = new CommonViewHolder(context, itemView, itemPosition);
                return viewHolder;
            } else {
                CommonViewHolder viewHolder = (CommonViewHolder) convertView.getTag();
                viewHolder.itemPosition = itemPosition;
                return viewHolder;
            }
        }

    }


    //设置绑定view的回调
    public abstract void bindViewCallBack(CommonViewHolder holder, T t, int position);

    public interface BindViewCallBack<T> {
        void bindViewCallBack(CommonViewHolder holder, T t, int position);
    }


    //item事件
    public interface OnItemClickListener<Q> {
        void onItemClick(ViewGroup parent, View view, Q item, int position);
    }
}
