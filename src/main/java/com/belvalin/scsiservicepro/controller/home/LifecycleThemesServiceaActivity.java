/*
 * Shows the events of one lifecycle theme as a pull-to-refresh list and decides where the user
 * goes for each tapped event. doEvent reads the theme code, title, area code, service event id and
 * code, and an on-behalf URL from the launching intent. It then requests page 1 with up to 50
 * events; the reply comes back through onSuccess, which builds a fresh adapter in setSpecial.
 * Tapping an item sends an authorization check for that event. The check reply, together with the
 * event's level, type and id and the stored login and identity data, chooses between opening the
 * event's web page, a login or level dialog, card authentication or liveness checks.
 */
package com.belvalin.scsiservicepro.controller.home;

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
import com.belvalin.scsiservicepro.adapter.home.HomeLifecycleEventsAdapter;
import com.belvalin.scsiservicepro.common.funs.AuthFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.view.ActionSheetDialog;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.entity.home.LifecycleThemeEventsEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.business.CheckAuthRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.LifecycleThemeEventsRequestImpl;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class LifecycleThemesServiceaActivity extends CompatBarBaseActivity implements OnResponseListener {
    /**
     * These five view fields are filled by the generated view binder when setContentView binds the
     * activity, so they are null until then.
     */
    PullToRefreshLayout mRefreshLayout;
    RecyclerView dataRecycleView;
    FrameLayout framelayoutTitle;
    PullableScrollView mHomeScrollView;
    TextView tVText;
    /**
     * Replaced with a new instance on every successful list load.
     */
    HomeLifecycleEventsAdapter homeLifecycleEventsAdapter;
    /**
     * Theme code from the intent, sent as themeCode in every list request.
     */
    String code;
    String areaCode;
    /**
     * Base URL for the on-behalf flow. The token, a fixed event code and the area code are
     * appended to it.
     */
    String otherUrl;
    /**
     * When non-empty and equal to a tapped event's code, the tap offers a choice between self and
     * on-behalf authentication instead of running the level rules directly.
     */
    String homeServiceEventCode;
    String homeServiceEventId;
    /**
     * Registered only on the title frame, so a tap there closes the activity. Any other id falls
     * through the switch without effect.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.framelayout_title:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lifecycle_function);
        // doEvent dereferences tVText and mRefreshLayout, so it depends on this binding having run
        // right after the layout was inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void setImmersiveStyle() {
    }

    @Override
    protected void doEvent() {
        // Any extra may be absent; getStringExtra then returns null and the matching field stays
        // null.
        code = getIntent().getStringExtra("code");
        tVText.setText(getIntent().getStringExtra("name"));
        areaCode = getIntent().getStringExtra("areaCode");
        homeServiceEventId = getIntent().getStringExtra("homeServiceEventId");
        homeServiceEventCode = getIntent().getStringExtra("homeServiceEventCode");
        otherUrl = getIntent().getStringExtra("otherUrl");
        // The first load is sent before the refresh listener is attached. Its reply arrives
        // through this activity's onSuccess.
        getLifecycleThemeEvents();
        // Load-more is switched off, which matches the empty onLoadMore below. The list only ever
        // holds the first page.
        mRefreshLayout.setLoadMoreState(false);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getLifecycleThemeEvents();
                // The refresh indicator is closed after a fixed 800 ms whether or not the reply
                // has arrived. A slow reply can therefore land after the indicator is gone.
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

        framelayoutTitle.setOnClickListener(currMultiClickListener);
    }

    private void getLifecycleThemeEvents() {
        // TreeMap keeps the parameters sorted by key. Since page is fixed at 1 and pageSize at 50,
        // only the first 50 events of a theme are requested.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("page", 1);
        params.put("pageSize", 50);
        params.put("themeCode", code);
        // This activity is the listener, so the result comes back to onSuccess tagged with the
        // request's enum.
        new LifecycleThemeEventsRequestImpl(params, this).onStart();
    }

    /**
     * 设置事件列表数据
     */
    private void setSpecial(final List<LifecycleThemeEventsEntity> homeDiscoverBean) {
        // The staggered manager set afterwards replaces this linear one. With a span count of 1
        // and vertical orientation, it lays the items out in a single column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataRecycleView.setLayoutManager(linearLayoutManager);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        dataRecycleView.setLayoutManager(layoutManager);

        // Each load builds a new adapter, so a refresh discards the old list together with its
        // item listener.
        homeLifecycleEventsAdapter = new HomeLifecycleEventsAdapter(homeDiscoverBean);
        homeLifecycleEventsAdapter.setOnItemListener(new HomeLifecycleEventsAdapter.onItemClick() {
            @Override
            public void onClick(int position, final LifecycleThemeEventsEntity menuBean) {
                // The authorization check is keyed on the event's id and the area code from the
                // intent.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("eventId", menuBean.getEventId());
                hashMap.put("areaCode", areaCode);
                new CheckAuthRequestImpl(hashMap, new OnResponseListener() {
                    @Override
                    public void onSuccess(Enum target, final Object o) {
                        // level is the event's required level as a string. Values other than 0 to
                        // 4 pass the login and event-id checks and then match no branch, so
                        // nothing happens.
                        final String level = menuBean.getUserLevel();
                        // The self/on-behalf sheet appears only when the intent's service event
                        // code is non-empty and equals this event's code. Every other event runs
                        // the level rules directly in the else branch.
                        if (!"".equals(homeServiceEventCode) && homeServiceEventCode.equals(menuBean.getEventCode())) {
                            new ActionSheetDialog(LifecycleThemesServiceaActivity.this).builder()
                                    .setTitle("请选择认证方式")
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .addSheetItem("本人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // This self path repeats the level rules of the else
                                                    // branch below, except at level 3 with a non-zero
                                                    // reply code. There, only returned level 2 shows the
                                                    // dialog.
                                                    if (("0").equals(level)) {
                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                    } else {
                                                        // Level 0 needs no login. Every other level first
                                                        // requires a stored login; without one, the level-1
                                                        // dialog is shown and nothing else runs.
                                                        boolean isLogin = LocalData.getLoginState(LifecycleThemesServiceaActivity.this);
                                                        UserBean userBean = LocalData.getUser(LifecycleThemesServiceaActivity.this);
                                                        if (isLogin == false) {
                                                            DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, "1", areaCode);
                                                            return;
                                                        }
                                                        // Event id 0 is handled before any level rule and
                                                        // always returns, so such an event never reaches the
                                                        // level checks.
                                                        if ("0".equals(String.valueOf(menuBean.getEventId()))) {
                                                            // 事件编号为0：身份标识为2或3时进入电子社保卡，否则跳转社保卡认证
                                                            if (("2").equals(userBean.getIdentityFlag()) || ("3").equals(userBean.getIdentityFlag())) {
                                                                // Opens the electronic card entry. Its callback only
                                                                // logs the returned string.
                                                                ESICardManager.getInstance().enter(LifecycleThemesServiceaActivity.this, ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                                    @Override
                                                                    public void onBack(String s) {
                                                                        Log.i(TAG, "onBack: " + s);
                                                                    }
                                                                });
                                                                return;
                                                            } else {
                                                                SICardAuthActivity.toActivity(LifecycleThemesServiceaActivity.this);
                                                                return;
                                                            }
                                                        }
                                                        // Level 1: events of type 1 open only when the reply
                                                        // code is 0, otherwise the reply message is shown;
                                                        // other types open straight away. Example: type 1
                                                        // with reply code 0 calls toNewWebSkip with the
                                                        // event's name and URL.
                                                        if ("1".equals(level)) {
                                                            if ("1".equals(menuBean.getType())) {
                                                                CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                                                if ("0".equals(authEntity.getCode())) {
                                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                } else {
                                                                    Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else {
                                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                            }
                                                        } else if ("2".equals(level)) {
                                                            // Level 2: identity flag 1 gets the level dialog.
                                                            // Any other flag follows the same rules as level 1.
                                                            if (("1").equals(userBean.getIdentityFlag())) {
                                                                DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                                            } else {
                                                                if ("1".equals(menuBean.getType())) {
                                                                    CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                                                    if ("0".equals(authEntity.getCode())) {
                                                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                    } else {
                                                                        Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                }
                                                            }
                                                        } else if ("3".equals(level)) {
                                                            // Level 3 with reply code 0: an empty returned level
                                                            // opens the page, 3 hands off to AuthFun.check, and
                                                            // any other returned level does nothing. With a
                                                            // non-zero code, returned level 2 shows the dialog
                                                            // and anything else shows the reply message.
                                                            CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                                            if (("0").equals(authEntity.getCode())) {
                                                                if ("".equals(authEntity.getUserLevel())) {
                                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                } else if (("3").equals(authEntity.getUserLevel())) {
                                                                    AuthFun.check(LifecycleThemesServiceaActivity.this, menuBean, menuBean.getUserLevel(), areaCode);
                                                                }
                                                            } else if ("2".equals(authEntity.getUserLevel())) {
                                                                DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                                            } else {
                                                                Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                                            }
                                                        } else if ("4".equals(level)) {
                                                            // Level 4 with reply code 0: an empty returned level
                                                            // opens the page and 4 goes through DisplayCheckAuth
                                                            // with mode 1. With another code, returned level 2
                                                            // or 3 shows the dialog and anything else shows the
                                                            // message.
                                                            final CheckAuthEntity authEntityBean = (CheckAuthEntity) o;
                                                            if (("0").equals(authEntityBean.getCode())) {
                                                                if (authEntityBean.getUserLevel().equals("")) {
                                                                    toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                                                } else if ("4".equals(authEntityBean.getUserLevel())) {
                                                                    DisplayCheckAuth(menuBean, String.valueOf(menuBean.getEventId()), menuBean.getEventName(), menuBean.getEventUrl(), "1", o);
                                                                }
                                                            } else if ("2".equals(authEntityBean.getUserLevel()) || "3".equals(authEntityBean.getUserLevel())) {
                                                                DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                                            } else {
                                                                Toast.makeText(LifecycleThemesServiceaActivity.this, authEntityBean.getMsg(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }
                                                }
                                            }).addSheetItem("替他人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // On-behalf authentication only needs a login. It
                                                    // ignores the event's level and the check reply.
                                                    boolean isLogin = LocalData.getLoginState(LifecycleThemesServiceaActivity.this);
                                                    if (!isLogin) {
                                                        DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, "1", areaCode);
                                                    } else {
                                                        LocalData.getUserToken(LifecycleThemesServiceaActivity.this);
                                                        // The leading ampersand assumes otherUrl already
                                                        // carries a query string. The event code appended
                                                        // here is fixed, whatever event was tapped.
                                                        String url = otherUrl + "&token=" + LocalData.getUserToken(LifecycleThemesServiceaActivity.this) + "&eventCode=SBYLDYZGRZ" + "&areaCode=" + areaCode;
                                                        WebSkipUtils.enter(LifecycleThemesServiceaActivity.this, "他人身份信息输入", url);
                                                    }
                                                }
                                            }).show();
                        } else {
                            if (("0").equals(level)) {
                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                            } else {
                                // Login state and user data are read on every tap, so a login made
                                // on another screen takes effect without reloading the list.
                                boolean isLogin = LocalData.getLoginState(LifecycleThemesServiceaActivity.this);
                                UserBean userBean = LocalData.getUser(LifecycleThemesServiceaActivity.this);
                                if (isLogin == false) {
                                    DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, "1", areaCode);
                                    return;
                                }
                                if ("0".equals(String.valueOf(menuBean.getEventId()))) {
                                    // 事件编号为0：身份标识为2或3时进入电子社保卡，否则跳转社保卡认证
                                    if (("2").equals(userBean.getIdentityFlag()) || ("3").equals(userBean.getIdentityFlag())) {
                                        ESICardManager.getInstance().enter(LifecycleThemesServiceaActivity.this, ESICardManager.Level.ENTER, new EsicardCallBack() {
                                            @Override
                                            public void onBack(String s) {
                                                Log.i(TAG, "onBack: " + s);
                                            }
                                        });
                                    } else {
                                        SICardAuthActivity.toActivity(LifecycleThemesServiceaActivity.this);
                                    }
                                    return;
                                }
                                // Levels 1 and 2 here match the sheet's self path exactly.
                                if ("1".equals(level)) {
                                    if ("1".equals(menuBean.getType())) {
                                        CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                        if ("0".equals(authEntity.getCode())) {
                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                        } else {
                                            Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                    }
                                } else if ("2".equals(level)) {
                                    if (("1").equals(userBean.getIdentityFlag())) {
                                        DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                    } else {
                                        if ("1".equals(menuBean.getType())) {
                                            CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                            if ("0".equals(authEntity.getCode())) {
                                                toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                            } else {
                                                Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                        }
                                    }
                                } else if ("3".equals(level)) {
                                    CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                    if (("0").equals(authEntity.getCode())) {
                                        if ("".equals(authEntity.getUserLevel())) {
                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                        } else if (("3").equals(authEntity.getUserLevel())) {
                                            AuthFun.check(LifecycleThemesServiceaActivity.this, menuBean, menuBean.getUserLevel(), areaCode);
                                        }
                                    } else if ("2".equals(authEntity.getUserLevel()) || "3".equals(authEntity.getUserLevel())) {
                                        DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                    } else {
                                        Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                } else if ("4".equals(level)) {
                                    // Level 4 with reply code 0 and returned level 4 is one of the
                                    // only two places that reach DisplayCheckAuth; the other is
                                    // the matching branch of the sheet's self path.
                                    CheckAuthEntity authEntity = (CheckAuthEntity) o;
                                    if (("0").equals(authEntity.getCode())) {
                                        if (authEntity.getUserLevel().equals("")) {
                                            toNewWebSkip(menuBean.getEventName(), menuBean.getEventUrl());
                                        } else if ("4".equals(authEntity.getUserLevel())) {
                                            DisplayCheckAuth(menuBean, String.valueOf(menuBean.getEventId()), menuBean.getEventName(), menuBean.getEventUrl(), "1", o);
                                        }
                                    } else if ("2".equals(authEntity.getUserLevel()) || "3".equals(authEntity.getUserLevel())) {
                                        DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, level, areaCode);
                                    } else {
                                        Toast.makeText(LifecycleThemesServiceaActivity.this, authEntity.getMsg(), Toast.LENGTH_LONG).show();

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(ErrorBody error) {
                        // A failed check only shows the error message; no navigation happens.
                        Toast.makeText(LifecycleThemesServiceaActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).onStart();
            }
        });
        dataRecycleView.setAdapter(homeLifecycleEventsAdapter);
    }


    private void toNewWebSkip(String title, String url) {
        // areaCode is read again from the intent instead of the field. Both come from the same
        // extra, so they agree unless the field is reassigned.
        String areaCode = getIntent().getStringExtra("areaCode");
        // For example, a url of "page?id=5" with token T and area A becomes
        // "page?id=5&token=T&areaCode=A".
        String realUrl = url + "&token=" + LocalData.getUserToken(this) + "&areaCode=" + areaCode;
        WebSkipUtils.enter(LifecycleThemesServiceaActivity.this, title, realUrl);
    }


    /**
     * Acts on the check reply o. With code 1, returned levels 2 and 3 open the matching dialog and
     * an empty level shows the reply message. With code 0, level 4 is routed by liveness type,
     * level 3 goes to AuthFun.check and an empty level opens the page. webUrl is a mode flag: 1
     * and 2 both open the page and any other value opens nothing. eventId goes to the channel
     * chooser and obj to AuthFun.check. The shown callers reach this method only with code 0 and
     * returned level 4, and they pass mode 1.
     */
    private void DisplayCheckAuth(Object obj, String eventId, final String name, final String url, final String webUrl, Object o) {
        CheckAuthEntity authEntityBean = (CheckAuthEntity) o;
        if (("1").equals(authEntityBean.getCode())) {
            if (("2").equals(authEntityBean.getUserLevel())) {
                DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, "2", areaCode);
            } else if (("3").equals(authEntityBean.getUserLevel())) {
                DialogUtils.ShowDialog(LifecycleThemesServiceaActivity.this, "3", areaCode);
            } else if (("").equals(authEntityBean.getUserLevel())) {
                Toast.makeText(LifecycleThemesServiceaActivity.this, authEntityBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (("0").equals(authEntityBean.getCode())) {
            if ("4".equals(authEntityBean.getUserLevel())) {
                // ZHY leads to the liveness channel chooser and ECARD to AuthFun.check; any other
                // type does nothing.
                if ("ZHY".equals(authEntityBean.getAliveType())) {
                    // Sets the shared static MemeryCatch.procurementType before the chooser
                    // starts. The value stays EVENT after this call.
                    MemeryCatch.procurementType = "EVENT";
                    ChooseCertificationChannelActivity.pushChooseCertification(LifecycleThemesServiceaActivity.this, eventId, new OnCommonAuthListener() {
                        @Override
                        public void onAuthResultful(Integer code, String url, String businessJson, String eventId) {
                            // code is an Integer compared with 1 by unboxing; any other value is
                            // treated as failure.
                            if (code == 1) {
                                Toast.makeText(LifecycleThemesServiceaActivity.this, "活体验证成功", Toast.LENGTH_LONG).show();
                                if ("1".equals(webUrl)) {
                                    toNewWebSkip(name, url);
                                } else if ("2".equals(webUrl)) {
                                    toNewWebSkip(name, url);
                                }
                            } else {
                                Toast.makeText(LifecycleThemesServiceaActivity.this, "活体验证失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, "");
                } else if ("ECARD".equals(authEntityBean.getAliveType())) {
                    AuthFun.check(LifecycleThemesServiceaActivity.this, obj, authEntityBean.getUserLevel(), areaCode);
                }
            } else if ("3".equals(authEntityBean.getUserLevel())) {
                // Returned level 3 skips the liveness chooser and goes straight to AuthFun.check
                // with the original item.
                AuthFun.check(LifecycleThemesServiceaActivity.this, obj, authEntityBean.getUserLevel(), areaCode);
            } else if (("").equals(authEntityBean.getUserLevel())) {
                if ("1".equals(webUrl)) {
                    toNewWebSkip(name, url);
                } else if ("2".equals(webUrl)) {
                    toNewWebSkip(name, url);
                }
            }
        }
    }

    @Override
    public void onSuccess(Enum target, Object o) {
        // Only the theme-events request is handled here. The cast assumes that request delivers a
        // list of event entities.
        if (target == PresenterEnum.REQUEST_LIFECYCLE_THEME_EVENTS) {
            List<LifecycleThemeEventsEntity> lifecycleEventsEntities = (List<LifecycleThemeEventsEntity>) o;
            setSpecial(lifecycleEventsEntities);
        }
    }

    @Override
    public void onFailed(ErrorBody error) {

    }
}
