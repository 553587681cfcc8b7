/*
 * Shows a two-column list of special business entries fetched from the server, and hands a tapped
 * entry's name and url, with the user's token and area code appended, to WebSkipUtils.enter.
 * setContentView inflates the layout and binds the view fields. doEvent then sends the first
 * request and wires pull-to-refresh and the title's click. onSuccess passes the returned list to
 * setSpecial, which builds a fresh adapter, so each refresh reply replaces the whole list.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.ui.base.CompatBarBaseActivity;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.baseframework.ui.view.widget.pull.PullableScrollView;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.home.HomeThemeServiceAdapter;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.home.BusinessSpecialRequestNewImpl;

import java.util.List;
import java.util.TreeMap;

public class ThematicServiceaActivity extends CompatBarBaseActivity implements OnResponseListener {


    @Bind(R.id.refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.data_recycleView)
    RecyclerView dataRecycleView;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.home_scroll_view)
    PullableScrollView mHomeScrollView;

    HomeThemeServiceAdapter homeThemeServiceAdapter;

    /**
     * Only a click on the title frame does anything: it closes the activity, and other ids fall
     * through the switch.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.framelayout_title:
                    ThematicServiceaActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setImmersiveStyle() {

    }

    @Override
    protected void setContentView() {
        // Binding must follow inflation, since the fields are looked up in the view that was just
        // set.
        setContentView(R.layout.activity_theme_function);
        ButterKnife.bind(this);
    }

    /**
     * doEvent uses the bound fields, so it relies on setContentView having run first.
     */
    @Override
    protected void doEvent() {

        getBusinessSpecial();

        // Load-more is switched off, because the request carries no page parameters.
        mRefreshLayout.setLoadMoreState(false);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {


                getBusinessSpecial();

                // The refresh header is closed 800 ms later whatever the request's result, because
                // onSuccess and onFailed never touch mRefreshLayout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshFinish(0);
                    }
                }, 800);

            }

            @Override
            public void onLoadMore() {
            }
        });
        framelayoutTitle.setOnClickListener(currMultiClickListener);
    }


    private void getBusinessSpecial() {
        // The request sends an empty parameter map; this activity is the listener whose onSuccess
        // receives the BUSINESS_SPECIAL_NEW reply.
        TreeMap<String, Object> map = new TreeMap<>();
        BusinessSpecialRequestNewImpl impl = new BusinessSpecialRequestNewImpl(map, this);
        impl.onStart();
    }

    private void setSpecial(final List<BusinessEntity> list) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataRecycleView.setLayoutManager(linearLayoutManager);

        // This grid manager replaces the linear one set just above, so items show in two vertical
        // staggered columns.
        dataRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        homeThemeServiceAdapter = new HomeThemeServiceAdapter(list);
        homeThemeServiceAdapter.setOnItemListener(new HomeThemeServiceAdapter.onItemClick() {
            @Override
            public void onClick(int position, BusinessEntity entity) {
                // The entry is read, by adapter position, from the list passed to this call.
                BusinessEntity items = list.get(position);
                toNewWebSkip(items.getName(), items.getUrl());
            }
        });


        dataRecycleView.setAdapter(homeThemeServiceAdapter);
    }

    private void toNewWebSkip(String name, String url) {
        String areaCode = getIntent().getStringExtra("areaCode");
        // Token and area code are joined with '&', so url must already carry a query part; a
        // missing areaCode extra becomes the text null through string concatenation.
        WebSkipUtils.enter(this, name, url + "&token=" + LocalData.getUserToken(this)+"&areaCode="+areaCode);
    }

    @Override
    public void onSuccess(Enum anEnum, Object response) {
        // Only the BUSINESS_SPECIAL_NEW reply is handled, and its response is cast unchecked to a
        // list of BusinessEntity.
        if (anEnum == PresenterEnum.BUSINESS_SPECIAL_NEW) {
            List<BusinessEntity> list = (List<BusinessEntity>) response;
            setSpecial(list);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }
}
