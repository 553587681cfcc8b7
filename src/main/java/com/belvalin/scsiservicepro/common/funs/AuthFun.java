/*
 * Starts the identity check that gates opening a service menu item. It first asks the server for
 * the card's verification state. Depending on the reply and on level, it then runs face
 * verification at once, shows a bottom dialog to choose face or password verification, or opens
 * the item in the web view with no verification. Each verification path hands its callback result,
 * the menu object, the chosen level and the area code to MenuCheckSkip.enter, which continues the
 * check. Request failures and JSON parse errors end the flow with a toast.
 */
package com.belvalin.scsiservicepro.common.funs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.presenter.common.EsicardAuthStateRequestImpl;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthFun {


    /**
     * 入口身份认证检查并启动
     *
     * @param activity
     * @param serviceMenu - 功能对象
     */
    public static void check(final Activity activity, final Object serviceMenu, final String level, final String areaCode) {

        // The request carries one key, authType, which is "2" only when level is "4" and an empty
        // string for any other level, including null.
        final TreeMap<String, Object> params = new TreeMap<String, Object>();

        if ("4".equals(level)) {
            params.put("authType", "2");
        } else {
            params.put("authType", "");
        }
        // The request runs asynchronously once onStart is called, so check returns before any
        // branch below runs. The listener captures activity, serviceMenu, level and areaCode for
        // later use.
        new EsicardAuthStateRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                String jsonObject = (String) o;
                try {
                    JSONObject authJson = new JSONObject(jsonObject);
                    // Both keys are read before code is tested, so a reply missing either "code"
                    // or "isExists" throws JSONException and shows the parse-error toast rather
                    // than the server's msg.
                    String code = authJson.getString("code");
                    String isExists = authJson.getString("isExists");
                    if ("0".equals(code)) {
                        // Only isExists "0" leads to verification. Any other value opens the menu
                        // item directly through WebSkipUtils.
                        if ("0".equals(isExists)) {
                            // Level "4" forces face verification with no choice. Other levels let
                            // the user pick face or password in the dialog.
                            if ("4".equals(level)) {
                                ESICardManager.getInstance().enter(activity, ESICardManager.Level.FACE, new EsicardCallBack() {
                                    @Override
                                    public void onBack(String result) {
                                        MenuCheckSkip.enter(serviceMenu, result, ESICardManager.Level.FACE, areaCode);
                                    }
                                });
                            } else {
                                createChooseWindow(activity, serviceMenu, areaCode);
                            }
                        } else {
                            WebSkipUtils.enter((Context) activity, (Object) serviceMenu, areaCode);
                        }
                    } else {
                        // Any code other than "0" shows the reply's msg field. If msg is absent,
                        // getString throws and the parse-error toast appears instead.
                        ToastUtil.showMsg(authJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtil.showMsg("数据解析错误");
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                // Network or server failures show the error body's message, and no verification
                // starts.
                ToastUtil.showMsg(errorBody.getMessage());
            }
        }).onStart();

    }


    //显示窗口
    private static void createChooseWindow(final Activity activity, final Object serviceMenu, final String areaCode) {
        // show() is called before setContentView on the dialog's window, and the click listeners
        // below look up views in that layout, so the content view must be set before those
        // findViewById calls.
        final Dialog myDialog = new Dialog(activity, R.style.MyDialogTheme);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_choose_esicard_type);

        Window window = myDialog.getWindow();
        // The window attributes are changed after show so the dialog sits at the bottom of the
        // screen and spans its full width.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        window.setAttributes(lp);
        //监听调用认证
        myDialog.getWindow().findViewById(R.id.face_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before verification starts so it does not stay open
                // behind the verification screen.
                myDialog.dismiss();
                ESICardManager.getInstance().enter(activity, ESICardManager.Level.FACE, new EsicardCallBack() {
                    @Override
                    public void onBack(String result) {
                        MenuCheckSkip.enter(serviceMenu, result, ESICardManager.Level.FACE, areaCode);
                    }
                });
            }
        });
        //监听密码调用认证
         myDialog.getWindow().findViewById(R.id.password_identify).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 myDialog.dismiss();
                 // Password verification uses Level.LOGIN, which MenuCheckSkip.enter turns into
                 // authType "PWD". The face option maps to "FACE".
                 ESICardManager.getInstance().enter(activity, ESICardManager.Level.LOGIN, new EsicardCallBack() {
                     @Override
                     public void onBack(String result) {
                         MenuCheckSkip.enter(serviceMenu, result, ESICardManager.Level.LOGIN, areaCode);
                     }
                 });
             }
         });
        //取消关闭窗口
        myDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog, so no request or navigation follows.
                myDialog.dismiss();
            }
        });
    }



}
