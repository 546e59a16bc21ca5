package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the measurement-shaded protobuf CodedOutputStream (obfuscated zzada): writes tags and
 * varints in protobuf wire format, for the writer wrapping it; a message-set item holds raw bytes
 * or a message.
 */
public final class zzada {
    public Object wrapper;
    /**
     * Writes straight through; the real CodedOutputStream buffers and needs flush().
     */
    private final OutputStream out;

    public zzada(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    public void writeUInt32NoTag(int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public void writeRawMessageSetExtension(int fieldNumber, zzacr value) throws IOException {
        item(fieldNumber, value.bytes);
    }

    public void writeMessageSetExtension(int fieldNumber, zzafc value) throws IOException {
        item(fieldNumber, value.bytes);
    }

    // A message-set item is a group (field 1) holding the type id (field 2) and the payload (field 3).
    private void item(int typeId, byte[] payload) throws IOException {
        writeTag(1, 3);
        writeTag(2, 0);
        writeUInt32NoTag(typeId);
        writeTag(3, 2);
        writeUInt32NoTag(payload.length);
        out.write(payload);
        writeTag(1, 4);
    }
}
