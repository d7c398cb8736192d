/*
 * Declares no members of its own and inherits only those of IDbDAO.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface IStockMoveUpdateDAO extends IDbDAO {	
	
}
