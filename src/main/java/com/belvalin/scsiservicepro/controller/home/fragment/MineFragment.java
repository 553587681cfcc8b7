/*
 * Shows the personal-center screen and keeps it in step with three server requests: user info, the
 * social-security account and the menu list. doEvent and onHiddenChanged start the requests, and a
 * pull on the refresh layout restarts all three. Results come back through onSuccess, which fills
 * the header, the account panel or the menu rows. Menu taps and view clicks open native screens or
 * portal web pages; the web URLs carry the stored token and an area code. The account panel
 * switches between a loading view, a real-auth prompt and three numbers that can each be masked,
 * with the masking saved in LocalData.
 */
package com.belvalin.scsiservicepro.controller.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.listener.OnMultiClickListener;
import com.belvalin.baseframework.base.network.retrofit.api.OnResponseListener;
import com.belvalin.baseframework.base.network.retrofit.error.ErrorBody;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.baseframework.base.pojo.UserBean;
import com.belvalin.baseframework.ui.base.BaseFragment;
import com.belvalin.baseframework.ui.view.scene.listview.CustomMenuListView;
import com.belvalin.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.funs.LoginUtils;
import com.belvalin.scsiservicepro.common.funs.UserFun;
import com.belvalin.scsiservicepro.common.funs.esicard.ESICardManager;
import com.belvalin.scsiservicepro.common.funs.esicard.EsicardCallBack;
import com.belvalin.scsiservicepro.common.utils.CommonTool;
import com.belvalin.scsiservicepro.controller.mine.MyDownloadActivity;
import com.belvalin.scsiservicepro.controller.mine.UserSettingActivity;
import com.belvalin.scsiservicepro.controller.sicard.SICardAuthActivity;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.belvalin.scsiservicepro.entity.common.SICardAccountEntity;
import com.belvalin.scsiservicepro.entity.mine.MineMenu;
import com.belvalin.scsiservicepro.presenter.PresenterEnum;
import com.belvalin.scsiservicepro.presenter.user.MineMenuRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.SICardAccountRequestImpl;
import com.belvalin.scsiservicepro.presenter.user.UserInfoRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Personal-center screen. It listens on itself for three responses: user info, the social-security
 * account and the menu list. onSuccess tells them apart by PresenterEnum. onFailed takes down the
 * loading panel, showing the last account result if there is one.
 */
