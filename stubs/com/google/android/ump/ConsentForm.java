/*
 * Stand-in for Google's User Messaging Platform (a consent service that is not served by any
 * registry): only the members that the app calls. See README.md.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
