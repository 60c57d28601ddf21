/*
 * Stand-in for the marketing SDK's in-app action callback (com.pelteno.insider.inapps; see
 * Insider): a view of an in-app message reports a tap with its position, action and helper data.
 */
package com.pelteno.insider.inapps;

public interface InAppActionListener {
    void onAction(int position, int action, String helper);
}