public class MineFragment extends BaseFragment implements OnResponseListener {
    @Bind(R.id.framelayout_title)
    LinearLayout mFramelayoutTitle;
    @Bind(R.id.layout_real_auth)
    LinearLayout mLayoutRealAuth;
    @Bind(R.id.layout_esicard_info)
    LinearLayout mLayoutEsicardInfo;
    @Bind(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @Bind(R.id.mine_head_view)
    ImageView mHeadView;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.mine_menu_list)
    CustomMenuListView mMineMenuList;
    @Bind(R.id.userName)
    TextView mUserName;
    @Bind(R.id.identifyState)
    TextView mIdentifyState;
    @Bind(R.id.identifyIcon)
    ImageView mIdentifyIcon;
    @Bind(R.id.layout_auth)
    LinearLayout mLayoutAuth;
    @Bind(R.id.sbk_no)
    TextView mSbkNo;
    @Bind(R.id.sbk_state)
    TextView mSbkState;
    @Bind(R.id.sbk_place)
    TextView mSbkPlace;
    @Bind(R.id.cn_eye)
    ImageView mCnEye;
    @Bind(R.id.si_eye)
    ImageView mSiEye;
    @Bind(R.id.medical_eye)
    ImageView mMedicalEye;
    /**
     * The latest menu response, in server order. Row positions in mMineMenuList match indexes here
     * because updateMineMenus builds one row per entry, so the tap listener reads an entry by
     * position.
     */
    List<MineMenu> menuList = new ArrayList<>();
    /**
     * Index of the row that carries the message badge. It starts at 3 and is moved to the row
     * whose menu id is "3" when menus arrive; a list without id "3" leaves the previous value.
     */
    private int msgPosition = 3;
    /**
     * The last count passed to refreshMsgNum, kept so that it can be applied again after the menu
     * rows are rebuilt.
     */
    private String msgCountText = "";
    /**
     * Null until updateArea runs or checkAreaData fills in its fixed default; it is read only when
     * portal URLs are built.
     */
    private AreaEntity areaEntity;
    /**
     * The last account response. It stays null until the first success, and the eye toggles and
     * onFailed do nothing with the account until it is set.
     */
    SICardAccountEntity accountEntity;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_main_mine);
    }

    @Override
    public void doEvent() {
        UserBean user = LocalData.getUser(getActivity());
        if (!TextUtils.isEmpty(user.getHeadImg())) {
            ImageLoader.getInstance().displayImage(
                    user.getHeadImg(), mHeadView,
                    MyApplication.getDefaultDisplayImgOption());
        }
        doUserInfo();

        mMineMenuList.setOnMenuClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(int position) {
                // A logged-out user who taps any row is sent to login and nothing else happens.
                if (!LocalData.getLoginState(getContext())) {
                    LoginUtils.toLoginScreen();
                    return;
                }

                MineMenu mineMenu = menuList.get(position);
                // Menu id "0" opens the card manager for identity flag "2" or "3" and the auth
                // screen for any other flag.
                if ("0".equals(mineMenu.getMenuId())) {
                    UserBean item = LocalData.getUser(getActivity());
                    if ("2".equals(item.getIdentityFlag()) || "3".equals(item.getIdentityFlag())) {
                        ESICardManager.getInstance().enter(getActivity(), ESICardManager.Level.ENTER, new EsicardCallBack() {
                            @Override
                            public void onBack(String result) {
                                Log.i(TAG, "onBack: " + result);
                            }
                        });
                    } else {
                        SICardAuthActivity.toActivity(getActivity());
                    }
                    return;
                }
                if ("11".equals(mineMenu.getMenuId())) {
                    // The permission is only checked, never requested; without it a toast asks the
                    // user to enable it in settings.
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        showToast("请在设置中开启app存储权限！");
                        return;
                    }
                    MyDownloadActivity.toActivity(getActivity());
                } else {
                    String userToken = LocalData.getUserToken(getActivity());
                    // A row that has a URL opens it through the portal page, with the token, area
                    // code and menuId inserted into the template; a row with an empty URL shows a
                    // toast instead.
                    if (!TextUtils.isEmpty(mineMenu.getUrl())) {
                        String businessParams = "menuId=" + mineMenu.getMenuId();
                        // This runs before getAreaCode so that areaEntity is never null when the
                        // URL is built.
                        checkAreaData();
                        // Each placeholder is swapped as literal text with no encoding. For
                        // example, menu id 7 with url /a/b.do gives
                        // ...token=<token>&areaCode=<code>&menuId=7&url=/a/b.do.
                        String url = "https://www.service-portal.example/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&BUSINESSPARAMS&url=GOALURL"
                          .replace("AREACODE",areaEntity.getAreaCode())
                          .replace("TOKEN",userToken)
                          .replace("BUSINESSPARAMS",businessParams)
                          .replace("GOALURL",mineMenu.getUrl());
                        WebSkipUtils.enter(getActivity(), mineMenu.getName(),url);
                    } else {
                        showToast("此功能暂未开通");
                    }
                }
            }
        });

        // Load-more is turned off, which is why onLoadMore is empty.
        mRefreshLayout.setLoadMoreState(false);
        mRefreshLayout
          .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh(final PullToRefreshLayout refreshLayout) {
                  // A pull reloads the menus, the user info and the account. Only the user-info
                  // request ends the refresh animation, with 0 on success and 1 on failure.
                  doPersonalMenus();
                  doUserInfo(refreshLayout);
                  // Both account panels are hidden behind the loading view until the account
                  // response or a failure arrives.
                  showEsicardInfoLoadding();
                  TreeMap<String, Object> paramMap = new TreeMap<>();
                  // The account request uses the cached user's getAab301 value, not areaEntity.
                  paramMap.put("areaCode", LocalData.getUser(getActivity()).getAab301());
                  new SICardAccountRequestImpl(paramMap, MineFragment.this).onStart();
              }

              @Override
              public void onLoadMore() {
              }
          });
        doPersonalMenus();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    @OnClick({R.id.cn_eye, R.id.layout_real_auth,
            R.id.layout_setting, R.id.medical_eye, R.id.si_eye,R.id.layout_know})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_real_auth:
                toHtmlAuthScreen();
                break;
            case R.id.layout_setting:
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.cn_eye:
                // Tag "0" means the number is visible. A tap on it sets tag "1", shows the
                // closed-eye image, writes "***" and saves flag "1"; a tap on tag "1" reverses all
                // of that. updateEsicardInfo sets a tag before accountEntity can be used here, so
                // the tag is never unset at this point.
                if (accountEntity != null && TextUtils.isEmpty(accountEntity.getUrl())) {
                    if ("0".equals(mCnEye.getTag())) {
                        mCnEye.setTag("1");
                        mCnEye.setImageResource(R.drawable.wd_yj_by);
                        mSbkNo.setText("***");
                        LocalData.setAccountFlag(getActivity(), "cn_flag", "1");
                    } else {
                        mCnEye.setTag("0");
                        mCnEye.setImageResource(R.drawable.wd_yj_zy);
                        mSbkNo.setText(accountEntity.getKaxx());
                        LocalData.setAccountFlag(getActivity(), "cn_flag", "0");
                    }
                }
                break;
            case R.id.si_eye:
                // Same toggle for the second number, saved under "si_flag".
                if (accountEntity != null && TextUtils.isEmpty(accountEntity.getUrl())) {
                    if ("0".equals(mSiEye.getTag())) {
                        mSiEye.setTag("1");
                        mSiEye.setImageResource(R.drawable.wd_yj_by);
                        mSbkState.setText("***");
                        LocalData.setAccountFlag(getActivity(), "si_flag", "1");
                    } else {
                        mSiEye.setTag("0");
                        mSiEye.setImageResource(R.drawable.wd_yj_zy);
                        mSbkState.setText(accountEntity.getSbzh());
                        LocalData.setAccountFlag(getActivity(), "si_flag", "0");
                    }
                }
                break;
            case R.id.medical_eye:
                // Same toggle for the third number, saved under "mi_flag".
                if (accountEntity != null && TextUtils.isEmpty(accountEntity.getUrl())) {
                    if ("0".equals(mMedicalEye.getTag())) {
                        mMedicalEye.setTag("1");
                        mMedicalEye.setImageResource(R.drawable.wd_yj_by);
                        mSbkPlace.setText("***");
                        LocalData.setAccountFlag(getActivity(), "mi_flag", "1");
                    } else {
                        mMedicalEye.setTag("0");
                        mMedicalEye.setImageResource(R.drawable.wd_yj_zy);
                        mSbkPlace.setText(accountEntity.getYbzh());
                        LocalData.setAccountFlag(getActivity(), "mi_flag", "0");
                    }
                }
                break;
            case R.id.layout_know:
                // Opens the user-notice page through the same portal template, with a fixed target
                // path and no business parameters.
                String userToken = LocalData.getUserToken(getActivity());
                checkAreaData();
                String url = "https://www.service-portal.example/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=GOALURL"
                  .replace("AREACODE",areaEntity.getAreaCode())
                  .replace("TOKEN",userToken)
                  .replace("GOALURL", "/user/user/toUserKnow.do");
                WebSkipUtils.enter(getActivity(), "用户须知", url);
                break;
        }
    }

    /**
     * Sets a fixed default only when no area is set yet, so a value from updateArea is never
     * overwritten.
     */
    private void checkAreaData() {
        if (areaEntity==null) {
            areaEntity = new AreaEntity();
            areaEntity.setAreaId("155322033700002");
            areaEntity.setAreaCode("510100");
            areaEntity.setName("成都市");
        }
    }

    /**
     * Nothing is redrawn here; the next URL that is built picks up the new area.
     */
    public void updateArea(AreaEntity entity) {
        areaEntity = entity;
    }

    /**
     * The view field is null before binding and after unbinding. In that case the text is only
     * stored, and updateMineMenus applies it through showMsgNum once rows exist.
     */
    public void refreshMsgNum(String msgCountText) {
        this.msgCountText = msgCountText;
        if (mMineMenuList != null) {
            showMsgNum();
        }
    }

    private void showMsgNum() {
        // An empty count or "0" clears the badge. For example, "12" shows 12 on row msgPosition.
        if (!TextUtils.isEmpty(msgCountText) && !"0".equals(msgCountText)) {
            mMineMenuList.setNoticeText(msgCountText, msgPosition);
        } else {
            mMineMenuList.setNoticeText("", msgPosition);
        }
    }

    /**
     * msgPosition is taken from list.size() before the add, which equals the index of that menu's
     * row. Example: ids 1, 2, 3 give id "3" the index 2.
     */
    private void updateMineMenus() {
        List<MenuBean> list = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            MineMenu menu = menuList.get(i);
            if ("3".equals(menu.getMenuId())) {
                msgPosition = list.size();
            }
            list.add(new MenuBean(menu.getImg(),
              menu.getName(),
              R.color.font_black,
              true));
        }
        mMineMenuList.setMenuList(list);
        // setMenuList rebuilds the rows, so the badge has to be applied again afterwards.
        showMsgNum();
    }

    private void toHtmlAuthScreen() {
        // The area code here is a fixed literal, not areaEntity, so updateArea has no effect on
        // this page.
        String userToken = LocalData.getUserToken(getContext());
        String url = "https://www.service-portal.example/scggfwApp/inf/toHtml.do?token=TOKEN&areaCode=AREACODE&url=/sbkrz/toRealName.do"
          .replace("AREACODE","510100")
          .replace("TOKEN",userToken);
        WebSkipUtils.enter(getActivity(), "实名认证", url);
    }

    /**
     * 获取用户信息1
     */
    private void doUserInfo(final PullToRefreshLayout refreshLayout) {
        new UserInfoRequestImpl("userInfoQuery", null, new OnResponseListener() {
            @Override
            public void onSuccess(Enum presenterEnum, Object result) {
                refreshLayout.refreshFinish(0);
                String json = (String) result;
                updateData(json);
            }

            @Override
            public void onFailed(ErrorBody body) {
                refreshLayout.refreshFinish(1);
            }
        }).onStart();
    }

    /**
     * 获取用户信息2
     */
    public void doUserInfo() {
        UserFun.getInfoRequest(this);
        checkAreaData();
        showEsicardInfoLoadding();
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("areaCode", LocalData.getUser(getActivity()).getAab301());
        new SICardAccountRequestImpl(paramMap, this).onStart();
    }

    /**
     * 获取个人Menu列表
     */
    private void doPersonalMenus() {
        new MineMenuRequestImpl(null, this).onStart();
    }

    private void updateEsicardInfo(SICardAccountEntity entity) {
        // A non-empty URL means the account is not shown: the real-auth prompt replaces the number
        // panel. Either branch hides the loading view.
        if (!TextUtils.isEmpty(entity.getUrl())) {
            mLayoutEsicardInfo.setVisibility(View.GONE);
            mLayoutRealAuth.setVisibility(View.VISIBLE);
            mLayoutLoading.setVisibility(View.GONE);
        } else {
            mLayoutEsicardInfo.setVisibility(View.VISIBLE);
            mLayoutRealAuth.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);

            // A flag that was never saved reads as "". That counts as visible, the same as "0", so
            // numbers are shown until the user masks them.
            String cn_flag = LocalData.getAccountFlag(getActivity(), "cn_flag");
            String si_flag = LocalData.getAccountFlag(getActivity(), "si_flag");
            String medical_flag = LocalData.getAccountFlag(getActivity(), "mi_flag");

            if ("".equals(cn_flag) || "0".equals(cn_flag)) {
                mCnEye.setTag("0");
                mCnEye.setImageResource(R.drawable.wd_yj_zy);
                mSbkNo.setText((entity.getKaxx()));
            } else {
                mCnEye.setTag("1");
                mCnEye.setImageResource(R.drawable.wd_yj_by);
                mSbkNo.setText("***");
            }

            if ("".equals(si_flag) || "0".equals(si_flag)) {
                mSiEye.setTag("0");
                mSiEye.setImageResource(R.drawable.wd_yj_zy);
                mSbkState.setText((entity.getSbzh()));
            } else {
                mSiEye.setTag("1");
                mSiEye.setImageResource(R.drawable.wd_yj_by);
                mSbkState.setText("***");
            }

            if ("".equals(medical_flag) || "0".equals(medical_flag)) {
                mMedicalEye.setTag("0");
                mMedicalEye.setImageResource(R.drawable.wd_yj_zy);
                mSbkPlace.setText(entity.getYbzh());
            } else {
                mMedicalEye.setTag("1");
                mMedicalEye.setImageResource(R.drawable.wd_yj_by);
                mSbkPlace.setText("***");
            }
        }
    }

    /**
     * Only one of the three panels is visible at a time; this state holds until updateEsicardInfo
     * or onFailed replaces it.
     */
    private void showEsicardInfoLoadding() {
        mLayoutEsicardInfo.setVisibility(View.GONE);
        mLayoutRealAuth.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * UserFun.saveUser stores the JSON and returns the parsed user. The name line uses the mobile
     * number when the name is empty, and the avatar stays unchanged when no head-image URL is
     * present.
     */
    private void updateData(String json) {
        UserBean user = UserFun.saveUser(getActivity(), json);
        if (!TextUtils.isEmpty(user.getName())){
            mUserName.setText(CommonTool.replaceStr(CommonTool.decodeToString(user.getName()), 1,
                    CommonTool.decodeToString(user.getName()).length()));
        }else {
            mUserName.setText(CommonTool.replaceStr(CommonTool.decodeToString(user.getMobile()), 1,
                    CommonTool.decodeToString(user.getMobile()).length()));
        }
        if (!TextUtils.isEmpty(user.getHeadImg())) {
            ImageLoader.getInstance().displayImage(
              user.getHeadImg(), mHeadView,
              MyApplication.getDefaultDisplayImgOption());
        }
        // 实名认证状态判断：（2为实名，3为实人，其他为已注册）
        if ("2".equals(user.getIdentityFlag())) {
            // All three identity branches disable the auth layout and apply the same icon, text
            // color and background; only the label differs.
            mLayoutAuth.setEnabled(false);
            mIdentifyState.setText("已实名");
            mIdentifyIcon.setImageResource(R.drawable.wd_icon_sm);
            mIdentifyState.setTextColor(getResources().getColor(R.color.white));
            mLayoutAuth.setBackground(getResources().getDrawable(R.drawable.circle_trans_bg_shape));
        } else if ("3".equals(user.getIdentityFlag())) {
            mLayoutAuth.setEnabled(false);
            mIdentifyState.setText("已实人");
            mIdentifyIcon.setImageResource(R.drawable.wd_icon_sm);
            mIdentifyState.setTextColor(getResources().getColor(R.color.white));
            mLayoutAuth.setBackground(getResources().getDrawable(R.drawable.circle_trans_bg_shape));
        } else {
            mLayoutAuth.setEnabled(false);
            mIdentifyIcon.setImageResource(R.drawable.wd_icon_sm);
            mIdentifyState.setText("已注册");
            mIdentifyState.setTextColor(getResources().getColor(R.color.white));
            mLayoutAuth.setBackground(getResources().getDrawable(R.drawable.circle_trans_bg_shape));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            //当fragment再次显示时，刷新用户信息
            doUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSuccess(Enum presenterEnum, Object result) {
        if (PresenterEnum.REQUEST_GET_INFO == presenterEnum) {
            String json = (String) result;
            updateData(json);
        } else if (presenterEnum == PresenterEnum.REQUEST_ACCOUNT_INFO) {
            accountEntity = (SICardAccountEntity) result;
            updateEsicardInfo(accountEntity);
        } else if (presenterEnum == PresenterEnum.REQUEST_MINE_MENUS) {
            List<MineMenu> list = (List<MineMenu>) result;
            // Clearing before addAll makes menuList match exactly the rows that updateMineMenus is
            // about to build.
            menuList.clear();
            menuList.addAll(list);
            updateMineMenus();
        }
    }

    @Override
    public void onFailed(ErrorBody body) {
        if (accountEntity != null) {
            updateEsicardInfo(accountEntity);
        } else {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }
}
