package com.cytelin.v21.star.persistence.startmenu;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for StartMenu.
 */
public interface IStartMenuDAO
extends IDbDAO
{

	/**
	 * Returns the start menu corresponding to all menus with a null filter tree node.
	 *
	 * @param manualStatementContext the context (ignored)
	 * @return a <code>RecordBlock</code> value
	 * @exception PersistenceException if there is a connectivity problem
	 */
	RecordBlock fetchAllMenus(ITransactionContext manualStatementContext,
	                            int start,
	                            int blockSize)
	throws PersistenceException;
}
