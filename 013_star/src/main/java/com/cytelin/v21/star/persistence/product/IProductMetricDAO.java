/*
 * Saves a product's metric DTO inside a transaction. It also reads a metric by product key or by
 * selling-code key, and each read returns a SingleRecordBlock.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductMetricDAO extends IDAO
{
	public void save( ITransactionContext context, IProductDTO productDTO,	IProductMetricDTO productMetricDTO ) throws PersistenceException;
	/**
	 * The two reads take no transaction context, unlike save.
	 */
	public SingleRecordBlock getProductMetricByProduct( PrimaryKey productId ) throws PersistenceException;
	public SingleRecordBlock getProductMetricBySellingCode( PrimaryKey sellingCodeId ) throws PersistenceException;
}
