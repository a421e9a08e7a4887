/*
 * Writes a PublicationStatus to a DBFlow text column as the text of its toString(); a null status
 * is stored as null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.PublicationStatus;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class PublicationStatusConverter extends TypeConverter<String, PublicationStatus> {

    @Override
    public String getDBValue(PublicationStatus model) {
        return model == null ? null : model.toString();
    }

}
