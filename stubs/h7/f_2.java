// Stands in for Kotlin's kotlin.io stream helpers (j: InputStream.copyTo).
package h7;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;

public final class f_2 {
    public static long j(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}
