// Stands in for emoji2's MetadataListReader: the metadata table starts at the buffer's position.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public class MetadataReader {
    public static ByteBuffer fromBuffer(MappedByteBuffer buffer) {
        return buffer.duplicate();
    }
}
