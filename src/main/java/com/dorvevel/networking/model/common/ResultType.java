/*
 * Three result states, each bound to a fixed int code that getResultType returns.
 */
package com.dorvevel.networking.model.common;

public enum ResultType {

    Undefined(0),
    Success(1),
    Error(2);

    private int resultType;

    ResultType(int type) {
        resultType = type;
    }

    public final int getResultType() { return resultType; }
}
