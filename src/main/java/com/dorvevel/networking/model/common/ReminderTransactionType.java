/*
 * Kinds of reminder transaction. Each is tied to a numeric code that is used to look up its
 * display text.
 */
package com.dorvevel.networking.model.common;

import java.util.ArrayList;

public enum ReminderTransactionType {
    Undefined(0), EFT(1), MoneyTransfer(2), Bill(3), Personal(4);

    private int code;

    ReminderTransactionType(int code) {
        this.code = code;
    }

    /**
     * Returns the text of the first entry whose id equals code; for example, Bill matches id 3. An
     * empty list or no match returns "-".
     */
    public final String getText(ArrayList<LookupModel> model) {
        for (LookupModel m: model) {
            if (m.getId() == code) {
                return m.getText();
            }
        }
        return "-";
    }
}
