/*
 * A named holiday with a DateRange and a HolidayType, read from JSON.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class Holiday {

        /**
         * JSON keys are case-sensitive: dateRange and name are lower case while Type starts upper
         * case, so the payload must use exactly these spellings.
         */
        @SerializedName("dateRange")
        private DateRange dateRange;
        @SerializedName("name")
        private String name;

        @SerializedName("Type")
        private HolidayType type;

        public DateRange getDateRange() {
            return dateRange;
        }

        public void setDateRange(DateRange dateRange) {
            this.dateRange = dateRange;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public HolidayType getType() {
            return type;
        }

        public void setType(HolidayType type) {
            this.type = type;
        }

    }
