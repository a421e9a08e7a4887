/*
 * Keeps the connected user and the authorization token in app preferences through Prefs, each
 * under one fixed key, and hands out a lazily created shared instance.
 */
package fr.nornetor.core.account;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.user.User;

public class SharedPrefsAccountManager extends CommonAccountManager {

    /**
     * account manager singleton
     */
    private static SharedPrefsAccountManager instance;

    // //////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////// //

    public SharedPrefsAccountManager(Context context) {
        super(context);
    }

    public static SharedPrefsAccountManager getInstance(Context context) {
        // The instance keeps the context from the first call; later calls return it whatever
        // context they pass.
        if (instance == null) {
            instance = new SharedPrefsAccountManager(context);
        }
        return instance;
    }

    // //////////////////////////////////////////////////////////////////////// //
    // USER
    // //////////////////////////////////////////////////////////////////////// //

    @Override
    public User getUser() {
        // Reads the object under the same key that saveUser writes and casts it to User.
        return (User) Prefs.getObject(context, "user_connected", User.class);
    }

    @Override
    public void saveUser(User user) {
        Prefs.editObject(context, "user_connected", user);
    }

    @Override
    public String getAuthorizationToken() {
        // logout in AuthenticationClientRetrofit checks this value before it sends any request.
        return Prefs.getString(context, "user_authorization_token");
    }

    @Override
    public void saveAuthorizationToken(String token) {
        Prefs.editString(context, "user_authorization_token", token);
    }
}
