/*
 * Extends the product attributes with the setters IProductDTO omits (organisational unit, units of
 * purchase and statistics). It also adds stock data, product groups, stock profiles, store and
 * metrics. Collections here are raw, so their element types are not checked.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProductStatistics;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

public interface IProductPI extends IProductDTO, IPersistenceInfo {

	public void setOrganisationalUnit(IOrganisationalUnit organisationalUnit);
	
	public void setUnitsOfPurchase(Collection unitsOfPurchase);
	
	public Collection getStockData();

	public void setStockData(Collection stockData);
	
	public Collection getProductGroups();

	public void setProductGroups(Collection productGroups);
	
	public List getStockProfiles();

	public void setStockProfiles(List stockProfiles);
		
	public void setStatistics(IProductStatistics statistics);
	
	/**
	 * Takes IOrganisationalUnitPI, whereas setOrganisationalUnit takes the domain
	 * IOrganisationalUnit.
	 */
	public void setStore(IOrganisationalUnitPI organisationalUnit);
	
	public void setProductMetricPI(IProductMetricPI productMetricPI);

}
