/* Stand-in for the AdColony SDK: the events of one ad. */
package com.adcolony.sdk;

public interface AdColonyAdListener {
    void onRequestFilled();

    void onRequestNotFilled();

    void onClicked();

    void onOpened();

    void onClosed();

    void onReward(int amount, boolean skipped);
}
