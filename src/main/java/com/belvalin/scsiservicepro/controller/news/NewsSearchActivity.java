/*
 * Search entry screen for news. It shows saved search history as labels and a list of hot searches
 * loaded from the server. Submitting text in the box, or tapping a history label, saves the term
 * and opens NewSearchResultActivity with it. doEvent sends the hot-search request, and onSuccess
 * fills informationsBeanList and rebuilds the list through refreshUI. The history is kept both in
 * hisinformationsBeanList and through SharedPreferenceUtil, and setLabel redraws the labels from
 * the in-memory list after each change.
 */
package com.belvalin.scsiservicepro.controller.news;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.SharedPreferenceUtil;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.news.NewsHotAdapter;
import com.belvalin.scsiservicepro.common.view.labels.LabelsCallBack;
import com.belvalin.scsiservicepro.common.view.labels.LabelsView;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.news.InformationHeatSearchEntity;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.news.InformationHeatSearchRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements OnResponseListener so the hot-search request started in doEvent reports back to
 * onSuccess or onFailed.
 */
public class NewsSearchActivity extends CustomTitleBaseActivity implements OnResponseListener {

    NewsHotAdapter newsHotAdapter;
    @Bind(R.id.print_edit_search)
    EditText printEditSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.labels)
    LabelsView labelsView;

    @Bind(R.id.his_linear_search)
    LinearLayout hisLinearSearch;
    @Bind(R.id.tv_hot_search)
    TextView tvHotSearch;
    @Bind(R.id.delete_img_search)
    ImageView deleteImgSearch;
    @Bind(R.id.hot_recycleView)
    RecyclerView hotRecycleView;
    @Bind(R.id.hot_linear_search)
    LinearLayout hotLinearSearch;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    List<String> hisinformationsBeanList = new ArrayList<>();
    List<InformationHeatSearchEntity.InformationsBean> informationsBeanList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void setTitleStyle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecycleView.setLayoutManager(linearLayoutManager);

        // This replaces the linear manager set just above; the list ends up as a single vertical
        // column.
        hotRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        hisinformationsBeanList = SharedPreferenceUtil.getHistorySearch(this);

        // A null or empty history hides the whole history block, and setLabel is not called.
        if (hisinformationsBeanList == null || hisinformationsBeanList.size() == 0) {
            hisLinearSearch.setVisibility(View.GONE);
        } else {
            hisLinearSearch.setVisibility(View.VISIBLE);
            setLabel();
        }
        printEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editText = printEditSearch.getText().toString();
                    // Empty input still consumes the search action, but saves nothing and opens
                    // nothing.
                    if (editText != null && !"".equals(editText)) {

                        // Appends to the end of the list, for example [a, b] plus "c" gives [a, b,
                        // c], and then opens the results for "c".
                        hisinformationsBeanList.add(editText);
                        hisLinearSearch.setVisibility(View.VISIBLE);

                        SharedPreferenceUtil.SaveHistorySearch(getBaseContext(), editText);
                        setLabel();
                        pushResult(editText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    void setLabel() {
        labelsView.setLabels(hisinformationsBeanList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        }, new LabelsCallBack() {
            @Override
            public void onLabelsRight(String content, int position) {
                Log.e("data = ", content + position);
                // The entry is removed from the cached list, which is this list, and the rest is
                // stored. Removing by index shifts later entries. The labels are redrawn at once
                // so positions match again.
                SharedPreferenceUtil.deleteSingleHistorySearch(getBaseContext(), position);
                setLabel();
            }
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Moves the tapped entry to the end before searching again. For example, tapping
                // position 0 of [a, b, c] gives [b, c, a], then saves "a" and opens its results.
                String historyStr = hisinformationsBeanList.get(position);
                hisinformationsBeanList.remove(position);
                hisinformationsBeanList.add(historyStr);
                SharedPreferenceUtil.SaveHistorySearch(getBaseContext(), historyStr);
                setLabel();
                pushResult(historyStr);
                Log.e("data = ", historyStr);

            }
        });
    }

    /**
     * The extra key must match the "searchContent" key that NewSearchResultActivity reads.
     */
    void pushResult(String contentText) {
        Intent intent = new Intent(this, NewSearchResultActivity.class);
        intent.putExtra("searchContent", contentText);
        startActivity(intent);
    }

    @Override
    protected void doEvent() {
        // The hot-search request is sent with no parameters; its result arrives in onSuccess
        // tagged INFORMATIONHEATSEARCH.
        TreeMap<String, Object> value = new TreeMap<>();
        InformationHeatSearchRequestImpl mInformationTypeRequestImpl = new InformationHeatSearchRequestImpl(value, this);
        mInformationTypeRequestImpl.onStart();
    }

    /**
     * A new adapter is built on the current list at each call. Clicks read the item from
     * informationsBeanList by position and open its title and redirect URL in the web screen.
     */
    void refreshUI() {
        newsHotAdapter = new NewsHotAdapter(informationsBeanList);

        newsHotAdapter.setOnItemListener(new NewsHotAdapter.onItemClick() {
            @Override
            public void onClick(int position, InformationHeatSearchEntity.InformationsBean informationsBean) {
                WebSkipUtils.enter(NewsSearchActivity.this, informationsBeanList.get(position).getTitle()
                        , informationsBeanList.get(position).getRedirectUrl());
            }
        });

        hotRecycleView.setAdapter(newsHotAdapter);
    }

    @Override
    public void onSuccess(Enum paramT, Object the) {
        if (PresenterEnum.INFORMATIONHEATSEARCH == paramT) {
            InformationHeatSearchEntity informationHeatSearchEntity = (InformationHeatSearchEntity) the;
            // Only code "0" replaces the list. For any other code the previous list is kept and
            // shown again.
            if ("0".equals(informationHeatSearchEntity.getCode())) {
                informationsBeanList.clear();
                informationsBeanList = ((InformationHeatSearchEntity) the).getInformations();
            }
            refreshUI();
            Log.e("entity = ", String.valueOf(the));
        }
    }

    /**
     * On failure the hot list stays as it was, which is empty on the first load.
     */
    @Override
    public void onFailed(ErrorBody body) {

    }

    /**
     * Bound to the cancel button, both through the annotation and through the generated binder.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
