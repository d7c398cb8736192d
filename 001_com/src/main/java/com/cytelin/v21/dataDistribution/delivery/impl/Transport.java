package com.cytelin.v21.dataDistribution.delivery.impl;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The framing of a letter inside a delivery connection.
 */
public class Transport
{
    /**
     * Writes a letter into the connection as blocks, each an int length then that many bytes;
     * close ends the letter with a zero length and leaves the connection open for what follows.
     */
    public static class EmbeddedOutputStream extends FilterOutputStream
    {
        private final DataOutputStream dos;
        private boolean closed = false;

        public EmbeddedOutputStream(OutputStream os)
        {
            super(os);
            dos = new DataOutputStream(os);
        }

        public void write(int b) throws IOException
        {
            write(new byte[] {(byte) b}, 0, 1);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
            if (closed)
                throw new IOException("Letter already closed");
            if (len == 0)
                return;
            dos.writeInt(len);
            dos.write(b, off, len);
        }

        public void flush() throws IOException
        {
            dos.flush();
        }

        public void close() throws IOException
        {
            if (closed)
                return;
            closed = true;
            dos.writeInt(0);
            dos.flush();
        }
    }
}
