package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Set up data / perform calculations on in memory data warehouse table class which represents stock
 * positions.
 */
public class DwStockPosition extends DwStockPositionBase implements IDwStockPosition {

    /**
     * Set up the persistent dw stock position record.
     * @param orgUnit The organisational unit to assign to the business entity.
     * @param sp The stock position to assign to the business entity.
     * @throws BOException business object related with exception surfaced
     */
    public void setUpData(final IOrganisationalUnitBE orgUnit, final IStockPosition sp) throws BOException {
        // Accounting method, company, product, category and condition are dereferenced without a
        // null check, so a null there throws NullPointerException.
        setAccountingMethod(sp.getAccountingMethod().getConstant());
        setCompanyCode(orgUnit.getCompany().getCode());
        // Currency is optional; when absent, currencyCode keeps its previous value, which is null
        // on a new record. Unit of measure below is handled the same way.
        if (sp.getCurrency() != null) {
            setCurrencyCode(sp.getCurrency().getCode());
        }
        setDate(sp.getDate());
        setOrguCode(orgUnit.getCode());
        setOwnerCode(sp.getOwnerCode());
        setOwnKeyType(sp.getOwnerKeyType());
        setProductCode(sp.getProduct().getCode());
        setQty(sp.getQuantity());
        setRetailPrice(sp.getRetailPrice());
        setStockCategory(sp.getCategory().getConstant());
        setStockCondition(sp.getCondition().getConstant());
        setUnitCost(sp.getCost());
        if (sp.getUnitOfMeasure() != null) {
            setUnomCode(sp.getUnitOfMeasure().getCode());
        }
        setValue(sp.getValue());
    }

}
