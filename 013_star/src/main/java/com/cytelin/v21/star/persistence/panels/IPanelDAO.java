/*
 * Declares the panel queries on top of IDbDAO. Every call runs in the caller's transaction context
 * and reports failure as PersistenceException. Lookups that should yield one panel return a
 * PanelDTO. Broader ones return a RecordBlock, paged either by a starting index plus a limit, or
 * by an index, a cache size and a row cap.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPanelDAO extends IDbDAO {
	public PanelDTO fetchByName( ITransactionContext ctx, String name ) throws PersistenceException;
	public RecordBlock searchByName( ITransactionContext ctx, String name, int index, int cacheSize, int maxRows ) throws PersistenceException;
	public RecordBlock fetchByGroup( ITransactionContext ctx, PrimaryKey panelGroupKey, int index, int limit ) throws PersistenceException;
	public PanelDTO fetchByGroupAndName( ITransactionContext ctx, PrimaryKey panelGroupKey, String name ) throws PersistenceException;
	public RecordBlock fetchByProductGroup( ITransactionContext ctx, PrimaryKey prdGroupId, int index, int limit ) throws PersistenceException;
}
