/*
 * Serializable user profile with display helpers that fall back from username to first and last
 * names and then to the part of the email before "@".
 */
package fr.nornetor.core.user;

import com.google.common.base.Strings;

import java.io.Serializable;

/**
 * options and parameters are also Serializable, so the whole object can be serialized.
 */
public class User implements Serializable {

    private String id;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String url;
    private UserOptions options;
    private UserParameters parameters;

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", url='" + url + '\'' +
                ", options='" + options + '\'' +
                ", parameters='" + parameters + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Fallback order: username; else first and last names joined by a space, or whichever is set;
     * else getShortEmail. For example, an empty username with firstName "Ana" and no lastName
     * gives "Ana".
     */
    public String getUsername() {
        if (Strings.isNullOrEmpty(username)) {
            if (Strings.isNullOrEmpty(firstName) && Strings.isNullOrEmpty(lastName)) {
                return getShortEmail();
            } else {
                return Strings.isNullOrEmpty(firstName) ? lastName
                        : Strings.isNullOrEmpty(lastName) ? firstName : firstName + " " + lastName;
            }
        } else {
            return username;
        }
    }


    public String getShortUsername() {
        String name = getUsername();
        // getUsername is empty only when getShortEmail returns an empty string, so this repeats
        // the same value.
        if (Strings.isNullOrEmpty(name)) {
            name = getShortEmail();
        }
        // Names over 15 characters keep their first 15 plus "...": a 17-character name becomes 18
        // characters long.
        return name.length() > 15 ? name.substring(0, 15) + "..." : name;
    }

    public String getShortEmail() {
        // Gives the text before the first "@", the whole string if there is none, and "?" for a
        // null email.
        return email != null ? email.split("@")[0] : "?";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserOptions getOptions() {
        return options;
    }

    public void setOptions(UserOptions options) {
        this.options = options;
    }

    public UserParameters getParameters() {
        return parameters;
    }

    public void setParameters(UserParameters parameters) {
        this.parameters = parameters;
    }
}
