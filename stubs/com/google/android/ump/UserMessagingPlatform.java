/*
 * Stand-in for Google's User Messaging Platform (a consent service that is not served by any
 * registry): only the members that the app calls. See README.md.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** No form is drawn here: a status that needs one is answered with an error (code 1). */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getConsentStatus() == ConsentInformation.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(1, "The consent form could not be shown."));
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    /** The privacy options form is never required for the users this stand-in knows (code 3). */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
    }
}
