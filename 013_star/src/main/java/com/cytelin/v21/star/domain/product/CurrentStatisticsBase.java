/*
 * Stores one row of PROD_CURR_STAT: org unit and product keys plus dates and quantities for the
 * product in that org unit. The org unit and product objects are loaded lazily from their keys.
 * The product lookup passes getOrgUnit(), so fetching the product may first fetch the org unit.
 * Setting either object also sets its key and marks it loaded, which keeps key and object in step.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

/**
 * Current statistics relating to a product for an org unit.
 */
public class CurrentStatisticsBase extends BasePersistenceEntity implements ICurrentStatisticsUpdateDTO {

    private PrimaryKey orguKey;
    private PrimaryKey prodKey;
    private Date dateFirstSold;
    private Date dateLastSold;
    private Date dateLastGrn;
    private BigDecimal quantityLastGrn;
    private BigDecimal quantityOnOrder;
    private Date dateLastStockCount;
    private Date dateLastPriceCheck;
    private Date dateNextDelivery;
    private IOrganisationalUnitBE orgUnit;
    /**
     * Each loaded flag is raised by the first lookup attempt or by an object setter. setOrguKey
     * and setProdKey do not clear it, so changing a key after a load leaves the previously loaded
     * object in place.
     */
    private boolean orgUnitLoaded;
    private IProduct product;
    private boolean productLoaded;

    /**
     * The name of the table in the database.
     */
    private static final String TABLE_NAME = "PROD_CURR_STAT";

    /**
     * Returns a new empty map on each call, so no property of this entity is mapped to a column
     * here.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The [orguKey]
     */
    public PrimaryKey getOrguKey() {
        return orguKey;
    }

    public void setOrguKey(PrimaryKey orguKey) {
        this.orguKey = orguKey;
    }

    /**
     * The [prodKey]
     */
    public PrimaryKey getProdKey() {
        return prodKey;
    }

    public void setProdKey(PrimaryKey prodKey) {
        this.prodKey = prodKey;
    }

    /**
     * The [dateFirstSold]
     */
    public Date getDateFirstSold() {
        return dateFirstSold;
    }

    public void setDateFirstSold(Date dateFirstSold) {
        this.dateFirstSold = dateFirstSold;
    }

    /**
     * The [dateLastSold]
     */
    public Date getDateLastSold() {
        return dateLastSold;
    }

    public void setDateLastSold(Date dateLastSold) {
        this.dateLastSold = dateLastSold;
    }

    /**
     * The [dateLastGrn]
     */
    public Date getDateLastGrn() {
        return dateLastGrn;
    }

    public void setDateLastGrn(Date dateLastGrn) {
        this.dateLastGrn = dateLastGrn;
    }

    /**
     * The [quantityLastGrn - Database_BigDecimal]
     */
    public BigDecimal getQuantityLastGrn() {
        return quantityLastGrn;
    }

    public void setQuantityLastGrn(BigDecimal quantityLastGrn) {
        this.quantityLastGrn = quantityLastGrn;
    }

    /**
     * The [quantityOnOrder - Database_BigDecimal]
     */
    public BigDecimal getQuantityOnOrder() {
        return quantityOnOrder;
    }

    public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
        this.quantityOnOrder = quantityOnOrder;
    }

    /**
     * The [dateLastStockCount]
     */
    public Date getDateLastStockCount() {
        return dateLastStockCount;
    }

    public void setDateLastStockCount(Date dateLastStockCount) {
        this.dateLastStockCount = dateLastStockCount;
    }

    /**
     * The [dateLastPriceCheck]
     */
    public Date getDateLastPriceCheck() {
        return dateLastPriceCheck;
    }

    public void setDateLastPriceCheck(Date dateLastPriceCheck) {
        this.dateLastPriceCheck = dateLastPriceCheck;
    }

    /**
     * The [dateNextDelivery]
     */
    public Date getDateNextDelivery() {
        return dateNextDelivery;
    }

    public void setDateNextDelivery(Date dateNextDelivery) {
        this.dateNextDelivery = dateNextDelivery;
    }

    /*
     * Loads the org unit lazily from its key on first access.
     */
    public IOrganisationalUnitBE getOrgUnit() throws BOException {
        // Without a key there is no lookup, and the current orgUnit field is returned, which is
        // null unless it was set.
        if (orgUnitLoaded == false && getOrguKey() != null) {
            try {
                // The flag is raised before the fetch, so if the fetch throws, later calls skip
                // the lookup and return null.
                orgUnitLoaded = true;
                orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrguKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // The library BOException is wrapped into the framework's BOException, and a
                // RemoteException is wrapped with its own message.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching orgUnit", ex);
            }
        }
        return orgUnit;
    }

    public void setOrgUnit(IPersistenceOrgUnit orgUnit) {
        // Values that are not IOrganisationalUnitBE, including null, are ignored, leaving the org
        // unit, key and loaded flag unchanged.
        if (orgUnit instanceof IOrganisationalUnitBE) {
            setOrgUnit((IOrganisationalUnitBE) orgUnit);
        }
    }

    public void setProduct(IProductDTO product) {
        // Same filter for products: null and non-IProduct values are ignored.
        if (product instanceof IProduct) {
            setProduct((IProduct) product);
        }
    }
    
    public void setOrgUnit(IOrganisationalUnitBE orgUnit) {
        this.orgUnit = orgUnit;
        this.orgUnitLoaded = true;
        // The key follows the object, and null clears it. The loaded flag stays true so getOrgUnit
        // does not reload from an earlier key.
        if (orgUnit != null) {
            setOrguKey(orgUnit.getPrimaryKey());
        } else {
            setOrguKey(null);
        }
    }

    /*
     * Loads the product lazily from its key on first access.
     */
    public IProduct getProduct() throws BOException {
        if (productLoaded == false && getProdKey() != null) {
            try {
                // As with the org unit, the flag is raised before the lookup, so a failed fetch
                // leaves product null without a retry. The lookup uses the product key together
                // with getOrgUnit(), which may itself fetch or throw.
                productLoaded = true;
                product = ProductManagerHome.create().findByPrimaryKey(getProdKey(), getOrgUnit());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching product", ex);
            }
        }
        return product;
    }
    
    public void setProduct(IProduct product) {
        // Same key synchronisation as setOrgUnit(IOrganisationalUnitBE): the key follows the
        // product, or is cleared for null.
        this.product = product;
        this.productLoaded = true;
        if (product != null) {
            setProdKey(product.getPrimaryKey());
        } else {
            setProdKey(null);
        }
    }
}
