/*
 * Saves and looks up product metrics through named iBatis statements. save sends a DTO that
 * already has a primary key to update and sends one without a key to insert. update writes only
 * when the DTO reports itself modified. Both lookups pass the key's string form in a one-entry map
 * and return a SingleRecordBlock.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class ProductMetricDAO extends BaseIBatisDAO implements IProductMetricDAO
{
	public void save(ITransactionContext context, IProductDTO product, IProductMetricDTO dto) throws PersistenceException
	{
		// A null primary key marks a DTO not yet stored, so it is inserted; a DTO with a key is
		// updated.
		if (dto.getPrimaryKey() != null)
			update(context, product, dto);
		else
			insert(context, product, dto);
	}

	public SingleRecordBlock getProductMetricByProduct(PrimaryKey productId) throws PersistenceException
	{
		HashMap finders = new HashMap();
		// The key goes in as its string representation under "productId"; a null productId fails
		// here with NullPointerException.
		finders.put("productId", productId.getStringRepresentation());

		return queryForObject("getProductMetricByProduct", finders);
	}

	public SingleRecordBlock getProductMetricBySellingCode(PrimaryKey productSellingCodeID) throws PersistenceException
	{
		HashMap finders = new HashMap();
		finders.put("sellingCodeId", productSellingCodeID.getStringRepresentation());

		return queryForObject("getProductMetricBySellingCode", finders);
	}

	// Protected methods
	protected void insert(ITransactionContext context, IProductDTO product, IProductMetricDTO dto) throws PersistenceException
	{
		insert("insertProductMetric", dto, product, context);
	}

	protected void update(ITransactionContext context, IProductDTO product, IProductMetricDTO dto) throws PersistenceException
	{
		// An unmodified DTO produces no database call, so saving it again is a no-op.
		if (dto.isModified())
		{
			update("updateProductMetric", dto, product, context);
		}
	}

}
