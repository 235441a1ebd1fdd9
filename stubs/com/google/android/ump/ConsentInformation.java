/*
 * Stand-in for Google's User Messaging Platform (a consent service that is not served by any
 * registry): only the members that the app calls. See README.md.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The consent status is kept in the app's preferences, as the service keeps it on the device. A
 * user with no stored status needs no consent form, so a successful update makes it NOT_REQUIRED;
 * a stored REQUIRED status (consent that was not given) stays and forbids ads.
 */
public final class ConsentInformation {
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;
    static final String PREFERENCES = "ump_consent";
    static final String STATUS = "consent_status";

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    int getConsentStatus() {
        return preferences().getInt(STATUS, 0);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Fails with an internet error (code 2) when the device has no connection. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.onConsentInfoUpdateFailure(new FormError(2, "No internet connection."));
            return;
        }
        if (getConsentStatus() == 0) {
            preferences().edit().putInt(STATUS, NOT_REQUIRED).apply();
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
