package com.cytelin.v21.codegen.server;

import uk.co.calvanex.system.base.server.BasicTableServer;

/**
 * The table servers of the Beanstore database's own server classes. Each is the base that the
 * data distribution server's hand-written server (dds.common.DatabaseConfigServer,
 * dds.common.DocumentCountServer) completes with its SQL.
 */
public class Beanstore
{
	/** Serves ".DatabaseConfig" records (DatabaseConfigData). */
	public static abstract class DatabaseConfigServer extends BasicTableServer
	{
	}

	/** Serves ".DocumentCount" records (DocumentCountData). */
	public static abstract class DocumentCountServer extends BasicTableServer
	{
	}
}
