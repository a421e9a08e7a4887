package fr.nornetor.core.user.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;

import retrofit.client.Response;

/**
 * Asynchronous user account operations; results and ClientFailure values are delivered through the
 * NornetorCallback passed in.
 */
public interface UserClient {
	
	public void getUserAccount(String userId, NornetorCallback<User> callback);

	public void updateUser(User user, NornetorCallback<User> callback);

	public void updateUserParameters(User user, UserParameters userParameters, NornetorCallback<UserParameters> callback);

	public void deleteAccount(NornetorCallback<Response> callback);
}
