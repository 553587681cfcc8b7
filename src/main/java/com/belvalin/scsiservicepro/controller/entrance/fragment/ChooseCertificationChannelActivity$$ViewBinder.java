/*
 * Connects the channel-choice screen's layout to its fields with Butter Knife. bind looks up six
 * views by id and stores each in the matching field of the target, and it routes clicks on the
 * back frame and on the two channel images to onViewClicked; unbind clears the same six fields.
 */
package com.belvalin.scsiservicepro.controller.entrance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvalin.scsiservicepro.R;

public class ChooseCertificationChannelActivity$$ViewBinder<T extends ChooseCertificationChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field and method when the id is
    // not in the layout, so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.frame_back, "field 'frameBack' and method 'onViewClicked'");
    target.frameBack = finder.castView(view, R.id.frame_back, "field 'frameBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
    // re-enable step after a handled click, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'framelayoutTitle'");
    target.framelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'framelayoutTitle'");
    view = finder.findRequiredView(source, R.id.iv_publicSecurityInfo, "field 'ivPublicSecurityInfo' and method 'onViewClicked'");
    target.ivPublicSecurityInfo = finder.castView(view, R.id.iv_publicSecurityInfo, "field 'ivPublicSecurityInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cardInfo, "field 'ivCardInfo' and method 'onViewClicked'");
    target.ivCardInfo = finder.castView(view, R.id.iv_cardInfo, "field 'ivCardInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_icbc, "field 'tvIcbc'");
    target.tvIcbc = finder.castView(view, R.id.tv_icbc, "field 'tvIcbc'");
    view = finder.findRequiredView(source, R.id.tv_wisdom_eye, "field 'tvWisdomEye'");
    target.tvWisdomEye = finder.castView(view, R.id.tv_wisdom_eye, "field 'tvWisdomEye'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.frameBack = null;
    target.framelayoutTitle = null;
    target.ivPublicSecurityInfo = null;
    target.ivCardInfo = null;
    target.tvIcbc = null;
    target.tvWisdomEye = null;
  }
}
