/*
 * Read-only answer of a status code, a message and a list of pending applications. Each
 * application holds company and applicant details plus its own nested list of bound persons. Every
 * level is a Lombok getter-only class.
 */
package com.belvalin.scsiservicepro.entity.mine;

import java.util.List;
import lombok.Getter;

/**
 * 法人待审核申请查询应答
 */
@Getter
public class LegalQueryEntity {

    private String code;
    private String msg;
    private List<DataDTO> data;

    /**
     * 法人注册申请
     */
    @Getter
    public static class DataDTO {

        private String applyId;
        private String companyName;
        private String companyCertNo;
        private String companyNo;
        private String name;
        private String certNo;
        private String mobile;
        /**
         * Null when the answer carries no bindings; each entry repeats the name, certNo and mobile
         * shape of the applicant.
         */
        private List<BindInfosDTO> bindInfos;

        /**
         * 绑定的经办人
         */
        @Getter
        public static class BindInfosDTO {

            private String name;
            private String certNo;
            private String mobile;
        }
    }
}
