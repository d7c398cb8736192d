/*
 * Saves the link between a product DTO and a product group DTO, and reads back a product's groups
 * and the value of the top-level group type.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupDAO extends IDAO
{

	  /**
	   * Only save takes a transaction context. The two reads run without one.
	   */
	  public void save (ITransactionContext context, IPersistenceProductDTO productDTO, IPersistenceProductGroupDTO groupDTO)
	   throws PersistenceException;

	  public RecordBlock getProductGroupsByProduct(PrimaryKey productId) throws PersistenceException;

	  public int getTopLevelProductGroupTypeValue() throws PersistenceException;
}
