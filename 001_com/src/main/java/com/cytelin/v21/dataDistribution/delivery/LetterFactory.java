/*
 * Builds letters in three forms: an object held as its Java serialized bytes, a file reopened on
 * every read, and bytes held gzip-compressed in memory. The in-memory letters return a fresh
 * stream over the same array on each getInputStream call, so one letter can be read once for every
 * address it is posted to.
 */
package com.cytelin.v21.dataDistribution.delivery;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Makes letters: an object (properties, a delivery handler ...) sent as its Java serialized form,
 * a file sent as it is, or any bytes kept gzip-compressed.
 */
public class LetterFactory
{
    /** A letter holding the serialized object. */
    public static ILetter getLetter(String id, Serializable object) throws IOException
    {
        // The whole serialized form is held in memory. close flushes the object stream so
        // toByteArray sees every byte.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);
        oos.close();
        return new BytesLetter(id, bos.toByteArray());
    }

    /** A letter reading the file each time it is sent. */
    public static ILetter getFileLetter(final File file, final String id)
    {
        return new ILetter()
        {
            public String getId()
            {
                return id;
            }

            public InputStream getInputStream() throws IOException
            {
                // The file is opened only when a stream is requested, so its content at sending
                // time is what goes out, and a missing file fails then rather than here.
                return new BufferedInputStream(new FileInputStream(file));
            }

            public String toString()
            {
                return "FileLetter(" + id + ", " + file + ")";
            }
        };
    }

    /** A letter holding the stream's bytes gzip-compressed. */
    public static IGzipLetter getGzipLetter(String id, InputStream is) throws IOException
    {
        // Reads the stream to its end but leaves it open for the caller. gos.close writes the gzip
        // trailer, which has to happen before toByteArray.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1)
        {
            gos.write(buffer, 0, n);
        }
        gos.close();
        return new GzipLetter(id, bos.toByteArray());
    }

    private static class BytesLetter implements ILetter
    {
        private final String id;
        /**
         * Protected so GzipLetter can wrap the same array.
         */
        protected final byte[] data;

        BytesLetter(String id, byte[] data)
        {
            this.id = id;
            this.data = data;
        }

        public String getId()
        {
            return id;
        }

        public InputStream getInputStream() throws IOException
        {
            return new ByteArrayInputStream(data);
        }

        public String toString()
        {
            return "Letter(" + id + ", " + data.length + " bytes)";
        }
    }

    private static class GzipLetter extends BytesLetter implements IGzipLetter
    {
        GzipLetter(String id, byte[] gzipData)
        {
            super(id, gzipData);
        }

        /**
         * Readers of getInputStream get the original bytes decompressed, while getGzipInputStream
         * returns the stored compressed bytes as they are.
         */
        public InputStream getInputStream() throws IOException
        {
            return new GZIPInputStream(new ByteArrayInputStream(data));
        }

        public InputStream getGzipInputStream()
        {
            return new ByteArrayInputStream(data);
        }
    }
}
