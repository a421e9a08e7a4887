/*
 * Adds the app's standard headers to every outgoing Retrofit request. Authorization is added only
 * when the account manager holds a non-empty token. ZoneName, Source, Version and a JSON Accept
 * header are always added.
 */
package fr.nornetor.core.common.webservices.interceptors;

import android.content.Context;

import com.github.mathieudebrito.utils.CurrentApp;
import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.R;
import fr.nornetor.core.account.AccountManager;

import retrofit.RequestInterceptor;

public class ClientRequestInterceptor implements RequestInterceptor {

	private Context context;
	private AccountManager accountManager;

	public ClientRequestInterceptor(Context context, AccountManager accountManager) {
		this.context = context;
		this.accountManager = accountManager;
    }	
	
	@Override
	public void intercept(RequestFacade request) {
		// A null or empty token means the request goes out without an Authorization header.
		if (!Strings.isNullOrEmpty(accountManager.getAuthorizationToken())) {
			Logs.debug(this, "Authorization header set");
			request.addHeader("Authorization", accountManager.getAuthorizationToken());		
		}
		// The zone name comes from a string resource, so it can differ between builds or
		// configurations.
		request.addHeader("ZoneName", context.getString(R.string.zone_name));
		request.addHeader("Source", "Android");
		request.addHeader("Version", CurrentApp.getVersionName(context));
        request.addHeader("Accept", "application/json");
    }
}
