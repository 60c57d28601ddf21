/*
 * Plain holder for a class, a method name, its parameter types and its argument values, with
 * getter and setter pairs and no other logic.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import java.util.List;

public class InvokerObject {

    private Class clazz;
    private String method;
    /**
     * Set independently of valueList; nothing here checks that the two lists have the same length.
     */
    private List<Class> argList;
    private List<Object> valueList;

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<Class> getArgList() {
        return argList;
    }

    public void setArgList(List<Class> argList) {
        this.argList = argList;
    }

    public List<Object> getValueList() {
        return valueList;
    }

    public void setValueList(List<Object> valueList) {
        this.valueList = valueList;
    }
}
