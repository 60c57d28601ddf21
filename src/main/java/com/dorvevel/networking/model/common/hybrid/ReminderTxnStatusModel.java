/*
 * Pairs a reminder transaction ID with a done flag; its only constructor takes both values, so app
 * code builds it directly, and the annotations give the ReminderTxnID and IsDone keys Gson uses
 * for it.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReminderTxnStatusModel implements Serializable
{
    @SerializedName("ReminderTxnID")
    private int reminderTxnID;

    @SerializedName("IsDone")
    private boolean IsDone;

    public ReminderTxnStatusModel(int reminderTxnID, boolean isDone)
    {
        this.reminderTxnID = reminderTxnID;
        IsDone = isDone;
    }

    public int getReminderTxnID()
    {
        return reminderTxnID;
    }

    public void setReminderTxnID(int reminderTxnID)
    {
        this.reminderTxnID = reminderTxnID;
    }

    public boolean isDone()
    {
        return IsDone;
    }

    public void setDone(boolean done)
    {
        IsDone = done;
    }
}
