package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.common.PhotoList;

import java.util.ArrayList;

public class PhotoListPayload extends ArrayList<PhotoPayload> {

    /**
     * Converts every photo in list order; an empty payload gives an empty PhotoList.
     */
    public PhotoList toPhotos() {
        PhotoList photos = new PhotoList();
        for (PhotoPayload payload : this) {
            photos.add(payload.toPhoto());
        }
        return photos;
    }

}
