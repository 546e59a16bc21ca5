package unnamed;

import java.io.IOException;

/** Stand-in for protobuf's Schema: writes a message's fields to a writer and gives its encoded size. */
public interface MessageWriterSchema {
    void writeTo(Object message, FieldWriter writer) throws IOException;

    int getSerializedSize(Object message);
}
