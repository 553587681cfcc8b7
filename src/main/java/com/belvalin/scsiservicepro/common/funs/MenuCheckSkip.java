/*
 * Continues a menu launch after identity verification. It reads the title, event id and optional
 * URL from whichever menu type was tapped, and builds verification parameters from the JSON the
 * verification returned. It then checks the card state, asks the server to confirm the
 * verification, and finally opens a page in the web view with the user token and area code
 * attached. The steps are chained asynchronous requests, each started from the previous one's
 * success callback, and they share the params map. Failures end the chain with a toast or with a
 * dialog that only its confirm button can close.
 */
package com.belvalin.scsiservicepro.common.funs;

import android.text.TextUtils;
import android.view.View;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.ToastUtil;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.common.view.LoadingErrorDialog;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.common.EsicardInfoEntity;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.presenter.user.ESICardAuthCheckRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.ESICardStateQueryRequestImpl;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能跳转控制实体
 */
public class MenuCheckSkip {

    /**
     * 入口跳转获取功能信息，进行身份检查验证
     *
     * @param serviceMenu - 功能对象
     */
    public static void enter(final Object serviceMenu, String result, final ESICardManager.Level level, final String areaCode) {

        // All three start empty. url stays empty unless the item carries one, and toHtmlMenu uses
        // that to choose between the fixed template and the item's own URL.
        String title = "";
        String eventId = "";
        String url = "";
        if (serviceMenu instanceof CommonServiceMenu) {  //首页服务功能
            CommonServiceMenu commonSM = (CommonServiceMenu) serviceMenu;
            title = commonSM.getName();
            eventId = String.valueOf(commonSM.getId());
        } else if (serviceMenu instanceof BannerEntity) {   //轮换广告
            BannerEntity bannerEntity = (BannerEntity) serviceMenu;
            title = bannerEntity.getTitle();
            eventId = String.valueOf(bannerEntity.getEventId());
            url = ((BusinessMenuItem) serviceMenu).getUrl();
        } else if (serviceMenu instanceof BusinessMenuItem) {  //个人中心功能
            BusinessMenuItem businessMI = (BusinessMenuItem) serviceMenu;
            title = businessMI.getName();
            eventId = businessMI.getId();
        } else if (serviceMenu instanceof MultiServiceEntity.ServiceEntity) { //业务功能
            MultiServiceEntity.ServiceEntity serviceE = (MultiServiceEntity.ServiceEntity) serviceMenu;
            title = serviceE.getEventName();
            eventId = serviceE.getEventId();
            url = serviceE.getUrl();
        } else { //其他
            // Any other object is treated as the event id itself, so callers must pass a String
            // here or the cast throws ClassCastException.
            eventId = (String) serviceMenu;
        }
        // These are copied into final locals so the anonymous listeners below can capture them.
        final String totalUrl = url;
        final String name = title;

        final TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("eventId", eventId);
        //认证回调信息
        try {
            // Both branches read busiSeq and set authBizType to "01". They differ only in
            // authType: "PWD" for LOGIN and "FACE" for any other level. A parse failure or a
            // missing busiSeq shows a toast and returns before any request is sent.
            if (ESICardManager.Level.LOGIN == level) {
                JSONObject json = new JSONObject(result);
                String busiSeq = json.getString("busiSeq");
                params.put("authBizType", "01");
                params.put("bizSeq", busiSeq);
                params.put("authType", "PWD");
            } else {
                JSONObject esicardJson = new JSONObject(result);
                String busiSeq = esicardJson.getString("busiSeq");
                params.put("authBizType", "01");
                params.put("bizSeq", busiSeq);
                params.put("authType", "FACE");
            }
        } catch (JSONException e) {
            ToastUtil.showMsg("解析错误");
            return;
        }
        //获取用户信息
        UserBean user = LocalData.getUser(AppContext.getInstance());
        TreeMap<String, Object> paramsUser = new TreeMap<String, Object>();
        paramsUser.put("idcard", CommonTool.decodeToString(user.getIdcard()));
        paramsUser.put("name", CommonTool.decodeToString(user.getName()));

        new ESICardStateQueryRequestImpl(paramsUser, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                EsicardInfoEntity entity = (EsicardInfoEntity) o;
                if("0".equals(entity.getCode())){
                    // areaCode is added to the shared params only after the card state is
                    // confirmed, then the full map goes to the verification check.
                    params.put("areaCode", areaCode);
                    authResultCheck(params, totalUrl, name, areaCode);
                }else{
                    // A non-"0" code shows the entity's msg in a blocking dialog, and the chain
                    // stops there.
                    final LoadingErrorDialog loadingErrorDialog = new LoadingErrorDialog(
                            AppManager.getInstance().getCurrActivity(),
                            "提示",
                            entity.getMsg()
                    );
                    loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingErrorDialog.dismiss();
                        }
                    });
                    // The dialog cannot be cancelled, so back or an outside tap does not dismiss
                    // it; only the confirm button closes it.
                    loadingErrorDialog.setCancelable(false);
                    loadingErrorDialog.show();
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                final LoadingErrorDialog loadingErrorDialog = new LoadingErrorDialog(
                        AppManager.getInstance().getCurrActivity(),
                        "提示",
                        errorBody.getMessage()
                );
                loadingErrorDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingErrorDialog.dismiss();
                    }
                });
                loadingErrorDialog.setCancelable(false);
                loadingErrorDialog.show();
            }
        }).onStart();


    }


    /**
     * 检查认证结果
     *
     * @param params
     * @param totalUrl
     * @param name
     */
    private static void authResultCheck(TreeMap params, final String totalUrl, final String name, final String areaCode) {
        // params now holds eventId, authBizType, bizSeq, authType and areaCode. The reply's "url"
        // field becomes goalUrl in toHtmlMenu.
        new ESICardAuthCheckRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                String result = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String skipUrl = jsonObject.getString("url");
                    MenuCheckSkip.toHtmlMenu(name, totalUrl, skipUrl, areaCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showMsg("解析错误");
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                ToastUtil.showMsg(errorBody.getMessage());
            }
        }).onStart();
    }

    /**
     * 拼接TOKEN值跳转URL
     *
     * @param totalUrl
     * @param goalUrl
     */
    private static void toHtmlMenu(final String title, final String totalUrl, final String goalUrl, String areaCode) {
        String TOKEN = LocalData.getUserToken(AppContext.getInstance());

        // Items without a URL of their own, such as CommonServiceMenu or a plain event id, use the
        // fixed template with its three placeholders replaced. For example, token "T", areaCode
        // "510100" and goalUrl "g" give "...token=T&areaCode=510100&url=g".
        if (TextUtils.isEmpty(totalUrl)) {
            String URL = "https://www.schrss.org.cn/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=GOALURL";
            String FINALURL = URL.replace("AREACODE", areaCode).replace("TOKEN", TOKEN).replace("GOALURL", goalUrl);
            WebSkipUtils.enter(AppManager.getInstance().getCurrActivity(), title, FINALURL);
        } else {
            // Token and area code are appended with a leading "&", so totalUrl is expected to
            // already carry a query string. For example, "page?x=1" becomes
            // "page?x=1&token=T&areaCode=510100".
            String PARAMS = "&token=" + TOKEN + "&areaCode=" + areaCode;
            String FINALURL = totalUrl + PARAMS;
            WebSkipUtils.enter(AppManager.getInstance().getCurrActivity(), title, FINALURL);
        }
    }

}
