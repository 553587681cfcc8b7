/*
 * Lists news items of one channel, optionally filtered by a search keyword, with paged loading.
 * doEvent registers on the event bus, reads the channel from the arguments, sets up the list and
 * adapter, and requests page 0. Pull-down goes back to page 0, and pull-up moves to the next page
 * while more pages remain. Each request sends keyword, channel, page number and page size, and
 * this fragment handles the reply. Page 0 replaces the shared item list, later pages append to it,
 * and the total size decides whether another page exists. A bus event can restart the search, and
 * the bus registration ends in onDestroyView.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.widget.pull.PullRecyclerView;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.others.NewsListAdapter;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.entity.news.SIInformationEntity;
import com.belvalin.scsiservicepro.presenter.common.SIInformationRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsSearchChildFragment extends BaseFragment implements OnResponseListener {
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refresh_dynamic_layout;
    @Bind(R.id.list)
    PullRecyclerView dynamic_recycler_view;
    @Bind(R.id.lay_air_search)
    LinearLayout layAirSearch;
    private LinearLayoutManager layoutManager;
    /**
     * Zero-based index of the page in flight or last loaded; load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    private int pageNo = 0;
    /**
     * Used to find where appended items start; the request itself sends a literal 10, so both must
     * change together.
     */
    private final int pageSize = 10;
    /**
     * Starts true so the first load-more is allowed before any total is known.
     */
    private boolean isHasNextPage = true;
    private View mView;
    private String channelNo;
    private NewsListAdapter adapter;
    /**
     * Created in the constructor and handed to the adapter, which shows this same list, so it is
     * cleared and filled in place rather than replaced.
     */
    private List<SIInformationEntity.DataBean> dynamicInfoList;
    private final String TAG = "NewsChildFragment";
    private String keyWord;

    public NewsSearchChildFragment() {

        dynamicInfoList = new ArrayList<>();
    }

    //获取TabFragmentItem 实例
    public NewsSearchChildFragment getInstance(String channelNo) {
        NewsSearchChildFragment fragment = new NewsSearchChildFragment();
        fragment.channelNo = channelNo;
        Bundle args = new Bundle();
        args.putString("channelNo", channelNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keyword is set only on the field, not in the arguments.
     */
    public NewsSearchChildFragment getInstance(String channelNo,String keyWord) {
        NewsSearchChildFragment fragment = getInstance(channelNo);
        fragment.keyWord = keyWord;
        return fragment;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_new_search_child);
    }

    /**
     * 下拉和上拉的监听事件
     *
     */
    private void initListener() {

        refresh_dynamic_layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts from page 0 so the reply replaces the list.
                pageNo = 0;
                doSINewsList();
            }

            @Override
            public void onLoadMore() {
                // Without a next page no request is made, and the footer is closed at once with
                // status 2.
                if (isHasNextPage) {
                    pageNo++;
                    doSINewsList();
                } else {
                    refresh_dynamic_layout.loadmoreFinish(2);
                }
            }
        });
    }

    @Override
    protected void doEvent() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            channelNo = getArguments().getString("channelNo");
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dynamic_recycler_view.setLayoutManager(layoutManager);
        initListener();

        initAdapter();
        doSINewsList();
    }

    private void initAdapter() {
        adapter = new NewsListAdapter(getActivity(), dynamicInfoList, "dsd");
        dynamic_recycler_view.setAdapter(adapter);
    }

    /**
     * 请求社保资讯的接口
     */
    private void doSINewsList() {
        TreeMap<String, Object> map = new TreeMap<>();
        // The keyword is sent only when it is neither null nor empty, so a blank search sends no
        // keyword at all.
        if(!(keyWord == null) && !"".equals(keyWord)) map.put("keyWord", keyWord);
        map.put("channelType", channelNo);
        map.put("pageNum", pageNo);
        map.put("pageSize", 10);

        // This fragment is the listener, so the reply comes back to onSuccess or onFailed.
        SIInformationRequestImpl request = new SIInformationRequestImpl(map, this);
        request.onStart();
    }

    @Override
    public void onSuccess(Enum techCode, Object entity) {
        // A reply that comes after the view is gone has nothing to show.
        if (refresh_dynamic_layout == null) {
            return;
        }
        SIInformationEntity siInformationEntity = (SIInformationEntity) entity;

        // The empty panel shows only when the first page has no data; an empty later page leaves
        // the current list visible.
        if (pageNo == 0 && (siInformationEntity.getData() == null || siInformationEntity.getData().size() == 0)) {
            layAirSearch.setVisibility(View.VISIBLE);
            dynamic_recycler_view.setVisibility(View.GONE);
        } else {
            layAirSearch.setVisibility(View.GONE);
            dynamic_recycler_view.setVisibility(View.VISIBLE);
        }

        if(siInformationEntity.getData() != null && siInformationEntity.getData().size() > 0){
            // Example: on page 2 with 20 items loaded, 10 new items make 30, so the insert range
            // starts at 2*10=20 and counts 30-20=10; this assumes every earlier page was full.
            if (pageNo == 0) {
                dynamicInfoList.clear();
                dynamicInfoList.addAll(siInformationEntity.getData());
                adapter.notifyDataSetChanged();
            } else {
                dynamicInfoList.addAll(siInformationEntity.getData());
                adapter.notifyItemRangeInserted(pageNo * pageSize, dynamicInfoList.size() - pageNo * pageSize);
            }
        }

        // The flag is checked against the list after this response is applied.
        if (dynamicInfoList != null && dynamicInfoList.size() > 0) {
            // For a total of 25: after pages 0 and 1 the list holds 20 and the flag stays true;
            // after page 2 it holds 25 and becomes false. With an empty list the flag is left as
            // it was.
            if (siInformationEntity.getTotalSize() > dynamicInfoList.size()) {
                isHasNextPage = true;
            } else {
                isHasNextPage = false;
            }
        }

        // Closes the indicator that matches the request with status 0: refresh for page 0,
        // load-more otherwise.
        if (pageNo == 0) {
            refresh_dynamic_layout.refreshFinish(0);
        } else {
            refresh_dynamic_layout.loadmoreFinish(0);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if (refresh_dynamic_layout == null) {
            return;
        }
        // A failed load-more steps pageNo back so the next pull-up asks for the same page again.
        if (pageNo == 0) {
            refresh_dynamic_layout.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pageNo--;
            refresh_dynamic_layout.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {
        // Code 1000 rereads the search text and reloads from page 0.
        if (baseEvent.getCode() == 1000){
            keyWord = MemeryCatch.searchContent;
            // Reset before the request so onSuccess replaces the list instead of appending.
            pageNo = 0;
            doSINewsList();
        }
    }

    @Override
    protected void setImmersionView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
