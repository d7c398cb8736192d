/*
 * A release description parsed at construction from a file path, or from an input stream that the
 * caller closes.
 */
package com.cytelin.v21.rsd.release;

import java.io.InputStream;

public class RemoteReleaseInfo extends DefaultReleaseInfo
{
    public RemoteReleaseInfo(String releaseFile) throws Exception
    {
	loadReleaseFile(releaseFile);
    }

    public RemoteReleaseInfo(InputStream is) throws Exception
    {
      loadReleaseFile(is);
    }

}
