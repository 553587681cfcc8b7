/*
 * Holds an advertisement response as a Serializable bean: a result code and message plus a list of
 * ad entries. Each entry is described by string codes paired with readable descriptions, and by an
 * optional display duration. All accessors store and return values directly with no validation, so
 * absent values stay null.
 */
package com.belvalin.scsiservicepro.entity.common;

import java.io.Serializable;
import java.util.List;

public class AdvertisementEntity implements Serializable {

    /**
     * code : 0
     * msg : 获取成功
     */

    private String code;
    private String msg;
    /**
     * Stays null if never set; it is not defaulted to an empty list.
     */
    private List<AdvertisementListsDTO> lists;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AdvertisementListsDTO> getLists() {
        return lists;
    }

    public void setLists(List<AdvertisementListsDTO> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, and since the entry class defines none,
        // each entry shows only its class name and hash.
        return "AdvertisementEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", lists=" + lists +
                '}';
    }

    /**
     * Static, so an entry holds no reference to the outer response and can be serialized on its
     * own.
     */
    public static class AdvertisementListsDTO implements Serializable {
        /**
         * advType : 2
         * landingPage : 0
         * advTypeDesc : 链接页
         * landingPageDesc : 内部页面
         * advTitle : 首页
         * turnRound : 0
         * skipMode : 0
         * pageUrl : 222222222222
         * turnRoundDesc : 关闭
         * skipModeDesc : 打开链接
         */

        private String advPic;
        /**
         * advType, landingPage, turnRound and skipMode hold codes whose readable text sits in the
         * matching Desc field, as with turnRound "0" and turnRoundDesc "关闭" in the sample above.
         */
        private String advType;
        private String landingPage;
        private String advTypeDesc;
        private String landingPageDesc;
        private String advTitle;
        private String turnRound;
        private String skipMode;
        /**
         * The setter stores any string; the sample shows a value that is not a URL.
         */
        private String pageUrl;
        private String turnRoundDesc;
        private String skipModeDesc;
        //广告展示时间(循环间隔)
        private Integer displayDuration;

        public Integer getDisplayDuration() {
            return displayDuration;
        }

        public void setDisplayDuration(Integer displayDuration) {
            this.displayDuration = displayDuration;
        }

        public String getTurnRoundDesc() {
            return turnRoundDesc;
        }

        public void setTurnRoundDesc(String turnRoundDesc) {
            this.turnRoundDesc = turnRoundDesc;
        }

        public String getSkipModeDesc() {
            return skipModeDesc;
        }

        public void setSkipModeDesc(String skipModeDesc) {
            this.skipModeDesc = skipModeDesc;
        }

        public String getLandingPage() {
            return landingPage;
        }

        public void setLandingPage(String landingPage) {
            this.landingPage = landingPage;
        }

        public String getAdvTypeDesc() {
            return advTypeDesc;
        }

        public void setAdvTypeDesc(String advTypeDesc) {
            this.advTypeDesc = advTypeDesc;
        }

        public String getAdvPic() {
            return advPic;
        }

        public void setAdvPic(String advPic) {
            this.advPic = advPic;
        }

        public String getAdvType() {
            return advType;
        }

        public void setAdvType(String advType) {
            this.advType = advType;
        }

        public String getLandingPageDesc() {
            return landingPageDesc;
        }

        public void setLandingPageDesc(String landingPageDesc) {
            this.landingPageDesc = landingPageDesc;
        }

        public String getAdvTitle() {
            return advTitle;
        }

        public void setAdvTitle(String advTitle) {
            this.advTitle = advTitle;
        }

        public String getTurnRound() {
            return turnRound;
        }

        public void setTurnRound(String turnRound) {
            this.turnRound = turnRound;
        }

        public String getSkipMode() {
            return skipMode;
        }

        public void setSkipMode(String skipMode) {
            this.skipMode = skipMode;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
