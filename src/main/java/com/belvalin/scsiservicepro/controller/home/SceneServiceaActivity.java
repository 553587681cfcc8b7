/*
 * Shows the service events of one theme and sends a tap on an event to the matching authentication
 * step or web page. Intent extras read in doEvent supply the theme code, title, area code, a
 * special event code and an alternate address. getLifecycleThemeEvents requests the theme's events
 * with this activity as listener, and onSuccess hands the list to setSpecial, which builds the
 * adapter. Tapping an item starts a separate auth-check request. Its result, with the item's
 * required user level and the stored login and identity data, decides whether to open the event
 * page through toNewWebSkip, show a dialog, start card or channel authentication, or toast the
 * server message. Pull-to-refresh repeats the list request.
 */
package com.belvalin.scsiservicepro.controller.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.CompatBarBaseActivity;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.baseframework.ui.view.widget.pull.PullableScrollView;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.home.HomeSceneServiceEventsAdapter;
import com.belvalin.scsiservicepro.common.funs.AuthFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.view.ActionSheetDialog;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.entity.home.SceneServiceThemeEventsEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.business.CheckAuthRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.SceneServiceThemeEventsRequestImpl;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Serves as OnResponseListener only for the theme-event list request; the per-item auth check uses
 * its own anonymous listener.
 */
public class SceneServiceaActivity extends CompatBarBaseActivity implements OnResponseListener {

