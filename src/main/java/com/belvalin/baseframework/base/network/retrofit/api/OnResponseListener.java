/*
 * Request callback: onSuccess gets a type enum and typed data, and onFailed gets an ErrorBody.
 */
package com.belvalin.baseframework.base.network.retrofit.api;

import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;

public interface OnResponseListener<T> {

    void onSuccess(Enum type, T data);

    void onFailed(ErrorBody info);

}
