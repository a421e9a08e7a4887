/*
 * Looks up headers on a Retrofit Response. getHeader scans the header list for an exact name match
 * and, when the lookup fails, logs every header present through getHeaderList. On null header,
 * response or header list, both methods log an error and return null instead of throwing.
 */
package fr.nornetor.core.utils;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import retrofit.client.Header;
import retrofit.client.Response;

public class WebServicestils
{
  public static String getHeader(String header, Response response)
  {
    String result = null;

    if (header == null)
    {
      Logs.error(WebServicestils.class, "header" + header + " is null");
    }

    else if (response == null)
    {
      Logs.error(WebServicestils.class, "header " + header + " can't be found : response is null)");
    }

    else if (response.getHeaders() == null)
    {
      Logs.error(WebServicestils.class, "header " + header + " can't be found : responseHeaders is null");
    }

    else
    {
      for (Header responseHeader : response.getHeaders())
      {
        // The comparison is case-sensitive and stops at the first match, so a later header with
        // the same name is never read.
        if (responseHeader.getName() != null && responseHeader.getName().equals(header))
        {
          result = responseHeader.getValue();
          break;
        }
      }

      // A header that is present but has an empty value is logged and reported as null, the same
      // as a missing one.
      if (Strings.isNullOrEmpty(result))
      {
        Logs.error(WebServicestils.class, "header:" + header + " not found in headers:" + getHeaderList(response));
        result = null;
      }
    }

    return result;
  }
  public static String getHeaderList(Response response) {
    String result = null;

    if (response == null) {
      Logs.error(WebServicestils.class, "response is null");
    }
    else if (response.getHeaders() == null) {
      Logs.error(WebServicestils.class, "responseHeaders is null");
    }
    else {
      StringBuilder headerList = new StringBuilder();

      for (Header responseHeader : response.getHeaders()) {
        // Builds entries such as "a:1, b:2, " with a trailing separator. An empty header list
        // yields "" rather than null.
        headerList.append(responseHeader.getName() +":" +responseHeader.getValue() + ", ");
      }

      result = headerList.toString();
    }

    return result;
  }
}
