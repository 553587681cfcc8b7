/*
 * Keeps one shared face-detection engine in static fields. initAlgorithm copies four model and
 * license files from assets into the app's files directory, reads the license and creates the
 * detector, storing the status in initResult. detectFace encodes a Bitmap as JPEG, runs it through
 * the shared FaceDetTrack and returns the quality score it leaves behind. release tears the
 * detector down and resets initResult, so the next initAlgorithm call repeats the whole setup.
 */
package com.pridelia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.cloudwalk.AuthSDK;
import cn.cloudwalk.jni.FaceDetTrack;
import cn.cloudwalk.utils.IOUtils;
import cn.cloudwalk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class DetectUtil {

    public static final String FACE_DETECT_FILE = "faceDetector3_27deepnet.mdl";

    public static final String FACE_QUALITY_FILE = "faceanalyze_occ0720.deepnet1.bin";

    public static final String FACE_LIVENESS_FILE = "liveness200730.bin";

    public static final String FACE_LICENSE_FILE = "auth_client.cw";

    // 算法结果
    public static int initResult = -1;

    // 算法类
    public static FaceDetTrack faceDetTrack = new FaceDetTrack();

    // 激活类
    public static AuthSDK authSDK;

    /**
     * Overwritten by every initAlgorithm call, so it holds the last Context passed in.
     */
    public static Context mContext ;
    static {
        // Fetched once when the class loads, so every call shares one instance.
        authSDK = AuthSDK.getInstance();
    }

    public static float detectFace(Bitmap bitmap) {
        byte[] imageBuffer;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The detector receives JPEG-encoded bytes at quality 100, not raw pixels, along with the
        // bitmap's own width and height.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        imageBuffer = byteArrayOutputStream.toByteArray();
        // The timestamp argument is the current millisecond time modulo 1000000, for example
        // 1700000123456 becomes 123456.
        faceDetTrack.cwFaceDetectTrack(
                imageBuffer,
                System.currentTimeMillis() % 1000000,
                bitmap.getWidth(),
                bitmap.getHeight(),
                6,
                0,
                0, 22,1);
        // The score is read from a field of the shared FaceDetTrack after the call, not from a
        // return value.
        float quality = faceDetTrack.qualityScore;
        return quality;
    }

    public static boolean initAlgorithm(Context context){
         mContext = context;
        StringBuilder modelPath = new StringBuilder(context.getFilesDir().getAbsolutePath());
         StringBuilder modelmdl = new StringBuilder(modelPath.toString() + File.separator + FACE_DETECT_FILE);
         StringBuilder qualityFile = new StringBuilder(modelPath.toString() + File.separator + FACE_QUALITY_FILE);
         StringBuilder livenessFile = new StringBuilder(modelPath.toString() + File.separator + FACE_LIVENESS_FILE);
         StringBuilder licenseFile = new StringBuilder(modelPath.toString() + File.separator + FACE_LICENSE_FILE);

        boolean mdlFileExsist;
        boolean qualityFileExist;
        boolean livenessFileExist;
        boolean licenseFileExist;

        // When initResult is already 0, all setup is skipped and the method returns true; the
        // starting value -1, or a reset by release, forces the full setup.
        if (initResult != 0) {
            mdlFileExsist = IOUtils.isFileExist(modelmdl.toString());
            qualityFileExist = IOUtils.isFileExist(qualityFile.toString());
            livenessFileExist = IOUtils.isFileExist(livenessFile.toString());
            licenseFileExist = IOUtils.isFileExist(licenseFile.toString());
            // If even one file is missing, a copy of all four is attempted, not just the missing
            // ones.
            if (!mdlFileExsist || !qualityFileExist || !livenessFileExist || !licenseFileExist) {
                //从assets复制到应用目录
                IOUtils.copyAssetsToDest(context, FACE_DETECT_FILE, modelmdl.toString());
                IOUtils.copyAssetsToDest(context, FACE_QUALITY_FILE, qualityFile.toString());
                IOUtils.copyAssetsToDest(context, FACE_LIVENESS_FILE, livenessFile.toString());
                IOUtils.copyAssetsToDest(context, FACE_LICENSE_FILE, licenseFile.toString());

            }

            // Checked again because copying can fail; any file still absent returns false here,
            // and these early returns skip the cleanup below.
            mdlFileExsist = IOUtils.isFileExist(modelmdl.toString());
            qualityFileExist = IOUtils.isFileExist(qualityFile.toString());
            livenessFileExist = IOUtils.isFileExist(livenessFile.toString());
            licenseFileExist = IOUtils.isFileExist(licenseFile.toString());

            if (!mdlFileExsist) {
                return false;
            }

            if (!qualityFileExist) {
                return false;
            }

            if (!livenessFileExist) {
                return false;
            }

            if (!licenseFileExist) {
                return false;
            }
            String parseLicense = authSDK.cwGetLicense(context);
            LogUtils.LOGI("DetectUtil", " cwGetLicenseFromFile parseLicense = " + parseLicense + " ret = "
                    + faceDetTrack.mParseLicenseResult);
            // Both checks must pass: the license string must be non-empty, and the parse status
            // that faceDetTrack holds after the license call must be 0.
            if (TextUtils.isEmpty(parseLicense)) {
                return false;
            }

            if (faceDetTrack.mParseLicenseResult != 0) {
                return false;
            }

            // Two path arguments are passed as empty strings; a result of 0 means the detector was
            // created.
            initResult = faceDetTrack.cwCreateDetectorFromFile(modelmdl.toString(),
                    "", "", qualityFile.toString(), livenessFile.toString(), parseLicense, 0);
        }
    LogUtils.LOGI("DetectUtil","初始化结果： "+"ret"+initResult);
    // After a failed creation all four files are deleted, so the next call copies them from assets
    // again.
    if (initResult!=0){
        IOUtils.deleteFile(modelmdl.toString());
        IOUtils.deleteFile(qualityFile.toString());
        IOUtils.deleteFile(livenessFile.toString());
        IOUtils.deleteFile(licenseFile.toString());
    }

    if (initResult==0){
        return true;
    }else {
        return false;
    }
}
    public static boolean release(){
        // Reset before the native release, so the next initAlgorithm repeats setup even when
        // cwReleaseDetector returns nonzero.
        initResult = -1;
        int release = faceDetTrack.cwReleaseDetector();
        LogUtils.LOGI("DetectUtil","cwReleaseDetector release = "+release);
        if (release==0){
            return true;
        }else {
            return false;
        }
    }
}
