/*
 * Stamps the selected organisational unit onto each loaded product group row, so later lazy
 * lookups on that group use this unit as their scope. Each row object must implement
 * IProductGroupPI or the cast fails.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public class ProductGroupRowHandler extends BaseIBatisRowHandler {

	private IOrganisationalUnitPI selectedOrgUnit;

	public ProductGroupRowHandler(IOrganisationalUnitPI selectedOrgUnit) {
		super();
		this.selectedOrgUnit = selectedOrgUnit;
	}

	@Override
    protected boolean processObject(Object object) {
		IProductGroupPI group = ((IProductGroupPI)object);

		group.setSelectedOrganisationalUnit(selectedOrgUnit);
		return true;
	}

}
