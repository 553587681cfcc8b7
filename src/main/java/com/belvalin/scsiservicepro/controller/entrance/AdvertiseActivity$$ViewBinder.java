/*
 * Connects an AdvertiseActivity to its layout. bind looks up four views by id and casts them into
 * the activity's fields. It also gives the skip and enter views click listeners that forward to
 * the activity's click method. unbind clears the same four fields. findRequiredView reports the
 * quoted field or method description when an id is missing.
 */
package com.belvalin.scsiservicepro.controller.entrance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrelio.lib_banner.Banner;
import com.belvalin.scsiservicepro.R;

public class AdvertiseActivity$$ViewBinder<T extends AdvertiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mBannerView = finder.castView((View) finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'"), R.id.banner_view, "field 'mBannerView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'click'");
        target.mSkip = finder.castView(view, R.id.skip, "field 'mSkip'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mSkipTime = finder.castView((View) finder.findRequiredView(source, R.id.skip_time, "field 'mSkipTime'"), R.id.skip_time, "field 'mSkipTime'");
        view = (View) finder.findRequiredView(source, R.id.enterButton, "field 'mEnterButton' and method 'click'");
        target.mEnterButton = finder.castView(view, R.id.enterButton, "field 'mEnterButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the view references when the activity calls ButterKnife.unbind
        // in onDestroy.
        target.mBannerView = null;
        target.mSkip = null;
        target.mSkipTime = null;
        target.mEnterButton = null;
    }
}
