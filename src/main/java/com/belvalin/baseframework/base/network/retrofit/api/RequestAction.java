/*
 * Hooks for a request's start and for rebuilding after an error described by an ErrorBody.
 */
package com.belvalin.baseframework.base.network.retrofit.api;

import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;

public interface RequestAction {
    void onStart();

    void onErrorRebuild(ErrorBody errorBody);
}
