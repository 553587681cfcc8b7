/*
 * Binds the welcome screen's banner, splash image and enter button from the layout into the
 * activity's fields, and routes enter-button clicks to the activity's onClick. Unbinding drops
 * those view references.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.welcome_view, "field 'mWelcomeView'");
    target.mWelcomeView = finder.castView(view, R.id.welcome_view, "field 'mWelcomeView'");
    view = finder.findRequiredView(source, R.id.enterButton, "field 'mEnterButton' and method 'onClick'");
    target.mEnterButton = finder.castView(view, R.id.enterButton, "field 'mEnterButton'");
    // The debouncing listener ignores rapid repeated taps, so a double tap cannot start two
    // advertisement requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the three fields bound above so the activity holds no stale views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBannerView = null;
    target.mWelcomeView = null;
    target.mEnterButton = null;
  }
}
