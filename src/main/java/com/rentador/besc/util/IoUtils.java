/*
 * Copies all bytes of one stream into another through 2048-byte buffers and returns how many were
 * copied.
 */
package com.rentador.besc.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {


    private static final int BUFFER_SIZE = 2048;

    private IoUtils() {
    }

    /**
     * Both streams are closed when it returns or throws, so callers must not reuse them; copying
     * an empty stream returns 0.
     */
    public static int copy(InputStream in, OutputStream out) throws Exception, IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        int total = 0;
        BufferedInputStream bin = new BufferedInputStream(in, BUFFER_SIZE);
        BufferedOutputStream bout = new BufferedOutputStream(
                out, BUFFER_SIZE);
        int count = 0;
        try {
            while ((count = bin.read(buf, 0, BUFFER_SIZE)) != -1) {
                bout.write(buf, 0, count);
                total += count;
            }
            // Flushing inside the try lets a write failure reach the caller, instead of only being
            // logged by close.
            bout.flush();
            return total;
        } finally {
            try {
                bout.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), "" + e);
            }
            try {
                bin.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), "" + e);
            }
        }
    }
}
