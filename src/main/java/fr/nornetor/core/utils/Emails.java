/*
 * Checks a string against the platform's email address pattern, which must match the whole string;
 * null or empty input returns false first.
 */
package fr.nornetor.core.utils;

import android.util.Patterns;

import com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emails {

  private static Pattern getEmailPattern() {
    return Patterns.EMAIL_ADDRESS;
  }

  /**
   * Check if an email is valid or not
   */
  public static final boolean isValid(String email) {
    if(Strings.isNullOrEmpty(email)) return false;
    Matcher m = getEmailPattern().matcher(email);
    return m.matches();
  }
}
