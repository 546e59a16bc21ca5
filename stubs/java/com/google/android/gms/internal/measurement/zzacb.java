package com.google.android.gms.internal.measurement;

import unnamed.MessageWriterSchema;

/** Stand-in for the measurement-shaded protobuf AbstractMessageLite (obfuscated zzacb); getSerializedSize gives its encoded size from its schema. */
public class zzacb {
    public int getSerializedSize(MessageWriterSchema schema) {
        return schema.getSerializedSize(this);
    }
}
