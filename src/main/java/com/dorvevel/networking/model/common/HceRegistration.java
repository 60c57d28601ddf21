/*
 * Registration record read from JSON with RefNo, DeviceID, ActivationID, CitizenID, BankCustID,
 * GSMNumber, CMSMPAID, InsertDate, WSPUserID and Status. It has getters only, so Gson fills the
 * fields and the class offers no way to change them.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HceRegistration implements Serializable {

        /**
         * refNo and bankCustID are Integer wrappers that stay null when their keys are missing, so
         * check them before unboxing.
         */
        @SerializedName("RefNo")
        private Integer refNo;

        @SerializedName("DeviceID")
        private String deviceID;

        @SerializedName("ActivationID")
        private String activationID;

        @SerializedName("CitizenID")
        private String citizenID;

        @SerializedName("BankCustID")
        private Integer bankCustID;

        @SerializedName("GSMNumber")
        private String gSMNumber;

        @SerializedName("CMSMPAID")
        private String cMSMPAID;

        @SerializedName("InsertDate")
        private String insertDate;

        @SerializedName("WSPUserID")
        private String wSPUserID;

        @SerializedName("Status")
        private String status;

        public Integer getRefNo() {
            return refNo;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getActivationID() {
            return activationID;
        }

        public String getCitizenID() {
            return citizenID;
        }

        public Integer getBankCustID() {
            return bankCustID;
        }

        /**
         * Accessor names keep the field's lower-case first letter after "get", as in getgSMNumber,
         * getcMSMPAID and getwSPUserID.
         */
        public String getgSMNumber() {
            return gSMNumber;
        }

        public String getcMSMPAID() {
            return cMSMPAID;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public String getwSPUserID() {
            return wSPUserID;
        }

        public String getStatus() {
            return status;
        }
}
