// Stand-in for DBFlow (not served): turns a model field type into the value stored in its column and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    /**
     * Converters that only write (the app's enum converters) leave this as is: they give no model value.
     */
    public ModelClass getModelValue(DataClass data) {
        return null;
    }
}
