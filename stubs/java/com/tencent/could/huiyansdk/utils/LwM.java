package com.tencent.could.huiyansdk.utils;

// Stands in for the liveness SDK's (obfuscated) check timeout; no check runs, so it never fires.
public class LwM {

    public static final class lEu {
        public static final LwM a = new LwM();
    }

    /** Paused. */
    public boolean c;

    /** Milliseconds left. */
    public long d;

    /** Resumes with ms left. */
    public void a(long ms) {
        c = false;
        d = ms;
    }
}
