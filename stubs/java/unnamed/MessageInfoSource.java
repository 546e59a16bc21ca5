package unnamed;

/** Stand-in for protobuf's MessageInfoFactory: whether it knows a message type, and that type's info. */
public interface MessageInfoSource {
    boolean supportsType(Class type);

    MessageDescriptor getMessageInfo(Class type);
}
