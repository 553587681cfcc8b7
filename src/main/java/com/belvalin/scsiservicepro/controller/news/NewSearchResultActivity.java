/*
 * Shows news results for a term passed in the "searchContent" intent extra. The term is stored in
 * the shared MemeryCatch.searchContent and shown in the edit box, and the intent's extras go to a
 * NewsSearchResultFragment. setTitleStyle uses the bound views, so it needs setContentView, which
 * inflates and binds, to have run first. A keyboard search writes the new text to
 * MemeryCatch.searchContent and posts a BaseEvent with code 1000 on the default EventBus. This
 * activity is registered with that bus from setContentView until onDestroy.
 */
package com.belvalin.scsiservicepro.controller.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.BaseEvent;
import com.belvalin.scsiservicepro.controller.home.fragment.NewsSearchResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchResultActivity extends CustomTitleBaseActivity {

    /**
     * The fragment is created with the activity but is only attached when the layout has a
     * fragment_container.
     */
    NewsSearchResultFragment newsSearchResultFragment = new NewsSearchResultFragment();
    @Bind(R.id.print_edit_search)
    EditText printEditSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.news_tab)
    TabLayout mAssignTabMenu;
    @Bind(R.id.news_view_pager)
    ViewPager mAssignViewPaper;

    @Override
    protected void setTitleStyle() {
        MemeryCatch.searchContent = getIntent().getStringExtra("searchContent");
        printEditSearch.setText(MemeryCatch.searchContent);

        // Without this container the fragment is never added and no results are shown; the edit
        // box still works.
        if (findViewById(R.id.fragment_container) != null) {
            newsSearchResultFragment.setArguments(this.getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, newsSearchResultFragment).commit();
        }
        printEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the search action is consumed. Other editor actions return false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MemeryCatch.searchContent = printEditSearch.getText().toString();
                    // The event's payload is an empty Object; the new term reaches receivers only
                    // through MemeryCatch.searchContent, which is set on the line before.
                    EventBus.getDefault().post(new BaseEvent(1000, new Object()));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_search_result);
        // EventBus registration requires at least one @Subscribe method, which is why the empty
        // event method below exists.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {

    }

    /**
     * Receives every BaseEvent on the main thread, including this screen's own code-1000 posts,
     * and does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent mBaseEvent) {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the register call in setContentView, so the bus does not keep a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
