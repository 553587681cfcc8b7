/*
 * Binds three views of AreaCityListActivity by resource id into its fields for ButterKnife: the
 * list, the side bar and the letter text. findRequiredView throws when an id is missing from the
 * layout, so the layout must hold all three. unbind clears the fields so the activity stops
 * holding the views.
 */
package com.belvalin.scsiservicepro.controller.common.letterarray;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalin.scsiservicepro.R;

public class AreaCityListActivity$$ViewBinder<T extends com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidBar'");
    target.mSidBar = finder.castView(view, R.id.sidrbar, "field 'mSidBar'");
    view = finder.findRequiredView(source, R.id.text_words, "field 'mTextWords'");
    target.mTextWords = finder.castView(view, R.id.text_words, "field 'mTextWords'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mSidBar = null;
    target.mTextWords = null;
  }
}
