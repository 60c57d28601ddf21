/*
 * A plain holder for one chat message: its text, a boolean direction flag and a java.sql.Time
 * stamp. It has no Gson annotations and is not Serializable.
 */
package com.dorvevel.networking.model.common;

import java.sql.Time;

public class ChatModel {
    private String mMessage;
    /**
     * The code attaches no meaning to true or false here; that meaning is set by whoever fills it.
     */
    private boolean mDirection;
    private Time mTime;

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String value) {
        mMessage = value;
    }

    public Time getmTime() {
        return mTime;
    }

    public void setmTime(Time value) {
        mTime = value;
    }

    public boolean ismDirection() {
        return mDirection;
    }

    public void setmDirection(boolean value) {
        mDirection = value;
    }
}
