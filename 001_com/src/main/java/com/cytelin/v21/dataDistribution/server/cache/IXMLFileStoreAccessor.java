/*
 * Declares access to a file store keyed by BigDecimal versions and org unit ids, covering delta
 * writes and commits as well as cache and delta reads.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import java.io.File;
import java.math.BigDecimal;
import java.util.Vector;

public interface IXMLFileStoreAccessor {

	File getCacheFile(BigDecimal cacheVersion, BigDecimal cacheLevelOrgUnitId);
	
	/**
	 * Returns a success flag, and blocks is a raw Vector with no declared element type.
	 */
	boolean saveDelta(String orgUnitCode, String deviceId, int snapshotVersion, Vector blocks);
	
	boolean commitDeltas(BigDecimal deltaSetVersion);
	
	void endOfDeltaSet();
	
	String getCache(BigDecimal orgUnitId, BigDecimal version);
	
	String getDeltas(BigDecimal deltaSetId, BigDecimal id, int type);
	
	Vector getOrgUnits(BigDecimal version);
	
	boolean eob(BigDecimal orgUnitId);
	
	boolean checkForEob(BigDecimal orgUnitId);
}
