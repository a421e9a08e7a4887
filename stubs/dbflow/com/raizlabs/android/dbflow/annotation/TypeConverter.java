// Stand-in for DBFlow (not served): marks a class as a type converter. Converters are registered by the
// database holder, so the mark is only kept for the reader.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface TypeConverter {
}
