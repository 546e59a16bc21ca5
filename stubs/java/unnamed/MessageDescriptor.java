package unnamed;

/** Stand-in for protobuf's MessageInfo: the schema info of one message type. */
public final class MessageDescriptor {
    public final Class type;

    public MessageDescriptor(Class type) {
        this.type = type;
    }
}
