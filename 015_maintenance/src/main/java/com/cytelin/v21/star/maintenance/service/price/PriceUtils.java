/*
 * Static helpers for price maintenance. The first copies a price business entity into a new
 * persistence DTO, carrying over its keys, dates, amount, tax flag and its loaded, modified and
 * persisted state. The second looks up a unit of sale by key and reports whether its type constant
 * is 4. Neither keeps any state, and both report lower-level failures as BOException.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;
import com.cytelin.v21.star.persistence.product.UnitOfSaleDAOHome;

/**
 * Declared abstract, with only static members and package visibility, so it cannot be instantiated
 * directly and is used only from this package.
 */
abstract class PriceUtils {
	static PriceDTO convert(IPriceBE price) throws BOException {
	    // A null entity gives a null DTO instead of an exception, so absent prices pass straight
	    // through.
	    if(price==null) return null; 
	    try {
            PriceDTO priceDTO = PriceDTOHome.create();

			priceDTO.setPrimaryKey(price.getPrimaryKey());
			priceDTO.setProductId(price.getProductPk());
			priceDTO.setPriceBandId(price.getPriceBandId());
			// The price code and unit of sale are dereferenced without a check, while the price
			// control is optional; a missing reference fails inside the try and surfaces as
			// BOException.
			priceDTO.setPriceCodeId(price.getPriceCode().getPrimaryKey());
			priceDTO.setFromDate(price.getFromDate());
			priceDTO.setToDate(price.getToDate());
			priceDTO.setCreated(price.getCreatedDate());
			priceDTO.setPrice(price.getPrice());
			// The tax flag is stored as an integer: 0 by default, switched to 1 only when the
			// entity reports tax included.
			priceDTO.setTaxIncluded(0);
			if (price.isTaxIncluded()) {
				priceDTO.setTaxIncluded(1);
			}
			priceDTO.setProductUnitOfSaleId(price.getUnitOfSale().getPrimaryKey());
			if(price.getPriceControl()!=null) {
			    priceDTO.setPriceControlId(price.getPriceControl().getPrimaryKey());
			}
			priceDTO.setLCount(price.getLcount());
			// The state flags are only set when true and never cleared, so the new DTO starts from
			// its default state and takes on just the flags the entity has.
			if(price.isLoaded()) {
				priceDTO.setLoaded();
			}
			if(price.isModified()) {
				priceDTO.setModified();
			}
			if(price.isPersisted()) {
				priceDTO.setPersisted();
			}
			
        	return priceDTO;

		} catch (Exception e) {
            // Any exception, runtime ones included, is turned into BOException with the
            // exception's text appended to the message; no cause is attached.
            throw new BOException("Caught Exception" + e);
		}
	}
	
	static boolean isSplit(PrimaryKey puosKey) throws BOException {
	    
	    // A null key skips the lookup and gives false.
	    boolean isSplit = false; 

        if (puosKey != null) {
            try {
                SingleRecordBlock sb = UnitOfSaleDAOHome.create().findByPrimaryKey(puosKey);
                // If no record is found for the key, the result stays false.
                if (sb != null) {
                    // Only PersistenceException from the lookup is wrapped below; exceptions of
                    // other kinds propagate unchanged.
                    isSplit = ((IUnitOfSale) sb.getRecord()).getTypeConstant() == 4;
                }

            } catch (PersistenceException e) {
                throw new BOException("Failed to find Unit of Sale for price enquiry", e);
            }
        }

	    return isSplit;
	}
}
