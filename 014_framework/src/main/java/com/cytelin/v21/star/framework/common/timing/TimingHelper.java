/*
 * Times a block of code by hand where no timing proxy wraps it. startTiming pushes a call ID onto
 * the thread's timing stack and notes the start time, and stopTiming passes these to
 * TimingProxy.logTiming.
 */
package com.cytelin.v21.star.framework.common.timing;

import java.math.BigInteger;

/**
 * <p/>
 * This class is used to time methods when proxy timing was not possible.
 * <p/>
 *
 */

public class TimingHelper
{
	private Class clazz;
	private String method;
	private Class[] args;

	private BigInteger id;
	private long startTime;

	public TimingHelper(final Class clazz, final String method, final Class[] args)
	{
		this.clazz = clazz;
		this.method = method;
		this.args = args;
	}

	public static TimingHelper startTiming(final Class clazz, final String method, final Class[] args)
	{
		TimingHelper helper = new TimingHelper(clazz, method, args);
		helper.startTiming();
		return helper;
	}

	private void startTiming()
	{
		id = TimingProxy.addToStack();
		startTime = System.currentTimeMillis();
	}

	/**
	 * Call this once, on the same thread, after startTiming, because logTiming pops the top stack
	 * entry as if it were this call's own.
	 */
	public void stopTiming()
	{
		TimingProxy.logTiming(id, startTime, clazz, method, args);
	}
}
