/*
 * Declares the panel group queries on top of IDbDAO. A lookup by name returns a single
 * PanelGroupDTO, while a lookup by location and a name search return a RecordBlock paged from a
 * starting index; each runs inside the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPanelGroupDAO extends IDbDAO {
	public PanelGroupDTO fetchByName( ITransactionContext ctx, String name ) throws PersistenceException;
	public RecordBlock fetchByLocation( ITransactionContext ctx, PrimaryKey locationId, int index, int cacheSize ) throws PersistenceException;
	public RecordBlock searchByName( ITransactionContext ctx, String name, int index, int cacheSize, int maxRows ) throws PersistenceException;
}
