/*
 * Integer codes naming the kinds of change a change-request record carries.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

public interface IChangeRequestDetail
{
	public final static int DELETE = 1;
	public final static int UPDATE = 2;
	public final static int INSERT = 3;
	public final static int POST = 4;
}
