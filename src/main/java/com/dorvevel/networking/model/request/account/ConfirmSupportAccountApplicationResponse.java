/*
 * Reply to the support account confirmation that holds a transaction id, two CRS flags and a CRS
 * message, each under its own key.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;

public class ConfirmSupportAccountApplicationResponse {

    /**
     * The transaction id has only a getter. The flags and the message also have setters, so they
     * can be changed after parsing.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    /**
     * Primitive booleans read as false when their keys are absent from the reply, and the int
     * reads as 0.
     */
    @SerializedName( "ShowCrsQuestion" )
    private boolean mShowCrsQuestion;

    @SerializedName( "AllowCrsInfoUpdate" )
    private boolean mAllowCrsInfoUpdate;

    @SerializedName("CrsMessage")
    private String mCrsMessage;

    public int getTransactionId() {
        return mTransactionId;
    }

    public boolean isShowCrsQuestion() {
        return mShowCrsQuestion;
    }

    public void setShowCrsQuestion( boolean showCrsQuestion ) {
        mShowCrsQuestion = showCrsQuestion;
    }

    public boolean isAllowCrsInfoUpdate() {
        return mAllowCrsInfoUpdate;
    }

    public void setAllowCrsInfoUpdate( boolean allowCrsInfoUpdate ) {
        mAllowCrsInfoUpdate = allowCrsInfoUpdate;
    }

    public String getCrsMessage() {
        return mCrsMessage;
    }

    public void setCrsMessage( String crsMessage ) {
        mCrsMessage = crsMessage;
    }
}
