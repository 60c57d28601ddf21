/*
 * Single callback that asks the implementer to refresh from a Bundle of arguments.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.os.Bundle;

public interface OnRefreshListener {

    void refresh(Bundle args);
}
