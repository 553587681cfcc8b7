/*
 * Builds and shows CustomDialog or AgreementTipsDialog instances through their Builders, for
 * authentication prompts, confirmations and policy or agreement notices. Each public method sets a
 * title, a message or spannable body, button labels, listeners and sometimes text colours, then
 * calls create() and then show(). The two ShowDialog overloads pick a prompt from an
 * authentication type string. On confirm they call toNewWebSkip, which fills a URL template with
 * the stored user token and the area code and opens it through WebSkipUtils. No state is kept
 * between calls.
 */
package com.belvalin.scsiservicepro.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;

/**
 * dialog
 */

public class DialogUtils {

    /**
     * 实名认证的对话框
     *
     * @param context
     * @param authenType
     */
    public static void ShowDialog(final Context context, String authenType, Object layerState, final String areacode) {
        // The close button only dismisses; the confirm button and message are added below
        // according to the type.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        customBuilder.setTitle("认证提醒")
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Only "2" selects real-name; every other value, including "1" and null, falls to the
        // real-person branch, since "2".equals(null) is false. Unlike the three-argument overload,
        // there is no login case here.
        if ("2".equals(authenType)) {    // 实名认证
            customBuilder.setMessage("使用此服务需要实名认证");
            customBuilder.setPositiveButton("进入认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty toSr adds no toSr parameter to the URL; the dialog is dismissed
                    // after navigation has been started.
                    toNewWebSkip(context, "进入认证", areacode, "");
                    dialog.dismiss();
                }
            });
        } else {    // 人证
            customBuilder.setMessage("使用此服务需要实人认证");
            customBuilder.setPositiveButton("进入认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passing "1" appends &toSr=1 to the URL, which is the only difference from
                    // the real-name branch.
                    toNewWebSkip(context, "进入认证", areacode, "1");
                    dialog.dismiss();
                }
            });
        }


        CustomDialog customDialog = customBuilder.create();
        customDialog.show();
    }

    /**
     * 跳转到认证页面
     *
     * @param context
     * @param title
     * @param areaCode
     * @param toSr     实人认证时，传入参数  ？toSr=1
     */
    private static void toNewWebSkip(Context context, String title, String areaCode, @Nullable String toSr) {
        String urlStr;
        // Template with three placeholders, TOKEN, AREACODE and GOALURL, each filled by a plain
        // String.replace, so every occurrence is substituted.
        String domainUrl = "https://hrss-portal.example/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=GOALURL";
        String goalURL = "/sbkrz/toRealName.do";
        // TextUtils.isEmpty treats null and "" alike, so both give the URL without toSr.
        // String.replace throws NullPointerException on a null replacement, so areaCode and the
        // stored token must be non-null.
        if (TextUtils.isEmpty(toSr)) {
            urlStr = domainUrl.replace("TOKEN", LocalData.getUserToken(context)).replace("AREACODE", areaCode).replace("GOALURL", goalURL);
        } else {
            // Example: toSr "1" yields the filled template ending in
            // url=/sbkrz/toRealName.do&toSr=1; the value is appended without encoding.
            urlStr = domainUrl.replace("TOKEN", LocalData.getUserToken(context)).replace("AREACODE", areaCode).replace("GOALURL", goalURL) + "&toSr=" + toSr;
        }
        // WebSkipUtils receives the page title and the finished URL.
        WebSkipUtils.enter(context, title, urlStr);
    }

    /**
     * 对话框
     *
     * @param context
     * @param authenType
     */
    public static void ShowDialog(final Context context, String authenType, final String areacode) {
        // 1:未登录，2：实名认证，其他：实人认证
        boolean isLogin = "1".equals(authenType);
        // These defaults serve both verification branches; only the login branch overrides the
        // title and the confirm label.
        String title = "认证提醒";
        String message = "";
        String confirm = "进入认证";
        DialogInterface.OnClickListener listener;
        // A null authenType equals neither "1" nor "2", so it reaches the real-person branch.
        if (isLogin) {    // 登录
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // LoginUtils.toLoginScreen takes no arguments, so this branch uses neither
                    // context nor areacode.
                    LoginUtils.toLoginScreen();
                    dialog.dismiss();
                }
            };
            title = "登录提醒";
            message = "使用此服务需要登录";
            confirm = "进入登录";
        } else if ("2".equals(authenType)) {    // 实名认证
            message = "使用此服务需要实名认证";
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Unlike the four-argument overload, the page title passed here names the kind
                    // of verification.
                    toNewWebSkip(context, "实名认证", areacode, "");
                    dialog.dismiss();
                }
            };
        } else {    // 人证
            message = "使用此服务需要实人认证";
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toNewWebSkip(context, "实人认证", areacode, "1");
                    dialog.dismiss();
                }
            };
        }

        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        customBuilder.setTitle(title).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setMessage(message);
        customBuilder.setPositiveButton(confirm, listener);
        // All three branches share the red confirm colour, given as a colour resource id.
        customBuilder.setPositiveTextColor(R.color.font_red);
        customBuilder.create().show();

    }


    /**
     * 对话框
     *
     * @param activity
     * @param title
     * @param content
     * @param negativeName
     * @param negativeListener
     * @param positiveName
     * @param positiveListener
     */
    public static void showDoubleButtonDialog(Activity activity, String title, String content,
                                              String negativeName, DialogInterface.OnClickListener negativeListener,
                                              String positiveName, DialogInterface.OnClickListener positiveListener) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        // Both labels and both listeners come from the caller; this method adds no dismiss of its
        // own to either button.
        customBuilder.setTitle(title).setNegativeButton(negativeName, negativeListener);
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton(positiveName, positiveListener);
        CustomDialog customDialog = customBuilder.create();
        //设置此属性按Back键时，Dialog不会被关闭
        customDialog.setCancelable(false);
        // Outside taps are ignored as well, so neither Back nor a tap beside the window closes
        // this dialog.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 对话框
     *
     * @param activity
     * @param title
     * @param content
     * @param positiveListener
     */

    public static void showDefaultDialog(Activity activity, String title, String content,
                                         DialogInterface.OnClickListener positiveListener) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        // Cancel only dismisses; the confirm label is fixed and its listener comes from the
        // caller. Cancelable settings are left as the dialog creates them.
        customBuilder.setTitle(title).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton("确定", positiveListener);
        CustomDialog customDialog = customBuilder.create();
        customDialog.show();
    }

    /**
     * 对话框
     *
     * @param activity             上下文
     * @param title                标题
     * @param content              内容
     * @param positiveTextColor    确定按钮的色值
     * @param negativeTextColor    取消按钮的字体颜色
     * @param positiveButtonClickd 确定按钮
     */
    public static void showDialog(Activity activity, String title, String content,
                                  int positiveTextColor, int negativeTextColor,
                                  DialogInterface.OnClickListener positiveButtonClickd) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        customBuilder.setTitle(title).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton("确定", positiveButtonClickd);
        // Both colour arguments go straight to the builder; elsewhere in this file these setters
        // receive R.color resource ids.
        customBuilder.setPositiveTextColor(positiveTextColor);
        customBuilder.setNegativeTextColor(negativeTextColor);
        customBuilder.create().show();
    }

    /**
     * Shows a one-button dialog: no negative button is set, so the fixed confirm label with the
     * caller's listener is the only action offered.
     */
    public static void showSingleDialog(Activity activity, String title, String content,
                                        DialogInterface.OnClickListener positiveButtonClickd) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        customBuilder.setTitle(title);
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton("确定", positiveButtonClickd);
        customBuilder.create().show();
    }


    /**
     * 隐私保护对话框
     *
     * @param activity       上下文
     * @param title          标题
     * @param content        SpannableStringBuilder 文本Spannable格式
     * @param positiveAction 正确方法
     * @param negativeAction 取消方法
     */
    public static void showPolicyDialog(Activity activity, String title, SpannableStringBuilder content,
                                        DialogInterface.OnClickListener positiveAction, DialogInterface.OnClickListener negativeAction) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        // The agree label sits in the builder's negative slot with positiveAction, and the exit
        // label in the positive slot with negativeAction. So the grey positive colour applies to
        // exit and the blue negative colour to agree.
        customBuilder.setTitle(title).setNegativeButton("同意", positiveAction);
        // setContentBody is used instead of setMessage, so the SpannableStringBuilder is handed to
        // the builder as it is.
        customBuilder.setContentBody(content);
        customBuilder.setPositiveButton("退出", negativeAction);
        customBuilder.setPositiveTextColor(R.color.font_gray);
        customBuilder.setNegativeTextColor(R.color.font_1b7ae2);
        CustomDialog customDialog = customBuilder.create();
        //设置此属性按Back键时，Dialog不会被关闭
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 用户协议 + 隐私政策
     *
     * @param activity       上下文
     * @param title          标题
     * @param content        SpannableStringBuilder 文本Spannable格式
     * @param positiveAction 正确方法
     * @param negativeAction 取消方法
     */
    public static void showAgreementDialog(Activity activity, String title, SpannableStringBuilder content,
                                           DialogInterface.OnClickListener positiveAction, DialogInterface.OnClickListener negativeAction) {
        AgreementTipsDialog.Builder agreementTipsDialogBuilder = new AgreementTipsDialog.Builder(activity);
        // Same slot layout as showPolicyDialog but built with AgreementTipsDialog: agree sits in
        // the negative slot with positiveAction, and exit sits in the positive slot with
        // negativeAction.
        agreementTipsDialogBuilder.setTitle(title).setNegativeButton("同意", positiveAction);
        agreementTipsDialogBuilder.setContentBody(content);
        agreementTipsDialogBuilder.setPositiveButton("退出", negativeAction);
        agreementTipsDialogBuilder.setPositiveTextColor(R.color.font_gray);
        agreementTipsDialogBuilder.setNegativeTextColor(R.color.font_1b7ae2);
        AgreementTipsDialog customDialog = agreementTipsDialogBuilder.create();
        //设置此属性按Back键时，Dialog不会被关闭
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
    }
}