    /**
     * Filled by ButterKnife.bind in setContentView; null before that call.
     */
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.data_recycleView)
    RecyclerView dataRecycleView;
    @Bind(R.id.framelayout_title)
    FrameLayout framelayoutTitle;
    @Bind(R.id.home_scroll_view)
    PullableScrollView mHomeScrollView;
    @Bind(R.id.tv_title)
    TextView tVText;

    /**
     * Rebuilt on every successful list response, so a refresh replaces the whole adapter instead
     * of updating the existing one.
     */
    HomeSceneServiceEventsAdapter homeSceneServiceEventsAdapter;
    /**
     * Area code from the launching intent; sent with each auth check and passed to every
     * DialogUtils.ShowDialog call.
     */
    String areaCode;
    /**
     * Theme code from the intent; it becomes the themeCode filter of the list request.
     */
    String code;
    /**
     * When non-empty and equal to a tapped item's event code, that tap opens the two-option action
     * sheet instead of going straight to the level checks.
     */
    String  homeServiceEventCode;
    String homeServiceEventId;
    /**
     * Base address for the second action-sheet option; query parameters are appended to it, each
     * starting with '&'.
     */
    String otherUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setImmersiveStyle() {

    }

    @Override
    protected void setContentView() {
        // ButterKnife.bind has to follow setContentView so the bound ids exist in the inflated
        // hierarchy. doEvent dereferences the bound views and depends on this binding having run.
        setContentView(R.layout.activity_lifecycle_function);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Each extra is read once here, and a missing extra leaves its field null.
        code = getIntent().getStringExtra("code");
        // The name extra becomes the visible screen title.
        tVText.setText(getIntent().getStringExtra("name"));
        areaCode= getIntent().getStringExtra("areaCode");
        homeServiceEventId = getIntent().getStringExtra("homeServiceEventId");
        homeServiceEventCode = getIntent().getStringExtra("homeServiceEventCode");
        otherUrl = getIntent().getStringExtra("otherUrl");

        // First load of the list; each pull-down repeats the same request.
        getLifecycleThemeEvents();
        // Load-more is switched off, so only the single page of up to 50 events asked for in
        // getLifecycleThemeEvents is ever shown.
        mRefreshLayout.setLoadMoreState(false);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getLifecycleThemeEvents();
                // The refresh indicator closes on a fixed 800 ms timer, whether or not the list
                // response has arrived by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshFinish(0);
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The title frame works as the back control through currMultiClickListener.
        framelayoutTitle.setOnClickListener(currMultiClickListener);
    }

    /**
     * Always asks for page 1 with pageSize 50, filtered by the theme code; the TreeMap keeps the
     * keys in sorted order. onSuccess handles the answer only when it is tagged
     * REQUEST_SCENE_SERVICE_THEME_EVENTS.
     */
    private void getLifecycleThemeEvents() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("page", 1);
        treeMap.put("pageSize",50);
        treeMap.put("themeCode",code);
        new SceneServiceThemeEventsRequestImpl(treeMap, this).onStart();
    }

    /**
     * Installs a one-column vertical layout and a new adapter for results, and wires each item tap
     * to an auth-check request for that item's event id and the area code.
     */
    private void setSpecial(List<SceneServiceThemeEventsEntity> results) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataRecycleView.setLayoutManager(mLinearLayoutManager);
        // This StaggeredGridLayoutManager with a span count of 1 replaces the LinearLayoutManager
        // set just above, so the list is laid out by the staggered manager as a single vertical
        // column.
        dataRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        homeSceneServiceEventsAdapter = new HomeSceneServiceEventsAdapter(results);
        homeSceneServiceEventsAdapter.setOnItemListener(new HomeSceneServiceEventsAdapter.onItemClick() {
            @Override
            public void onClick(int position, final SceneServiceThemeEventsEntity menuBean) {
                // The auth check carries only the event id and the area code. Its answer, a
                // CheckAuthEntity, is combined below with the item's own required level.
                final HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("eventId",menuBean.getEventId());
                params.put("areaCode",areaCode);
                // This anonymous listener handles the check result, so the response never reaches
                // the activity's own onSuccess.
                new CheckAuthRequestImpl(params, new OnResponseListener() {
                    @Override
                    public void onSuccess(Enum anEnum, final Object object) {
                        // level is the item's required user level as text. "0" opens the page
                        // without a login check, "1" to "4" go through the checks below, and any
                        // other value does nothing once the user is logged in.
                        final String level = menuBean.getUserLevel();
                        // The action sheet appears only for the event whose code matches
                        // homeServiceEventCode; every other item runs the same level checks
                        // directly in the else branch.
                        if (!"".equals(homeServiceEventCode) && homeServiceEventCode.equals(menuBean.getEventCode())){
                            new ActionSheetDialog(SceneServiceaActivity.this).builder()
                                    .setTitle("请选择认证方式")
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .addSheetItem("本人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // The first option repeats the level dispatch of the
                                                    // direct path in the else branch; the comments there
                                                    // describe each level.
                                                    if (!"0".equals(level)) {
                                                        boolean checkLogin = LocalData.getLoginState(SceneServiceaActivity.this);
                                                        UserBean userBean = LocalData.getUser(SceneServiceaActivity.this);
                                                        if (!checkLogin) {
                                                            DialogUtils.ShowDialog(SceneServiceaActivity.this, "1",areaCode);
                                                        } else {
                                                            if ("0".equals(String.valueOf(menuBean.getEventId()))) {
                                                                if ("2".equals(userBean.getIdentityFlag()) || "3".equals(userBean.getIdentityFlag())) {
                                                                    ESICardManager.getInstance().enter(SceneServiceaActivity.this, ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                                        @Override
                                                                        public void onBack(String code) {
                                                                            Log.i(TAG, "onBack: " + code);
                                                                        }
                                                                    });
                                                                    return;
                                                                } else {
                                                                    SICardAuthActivity.toActivity(SceneServiceaActivity.this);
                                                                    return;
                                                                }
                                                            }
                                                            if ("1".equals(level)) {
                                                                if ("1".equals(menuBean.getType())) {
                                                                    CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                                                    if ("0".equals(qrCodeBean.getCode())) {
                                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                    } else {
                                                                        Toast.makeText(SceneServiceaActivity.this,qrCodeBean.getMsg(),Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                }
                                                            } else if ("2".equals(level)) {
                                                                if ("1".equals(userBean.getIdentityFlag())) {
                                                                    DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                                                } else {
                                                                    if ("1".equals(menuBean.getType())) {
                                                                        CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                                                        if ("0".equals(qrCodeBean.getCode())) {
                                                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                        } else {
                                                                            Toast.makeText(SceneServiceaActivity.this,qrCodeBean.getMsg(),Toast.LENGTH_LONG).show();
                                                                        }
                                                                    } else {
                                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                    }
                                                                }
                                                            } else if ("3".equals(level)) {
                                                                CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                                                if ("0".equals(qrCodeBean.getCode())) {
                                                                    if ("".equals(qrCodeBean.getUserLevel())) {
                                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                    } else if ("3".equals(qrCodeBean.getUserLevel())) {
                                                                        AuthFun.check(SceneServiceaActivity.this, menuBean, menuBean.getUserLevel(),areaCode);
                                                                    }
                                                                } else if ("2".equals(qrCodeBean.getUserLevel())) {
                                                                    DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                                                } else {
                                                                    Toast.makeText(SceneServiceaActivity.this, qrCodeBean.getMsg(), Toast.LENGTH_LONG).show();
                                                                    return;
                                                                }
                                                            } else if ("4".equals(level)) {
                                                                CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                                                if ("0".equals(qrCodeBean.getCode())) {
                                                                    if (qrCodeBean.getUserLevel().equals("")) {
                                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                    } else if ("4".equals(qrCodeBean.getUserLevel())) {
                                                                        DisplayCheckAuth(menuBean, String.valueOf(menuBean.getEventId()), menuBean.getEventName(), menuBean.getEventUrl(), "1", object);
                                                                    }
                                                                } else {
                                                                    if ("2".equals(qrCodeBean.getUserLevel()) || "3".equals(qrCodeBean.getUserLevel())) {
                                                                        DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                                                    } else {
                                                                        Toast.makeText(SceneServiceaActivity.this, qrCodeBean.getMsg(), Toast.LENGTH_LONG).show();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                    }
                                                }
                                            })
                                    .addSheetItem("替他人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    //查询登录状态
                                                    if(!LocalData.getLoginState(SceneServiceaActivity.this)){
                                                       // Without a login the level-"1" dialog is shown and
                                                       // no page is opened.
                                                       DialogUtils.ShowDialog(SceneServiceaActivity.this,"1",areaCode);
                                                        return;
                                                    }

                                                    String tempParams;
                                                    LocalData.getUserToken(SceneServiceaActivity.this);
                                                    // Built as otherUrl plus the token, a fixed event
                                                    // code and the areaCode field. With otherUrl
                                                    // "p?x=1", token T and area A, the result is
                                                    // "p?x=1&token=T&eventCode=SBYLDYZGRZ&areaCode=A".
                                                    tempParams=otherUrl+"&token="+LocalData.getUserToken(SceneServiceaActivity.this)+"&eventCode="+"SBYLDYZGRZ"+"&areaCode="+areaCode;
                                                    WebSkipUtils.enter(SceneServiceaActivity.this, "他人身份信息输入", tempParams);
                                                }
                                            }).show();
                        }else{
                            // Level "0" skips the login check and every other check and opens the
                            // event page at once.
                            if (!"0".equals(level)) {
                                // Login state and the stored user are read again on each tap, so a
                                // login made elsewhere counts without reloading the list.
                                boolean checkLogin = LocalData.getLoginState(SceneServiceaActivity.this);
                                UserBean userBean = LocalData.getUser(SceneServiceaActivity.this);
                                if (!checkLogin) {
                                    // When not logged in, the dialog is shown with "1" whatever
                                    // the item's level is.
                                    DialogUtils.ShowDialog(SceneServiceaActivity.this, "1",areaCode);
                                } else {
                                    // An event id of 0 bypasses the level checks. Identity flag
                                    // "2" or "3" enters ESICardManager at Level.ENTER, any other
                                    // flag opens SICardAuthActivity, and the return that follows
                                    // stops further handling.
                                    if ("0".equals(String.valueOf(menuBean.getEventId()))) {
                                        if ("2".equals(userBean.getIdentityFlag()) || "3".equals(userBean.getIdentityFlag())) {
                                            ESICardManager.getInstance().enter(SceneServiceaActivity.this, ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                @Override
                                                public void onBack(String code) {
                                                    // The returned code is only logged; nothing in this
                                                    // screen changes.
                                                    Log.i(TAG, "onBack: " + code);
                                                }
                                            });
                                        } else {
                                            SICardAuthActivity.toActivity(SceneServiceaActivity.this);
                                        }
                                        return;
                                    }
                                    // Level "1": items of type "1" open only when the check code
                                    // is "0" and otherwise toast the server message; other types
                                    // open without looking at the check.
                                    if ("1".equals(level)) {
                                        if ("1".equals(menuBean.getType())) {
                                            CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                            if ("0".equals(qrCodeBean.getCode())) {
                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                            } else {
                                                Toast.makeText(SceneServiceaActivity.this,qrCodeBean.getMsg(),Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                        }
                                    } else if ("2".equals(level)) {
                                        // Level "2": a user with identity flag "1" gets the
                                        // level-"2" dialog; any other user follows the same type
                                        // rule as level "1".
                                        if ("1".equals(userBean.getIdentityFlag())) {
                                            DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                        } else {
                                            if ("1".equals(menuBean.getType())) {
                                                CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                                if ("0".equals(qrCodeBean.getCode())) {
                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                } else {
                                                    Toast.makeText(SceneServiceaActivity.this,qrCodeBean.getMsg(),Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                            }
                                        }
                                    } else if ("3".equals(level)) {
                                        // Level "3": with check code "0", an empty check user
                                        // level opens the page and "3" hands off to AuthFun.check
                                        // with the item's level, while any other user level does
                                        // nothing. With another code, user level "2" or "3" shows
                                        // the level dialog and anything else toasts the message.
                                        CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                        if ("0".equals(qrCodeBean.getCode())) {
                                            if ("".equals(qrCodeBean.getUserLevel())) {
                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                            } else if ("3".equals(qrCodeBean.getUserLevel())) {
                                                AuthFun.check(SceneServiceaActivity.this, menuBean, menuBean.getUserLevel(),areaCode);
                                            }
                                        } else if ("2".equals(qrCodeBean.getUserLevel()) || "3".equals(qrCodeBean.getUserLevel())) {
                                            DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                        } else {
                                            Toast.makeText(SceneServiceaActivity.this, qrCodeBean.getMsg(), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    } else if ("4".equals(level)) {
                                        // Level "4": with check code "0", an empty user level
                                        // opens the page and "4" goes to DisplayCheckAuth with
                                        // type "1". The failed-check branch behaves like the one
                                        // for level "3".
                                        CheckAuthEntity qrCodeBean = (CheckAuthEntity) object;
                                        if ("0".equals(qrCodeBean.getCode())) {
                                            if (qrCodeBean.getUserLevel().equals("")) {
                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                            } else if ("4".equals(qrCodeBean.getUserLevel())) {
                                                // DisplayCheckAuth reads the same CheckAuthEntity
                                                // again. Because the code is "0" and the user level
                                                // "4" here, it takes its alive-type branch.
                                                DisplayCheckAuth(menuBean, String.valueOf(menuBean.getEventId()), menuBean.getEventName(), menuBean.getEventUrl(), "1", object);
                                            }
                                        } else {
                                            if ("2".equals(qrCodeBean.getUserLevel()) || "3".equals(qrCodeBean.getUserLevel())) {
                                                DialogUtils.ShowDialog(SceneServiceaActivity.this, level,areaCode);
                                            } else {
                                                Toast.makeText(SceneServiceaActivity.this, qrCodeBean.getMsg(), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                            }
                        }
                    }

                    @Override
                    public void onFailed(ErrorBody errorBody) {
                        // A failed auth-check request only shows the error message, and the tap
                        // has no further effect.
                        Toast.makeText(SceneServiceaActivity.this, errorBody.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).onStart();
            }
        });
        // The adapter is attached only after its item listener is wired, so every tap goes through
        // the check above.
        dataRecycleView.setAdapter(homeSceneServiceEventsAdapter);
    }

    /**
     * Responses tagged with any other enum are ignored. The unchecked cast relies on the list
     * request delivering a List of SceneServiceThemeEventsEntity.
     */
    @Override
    public void onSuccess(Enum anEnum, Object object) {
        if (anEnum == PresenterEnum.REQUEST_SCENE_SERVICE_THEME_EVENTS) {
            List<SceneServiceThemeEventsEntity> results = (List<SceneServiceThemeEventsEntity>) object;
            setSpecial(results);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }

    /**
     * Appends the user token and the intent's areaCode extra to url, which must already hold a
     * query string because the first addition starts with '&'. For url "page?id=7", token T and
     * area A, the address passed on is "page?id=7&token=T&areaCode=A", and title goes unchanged to
     * WebSkipUtils.enter.
     */
    private void toNewWebSkip(String title, String url) {
        String tempParams;
        Intent intent = getIntent();
        // The area code is read again from the intent instead of taken from the areaCode field;
        // both come from the same extra.
        String intentArea = intent.getStringExtra("areaCode");
        tempParams=url + "&token=" + LocalData.getUserToken(SceneServiceaActivity.this)+"&areaCode="+intentArea;
        WebSkipUtils.enter(mContext, title, tempParams);
    }


    /**
     * Chooses the next step from a CheckAuthEntity. With code "1", user level "2" or "3" shows
     * that level's dialog and an empty level toasts the message. With code "0", level "4" branches
     * on alive type, level "3" calls AuthFun.check, and an empty level opens url. Other
     * combinations do nothing, and a type other than "1" or "2" opens nothing.
     */
    private void DisplayCheckAuth(Object item, final String id, final String name, final String url, final String type, Object object) {
        CheckAuthEntity checkAuthBean = (CheckAuthEntity) object;
        if ("1".equals(checkAuthBean.getCode())) {
            if ("2".equals(checkAuthBean.getUserLevel())) {
                DialogUtils.ShowDialog(SceneServiceaActivity.this, "2",areaCode);
            } else if ("3".equals(checkAuthBean.getUserLevel())) {
                DialogUtils.ShowDialog(SceneServiceaActivity.this, "3",areaCode);
            } else if ("".equals(checkAuthBean.getUserLevel())) {
                Toast.makeText(this, checkAuthBean.getMsg(), Toast.LENGTH_LONG).show();
                return;
            }
        } else if ("0".equals(checkAuthBean.getCode())) {
            if ("4".equals(checkAuthBean.getUserLevel())) {
                // Alive type "ZHY" opens ChooseCertificationChannelActivity for this event id with
                // an empty last argument, "ECARD" goes to AuthFun.check, and any other alive type
                // does nothing.
                if ("ZHY".equals(checkAuthBean.getAliveType())) {
                    // procurementType is stored in the static MemeryCatch before the channel
                    // screen is pushed.
                    MemeryCatch.procurementType="EVENT";
                    ChooseCertificationChannelActivity.pushChooseCertification(SceneServiceaActivity.this, id, new OnCommonAuthListener() {
                        @Override
                        public void onAuthResultful(Integer authCode, String authMsg, String authInfo, String eventId) {
                            // Only authCode 1 counts as success and opens authMsg under the event
                            // name; any other code shows the failure toast.
                            if (authCode == 1) {
                                Toast.makeText(SceneServiceaActivity.this, "活体验证成功", Toast.LENGTH_LONG).show();
                                // the callback's second argument is used as the page address
                                if ("1".equals(type)) {
                                    toNewWebSkip(name, authMsg);
                                } else if ("2".equals(type)) {
                                    toNewWebSkip(name, authMsg);
                                }
                            } else {
                                Toast.makeText(SceneServiceaActivity.this, "活体验证失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, "");
                } else if ("ECARD".equals(checkAuthBean.getAliveType())) {
                    // item is the tapped SceneServiceThemeEventsEntity passed in from setSpecial,
                    // handed on untyped together with the check's user level.
                    AuthFun.check(SceneServiceaActivity.this, item, checkAuthBean.getUserLevel(),areaCode);
                }
            } else if ("3".equals(checkAuthBean.getUserLevel())) {
                AuthFun.check(SceneServiceaActivity.this, item, checkAuthBean.getUserLevel(),areaCode);
            } else if ("".equals(checkAuthBean.getUserLevel())) {
                if ("1".equals(type)) {
                    toNewWebSkip(name, url);
                } else if ("2".equals(type)) {
                    toNewWebSkip(name, url);
                }
            }
        }
    }

    /**
     * Closes the screen when the tapped view is the title frame; clicks from any other view id are
     * ignored.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.framelayout_title) {
                finish();
            }
        }
    };

}
