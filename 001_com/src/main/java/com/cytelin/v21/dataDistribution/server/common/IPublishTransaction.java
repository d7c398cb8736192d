package com.cytelin.v21.dataDistribution.server.common;

import java.util.Vector;

import uk.co.calvanex.system.error.VException;

/**
 * A transaction that will generate one or more topics in a message queuing
 * system that will later be committed or rolled back.
 *
 */

public interface IPublishTransaction
{
    /**
     * Send a message with data to a list of topics.
     * @param data data to send.
     * @param topics topics to send.
     */
	void post(String data, Vector topics) throws VException;

    /**
     * Commit the changes to the file system (and anything else)
     */
	void commit() throws VException;

	/**
	 * Roll back messages and files.
	 */
	void rollback() throws VException;
}
