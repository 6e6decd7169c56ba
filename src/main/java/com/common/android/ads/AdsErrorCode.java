package com.common.android.ads;

/** Why an ad failed to load. */
public enum AdsErrorCode {
    /** The ad network filled no ad, e.g. because the ad id is missing. */
    NO_FILL
}
