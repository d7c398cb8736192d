package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.error.VException;

/**
 * Posting, committing and rolling back can each fail with VException, which callers must handle.
 */
public interface IPostInterventionDetails {
	
	/**
	 * @throws VException on any post error
	 */
	public void post(IInterventionDetails aID) throws VException;
	
	/**
	 * @throws VException on error during commit
	 */
	public void commit() throws VException;
	
	/**
	 * @throws VException on error during rollback
	 */
	public void rollback() throws VException;
}
