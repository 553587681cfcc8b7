/*
 * Holds the single shared instance that other code uses to pause or resume the SDK's states and
 * timeout, and to switch the camera flash. doPause and doResume each visit every state in
 * lEu.b().f, calling e() or f() on it, and then touch the shared LwM.lEu.a object. doResume reads
 * that object's d and passes it back into its a(...). turnOnFlash and turnOffFlash take the camera
 * from ZrZ.ZrZ_2.a.b() and use isFlashOn to skip calls that would not change it.
 */
package com.tencent.could.huiyansdk.api;

import android.hardware.Camera;

import com.tencent.could.huiyansdk.common.ZrZ;
import com.tencent.could.huiyansdk.manager.zdg;
import com.tencent.could.huiyansdk.utils.LwM;
import com.tencent.youtu.sdkkitframework.common.cFs;
import com.tencent.youtu.sdkkitframework.framework.lEu;
import com.tencent.youtu.sdkkitframework.framework.zQG;

import java.util.List;

public class HuiYanCommonUtilApi
{
    public static final String TAG = HuiYanCommonUtilApi.class.getSimpleName();

    public static HuiYanCommonUtilApi getInstance()
    {
        return HuiYanCommonUtilApiHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, on the first
     * getInstance() call or first access to INSTANCE, and JVM class initialization runs only once.
     */
    public static final class HuiYanCommonUtilApiHolder
    {
        public static final HuiYanCommonUtilApi INSTANCE = new HuiYanCommonUtilApi();
    }

    /**
     * Changed only by the two flash methods, and only after setParameters returns, so it records
     * what this object last set and not what the camera currently reports.
     */
    public boolean isFlashOn = false;

    public void doPause()
    {
        zdg.ZrZ.a.a(2, TAG, "do pause");
        cFs.b("KWO", "sdk framework  doPause");
        // States are visited in the map's iteration order, and doResume walks the same map.
        for (zQG state : lEu.b().f.values())
        {
            state.e();
        }
        //暂停超时计时
        LwM.lEu.a.c = true;
        zdg.ZrZ.a.a(1, "TimeOutHelper", "timeout pause");
    }

    public void doResume()
    {
        zdg.ZrZ.a.a(2, TAG, "do resume");
        cFs.b("KWO", "sdk framework  doResume");
        for (zQG state : lEu.b().f.values())
        {
            state.f();
        }
        //开启超时
        LwM timeOutHelper = LwM.lEu.a;
        zdg.ZrZ.a.a(1, "TimeOutHelper", "timeout resume: " + timeOutHelper.d);
        // The value d logged just above is passed back in, so resume reuses the stored value
        // rather than a fresh one.
        timeOutHelper.a(timeOutHelper.d);
    }

    public void turnOnFlash()
    {
        zdg.ZrZ.a.a(2, TAG, "turn on flash.");
        Camera camera = ZrZ.ZrZ_2.a.b();
        try {
            // Guard makes repeated turn-on calls no-ops and covers the case where no camera has
            // been obtained yet.
            if (isFlashOn || camera == null)
            {
                zdg.ZrZ.a.a(2, TAG, "turn on flash, flash on: " + isFlashOn + ", camera is null" + (camera == null));
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // "torch" is the continuous-light mode in the Android Camera API. A null or torch-less
            // list still gets "on", which setParameters may reject with a RuntimeException.
            if ((supportedFlashModes != null) && (supportedFlashModes.contains("torch")))
            {
                parameters.setFlashMode("torch");
            }
            else
            {
                parameters.setFlashMode("on");
            }
            camera.setParameters(parameters);
            // Set only after setParameters succeeds, so a thrown exception leaves the flag false.
            isFlashOn = true;
        } catch (RuntimeException e) {
            zdg.ZrZ.a.a(2, TAG, "open flash error!");
        }
    }

    public void turnOffFlash()
    {
        zdg.ZrZ.a.a(2, TAG, "turn off flash.");
        Camera camera = ZrZ.ZrZ_2.a.b();
        try
        {
            // Mirror of the turn-on guard: nothing is sent to the camera unless this object turned
            // the flash on.
            if ((!isFlashOn) || (camera == null))
            {
                zdg.ZrZ.a.a(2, TAG, "turn off flash, flash on: " + isFlashOn + ", camera is null" + (camera == null));
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            parameters.setFlashMode("off");
            camera.setParameters(parameters);
            isFlashOn = false;
        } catch (RuntimeException e) {
            zdg.ZrZ.a.a(2, TAG, "close flash error!");
        }
    }
}
