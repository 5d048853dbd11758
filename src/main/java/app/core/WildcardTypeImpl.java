/*
 * Implements the reflection WildcardType with exactly one upper bound and at most one lower bound.
 * A lower-bounded wildcard must have Object as its upper bound. Bounds are checked and normalised
 * through ResultUtils when the object is built, and equality, hashing and printing follow the two
 * stored fields.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        boolean z = true;
        // More than one lower bound, or any upper-bound count other than one, fails these checks.
        ArgChecks.require(lowerBounds.length <= 1);
        if (upperBounds.length != 1) {
            z = false;
        }
        ArgChecks.require(z);
        // The "? super T" form: the lower bound is kept and the upper bound is fixed to Object.
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            ResultUtils.validateType(lowerBounds[0]);
            ArgChecks.require(upperBounds[0] == Object.class);
            this.lowerBound = ResultUtils.normalizeType(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        // The "? extends T" form, which is also the plain "?" when the upper bound is Object.
        Objects.requireNonNull(upperBounds[0]);
        ResultUtils.validateType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = ResultUtils.normalizeType(upperBounds[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality goes through ResultUtils.typesEqual, so other WildcardType implementations can
        // compare equal.
        return (obj instanceof WildcardType) && ResultUtils.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // Without a lower bound, the shared EMPTY_TYPES array is returned instead of a new one.
        return type != null ? new Type[]{type} : ResultUtils.EMPTY_TYPES;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        // Because + binds tighter than ^, this is (upper hash + 31) XOR (lower hash + 31), with 1
        // standing in for an absent lower bound.
        return this.upperBound.hashCode() + 31 ^ (type != null ? type.hashCode() + 31 : 1);
    }

    @Override
    public final String toString() {
        if (this.lowerBound != null) {
            StringBuilder sb = new StringBuilder("? super ");
            Type type = this.lowerBound;
            sb.append(ResultUtils.typeName(type));
            return sb.toString();
        }
        Type type2 = this.upperBound;
        // An unbounded wildcard prints as just "?".
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + ResultUtils.typeName(this.upperBound);
    }
}
