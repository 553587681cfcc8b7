/*
 * Sits in the wxapi package for WeChat callbacks and inherits Umeng's handling unchanged.
 */
package com.belvalin.scsiservicepro.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
