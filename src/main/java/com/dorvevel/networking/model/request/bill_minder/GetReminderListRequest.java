/*
 * Requests the reminders of one category, chosen by ListType, and reads the reply as
 * CompositionResponse wrapping GetReminderListResponse. The nested enum lists the categories a
 * caller may choose.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetReminderListRequest extends CompositionRequest {

    /**
     * Sent under "ListType"; how the enum appears in JSON depends on the Gson setup, not on the
     * numeric code below.
     */
    @SerializedName("ListType")
    private ReminderListTypeEnum listType;

    public ReminderListTypeEnum getListType() {
        return listType;
    }

    public void setListType(ReminderListTypeEnum listType) {
        this.listType = listType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetReminderListResponse>>() {
        }.getType();
    }

    /**
     * The codes run 0 to 4 in declaration order, so each code equals ordinal(); for example,
     * Completed has code 2.
     */
    public enum ReminderListTypeEnum {
        Active(0),
        All(1),
        Completed(2),
        CanceledByUser(3),
        CanceledBySystem(4);
        /**
         * Package-private and not final, so code in this package could change a constant's code.
         */
        int type;

        ReminderListTypeEnum(int type) {
            this.type = type;
        }

        public final int getType() {
            return type;
        }
    }
}
