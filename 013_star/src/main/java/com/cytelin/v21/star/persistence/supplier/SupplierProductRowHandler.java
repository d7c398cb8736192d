/*
 * Row handler that, for each object iBatis maps from a supplier product row, sets the store and
 * product given at construction. The DAO reuses one handler for a query and for its company-level
 * fallback query.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

public class SupplierProductRowHandler extends BaseIBatisRowHandler {

    private IPersistenceOrgUnit orgUnit;
    private IProductDTO product;

    protected boolean processObject(Object rowObject) {

        // Every row object must implement IPersistenceSupplierProductDTO, otherwise this cast
        // throws ClassCastException.
        final IPersistenceSupplierProductDTO supplierProduct = (IPersistenceSupplierProductDTO) rowObject;

        supplierProduct.setStore(orgUnit);
        supplierProduct.setProductFromDTO(product);

        return true;
    }

    public SupplierProductRowHandler(IPersistenceOrgUnit orgUnit, IProductDTO product) {

        this.orgUnit = orgUnit;
        this.product = product;
    }
}
