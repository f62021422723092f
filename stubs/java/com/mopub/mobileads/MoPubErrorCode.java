/*
 * Only one of the SDK's codes exists here.
 */
package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's error codes (not served here).
 */
public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
