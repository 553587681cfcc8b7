/*
 * Base fragment for the SDK's screens. It runs work on the host activity's UI thread, finishes the
 * host activity, and picks a Resources source that still works when the fragment is not attached.
 * A subclass may fill mainView before onCreateView. That view is then returned as the fragment's
 * view and reported to HuiYanSdkImp, and the reference is dropped in onDestroy.
 */
package com.tencent.could.huiyansdk.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.could.huiyansdk.api.HuiYanSdkImp;
import com.tencent.could.huiyansdk.manager.zdg;

import java.util.Objects;

public class BaseFragment extends Fragment
{
    public View mainView;

    /**
     * When the fragment is detached the runnable is silently dropped, and only a log line records
     * it.
     */
    public void runOnUi(Runnable runnable)
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(runnable);
        }
        else
        {
            zdg.ZrZ.a.a(2, "BaseFragment", "fragment attach activity is null");
        }
    }

    public void finishActivity()
    {
        if (getActivity() == null)
        {
            return;
        }
        // Skips activities already finishing so finish() is not requested twice.
        if (Objects.requireNonNull(getActivity()).isFinishing())
        {
            return;
        }
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * When detached, tries the SDK resource context first, then the base context. Only if both are
     * null, or while attached, does it fall back to the fragment's own getResources().
     */
    public Resources getSdkResources()
    {
        if (!isAdded()) {
            Context context = HuiYanSdkImp.getInstance().getResContext();
            if (context != null) {
                return context.getResources();
            }
            context = com.tencent.could.huiyansdk.base.ZrZ.ZrZ_2.a.a();
            if (context != null) {
                return context.getResources();
            }
        }
        return getResources();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onPrepare() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A preset mainView is reused as the fragment's view. Without one, the default
        // Fragment.onCreateView returns null, so the fragment has no view.
        if (mainView != null)
        {
            HuiYanSdkImp.getInstance().onMainViewCreate(mainView);
            return mainView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        // onMainViewDestroy is called even when mainView is already null, before the reference is
        // cleared.
        HuiYanSdkImp.getInstance().onMainViewDestroy();
        if (mainView != null)
        {
            mainView = null;
        }
        super.onDestroy();
    }
}
