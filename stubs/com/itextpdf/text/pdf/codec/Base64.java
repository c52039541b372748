// Stand-in for iText's com.itextpdf.text.pdf.codec.Base64: only the decoding OutputStream, done by java.util.Base64.
package com.itextpdf.text.pdf.codec;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public class Base64 {

    /** Option for OutputStream: decode what is written (iText's value, 0). */
    public static final int DECODE = 0;

    /**
     * Collects the Base64 text written to it and, on close, writes the decoded bytes to the wrapped
     * stream and closes it. Line breaks in the text are skipped (MIME decoder). The app opens it
     * only with DECODE.
     */
    public static class OutputStream extends FilterOutputStream {

        private final ByteArrayOutputStream text = new ByteArrayOutputStream();

        public OutputStream(java.io.OutputStream out, int options) {
            super(out);
        }

        @Override
        public void write(int b) throws IOException {
            text.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            text.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            byte[] decoded;
            try {
                decoded = java.util.Base64.getMimeDecoder().decode(text.toByteArray());
            } catch (IllegalArgumentException e) {
                // iText reports bad Base64 data as an IOException.
                throw new IOException(e.getMessage());
            }
            out.write(decoded);
            out.close();
        }
    }
}
