/*
 * Checks a product code against the product manager. The organisational-unit code is first
 * resolved to a unit, then the product with that code is looked up in that unit. A code is valid
 * exactly when the manager returns a non-null product.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;

/*
 * Asks the product manager for products and checks product code validity
 */
public class ReportComponentProductService implements IReportComponentProductService {

    /**
     * Both managers are set once in the constructor and cannot be replaced afterwards.
     */
    private final IProductManager productManager;
    private final IOrganisationalUnitManager orguManager;

    public ReportComponentProductService(IProductManager productManager, IOrganisationalUnitManager orguManager) {
        this.productManager = productManager;
        this.orguManager = orguManager;
    }

    public boolean isValidProductCode(String productCode, String orguCode) {
        return lookupProduct(productCode, orguCode) != null;
    }

    private IProduct lookupProduct(String productCode, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        return productManager.getProduct(productCode, orgu);
    }

    private IOrganisationalUnit findOrgu(String code) {
        return orguManager.getByCode(code);
    }
}
