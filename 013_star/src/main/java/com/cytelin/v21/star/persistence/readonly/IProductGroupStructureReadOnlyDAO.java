/*
 * Declares a single lookup that takes the primary key of a top parent product group and returns a
 * ProductGroupStructureReadOnlyDTO carrying its participant count.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupStructureReadOnlyDAO extends IDbDAO{
  	
  	public ProductGroupStructureReadOnlyDTO fetchGroupParticipantCount(ITransactionContext transactionContext, PrimaryKey topParentProductGroupPK) throws PersistenceException;

}
