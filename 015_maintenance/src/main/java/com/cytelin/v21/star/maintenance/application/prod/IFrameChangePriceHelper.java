/*
 * Stateless helper shared by the price controllers, offering numeric checks on request strings and
 * a margin calculation delegated to the price service.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.lang.math.NumberUtils;

public class IFrameChangePriceHelper {
	
	/**
	 * Created eagerly once; callers get it through instance().
	 */
	private static IFrameChangePriceHelper instance = new IFrameChangePriceHelper();
	
	private IFrameChangePriceHelper() {}
	
	static IFrameChangePriceHelper instance() {
		return instance;
	}
	
	/**
	 * Stops at the first value that fails, and an empty argument list yields true. Blank strings
	 * fail, but null passes because createBigDecimal returns null for it.
	 */
	boolean isDecimal(String... fullMargins) {
		boolean isNumber = true;
		for(int i = 0; i < fullMargins.length; ++i) {
			try {
				NumberUtils.createBigDecimal(fullMargins[i]);
			} catch(NumberFormatException e) {
				isNumber = false;
				break;
			}
		}
		return isNumber;
	}
	
	boolean isDecimal(String fullMargin) {
		boolean isNumber = true;
		try {
			NumberUtils.createBigDecimal(fullMargin);
		} catch (NumberFormatException e) {
			isNumber = false;
		}
		return isNumber;
	}

	/**
	 * The cost price defaults to 0 when missing, while the pack quantity is not trimmed. A null
	 * result from the service becomes an empty string.
	 */
	String calculteMargin(ProductModel pm, String fullRetailPrice, String fullPackQuantity, 
			BigDecimal taxRate) throws BOException, RemoteException {
		
		BigDecimal mgn = PriceServiceHome.create().calculateMargin(
				pm.costPriceIncludesTax(), 
				taxRate, 
				new BigDecimal(fullRetailPrice.trim()), 
				new BigDecimal(pm.getMainSupplierCostPrice() == null ? "0" : pm.getMainSupplierCostPrice()), 
				new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
				new BigDecimal(fullPackQuantity));

		return mgn == null ? "" : mgn.toString();
	}
}
