/*
 * A release description loaded from a file path at construction.
 */
package com.cytelin.v21.rsd.release;

public class LocalReleaseInfo extends DefaultReleaseInfo
{
    public LocalReleaseInfo(String releaseFile) throws Exception
    {
	super(releaseFile);
    }
}
