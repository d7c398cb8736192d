/*
 * Renders two columns of a claim-lines table: a delete-toggle checkbox and the product's case
 * size. Both read the current row as a SupplierClaimsLineDTO, so they only work while the table is
 * rendering a row. The checkbox uses a header-wide flag from SupplierClaimsHelper, and the case
 * size is looked up through the same helper.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import java.rmi.RemoteException;

import org.displaytag.exception.ObjectLookupException;

/**
 * Supplier Claims Line wrapper for rendering data 
 */
public class SupplierClaimsLineWrapper extends BaseWrapper
{

	
	
    public String getCheckBox() throws ObjectLookupException
    {
    	// Get the bean 
        final SupplierClaimsLineDTO dto = (SupplierClaimsLineDTO)getCurrentRowObject();
        
        // The same static helper flag is read for every row, so when it is set all checkboxes
        // render disabled.
        boolean disabled = SupplierClaimsHelper.getHeaderDisabled();
        if (disabled)
        {      
        	
        	// The id is still the line's primary key, so toggleDeleteFlag can tell which line the
        	// box belongs to.
        	return "<input type='checkbox' DISABLED id='" + dto.getPrimaryKey() 
        						+ "' onClick=\"javascript:toggleDeleteFlag(this)\"/>" ;
        }
        
        return "<input type='checkbox' id='" + dto.getPrimaryKey() 
        						+ "' onClick=\"javascript:toggleDeleteFlag(this)\"/>" ;
        
    }

    /**
     * Get the case size
     * @return String
     * @throws ObjectLookupException	
     */
    public String getCaseSize() throws ObjectLookupException
    {
        // Get the bean
        final SupplierClaimsLineDTO dto = (SupplierClaimsLineDTO)getCurrentRowObject();
        // Stays null when either lookup throws BOException or RemoteException; the error is only
        // logged and the caller gets null.
        String size = null;
        try{
        		final DeprecatedProductDTO productDTO = SupplierClaimsHelper.getProduct(new SimplePrimaryKey(dto.getProductId()));
        		
        		// The localised "application.unknown" message is passed in for getPackSize to use
        		// alongside the product.
        		size = SupplierClaimsHelper.getPackSize(productDTO, getMessage("application.unknown"));
        }catch(BOException e){
        	log.error("Caught: ", e);
    	}catch(RemoteException e){
    		log.error("Caught: ", e);
    	}
    
	
        return size;
            
    }
    
}
