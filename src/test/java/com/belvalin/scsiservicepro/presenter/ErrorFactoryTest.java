/*
 * Calls ErrorFactory.filter with a network-not-connected error, a null third argument and a
 * listener that only counts its onFailed calls. The test then asserts the count is exactly one
 * once filter returns. The counter is a one-element array so that the anonymous listener can
 * change it.
 */
package com.belvalin.scsiservicepro.presenter;

import static org.junit.Assert.assertEquals;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule every request's failure rests on: the screen hears of it once. */
@RunWith(RobolectricTestRunner.class)
public class ErrorFactoryTest {

    @Test
    public void aFailureReachesTheScreenOnce() {
        int[] failures = {0};
        ErrorFactory.filter(new ErrorBody(ErrorCode.NETWORK_NOT_CONNECT, "网络无法连接，请检查网络"), new OnResponseListener() {
            @Override
            public void onSuccess(Enum tag, Object result) {
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                failures[0]++;
            }
        }, null);
        assertEquals(1, failures[0]);
    }
}
