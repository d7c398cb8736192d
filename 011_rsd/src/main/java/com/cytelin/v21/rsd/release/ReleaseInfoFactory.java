/*
 * A single shared factory that builds release descriptions: local ones from a file path, and
 * remote ones from a file path or an input stream. Each call parses its input anew and returns a
 * new object.
 */
package com.cytelin.v21.rsd.release;

import java.io.InputStream;

import org.w3c.dom.Document;

public class ReleaseInfoFactory
{
    private Document doc;
    private static final ReleaseInfoFactory INSTANCE = new ReleaseInfoFactory();

    public static synchronized ReleaseInfoFactory instance()
    {
	return INSTANCE;
    }

    private ReleaseInfoFactory(){}

    public ReleaseInfo createLocalReleaseInfo(String filename) throws Exception
    {
	return new LocalReleaseInfo(filename);
    }

    public ReleaseInfo createRemoteReleaseInfo(String filename) throws Exception
    {
	return new RemoteReleaseInfo(filename);
    }

    public ReleaseInfo createRemoteReleaseInfo(InputStream is) throws Exception
    {
      return new RemoteReleaseInfo(is);
    }

}
