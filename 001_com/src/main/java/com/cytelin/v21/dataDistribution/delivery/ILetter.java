package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.io.InputStream;

/**
 * One part of a delivery: an id and the bytes to send.
 */
public interface ILetter
{
    public String getId();

    /** A new stream over the letter's bytes on every call. */
    public InputStream getInputStream() throws IOException;
}
