package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.io.InputStream;

/**
 * A letter whose bytes are held gzip-compressed; senders copy them without compressing again.
 */
public interface IGzipLetter extends ILetter
{
    public InputStream getGzipInputStream() throws IOException;
}
