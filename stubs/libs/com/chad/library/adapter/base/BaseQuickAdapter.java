// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: written from this app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 行顺序: [头部][数据...][尾部][加载更多]; 数据为空且设了空布局时只显示空布局
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int DATA_VIEW = 0;
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;
    private static final int LOAD_IDLE = 0, LOAD_PENDING = 1, LOAD_END = 2, LOAD_FAIL = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadState = LOAD_IDLE;
    private RecyclerView mRecyclerView;
    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadState = LOAD_IDLE;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int old = mData.size();
        mData.addAll(newData);
        if (old == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderCount() + old, newData.size());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderCount() + position);
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    // 这里没有分组的行, 所以总是 -1
    public int getParentPosition(T item) {
        // Unlike the library, which walks back through the data to the position of the enclosing
        // expandable item, this stub never looks at the item.
        return -1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        mLoadState = LOAD_IDLE;
        notifyItemChanged(getItemCount() - 1);
    }

    public void loadMoreEnd() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        mLoadState = LOAD_END;
        notifyItemChanged(getItemCount() - 1);
    }

    // 失败行显示 "加载失败，请点我重试", 点它再加载
    public void loadMoreFail() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        mLoadState = LOAD_FAIL;
        notifyItemChanged(getItemCount() - 1);
    }

    // 这里只用到 2 (缩放进入)
    public void openLoadAnimation(int animationType) {
        // The animation type is ignored, so every type gets the scale-in done in
        // onViewAttachedToWindow, unlike the library, which picks alpha, scale or slide animations
        // by type.
        mOpenAnimation = true;
    }

    /** 数据行的下标 (不含头部), 不是数据行时为 -1; 给点击监听用 */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (holder.getItemViewType() != DATA_VIEW || position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position - getHeaderCount();
    }

    private int getHeaderCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getFooterCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    private int getLoadMoreCount() {
        return mLoadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return getHeaderCount() + mData.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        if (position < getHeaderCount()) {
            return HEADER_VIEW;
        }
        position -= getHeaderCount();
        if (position < mData.size()) {
            return DATA_VIEW;
        }
        return position - mData.size() < getFooterCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                view = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                view = detach(mEmptyLayout);
                break;
            case LOADING_VIEW:
                // A bare TextView with fixed texts stands for the load-more row here, unlike the
                // library, whose row comes from a LoadMoreView layout with separate loading, fail
                // and end views.
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.GRAY);
                int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadState == LOAD_FAIL) {
                            mLoadState = LOAD_IDLE;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
                view = tv;
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        // This is always a plain BaseViewHolder cast to K, unlike the library, which creates the
        // adapter's own holder subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    private View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case DATA_VIEW:
                convert(holder, mData.get(position - getHeaderCount()));
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(mLoadState == LOAD_END ? "没有更多了" : mLoadState == LOAD_FAIL ? "加载失败，请点我重试" : "加载中...");
                if (mLoadState == LOAD_IDLE) {
                    mLoadState = LOAD_PENDING;
                    // 不在绑定行的过程中回调, 交给 RecyclerView 下一帧
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadMoreListener != null) {
                                mLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mOpenAnimation && holder.getItemViewType() == DATA_VIEW && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            View v = holder.itemView;
            v.setScaleX(0.5f);
            v.setScaleY(0.5f);
            v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // 头部, 尾部, 空布局和加载更多占满一行
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == DATA_VIEW ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
