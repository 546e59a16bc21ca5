package unnamed;

import java.util.List;

/** Stand-in for kotlinx.serialization's SerialDescriptor (the members NullableSerialDescriptor uses). */
public interface Descriptor {
    String name();

    /**
     * No default here, while kotlinx.serialization's SerialDescriptor defaults this, isInline and
     * annotations to false, false and an empty list.
     */
    boolean isNullable();

    int indexOf(String name);

    DescriptorKind kind();

    int elementCount();

    String elementName(int index);

    List getAnnotations();

    boolean isInline();

    List elementAnnotations(int index);

    Descriptor elementDescriptor(int index);

    boolean isElementOptional(int index);
}
