package com.dorvevel.ingmobil.activity.hybrid;

/**
 * Callback that checks the value of one field, keyed by the field's client code.
 */
public interface ClientValidator {
    /**
     * @param clientCode Client code of the field that has to be validated
     */
    void onValidate(String clientCode, String fieldValue);
}
