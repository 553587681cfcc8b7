/*
 * Shows a paged list of notices fetched from the server, ten per page, with pull-down to reload
 * the first page and pull-up to load the next. doEvent requests page 1 and installs the refresh
 * listener, and each gesture updates pageNo and sends a request. The response returns through
 * onSuccess or onFailed, which close the matching indicator and merge the result. pageNo is shared
 * state: it picks the requested page, decides whether results replace or extend noticeList, and
 * chooses which indicator to finish.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.baseframework.ui.view.widget.pull.PullableListView;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.home.HomeNoticeAdapter;
import com.belvalin.scsiservicepro.entity.home.MsgNoticeEntity;
import com.belvalin.scsiservicepro.presenter.home.HomeMessageRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 通知列表页
 */
public class NoticeListActivity extends CustomTitleBaseActivity implements OnResponseListener {
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.list)
    PullableListView mList;
    HomeNoticeAdapter noticeAdapter;
    private int pageNo;
    private final int pageSize = 10;
    private List<MsgNoticeEntity> noticeList = new ArrayList<>();
    /**
     * Stays false for the first load, so no indicator is closed then; once any gesture sets it, it
     * stays true.
     */
    boolean isRefresh = false;//是否由下拉刷新或上拉加载触发

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle(getResources().getString(R.string.home_notice));
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pull_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        initAdapter();
        // pageNo must be set before the first request, because both the request and the response
        // handling read it.
        pageNo = 1;
        doMsgNoticeList();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                isRefresh = true;
                doMsgNoticeList();
            }

            @Override
            public void onLoadMore() {
                // pageNo advances before the request is sent, so a failed load has to roll it
                // back, which onFailed does.
                pageNo = pageNo + 1;
                isRefresh = true;
                doMsgNoticeList();
            }
        });
    }


    private void doMsgNoticeList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        new HomeMessageRequestImpl(map, this).onStart();//公告列表
    }

    private void initAdapter() {
        mList.setAdapter(noticeAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void displayNotice(List<MsgNoticeEntity> list) {
        // Page 1 replaces the list, so a refresh drops older entries; later pages append, so pages
        // 1 and 2 together give up to twenty entries.
        if (pageNo == 1) {
            noticeList.clear();
            noticeList.addAll(list);
        } else {
            noticeList.addAll(list);
        }
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Enum mEnum, Object o) {
        if (isRefresh) {
            // The finish call is chosen by pageNo, not by the gesture, so a pull-up result reaches
            // loadmoreFinish only when pageNo is above 1; onFailed passes 1 where this passes 0.
            if (pageNo == 1) {
                mRefreshLayout.refreshFinish(0);
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }
        }
        // The payload is expected to be the notice list delivered by HomeMessageRequestImpl; it is
        // merged for the first load as well.
        displayNotice((List<MsgNoticeEntity>) o);//展示公告
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if (isRefresh) {
            if (pageNo == 1) {
                mRefreshLayout.refreshFinish(1);
            } else {
                mRefreshLayout.loadmoreFinish(1);
                // Rolling back keeps pageNo on the last loaded page; for example, a failed load of
                // page 3 returns pageNo to 2, so the next pull-up asks for page 3 again. The
                // displayed list is left unchanged.
                pageNo = pageNo - 1;
            }
        }
    }
}
