package cn.cloudwalk.jni;

// Stands in for the face engine's native detector, which is not present: creating a detector fails.
public class FaceDetTrack {

    /** Code of an engine call that could not run. */
    private static final int NO_ENGINE = -1;

    /** Result of the last licence parse; 0 is success. */
    public int mParseLicenseResult = NO_ENGINE;

    /** Face quality of the last detection. */
    public float qualityScore;

    public int cwCreateDetectorFromFile(String detectModel, String keyPointModel, String keyPointTrackModel,
                                        String qualityModel, String livenessModel, String license, int mode) {
        return NO_ENGINE;
    }

    public int cwFaceDetectTrack(byte[] image, long timestamp, int width, int height, int format, int angle,
                                 int mirror, int op, int maxFaces) {
        return NO_ENGINE;
    }

    /** @return 0: nothing to release */
    public int cwReleaseDetector() {
        return 0;
    }
}
