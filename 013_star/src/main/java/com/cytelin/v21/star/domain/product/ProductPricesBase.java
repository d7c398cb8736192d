package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IPrivateProductPricesDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <code>ProductPricesBase</code>
 *
 * <p>
 * <b>Description: </b><br/>
 * Base class for product prices; prices are not stored.
 *
 * <br/><br/>
 * <b>Specific Requirements: </b><br/>
 * none <br/>
 * </p>
 *
 */
public class ProductPricesBase implements IPrivateProductPricesDTO, Serializable {
	
  private List prices;
	
	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************		
	// constructor
	//***********************************************************************************************************************	
    public ProductPricesBase() {
    }

	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************		
	// public methods
	//***********************************************************************************************************************	
	
	
    /**
     * Get prices
     *
     * @return an empty List
     *
     */
    public List getPrices() {
    	// A new empty list on every call, so anything added to the returned list is lost and never
    	// seen by later calls.
    	return new ArrayList();
    }
	
    /**
     * Accepts a price but does not store it
     *
     * @pre.preCondition Instance of IPriceBE
     *
     */    
    public void addPrice(IPriceBE price) throws BOException {
    }


} // End of ProductPricesBase
