/*
 * Callbacks a download reports through: finished file, progress, or failure.
 */
package com.belvalin.scsiservicepro.common.download;

import java.io.File;

public interface FileCallback
{
    void success(File file);
    void downloadProgress(Progress progress);
    void error();
}
