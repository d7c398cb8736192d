/*
 * Implements the tax group lookups with iBatis mapped statements. Each finder packs its arguments
 * into a HashMap, keyed by the names the statements expect, and passes it to queryForList or
 * queryForObject from BaseIBatisDAO. updateProductTaxGroup compares two collections of tax groups
 * by code and issues one insert or delete per difference through the same base class, inside the
 * caller's transaction context.
 */
package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class TaxGroupDbDAO extends BaseIBatisDAO implements ITaxGroupDAO {

  /**
   * Gets the list of current taxes of a type for an organisation.
   * 
   * @param organisationId
   * @param typeConstant
   * @param effectiveDate
   * @return the taxes currently active within the system
   * @throws PersistenceException
   */
  public RecordBlock getCurrentTaxesByType(PrimaryKey organisationId, int typeConstant, Date effectiveDate) 
                                                                                      throws PersistenceException {
	  HashMap parameters = new HashMap();
	  // Keys are passed in their string form, so a null organisationId throws NullPointerException
	  // before any query runs.
	  parameters.put("organisationId", organisationId.getStringRepresentation());
	  // Boxed because the map holds only objects.
	  parameters.put("typeConstant", new Integer( typeConstant ));
	  parameters.put("effectiveDate", effectiveDate);	
	  // Runs the statement named getCurrentTaxGroupsByType and returns all matches as one block.
	  return queryForList("getCurrentTaxGroupsByType", parameters);

  }

  /**
   * Gets the current tax group identified by its code for the supplied
   * organisationId and type.
   * 
   * @param organisationId
   * @param typeConstant
   * @param effectiveDate
   * @param code
   * @return the tax group
   * @throws PersistenceException
   */
  public SingleRecordBlock getCurrentTaxGroupByCode(PrimaryKey organisationId, int typeConstant, Date effectiveDate, String code ) 
                                                                                                   throws PersistenceException {
	    HashMap parameters = new HashMap();
	    parameters.put("organisationId", organisationId.getStringRepresentation());
	    parameters.put("typeConstant", new Integer( typeConstant ));
	    parameters.put("effectiveDate", effectiveDate);
	    parameters.put("code", code);
	    // queryForObject from the base class returns the single match as a single-record block.
	    return queryForObject("getCurrentTaxGroupByCode", parameters);
  }

  public SingleRecordBlock getCurrentTaxGroupByProductAndType(PrimaryKey organisationId, PrimaryKey productId, int typeConstant, Date effectiveDate) 
		                                                                                               throws PersistenceException
  {
	    HashMap parameters = new HashMap();
	    parameters.put("organisationId", organisationId.getStringRepresentation());
	    // Both keys are converted to strings, so neither may be null.
	    parameters.put("productId", productId.getStringRepresentation());
	    parameters.put("effectiveDate", effectiveDate);
	    parameters.put("typeConstant", new Integer( typeConstant ));
	    return queryForObject("getCurrentTaxGroupByProductAndType", parameters);
  }

  public RecordBlock getCurrentTaxGroupsByProduct(PrimaryKey organisationId, PrimaryKey productId, Date effectiveDate)
	                                                                                             throws PersistenceException {
	    HashMap parameters = new HashMap();
	    parameters.put("organisationId", organisationId.getStringRepresentation());
	    parameters.put("productId", productId.getStringRepresentation());
	    parameters.put("effectiveDate", effectiveDate);
	    return queryForList("getCurrentTaxGroupsByProduct", parameters);
  }

  /**
   * Links the product to tax groups in taxList that are not yet current and
   * unlinks current tax groups that are no longer in taxList.
   */
  public void updateProductTaxGroup(ITransactionContext transactionContext, Collection currentTaxList, Collection taxList, PrimaryKey prouId) 
                                                                                                       throws PersistenceException {
    // A null taxList inserts nothing here. The loop below then deletes every current group,
    // because isInTaxList reports false for null.
    if (taxList != null) {
      for (Iterator iterator = taxList.iterator(); iterator.hasNext();) {
        IPrivateTaxGroupDTO taxGroup = (IPrivateTaxGroupDTO) iterator.next();
        // The element itself is stamped with the product key, so callers see prouId changed on
        // every group in both collections.
        taxGroup.setProuId(prouId);
        
        // Example: with current {A, B} and new {B, C}, only C is inserted here and only A is
        // deleted below; B is left alone.
        if (!isInTaxList(currentTaxList, taxGroup.getCode())) {
          insert("createProductTaxGroupLink", taxGroup, transactionContext);
        }
      }
    }
    
    // Runs after the inserts, so within one transaction context the new links are issued before
    // the removals.
    if (currentTaxList != null) {
      for (Iterator iterator = currentTaxList.iterator(); iterator.hasNext();) {
        IPrivateTaxGroupDTO taxGroup = (IPrivateTaxGroupDTO) iterator.next();
        taxGroup.setProuId(prouId);
        
        if (!isInTaxList(taxList, taxGroup.getCode())) {
          delete("deleteProductTaxGroupLink", taxGroup, transactionContext);
        }
      }
    }
  }
  
  /**
   * Linear scan that compares by code only. Every element must implement IPrivateTaxGroupDTO and
   * have a non-null code, or the cast or the equals call throws.
   */
  private boolean isInTaxList(Collection taxList, String taxGroupCode) {
    boolean found = false;
    
    if (taxList == null) {
      return found;
    }
    
    for (Iterator iterator = taxList.iterator(); iterator.hasNext();) {
      IPrivateTaxGroupDTO taxGroup = (IPrivateTaxGroupDTO) iterator.next();
      // The loop does not stop at the first match, but the result is the same.
      if (taxGroup.getCode().equals(taxGroupCode)) {
        found = true;
      }
    } 
    
    return found;
  }
}
