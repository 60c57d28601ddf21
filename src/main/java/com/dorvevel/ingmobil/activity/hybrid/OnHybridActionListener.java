/*
 * Four action callbacks, each receiving its input in a Bundle and returning nothing.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.os.Bundle;

public interface OnHybridActionListener {

    void onSearch(Bundle args);

    void onUpdateLoanAmount(Bundle args);

    void onCalculateLoanDetail(Bundle args);

    void onContinue(Bundle args);

}
