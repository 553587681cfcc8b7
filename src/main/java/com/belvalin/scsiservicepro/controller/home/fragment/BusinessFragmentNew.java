/*
 * Drives the business-services page inside MainActivity. doEvent wires the adapters, a tab strip
 * that can float under the title, and the scroll listener. loadBusinessMenu then starts the
 * area-scoped requests for service categories, my services, business buttons and special entries.
 * Their results all return through this fragment's own onSuccess, routed by PresenterEnum, and
 * fill shared lists that back the grids, the image tabs and an expandable RecyclerView. Taps on
 * services pass through a repeated gate chain: user level, login, identity flag, a server auth
 * check handled by DisplayCheckAuth, and ESICardManager entry. The chain ends in toBusinessHtml or
 * toNewWebSkip, which append token and areaCode to the page URL. Nearly every request and
 * navigation reads areaEntity, which updateWebPage supplies.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.component.button.HorizontalSearchButtonNew;
import com.belvalin.baseframework.ui.view.widget.MonitorScrollView;
import com.belvalin.scsiservicepro.MemeryCatch;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.business.ExpandableListAdapter;
import com.belvalin.scsiservicepro.adapter.business.Group;
import com.belvalin.scsiservicepro.adapter.home.BusinessBottomViewNew;
import com.belvalin.scsiservicepro.adapter.home.BusinessButtonAdapter;
import com.belvalin.scsiservicepro.adapter.home.BusinessButtonAdapterNew;
import com.belvalin.scsiservicepro.adapter.home.BusinessServiceAdapter;
import com.belvalin.scsiservicepro.adapter.home.ServiceForHandlingAffairsAdapter;
import com.belvalin.scsiservicepro.adapter.home.ServiceForHandlingAffairsAdapterTwo;
import com.belvalin.scsiservicepro.common.funs.AuthFun;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.common.funs.MenuCheckSkip;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.view.ActionSheetDialog;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.home.LegalAduitActivity;
import com.belvalin.scsiservicepro.controller.home.LegalRegisterActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessCategoryItems;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.entity.home.HomeServiceEventEntity;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.listener.ProviderOnClickListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.business.BusinessBannerRequestImpl;
import com.belvalin.scsiservicepro.presenter.business.BusinessButtonRequestImpl;
import com.belvalin.scsiservicepro.presenter.business.BusinessSpecialRequestImpl;
import com.belvalin.scsiservicepro.presenter.business.CheckAuthRequestImpl;
import com.belvalin.scsiservicepro.presenter.business.ServiceListRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeServiceEventRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.MultiServiceRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import butterknife.Bind;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implementing OnResponseListener lets the fragment pass itself to the list and button requests,
 * so their results all arrive in the single onSuccess below, distinguished by the PresenterEnum
 * value.
 */
public class BusinessFragmentNew extends BaseFragment implements OnResponseListener {
    /**
     * Holder at the top of the page; setTitleTabMenu moves the tab strip into it when the page
     * scrolls past the tabs and sizes it to the strip's height, or to 0 when the strip goes back.
     */
    @Bind(R.id.layout_business_root)
    LinearLayout mLayoutRoot;
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    /**
     * Its getTop() is the scroll offset at which the tab strip gets pinned, and it is added to
     * every category offset when matching scroll positions to tabs.
     */
    @Bind(R.id.tab_parent_layout)
    LinearLayout mTabParentLayout;
    /**
     * Normal in-page home of tabLayoutView, always at child index 0 while the strip is not pinned.
     */
    @Bind(R.id.tab_menu_layout)
    FrameLayout mTabMenuLayout;
    @Bind(R.id.business_scrollview)
    MonitorScrollView mBusinessScrollView;
    @Bind(R.id.update_custom)
    ImageView mUpdateCustom;
    @Bind(R.id.custom_grid)
    GridView mCustomGrid;
    @Bind(R.id.category_custom_tab)
    TabLayout mCategoryCustomTab;
    @Bind(R.id.business_recyclerView)
    RecyclerView mBusinessRecyclerView;
    @Bind(R.id.business_bottom_view)
    View mBusinessBottomView;
    @Bind(R.id.search_view)
    HorizontalSearchButtonNew searchView;


    Items mBusinessItems = new Items();
    MultiTypeAdapter mBusinessAdapter;
    BusinessBottomViewNew businessBottomViewNew;

    /**
     * Grid showing serviceList (the "my services" entries) in a single column; taps here run the
     * full authentication gate.
     */
    @Bind(R.id.hot_service_grid)
    GridView  mHotServiceGrid;
    Items mHotBusinessItems = new Items();

    private ExpandableListAdapter expandableListAdapter;

    List<BannerEntity> bannerList;

    BusinessServiceAdapter  serviceAdapter;



    /**
     * Service categories from the REQUEST_SERVICE_LIST response, minus the one coded "RMFW"; they
     * become the expandable groups and, in initTabLayout, the tab titles, in the same order.
     */
    List<BusinessCategoryItems> categoryItemsList = new ArrayList<>();

    /**
     * 每个分类距离顶部的top
     */
    List<Integer> categoryTopList = new ArrayList<>();

    /**
     * Category offsets are computed lazily, once, on the first scroll or tab tap, after layout has
     * happened; nothing in this class sets it back to false.
     */
    private boolean hasCalculatedTop = false;
    /**
     * Set just before a scroll-driven selectTabMenu so that onTabSelected knows the selection came
     * from scrolling and does not scroll the page back to the category top; onTabSelected clears
     * it.
     */
    private boolean isTabMenuScrollChange = false;
    /**
     * Index of the highlighted tab; setFocusMenu compares against it when tabs are rebuilt, and
     * setTabMenuByScrollTop skips reselecting the tab that is already current.
     */
    private int mCurrentIndex;

    /**
     * Region whose code is sent with every request and appended to every opened URL; it stays null
     * until updateWebPage is called, and loadBusinessMenu does nothing while it is null.
     */
    private AreaEntity areaEntity;

