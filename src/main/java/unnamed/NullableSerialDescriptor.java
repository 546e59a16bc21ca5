/*
 * Wraps a serial descriptor so it reports itself as nullable while forwarding structure queries to
 * the wrapped one. The name gets a "?" suffix, and the name set is computed once when the wrapper
 * is built. Two wrappers are equal exactly when their delegates are equal, and the hash is derived
 * from the delegate's.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class NullableSerialDescriptor implements Descriptor, NameCache {
    public final Descriptor delegate;
    public final String serialName;
    public final Set serialNames;

    public NullableSerialDescriptor(Descriptor delegate) {
        // Calling getClass on a null reference throws NullPointerException, so a null delegate
        // fails here.
        delegate.getClass();
        this.delegate = delegate;
        // For a delegate named "Foo" the name is "Foo?".
        this.serialName = delegate.name() + '?';
        this.serialNames = DescriptorUtils.namesOf(delegate);
    }

    @Override
    public final String name() {
        return this.serialName;
    }

    @Override
    public final Set nameSet() {
        return this.serialNames;
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final int indexOf(String name) {
        // A null name throws NullPointerException before the delegate is consulted.
        name.getClass();
        return this.delegate.indexOf(name);
    }

    @Override
    public final DescriptorKind kind() {
        return this.delegate.kind();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableSerialDescriptor)) {
            return false;
        }
        Descriptor thisDelegate = this.delegate;
        Descriptor otherDelegate = ((NullableSerialDescriptor) other).delegate;
        // Equality depends only on the delegate, so wrapping equal descriptors gives equal
        // wrappers.
        if (!Intrinsics.areEqual(thisDelegate, otherDelegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int elementCount() {
        return this.delegate.elementCount();
    }

    @Override
    public final String elementName(int index) {
        return this.delegate.elementName(index);
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final boolean isInline() {
        return this.delegate.isInline();
    }

    @Override
    public final int hashCode() {
        // Multiplying the delegate's hash by 31 keeps equal wrappers with equal hashes, matching
        // equals.
        return this.delegate.hashCode() * 31;
    }

    @Override
    public final List elementAnnotations(int index) {
        return this.delegate.elementAnnotations(index);
    }

    @Override
    public final Descriptor elementDescriptor(int index) {
        return this.delegate.elementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.delegate.isElementOptional(index);
    }

    @Override
    public final String toString() {
        // Uses the delegate's toString rather than serialName, so the text can differ from name().
        return this.delegate + "?";
    }
}
