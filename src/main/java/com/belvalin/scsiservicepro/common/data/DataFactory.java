/*
 * Builds a new list on each call for the main tabs, the settings screen and the security-setting
 * screens. Three private helpers create the two kinds of item row and a divider row with an empty
 * name. Longer lists extend shorter ones by appending, so the shared rows keep the same leading
 * positions on both screens.
 */
package com.belvalin.scsiservicepro.common.data;

import com.belvalin.baseframework.base.pojo.LabelBean;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.scsiservicepro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地固定菜单数据。标签列表中的分隔条不计入点击位置，各页面按标签行的顺序处理点击。
 */
public class DataFactory {

    /**
     * 底部主菜单：0 首页，1 办事，2 资讯，3 我的
     */
    public static List<MenuBean> getMainMenu() {
        List<MenuBean> menus = new ArrayList<>();
        // All four tabs use the same text colour resource and the same trailing true flag.
        menus.add(new MenuBean(R.drawable.main_tab_home, "首页", R.color.main_tab_text, true));
        menus.add(new MenuBean(R.drawable.main_tab_business, "办事", R.color.main_tab_text, true));
        menus.add(new MenuBean(R.drawable.main_tab_news, "资讯", R.color.main_tab_text, true));
        menus.add(new MenuBean(R.drawable.main_tab_mine, "我的", R.color.main_tab_text, true));
        return menus;
    }

    /**
     * 设置菜单：0 修改密码，1 修改手机号，2 通知提醒（开关），3 安全设置，4 清除缓存，5 意见反馈，
     * 6 隐私权政策，7 分享，8 关于，9 注销账户
     */
    public static List<LabelBean> getSettingMenuList() {
        List<LabelBean> menus = new ArrayList<>();
        // Rows appear in this order. The three dividers are skipped in the click positions listed
        // above, so 通知提醒 is position 2 although it is the fourth element.
        menus.add(choose("修改密码"));
        menus.add(choose("修改手机号"));
        menus.add(divider());
        menus.add(check("通知提醒"));
        menus.add(choose("安全设置"));
        menus.add(choose("清除缓存"));
        menus.add(divider());
        menus.add(choose("意见反馈"));
        menus.add(choose("隐私权政策"));
        menus.add(choose("分享"));
        menus.add(choose("关于"));
        menus.add(divider());
        menus.add(choose("注销账户"));
        return menus;
    }

    /**
     * 安全设置（设备支持指纹）：0 手势密码，1 指纹密码
     */
    public static List<LabelBean> getSecuritySettingMenus() {
        // Appends the fingerprint row to the gesture-only list, so the gesture row stays at
        // position 0 in both lists.
        List<LabelBean> menus = getSecuritySettingMenus2();
        menus.add(choose("指纹密码"));
        return menus;
    }

    /**
     * 安全设置（设备不支持指纹）：0 手势密码
     */
    public static List<LabelBean> getSecuritySettingMenus2() {
        List<LabelBean> menus = new ArrayList<>();
        menus.add(choose("手势密码"));
        return menus;
    }

    /**
     * 手势密码已开启：0 开关，1 修改手势密码，2 忘记手势密码
     */
    public static List<LabelBean> getOpenSecuritySettingMenus() {
        // The gesture switch row from the shut list stays first, followed by a divider and two
        // more rows.
        List<LabelBean> menus = getShutSecuritySettingMenus();
        menus.add(divider());
        menus.add(choose("修改手势密码"));
        menus.add(choose("忘记手势密码"));
        return menus;
    }

    /**
     * 手势密码未开启：0 开关
     */
    public static List<LabelBean> getShutSecuritySettingMenus() {
        List<LabelBean> menus = new ArrayList<>();
        menus.add(check("手势密码"));
        return menus;
    }

    private static LabelBean choose(String name) {
        // choose and check differ only in their last two boolean arguments. The meaning of each
        // flag is defined by LabelBean.
        return new LabelBean(-1, name, "", true, false, true, false);
    }

    private static LabelBean check(String name) {
        return new LabelBean(-1, name, "", true, false, false, true);
    }

    private static LabelBean divider() {
        // Every flag is false and the name is empty.
        return new LabelBean(-1, "", "", false, false, false, false);
    }
}
