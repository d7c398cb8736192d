/*
 * Declares helpers that give the file store location and base names for delta, cache and EOB
 * files, and group those files into raw Hashtables.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import java.io.File;
import java.math.BigDecimal;
import java.util.Hashtable;

public interface IXMLFileStoreUtilities {

	String getXmlFileStoreLocation();
	
	String getBaseDeltaFileName();

	String getBaseCacheFileName();

	String getBaseEOBFileName();
	
	Hashtable getCacheFilesInGroups();

	Hashtable getDeltaFilesByDeltaSet();

	Hashtable getEOBFilesByDeltaSet();

	File[] getDeltaFiles(BigDecimal deltaSetVersion);
	
	File checkDirectory(File directory, String axis);

}
