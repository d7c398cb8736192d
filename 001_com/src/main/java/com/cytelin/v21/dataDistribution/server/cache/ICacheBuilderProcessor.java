/*
 * Declares a processor that takes an org unit id, reports whether it is busy and can be told that
 * change distribution has finished.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import java.math.BigDecimal;

public interface ICacheBuilderProcessor {

	boolean isBusy();
	
	void process(BigDecimal orgUnitId);
	
	void notifyChangeDistributorFinished();
}
