/*
 * Error value carrying a category, a message, a code, extra text, an activity-finish flag and an
 * HTTP status. toString renders whichever of these are set into one line.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public class INGError implements Serializable{

    private INGErrorType type;
    private String message;
    /**
     * Starts with a fixed default code, so toString shows an Error Code segment unless
     * setErrorCode(null) is called.
     */
    private String errorCode = "-1FT";
    private String extra;
    private boolean finishActivity;
    /**
     * Stays 0 until it is set, and toString prints it in every case.
     */
    private int httpStatusCode;

    public INGError(INGErrorType ingErrorType){
        this.type = ingErrorType;
    }

    /**
     * An error built from a bare message is always typed OTHER; the type-only constructor leaves
     * the message null.
     */
    public INGError(String otherErrorMessage){
        this.message = otherErrorMessage;
        this.type = INGErrorType.OTHER;
    }

    public String getMessage() {
        return message;
    }

    public INGErrorType getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(INGErrorType type) {
        this.type = type;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isFinishActivity() {
        return finishActivity;
    }

    public void setFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        // Each optional part is appended only when it is non-null. For example, new
        // INGError("Timeout") yields "INGError Error Type: OTHER Error Message: Timeout  Error
        // Code: -1FT  Http Status Code: 0", with double spaces where a trailing space meets a
        // leading one.
        StringBuilder errorParamsBuilder = new StringBuilder();
        errorParamsBuilder.append("INGError ");
        if(type!=null){
            errorParamsBuilder.append("Error Type: ");
            errorParamsBuilder.append(type);
        }
        if(message!=null){
            errorParamsBuilder.append(" Error Message: ");
            errorParamsBuilder.append(message);
            errorParamsBuilder.append(" ");
        }
        if(errorCode!=null){
            errorParamsBuilder.append(" Error Code: ");
            errorParamsBuilder.append(errorCode);
            errorParamsBuilder.append(" ");
        }
        if(extra!=null){
            errorParamsBuilder.append(" Extra: ");
            errorParamsBuilder.append(extra);
        }
        errorParamsBuilder.append(" Http Status Code: ");
        errorParamsBuilder.append(httpStatusCode);

        return errorParamsBuilder.toString();
    }
}
