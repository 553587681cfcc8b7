/*
 * An immutable pair of byte counts, posted after each buffer is written. currentSize grows toward
 * totalSize.
 */
package com.belvalin.scsiservicepro.common.download;

/**
 * 下载进度：已写入的字节数与总字节数（服务端未给出长度时为 -1）
 */
public class Progress {
    public final long currentSize;
    public final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
