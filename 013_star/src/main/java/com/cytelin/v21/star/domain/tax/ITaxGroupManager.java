package com.cytelin.v21.star.domain.tax;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * Lookups of tax groups that are current at the moment of the call, for one organisational unit.
 * In TaxGroupManager, an empty or null result for the unit is retried once against its parent unit
 * and never further up, so taxes held only two levels above are not found. Persistence failures
 * reach the caller as BOException.
 */
public interface ITaxGroupManager
{
    /**
     * Get Current taxes by fiscal type
     * 
     * @param organisationId organisation unit primary key
     * @param taxType the tax type
     * @return a RecordBlock containing ITaxDTO implementors.
     */
    public RecordBlock getCurrentTaxesByType(PrimaryKey organisationId, int taxType) throws BOException;
    
    /**
     * Get the current tax group by fiscal type and code
     * 
     * @param organisationId organisation unit primary key
     * @param taxType the tax type
     * @param code the tax code to retrieve
     * @return a SingleRecordBlock containing the matching tax group.
     */
    public SingleRecordBlock getCurrentTaxGroupByCode(PrimaryKey organisationId, int taxType, String code)
            throws BOException;
    
    /**
     * Get the current tax group for the specified product and tax type.
     * 
     * @param organisationId organisation unit primary key
     * @param productId the product to get taxes for
     * @param taxType the tax type
     * @return a SingleRecordBlock containing the ITaxGroupDTO for the tax type plus the current ITaxRuleDTO and
     *             ITaxRateDTO
     */
    public SingleRecordBlock getCurrentTaxGroupByProductAndType(PrimaryKey organisationId,
                                                                PrimaryKey productId,
                                                                int taxType) throws BOException;
    
    /**
     * Get the current tax groups for the specified product.
     * 
     * @param organisationId organisation unit primary key
     * @param productId the product to get taxes for
     * @return a RecordBlock containing the ITaxGroupDTOs for the product plus the current ITaxRuleDTO and ITaxRateDTO
     */
    public RecordBlock getCurrentTaxGroupsByProduct(PrimaryKey organisationId, PrimaryKey productId)
            throws BOException;
    
    /**
     * updateProductTaxGroup
     * 
     * @param transactionContext
     * @param currentTaxList
     * @param taxList
     * @param prouId
     * @throws BOException
     */
    public void updateProductTaxGroup(ITransactionContext transactionContext,
                                      Collection currentTaxList,
                                      Collection taxList,
                                      PrimaryKey prouId)
        throws BOException;
}
