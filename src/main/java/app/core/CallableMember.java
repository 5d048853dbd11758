/*
 * Declares a reflective callable element: positional or map-based invocation, plus queries for
 * parameters, return type, type parameters, visibility and modifiers.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface CallableMember extends ReflectElement {

       Object call(Object... args);

       Object callBy(Map map);

       List getParameters();

       ReflectType getReturnType();

       List getTypeParameters();

       ReflectVisibility getVisibility();

       boolean isAbstract();

       boolean isFinal();

       boolean isOpen();

}