    /**
     * 我的服务
     */
    ServiceForHandlingAffairsAdapter serviceForHandlingAffairsAdapter;
    ServiceForHandlingAffairsAdapterTwo serviceForHandlingAffairsAdapterTwo;

    BusinessButtonAdapter businessButtonAdapter;
    MultiTypeAdapter mHotBusinessAdapter;


    /**
     * Latest my-services response; its add URL is what the edit icon opens, and the icon does
     * nothing while this is still null.
     */
    MultiServiceEntity multiServiceEntity;

    /**
     * Host activity, used to start the legal-entity audit and register screens from level-0 menu
     * items.
     */
    MainActivity mParent;



    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_business_new);
    }

    /**
     * Tab strip inflated by initTabMenu rather than bound from the layout, so it can be moved
     * between mTabMenuLayout and mLayoutRoot.
     */
    TabLayout mBusinessTab;
    View tabLayoutView;
    @Override
    public void doEvent() {

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mParent = (MainActivity)getActivity();

        initHotBusinessRecycler();
        initMultiBusinessRecycler();

        // Returns at once while areaEntity is unset; the area requests then start from
        // updateWebPage or when the fragment is shown again.
        loadBusinessMenu();
        getServiceEvent();

        // The grid adapters wrap serviceList and businessButtonList directly, so later responses
        // only refill those lists and call notifyDataSetChanged.
        initAdatper();

         // initTabMenu creates tabLayoutView, which the scroll listener moves and which
         // selectTabMenu reads through mBusinessTab.
         initTabMenu();
        initScrollListener();
        // The string passed back by the search button is only logged; the opened search page does
        // not depend on it.
        searchView.setOnHorizontalSearchListener((s) -> {
            toSearchHtml();
            Log.d("Parent","收到子视图数据："+s);
        });


    }


    BusinessButtonAdapterNew businessButtonAdapterNew;


    /**
     * Starts as an empty entity and is replaced when the service-event request succeeds; the
     * hot-service tap compares its eventId with the tapped item to decide whether to offer the
     * choice between own and other-person authentication.
     */
    HomeServiceEventEntity homeServiceEventEntity = new HomeServiceEventEntity();
    /**
     * Sends an empty parameter map; the response object only updates homeServiceEventEntity, while
     * a failure shows the server message as a toast.
     */
    private void getServiceEvent(){
        TreeMap<String, Object> params = new TreeMap<>();
        HomeServiceEventRequestImpl homeServiceEventRequest = new HomeServiceEventRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                homeServiceEventEntity = (HomeServiceEventEntity) o;
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                Toast.makeText(getActivity(),errorBody.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        homeServiceEventRequest.onStart();
    }


    private void setBannerStyle() {
    }

    private void startBanner() {
    }


    /**
     * The result comes back to this fragment's onSuccess as REQUEST_BUSINESS_BANNER and is copied
     * into bannerList.
     */
    private void doBusinessBanner() {
        BusinessBannerRequestImpl businessBannerRequest = new BusinessBannerRequestImpl(null, this);
        businessBannerRequest.onStart();
    }

    /**
     * Starts two independent requests: the business buttons (no parameters) and the special
     * entries for the current area. Either may return first, and each is handled in its own
     * onSuccess branch.
     */
    private void doBusiness() {
        BusinessButtonRequestImpl businessButtonRequest = new BusinessButtonRequestImpl(null, this);
        businessButtonRequest.onStart();

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("areaCode", areaEntity.getAreaCode());
        BusinessSpecialRequestImpl businessSpecialRequest = new BusinessSpecialRequestImpl(params, this);
        businessSpecialRequest.onStart();
    }

    /**
     * The response arrives as REQUEST_MY_SERVICE and refills serviceList; onResume calls this
     * again after the user edits their services.
     */
    private void doMultiService(){
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("areaCode", areaEntity.getAreaCode());
        MultiServiceRequestImpl multiServiceRequest = new MultiServiceRequestImpl(params, this);
        multiServiceRequest.onStart();
    }


    /**
     * Sets up both grids over the shared lists. The hot-service grid runs the full authentication
     * gate on each tap; the business-button grid opens the tapped entry's URL directly.
     */
    private void initAdatper() {


        serviceForHandlingAffairsAdapter = new ServiceForHandlingAffairsAdapter(getActivity(),serviceList);
        mHotServiceGrid.setAdapter(serviceForHandlingAffairsAdapter);
        mHotServiceGrid.setNumColumns(1);

        // Each tap first sends a CheckAuthRequestImpl for the tapped event. The response object is
        // ignored, and only a successful call runs the gate below. A failed call just toasts the
        // server message.
        mHotServiceGrid.setOnItemClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(AdapterView<?> parent, View v, int position, long id) {



                MultiServiceEntity.ServiceEntity menu = serviceList.get(position);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("eventId",menu.getEventId());
                params.put("areaCode",areaEntity.getAreaCode());
                new CheckAuthRequestImpl(params, new OnResponseListener() {
                    @Override
                    public void onSuccess(Enum anEnum, Object o) {



                        // The service's required level drives the gate: "0" opens without login,
                        // "2" requires identity flag 2 or 3, and "3" or "4" asks the server
                        // through DisplayCheckAuth.
                        final String level = menu.getUserLevel();

                        // Only the event named by the service-event response gets the action sheet
                        // with "self" and "for someone else" choices; every other event goes
                        // straight through the same gate without it.
                        if (homeServiceEventEntity.getEventId().equals(menu.getEventId())) {
                            new ActionSheetDialog(getContext())
                                    .builder()
                                    .setTitle("请选择认证方式")
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .addSheetItem("本人认证", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Gate order matters. Level "0" opens immediately.
                                            // Then login is required, then event id "0" and level
                                            // "2" require identity flag "2" or "3". Levels "3"/"4"
                                            // go to the server check, event "0" enters
                                            // ESICardManager, and everything else falls through to
                                            // doMultiServiceSkip.
                                            if ("0".equals(level)) {
                                                toNewWebSkip(menu.getEventName(), menu.getUrl());
                                                return;
                                            }
                                            boolean loginState = LocalData.getLoginState(getContext());
                                            UserBean user=LocalData.getUser(getContext());

                                            if (!loginState) {
                                                DialogUtils.ShowDialog(getActivity(),"1",areaEntity.getAreaCode());
                                                return;
                                            }
                                            String id = menu.getEventId();
                                            // Event id "0" sends a user whose identity flag is
                                            // neither "2" nor "3" to SICardAuthActivity instead of
                                            // opening the service.
                                            if ("0".equals(id) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                                SICardAuthActivity.toActivity(getActivity());
                                                return;
                                            }
                                            if ("2".equals(level) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                                DialogUtils.ShowDialog(getActivity(),level,areaEntity.getAreaCode());
                                                return;
                                            }


                                            // isApply "2" makes DisplayCheckAuth open the result
                                            // with toNewWebSkip rather than toBusinessHtml.
                                            if ("4".equals(level) || "3".equals(level)) {

                                                TreeMap<String, Object> params = new TreeMap<>();
                                                params.put("eventId", menu.getEventId());
                                                params.put("areaCode", areaEntity.getAreaCode());
                                                CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(params, new OnResponseListener() {
                                                    @Override
                                                    public void onSuccess(Enum anEnum, Object o) {
                                                        Log.i("userLever_checkAuth", "onSuccess: ");
                                                        DisplayCheckAuth(menu, menu.getEventId(), menu.getEventName(), menu.getUrl(), "2", o);

                                                    }

                                                    @Override
                                                    public void onFailed(ErrorBody errorBody) {
                                                        Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                                checkAuthRequest.onStart();
                                                return;
                                            }


                                            // A qualified user reaching event "0" enters
                                            // ESICardManager at ENTER level; the callback string
                                            // is only logged.
                                            if ("0".equals(id)) {
                                                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                    @Override
                                                    public void onBack(String s) {
                                                        Log.i(TAG, "onBack: " + s);
                                                    }
                                                });
                                                return;
                                            }
                                            doMultiServiceSkip(menu);
                                        }
                                    })
                                    .addSheetItem("替他人认证", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Helping someone else still needs the caller to be
                                            // logged in, because the page URL carries the caller's
                                            // token.
                                            boolean loginState = LocalData.getLoginState(getContext());
                                            if (!loginState) {
                                                DialogUtils.ShowDialog(getActivity(),"1",areaEntity.getAreaCode());
                                                return;
                                            }
                                            String Token = LocalData.getUserToken(getContext());
                                            // otherUrl is followed directly by "&token=", so it
                                            // must already contain a query string. The eventCode
                                            // is a fixed value, and areaCode comes from the
                                            // current area.
                                            String url = homeServiceEventEntity.getOtherUrl() + "&token=" + LocalData.getUserToken(getActivity()) + "&eventCode=" + "SBYLDYZGRZ" + "&areaCode=" + areaEntity.getAreaCode();
                                            WebSkipUtils.enter(getActivity(), "他人身份信息输入", url);

                                        }
                                    })
                                    .show();
                        } else {

                            // Same gate as the "self" choice above, reached when the tapped event
                            // is not the one from the service-event response.
                            if ("0".equals(level)) {
                                toNewWebSkip(menu.getEventName(), menu.getUrl());
                                return;
                            }
                            boolean loginState = LocalData.getLoginState(getContext());
                            UserBean user=LocalData.getUser(getContext());
                            if (!loginState) {
                                DialogUtils.ShowDialog(getActivity(),"1",areaEntity.getAreaCode());
                                return;
                            }
                            String id = menu.getEventId();
                            if ("0".equals(id) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                SICardAuthActivity.toActivity(getActivity());
                                return;
                            }
                            if ("2".equals(level) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                DialogUtils.ShowDialog(getActivity(),level,areaEntity.getAreaCode());
                                return;
                            }


                            if ("4".equals(level) || "3".equals(level)) {

                                TreeMap<String, Object> params = new TreeMap<>();
                                params.put("eventId", menu.getEventId());
                                params.put("areaCode", areaEntity.getAreaCode());
                                CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(params, new OnResponseListener() {
                                    @Override
                                    public void onSuccess(Enum anEnum, Object o) {
                                        Log.i("userLever_checkAuth", "onSuccess: ");
                                        DisplayCheckAuth(menu, menu.getEventId(), menu.getEventName(), menu.getUrl(), "2", o);

                                    }

                                    @Override
                                    public void onFailed(ErrorBody errorBody) {
                                        Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
                                checkAuthRequest.onStart();
                                return;
                            }


                            if ("0".equals(id)) {
                                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                    @Override
                                    public void onBack(String s) {
                                        Log.i(TAG, "onBack: " + s);
                                    }
                                });
                                return;
                            }
                            doMultiServiceSkip(menu);

                        }


                    }

                    @Override
                    public void onFailed(ErrorBody errorBody) {
                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).onStart();


            }
        });



        // businessButtonList starts empty and is refilled in place by the REQUEST_BUSINESS_BUTTON
        // branch of onSuccess.
        businessButtonAdapterNew = new BusinessButtonAdapterNew(getActivity(),businessButtonList);


        mCustomGrid.setAdapter(businessButtonAdapterNew);
        mCustomGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(AdapterView<?> parent, View v, int position, long id) {
                // Business-button entries skip login and level checks entirely; the URL only gets
                // token and areaCode appended.
                BusinessEntity entity = businessButtonList.get(position);
                toNewWebSkip(entity.getName(),entity.getUrl());
            }
        });

    }

    /**
     * Interprets a CheckAuthEntity, so o must be one. Code "1" is a refusal: levels "2"/"3" show
     * the matching dialog, and an empty level toasts the message. Code "0" allows: level "4" goes
     * to ZHY liveness or ECARD checking, "3" goes to AuthFun.check, and an empty level opens url.
     * isApply "1" opens with toBusinessHtml and "2" with toNewWebSkip; any other value, code or
     * level does nothing. Example: code "0", level "", isApply "2" calls toNewWebSkip(name, url).
     */
    final void DisplayCheckAuth(Object serviceMenu, String id, String name, String url, String isApply, Object o)
    {
        CheckAuthEntity checkAuthEntity = (CheckAuthEntity) o;
        if ("1".equals(checkAuthEntity.getCode())) {
            if ("2".equals(checkAuthEntity.getUserLevel())) {
                DialogUtils.ShowDialog(getActivity(),"2",areaEntity.getAreaCode());
            } else if ("3".equals(checkAuthEntity.getUserLevel())) {
                DialogUtils.ShowDialog(getActivity(),"3",areaEntity.getAreaCode());
            } else if ("".equals(checkAuthEntity.getUserLevel())) {
                Toast.makeText(getActivity(), checkAuthEntity.getMsg(), Toast.LENGTH_LONG).show();
            }

        } else if ("0".equals(checkAuthEntity.getCode())) {
            if ("4".equals(checkAuthEntity.getUserLevel())) {
                if ("ZHY".equals(checkAuthEntity.getAliveType())) {
                    // The liveness flow reports back through the listener; a result of 1 opens the
                    // URL it returns in s, not the url passed in, and any other value toasts the
                    // failure text.
                    ChooseCertificationChannelActivity.pushChooseCertification(getActivity(), id, new OnCommonAuthListener() {
                        @Override
                        public void onAuthResultful(Integer aInteger, String s, String s1, String s2) {
                            if (aInteger == 1) {
                                Toast.makeText(getActivity(), "活体验证成功", Toast.LENGTH_LONG).show();
                                if ("1".equals(isApply)) {
                                    toBusinessHtml(name, s);
                                } else if ("2".equals(isApply)) {
                                    toNewWebSkip(name, s);
                                }


                            } else {
                                Toast.makeText(getActivity(), "活体验证失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, "");
                } else if ("ECARD".equals(checkAuthEntity.getAliveType())) {
                    AuthFun.check(getActivity(), serviceMenu, checkAuthEntity.getUserLevel(), areaEntity.getAreaCode());
                }
            } else if ("3".equals(checkAuthEntity.getUserLevel())) {
                AuthFun.check(getActivity(), serviceMenu, checkAuthEntity.getUserLevel(), areaEntity.getAreaCode());
            } else if ("".equals(checkAuthEntity.getUserLevel())) {
                if ("1".equals(isApply)) {
                    toBusinessHtml(name, url);
                } else if ("2".equals(isApply)) {
                    toNewWebSkip(name, url);
                }


            }
        }


    }


    /**
     * Needs areaEntity; fires the category list request, then the my-services request, then the
     * button and special-entry requests, all answering through onSuccess.
     */
    private void loadBusinessMenu() {

        if(areaEntity == null){
            return;
        }
        String areaCode = areaEntity.getAreaCode();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("areaCode", areaCode);
        ServiceListRequestImpl servcieRequest = new ServiceListRequestImpl(params, this);
        servcieRequest.onStart();

        doMultiService();

         doBusiness();
    }


    /**
     * Taps within 1000 ms of the last accepted one are ignored. lastClickTime is shared by the
     * expandable-list click handler and LocalListener, so a tap in one also debounces the other.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0L;
    private void initMultiBusinessRecycler() {
    }


    /**
     * For type "1" items a server auth request goes first and its response object is ignored. On
     * success, level "3"/"4" goes to AuthFun.check and any other level opens via toBusinessHtml.
     * Other types make the same level decision with no request.
     */
    private void doMenuSkip( BusinessMenuItem item){
        if("1".equals(item.getType())) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("eventId", item.getId());
            params.put("areaCode", areaEntity.getAreaCode());
            //判断权限
            CheckAuthRequestImpl checkAuthRequestImpl = new CheckAuthRequestImpl(params, new OnResponseListener() {
                @Override
                public void onSuccess(Enum anEnum, Object o) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                        AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toBusinessHtml(item.getName(), item.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            checkAuthRequestImpl.onStart();
        } else {
            if("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())){
                AuthFun.check(getActivity(),item,item.getUserLevel(),areaEntity.getAreaCode());
            }else{
                toBusinessHtml(item.getName(),item.getUrl());
            }
        }
    }

    private void toBusinessHtml(  String name, String url){
        String Token= LocalData.getUserToken(getContext());
        url += "&token=" + LocalData.getUserToken(getActivity())+"&areaCode="+ areaEntity.getAreaCode();
        WebSkipUtils.enter(getActivity(),name,url);
    }

    /**
     * Builds the fixed search page URL as base + "?token=T&areaCode=A&url=/business/toSearch.do".
     * The url parameter is concatenated as is, without encoding.
     */
    private void toSearchHtml(){
        String token="?token="+LocalData.getUserToken(getActivity());
        String params="&areaCode="+areaEntity.getAreaCode();
        String url="&url=/business/toSearch.do";

        String className=token+params+url;

        String baseurl=  "https://www.service-portal.example/scggfwApp/inf/toHtml.do";
        baseurl+=className;


        WebSkipUtils.enter(getActivity(),"搜索",baseurl);
    }


    private void displayHotBusiness(List<BusinessMenuItem> list){
    }

    private void initHotBusinessRecycler() {
    }

    List<BusinessEntity> businessButtonList = new ArrayList<>();

    /**
     * Replaces serviceList's contents in place so the grid adapter, which holds that list, sees
     * the change; a null or empty service list leaves the grid empty. The argument itself must not
     * be null.
     */
    private void displayMyService(MultiServiceEntity multiServiceEntity){
        serviceList.clear();
        List<MultiServiceEntity.ServiceEntity>  listService=multiServiceEntity.getList();
        if(listService!=null && listService.size()>0)
            serviceList.addAll(listService);
        serviceForHandlingAffairsAdapter.notifyDataSetChanged();
    }


    /**
     * Same URL building as toBusinessHtml: token and areaCode are appended with "&", and className
     * becomes the web page title.
     */
    private void toNewWebSkip(String className, String url){
        url += "&token=" + LocalData.getUserToken(getActivity()) + "&areaCode=" + areaEntity.getAreaCode();
        WebSkipUtils.enter(getActivity(), className, url);
    }

    /**
     * Mirrors doMenuSkip for my-services entries, keyed by eventId and titled by eventName, but
     * always opens through toNewWebSkip.
     */
    private void doMultiServiceSkip( MultiServiceEntity.ServiceEntity item){
        if("1".equals(item.getType())) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("eventId", item.getEventId());
            params.put("areaCode", areaEntity.getAreaCode());
            //判断权限
            CheckAuthRequestImpl checkAuthRequestImpl = new CheckAuthRequestImpl(params, new OnResponseListener() {
                @Override
                public void onSuccess(Enum anEnum, Object o) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                        AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toNewWebSkip(item.getEventName(), item.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            checkAuthRequestImpl.onStart();
        } else {
            if("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())){
                AuthFun.check(getActivity(),item,item.getUserLevel(),areaEntity.getAreaCode());
            } else {
                toNewWebSkip(item.getEventName(), item.getUrl());
            }
        }




    }


    /**
     * Banner variant of the same decision; eventId is turned into a String with String.valueOf
     * before being sent, and the banner title becomes the page title.
     */
    private void doMultiServiceSkip(BannerEntity item){
        if("1".equals(item.getType())) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("eventId", String.valueOf(item.getEventId()));
            params.put("areaCode", areaEntity.getAreaCode());
            //判断权限
            CheckAuthRequestImpl checkAuthRequestImpl = new CheckAuthRequestImpl(params, new OnResponseListener() {
                @Override
                public void onSuccess(Enum anEnum, Object o) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                        AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toNewWebSkip(item.getTitle(), item.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            checkAuthRequestImpl.onStart();
        } else {
            if("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())){
                AuthFun.check(getActivity(),item,item.getUserLevel(),areaEntity.getAreaCode());
            } else {
                toNewWebSkip(item.getTitle(), item.getUrl());
            }
        }

    }


    /**
     * Entry point for a region change: storing the area first is what lets loadBusinessMenu
     * proceed past its null check and send the area code.
     */
    public void updateWebPage(AreaEntity areaEntity){
        this.areaEntity = areaEntity;
        loadBusinessMenu();
    }


    public void updateUI(){
        if(MemeryCatch.menuBean.getCode() != null && categoryItemsList.size() == 0){
            refreshMultiBusiness();

        }
    }


    /**
     * 是否更新我的服务列表
     */
    private boolean isUpdateMyService = false;

    @Override
    public void onResume() {
        super.onResume();
        // isUpdateMyService is set when the user leaves to edit their services from the update
        // icon; on return the list is reloaded once and the flag cleared.
        if (isUpdateMyService) {
            doMultiService();
            isUpdateMyService = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again after hide/show switching reloads every area request; hiding
        // it triggers nothing.
        if(!hidden){
            loadBusinessMenu();
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void setImmersionView() {
        // Applies immersive styling with the title frame as the view that sits under the status
        // bar.
        setImmersiveView(true,mFramelayoutTitle,false);
    }

    /**
     * Routes by comparing the enum identity and casting o without checks, so each branch relies on
     * its request returning the matching type; any other enum value is only logged.
     */
    @Override
    public void onSuccess(Enum anEnum, Object o) {

        if(anEnum == PresenterEnum.REQUEST_SERVICE_LIST){
            List<BusinessCategoryItems> list = (List<BusinessCategoryItems>) o;
            categoryItemsList.clear();


            // The category coded "RMFW" is dropped before the list is rebuilt, so it never becomes
            // a group or tab.
            for(BusinessCategoryItems items:list){//过滤热门服务
                if("RMFW".equals(items.getCode())){
                    continue;
                }
                categoryItemsList.add(items);
            }

            refreshMultiBusiness();
        }else if(anEnum == PresenterEnum.REQUEST_BUSINESS_BANNER){//banner获取
            List<BannerEntity> list = (List<BannerEntity>) o;
            // bannerList is created on first use and then refilled in place.
            if (bannerList == null){
                bannerList = new ArrayList<>();
            }
            bannerList.clear();
            bannerList.addAll(list);
            startBanner();
        }else if (anEnum == PresenterEnum.REQUEST_MY_SERVICE){//我的服务获取
            MultiServiceEntity multiServiceEntity = (MultiServiceEntity) o;
            this.multiServiceEntity = multiServiceEntity;
            displayMyService(multiServiceEntity);
        }
        else if(anEnum == PresenterEnum.REQUEST_BUSINESS_BUTTON){//业务办理
            List<BusinessEntity> businessEntities = (List<BusinessEntity>) o;
            businessButtonList.clear();
            businessButtonList.addAll(businessEntities);
            // Refills the list already held by businessButtonAdapterNew, which initAdatper
            // created.
            businessButtonAdapterNew.notifyDataSetChanged();
        }
        else if(anEnum == PresenterEnum.REQUEST_BUSINESS_SPECIAL){//业务查询
            refreshBusinessSpecial((List<BusinessEntity>) o);
        }
        Log.i(TAG, "onSuccess: ");
    }

    /**
     * Reconciles the image tabs with list. Surplus tabs are first removed from the end, then
     * existing tabs are reused and missing ones appended with an ImageView custom view. Example: 5
     * tabs and 3 entries removes tabs 4 and 3 and reuses 0–2; 2 tabs and 4 entries reuses 0–1 and
     * adds 2–3. An empty list removes every tab.
     */
    private void refreshBusinessSpecial(List<BusinessEntity> list){
        if(mCategoryCustomTab.getTabCount() > 0 && mCategoryCustomTab.getTabCount() > list.size()){
            for(int i = mCategoryCustomTab.getTabCount()-1; i >= 0; i--){
                if(i > list.size() - 1){
                    mCategoryCustomTab.removeTabAt(i);
                }
            }
        }

        for(int i = 0; i < list.size(); i++){
            TabLayout.Tab tab;
            if(i > mCategoryCustomTab.getTabCount() - 1){
                tab = mCategoryCustomTab.newTab();
                mCategoryCustomTab.addTab(tab);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                tab.setCustomView(image);

            }else {
                tab = mCategoryCustomTab.getTabAt(i);
            }

            // Reused tabs keep the ImageView created when they were added, so only the image and
            // click listener are replaced here.
            ImageView image = (ImageView) tab.getCustomView();
            ImageLoader.getInstance().displayImage(list.get(i).getImg(),image, MyApplication.getDefaultDisplayImgOption());
            // The copied index and the captured list make each image open the entry it showed when
            // this refresh ran; the next refresh sets a new listener.
            final int position = i;
            image.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessEntity entity = list.get(position);
                    toNewWebSkip(entity.getName(),entity.getUrl());
                }
            });
        }
    }




    /**
     * Converts the category's list into BusinessMenuItem objects by writing it to JSON and reading
     * it back with a typed TypeToken.
     */
    private void refreshHotBusiness(BusinessCategoryItems items){


        Gson gson = new Gson();
        Type type = new TypeToken<List<BusinessMenuItem>>(){}.getType();
        ArrayList<BusinessMenuItem> menuItems = gson.fromJson(gson.toJson(items.getList()), type);

        displayHotBusiness(menuItems);


    }

    /**
     * An empty category list leaves the RecyclerView untouched; otherwise a new layout manager and
     * adapter are built on each call, so the group expand state comes only from prepareData.
     */
    private void refreshMultiBusiness(){


        if(categoryItemsList.size() == 0){
            return;

        }
        mBusinessRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        List<Group> groups=prepareData();


        expandableListAdapter = new ExpandableListAdapter(groups);
        // Each child is converted to a BusinessMenuItem through a Gson round trip before the
        // shared debounce and gate run.
        expandableListAdapter.setOnExpandableDataListener(child -> {
                Gson gson = new Gson();
                BusinessMenuItem item= gson.fromJson(gson.toJson(child), BusinessMenuItem.class);


                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
                    return ;
                }
                lastClickTime = currentTime;
                String userLevel = item.getUserLevel();

                //无权限类型
                if("0".equals(userLevel)){
                    if ("QYSH".equals(item.getCode())||item.getCode()=="QYSH")
                        mParent.startActivity(new Intent(getActivity(), LegalAduitActivity.class));
                    else if ("QYZC".equals(item.getCode())||item.getCode()=="QYZC")
                        mParent.startActivity(new Intent(getActivity(), LegalRegisterActivity.class));
                    else
                        toBusinessHtml(item.getName(),item.getUrl());
                    return;
                }

                // Below level "0" the user must be logged in; otherwise the login-level dialog is
                // shown for the current area.
                boolean loginState = LocalData.getLoginState(getContext());
                UserBean user=LocalData.getUser(getContext());
                if(!loginState){
                    DialogUtils.ShowDialog(getActivity(),"1",areaEntity.getAreaCode());
                    return;
                }
                String id = item.getId();
                if("0".equals(id) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())){
                    SICardAuthActivity.toActivity(getActivity());
                    return;
                }

                if("2".equals(userLevel) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())){
                    DialogUtils.ShowDialog(getActivity(),userLevel,areaEntity.getAreaCode());
                    return;
                }




                //等级3、4先检查权限
                if("4".equals(userLevel)||"3".equals(userLevel)){

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("eventId",item.getId());
                    params.put("areaCode",areaEntity.getAreaCode());
                    CheckAuthRequestImpl checkAuthRequest=new CheckAuthRequestImpl(params, new OnResponseListener() {
                        @Override
                        public void onSuccess(Enum anEnum, Object o) {
                            Log.i("userLever_checkAuth", "onSuccess: ");
                            DisplayCheckAuth(item,item.getEventId(),item.getName(),item.getUrl(),"1",o);


                        }

                        @Override
                        public void onFailed(ErrorBody errorBody) {
                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    checkAuthRequest.onStart();
                    return;
                }

                //编号为0的事项直接进入电子社保卡
                if("0".equals(id)){
                    ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                        @Override
                        public void onBack(String s) {
                            Log.i(TAG, "onBack: " + s);
                        }
                    });
                    return;
                }

                // Levels "1" and other values not handled above end in doMenuSkip, which may send
                // one more auth request for type "1" items.
                doMenuSkip(item);
        });
        mBusinessRecyclerView.setAdapter(expandableListAdapter);

    }


    /**
     * Builds one Group per category in list order. When MemeryCatch.menuBean's code matches a
     * group's code, that group starts expanded and menuBean is replaced by a new
     * BusinessCategoryItems, so later groups are compared against the new instance.
     */
    private List<Group> prepareData() {
        List<Group> list = new ArrayList<>();
        for (int i = 0; i < categoryItemsList.size(); i++) {
           BusinessCategoryItems items=categoryItemsList.get(i);
            Group group = new Group();
            group.setName(items.getName());
            group.setCode(items.getCode());
            group.setList(items.getList());
            if (MemeryCatch.menuBean.getCode()!=null && MemeryCatch.menuBean.getCode().equals(group.getCode())){
                group.setExpanded(true);
                MemeryCatch.menuBean=new BusinessCategoryItems();
            }
            list.add(group);

        }
        return list;
    }



    /**
     * Backing list of the hot-service grid adapter; displayMyService mutates it in place, and taps
     * index into it by grid position.
     */
    List<MultiServiceEntity.ServiceEntity> serviceList = new ArrayList<>();
    private Dialog myDialog;
    /**
     * Shows a bottom-anchored, full-width dialog with three buttons. Face and password each
     * dismiss it and enter ESICardManager at FACE or LOGIN level, then pass the callback string
     * and the given object to MenuCheckSkip. Cancel only dismisses.
     */
    private void createChooseWindow(Object object) {

        myDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
        myDialog.show();
        // The content view is set on the window after show(), and the button lookups below go
        // through that same window.
        myDialog.getWindow().setContentView(R.layout.dialog_choose_esicard_type);

        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        myDialog.getWindow().findViewById(R.id.face_identify).setOnClickListener(new View.OnClickListener() {//人脸识别
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.FACE, new EsicardCallBack() {
                    @Override
                    public void onBack(String s) {
                        MenuCheckSkip.enter(object,s, ESICardManager.Level.FACE,areaEntity.getAreaCode());
                    }
                });
            }
        });

        myDialog.getWindow().findViewById(R.id.password_identify).setOnClickListener(new View.OnClickListener() {//密码卡
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.LOGIN, new EsicardCallBack() {
                    @Override
                    public void onBack(String s) {
                        MenuCheckSkip.enter(object,s, ESICardManager.Level.LOGIN,areaEntity.getAreaCode());
                    }
                });
            }
        });
        myDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }



    /**
     * Failures of the requests that report to this fragment produce no message; only the inline
     * listeners elsewhere toast errors.
     */
    @Override
    public void onFailed(ErrorBody errorBody) {

    }

    /**
     * getTabAt returns null for an out-of-range position, which is ignored; a real selection
     * triggers onTabSelected.
     */
    public void selectTabMenu(int position){
        TabLayout.Tab tabAt = mBusinessTab.getTabAt(position);
        if(tabAt != null){
            tabAt.select();
        }
    }

    /**
     * Same reconcile pattern as refreshBusinessSpecial, but with text tabs titled from
     * categoryItemsList. Each tab is styled against mCurrentIndex, and a fresh selection listener
     * replaces any earlier one on each call.
     */
    private void initTabLayout() {

        if(mBusinessTab.getTabCount() > 0 && mBusinessTab.getTabCount() > categoryItemsList.size()){
            for(int i = mBusinessTab.getTabCount()-1; i >= 0; i--){
                if(i > categoryItemsList.size() - 1){
                    mBusinessTab.removeTabAt(i);
                }
            }
        }

        for(int i = 0; i < categoryItemsList.size(); i++){
            TabLayout.Tab tab;
            if(i > mBusinessTab.getTabCount() - 1){
                tab = mBusinessTab.newTab();
                mBusinessTab.addTab(tab);
                tab.setCustomView(R.layout.layout_tab_item);

            }else {
                tab = mBusinessTab.getTabAt(i);
            }

            TextView tabMenu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
            View tabLine = tab.getCustomView().findViewById(R.id.focus_line);
            tabMenu.setText(categoryItemsList.get(i).getName());

            setFocusMenu(tabMenu,tabLine,i);
        }


        mBusinessTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabMenu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View tabLine = tab.getCustomView().findViewById(R.id.focus_line);
                tabMenu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
                tabMenu.setTextSize(14);
                tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabLine.setVisibility(View.VISIBLE);

                int pos = tab.getPosition();
                mCurrentIndex = pos;
                // A selection caused by scrolling only consumes the flag; a user tap scrolls the
                // page to that category.
                if(!isTabMenuScrollChange){
                    selectTabScrollToCategoryTop(pos);
                }else {
                    isTabMenuScrollChange = false;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabMenu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View tabLine = tab.getCustomView().findViewById(R.id.focus_line);
                tabMenu.setTextColor(getResources().getColor(R.color.font_black));
                tabMenu.setTextSize(14);
                tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabReselected: ");
            }
        });

    }

    /**
     * Selected tabs get the blue color, bold text and a visible underline; the rest get black,
     * normal text and an invisible underline. Both use size 14, so the layout width does not
     * change with focus.
     */
    private void setFocusMenu(TextView tabMenu, View tabLine, int position){

        if(mCurrentIndex == position){
            tabMenu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
            tabMenu.setTextSize(14);
            tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLine.setVisibility(View.VISIBLE);
        }else {
            tabMenu.setTextColor(getResources().getColor(R.color.font_black));
            tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabMenu.setTextSize(14);
            tabLine.setVisibility(View.INVISIBLE);
        }
    }


    private void initScrollListener(){
        mUpdateCustom.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Editing my services requires login; otherwise the login screen opens and nothing
                // else happens.
                if (!LocalData.getLoginState(getActivity())){
                    LoginUtils.toLoginScreen();
                    return;
                }

                if (multiServiceEntity != null){
                    toNewWebSkip("我的服务",multiServiceEntity.getAddUrl());
                    // Setting the flag after leaving makes onResume reload my services once the
                    // user comes back.
                    isUpdateMyService = true;
                }
            }
        });

        mBusinessScrollView.setOnMonitorScrollChangeListener(new MonitorScrollView.OnMonitorScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The tab strip is pinned under the title once the scroll offset reaches the top
                // of mTabParentLayout, and restored below it.
                int parentTop = mTabParentLayout.getTop();
                if(!hasCalculatedTop){
                    hasCalculatedTop = true;
                    // Offsets are calculated only on the first scroll event, when layout is
                    // complete, and never recalculated afterwards.
                    calculateCategoryTop();
                }

                setTabMenuByScrollTop(y);
                //如果滑动到置顶的位置，则将tab提升到上导航的下方
                if(y >= parentTop){
                    setTitleTabMenu(true);
                }else{
                    setTitleTabMenu(false);
                }
                Log.i(TAG, "onScrollChanged: ");
            }
        });
    }

    /**
     * The strip is inflated with no parent so it can be added to mTabMenuLayout at index 0 and
     * later moved; the highlighted index starts at the first tab.
     */
    private void initTabMenu(){

        tabLayoutView = View.inflate(getContext(),R.layout.layout_business_tab,null);
        mBusinessTab = (TabLayout) tabLayoutView.findViewById(R.id.business_tab);

        mTabMenuLayout.addView(tabLayoutView,0);
        mCurrentIndex = 0;
    }

    /**
     * 设置
     * @param isTop true：tab设置到头部导航下面   false：tab在原来的位置显示
     */
    private void setTitleTabMenu(boolean isTop){
        // Moves the single tabLayoutView between its two parents. The getParent checks keep it
        // from being added while it still has a parent, which Android rejects. mLayoutRoot's
        // height follows it: the strip's height when pinned, 0 when restored.
        if(isTop){
            if(tabLayoutView.getParent() == mTabMenuLayout){
                mTabMenuLayout.removeViewAt(0);
                mLayoutRoot.addView(tabLayoutView,0);
                ViewGroup.LayoutParams params = mLayoutRoot.getLayoutParams();
                params.height = tabLayoutView.getHeight();
                mLayoutRoot.setLayoutParams(params);
            }
        }else {
            if(tabLayoutView.getParent() != mTabMenuLayout){
                if(tabLayoutView.getParent() == mLayoutRoot){
                    mLayoutRoot.removeViewAt(0);
                    ViewGroup.LayoutParams params = mLayoutRoot.getLayoutParams();
                    params.height = 0;
                    mLayoutRoot.setLayoutParams(params);

                    mTabMenuLayout.addView(tabLayoutView,0);
                }
            }
        }
    }

    /**
     * 根据滑动的距离来切换tab
     * @param scrollTop
     */
    private void setTabMenuByScrollTop(int scrollTop) {

        // Chooses tab i when scrollTop lies in [top(i)+parentTop, top(i+1)+parentTop); the last
        // tab needs scrollTop strictly above its start. Example with tops [0,300,700] and
        // parentTop 200: 450 gives tab 0, 600 gives tab 1, 950 gives tab 2. An empty list selects
        // nothing.
        int parentTop = mTabParentLayout.getTop();
        for(int i = 0; i < categoryTopList.size(); i++){

            if(i < categoryTopList.size() -1){
                if(scrollTop >= categoryTopList.get(i) + parentTop && scrollTop < categoryTopList.get(i+1)  + parentTop){

                    if(mCurrentIndex != i){
                        isTabMenuScrollChange = true;
                        selectTabMenu(i);
                    }

                }
            }else {
                if(scrollTop > categoryTopList.get(i)  + parentTop){
                    if(mCurrentIndex != i){
                        isTabMenuScrollChange = true;
                        selectTabMenu(i);
                    }
                }
            }
        }
    }

    private void selectTabScrollToCategoryTop(int position){
        // With no offsets available the page scrolls to the tab area itself; otherwise position
        // must be a valid index into categoryTopList.
        int parentTop = mTabParentLayout.getTop();
        if(!hasCalculatedTop){
            hasCalculatedTop = true;
            calculateCategoryTop();
        }

        if(categoryTopList.size() > 0){
            mBusinessScrollView.scrollTo(0,categoryTopList.get(position) + parentTop);
        }else {
            mBusinessScrollView.scrollTo(0,parentTop);
        }


    }

    private void calculateCategoryTop(){
    }

    /**
     * 权限检查
     */
    private class LocalListener implements ProviderOnClickListener<BusinessMenuItem>{

        @Override
        public void onClick(BusinessMenuItem item) {

                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
                    return ;
                }
                lastClickTime = currentTime;
                String userLevel = item.getUserLevel();

                //无权限类型
                if("0".equals(userLevel)){
                    if ("QYSH".equals(item.getCode())||item.getCode()=="QYSH")
                        mParent.startActivity(new Intent(getActivity(), LegalAduitActivity.class));
                    else if ("QYZC".equals(item.getCode())||item.getCode()=="QYZC")
                        mParent.startActivity(new Intent(getActivity(), LegalRegisterActivity.class));
                    else
                        toBusinessHtml(item.getName(),item.getUrl());
                    return;
                }

                boolean loginState = LocalData.getLoginState(getContext());
                UserBean user=LocalData.getUser(getContext());
                if(!loginState){
                    DialogUtils.ShowDialog(getActivity(),"1",areaEntity.getAreaCode());
                    return;
                }
                String id = item.getId();
                if("0".equals(id) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())){
                    SICardAuthActivity.toActivity(getActivity());
                    return;
                }

                // Level "2" also requires identity flag "2" or "3"; otherwise a dialog for that
                // level is shown.
                if("2".equals(userLevel) && !"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())){
                    DialogUtils.ShowDialog(getActivity(),userLevel,areaEntity.getAreaCode());
                    return;
                }




                //等级3、4先检查权限
                if("4".equals(userLevel)||"3".equals(userLevel)){

                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("eventId",item.getId());
                    params.put("areaCode",areaEntity.getAreaCode());
                    CheckAuthRequestImpl checkAuthRequest=new CheckAuthRequestImpl(params, new OnResponseListener() {
                        @Override
                        public void onSuccess(Enum anEnum, Object o) {
                            Log.i("userLever_checkAuth", "onSuccess: ");
                            DisplayCheckAuth(item,item.getEventId(),item.getName(),item.getUrl(),"1",o);


                        }

                        @Override
                        public void onFailed(ErrorBody errorBody) {
                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    checkAuthRequest.onStart();
                    return;
                }

                //编号为0的事项直接进入电子社保卡
                if("0".equals(id)){
                    ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                        @Override
                        public void onBack(String s) {
                            Log.i(TAG, "onBack: " + s);
                        }
                    });
                    return;
                }

            // Items left after the gate go to doMenuSkip, whose type decides whether a further
            // auth request is made.
            doMenuSkip(item);


        }
    }



}
