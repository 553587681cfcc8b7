/*
 * Shows one channel's news in a paged list with pull-to-refresh and load-more. pageNo,
 * isHasNextPage and dynamicInfoList are shared by the pull listener, the request builder and the
 * reply handlers. A refresh resets pageNo to 0 and a load-more raises it; doSINewsList sends it,
 * onSuccess reads it again to choose between replacing and appending items, and onFailed steps it
 * back. An EventBus subscription, registered in doEvent and removed in onDestroyView, reloads the
 * first page when an event with code 1000 arrives.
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

public class NewsChildFragment extends BaseFragment implements OnResponseListener {

    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refresh_dynamic_layout;
    @Bind(R.id.list)
    PullRecyclerView dynamic_recycler_view;
    @Bind(R.id.lay_air_search)
    LinearLayout layAirSearch;
    private NewsListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Zero-based page index; the reply handlers read its current value to tell a refresh reply
     * from a load-more reply.
     */
    private int pageNo = 0;// 加载的页数
    private final int pageSize = 10;// 每页的大小
    private boolean isHasNextPage = true;// 是否还有下一页。true还有，false没有
    /**
     * The adapter receives this same list instance, so the list is changed in place with clear and
     * addAll rather than replaced.
     */
    private List<SIInformationEntity.DataBean> dynamicInfoList = new ArrayList<>();// 分页的数据

    private final String TAG = "NewsChildFragment";
    private String channelNo;
    private String keyWord;


    /**
     * Builds a new fragment rather than configuring this one. channelNo goes into the arguments
     * Bundle, which doEvent reads back, while keyWord from the overload below is set only on the
     * field.
     */
    public NewsChildFragment getInstance(String channelNo) {
        NewsChildFragment childFragment = new NewsChildFragment();
        childFragment.channelNo = channelNo;
        Bundle args = new Bundle();
        args.putString("channelNo", channelNo);
        childFragment.setArguments(args);
        return childFragment;
    }

    public NewsChildFragment getInstance(String channelNo, String keyWord) {
        NewsChildFragment childFragment = getInstance(channelNo);
        childFragment.keyWord = keyWord;
        return childFragment;
    }

    @Override
    protected void setImmersionView() {
    }

    private View mView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_pull_recycler);
    }

    private void initListener() {
        refresh_dynamic_layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 0;
                doSINewsList();
            }

            @Override
            public void onLoadMore() {
                // With no next page, load-more finishes with code 2 and sends no request.
                if (isHasNextPage) {
                    pageNo++;
                    doSINewsList();
                } else {
                    // 当分页全部加载完毕时调用
                    refresh_dynamic_layout.loadmoreFinish(2);
                }
            }
        });
    }


    @Override
    protected void doEvent() {
        EventBus.getDefault().register(this);
        // The channel from the arguments overrides the field, so it survives when the system
        // recreates the fragment from its arguments.
        if (getArguments() != null) {
            channelNo = getArguments().getString("channelNo");
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        dynamic_recycler_view.setLayoutManager(layoutManager);
        initListener();

        // The adapter must exist before the first request, since onSuccess calls its notify
        // methods.
        initAdapter();
        doSINewsList();//请求数据

    }

    private void initAdapter() {
        adapter = new NewsListAdapter(getActivity(), dynamicInfoList, "dsd");
        dynamic_recycler_view.setAdapter(adapter);
    }

    //请求资讯列表数据
    private void doSINewsList() {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("channelType", channelNo);
        // pageNum carries the zero-based pageNo unchanged: the second load-more sends pageNum 2
        // with pageSize 10.
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        SIInformationRequestImpl impl = new SIInformationRequestImpl(map, NewsChildFragment.this);
        impl.onStart();
    }

    @Override
    public void onSuccess(Enum anEnum, Object response) {
        // A reply that comes after the view is gone has nothing to show.
        if (refresh_dynamic_layout == null) {
            return;
        }
        // Every reply is cast to SIInformationEntity without checking anEnum.
        SIInformationEntity model = (SIInformationEntity) response;

        // The empty panel appears only when the first page is empty; an empty later page leaves
        // the list shown.
        if(pageNo ==0 && (model.getData() == null || model.getData().size() == 0)){//无数据
            layAirSearch.setVisibility(View.VISIBLE);
            dynamic_recycler_view.setVisibility(View.GONE);
        }else{
            layAirSearch.setVisibility(View.GONE);
            dynamic_recycler_view.setVisibility(View.VISIBLE);
        }

        // The first page opens load-more again. A later page compares totalSize with the list size
        // before this response's items are added.
        if (pageNo == 0) {
            isHasNextPage = true;
        } else if (dynamicInfoList != null && dynamicInfoList.size() > 0) {
            // Example with totalSize 25: the page 1 reply sees 10 items and 25 > 10 gives true.
            // Page 2 sees 20, still true, and adds 5. Page 3 sees 25, so isHasNextPage turns false
            // and the next load-more stops without a request.
            if (model.getTotalSize() > dynamicInfoList.size()) {
                isHasNextPage = true;
            } else {
                isHasNextPage = false;
            }
        }

        if (model.getData() != null && model.getData().size() > 0) {
            if (pageNo == 0) {
                dynamicInfoList.clear();
                dynamicInfoList.addAll(model.getData());
                adapter.notifyDataSetChanged();
            } else {
                dynamicInfoList.addAll(model.getData());
                // The inserted range starts at pageNo * pageSize, which assumes each earlier page
                // held pageSize items: page 2 growing the list from 20 to 25 reports 5 items from
                // position 20.
                adapter.notifyItemRangeInserted(pageNo * pageSize, dynamicInfoList.size() - pageNo * pageSize);
            }
        }
        // 刷新或加载完毕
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
        // A failed load-more steps pageNo back so the next load-more asks for the same page again:
        // a failure at page 2 leaves pageNo at 1, and the retry sends 2.
        if (pageNo == 0) {
            refresh_dynamic_layout.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pageNo--;
            refresh_dynamic_layout.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Code 1000 requests the first page again after reading the search text from MemeryCatch.
     * Handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {
        if (baseEvent.getCode() == 1000) {
            keyWord = MemeryCatch.searchContent;
            pageNo = 0;
            doSINewsList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in doEvent; without it, events would
        // keep reaching this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
