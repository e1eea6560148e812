package com.qx.qx_android.component.manager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qx.qx_android.component.header.QXHeadersView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list: reload asks for page 1 (and onRereshData for the rest of the screen), scrolling to the end
 * asks for the next page while the last one was full, and setDatas puts a received page into the adapter.
 * Tapping the refresh header reloads.
 */
public abstract class DataManager<T> {
    public static final int PAGE_SIZE = 10;
    private final List<T> datas = new ArrayList<>();
    private BaseQuickAdapter<T, ?> adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    protected abstract void requestPageData(int page, int pageSize);

    protected abstract void showEmptyView();

    protected abstract void showLoadingView();

    protected abstract void hideLoadingView();

    /**
     * The rest of the screen reloads with the list; nothing by default.
     */
    public void onRereshData() {
    }

    public void setRefreshHeaderView(QXHeadersView headerView) {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapterAndRecycler(BaseQuickAdapter adapter, RecyclerView recycler) {
        this.adapter = adapter;
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (dy > 0 && manager instanceof LinearLayoutManager && !loading && hasMore
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loading = true;
                    requestPageData(++page, PAGE_SIZE);
                }
            }
        });
    }

    public void reload() {
        page = 1;
        hasMore = true;
        loading = true;
        showLoadingView();
        onRereshData();
        requestPageData(page, PAGE_SIZE);
    }

    public void setDatas(List<T> pageDatas) {
        loading = false;
        hideLoadingView();
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(pageDatas);
        hasMore = pageDatas.size() >= PAGE_SIZE;
        if (adapter != null) {
            adapter.setNewData(new ArrayList<>(datas));
        }
        if (datas.isEmpty()) {
            showEmptyView();
        }
    }
}
