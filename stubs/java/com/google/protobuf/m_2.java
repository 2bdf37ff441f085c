// Stand-in for protobuf's ByteString: an immutable byte sequence.
package com.google.protobuf;

import java.util.Arrays;

public class m_2 {
    public final byte[] a;

    public m_2(byte[] bytes) {
        this.a = bytes.clone();
    }

    public int size() {
        return this.a.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && Arrays.equals(((m_2) o).a, this.a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.a);
    }
}
