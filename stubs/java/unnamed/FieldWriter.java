package unnamed;

import java.io.IOException;

/** Stand-in for protobuf's Writer: writes a nested message, or a message-set item of bytes or a message. */
public interface FieldWriter {
    void writeMessage(int fieldNumber, Object message, MessageWriterSchema schema) throws IOException;

    void writeBytesOrMessage(int fieldNumber, Object value) throws IOException;
}
