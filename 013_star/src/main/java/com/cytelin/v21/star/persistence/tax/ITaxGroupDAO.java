/*
 * Declares lookups for the tax groups of an organisation that are current at an effective date,
 * filtered by type, code or product. It also declares one write that synchronises the tax group
 * links of a product.
 */
package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Date;

public interface ITaxGroupDAO {

	/**
	 * TaxGroupDbDAO answers with one block holding all matching groups, and there organisationId
	 * must be non-null.
	 */
	public RecordBlock getCurrentTaxesByType(PrimaryKey organisationId, int typeConstant, Date effectiveDate)
			                                                           throws PersistenceException;

	public SingleRecordBlock getCurrentTaxGroupByCode(	PrimaryKey organisationId, 
														int typeConstant, 
														Date effectiveDate, 
														String taxGroupCode ) 
													throws PersistenceException;

	public SingleRecordBlock getCurrentTaxGroupByProductAndType(PrimaryKey organisationId, 
																PrimaryKey productId, 
																int typeConstant, 
																Date effectiveDate ) 
															throws PersistenceException;

	
	public RecordBlock getCurrentTaxGroupsByProduct(PrimaryKey organisationId, PrimaryKey productId, Date effectiveDate )
													      	             throws PersistenceException;

	/**
	 * TaxGroupDbDAO compares the groups by code. It inserts links for groups in newTaxGroups that
	 * are absent from currentTaxGroups and deletes links for groups found only in
	 * currentTaxGroups, using the given transaction context.
	 */
	public void updateProductTaxGroup( ITransactionContext transactionContext, Collection currentTaxGroups, Collection newTaxGroups, PrimaryKey prouId ) 
	                                                                              throws PersistenceException;
}
