package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IAverageSalesDao;

/**
 * Delegates to averageSalesDao, which must be set before any lookup.
 */
public class AverageSalesManager implements IAverageSalesManager {

	private IAverageSalesDao averageSalesDao;

	/**
	 * Standard getter method for the instance variable {@link #averageSalesDao}.
	 *
	 * @return The current value of {@link #averageSalesDao}
	 */
	public IAverageSalesDao getAverageSalesDao() {
		return averageSalesDao;
	}

	/**
	 * Standard setter method for the instance variable {@link #averageSalesDao}.
	 *
	 * @param averageSalesDao The new value for {@link #averageSalesDao}
	 */
	public void setAverageSalesDao(IAverageSalesDao averageSalesDao) {
		this.averageSalesDao = averageSalesDao;
	}

	/**
	 * Looks up by company, store and selling code, casting the DAO result to IAverageSales.
	 */
	public IAverageSales getAverageSales(String companyCode, String storeCode, String sellingCode) {
		return (IAverageSales) averageSalesDao.getAverageSales(companyCode, storeCode, sellingCode);
	}
}
