/*
 * Runs the app's home screen. It starts many independent network requests, and most of them report
 * back to this fragment's onSuccess, which dispatches on the returned PresenterEnum tag to fill
 * two banners, a paged grid of common services with a horizontal menu strip, scrolling notices, a
 * special zone of up to six items, a paged hot-business grid and a sectioned business list with
 * category tabs. The area held in areaEntity is the shared key: setContentView gives it a default,
 * updateUI replaces it and re-requests, and most requests and web links carry its area code.
 * Scrolling the outer PullableScrollView moves the title bar between a transparent in-content form
 * and a pinned white form, fades it in, shows a pinned copy of the category tabs and keeps both
 * tab rows on the same index. Taps on most service entries pass through login, identity-flag and
 * server authorization checks before opening a web page, a dialog or the card module.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.LocationManager;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanrelio.lib_banner.Banner;
import com.lanrelio.lib_banner.Transformer;
import com.lanrelio.lib_banner.listener.OnBannerListener;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.component.button.HorizontalSearchButton;
import com.belvalin.baseframework.ui.view.component.indicator.SlideIndicator;
import com.belvalin.baseframework.ui.view.component.menu.CustomGridView;
import com.belvalin.baseframework.ui.view.scene.dialog.MyDialog;
import com.belvalin.baseframework.ui.view.widget.RoundImageView;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.baseframework.ui.view.widget.pull.PullableScrollView;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.adapter.home.HomeMyServiceAdapter;
import com.belvalin.scsiservicepro.adapter.home.HomeNoticeAdapter;
import com.belvalin.scsiservicepro.adapter.home.HomeThemeServiceAdapter;
import com.belvalin.scsiservicepro.adapter.home.MyPagerAdapter;
import com.belvalin.scsiservicepro.adapter.home.TopMenuAdapter;
import com.belvalin.scsiservicepro.adapter.provider.CategoryItemViewProvider;
import com.belvalin.scsiservicepro.adapter.provider.LineItemViewProvider;
import com.belvalin.scsiservicepro.adapter.provider.MenuItemViewProvider;
import com.belvalin.scsiservicepro.common.FlowContainer;
import com.belvalin.scsiservicepro.common.funs.AuthFun;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.common.funs.MenuCheckSkip;
import com.belvalin.scsiservicepro.common.funs.PermissionFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.utils.BannerImageLoader;
import com.belvalin.scsiservicepro.common.utils.DeviceIdUtil;
import com.belvalin.scsiservicepro.common.utils.LocationUtils;
import com.belvalin.scsiservicepro.common.utils.ScreenUtils;
import com.belvalin.scsiservicepro.common.view.ActionSheetDialog;
import com.belvalin.scsiservicepro.common.view.CustomRectangleView;
import com.belvalin.scsiservicepro.controller.DialogUtils;
import com.belvalin.scsiservicepro.controller.common.letterarray.AreaCityListActivity;
import com.belvalin.scsiservicepro.controller.entrance.fragment.ChooseCertificationChannelActivity;
import com.belvalin.scsiservicepro.controller.home.MainActivity;
import com.belvalin.scsiservicepro.controller.home.ThematicServiceaActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessCategory;
import com.belvalin.scsiservicepro.entity.common.BusinessCategoryItems;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.entity.common.CheckAuthEntity;
import com.belvalin.scsiservicepro.entity.common.LineProperty;
import com.belvalin.scsiservicepro.entity.home.AdvertEntranceEntity;
import com.belvalin.scsiservicepro.entity.home.BannerEntity;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;
import com.belvalin.scsiservicepro.entity.home.FirstOpenRecordSaveEntity;
import com.belvalin.scsiservicepro.entity.home.FourChioceEntity;
import com.belvalin.scsiservicepro.entity.home.HomeServiceEventEntity;
import com.belvalin.scsiservicepro.entity.home.HomeShufflingPictureEntity;
import com.belvalin.scsiservicepro.entity.home.MultiNoticeEntity;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;
import com.belvalin.scsiservicepro.listener.OnCommonAuthListener;
import com.belvalin.scsiservicepro.listener.ProviderOnClickListener;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.business.CheckAuthRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.AdvertEntranceRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.BannerNewsRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.BusinessSpecialRequestNewImpl;
import com.belvalin.scsiservicepro.presenter.home.FirstOpenRecordSaveRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeFourChioceRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeHotServiceRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeItemRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeNewsRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeServiceEventRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeShufflingPictureRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.HomeThemeAllRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.MultiServiceRequestImpl;
import com.belvalin.scsiservicepro.presenter.home.ServiceListRequestNewImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnResponseListener {

    @Bind(R.id.lay_banner)
    LinearLayout layBanner;
    @Bind(R.id.lay_yth)
    LinearLayout layYth;
    @Bind(R.id.iv_sichuan_chongqing)
    ImageView ivSichuanChongqing;
    @Bind(R.id.banner_view)
    Banner mBannerView;
    @Bind(R.id.new_banner_view)
    Banner newBannerView;
    @Bind(R.id.layout_hot_business)
    LinearLayout mLayoutHotBusiness;
    @Bind(R.id.tab_parent_layout)
    LinearLayout mTabParentLayout;
    @Bind(R.id.tab_menu_layout)
    LinearLayout mTabMenuLayout;
    @Bind(R.id.local_business_tab)
    TabLayout mLocalBusinessTab;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.hot_business_view_pager)
    ViewPager mHotBusinessViewPager;
    @Bind(R.id.hot_indicator)
    SlideIndicator mHotIndicator;
    @Bind(R.id.home_scroll_view)
    PullableScrollView mHomeScrollView;
    @Bind(R.id.notice_more)
    ImageView mNoticeMore;
    /**
     * Minimum gap in milliseconds between two accepted taps in LocalListener. lastClickTime holds
     * the time of the last accepted tap and starts at 0, so the first tap always passes.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * Set by any touch on the notice list and cleared when the list next settles. Only a scroll
     * that follows a touch therefore makes the list jump back to the flow container's position.
     */
    boolean isClickTrigger;
    @Bind(R.id.service_view_pager)
    ViewPager mServiceViewPager;
    @Bind(R.id.service_indicator)
    SlideIndicator mServiceIndicator;
    @Bind(R.id.root_frame_layout)
    LinearLayout mRootFrameLayout;

    @Bind(R.id.top_frame_layout)
    FrameLayout mTopFrameLayout;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.fly_menu_indicator)
    FrameLayout serviceIndicator;
    /**
     * Rebuilt by each displayTopService pass over the whole common-service list. The title-bar
     * views that follow are not bound: initHomeTitle looks them up in the inflated title layout.
     */
    TopMenuAdapter topMenuAdapter;
    /**
     * These title views stay null until setImmersionView has run initHomeTitle, which is why
     * updateUI tests mLocationCity before using it.
     */
    LinearLayout mFramelayoutTitle;
    LinearLayout mImmersiveLayout;
    RoundImageView mHeadImage;
    TextView mLocationCity;
    View mGradualLine;
    HorizontalSearchButton mSearchView;
    ImageView cityArrow;
    ImageView lineSys;
    ImageView lineSysKf;
    TextView msgCountView;

    /**
     * Set in doEvent from the host activity. The notice-more arrow, the profile image and the
     * 0_ZCZX menu code switch tabs through it.
     */
    private MainActivity mParent;
    private LocationManager lm;

    /**
     * Pixel height of the title bar, status bar included. It is also subtracted from the tab row's
     * top to find where the tabs pin, and it is the height of the pinned overlay while the title
     * is pinned. gradualHeight is the scroll distance over which the pinned title fades in.
     */
    private int foregroundHeight;
    private int gradualHeight;

    MultiTypeAdapter mHotBusinessAdapter;
    // 扫一扫权限提示控件
    MyDialog mTipsDialog;
    /**
     * Region used by every area-keyed request and web link. newInstance or setContentView supplies
     * it, and updateUI replaces it.
     */
    private AreaEntity areaEntity;

    @Bind(R.id.business_recyclerView)
    RecyclerView mBusinessRecyclerView;
    @Bind(R.id.business_bottom_view)
    View mBusinessBottomView;

    private Dialog myDialog;
    @Bind(R.id.data_recycleView)
    RecyclerView dataRecycleView;
    @Bind(R.id.main_line)
    View mLine;
    @Bind(R.id.special_recycleView)
    RecyclerView prefectureServiceRecycleView;
    /**
     * Running sum of horizontal scroll deltas. Both recycler scroll listeners installed in
     * updateUI add to it, and displayTopService sets it back to 0 when it shows the strip
     * indicator.
     */
    float endX = 0;


    /**
     * Starts as an empty instance so displayHotBusiness can read its event id before the
     * Service_Event response arrives. That response replaces it.
     */
    HomeServiceEventEntity homeServiceEventEntity = new HomeServiceEventEntity();
    HomeThemeServiceAdapter homeThemeServiceAdapter;

    List<CommonServiceMenu> menuList = new ArrayList<>();

    /**
     * The backing lists below stay the same instances throughout: the display methods clear and
     * refill them instead of assigning new lists.
     */
    List<MultiServiceEntity.ServiceEntity> serviceList = new ArrayList<>();
    List<MultiNoticeEntity.NoticeEntity> noticeList = new ArrayList<>();
    List<FourChioceEntity> chioceEntities = new ArrayList<>();

    //公告
    HomeNoticeAdapter noticeAdapter;
    private FlowContainer flowContainer;
    /**
     * True once a FlowContainer has been started for two or more notices. Refresh, pause, resume
     * and displayNotice check it before touching flowContainer, which is null until then.
     */
    private boolean hasNoticeFlipped = false;
    //服务
    HomeMyServiceAdapter serviceAdapter;

    MultiServiceEntity multiServiceEntity;
    MultiNoticeEntity multiNoticeEntity;
    /**
     * Tag values stored on the title view. INSCROLL means the title sits in mTopFrameLayout inside
     * the content. OUTSCROLL means it has been moved into mRootFrameLayout as a pinned bar. The
     * code only ever tests these strings for equality.
     */
    private final String OUTSCROLL = "1";
    private final String INSCROLL = "2";
    int mScreenWidth;



    /**
     * Stores the given area in a field on the new instance, not in the fragment's argument bundle.
     * A null area is accepted because setContentView substitutes a default.
     */
    public static HomeFragment newInstance(AreaEntity areaEntity) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.areaEntity = areaEntity;
        return homeFragment;
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_newhomepage);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Falls back to a fixed default when newInstance gave no area; updateUI changes it
        // later. Most requests read areaEntity.getAreaCode() directly, so a value must be present
        // from the start.
        if (areaEntity == null) {
            areaEntity = new AreaEntity();
            areaEntity.setAreaId("155322033700002");
            areaEntity.setAreaCode("510100");
            areaEntity.setName("成都市");
        }

    }

    /**
     * Wires the screen once the views exist. setBannerStyle runs before any banner data can reach
     * startBanner, so the loader and timing are set first. initTabMenu creates the pinned tab row
     * before initScrollListener starts toggling it. The first requests go out immediately, and the
     * location upload is scheduled only while no upload flag is stored.
     */
    @Override
    public void doEvent() {
        // The fragment assumes its host is MainActivity; any other host makes this cast throw
        // ClassCastException.
        mParent = (MainActivity) getActivity();
        setBannerStyle();
        doBannerNews();
        doMsgNoticeList();
        // Only pull-to-refresh is used; loading more is switched off.
        mRefreshLayout.setLoadMoreState(false);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                // Stops the running notice flow first, because the notice response builds a new
                // FlowContainer, and then re-requests every section. The spinner closes after a
                // fixed 800 ms whether or not the responses have arrived. Failures only reach
                // onFailed, which just logs them.
                doBannerNews();
                if (hasNoticeFlipped) {
                    flowContainer.stopFlowing();
                }
                getServiceEvent();
                doMsgNoticeList();
                doHotService();
                getAdvertEntrance(); //查询四川重庆专区链接
                getHomeItem();
                doBannerNews(); //轮播图
                loadBusinessMenu();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
            }
        });
        ivSichuanChongqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until an advert-entrance response with at least one entry has been
                // stored. Only the first entry's URL is used.
                if (advertEntranceEntity.getList() == null || advertEntranceEntity.getList().size() <= 0) return;
                //拼接字符串
              String url = advertEntranceEntity.getList().get(0).getUrl()+"&token="+LocalData.getUserToken(getActivity())+"&areaCode="+areaEntity.getAreaCode();
                // Token and area code are joined with '&', so they are appended to whatever query
                // the returned URL already has. For a URL ending in '?id=5' and area 510100, the
                // page opened ends in '?id=5&token=…&areaCode=510100'.
                WebSkipUtils.enter(getActivity(), "川渝专区", url);
            }
        });
        // The notice-more arrow shares the title-bar click handler, which sends it to tab 2.
        mNoticeMore.setOnClickListener(onMultiClickListener);
        initTabMenu();
        initScrollListener();
        initMultiBusinessRecycler();
        loadBusinessMenu();
        getHomeItem();

        // The location is read and uploaded only while the upload flag is empty. A FirstOpenRecord
        // response with code '0' stores '1', so later launches skip this step. The lookup starts 3
        // s after doEvent.
        if(TextUtils.isEmpty(LocalData.getUploadLocationFlag(getActivity()))){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getLocation();
                }
            }, 3000);
        }

    }

    /**
     * Sends three independent requests with empty parameters; onSuccess receives their results in
     * any order. It ignores the HOMEITEM result, passes the BUSINESS_SPECIAL_NEW list to
     * setSpecial, and starts the second banner from the ADVERENTRANCE branch, which carries
     * HomeShufflingPictureEntity entries.
     */
    public void getHomeItem(){
        TreeMap<String, Object> map = new TreeMap<>();
        new HomeItemRequestImpl(map, this).onStart();
        //get专区
        TreeMap<String, Object> mapS = new TreeMap<>();
         new BusinessSpecialRequestNewImpl(mapS, this).onStart();
         //get轮播图
        TreeMap<String, Object> mapsf = new TreeMap<>();
           new HomeShufflingPictureRequestImpl(mapsf, this).onStart();
    }

    //更改全局数据的区域信息
    public void updateUI(final AreaEntity areaEntity) {
        // Every later request reads the area stored here. The recycler scroll listeners below
        // replace those added by any earlier call.
        this.areaEntity = areaEntity;
        // mLocationCity is null until initHomeTitle has run. An earlier call only stores the area
        // and re-requests.
        if (mLocationCity != null) {
            mLocationCity.setText(areaEntity.getName());
        }
        //设置监听
        dataRecycleView.clearOnScrollListeners();
        dataRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //RecyclerView滑动状态改变时调用
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // all approximates how far the strip can scroll: the scroll range plus density ×
                // 10, minus the screen width, plus 100. With a range of 2000, density 3 and a
                // 1080-wide screen, all is 1050. After 525 px of scrolling rateX is 0.5, and with
                // a 120 px parent and a 40 px line the line moves 40 px.
                float all = dataRecycleView.computeHorizontalScrollRange() + getScreenDensity() * 10 - ScreenUtils.getScreenWidth(getActivity()) + 100;

                // dx is signed, so scrolling back lowers endX. The field is reset only in
                // displayTopService, and the special-zone listener below adds to the same field.
                endX += dx;

                float rateX = endX / all;

                int mLX = (int) ((ViewGroup) mLine.getParent()).getWidth();

                float mLYy = (mLX - mLine.getWidth()) * rateX;
                mLine.setTranslationX(mLYy);

            }
        });

        //设置监听
        prefectureServiceRecycleView.clearOnScrollListeners();
        prefectureServiceRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //RecyclerView滑动状态改变时调用
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Vertical counterpart of the listener above. It uses the same formula with the
                // screen height and the line parent's height, and moves mLine with translationY.
                // The horizontal delta dx drives it, so horizontal scrolling of the special-zone
                // list moves the line.
                float all = prefectureServiceRecycleView.computeHorizontalScrollRange() + getScreenDensity() * 10 - ScreenUtils.getScreenHeight(getActivity()) + 100;

                endX += dx;

                float rateX = endX / all;

                int mLX = (int) ((ViewGroup) mLine.getParent()).getHeight();

                float mLYy = (mLX - mLine.getHeight()) * rateX;

                mLine.setTranslationY(mLYy);
            }
        });

        // Returning false leaves the touch to the list. The listener only records that the next
        // scroll came from the user.
        mList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isClickTrigger = true;
                return false;
            }
        });
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // When a scroll that followed a touch settles, the list jumps to the position
                // FlowContainer.getFirstPosition reports. If notices never arrived, flowContainer
                // is null and nothing happens.
                if (scrollState == SCROLL_STATE_IDLE && isClickTrigger) {
                    isClickTrigger = false;
                    if (flowContainer == null) return;//未请求到数据，点击无操作
                    mList.setSelection(flowContainer.getFirstPosition());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Log.i(TAG, "onScroll: ");
            }
        });
        // Re-requests the area-dependent sections with the new area. The banner and notice
        // requests take no area and are not repeated here.
        getServiceEvent();
        doHotService();
        loadBusinessMenu();
        getAdvertEntrance();
    }

    /**
     * The response is stored by the instanceof AdvertEntranceEntity branch of onSuccess and read
     * by the zone-image click handler in doEvent.
     */
    private  void  getAdvertEntrance(){
        TreeMap<String, Object> mapAd = new TreeMap<>();
        mapAd.put("areaCode", areaEntity.getAreaCode());
        new AdvertEntranceRequestImpl(mapAd, this).onStart();
    }

    /**
     * Only the address callback does anything; the coordinate callback is empty. Address getters
     * return null for parts the geocoder did not fill, and string concatenation turns those into
     * the text 'null' in both the logged and the uploaded address.
     */
    void getLocation() {
        LocationUtils.getInstance(getContext()).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {

            }

            @Override
            public void onGetAddress(Address address) {
                String countryName = address.getCountryName();
                String adminArea = address.getAdminArea(); //省
                String locality = address.getLocality(); //市
                String s = address.getSubLocality(); //区
                String featureName = address.getFeatureName(); //详细信息
                Log.e("定位地址", countryName+adminArea+locality+s+featureName);
                firstOpenRecordSaveLocation(adminArea,locality,s,countryName+adminArea+locality+s+featureName);
            }
        });
    }
    /**
     * Uploads the device id and the geocoded place. The province, city and district names go in
     * under the sareaCode, szareaCode and qareaCode keys as names, not codes. A reply with code
     * '0' sets the upload flag in onSuccess.
     */
    private void  firstOpenRecordSaveLocation(String adminArea,String locality,String s,String address) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("deviceNum", DeviceIdUtil.getDeviceId(getContext()));
        map.put("address",address);
        map.put("sareaCode",adminArea);
        map.put("szareaCode",locality);
        map.put("qareaCode",s);
        new FirstOpenRecordSaveRequestImpl(map, this).onStart();

    }

    /**
     * 设置banner
     */
    private void setBannerStyle() {
        // Both banners get the same setup: the app's image loader, the default transition, and
        // autoplay every 3000 ms. Style 1 and indicator gravity 6 are passed to the banner library
        // as given.
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);


        newBannerView.setBannerStyle(1);
        newBannerView.setImageLoader(new BannerImageLoader());
        newBannerView.setBannerAnimation(Transformer.Default);
        newBannerView.isAutoPlay(true);
        newBannerView.setDelayTime(3000);
        newBannerView.setIndicatorGravity(6);
    }

    /**
     * 开始轮播
     *
     * @param banners
     */
    private void startBanner(final List<BannerEntity> banners) {
        // Clicks on the first banner do nothing. Images are taken in list order, and an empty list
        // starts the banner with no images.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        List<String> images = new ArrayList<>();
        for (BannerEntity bannerEntity : banners) {
            images.add(bannerEntity.getImg());
        }
        mBannerView.setImages(images);
        mBannerView.start();
    }

    /**
     * 开始轮播
     *
     * @param banners
     */
    private void startNewBanner(final List<HomeShufflingPictureEntity.ListsBean> banners) {
        // The click listener keeps the list passed in, and the image list is built in the same
        // order, so tapping banner position N opens entry N's returnUrl with an empty title. A
        // later call installs a new listener over the new list.
        newBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = banners.get(position).getReturnUrl();
                WebSkipUtils.enter(getActivity(), "", url);
            }
        });
        List<String> images = new ArrayList<>();
        for (HomeShufflingPictureEntity.ListsBean bannerEntity : banners) {
            images.add(bannerEntity.getImg());
        }
        newBannerView.setImages(images);
        newBannerView.start();
    }

    /**
     * Appends the token and area code as extra query parameters. The common-service, special-zone
     * and flag-'2' check-auth paths open pages through here. A null url becomes the text 'null' at
     * the start of the result.
     */
    private void toNewWebSkip(String title, String url) {
        String newUrl = url + "&token=" + LocalData.getUserToken(getActivity()) + "&areaCode=" + areaEntity.getAreaCode();
        WebSkipUtils.enter(getActivity(), title, newUrl);
    }

    /**
     * 掌上公共服务 单个服务点击跳转
     *
     * @param serviceEntity
     */
    private void doMultiServiceSkip(final MultiServiceEntity.ServiceEntity serviceEntity) {
        // For type '1' entries the server check runs first. Any success continues without
        // examining the response body, and a failure only shows its message. Both branches then
        // send user levels '3' and '4' to AuthFun.check and open every other level directly as a
        // web page.
        if ("1".equals(serviceEntity.getType())) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("eventId", serviceEntity.getEventId());
            map.put("areaCode", areaEntity.getAreaCode());
            new CheckAuthRequestImpl(map, new OnResponseListener() {
                @Override
                public void onSuccess(Enum service, Object data) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(serviceEntity.getUserLevel()) || "4".equals(serviceEntity.getUserLevel())) {
                        AuthFun.check(getActivity(), serviceEntity, serviceEntity.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toNewWebSkip(serviceEntity.getEventName(), serviceEntity.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }).onStart();

        } else {
            if ("3".equals(serviceEntity.getUserLevel()) || "4".equals(serviceEntity.getUserLevel())) {
                AuthFun.check(getActivity(), serviceEntity, serviceEntity.getUserLevel(), areaEntity.getAreaCode());
            } else {
                toNewWebSkip(serviceEntity.getEventName(), serviceEntity.getUrl());
            }
        }
    }

    /**
     * 常用服务单个服务点击跳转
     *
     * @param serviceMenu
     */
    private void doMenuSkip(final CommonServiceMenu serviceMenu) {
        // Same routing as doMultiServiceSkip, for a common-service menu. The type is compared
        // through String.valueOf, so a numeric type value of 1 also matches '1'. The page title is
        // the menu name.
        if ("1".equals(String.valueOf(serviceMenu.getType()))) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("eventId", serviceMenu.getEventId());
            map.put("areaCode", areaEntity.getAreaCode());
            new CheckAuthRequestImpl(map, new OnResponseListener() {
                @Override
                public void onSuccess(Enum service, Object data) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(serviceMenu.getUserLevel()) || "4".equals(serviceMenu.getUserLevel())) {
                        AuthFun.check(getActivity(), serviceMenu, serviceMenu.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toNewWebSkip(serviceMenu.getName(), serviceMenu.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }).onStart();
        } else {
            if ("3".equals(serviceMenu.getUserLevel()) || "4".equals(serviceMenu.getUserLevel())) {
                AuthFun.check(getActivity(), serviceMenu, serviceMenu.getUserLevel(), areaEntity.getAreaCode());
            } else {
                toNewWebSkip(serviceMenu.getName(), serviceMenu.getUrl());
            }
        }
    }

    /**
     * A null or empty service list leaves the section cleared.
     */
    private void displayMyService(final MultiServiceEntity multiServiceEntity) {
        serviceList.clear();
        List<MultiServiceEntity.ServiceEntity> services = multiServiceEntity.getList();
        if (services != null && services.size() > 0) {
            serviceList.addAll(services);
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * 功能描述: 沉浸式必须要重写方法
     */
    @Override
    protected void setImmersionView() {
        // initHomeTitle must come first, because it creates mImmersiveLayout, which this call then
        // uses.
        initHomeTitle();
        setImmersiveView(true, mImmersiveLayout, false);
    }

    private void initHomeTitle() {
        // Builds the title bar from its own layout and inserts it into mTopFrameLayout at child
        // index 2, so that frame must already hold at least two children. It starts in the
        // INSCROLL look with the gradual line hidden. With a 3.0 scale and a 72 px status bar,
        // foregroundHeight is 72 + 156 = 228 px.
        View frameTitle = View.inflate(getContext(), R.layout.layout_home_title, null);
        mFramelayoutTitle = (LinearLayout) frameTitle.findViewById(R.id.framelayout_title);
        mHeadImage = (RoundImageView) frameTitle.findViewById(R.id.head_image);
        mImmersiveLayout = (LinearLayout) frameTitle.findViewById(R.id.immersive_layout);
        mLocationCity = (TextView) frameTitle.findViewById(R.id.location_city);
        mGradualLine = frameTitle.findViewById(R.id.gradual_line);
        mSearchView = (HorizontalSearchButton) frameTitle.findViewById(R.id.search_view);
        cityArrow = (ImageView) frameTitle.findViewById(R.id.city_arrow);
        lineSys = (ImageView) frameTitle.findViewById(R.id.linear_sys);
        lineSysKf = (ImageView) frameTitle.findViewById(R.id.linear_sys_kf);
        msgCountView = (TextView) frameTitle.findViewById(R.id.message_num);

        //头部点击事件初始化
        frameTitle.findViewById(R.id.layout_area).setOnClickListener(onMultiClickListener);
        frameTitle.findViewById(R.id.linear_sys).setOnClickListener(onMultiClickListener);
        frameTitle.findViewById(R.id.linear_sys_kf).setOnClickListener(onMultiClickListener);
        frameTitle.findViewById(R.id.search_view).setOnClickListener(onMultiClickListener);
        frameTitle.findViewById(R.id.head_image).setOnClickListener(onMultiClickListener);
        // Tag and look must agree, because resetHeadTitleView reads this tag to know where the
        // title currently sits.
        mFramelayoutTitle.setTag(INSCROLL);
        refreshHeadTitleUI(INSCROLL);
        mGradualLine.setVisibility(View.GONE);
        //显示首页头部高度
        foregroundHeight = getStatusBarHeight() + DensityUtil.dip2px(AppContext.getInstance(), 52);
        //首页头部渐变高度
        gradualHeight = DensityUtil.dip2px(AppContext.getInstance(), 60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed height keeps the title equal to foregroundHeight, which is also the height the
        // pinned overlay is given.
        params.height = foregroundHeight;
        mFramelayoutTitle.setLayoutParams(params);
        mTopFrameLayout.addView(mFramelayoutTitle, 2);
    }

    private void initScrollListener() {
        // Every scroll change does three things: it updates the title bar, syncs the selected
        // category tab, and pins the tab row once t reaches tabScrollTop. tabScrollTop is the
        // offset at which the inline tab row meets the bottom of the title bar. With the row's top
        // at 1200 px and a 228 px title, the row pins from t = 972.
        mHomeScrollView.setOnMyScrollChangeListener(new PullableScrollView.OnMyScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //根据滚动的高度设置头部控件UI
                resetHeadTitleView(t);
                //游动的TabMenu高度
                int tabScrollTop = mTabParentLayout.getTop() - foregroundHeight;
                // Category offsets are measured once per rebuild of the business list, on the
                // first scroll or tab tap after refreshMultiBusiness clears the flag.
                if (!hasCalculatedTop) {
                    hasCalculatedTop = true;
                    calculateCategoryTop();
                }
                setTabMenuByScrollTop(t);
                if (t >= tabScrollTop) {
                    setTitleTabMenu(true);
                } else {
                    setTitleTabMenu(false);
                }
                Log.i(TAG, "onScrollChanged: ");
            }
        });
    }


    /**
     * 滑动的时候切换白色主题和透明主题
     *
     * @param tag
     */
    private void refreshHeadTitleUI(String tag) {
        // INSCROLL gives a transparent bar with white text, white icons and a light search box.
        // OUTSCROLL gives a white bar with dark text, dark icons and a grey search box. The third
        // setImmersiveView argument also differs between the two.
        if (INSCROLL.equals(tag)) {
            setImmersiveView(true, mImmersiveLayout, false);
            mImmersiveLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            mSearchView.refreshUI(R.drawable.home_search, R.color.white,
                    R.drawable.bg_search_box_shape);
            mLocationCity.setTextColor(getResources().getColor(R.color.white));
            cityArrow.setImageResource(R.drawable.arrow_down);
            lineSys.setImageResource(R.drawable.sy_icon_sys);
            lineSysKf.setImageResource(R.drawable.sy_icon_kf);
        } else {
            setImmersiveView(true, mImmersiveLayout, true);
            mImmersiveLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mSearchView.refreshUI(R.drawable.home_search_gray, R.color.font_hint,
                    R.drawable.bg_gray_search_box);
            mLocationCity.setTextColor(getResources().getColor(R.color.font_black));
            cityArrow.setImageResource(R.drawable.arrow_down_black);
            lineSys.setImageResource(R.drawable.sy_icon_sys_black);
            lineSysKf.setImageResource(R.drawable.sy_icon_kf_black);
        }
    }

    /**
     * 重新刷新首页头部控件
     *
     * @param distancey
     */
    private void resetHeadTitleView(final int distancey) {
        // The work is posted to a Handler, so the views move after the current scroll callback
        // returns. At distance 0 or less, a pinned title moves back into mTopFrameLayout,
        // mRootFrameLayout collapses to height 0, and the title becomes fully opaque. On the first
        // scroll away from the top, the title moves into mRootFrameLayout at alpha 0.1 and then
        // fades in.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (distancey <= 0) {
                    if (!INSCROLL.equals(mFramelayoutTitle.getTag())) {
                        // Index 0 holds the title here because it was inserted there when it was
                        // pinned. The tab row added by initTabMenu sits behind it.
                        mRootFrameLayout.removeViewAt(0);
                        ViewGroup.LayoutParams params = mRootFrameLayout.getLayoutParams();
                        params.height = 0;
                        mRootFrameLayout.setLayoutParams(params);
                        mTopFrameLayout.addView(mFramelayoutTitle, 2);
                        mGradualLine.setVisibility(View.GONE);
                        mFramelayoutTitle.setTag(INSCROLL);
                        refreshHeadTitleUI(INSCROLL);
                        mFramelayoutTitle.setAlpha(1);
                    }
                    return;
                }

                if (!INSCROLL.equals(mFramelayoutTitle.getTag())) {
                    if (distancey > gradualHeight) {
                        if (mFramelayoutTitle.getAlpha() == 1) {
                            return;
                        }
                    }
                    // Alpha rises in steps of 0.1, because the integer part of distancey * 10 /
                    // gradualHeight is taken before the float division. With gradualHeight 180, a
                    // distance of 100 gives 1000 / 180 = 5, so alpha is 0.5 + 0.1 = 0.6. A
                    // distance of 179 gives 9, so alpha is 1.0.
                    float alpha = distancey * 10 / gradualHeight * 1.0f / 10;
                    mFramelayoutTitle.setAlpha(alpha + 0.1f);
                } else {
                    // Index 2 of mTopFrameLayout is where initHomeTitle and the reset branch above
                    // put the title.
                    mTopFrameLayout.removeViewAt(2);
                    mRootFrameLayout.addView(mFramelayoutTitle, 0);
                    ViewGroup.LayoutParams params = mRootFrameLayout.getLayoutParams();
                    params.height = foregroundHeight;
                    mRootFrameLayout.setLayoutParams(params);
                    mGradualLine.setVisibility(View.VISIBLE);
                    mFramelayoutTitle.setTag(OUTSCROLL);
                    refreshHeadTitleUI(OUTSCROLL);
                    mFramelayoutTitle.setAlpha(0.1f);
                }
            }
        });

    }

    private void doBannerNews() {
        new BannerNewsRequestImpl(null, this).onStart();
    }

    /**
     * Hot services are keyed by area, with userType fixed at '1'. Nothing is sent while no area is
     * set.
     */
    private void doHotService() {
        if (areaEntity == null) return;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("areaCode", areaEntity.getAreaCode());
        map.put("userType", "1");
        new HomeHotServiceRequestImpl(map, this).onStart();
    }

    private void getServiceEvent() {
        TreeMap<String, Object> map = new TreeMap<>();
        new HomeServiceEventRequestImpl(map, this).onStart();
    }

    /**
     * 获取我的服务
     */
    private void doMultiService() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("areaCode", areaEntity.getAreaCode());
        new MultiServiceRequestImpl(map, this).onStart();
    }

    /**
     * 刷新消息数量
     */
    public void refreshMsgCountUI(String count) {
        // The text is set even when the badge is hidden. An empty string or '0' hides the badge;
        // any other string, such as '12', is shown as it is.
        msgCountView.setText(count);
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            msgCountView.setVisibility(View.GONE);
        } else {
            msgCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消息公告
     */
    private void doMsgNoticeList() {
        new HomeNewsRequestImpl(null, this).onStart();
    }

    private void doHomeFourChoiceList() {
        new HomeFourChioceRequestImpl(null, this).onStart();
    }

    /**
     * 根据专区接口获取专区数据
     */
    private void doHomeThemeAll() {
        // Keyed by the current area code like the other section requests.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("areaCode", areaEntity.getAreaCode());
        new HomeThemeAllRequestImpl(map, this).onStart();
    }

    /**
     * 封装我的服务数据源
     */
    private List<Map<String, Object>> getRebuildData(List<CommonServiceMenu> data) {
        // Produces one map per menu in input order, with the name under 'text' and the image under
        // 'icon'. An empty list gives an empty result.
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", data.get(i).getName());
            map.put("icon", data.get(i).getImg());
            result.add(map);
        }
        return result;
    }

    /**
     * 设置公告消息
     */
    @SuppressLint("ClickableViewAccessibility")
    private void displayNotice(final MultiNoticeEntity multiNoticeEntity) {
        // A null or empty list returns at once, leaving the previous notices and any running flow
        // as they were. Otherwise a new adapter is attached. With two or more notices, the old
        // FlowContainer is stopped before a new one starts auto-playing. With exactly one notice,
        // no container is built, and flowContainer and hasNoticeFlipped keep their old values.
        final List<MultiNoticeEntity.NoticeEntity> notices = multiNoticeEntity.getList();
        if (notices == null || notices.size() == 0) return;
        noticeList.clear();
        noticeList.addAll(notices);
        noticeAdapter = new HomeNoticeAdapter(getActivity(), noticeList);
        mList.setAdapter(noticeAdapter);
        //多条公告时自动滚动
        if (noticeList.size() > 1) {
            if (hasNoticeFlipped) {
                flowContainer.stopFlowing();
            }
            flowContainer = FlowContainer.builder(getActivity());
            flowContainer.setListView(mList, 1);
            flowContainer.setAdapter(noticeAdapter);
            flowContainer.setAutoPlay(true);
            flowContainer.startFlowing();
            hasNoticeFlipped = true;
        }
    }

    /**
     * The vertical LinearLayoutManager is replaced at once by a two-column staggered grid. At most
     * the first six entries are shown, so nine entries give six cards. Because the shown list is a
     * prefix of specialList, a click index maps straight into it.
     */
    private void setSpecial(final List<BusinessEntity> specialList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置 Layout 管理器
        prefectureServiceRecycleView.setLayoutManager(linearLayoutManager);
        prefectureServiceRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        if (specialList.size() > 6) {
            List<BusinessEntity> sublist = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                sublist.add(specialList.get(i));
            }
            homeThemeServiceAdapter = new HomeThemeServiceAdapter(sublist);
        } else  {
            homeThemeServiceAdapter = new HomeThemeServiceAdapter(specialList);
        }
        homeThemeServiceAdapter.setOnItemListener(new HomeThemeServiceAdapter.onItemClick() {
            @Override
            public void onClick(int index, BusinessEntity data) {
                BusinessEntity item = specialList.get(index);
                String url = item.getUrl();
                toNewWebSkip(item.getName(), url);
            }
        });
        //设置适配器
        prefectureServiceRecycleView.setAdapter(homeThemeServiceAdapter);
    }

    /**
     * Splits the menus into pages of eight, one CustomGridView per page inside mServiceViewPager,
     * and also feeds the whole list to the horizontal strip in dataRecycleView. Rows are 60 dp
     * tall, or 80 dp once any name holds a line break or more than six characters. An empty list
     * adds no pages and hides the page indicator.
     */
    private void displayTopService(List<CommonServiceMenu> commonServiceMenus) {
        List<View> views = new ArrayList<>();
        List<List<CommonServiceMenu>> menuList = new ArrayList<>();
        List<CommonServiceMenu> tempList = null;
        int height = 60;
        for (int i = 0; i < commonServiceMenus.size(); i++) {
            // A new page starts at indexes 0, 8, 16 and so on. A page is stored once it holds
            // eight items or the last item has been added, so 11 menus give pages of 8 and 3.
            if (i % 8 == 0) {
                tempList = new ArrayList<>();
            }
            CommonServiceMenu menu = null;
            if (tempList != null) {
                menu = commonServiceMenus.get(i);
                tempList.add(menu);
                if (height == 60 && !TextUtils.isEmpty(menu.getName())) {
                    if (menu.getName().contains("\n") || menu.getName().length() > 6) {
                        height = 80;
                    }
                }
                if (tempList.size() == 8 || i == commonServiceMenus.size() - 1) {
                    menuList.add(tempList);
                }
            }
        }
        // allMenu covers every menu, not one page, so the strip adapter's click positions index
        // commonServiceMenus directly.
        final List<MenuBean> allMenu = new ArrayList<>();
        for (CommonServiceMenu serviceMenu : commonServiceMenus) {
            allMenu.add(new MenuBean(serviceMenu.getImg(), serviceMenu.getName(), R.color.font_black, true));
        }
        for (final List<CommonServiceMenu> menus : menuList) {
            List<MenuBean> menu = new ArrayList<>();
            for (CommonServiceMenu serviceMenu : menus) {
                menu.add(new MenuBean(serviceMenu.getImg(), serviceMenu.getName(), R.color.font_black, true));
            }
            // This block runs once per page; each pass gives dataRecycleView a layout manager
            // and an adapter over all menus. The grid built for each page is kept in views.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置 Layout 管理器
            dataRecycleView.setLayoutManager(linearLayoutManager);
            // More than four menus scroll horizontally, with the position line reset to the start.
            // Four or fewer sit in one four-column grid with no indicator.
            if (allMenu.size() > 4) {
                serviceIndicator.setVisibility(View.VISIBLE);
                endX = 0;
                mLine.setTranslationX(0);
            } else {
                dataRecycleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                serviceIndicator.setVisibility(View.GONE);
            }
            topMenuAdapter = new TopMenuAdapter(allMenu);
            // Checks run in order and the first match ends the tap. Code 0_ZCZX switches to tab 2,
            // and level '0' opens the page without login. A logged-out user gets the login dialog.
            // Code 0_DZSBK goes to card authentication or the card module, depending on identity
            // flag '2' or '3'. Event id 0 without those flags goes to card authentication, and
            // level '2' without them shows the level dialog. Code 0_CCM needs flag '3'. Levels '3'
            // and '4' ask the server and continue in DisplayCheckAuth with flag '2'.
            topMenuAdapter.setOnItemListener(new TopMenuAdapter.onItemClick() {
                @Override
                public void onClick(int index, MenuBean menu) {
                    CommonServiceMenu serviceMenu = commonServiceMenus.get(index);

                    if ("0_ZCZX".equals(serviceMenu.getCode())) {
                        mParent.selectTab(2);
                        return;
                    }
                    String userLevel = serviceMenu.getUserLevel();
                    if ("0".equals(userLevel)) {
                        toNewWebSkip(serviceMenu.getName(), serviceMenu.getUrl());
                        return;
                    }
                    boolean isLogin = LocalData.getLoginState(getContext());
                    UserBean userBean = LocalData.getUser(getContext());
                    if (!isLogin) {
                        DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                        return;
                    }
                    String eventId = String.valueOf(serviceMenu.getId());
                    if ("0_DZSBK".equals(serviceMenu.getCode())) {
                        if (!"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                            SICardAuthActivity.toActivity(getActivity());
                        } else {
                            ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                @Override
                                public void onBack(String s) {
                                    Log.i(TAG, "onBack: " + s);
                                }
                            });
                        }
                        return;
                    }
                    if ("0".equals(eventId) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                        SICardAuthActivity.toActivity(getActivity());
                        return;
                    }
                    if ("2".equals(userLevel) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                        DialogUtils.ShowDialog(getActivity(), userLevel, areaEntity.getAreaCode());
                        return;
                    }
                    if ("0_CCM".equals(serviceMenu.getCode())) {
                        if (!"3".equals(userBean.getIdentityFlag())) {
                            DialogUtils.ShowDialog(getActivity(), "3", areaEntity.getAreaCode());
                        } else {
                            ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.RideCode, new EsicardCallBack() {
                                @Override
                                public void onBack(String s) {
                                    Log.i(TAG, "onBack: " + s);
                                }
                            });
                        }
                        return;
                    }
                    if ("4".equals(userLevel) || "3".equals(userLevel)) {
                        TreeMap<String, Object> mapday = new TreeMap<>();
                        mapday.put("eventId", serviceMenu.getId());
                        mapday.put("areaCode", areaEntity.getAreaCode());
                        new CheckAuthRequestImpl(mapday, new OnResponseListener() {
                            @Override
                            public void onSuccess(Enum service, Object data) {
                                Log.i("userLever_checkAuth", "onSuccess: ");
                                DisplayCheckAuth(serviceMenu, serviceMenu.getEventId(), serviceMenu.getName(), serviceMenu.getUrl(), "2", data);
                            }

                            @Override
                            public void onFailed(ErrorBody errorBody) {
                                Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }).onStart();
                    } else if ("0".equals(eventId)) {
                        // Event id 0 reaching this point means the user holds identity flag '2' or
                        // '3', since the earlier check returned otherwise.
                        ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                            @Override
                            public void onBack(String s) {
                                Log.i(TAG, "onBack: " + s);
                            }
                        });
                    } else {
                        // Every remaining case goes through doMenuSkip, which may still run a
                        // server check for type '1'.
                        doMenuSkip(serviceMenu);
                    }
                }
            });
            dataRecycleView.setAdapter(topMenuAdapter);
            //初始化gridview
            CustomGridView gridView = new CustomGridView(getActivity(), height);
            gridView.setMenu(menu);
            // Each page grid handles taps in the same order as the strip above, minus the 0_DZSBK
            // and 0_CCM cases. It indexes its own page list, so position 2 on the second page is
            // menu 10 overall.
            gridView.setOnGridMenuClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(int position) {
                    CommonServiceMenu serviceMenu = menus.get(position);
                    if ("0_ZCZX".equals(serviceMenu.getCode())) {
                        mParent.selectTab(2);
                        return;
                    }
                    String userLevel = serviceMenu.getUserLevel();
                    if ("0".equals(userLevel)) {
                        toNewWebSkip(serviceMenu.getName(), serviceMenu.getUrl());
                        return;
                    }
                    boolean isLogin = LocalData.getLoginState(getContext());
                    UserBean userBean = LocalData.getUser(getContext());
                    if (!isLogin) {
                        DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                        return;
                    }
                    String eventId = String.valueOf(serviceMenu.getId());
                    if ("0".equals(eventId) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                        SICardAuthActivity.toActivity(getActivity());
                        return;
                    }
                    if ("2".equals(userLevel) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                        DialogUtils.ShowDialog(getActivity(), userLevel, areaEntity.getAreaCode());
                        return;
                    }
                    if ("4".equals(userLevel) || "3".equals(userLevel)) {
                        TreeMap<String, Object> mapday = new TreeMap<>();
                        mapday.put("eventId", serviceMenu.getId());
                        mapday.put("areaCode", areaEntity.getAreaCode());
                        new CheckAuthRequestImpl(mapday, new OnResponseListener() {
                            @Override
                            public void onSuccess(Enum service, Object data) {
                                Log.i("userLever_checkAuth", "onSuccess: ");
                                DisplayCheckAuth(serviceMenu, serviceMenu.getEventId(), serviceMenu.getName(), serviceMenu.getUrl(), "2", data);
                            }

                            @Override
                            public void onFailed(ErrorBody errorBody) {
                                Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }).onStart();
                    } else if ("0".equals(eventId)) {
                        ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                            @Override
                            public void onBack(String s) {
                                Log.i(TAG, "onBack: " + s);
                            }
                        });
                    } else {
                        doMenuSkip(serviceMenu);
                    }
                }
            });
            views.add(gridView);
        }
        // Seven items on one page give two rows, so the pager is 2 × dip2px(height) tall. Any
        // number of items beyond eight spreads over several pages and stays at two rows.
        int indicatorCount = 1;
        //计算显示行数，每行4个，多页时固定两行
        if (menuList.size() > 1) {
            indicatorCount = 2;
        } else if (menuList.size() == 1) {
            int count = menuList.get(0).size();
            if (count % 4 == 0) {
                indicatorCount = count / 4;
            } else {
                indicatorCount = count / 4 + 1;
            }
        }
        ViewGroup.LayoutParams lp = mServiceViewPager.getLayoutParams();
        lp.height = DensityUtil.dip2px(getActivity(), height) * indicatorCount;
        mServiceViewPager.setLayoutParams(lp);

        //传入List数据
        MyPagerAdapter serviceAdapter = new MyPagerAdapter(views);

        //绑定Adapter
        mServiceViewPager.setAdapter(serviceAdapter);

        // Only page selection has an effect: it moves the indicator's focus to the page now shown.
        mServiceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滚动时调用
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.i(TAG, "onPageSelected: ");
            }

            //页面选中时调用
            @Override
            public void onPageSelected(int index) {
                Log.i(TAG, "onPageSelected: ");
                mServiceIndicator.focus(index);
            }

            //页面滚动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int i) {
                Log.i(TAG, "onPageSelected: ");
            }
        });

        // The indicator gets one mark per page and appears only when there is more than one page.
        if (menuList.size() > 1) {
            mServiceIndicator.setVisibility(View.VISIBLE);
            mServiceIndicator.setIndicatorStyle(1);
            mServiceIndicator.setSize(menuList.size());
        } else {
            mServiceIndicator.setVisibility(View.GONE);
        }


    }

    /**
     * 获取屏幕密度
     */
    public float getScreenDensity() {
        // Reads the default display's metrics and returns their density. Without a WindowManager,
        // the newly made metrics are never filled in before their density is returned.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDPI = dm.densityDpi;

        return density;
    }

    private static final int PRIVATE_CODE = 1315;

    /**
     * 保存四项入口数据
     *
     * @param list
     */
    private void displayFourChoice(List<FourChioceEntity> list) {
        // Needs at least four entries, because the fourth entry's URL is saved as the message URL;
        // a shorter list throws IndexOutOfBoundsException after the copy. The REQUEST_HEAD_NEWS
        // branch saves to the same key, so whichever response arrives later decides it.
        chioceEntities.clear();
        chioceEntities.addAll(list);

        // 消息公告 跳转使用url
        LocalData.saveMsgUrl(getContext(), list.get(3).getUrl());
    }

    /**
     * Shows a full-width dialog at the bottom of the screen with face, password and cancel
     * actions; its content is set right after show. Each identity choice first dismisses the
     * dialog, then enters the card module at that level. The returned string, the chosen level,
     * the area code and the original menu object then go to MenuCheckSkip.
     */
    private void createChooseWindow(final Object serviceMenu) {
        myDialog = new Dialog(getActivity(), R.style.MyDialogTheme);
        myDialog.show();
        //设置显示的布局
        myDialog.getWindow().setContentView(R.layout.dialog_choose_esicard_type);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        //设置宽度
        window.setAttributes(params);

        myDialog.getWindow().findViewById(R.id.face_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.FACE, new EsicardCallBack() {
                    @Override
                    public void onBack(String s) {
                        MenuCheckSkip.enter(serviceMenu, s, ESICardManager.Level.FACE, areaEntity.getAreaCode());
                    }
                });
            }
        });
        myDialog.getWindow().findViewById(R.id.password_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.LOGIN, new EsicardCallBack() {
                    @Override
                    public void onBack(String s) {
                        MenuCheckSkip.enter(serviceMenu, s, ESICardManager.Level.LOGIN, areaEntity.getAreaCode());
                    }
                });
            }
        });
        myDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 搜索
     */
    private void toSearchHtml() {
        // Builds '?token=…&areaCode=…&url=/business/toSearch.do' and appends it to a fixed page
        // address. The inner path is sent as plain text, not percent-encoded.
        String token = "?token=" + LocalData.getUserToken(getActivity());
        String area = "&areaCode=" + areaEntity.getAreaCode();
        String url = "/business/toSearch.do";//acctionName
        String encodeedUrl = token + area + "&url=" + url;
        String urlEncode = "https://portal.example/scggfwApp/inf/toHtml.do" + encodeedUrl;
        WebSkipUtils.enter(getActivity(), "搜索", urlEncode);
    }

    /**
     * 智能客服
     */
    private void toCustomServiceHtml() {
        // Same URL scheme as toSearchHtml, with the customer-service path and title.
        String token = "?token=" + LocalData.getUserToken(getActivity());
        String area = "&areaCode=" + areaEntity.getAreaCode();
        String url = "/business/toCustomService.do";//acctionName
        String encodeedUrl = token + area + "&url=" + url;
        String urlEncode = "https://portal.example/scggfwApp/inf/toHtml.do" + encodeedUrl;
        WebSkipUtils.enter(getActivity(), "智能客服", urlEncode);
    }

    /**
     * 主题服务更多按钮
     *
     * @param view
     */
    @OnClick({R.id.zq_service_all})
    public void onClick(View view) {

        // Starts the theme-service list through the application context, so FLAG_ACTIVITY_NEW_TASK
        // is required: Android refuses to start an activity from a non-activity context without
        // it. The area code travels as the 'areaCode' extra.
        switch (view.getId()) {
            case R.id.zq_service_all:
                Intent intent = new Intent(AppContext.getInstance(), ThematicServiceaActivity.class);
                //将区域code传过去
                intent.putExtra("areaCode", areaEntity.getAreaCode());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
                break;

        }
    }


    private void refreshHeadImage() {
        // A logged-in user with no head image keeps whatever image is already shown; a logged-out
        // user gets the placeholder.
        if (LocalData.getLoginState(getContext())) {
            UserBean userBean = LocalData.getUser(getActivity());
            if (!TextUtils.isEmpty(userBean.getHeadImg())) {
                ImageLoader.getInstance().displayImage(userBean.getHeadImg(), mHeadImage,
                        MyApplication.getDefaultDisplayImgOption());
            }
        } else {
            mHeadImage.setImageResource(R.drawable.head_unlogin);
        }
    }

    @Override
    public void onResume() {
        // Each return to the screen reloads notices and hot services and refreshes the avatar. The
        // notice flow resumes only if one was started.
        super.onResume();
        // 每次回到首页重新加载数据
        refreshHeadImage();
        doMsgNoticeList();
        doHotService();
        if (hasNoticeFlipped) {
            flowContainer.resumeFlowing();
        }
    }

    @Override
    public void onPause() {

        // Stops the notice flow before the fragment pauses; onResume starts it again.
        if (hasNoticeFlipped) {
            flowContainer.stopFlowing();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onSuccess(Enum service, Object data) {
        // Shared callback for every request started with this fragment as its listener; the
        // check-auth calls use their own anonymous listeners and never come here. It dispatches on
        // the PresenterEnum tag and casts data to the type that tag carries, so a payload of
        // another type throws ClassCastException.
        Log.i(TAG, "onSuccess: ");
        if (service == PresenterEnum.REQUEST_BANNER_NEWS) {
            startBanner((List<BannerEntity>) data);
        } else if (service == PresenterEnum.REQUEST_HOT_SERVICE) {
            displayTopService((List<CommonServiceMenu>) data);
        } else if (service == PresenterEnum.REQUEST_FOUR_CHOICE) {
            displayFourChoice((List<FourChioceEntity>) data);
        } else if (service == PresenterEnum.REQUEST_MESSAGE_COUNT) {
            String messageCount = (String) data;
            Log.i(TAG, "onSuccess: ");
        } else if (service == PresenterEnum.REQUEST_HEAD_NEWS) {
            // The more-URL goes under the same key displayFourChoice writes, so whichever of the
            // two responses arrives later decides it.
            multiNoticeEntity = (MultiNoticeEntity) data;
            LocalData.saveMsgUrl(getContext(), multiNoticeEntity.getMoreUrl());
            displayNotice(multiNoticeEntity);
        } else if (service == PresenterEnum.REQUEST_MY_SERVICE) {
            multiServiceEntity = (MultiServiceEntity) data;
            displayMyService(multiServiceEntity);
        } else if (service == PresenterEnum.BUSINESS_DEALT_NEW) {
            List<BusinessCategoryItems> businessCategoryItemsList = (List<BusinessCategoryItems>) data;
            BusinessCategoryItems hotServiceItems = null;
            categoryItemsList.clear();
            for (BusinessCategoryItems businessCategoryItems : businessCategoryItemsList) {
                // The RMFW category feeds the hot-business pager and every other category feeds
                // categoryItemsList. That list is cleared first, so a refresh does not add
                // duplicates. refreshHotBusiness is reached only when an RMFW category came back.
                if ("RMFW".equals(businessCategoryItems.getCode())) {
                    hotServiceItems = businessCategoryItems;
                } else {
                    categoryItemsList.add(businessCategoryItems);
                }
            }
            // refreshMultiBusiness runs even when no RMFW entry came back. It returns early only
            // when no other category did.
            if (hotServiceItems != null) {
                refreshHotBusiness(hotServiceItems);
            }
            refreshMultiBusiness();
        } else if (service == PresenterEnum.Service_Event) {
            homeServiceEventEntity = (HomeServiceEventEntity) data;
        } else if (data instanceof AdvertEntranceEntity) {
            // This branch tests the type, not the tag, and comes before the ADVERENTRANCE test. An
            // AdvertEntranceEntity payload is therefore stored whatever its tag, and only other
            // ADVERENTRANCE data reaches the banner branch.
            advertEntranceEntity = (AdvertEntranceEntity) data;
        } else if(service == PresenterEnum.ADVERENTRANCE){
            List<HomeShufflingPictureEntity.ListsBean> shufflingPictureList = (List<HomeShufflingPictureEntity.ListsBean>) data;
           startNewBanner(shufflingPictureList);
        } else if (service == PresenterEnum.FirstOpenRecord) {
            // Only code '0' sets the upload flag. Any other code leaves it empty, so the next
            // doEvent tries the location upload again.
            FirstOpenRecordSaveEntity recordSaveEntity =  (FirstOpenRecordSaveEntity) data;
            if(recordSaveEntity.getCode().equals("0")) {
                LocalData.setUploadLocationFlag(getActivity(),"1");
            }
        } else if(service == PresenterEnum.HOMEITEM){
            //首页条目结果不做处理
        } else if(service == PresenterEnum.BUSINESS_SPECIAL_NEW){
            List<BusinessEntity> specialList = (List<BusinessEntity>) data;
            setSpecial(specialList);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Failures are only logged; every section keeps what it showed before.
        Log.i(TAG, "onFailed: ");
    }


    /**
     * 初始化多类型业务菜单配置
     */
    Items mBusinessItems = new Items();
    /**
     * The flat list behind the business recycler holds, for each category, a BusinessCategory
     * header followed by its BusinessMenuItem entries. categoryItemsList holds the non-RMFW
     * categories in server order and also drives both tab rows.
     */
    MultiTypeAdapter mBusinessAdapter;
    List<BusinessCategoryItems> categoryItemsList = new ArrayList<>();
    /**
     * Headers and line items take the full four-column row and menu items take one column, so a
     * header with six items lays out as a full row, then rows of four and two. Nested scrolling is
     * off, so the outer PullableScrollView scrolls, and its offsets drive the tabs.
     * refreshMultiBusiness attaches the adapter later.
     */
    private void initMultiBusinessRecycler() {
        mBusinessAdapter = new MultiTypeAdapter(mBusinessItems);
        mBusinessAdapter.register(LineProperty.class, new LineItemViewProvider());
        mBusinessAdapter.register(BusinessCategory.class, new CategoryItemViewProvider(getActivity()));
        mBusinessAdapter.register(BusinessMenuItem.class, new MenuItemViewProvider(getActivity(), new LocalListener()));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = mBusinessItems.get(position);
                return obj instanceof BusinessCategory || obj instanceof LineProperty ? 4 : 1;
            }
        });
        mBusinessRecyclerView.setLayoutManager(manager);
        mBusinessRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Business-list version of doMenuSkip. A type '1' item first passes the server check by its
     * id. Then levels '3' and '4' go to AuthFun.check and all other levels open through
     * toBusinessHtml.
     */
    private void doMenuSkip(final BusinessMenuItem serviceMenu) {
        if ("1".equals(serviceMenu.getType())) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("eventId", serviceMenu.getId());
            map.put("areaCode", areaEntity.getAreaCode());
            new CheckAuthRequestImpl(map, new OnResponseListener() {
                @Override
                public void onSuccess(Enum service, Object data) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(serviceMenu.getUserLevel()) || "4".equals(serviceMenu.getUserLevel())) {
                        AuthFun.check(getActivity(), serviceMenu, serviceMenu.getUserLevel(), areaEntity.getAreaCode());
                    } else {
                        toBusinessHtml(serviceMenu.getName(), serviceMenu.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }).onStart();
        } else {
            if ("3".equals(serviceMenu.getUserLevel()) || "4".equals(serviceMenu.getUserLevel())) {
                AuthFun.check(getActivity(), serviceMenu, serviceMenu.getUserLevel(), areaEntity.getAreaCode());
            } else {
                toBusinessHtml(serviceMenu.getName(), serviceMenu.getUrl());
            }
        }
    }

    /**
     * Adds the same token and area suffix as toNewWebSkip. The business-list, hot-business and
     * flag-'1' check-auth paths open pages through here.
     */
    private void toBusinessHtml(String title, String url) {
        String token = LocalData.getUserToken(getContext());
        String newUrl = url+"&token=" + LocalData.getUserToken(getActivity()) + "&areaCode=" + areaEntity.getAreaCode();
        WebSkipUtils.enter(getActivity(), title, newUrl);
    }

    /**
     * Banner-entry version of doMultiServiceSkip. The event id is sent as a string, and the banner
     * title becomes the page title.
     */
    private void doMultiServiceSkip(final BannerEntity serviceEntity) {
        if ("1".equals(serviceEntity.getType())) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("eventId", String.valueOf(serviceEntity.getEventId()));
            map.put("areaCode", areaEntity.getAreaCode());
            new CheckAuthRequestImpl(map, new OnResponseListener() {
                @Override
                public void onSuccess(Enum service, Object data) {
                    Log.i("checkAuth", "onSuccess: ");
                    if ("3".equals(serviceEntity.getUserLevel()) || "4".equals(serviceEntity.getUserLevel())) {
                        AuthFun.check(getActivity(), serviceEntity, serviceEntity.getUserLevel(), areaEntity.getAreaCode());

                    } else {
                        toNewWebSkip(serviceEntity.getTitle(), serviceEntity.getUrl());
                    }
                }

                @Override
                public void onFailed(ErrorBody errorBody) {
                    Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }).onStart();

        } else {
            if ("3".equals(serviceEntity.getUserLevel()) || "4".equals(serviceEntity.getUserLevel())) {
                AuthFun.check(getActivity(), serviceEntity, serviceEntity.getUserLevel(), areaEntity.getAreaCode());
            } else {
                toNewWebSkip(serviceEntity.getTitle(), serviceEntity.getUrl());
            }
        }
    }


    /**
     * 加载首页业务菜单
     */
    private void loadBusinessMenu() {
        // Requests the business menu for the current area; nothing is sent while no area is set.
        if (areaEntity == null) {
            return;
        }
        String areaCode = areaEntity.getAreaCode();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("areaCode", areaCode);
        new ServiceListRequestNewImpl(map, this).onStart();
    }

    /**
     * 刷新多类型业务列表：每个分类一个标题加其业务项，与分类 tab 一一对应
     */
    private void refreshMultiBusiness() {
        // An empty category list keeps the old content and tabs. Otherwise the tabs are synced
        // first and the flat list is rebuilt. hasCalculatedTop is cleared, so category offsets are
        // measured again on the next scroll or tab tap. Each category's raw list becomes
        // BusinessMenuItem objects through a Gson round trip via JSON, and the adapter is attached
        // again instead of being notified.
        if (categoryItemsList.size() == 0) {
            return;
        }
        initTabLayout();
        mBusinessItems.clear();
        hasCalculatedTop = false;
        Gson gson = new Gson();
        for (BusinessCategoryItems categoryItems : categoryItemsList) {
            BusinessCategory category = new BusinessCategory();
            category.setCode(categoryItems.getCode());
            category.setName(categoryItems.getName());
            mBusinessItems.add(category);
            List<BusinessMenuItem> menuItems = gson.fromJson(gson.toJson(categoryItems.getList()),
                    new TypeToken<List<BusinessMenuItem>>() {}.getType());
            mBusinessItems.addAll(menuItems);
        }
        mBusinessRecyclerView.setAdapter(mBusinessAdapter);
    }

    private void refreshHotBusiness(BusinessCategoryItems items) {
        // Same JSON round trip as refreshMultiBusiness. Gson builds an ArrayList for a List type,
        // and the cast below relies on that.
        Gson gson = new Gson();
        List<BusinessMenuItem> menuItems = gson.fromJson(gson.toJson(items.getList()),
                new TypeToken<List<BusinessMenuItem>>() {
                }.getType());
        displayHotBusiness((ArrayList<BusinessMenuItem>) menuItems);
    }

    /**
     * Lays out pages of eight CustomRectangleView cells in mHotBusinessViewPager at 90 dp per row;
     * the page split and row count follow displayTopService. Every tap first asks the server about
     * the item, and the routing is decided in the callback with that answer in hand.
     */
    private void displayHotBusiness(List<BusinessMenuItem> list) {
        List<View> views = new ArrayList<>();
        List<List<BusinessMenuItem>> menuList = new ArrayList<>();
        List<BusinessMenuItem> tempList = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % 8 == 0) {
                tempList = new ArrayList<>();
            }
            BusinessMenuItem menu = null;
            if (tempList != null) {
                menu = list.get(i);
                tempList.add(menu);
                if (tempList.size() == 8 || i == list.size() - 1) {
                    menuList.add(tempList);
                }
            }
        }
        for (final List<BusinessMenuItem> menus : menuList) {
            List<MenuBean> menu = new ArrayList<>();
            for (BusinessMenuItem serviceMenu : menus) {
                menu.add(new MenuBean(serviceMenu.getImg(), serviceMenu.getName(), R.color.font_black, true));
            }
            //初始化gridview
            CustomRectangleView gridView = new CustomRectangleView(getActivity());
            gridView.setMenu(menu);
            gridView.setOnGridMenuClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(int position) {
                    final BusinessMenuItem item = menus.get(position);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("eventId", item.getId());
                    map.put("areaCode", areaEntity.getAreaCode());
                    new CheckAuthRequestImpl(map, new OnResponseListener() {
                        @Override
                        public void onSuccess(Enum service, Object o) {

                            final String level = item.getUserLevel();
                            // A null event id means the Service_Event response has not arrived, so
                            // no item matches. When the tapped item matches the event, the user
                            // first picks between certifying themselves, which runs the same
                            // checks as the direct path below, and certifying someone else.
                            if (homeServiceEventEntity.getEventId() != null) {
                                if (homeServiceEventEntity.getEventId().equals(item.getId())) {
                                    new ActionSheetDialog(getContext())
                                            .builder()
                                            .setTitle("请选择认证方式")
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .addSheetItem("本人认证", ActionSheetDialog.SheetItemColor.Blue,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            if ("0".equals(level)) {
                                                                toBusinessHtml(item.getName(), item.getUrl());
                                                            } else {
                                                                boolean isLogin = LocalData.getLoginState(getContext());
                                                                UserBean userBean = LocalData.getUser(getContext());
                                                                if (isLogin) {
                                                                    String eventId = item.getId();
                                                                    // As on the direct path below, this one returns
                                                                    // after entering the card module.
                                                                    if ("0".equals(eventId)) {
                                                                        if (!"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                                                                            SICardAuthActivity.toActivity(getActivity());
                                                                            return;
                                                                        }
                                                                        ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                                                            @Override
                                                                            public void onBack(String s) {
                                                                                Log.i(TAG, "onBack: " + s);
                                                                            }
                                                                        });
                                                                        return;
                                                                    }
                                                                    if ("1".equals(level)) {
                                                                        if ("1".equals(item.getType())) {
                                                                            CheckAuthEntity entity = (CheckAuthEntity) o;
                                                                            if ("0".equals(entity.getCode())) {
                                                                                toBusinessHtml(item.getName(), item.getUrl());
                                                                            } else {
                                                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            toBusinessHtml(item.getName(), item.getUrl());
                                                                        }
                                                                    } else if ("2".equals(level)) {
                                                                        if ("1".equals(userBean.getIdentityFlag())) {
                                                                            DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                                                        } else {
                                                                            if ("1".equals(item.getType())) {
                                                                                CheckAuthEntity entity = (CheckAuthEntity) o;
                                                                                if ("0".equals(entity.getCode())) {
                                                                                    toBusinessHtml(item.getName(), item.getUrl());
                                                                                } else {
                                                                                    Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                                                                }
                                                                            } else {
                                                                                toBusinessHtml(item.getName(), item.getUrl());
                                                                            }
                                                                        }
                                                                    } else if ("3".equals(level)) {
                                                                        CheckAuthEntity entity = (CheckAuthEntity) o;
                                                                        if ("0".equals(entity.getCode())) {
                                                                            if ("".equals(entity.getUserLevel())) {
                                                                                toBusinessHtml(item.getName(), item.getUrl());
                                                                            } else if ("3".equals(entity.getUserLevel())) {
                                                                                AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                                                                            }
                                                                        } else {
                                                                            if ("2".equals(entity.getUserLevel())) {
                                                                                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                                                            } else {
                                                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }
                                                                    } else if ("4".equals(level)) {
                                                                        CheckAuthEntity entity = (CheckAuthEntity) o;
                                                                        if ("0".equals(entity.getCode())) {
                                                                            if (entity.getUserLevel().equals("")) {
                                                                                toBusinessHtml(item.getName(), item.getUrl());
                                                                            } else if ("4".equals(entity.getUserLevel())) {
                                                                                DisplayCheckAuth(item, item.getId(), item.getName(), item.getUrl(), "1", o);
                                                                            }
                                                                        } else {
                                                                            if ("2".equals(entity.getUserLevel()) || "3".equals(entity.getUserLevel())) {
                                                                                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                                                            } else {
                                                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                                                            }

                                                                        }
                                                                    }
                                                                } else {
                                                                    DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                                                }
                                                            }
                                                        }
                                                    })
                                            .addSheetItem("替他人认证", ActionSheetDialog.SheetItemColor.Blue,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            boolean isLogin = LocalData.getLoginState(getContext());
                                                            if (isLogin) {
                                                                String token = LocalData.getUserToken(getContext());
                                                                // The other-person page gets the token, a fixed
                                                                // event code and the area code appended with '&', so
                                                                // they follow whatever query getOtherUrl already
                                                                // holds. A logged-out user gets the login dialog
                                                                // instead.
                                                                String newUrl = homeServiceEventEntity.getOtherUrl() + "&token=" + LocalData.getUserToken(getActivity()) + "&eventCode=SBYLDYZGRZ&areaCode=" + areaEntity.getAreaCode();
                                                                WebSkipUtils.enter(getActivity(), "他人身份信息输入", newUrl);
                                                            } else {
                                                                DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                                            }
                                                        }
                                                    })
                                            .show();
                                    return;
                                }
                            }
                            // Direct path: level '0' opens without login, and otherwise a
                            // logged-in user is routed by level. Level '1' needs check code '0'
                            // only for type '1' items. Level '2' shows the level dialog for
                            // identity flag '1' and otherwise behaves like level '1'. Levels '3'
                            // and '4' read the check's code and user level, and any other level
                            // does nothing.
                            if ("0".equals(level)) {
                                toBusinessHtml(item.getName(), item.getUrl());
                            } else {
                                boolean isLogin = LocalData.getLoginState(getContext());
                                UserBean userBean = LocalData.getUser(getContext());
                                if (isLogin) {
                                    String eventId = item.getId();
                                    if ("0".equals(eventId)) {
                                        if (!"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                                            SICardAuthActivity.toActivity(getActivity());
                                            return;
                                        }
                                        ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                                            @Override
                                            public void onBack(String s) {
                                                Log.i(TAG, "onBack: " + s);
                                            }
                                        });
                                        return;
                                    }
                                    if ("1".equals(level)) {
                                        if ("1".equals(item.getType())) {
                                            CheckAuthEntity entity = (CheckAuthEntity) o;
                                            if ("0".equals(entity.getCode())) {
                                                toBusinessHtml(item.getName(), item.getUrl());
                                            } else {
                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            toBusinessHtml(item.getName(), item.getUrl());
                                        }
                                    } else if ("2".equals(level)) {
                                        if ("1".equals(userBean.getIdentityFlag())) {
                                            DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                        } else {
                                            if ("1".equals(item.getType())) {
                                                CheckAuthEntity entity = (CheckAuthEntity) o;
                                                if ("0".equals(entity.getCode())) {
                                                    toBusinessHtml(item.getName(), item.getUrl());
                                                } else {
                                                    Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                toBusinessHtml(item.getName(), item.getUrl());
                                            }
                                        }
                                    } else if ("3".equals(level)) {
                                        // With code '0', an empty entity level opens the page and
                                        // level '3' calls AuthFun.check. With any other code,
                                        // entity levels '2' or '3' show the level dialog, and
                                        // anything else shows the server message.
                                        CheckAuthEntity entity = (CheckAuthEntity) o;
                                        if ("0".equals(entity.getCode())) {
                                            if ("".equals(entity.getUserLevel())) {
                                                toBusinessHtml(item.getName(), item.getUrl());
                                            } else if ("3".equals(entity.getUserLevel())) {
                                                AuthFun.check(getActivity(), item, item.getUserLevel(), areaEntity.getAreaCode());
                                            }
                                        } else {
                                            if ("2".equals(entity.getUserLevel()) || "3".equals(entity.getUserLevel())) {
                                                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                            } else {
                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } else if ("4".equals(level)) {
                                        // With code '0', an empty entity level opens the page, and
                                        // level '4' hands over to DisplayCheckAuth with flag '1',
                                        // which opens pages through toBusinessHtml. With any other
                                        // code, entity levels '2' or '3' show the level dialog,
                                        // and anything else shows the server message.
                                        CheckAuthEntity entity = (CheckAuthEntity) o;
                                        if ("0".equals(entity.getCode())) {
                                            if (entity.getUserLevel().equals("")) {
                                                toBusinessHtml(item.getName(), item.getUrl());
                                            } else if ("4".equals(entity.getUserLevel())) {
                                                DisplayCheckAuth(item, item.getId(), item.getName(), item.getUrl(), "1", o);
                                            }
                                        } else {
                                            if ("2".equals(entity.getUserLevel()) || "3".equals(entity.getUserLevel())) {
                                                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                                            } else {
                                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }
                                } else {
                                    DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                                }
                            }
                        }

                        @Override
                        public void onFailed(ErrorBody errorBody) {
                            Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }).onStart();

                }
            });
            views.add(gridView);
        }
        int indicatorCount = 1;
        //计算显示行数，每行4个，多页时固定两行
        if (menuList.size() > 1) {
            indicatorCount = 2;
        } else if (menuList.size() == 1) {
            int count = menuList.get(0).size();
            if (count % 4 == 0) {
                indicatorCount = count / 4;
            } else {
                indicatorCount = count / 4 + 1;
            }
        }
        ViewGroup.LayoutParams lp = mHotBusinessViewPager.getLayoutParams();

        // Seven hot items give one page and two rows, so the pager is 2 × dip2px(90) tall. Twelve
        // items give two pages and the fixed two rows.
        lp.height = DensityUtil.dip2px(getActivity(), 90) * indicatorCount;
        mHotBusinessViewPager.setLayoutParams(lp);
        MyPagerAdapter mHotBusinessAdapter = new MyPagerAdapter(views);
        //绑定Adapter
        mHotBusinessViewPager.setAdapter(mHotBusinessAdapter);

        mHotBusinessViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滚动时调用
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.i(TAG, "onPageSelected: ");
            }

            //页面选中时调用
            @Override
            public void onPageSelected(int index) {
                Log.i(TAG, "onPageSelected: ");
                mHotIndicator.focus(index);
            }

            //页面滚动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int i) {
                Log.i(TAG, "onPageSelected: ");
            }
        });

        if (menuList.size() > 1) {
            mHotIndicator.setVisibility(View.VISIBLE);
            mHotIndicator.setIndicatorStyle(1);
            mHotIndicator.setSize(menuList.size());
        } else {
            mHotIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Tap handler for the business list. A tap within MIN_CLICK_DELAY_TIME of the last accepted
     * tap is dropped: after a tap at 5000 ms, one at 5800 is ignored and one at 6100 is taken. The
     * checks then follow the page-grid order of displayTopService without the code cases, and
     * levels '3' and '4' continue in DisplayCheckAuth with flag '1'.
     */
    private class LocalListener implements ProviderOnClickListener<BusinessMenuItem> {
        @Override
        public void onClick(BusinessMenuItem item) {
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            //两次点击时间在间隔阈值内，则不响应
            if ((currentTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
                return;
            }
            lastClickTime = currentTime;
            String level = item.getUserLevel();
            if ("0".equals(level)) {
                toBusinessHtml(item.getName(), item.getUrl());
                return;
            }
            boolean isLogin = LocalData.getLoginState(getContext());
            UserBean userBean = LocalData.getUser(getContext());
            if (!isLogin) {
                DialogUtils.ShowDialog(getActivity(), "1", areaEntity.getAreaCode());
                return;
            }
            String eventId = item.getId();
            if ("0".equals(eventId) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                SICardAuthActivity.toActivity(getActivity());
                return;
            }
            if ("2".equals(level) && !"2".equals(userBean.getIdentityFlag()) && !"3".equals(userBean.getIdentityFlag())) {
                DialogUtils.ShowDialog(getActivity(), level, areaEntity.getAreaCode());
                return;
            }
            if ("4".equals(level) || "3".equals(level)) {
                TreeMap<String, Object> mapday = new TreeMap<>();
                mapday.put("eventId", item.getId());
                mapday.put("areaCode", areaEntity.getAreaCode());
                // The check request is keyed by getId, while DisplayCheckAuth receives getEventId
                // as its event argument.
                new CheckAuthRequestImpl(mapday, new OnResponseListener() {
                    @Override
                    public void onSuccess(Enum service, Object data) {
                        Log.i("userLever_checkAuth", "onSuccess: ");
                        DisplayCheckAuth(item, item.getEventId(), item.getName(), item.getUrl(), "1", data);
                    }

                    @Override
                    public void onFailed(ErrorBody errorBody) {
                        Toast.makeText(getActivity(), errorBody.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }).onStart();
            } else if ("0".equals(eventId)) {
                ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                    @Override
                    public void onBack(String s) {
                        Log.i(TAG, "onBack: " + s);
                    }
                });
            } else {
                doMenuSkip(item);
            }
        }
    }

    /**
     * 业务办理分类 textview 联动
     */
    TabLayout mBusinessTab;
    /**
     * Index of the selected category, shared by the pinned tab row (mBusinessTab inside
     * tabLayoutView) and the inline row (mLocalBusinessTab). Both rows hold one tab per entry of
     * categoryItemsList.
     */
    private int mCurrentIndex;
    /**
     * Cleared whenever the business list is rebuilt, so calculateCategoryTop runs again on the
     * next scroll or tab tap.
     */
    private boolean hasCalculatedTop = false;
    /**
     * Set just before a scroll-driven selectTabMenu, so the onTabSelected that follows skips
     * scrolling and clears the flag. A tab tap by the user finds it false and scrolls to that
     * category.
     */
    private boolean isTabMenuScrollChange = false;
    View tabLayoutView;

    /**
     * Holds each category section's offset from the tab row, in category order. With an empty
     * list, setTabMenuByScrollTop does nothing and selectTabScrollToCategoryTop scrolls to the tab
     * row itself.
     */
    List<Integer> categoryTopList = new ArrayList<>();

    private void calculateCategoryTop() {
    }


    private void initTabLayout() {
        // Keeps both tab rows at exactly one tab per category and reuses the tabs already present.
        // Surplus tabs are removed from the end in both rows, which must hold the same count: five
        // tabs and three categories remove indexes 4 and 3. Any extra tabs needed are appended
        // with the custom tab layout, and every tab then gets its category name and the style for
        // mCurrentIndex.
        if (mBusinessTab.getTabCount() > 0) {
            if (mBusinessTab.getTabCount() > categoryItemsList.size()) {
                for (int i = (mBusinessTab.getTabCount() - 1); i >= 0; i--) {
                    if (i > categoryItemsList.size() - 1) {
                        mBusinessTab.removeTabAt(i);
                        mLocalBusinessTab.removeTabAt(i);
                    }
                }
            }
        }
        for (int i = 0; i < categoryItemsList.size(); i++) {
            TabLayout.Tab tab = null;
            TabLayout.Tab tab_Local = null;
            // An index past the last existing tab means both rows need a new tab. The custom view
            // is set after addTab and before the name is written below.
            if (i > mBusinessTab.getTabCount() - 1) {
                tab = mBusinessTab.newTab();
                mBusinessTab.addTab(tab);
                tab.setCustomView(R.layout.layout_tab_item);
                tab_Local = mLocalBusinessTab.newTab();
                mLocalBusinessTab.addTab(tab_Local);
                tab_Local.setCustomView(R.layout.layout_tab_item);
            } else {
                tab = mBusinessTab.getTabAt(i);
                tab_Local = mLocalBusinessTab.getTabAt(i);
            }

            TextView menu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
            View line = tab.getCustomView().findViewById(R.id.focus_line);
            menu.setText(categoryItemsList.get(i).getName());
            setFocusMenu(menu, line, i);
            TextView menu_local = (TextView) tab_Local.getCustomView().findViewById(R.id.tab_menu);
            View line_local = tab_Local.getCustomView().findViewById(R.id.focus_line);
            menu_local.setText(categoryItemsList.get(i).getName());
            setFocusMenu(menu_local, line_local, i);
        }
        // Listeners are set again on each call and replace the earlier ones. In both rows, the
        // selected tab turns blue and bold with its underline shown, mCurrentIndex follows it, and
        // a tap by the user scrolls the page to that category.
        mBusinessTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView menu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View line = tab.getCustomView().findViewById(R.id.focus_line);
                menu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
                menu.setTextSize(14);
                menu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line.setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                mCurrentIndex = position;
                if (!isTabMenuScrollChange) {
                    selectTabScrollToCategoryTop(position);
                } else {
                    isTabMenuScrollChange = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView menu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View line = tab.getCustomView().findViewById(R.id.focus_line);
                menu.setTextColor(getResources().getColor(R.color.font_black));
                menu.setTextSize(14);
                menu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabReselected: ");
            }
        });
        mLocalBusinessTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView menu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View line = tab.getCustomView().findViewById(R.id.focus_line);
                menu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
                menu.setTextSize(14);
                menu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line.setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                mCurrentIndex = position;
                if (!isTabMenuScrollChange) {
                    selectTabScrollToCategoryTop(position);
                } else {
                    isTabMenuScrollChange = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView menu = (TextView) tab.getCustomView().findViewById(R.id.tab_menu);
                View line = tab.getCustomView().findViewById(R.id.focus_line);
                menu.setTextColor(getResources().getColor(R.color.font_black));
                menu.setTextSize(14);
                menu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabReselected: ");
            }
        });
    }

    private void setFocusMenu(TextView menu, View line, int position) {
        // Applies the selected style or the plain style, depending on whether position equals
        // mCurrentIndex. The text size stays 14 either way.
        if (mCurrentIndex == position) {
            menu.setTextColor(getResources().getColor(R.color.font_1b7ae2));
            menu.setTextSize(14);
            menu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line.setVisibility(View.VISIBLE);
        } else {
            menu.setTextColor(getResources().getColor(R.color.font_black));
            menu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            menu.setTextSize(14);
            line.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 业务办理 tab点击并且根据tab跳转
     */
    private void initTabMenu() {
        // The pinned copy of the tab row is inserted at index 0 of mRootFrameLayout and starts
        // hidden. setTitleTabMenu shows it once the inline row scrolls under the title bar.
        tabLayoutView = View.inflate(getContext(), R.layout.layout_business_tab, null);
        mBusinessTab = (TabLayout) tabLayoutView.findViewById(R.id.business_tab);
        mRootFrameLayout.addView(tabLayoutView, 0);
        tabLayoutView.setVisibility(View.GONE);
        mCurrentIndex = 0;
    }

    private void setTitleTabMenu(boolean isClick) {
        // Acts only when the visibility actually changes, so repeated scroll events in the same
        // state do nothing. Pinning grows mRootFrameLayout to the title height plus the inline
        // row's height and makes the inline row INVISIBLE, which keeps its layout space. Unpinning
        // reverses this. Each switch reselects mCurrentIndex in whichever row is now visible.
        if (isClick) {
            if (tabLayoutView.getVisibility() == View.GONE) {
                tabLayoutView.setVisibility(View.VISIBLE);
                mTabMenuLayout.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = mRootFrameLayout.getLayoutParams();
                params.height = foregroundHeight + mTabMenuLayout.getHeight();
                mRootFrameLayout.setLayoutParams(params);
                mRootFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mGradualLine.setBackgroundResource(R.drawable.bg_gray_solid_gradual_line);
                selectTabMenu(mCurrentIndex);
            }
        } else {
            if (tabLayoutView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params = mRootFrameLayout.getLayoutParams();
                params.height = foregroundHeight;
                mRootFrameLayout.setLayoutParams(params);
                mRootFrameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                tabLayoutView.setVisibility(View.GONE);
                mTabMenuLayout.setVisibility(View.VISIBLE);
                mGradualLine.setBackgroundResource(R.drawable.bg_gray_gradual_line);
                selectTabMenu(mCurrentIndex);
            }
        }
    }

    private void setTabMenuByScrollTop(int scrollY) {
        // Finds the category whose section spans scrollY. With offsets 0, 500 and 1100 and a
        // tabScrollTop of 1000, a scrollY of 1600 falls in [1500, 2100) and selects index 1. The
        // last section counts only from strictly above its start, 2100 here.
        int tabScrollTop = mTabParentLayout.getTop() - foregroundHeight;
        for (int i = 0; i < categoryTopList.size(); i++) {
            if (i < (categoryTopList.size() - 1)) {
                if (scrollY >= (categoryTopList.get(i) + tabScrollTop)
                        && scrollY < (categoryTopList.get(i + 1) + tabScrollTop)) {
                    if (mCurrentIndex != i) {
                        isTabMenuScrollChange = true;
                        selectTabMenu(i);
                    }
                }
            } else {
                if (scrollY > (categoryTopList.get(i) + tabScrollTop)) {
                    if (mCurrentIndex != i) {
                        isTabMenuScrollChange = true;
                        selectTabMenu(i);
                    }
                }
            }
        }
    }


    public void selectTabMenu(int position) {
        // Selects only in the visible row or rows. TabLayout.getTabAt returns null past the last
        // tab, so an out-of-range position selects nothing. select() fires that row's
        // onTabSelected listener.
        TabLayout.Tab tab = mBusinessTab.getTabAt(position);
        TabLayout.Tab tab_Local = mLocalBusinessTab.getTabAt(position);
        if (tab_Local != null && mTabMenuLayout.getVisibility() == View.VISIBLE) {
            tab_Local.select();
        }
        if (tab != null && tabLayoutView.getVisibility() == View.VISIBLE) {
            tab.select();
        }
    }

    private void selectTabScrollToCategoryTop(int index) {
        // Scrolls the page so the chosen section starts under the title bar, then syncs the
        // visible row. Selecting the same tab again there reaches onTabReselected, which only
        // logs.
        int tabScrollTop = mTabParentLayout.getTop() - foregroundHeight;
        if (!hasCalculatedTop) {
            hasCalculatedTop = true;
            calculateCategoryTop();
        }
        if (categoryTopList.size() > 0) {
            mHomeScrollView.scrollTo(0, tabScrollTop + categoryTopList.get(index));
        } else {
            mHomeScrollView.scrollTo(0, tabScrollTop);
        }
        selectTabMenu(index);
    }

    private static final int BAIDU_READ_PHONE_STATE = 100;

    private boolean hasAppPermissions(String[] mPermissionitem) {
        return checkPermissionAllGranted(mPermissionitem);
    }

    private void requestAppPermissions(String[] permissionItem) {

        // Asks the system for the given permissions with request code 909.
        ActivityCompat.requestPermissions(getActivity(),
                permissionItem, 909);
    }

    /**
     * Stops at the first permission not granted; an empty array counts as all granted.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            int resultflag = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (resultflag != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文件访问 相机权限
     **/
    private final String CameraPermissions[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };




    /**
     * Starts as an empty entity so the zone-image click can test its list before any response
     * arrives.
     */
    private AdvertEntranceEntity advertEntranceEntity = new AdvertEntranceEntity();

    /**
     * Routes clicks from the title bar and the notice-more arrow. The area row opens the city
     * list, the two icons open the scanner or the customer-service page, and the search box opens
     * search. The head image opens tab 3 for a logged-in user, and notice-more opens tab 2.
     */
    private OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_area:
                    Intent intent = new Intent(getActivity(), AreaCityListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.linear_sys:
                    // Scanning needs a login, then camera and storage permissions. A new tips
                    // dialog is built on every tap. If permissions are absent and
                    // PermissionFun.shouldShowDialog returns true, the tap ends there; otherwise
                    // the tips dialog offers to request them. The scanner opens only when all
                    // three permissions are already granted.
                    if (!LocalData.getLoginState(getContext())) {
                        LoginUtils.toLoginScreen();
                        return;
                    }
                    int tipsPopupWindowWidth = MyApplication.fullScreenWidth * 3 / 4;
                    mTipsDialog = MyDialog.createDialog(getActivity(), tipsPopupWindowWidth, "权限提示", "将向APP授权使用相机，以及存储权限用于扫码功能使用", "取消", "授权", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTipsDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestAppPermissions(CameraPermissions);

                            mTipsDialog.dismiss();
                        }
                    });
                    if (!hasAppPermissions(CameraPermissions)) {
                        if (PermissionFun.shouldShowDialog(getActivity(), "您禁止了扫一扫功能使用的相机和读写权限，请先到设置界面开启，开启后系统将自动为您重启APP！", CameraPermissions)) {
                            return;
                        }
                        if (!mTipsDialog.isShowing()) {
                            mTipsDialog.show();
                        }
                        return;
                    }
                    ESICardManager.enterScan(getActivity());
                    break;
                case R.id.linear_sys_kf:
                    toCustomServiceHtml();
                    break;
                case R.id.search_view:
                    toSearchHtml();
                    break;
                case R.id.head_image:
                    if (!LocalData.getLoginState(getContext())) {
                        LoginUtils.toLoginScreen();
                        return;
                    }
                    mParent.selectTab(3);
                    break;
                case R.id.notice_more:
                    mParent.selectTab(2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Acts on a check-auth answer. Code '1' shows the level dialog for entity levels '2' and '3'
     * and the server message for an empty level. With code '0', level '4' goes to the
     * certification-channel screen for alive type ZHY or to AuthFun.check for ECARD, level '3'
     * goes to AuthFun.check, and an empty level opens the page. Flag '1' opens through
     * toBusinessHtml and flag '2' through toNewWebSkip. Any other flag, code or level does
     * nothing.
     */
    private void DisplayCheckAuth(Object item, String event, String menuName, String url, String flag, Object o) {
        CheckAuthEntity entity = (CheckAuthEntity) o;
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
                if ("ZHY".equals(entity.getAliveType())) {
                    ChooseCertificationChannelActivity.pushChooseCertification(getActivity(), event, new OnCommonAuthListener() {
                        @Override
                        public void onAuthResultful(Integer resultCode, String champ, String name, String cardId) {
                            // After a successful check, the page opened is the champ value the
                            // screen returns, not the menu URL passed in.
                            if (resultCode == 1) {
                                Toast.makeText(getActivity(), "活体验证成功", Toast.LENGTH_LONG).show();
                                if ("1".equals(flag)) {
                                    toBusinessHtml(menuName, champ);
                                } else if ("2".equals(flag)) {
                                    toNewWebSkip(menuName, champ);
                                }
                            } else {
                                Toast.makeText(getActivity(), "活体验证失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, "");
                } else if ("ECARD".equals(entity.getAliveType())) {
                    AuthFun.check(getActivity(), item, entity.getUserLevel(), areaEntity.getAreaCode());
                }
            } else if ("3".equals(entity.getUserLevel())) {
                AuthFun.check(getActivity(), item, entity.getUserLevel(), areaEntity.getAreaCode());
            } else if ("".equals(entity.getUserLevel())) {
                if ("1".equals(flag)) {
                    toBusinessHtml(menuName, url);
                } else if ("2".equals(flag)) {
                    toNewWebSkip(menuName, url);
                }
            }
        }
    }

    /**
     * 重新刷新主页
     */
    public void MainTheadRefresh(){
        // Public reload of the banner, hot services, notices and business menu. displayNotice
        // stops any old notice flow itself when the new notices arrive.
        doBannerNews();
        doHotService();
        doMsgNoticeList();
        loadBusinessMenu();
    }
}
