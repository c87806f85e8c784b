// Stand-in for MoPub's error codes, which no registry serves: the one the stand-in ads report.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists here.
     */
    NO_FILL
}
