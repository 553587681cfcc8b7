// Stand-in for FingerprintIdentify's sensor base, here only its listener.
package com.dds.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface FingerprintIdentifyListener {

        void onSucceed();

        /**
         * The finger was not the enrolled one; availableTimes more tries are left.
         */
        void onNotMatch(int availableTimes);

        /**
         * No tries are left; identification has stopped.
         */
        void onFailed();
    }
}
