/*
 * Declares the panel item queries on top of IDbDAO. Only the lookup by panel plus the rows and
 * cols ints yields a single PanelItemDTO. Lookups by panel, panel group, event data text or
 * product group return a RecordBlock paged by a starting index and a limit. Every call takes the
 * caller's transaction context and throws PersistenceException on failure.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPanelItemDAO extends IDbDAO {
	public RecordBlock fetchByPanel( ITransactionContext ctx, PrimaryKey panelId, int index, int limit ) throws PersistenceException;
	public PanelItemDTO fetchByPanelCoords( ITransactionContext ctx, PrimaryKey panelId, int rows, int cols ) throws PersistenceException;
	public RecordBlock fetchByPanelGroup( ITransactionContext ctx, PrimaryKey panelGroupId, int index, int limit ) throws PersistenceException;
	public RecordBlock fetchByEventData( ITransactionContext ctx, String eventData, int index, int limit ) throws PersistenceException;
	public RecordBlock fetchByProductGroup( ITransactionContext ctx, PrimaryKey prdGrpId, int index, int limit ) throws PersistenceException;
}
