package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the measurement-shaded protobuf CodedOutputStream (obfuscated zzada): writes tags and
 * varints in protobuf wire format. a is the writer wrapping this stream; f writes a tag, v an
 * unsigned varint, r and q a message-set item holding raw bytes or a message.
 */
public final class zzada {
    public Object a;
    private final OutputStream out;

    public zzada(OutputStream out) {
        this.out = out;
    }

    public void f(int fieldNumber, int wireType) throws IOException {
        v((fieldNumber << 3) | wireType);
    }

    public void v(int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public void r(int fieldNumber, zzacr value) throws IOException {
        item(fieldNumber, value.a);
    }

    public void q(int fieldNumber, zzafc value) throws IOException {
        item(fieldNumber, value.a);
    }

    // A message-set item is a group (field 1) holding the type id (field 2) and the payload (field 3).
    private void item(int typeId, byte[] payload) throws IOException {
        f(1, 3);
        f(2, 0);
        v(typeId);
        f(3, 2);
        v(payload.length);
        out.write(payload);
        f(1, 4);
    }
}
