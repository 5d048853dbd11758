package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names a class for the annotated element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassRef
{
    /**
     * Retained at runtime, so the class can be read by reflection.
     */
    Class value();
}
