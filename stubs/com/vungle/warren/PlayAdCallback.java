/*
 * Stand-in for the Vungle SDK's PlayAdCallback.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String placementReferenceID);

    void onAdViewed(String placementReferenceID);

    @Deprecated
    void onAdEnd(String placementReferenceID, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdEnd(String placementReferenceID);

    void onAdClick(String placementReferenceID);

    void onAdRewarded(String placementReferenceID);

    void onAdLeftApplication(String placementReferenceID);

    void creativeId(String creativeId);

    void onError(String placementReferenceID, VungleException cause);
}
