/*
 * Mirrors a User as public fields with snake_case name fields for web service exchange. toUser and
 * fromUser copy the scalar fields one by one and hand the nested options and parameters to their
 * own payload converters. A missing nested block stays null in both directions.
 */
package fr.nornetor.core.user.webservices.payloads;

import fr.nornetor.core.user.User;

@SuppressWarnings("unused")
public class UserPayload {

    public String id;
    public String username;
    /**
     * The snake_case names differ from the User setters they feed (setFirstName, setLastName), so
     * these fields are mapped by hand and not matched by name.
     */
    public String first_name;
    public String last_name;
    public String email;
    public String url;
    public UserOptionsPayload options;
    public UserParametersPayload parameters;

    public User toUser() {
        User user = new User();
        user.setId(this.id);
        user.setUsername(this.username);
        user.setFirstName(this.first_name);
        user.setLastName(this.last_name);
        user.setEmail(this.email);
        user.setUrl(this.url);
        // The nested payloads are checked here because their converters are instance methods,
        // while the reverse direction relies on the static converters accepting null.
        user.setOptions(this.options != null ? this.options.toUserOptions() : null);
        user.setParameters(this.parameters != null ? this.parameters.toUserParameters() : null);

        return user;
    }

    /**
     * The user itself must not be null: it is dereferenced at once, so a null argument throws
     * NullPointerException.
     */
    public static UserPayload fromUser(User user) {
        UserPayload userPayload = new UserPayload();
        userPayload.id = user.getId();
        userPayload.username = user.getUsername();
        userPayload.first_name = user.getFirstName();
        userPayload.last_name = user.getLastName();
        userPayload.email = user.getEmail();
        userPayload.url = user.getUrl();
        userPayload.options = UserOptionsPayload.fromUserOptions(user.getOptions());
        userPayload.parameters = UserParametersPayload.fromUserParameters(user.getParameters());

        return userPayload;
    }

    @Override
    public String toString() {
        return "UserPayload{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", email='" + email + '\'' +
                ", url='" + url + '\'' +
                ", options=" + options +
                ", parameters=" + parameters +
                '}';
    }
}
