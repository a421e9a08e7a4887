package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.MediaList;

import java.util.ArrayList;

/**
 * Media items have no model of their own: each JSON item is kept as Gson reads it.
 */
public class MediaListPayload extends ArrayList<Object> {

    /**
     * Copies the items in list order into a MediaList.
     */
    public MediaList toMedias() {
        MediaList medias = new MediaList();
        medias.addAll(this);
        return medias;
    }

}
