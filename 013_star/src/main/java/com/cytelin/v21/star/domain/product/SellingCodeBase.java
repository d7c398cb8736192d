/*
 * Holds one row of the SELLING_CODE table and links it to its parent product and store. A blank
 * name or description falls back to the product's value. getProduct fetches the product by parent
 * key on first use. setProduct keeps product, store and parent key in step, so once a product is
 * set the store reported is the product's org unit. The product metric is read from the DAO under
 * this code's key on first request, and otherwise comes from the product.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IPersistenceProduct;
import com.cytelin.v21.star.persistence.product.ISellingCodeDTO;
import com.cytelin.v21.star.persistence.product.ProductMetricDAOHome;

import java.rmi.RemoteException;
import java.util.HashMap;

public class SellingCodeBase extends HasParentPersistenceEntity implements ISellingCodeDTO {
    private static final String TABLE_NAME = "SELLING_CODE";

    private String code;
    private String name;
    private String description;
    
    private IValidationCode type;
    private IValidationCode status;
    
    private IProduct product;
    
    private IOrganisationalUnitBE store;
    
    // Product metric lazy loaded on request.
    private IProductMetric productMetric;
    /**
     * Set once getProductMetric has queried the DAO. setProductMetric does not touch it, so a
     * metric set before the first get can be replaced by a stored record.
     */
    private boolean productMetricLoaded;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A null or empty name defers to the product, which can trigger the product lookup in
     * getProduct; getDescription follows the same rule.
     */
    public String getName() throws BOException {
        if (name == null || "".equals(name))
            return getProduct().getName();
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() throws BOException {
        if (description == null || "".equals(description))
            return getProduct().getDescription();
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null argument is ignored and any earlier store stays in place. A non-null one must also
     * implement IOrganisationalUnitBE or the cast fails.
     */
    public void setStore(IPersistenceOrgUnit store) {
        if (store != null)
        	setStore((IOrganisationalUnitBE)store);
            
    }

    public void setStore(IOrganisationalUnitBE store) {
        this.store = store;
    }

    /**
     * Once a product is set, its org unit takes precedence over the store field.
     */
    public IOrganisationalUnitBE getStore() {
    	if (product != null)
    		return product.getOrgUnit();
    	else
    		return store;
    }

    public IProduct getProduct() throws BOException {
        // The lookup runs only while no product is cached and a parent key exists; otherwise the
        // cached product, or null, is returned. The store is passed to the finder, and setProduct
        // then replaces it with the product's own org unit.
        if (product == null && getParentKey() != null) {
            try {
            	 IProduct prod = ProductManagerHome.create().findByPrimaryKey(getParentKey(), store);
                 setProduct(prod);
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching product", ex);
            }
        }
        return product;
    }
    
    public void setProduct(IProduct product) {
        this.product = product;
        // Store and parent key follow the product, so getStore and the parent key match the
        // product just set.
        this.store = product.getOrgUnit();
        setParentKey(product.getPrimaryKey());
    }

    public void setProduct(IPersistenceProduct product) {
        if (product != null) {
            setProduct((IProduct)product);
        }
    }

    public IProductMetric getProductMetric() throws BOException {
        // The flag is set before the query, so the DAO is asked at most once per instance, even if
        // that call throws.
        if (!productMetricLoaded) {
            productMetricLoaded = true; // sneaky race condition here
            try {
                SingleRecordBlock srb =  ProductMetricDAOHome.create().getProductMetricBySellingCode(getPrimaryKey());
                if (srb.hasRecord()) {
                    productMetric = (IProductMetric)srb.getRecord();
                }
            }
            catch (PersistenceException e) {
                throw new BOException("Could not access DAO to get product metrics information", e);
            }
        }
        // When no metric is stored under this selling code, the product's metric is used, which
        // can load the product first.
        if (productMetric == null) {
            return getProduct().getProductMetric();
        } else {
            return productMetric;
        }
    }

    public void setProductMetric(IProductMetric productMetric) {
        this.productMetric = productMetric;
    }
 
    /**
     * Maps bean property paths to SELLING_CODE column names. A new map is built on each call.
     */
    public HashMap getChangeXMLColumns() {
        HashMap columns = new HashMap();
        columns.put("primaryKey", "SELC_ID");
        columns.put("parent.primaryKey", "PROD_ID");
        columns.put("code", "SELC_CODE");
        columns.put("status.primaryKey", "VALC_ID_STATUS");
        columns.put("type.primaryKey", "VALC_ID");        
        return columns;
    }
        
    public String getTableName() {
        return TABLE_NAME;
    }
    
    public IValidationCode getType() {
        return type;
    }

    public void setType(IValidationCode type) {
        this.type = type;
    }

    public IValidationCode getStatus() {
        return status;
    }

    public void setStatus(IValidationCode status) {
        this.status = status;
    }
    
}
