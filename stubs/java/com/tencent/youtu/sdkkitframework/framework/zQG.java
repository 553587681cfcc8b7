package com.tencent.youtu.sdkkitframework.framework;

// Stands in for one (obfuscated) state of the face kit framework.
public abstract class zQG {

    /** Pauses. */
    public abstract void e();

    /** Resumes. */
    public abstract void f();
}
