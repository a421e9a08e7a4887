/*
 * Base account manager that derives connection state from the ACCOUNT app feature and the stored
 * user, and leaves user and token storage to subclasses. isUserConnected and unsetUser work only
 * through the storage methods those subclasses provide.
 */
package fr.nornetor.core.account;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;

public abstract class CommonAccountManager implements AccountManager {

    protected Context context;

    // //////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////// //

    public CommonAccountManager(Context context) {
        this.context = context;
    }

    // //////////////////////////////////////////////////////////////////////// //
    // ACCOUNT
    // //////////////////////////////////////////////////////////////////////// //

    @Override
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context);
    }

    @Override
    public boolean isUserConnected() {
        // The feature check comes first, so getUser is not read when accounts are unavailable.
        return isAvailable() && getUser() != null;
    }

    @Override
    public void unsetUser() {
        // Logout clears both stored values by saving null for each.
        saveUser(null);
        saveAuthorizationToken(null);
    }
}
