/*
 * Callback for a label's delete mark; it receives the label's displayed text and its list
 * position.
 */
package com.belvalin.scsiservicepro.common.view.labels;

/**
 * 标签右侧删除按钮的回调。
 */
public interface LabelsCallBack {
    void onLabelsRight(String content, int position);
}
