/*
 * Declares mapping a time object to an ordered long, plus a sequence counter.
 */
package com.cytelin.v21.dataDistribution.server.common;

public interface IOrderedTimestamps {
	public long getOrderedTime(Object time);
	public long getNextSeq();
}
