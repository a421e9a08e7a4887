/*
 * Turns a list of user place payloads into UserPlace models in one pass. It keeps list order and
 * drops any entry whose conversion yields null; the payload is itself an ArrayList, so it can be
 * filled directly.
 */
package fr.nornetor.core.userplaces.webservices.payloads;

import fr.nornetor.core.userplaces.UserPlace;

import java.util.ArrayList;
import java.util.List;

public class UserPlaceListPayload extends ArrayList<UserPlacePayload>
{

    /**
     * @return List<UserPlace> from this {@link UserPlaceListPayload}
     */
    public List<UserPlace> toUserPlaces()
    {
        List<UserPlace> userPlaces = new ArrayList<>();
        for (int i = 0 ; i < size() ; i++)
        {
            UserPlacePayload userPlacePayload = get(i);
            // Every element must be non-null, because toUserPlace is called on it directly.
            UserPlace userPlace = userPlacePayload.toUserPlace();
            if (userPlace != null)
            {
                userPlaces.add(userPlace);
            }
        }
        return userPlaces;
    }

}
