/*
 * Shows a grid of the user's services, a grid of function buttons, a row of image tabs and a
 * sectioned item list whose tab bar follows the scroll. Nothing loads until updateWebPage sets an
 * area; loadBusinessMenu then starts four requests, and onSuccess refills each list by request
 * type. Scroll events measure section header tops once per load, select the tab of the visible
 * section and move the single tab bar view between the scroll content and the fixed header. Item
 * clicks pass login, identity-flag and level checks before opening a web page with token and area
 * code appended.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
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

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.widget.MonitorScrollView;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.home.BusinessButtonAdapter;
import com.belvalin.scsiservicepro.adapter.home.BusinessServiceAdapter;
import com.belvalin.scsiservicepro.adapter.provider.CategoryItemViewProvider;
import com.belvalin.scsiservicepro.adapter.provider.LineItemViewProvider;
import com.belvalin.scsiservicepro.adapter.provider.MenuItemViewProvider;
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
import com.belvalin.scsiservicepro.entity.common.BusinessCategory;
import com.belvalin.scsiservicepro.entity.common.BusinessCategoryItems;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.entity.common.LineProperty;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 业务 Fragment
 */

public class BusinessFragment extends BaseFragment implements OnResponseListener {
    /**
     * In milliseconds. LocalListener drops a menu click that comes this soon after the last
     * accepted one. For example, with clicks at 5000 and 5800 ms the second is ignored, and a
     * third at 6100 ms is accepted.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    @Bind(R.id.layout_business_root)
    LinearLayout mLayoutRoot;
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    @Bind(R.id.tab_parent_layout)
    LinearLayout mTabParentLayout;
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
    @Bind(R.id.hot_service_grid)
    GridView mHotServiceGrid;
    /**
     * This tab bar is not bound by annotation. initTabMenu inflates it, so it stays null until
     * doEvent has run, and initTabLayout and selectTabMenu depend on that order.
     */
    TabLayout mBusinessTab;
    /**
     * Holds mBusinessTab. setTitleTabMenu moves this one view between mTabMenuLayout and
     * mLayoutRoot, so it sits in only one of them at a time.
     */
    View tabLayoutView;
    MainActivity mParent;
    MultiTypeAdapter mBusinessAdapter;
    MultiTypeAdapter mHotBusinessAdapter;
    /**
     * Flat list that backs mBusinessAdapter: each category header is followed by that category's
     * menu items. calculateCategoryTop uses positions in this list as RecyclerView child indexes.
     */
    Items mBusinessItems = new Items();
    Items mHotBusinessItems = new Items();
    /**
     * Categories from the service-list response after one code is filtered out. The order of this
     * list sets both the tab order and the order of the section headers.
     */
    List<BusinessCategoryItems> categoryItemsList = new ArrayList<>();
    /**
     * Top offset of each category header inside the RecyclerView, in tab order. It is empty until
     * calculateCategoryTop succeeds, and it is cleared at the start of each attempt.
     */
    List<Integer> categoryTopList = new ArrayList<>();
    /**
     * Set to true just before calculateCategoryTop runs, and set back to false when that method
     * cannot measure yet, so the next scroll or tab selection tries again. refreshMultiBusiness
     * also resets it after new data arrives.
     */
    private boolean hasCalculatedTop = false;
    /**
     * Set when scrolling picks a tab, so that the tab-selected listener does not scroll the page
     * back to that section's top. The listener clears it again.
     */
    private boolean isTabMenuScrollChange = false;
    /**
     * Index of the selected tab. setFocusMenu styles tabs from it, and setTabMenuByScrollTop
     * compares against it so it does not select the same tab twice.
     */
    private int mCurrentIndex;
    List<MultiServiceEntity.ServiceEntity> serviceList = new ArrayList<>();
    List<BusinessEntity> businessButtonList = new ArrayList<>();
    List<BannerEntity> bannerList;
    /**
     * Null until updateWebPage sets it. loadBusinessMenu returns early while it is null. The click
     * handlers and URL builders read its area code without a check, so they rely on it having been
     * set first.
     */
    private AreaEntity areaEntity;
    BusinessServiceAdapter serviceAdapter;
    BusinessButtonAdapter businessButtonAdapter;
    /**
     * Set when the edit-service button opens the add page; onResume uses it to reload the
     * my-service list once and then clears it.
     */
    private boolean isUpdateMyService = false;
    /**
     * Time of the last accepted LocalListener click in milliseconds. Because it starts at zero,
     * the first click always passes the delay check.
     */
    private long lastClickTime = 0L;
    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_business);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void doEvent() {
        mParent = (MainActivity) getActivity();
        initHotBusinessRecycler();
        initMultiBusinessRecycler();

        /**
         * 加载业务点菜单
         */
        loadBusinessMenu();
        getServiceEvent();
        initAdatper();
        initTabMenu();
        initScrollListener();
    }
    /**
     * Starts as an empty instance, so it is never null before the event response replaces it. The
     * my-service click handler compares its event id with each entry's id.
     */
    HomeServiceEventEntity homeServiceEventEntity=new HomeServiceEventEntity();
    /**
     * Sends the request with an empty parameter map. On success it only stores the returned event;
     * on failure it shows the server's message in a toast.
     */
    private void getServiceEvent() {
        TreeMap<String,Object> param = new TreeMap<>();
        OnResponseListener onResponseListener = new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object object) {
                 homeServiceEventEntity= (HomeServiceEventEntity) object;

            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                Toast.makeText(getActivity(),errorBody.getMessage(),Toast.LENGTH_LONG).show();
            }
        };

        HomeServiceEventRequestImpl homeServiceEventRequest = new HomeServiceEventRequestImpl(param,onResponseListener);
        homeServiceEventRequest.onStart();
    }

    /**
     * 初始化多类型recycler
     */
    private void initMultiBusinessRecycler() {
        // Binds the adapter to mBusinessItems. Item types are then registered so that each entry
        // class is drawn by its own provider, and menu item clicks go to LocalListener.
        mBusinessAdapter = new MultiTypeAdapter(mBusinessItems);

        //为分隔条样式注册类型
        mBusinessAdapter.register(LineProperty.class, new LineItemViewProvider());
        //为标题分类样式注册类型
        mBusinessAdapter.register(BusinessCategory.class, new CategoryItemViewProvider(getActivity()));
        //为标题菜单样式注册类型
        mBusinessAdapter.register(BusinessMenuItem.class, new MenuItemViewProvider(getActivity(), new LocalListener()));

        // Uses four columns: category headers and divider lines take the full row, and menu items
        // take one cell each. For example, a header followed by five items lays out as a header
        // row, a row of four items, then one item.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = mBusinessItems.get(position);
                if (obj instanceof BusinessCategory || obj instanceof LineProperty) {
                    return 4;
                }

                return 1;
            }
        });
        mBusinessRecyclerView.setLayoutManager(manager);
        // The outer mBusinessScrollView does the scrolling, so section positions are measured
        // against it rather than against this list.
        mBusinessRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 跳转处理
     *
     * @param item
     */
    private void doMenuSkip(final BusinessMenuItem item) {
        if ("1".equals(item.getType())) {//菜单页面为业务事项页面
            TreeMap<String, Object> param = new TreeMap<>();
            param.put("eventId", item.getId());
            // Reads areaEntity without a check, so this method relies on an area having been set
            // first.
            param.put("areaCode", areaEntity.getAreaCode());

            CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                @Override
                public void onSuccess(Enum type, Object object) {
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
            checkAuthRequest.onStart();
        } else {//菜单页面为非事项页面
            //只在userLevel为4/3级别时进行验证跳转处理
            if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
            } else {
                toBusinessHtml(item.getName(), item.getUrl());
            }
        }
    }

    /**
     * Appends the stored token and the current area code with "&", so menuUrl is expected to carry
     * a query string already. For example, "p?a=1" becomes "p?a=1&token=T&areaCode=C".
     */
    private void toBusinessHtml(String title, String menuUrl) {
        String token = LocalData.getUserToken(getContext());
        //组装参数 token
        StringBuilder builder = new StringBuilder(menuUrl);
        builder.append("&token=")
                .append(LocalData.getUserToken(getActivity()));
        //添加分支区域id areaCode
        builder.append("&areaCode=")
                .append(areaEntity.getAreaCode());
        WebSkipUtils.enter(getActivity(), title, builder.toString());
    }

    /**
     * 进行banner的请求
     */
    private void doBusinessBanner() {
        // Sends no parameters, and this fragment is the listener, so the result goes to onSuccess
        // under the banner request type.
        BusinessBannerRequestImpl businessBannerRequest = new BusinessBannerRequestImpl(null, this);
        businessBannerRequest.onStart();
    }

    /**
     * 查询动态功能菜单
     */
    private void doBusiness() {
        //动态功能菜单请求
        BusinessButtonRequestImpl businessButtonRequest = new BusinessButtonRequestImpl(null, this);
        // The function-button request and the special-menu request are independent, and both
        // report to this fragment's onSuccess. Only the special-menu request is limited to the
        // current area.
        businessButtonRequest.onStart();

        //进行特色菜单的接口加载
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("areaCode", areaEntity.getAreaCode());
        BusinessSpecialRequestImpl businessSpecialRequest = new BusinessSpecialRequestImpl(param, this);
        businessSpecialRequest.onStart();
    }

    /**
     * Requests the user's service entries for the current area. onSuccess sends the result to
     * displayMyService, and it also keeps the result for the edit button.
     */
    private void doMultiService() {
        //首页我的服务条目加载
        TreeMap<String, Object> serviceParams = new TreeMap<>();
        serviceParams.put("areaCode", areaEntity.getAreaCode());
        MultiServiceRequestImpl multiServiceRequest = new MultiServiceRequestImpl(serviceParams, this);
        multiServiceRequest.onStart();
    }

    /**
     * Connects the two grids to adapters built on serviceList and businessButtonList. Later
     * responses refill those lists in place and then notify the adapters.
     */
    private void initAdatper() {
        //我的服务条目
        serviceAdapter = new BusinessServiceAdapter(getActivity(), serviceList);
        mHotServiceGrid.setAdapter(serviceAdapter);
        // The click index selects from serviceList, so it relies on the adapter showing that same
        // list in the same order.
        mHotServiceGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(AdapterView<?> parent, View view, int position, long id) {

                // A "my service" entry first sends a CheckAuth request for its event. On success,
                // the entry matching homeServiceEventEntity offers the self or other-person
                // choice, and every other entry goes straight through the level checks. A failed
                // first request shows the server's message.
                final MultiServiceEntity.ServiceEntity menu = serviceList.get(position);
                HashMap<String,Object> params = new HashMap<>();
                params.put("eventId",menu.getEventId());
                params.put("areaCode",areaEntity.getAreaCode());
                new CheckAuthRequestImpl(params, new OnResponseListener() {
                    @Override
                    public void onSuccess(Enum anEnum, Object object) {
                        // Captured as final so the dialog and request callbacks below can read it
                        // after this method returns.
                        final String level = menu.getUserLevel();
                        // The null check covers an event response that has not arrived yet or that
                        // has no id. In that case every entry takes the plain level path in the
                        // else branch.
                        if(homeServiceEventEntity.getEventId() != null && homeServiceEventEntity.getEventId().equals(menu.getEventId())){
                            // Neither a back press nor a touch outside closes the sheet, so the
                            // user must pick either self or other-person authentication.
                            new ActionSheetDialog(getContext()).builder()
                                    .setTitle("请选择认证方式").setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .addSheetItem("本人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {

                                                    //判断是否为不需要Esicard及OCR,不为0表示需要esicard及OCR功能认证
                                                    if (!"0".equals(level)) {
                                                        // Level "0" skips all of these checks. Every other
                                                        // level requires a login; if the user is not logged
                                                        // in, the level "1" dialog is shown for the area.
                                                        boolean loginState = LocalData.getLoginState(getContext());
                                                        UserBean user = LocalData.getUser(getContext());
                                                        //未登录
                                                        if (!loginState) {
                                                            DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                                            return;
                                                        }
                                                        String eventId = menu.getEventId();
                                                        //eventId为0表示为身份认证
                                                        if ("0".equals(eventId)) {
                                                            if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                                                SICardAuthActivity.toActivity(getActivity());
                                                                return;
                                                            }
                                                        }
                                                        // Level "2" also requires identity flag "2" or "3";
                                                        // otherwise a dialog for that level is shown and the
                                                        // click ends here.
                                                        if ("2".equals(level)) {
                                                            if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                                                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                                                return;
                                                            }
                                                        }
                                                        //人脸识别验证
                                                        if ("4".equals(level) || "3".equals(level)) {
                                                            // A second CheckAuth request is sent.
                                                            // DisplayCheckAuth reads its result with type "2",
                                                            // so an entry that passes opens through
                                                            // toNewWebSkip.
                                                            TreeMap<String, Object> param = new TreeMap<>();
                                                            param.put("eventId", menu.getEventId());
                                                            param.put("areaCode", areaEntity.getAreaCode());

                                                            CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                                                                @Override
                                                                public void onSuccess(Enum type, Object object) {
                                                                    Log.i("userLever_checkAuth", "onSuccess: ");
                                                                    DisplayCheckAuth(menu, menu.getEventId(), menu.getEventName(), menu.getUrl(), "2", object);
                                                                }
                                                                @Override
                                                                public void onFailed(ErrorBody errorBody) {
                                                                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                                                                }
                                                            });
                                                            checkAuthRequest.onStart();
                                                            // Stops here so that a level "3" or "4" entry never
                                                            // reaches the identity-card branch below.
                                                            return;
                                                        }
                                                        //是否为身份认证
                                                        if ("0".equals(eventId)) {
                                                            // For event id "0", the identity-card flow starts at
                                                            // its ENTER level, and the callback only logs the
                                                            // returned result.
                                                            ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                                @Override
                                                                public void onBack(String esicardRes) {
                                                                    Log.i(TAG, "onBack: " + esicardRes);
                                                                }
                                                            });
                                                        } else {
                                                            // Levels "3" and "4" have already returned above, so
                                                            // inside doMultiServiceSkip this entry ends at
                                                            // toNewWebSkip, after one more CheckAuth request if
                                                            // its type is "1".
                                                            doMultiServiceSkip(menu);
                                                        }
                                                    } else {
                                                        toNewWebSkip(menu.getEventName(), menu.getUrl());
                                                    }
                                                }
                                            }).addSheetItem("替他人认证", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // The other-person path needs only a login; it skips
                                                    // the identity-flag and level checks.
                                                    boolean loginState = LocalData.getLoginState(getContext());
                                                    if (!loginState) {
                                                        DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                                        return;
                                                    }
                                                    String token = LocalData.getUserToken(getContext());
                                                    //组装参数 token
                                                    StringBuilder builder = new StringBuilder(homeServiceEventEntity.getOtherUrl());
                                                    builder.append("&token=")
                                                            .append(LocalData.getUserToken(getActivity()))
                                                            .append("&eventCode=")
                                                            .append("SBYLDYZGRZ");
                                                    //添加分支区域id areaCode
                                                    builder.append("&areaCode=")
                                                            .append(areaEntity.getAreaCode());
                                                    WebSkipUtils.enter(getActivity(), "他人身份信息输入", builder.toString());
                                                }
                                            }).show();

                        }else{
                                //为0时表示不需要esicard及ocr功能
                                if ("0".equals(level)) {
                                    toNewWebSkip(menu.getEventName(), menu.getUrl());
                                    return;
                                }

                                boolean loginState = LocalData.getLoginState(getContext());
                                UserBean user = LocalData.getUser(getContext());
                                //未登录
                                if (!loginState) {
                                    DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                    return;
                                }

                                // Event id "0" combined with identity flag "2" or "3" lets the
                                // user continue, as on the self path.
                                String eventId = menu.getEventId();
                                //eventId为0表示为身份认证
                                if ("0".equals(eventId)) {
                                    if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                        SICardAuthActivity.toActivity(getActivity());
                                        return;
                                    }
                                }

                                if ("2".equals(level)) {
                                    if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                                        DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                        return;
                                    }
                                }

                                //人脸识别验证
                                if ("4".equals(level) || "3".equals(level)) {
                                    // Same second CheckAuth request as on the self path, read by
                                    // DisplayCheckAuth with type "2".
                                    TreeMap<String, Object> param = new TreeMap<>();
                                    param.put("eventId", menu.getEventId());
                                    param.put("areaCode", areaEntity.getAreaCode());

                                    CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                                        @Override
                                        public void onSuccess(Enum type, Object object) {
                                            Log.i("userLever_checkAuth", "onSuccess: ");
                                            DisplayCheckAuth(menu, menu.getEventId(), menu.getEventName(), menu.getUrl(), "2", object);
                                        }
                                        @Override
                                        public void onFailed(ErrorBody errorBody) {
                                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    checkAuthRequest.onStart();
                                    return;
                                }

                                //是否为身份认证
                                if ("0".equals(eventId)) {
                                    ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                        @Override
                                        public void onBack(String esicardRes) {
                                            Log.i(TAG, "onBack: " + esicardRes);
                                        }
                                    });
                                } else {
                                    // Only levels other than "0", "3" and "4" reach this line, so
                                    // it ends in toNewWebSkip.
                                    doMultiServiceSkip(menu);
                                }

                        }

                    }

                    @Override
                    public void onFailed(ErrorBody errorBody) {
                        // Failure of the first CheckAuth request for an entry shows the server's
                        // message, and no dialog or page opens.
                        Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).onStart();
            }

        });

        //动态功能菜单
        businessButtonAdapter = new BusinessButtonAdapter(getActivity(), businessButtonList);
        mCustomGrid.setAdapter(businessButtonAdapter);
        mCustomGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(AdapterView<?> parent, View view, int position, long id) {
                final BusinessEntity entity = businessButtonList.get(position);
                toNewWebSkip(entity.getName(), entity.getUrl());
            }
        });
    }

    /**
     * Kept as a field so the dialog's own button listeners can dismiss it. Each call to
     * createChooseWindow replaces it.
     */
    private Dialog myDialog;

    /**
     * Reads a CheckAuth result. Code "1": level "2" or "3" shows that level's dialog, and an empty
     * level shows the message. Code "0": level "4" goes to the channel chooser (alive type ZHY) or
     * AuthFun.check (alive type ECARD), level "3" goes to AuthFun.check, and an empty level opens
     * menuUrl. When a page opens, type "1" uses toBusinessHtml and type "2" uses toNewWebSkip. For
     * example, code "0" with an empty level and type "2" calls toNewWebSkip(title, menuUrl). Any
     * other combination does nothing.
     */
    private void DisplayCheckAuth(final Object menu,final String eventId,final String title,final String menuUrl,final String type, Object object) {
        CheckAuthEntity entity = (CheckAuthEntity) object;
        if ("1".equals(entity.getCode())) {
            if ("2".equals(entity.getUserLevel())) {
                DialogUtils.ShowDialog(getActivity(), "2", areaEntity.getAreaCode());
            } else if ("3".equals(entity.getUserLevel())) {
                DialogUtils.ShowDialog(getActivity(), "3", areaEntity.getAreaCode());
            } else if ("".equals(entity.getUserLevel())) {
                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if ("0".equals(entity.getCode())) {

            if ("4".equals(entity.getUserLevel())) {
                //根据活体通道类型 ZHY / ECARD 分别处理
                if ("ZHY".equals(entity.getAliveType())) {

                    // The chooser reports back through onAuthResultful. Result code 1 opens the
                    // url it returns, not menuUrl; any other code shows a failure toast.
                    ChooseCertificationChannelActivity.pushChooseCertification(getActivity(),eventId,new OnCommonAuthListener() {
                                @Override
                                public void onAuthResultful(Integer resultCode, String url, String sfz, String eventCode) {
                                    if (resultCode == 1) {
                                        Toast.makeText(getActivity(), "活体验证成功", Toast.LENGTH_LONG).show();
                                        if ("1".equals(type)) {
                                            toBusinessHtml(title, url);
                                        } else if ("2".equals(type)) {
                                            //组装参数 token
                                            toNewWebSkip(title, url);
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "活体验证失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            },"");
                } else if ("ECARD".equals(entity.getAliveType())) {
                    AuthFun.check(getActivity(), menu, entity.getUserLevel(), areaEntity.getAreaCode());
                }
            } else if ("3".equals(entity.getUserLevel())) {
                AuthFun.check(getActivity(), menu, entity.getUserLevel(), areaEntity.getAreaCode());
            } else if ("".equals(entity.getUserLevel())) {
                if ("1".equals(type)) {
                    toBusinessHtml(title, menuUrl);
                } else if ("2".equals(type)) {
                    //进入到普通webView中
                    //组装参数 token
                    toNewWebSkip(title, menuUrl);
                }
            }
        }

    }

    /**
     * For type "1" entries, a CheckAuth request must succeed first. Then levels "3" and "4" go to
     * AuthFun.check, and any other level opens the entry through toNewWebSkip.
     */
    private void doMultiServiceSkip(final MultiServiceEntity.ServiceEntity item) {
        if ("1".equals(item.getType())) {//菜单页面为业务事项页面
            TreeMap<String, Object> param = new TreeMap<>();
            param.put("eventId", item.getEventId());
            param.put("areaCode", areaEntity.getAreaCode());

            CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                @Override
                public void onSuccess(Enum type, Object object) {
                    Log.i("checkAuth", "onSuccess: ");

                    if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                        AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        //进入到普通webView中
                        //组装参数 token
                        toNewWebSkip(item.getEventName(), item.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            checkAuthRequest.onStart();
        } else {//菜单页面为非事项页面
            //只在userLevel为3或4级别时进行验证跳转处理
            if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
            } else {
                //进入到普通webView中
                //组装参数 token
                toNewWebSkip(item.getEventName(), item.getUrl());
            }
        }
    }

    /**
     * Follows the same routing for a banner. The event id goes through String.valueOf so the
     * request map always holds a string, and the banner title is used as the page title.
     */
    private void doMultiServiceSkip(final BannerEntity item) {
        if ("1".equals(item.getType())) {//菜单页面为业务事项页面
            TreeMap<String, Object> param = new TreeMap<>();
            param.put("eventId", String.valueOf(item.getEventId()));
            param.put("areaCode", areaEntity.getAreaCode());

            CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                @Override
                public void onSuccess(Enum type, Object object) {
                    Log.i("checkAuth", "onSuccess: ");

                    if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                        AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        //进入到普通webView中
                        //组装参数 token
                        toNewWebSkip(item.getTitle(), item.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            checkAuthRequest.onStart();
        } else {//菜单页面为非事项页面
            //只在userLevel为3或4级别时进行验证跳转处理
            if ("3".equals(item.getUserLevel()) || "4".equals(item.getUserLevel())) {
                AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
            } else {
                //进入到普通webView中
                //组装参数 token
                toNewWebSkip(item.getTitle(), item.getUrl());
            }
        }
    }

    /**
     * Clears the list first, so a null or empty response empties the grid instead of leaving the
     * previous area's entries. The list is refilled in place and the adapter is then told the data
     * changed.
     */
    private void displayMyService(MultiServiceEntity object) {
        serviceList.clear();
        List<MultiServiceEntity.ServiceEntity> list = object.getList();
        if (list != null && list.size() > 0) {
            serviceList.addAll(list);
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the same token and areaCode suffix as toBusinessHtml, so menuUrl is expected to hold
     * a query string already.
     */
    private void toNewWebSkip(String title, String menuUrl) {
        //token
        StringBuilder builder = new StringBuilder(menuUrl);
        builder.append("&token=")
                .append(LocalData.getUserToken(getActivity()));
        //areaCode
        builder.append("&areaCode=")
                .append(areaEntity.getAreaCode());
        WebSkipUtils.enter(getActivity(), title, builder.toString());
    }

    @Override
    public void onResume() {
        // Reloads the my-service list only after the edit page was opened, and clears the flag so
        // that later resumes skip the reload.
        super.onResume();
        //从webView返回后重新查询我的服务
        if (isUpdateMyService) {
            doMultiService();
            isUpdateMyService = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads every time the fragment is shown again. If no area has been set,
        // loadBusinessMenu returns without doing anything.
        if (!hidden) {
            loadBusinessMenu();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    /**
     * 加载业务事项分类列表、我的服务及动态功能菜单
     */
    private void loadBusinessMenu() {
        //当没有选择区域，则不进行内容加载
        if (areaEntity == null) {
            return;
        }
        // Starts the service-list, my-service, function-button and special-menu requests, in that
        // order, all for this area and all reporting to onSuccess.
        String areaCode = areaEntity.getAreaCode();

        TreeMap<String, Object> param = new TreeMap<>();
        param.put("areaCode", areaCode);

        ServiceListRequestImpl serviceListRequest = new ServiceListRequestImpl(param, this);
        serviceListRequest.onStart();
        doMultiService();
        doBusiness();
    }

    /**
     * 刷新特色服务
     *
     * @param list
     */
    private void refreshBusinessSpecial(final List<BusinessEntity> list) {
        // Removes tabs beyond the new list size, working from the end. For example, with five tabs
        // and three entries, indexes 4 and 3 are removed and tabs 0 to 2 are kept for reuse.
        if (mCategoryCustomTab.getTabCount() > 0 && mCategoryCustomTab.getTabCount() > list.size()) {
            for (int i = mCategoryCustomTab.getTabCount() - 1; i >= 0; i--) {//从后往前移除，不会影响前面的
                if (i > list.size() - 1) mCategoryCustomTab.removeTabAt(i);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab newTab = null;
            // An index past the current tab count gets a new tab with an ImageView as its custom
            // view. With three tabs and six entries, tabs 3 to 5 are created here.
            if (i > mCategoryCustomTab.getTabCount() - 1) {
                newTab = mCategoryCustomTab.newTab();
                mCategoryCustomTab.addTab(newTab);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                newTab.setCustomView(imageView);
            } else {
                newTab = mCategoryCustomTab.getTabAt(i);
            }
            // Every tab in this TabLayout is created above with an ImageView custom view, so the
            // cast holds for reused tabs too.
            ImageView customView = (ImageView) newTab.getCustomView();
            ImageLoader.getInstance().displayImage(list.get(i).getImg(), customView, MyApplication.getDefaultDisplayImgOption());
            // The position is captured per tab together with this list, so a click opens the entry
            // that was current when the tab was last refreshed.
            final int position = i;
            customView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessEntity entity = list.get(position);
                    toNewWebSkip(entity.getName(), entity.getUrl());
                }
            });
        }
    }

    private void refreshHotBusiness(BusinessCategoryItems categoryItems) {
        Gson gson = new Gson();
        // Serialising to JSON and parsing back turns whatever element type getList returns into
        // BusinessMenuItem objects.
        List<BusinessMenuItem> menuItems = gson.fromJson(gson.toJson(categoryItems.getList()),
                new TypeToken<List<BusinessMenuItem>>() {}.getType());
        displayHotBusiness(menuItems);
    }

    /**
     * 刷新多类型业务列表
     */
    private void refreshMultiBusiness() {
        // With no categories this returns at once, leaving the previous tabs and items on screen.
        if (categoryItemsList.size() == 0) {
            return;
        }
        // Tabs are rebuilt before the items so that tab i and header i refer to the same category.
        initTabLayout();
        mBusinessItems.clear();
        // Header positions change with the new items, so the next scroll or tab selection measures
        // them again.
        hasCalculatedTop = false;
        Gson gson = new Gson();
        for (int i = 0; i < categoryItemsList.size(); i++) {
            BusinessCategoryItems categoryItems = categoryItemsList.get(i);
            BusinessCategory category = new BusinessCategory();
            category.setCode(categoryItems.getCode());
            category.setName(categoryItems.getName());
            mBusinessItems.add(category);

            List<BusinessMenuItem> menuItems = gson.fromJson(gson.toJson(categoryItems.getList()),
                    new TypeToken<List<BusinessMenuItem>>() {}.getType());
            mBusinessItems.addAll(menuItems);
        }
        // Setting the adapter again instead of notifying makes the list rebind all rows for the
        // new items.
        mBusinessRecyclerView.setAdapter(mBusinessAdapter);
    }

    /**
     * 选择esicard验证方式的弹窗
     *
     * @param serviceMenu
     */
    private void createChooseWindow(final Object serviceMenu) {
        // Shows a bottom-anchored dialog at full width. Face and password choices each dismiss it,
        // start the identity-card flow at FACE or LOGIN level, and pass the result with
        // serviceMenu and the area code to MenuCheckSkip.
        myDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_choose_esicard_type);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        myDialog.getWindow().findViewById(R.id.face_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.FACE, new EsicardCallBack() {
                    @Override
                    public void onBack(String esicardRes) {
                        MenuCheckSkip.enter(serviceMenu, esicardRes, ESICardManager.Level.FACE, areaEntity.getAreaCode());
                    }
                });
            }
        });
        myDialog.getWindow().findViewById(R.id.password_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.LOGIN, new EsicardCallBack() {
                    @Override
                    public void onBack(String esicardRes) {
                        MenuCheckSkip.enter(serviceMenu, esicardRes, ESICardManager.Level.LOGIN, areaEntity.getAreaCode());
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
 * Latest my-service response. It stays null until the first one arrives, and until then the
 * edit-service button does nothing for a logged-in user.
 */
MultiServiceEntity multiServiceEntity ;
    @Override
    public void onSuccess(Enum type, Object object) {
        // Picks the handling by which request answered. The casts below assume each request type
        // delivers the matching list or entity.
        if (type == PresenterEnum.REQUEST_SERVICE_LIST) {
            List<BusinessCategoryItems> list = (List<BusinessCategoryItems>) object;
            categoryItemsList.clear();

            // Entries with the filtered code are left out of the tabs and sections; every other
            // category keeps its response order.
            for (BusinessCategoryItems categoryItems : list) {
                //过滤RMFW热门服务
                if (!"RMFW".equals(categoryItems.getCode())) {
                    categoryItemsList.add(categoryItems);
                }
            }

            refreshMultiBusiness();
        } else if (type == PresenterEnum.REQUEST_BUSINESS_BANNER) {//banner
            List<BannerEntity> bannerEntityList = (List<BannerEntity>) object;
            // The banner list is created the first time a banner response arrives and refilled in
            // place after that.
            if (bannerList == null) bannerList = new ArrayList<>();

            bannerList.clear();
            bannerList.addAll(bannerEntityList);
            startBanner();

        } else if (type == PresenterEnum.REQUEST_MY_SERVICE) {
            multiServiceEntity = (MultiServiceEntity) object;
            displayMyService((MultiServiceEntity) object);
        } else if (type == PresenterEnum.REQUEST_BUSINESS_BUTTON) {//动态功能菜单
            List<BusinessEntity> list = (List<BusinessEntity>) object;
            businessButtonList.clear();
            // Replaces the button list in place so the adapter built on it shows the new entries
            // after the notify call.
            businessButtonList.addAll(list);
            businessButtonAdapter.notifyDataSetChanged();

        } else if (type == PresenterEnum.REQUEST_BUSINESS_SPECIAL) {//特色服务
            refreshBusinessSpecial((List<BusinessEntity>) object);
        }
        Log.i(TAG, "onSuccess: ");
    }
    /**
     * 设置焦点Tab
     *
     * @param position
     */
    public void selectTabMenu(int position) {
        // getTabAt returns null for an index outside the tab range, so such a position is ignored.
        TabLayout.Tab tabAt = mBusinessTab.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
    }
    /**
     * 区域code变更后，更新本fragment数据
     *
     * @param areaEntity
     */
    public void updateWebPage(AreaEntity areaEntity) {
        // Sets the area and starts loading at once. This is the only shown path that sets
        // areaEntity, so every area-dependent load waits for it.
        this.areaEntity = areaEntity;
        loadBusinessMenu();
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {

        // Uses the same trim-from-the-end and reuse scheme as refreshBusinessSpecial. Surplus tabs
        // are removed first, then existing tabs are relabelled and new ones added with the tab
        // item layout.
        if (mBusinessTab.getTabCount() > 0 && mBusinessTab.getTabCount() > categoryItemsList.size()) {
            for (int i = mBusinessTab.getTabCount() - 1; i >= 0; i--) {//从后往前移除，不会影响前面的
                if (i > categoryItemsList.size() - 1) mBusinessTab.removeTabAt(i);
            }
        }

        //添加tab菜单
        for (int i = 0; i < categoryItemsList.size(); i++) {
            TabLayout.Tab newTab = null;
            if (i > mBusinessTab.getTabCount() - 1) {
                newTab = mBusinessTab.newTab();
                mBusinessTab.addTab(newTab);
                newTab.setCustomView(R.layout.layout_tab_item);
            } else {
                newTab = mBusinessTab.getTabAt(i);
            }
            View customView = newTab.getCustomView();
            TextView tabMenu = (TextView) customView.findViewById(R.id.tab_menu);
            View focusLine = customView.findViewById(R.id.focus_line);
            tabMenu.setText(categoryItemsList.get(i).getName());

            // Styling comes from mCurrentIndex rather than from TabLayout's own selection, so tabs
            // that are reused or newly added match the stored index.
            setFocusMenu(tabMenu, focusLine, i);
        }

        // The listener is set after the tabs are added, so the automatic selection of a first
        // added tab does not scroll. Setting it again on each rebuild replaces the previous
        // listener.
        mBusinessTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabMenu = (TextView) customView.findViewById(R.id.tab_menu);
                View focusLine = customView.findViewById(R.id.focus_line);
                tabMenu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
                tabMenu.setTextSize(14);
                tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                focusLine.setVisibility(View.VISIBLE);

                int position = tab.getPosition();
                // The selected index is stored before the scroll check so that
                // setTabMenuByScrollTop will not select this tab again.
                mCurrentIndex = position;

                //防止滑动Scrollview触发切换tab时的滑动
                if (!isTabMenuScrollChange) {
                    //滑动到具体对应的位置
                    selectTabScrollToCategoryTop(position);
                } else {
                    // Consumes the flag set by setTabMenuByScrollTop. The next selection that
                    // comes from the user will scroll again.
                    isTabMenuScrollChange = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabMenu = (TextView) customView.findViewById(R.id.tab_menu);
                View focusLine = customView.findViewById(R.id.focus_line);
                tabMenu.setTextColor(getResources().getColor(R.color.font_black));
                tabMenu.setTextSize(14);
                tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                focusLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabReselected: ");
            }
        });

    }

    /**
     * Shared with the selected and unselected listeners so that rebuilt tabs look the same as tabs
     * styled by selection; all states use a text size of 14.
     */
    private void setFocusMenu(TextView tabMenu, View focusLine, int position) {
        if (mCurrentIndex == position) {
            tabMenu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
            tabMenu.setTextSize(14);
            tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            focusLine.setVisibility(View.VISIBLE);
        } else {
            tabMenu.setTextColor(getResources().getColor(R.color.font_black));
            tabMenu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabMenu.setTextSize(14);
            focusLine.setVisibility(View.INVISIBLE);
        }
    }

    private void initScrollListener() {
        mUpdateCustom.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否已登录
                if (!LocalData.getLoginState(getActivity())) {
                    // Without a login, the edit-service button sends the user to the login screen
                    // and does nothing else.
                    LoginUtils.toLoginScreen();
                    return;
                }
                // The add URL comes from the last my-service response, and the flag makes onResume
                // reload that list after the web page.
                if(multiServiceEntity!=null){
                    toNewWebSkip(
                            "我的服务", multiServiceEntity.getAddUrl());
                    //更新我的服务，当从webView中返回时，再次进行查询
                    isUpdateMyService = true;
                }

            }
        });
        mBusinessScrollView.setOnMonitorScrollChangeListener(new MonitorScrollView.OnMonitorScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
                //获取当前tab_parentlayout的top值
                int tabMenuTop = mTabParentLayout.getTop();
                // Measuring waits for the first scroll after a load, when the rows are normally
                // laid out. A failed attempt resets the flag so the next scroll retries.
                if (!hasCalculatedTop) {
                    hasCalculatedTop = true;
                    //计算每个类型栏对应的top距离
                    calculateCategoryTop();
                }
                //更新Tab菜单项
                setTabMenuByScrollTop(scrollY);

                //切换显示title和tab菜单
                if (scrollY >= tabMenuTop) {
                    //切换到title中
                    setTitleTabMenu(true);
                } else {
                    setTitleTabMenu(false);
                }

                Log.i(TAG, "onScrollChanged: ");
            }
        });

    }

    /**
     * initTabMenu
     * 初始化头部导航
     */
    private void initTabMenu() {
        // The tab bar is inflated without a parent and placed at index 0 of mTabMenuLayout, its
        // starting place in the scroll content.
        tabLayoutView = View.inflate(getContext(), R.layout.layout_business_tab, null);
        mBusinessTab = (TabLayout) tabLayoutView.findViewById(R.id.business_tab);
        mTabMenuLayout.addView(tabLayoutView, 0);
        // Starts with the first tab styled as selected, before any categories arrive.
        mCurrentIndex = 0;
    }

    /**
     * @param isFixedTab 是否两层的导航
     */
    private void setTitleTabMenu(boolean isFixedTab) {
        // The parent checks make repeated calls with the same argument do nothing, which matters
        // because this runs on every scroll event.
        if (isFixedTab) {//切换到fragment的title中
            if (tabLayoutView.getParent() == mTabMenuLayout) {//避免重复加载tablayout
                mTabMenuLayout.removeViewAt(0);
                mLayoutRoot.addView(tabLayoutView, 0);
                ViewGroup.LayoutParams tabParams = mLayoutRoot.getLayoutParams();
                // While the fixed header holds the bar, the root height equals the bar height;
                // moving the bar back sets the root height to zero.
                tabParams.height = tabLayoutView.getHeight();
                mLayoutRoot.setLayoutParams(tabParams);
            }

        } else {//切换到scrollview中悬浮的Tablayout中
            if (tabLayoutView.getParent() != mTabMenuLayout) {
                if (tabLayoutView.getParent() == mLayoutRoot) {
                    mLayoutRoot.removeViewAt(0);
                    ViewGroup.LayoutParams tabParams = mLayoutRoot.getLayoutParams();
                    tabParams.height = 0;
                    mLayoutRoot.setLayoutParams(tabParams);

                    mTabMenuLayout.addView(tabLayoutView, 0);
                }
            }
        }
    }

    /**
     * 计算每个类型栏对应的top距离
     */
    private void calculateCategoryTop() {
        categoryTopList.clear();
        for (int i = 0; i < mBusinessItems.size(); i++) {
            if (mBusinessItems.get(i) instanceof BusinessCategory) {
                if (mBusinessRecyclerView.getChildAt(i) == null) {
                    hasCalculatedTop = false;
                    return;
                }
                categoryTopList.add(mBusinessRecyclerView.getChildAt(i).getTop());
            }
        }
        //数据尚未加载时，稍后再计算
        if (categoryTopList.isEmpty()) {
            hasCalculatedTop = false;
            return;
        }

        int lastPosition = categoryTopList.size() - 1;
        int lastCategoryTop = categoryTopList.get(lastPosition);
        int childCount = mBusinessRecyclerView.getChildCount();
        View itemView = mBusinessRecyclerView.getChildAt(childCount - 1);
        // Height of the last section, from its header top to the bottom of the last child. For
        // example, a header top of 1200 and a child bottom of 1500 give 300.
        int residuaHeight = itemView.getBottom() - lastCategoryTop;

        //底部剩余的高度：屏幕高度减去状态栏、92dp的标题栏、tab高度及residuaHeight
        int categoryContentHeight = MyApplication.fullScreenHeight - getStatusBarHeight() - DensityUtil.dip2px(getContext(), 92) - tabLayoutView.getHeight() - residuaHeight;

        //设置占位距离
        ViewGroup.LayoutParams tabMenuParams = mTabMenuLayout.getLayoutParams();
        // Keeps the tab bar's space reserved in the scroll content while the bar itself sits in
        // the fixed header.
        tabMenuParams.height = tabLayoutView.getHeight();
        mTabMenuLayout.setLayoutParams(tabMenuParams);
        //设置底部剩余空间的空白
        ViewGroup.LayoutParams bottomParams = mBusinessBottomView.getLayoutParams();
        bottomParams.height = categoryContentHeight;
        mBusinessBottomView.setLayoutParams(bottomParams);
    }

    /**
     * 根据滚动的范围更新选中的头部导航
     *
     * @param scrollY
     */
    private void setTabMenuByScrollTop(int scrollY) {
        // Section i spans from its header top plus tabMenuTop up to the next header top plus
        // tabMenuTop. With tops [0,500,900] and tabMenuTop 300, scrollY 850 selects tab 1, and
        // scrollY 1201 selects tab 2. The last section needs a value strictly above its start, so
        // at exactly 1200 the selection is left as it was.
        int tabMenuTop = mTabParentLayout.getTop();

        for (int i = 0; i < categoryTopList.size(); i++) {
            if (i < categoryTopList.size() - 1) {
                if (scrollY >= categoryTopList.get(i) + tabMenuTop && scrollY < categoryTopList.get(i + 1) + tabMenuTop) {
                    //表明切换Tab时会触发此处的方法调用，需要在此做标志，而不去触发setOnTabSelectedListener方法的滚动
                    if (mCurrentIndex != i) {
                        // The flag is set before the selection so the tab listener treats this
                        // change as coming from the scroll and does not scroll back.
                        isTabMenuScrollChange = true;

                        selectTabMenu(i);
                    }
                }
            } else {
                if (scrollY > categoryTopList.get(i) + tabMenuTop) {
                    if (mCurrentIndex != i) {
                        isTabMenuScrollChange = true;

                        selectTabMenu(i);
                    }
                }
            }
        }
    }


    /**
     * 选中tab项滚动到对应栏目的位置
     *
     * @param position
     */
    private void selectTabScrollToCategoryTop(int position) {
        // Scrolls the outer view to the section header top plus the tab parent's top. If measuring
        // fails, it scrolls only to the tab parent's top.
        int tabMenuTop = mTabParentLayout.getTop();
        if (!hasCalculatedTop) {
            hasCalculatedTop = true;
            //计算每个类型栏对应的top距离
            calculateCategoryTop();
        }
        if (categoryTopList.size() > 0) {
            mBusinessScrollView.scrollTo(0, categoryTopList.get(position) + tabMenuTop);
        } else {
            mBusinessScrollView.scrollTo(0, tabMenuTop);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }

    private void initHotBusinessRecycler() {
    }

    private void displayHotBusiness(List<BusinessMenuItem> menuItems) {
    }

    private void setBannerStyle() {
    }

    private void startBanner() {
    }


    /**
     * Handles clicks on menu items in the sectioned list. It applies the click delay and the
     * login, identity and level checks, then opens either a native screen or a web page.
     */
    private class LocalListener implements ProviderOnClickListener<BusinessMenuItem> {

        @Override
        public void onClick(final BusinessMenuItem menu) {
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();

            // Uses wall-clock milliseconds. A click within MIN_CLICK_DELAY_TIME of the last
            // accepted one returns without updating lastClickTime.
            if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
                return;
            }
            lastClickTime = currentTime;

            String userLevel = menu.getUserLevel();
            //为0时表示不需要esicard及ocr功能
            if (!"0".equals(userLevel)) {
                boolean loginState = LocalData.getLoginState(getContext());
                UserBean user = LocalData.getUser(getContext());
                //未登录
                if (!loginState) {
                    // The level "1" dialog for the current area is shown to a user who is not
                    // logged in.
                    DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                    return;
                }


                String eventId = menu.getId();
                //eventId为0表示为身份认证
                if ("0".equals(eventId)) {
                    // Event id "0" without identity flag "2" or "3" opens SICardAuthActivity and
                    // stops.
                    if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                        SICardAuthActivity.toActivity(getActivity());
                        return;
                    }
                }

                if ("2".equals(userLevel)) {
                    if (!"2".equals(user.getIdentityFlag()) && !"3".equals(user.getIdentityFlag())) {
                        // For level "2", the identity flag must be "2" or "3"; otherwise that
                        // level's dialog is shown.
                        DialogUtils.ShowDialog(getActivity(), userLevel, areaEntity.getAreaCode());
                        return;
                    }
                }
                //人脸识别验证
                if ("4".equals(userLevel) || "3".equals(userLevel)) {
                    TreeMap<String, Object> param = new TreeMap<>();
                    param.put("eventId", menu.getId());
                    param.put("areaCode", areaEntity.getAreaCode());

                    CheckAuthRequestImpl checkAuthRequest = new CheckAuthRequestImpl(param, new OnResponseListener() {
                        @Override
                        public void onSuccess(Enum type, Object object) {
                            Log.i("userLever_checkAuth", "onSuccess: ");
                            // DisplayCheckAuth gets type "1", so a page that passes opens through
                            // toBusinessHtml.
                            DisplayCheckAuth(menu, menu.getEventId(), menu.getName(), menu.getUrl(), "1", object);
                        }
                        @Override
                        public void onFailed(ErrorBody errorBody) {
                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    checkAuthRequest.onStart();
                    return;
                }
                //是否为身份认证
                if ("0".equals(eventId)) {
                    // For event id "0", the identity-card flow is entered, and its result is only
                    // logged.
                    ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                        @Override
                        public void onBack(String esicardRes) {
                            Log.i(TAG, "onBack: " + esicardRes);
                        }
                    });
                } else {
                    // Only items whose level is not "0", "3" or "4" and whose id is not "0" get
                    // here.
                    doMenuSkip(menu);
                }
            } else {

                // For level "0" items, two menu codes open native screens through the parent
                // activity, and every other item opens its web page.
                if ("QYSH".equals(menu.getCode()) || menu.getCode() == "QYSH") {

                    mParent.startActivity(new Intent(getActivity(), LegalAduitActivity.class));

                } else if ("QYZC".equals(menu.getCode()) || menu.getCode() == "QYZC") {

                    mParent.startActivity(new Intent(getActivity(), LegalRegisterActivity.class));

                } else {

                    toBusinessHtml(menu.getName(), menu.getUrl());
                }
            }
        }
    }
}
