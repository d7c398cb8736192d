/*
 * Attaches one org unit, fixed at construction, to every product object handed to processObject,
 * which casts it to IPersistenceProductDTO and returns true each time.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

public class ProductRowHandler extends BaseIBatisRowHandler {
    private IPersistenceOrgUnit store;

    protected boolean processObject(Object object) {
        IPersistenceProductDTO product = (IPersistenceProductDTO) object;
        product.setStore(store);
        return true;
    }

    public ProductRowHandler(IPersistenceOrgUnit store) {
        this.store = store;
    }
}
