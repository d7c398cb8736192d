package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Provides an interface to the ServerActivity process.
 * 
 */
public interface IServerActivity {

	/**
	 * Process no more than the specifed number of messages.
	 * 
	 * @param inMaxMessages
	 *                A <code>int</code> specifying the maximum number of
	 *                messages to process.
	 * @throws BOException
	 */
	public void processMessages(int inMaxMessages) throws BOException;
}
