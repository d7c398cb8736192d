/*
 * Holds one row of the GOODS_IN_LINE table: the header key, a line number, received quantities
 * with their unit keys, product text, and keys for stock condition, stock category, status,
 * delivery note line and device. Six related objects are resolved from their keys on first access
 * through the matching manager, each guarded by its own loaded flag: the outer and inner units of
 * measure, the stock condition, stock category, status and delivery note line. Each object setter
 * raises its flag and copies the object's primary key into the key field, or clears the key on
 * null. The purchase order line link is stored and returned as given, with no key field or lookup
 * here.
 */
package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.goodsin.IGoodsInLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

public class GoodsInLineBase extends BasePersistenceEntity implements IGoodsInLineDTO {

    private static final String TABLE_NAME = "GOODS_IN_LINE";

    /**
     * This key is the line's only link back to its header; the header's own line list is set
     * separately and not updated from here.
     */
    private PrimaryKey ginhKey;
    /**
     * Primitive int, so an unset line number reads as 0 rather than null.
     */
    private int lineNumber;
    /**
     * Both quantities are BigDecimal and stay null until set. outersReceived sits next to unomKey,
     * which getOuterUnitOfMeasure resolves, and innerQuantity sits next to unomInnerKey, which
     * getInnerUnitOfMeasure resolves.
     */
    private BigDecimal outersReceived;
    private PrimaryKey unomKey;
    private BigDecimal innerQuantity;
    private PrimaryKey unomInnerKey;
    private PrimaryKey denlKey;
    /**
     * Cache for the delivery note line behind denlKey; its loaded flag is declared further down
     * with the other flags.
     */
    private IDeliveryNoteLine deliveryNoteLine;
    private PrimaryKey prodKey;
    private PrimaryKey selcKey;
    /**
     * These text fields are stored independently of prodKey: setProduct changes only the key, so
     * they are not refreshed when the product changes.
     */
    private String productSku;
    private String supplierProductCode;
    private String substituteProduct;
    private String sellingCode;
    private String productName;
    private String productDescription;
    private PrimaryKey idStkCondKey;
    private PrimaryKey idStkCatKey;
    private Date dateCreated;
    private Date dateModified;
    private PrimaryKey idModifiedByKey;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean autoGoodsIn;
    private String instructions;
    private PrimaryKey idStatusKey;
    private PrimaryKey deviceId;

    /**
     * Held only as an object reference; no key field backs it and no getter loads it.
     */
    private IGoodsInPoLineLink purchaseOrderLineLink;

    private IUnitOfMeasure outerUnitOfMeasure;
    private boolean outerUnitOfMeasureLoaded;

    private IUnitOfMeasure innerUnitOfMeasure;
    private boolean innerUnitOfMeasureLoaded;

    private IProduct product;
    private boolean productLoaded;

    /**
     * Condition, category and status each use their own key field but the same validation code
     * manager, so the three lookups differ only in the key passed.
     */
    private IValidationCode stockCondition;
    private boolean stockConditionLoaded;
    private IValidationCode stockCategory;
    private boolean stockCategoryLoaded;
    private IValidationCode status;
    private boolean statusLoaded;
    /**
     * As for the other caches, every flag becomes true on the first lookup attempt or on the
     * object setter and is never reset here.
     */
    private boolean deliveryNoteLineLoaded;

    public GoodsInLineBase() {
    }

    /**
     * A new empty map on every call, so no change-XML columns are reported and callers may alter
     * the result freely.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public PrimaryKey getGinhKey() {
        return ginhKey;
    }

    public void setGinhKey(PrimaryKey ginhKey) {
        this.ginhKey = ginhKey;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public BigDecimal getOutersReceived() {
        return outersReceived;
    }

    public void setOutersReceived(BigDecimal outersReceived) {
        this.outersReceived = outersReceived;
    }

    public PrimaryKey getUnomKey() {
        return unomKey;
    }

    /**
     * Changing the key directly does not clear outerUnitOfMeasureLoaded, so a unit already loaded
     * or set keeps being returned; use setOuterUnitOfMeasure to change both together.
     */
    public void setUnomKey(PrimaryKey unomKey) {
        this.unomKey = unomKey;
    }

    public BigDecimal getInnerQuantity() {
        return innerQuantity;
    }

    public void setInnerQuantity(BigDecimal innerQuantity) {
        this.innerQuantity = innerQuantity;
    }

    public PrimaryKey getUnomInnerKey() {
        return unomInnerKey;
    }

    public void setUnomInnerKey(PrimaryKey unomInnerKey) {
        this.unomInnerKey = unomInnerKey;
    }

    public PrimaryKey getDenlKey() {
        return denlKey;
    }

    /**
     * Same rule here: a delivery note line already loaded or set survives a direct change of this
     * key.
     */
    public void setDenlKey(PrimaryKey denlKey) {
        this.denlKey = denlKey;
    }

    public PrimaryKey getProdKey() {
        return prodKey;
    }

    public void setProdKey(PrimaryKey prodKey) {
        this.prodKey = prodKey;
    }

    public PrimaryKey getSelcKey() {
        return selcKey;
    }

    public void setSelcKey(PrimaryKey selcKey) {
        this.selcKey = selcKey;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }

    public String getSubstituteProduct() {
        return substituteProduct;
    }

    public void setSubstituteProduct(String substituteProduct) {
        this.substituteProduct = substituteProduct;
    }

    public String getSellingCode() {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode) {
        this.sellingCode = sellingCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public PrimaryKey getIdStkCondKey() {
        return idStkCondKey;
    }

    public void setIdStkCondKey(PrimaryKey idStkCondKey) {
        this.idStkCondKey = idStkCondKey;
    }

    public PrimaryKey getIdStkCatKey() {
        return idStkCatKey;
    }

    public void setIdStkCatKey(PrimaryKey idStkCatKey) {
        this.idStkCatKey = idStkCatKey;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public PrimaryKey getIdModifiedByKey() {
        return idModifiedByKey;
    }

    public void setIdModifiedByKey(PrimaryKey idModifiedByKey) {
        this.idModifiedByKey = idModifiedByKey;
    }

    public boolean getAutoGoodsIn() {
        return autoGoodsIn;
    }

    public void setAutoGoodsIn(boolean autoGoodsIn) {
        this.autoGoodsIn = autoGoodsIn;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public PrimaryKey getIdStatusKey() {
        return idStatusKey;
    }

    public void setIdStatusKey(PrimaryKey idStatusKey) {
        this.idStatusKey = idStatusKey;
    }

    public IUnitOfMeasure getOuterUnitOfMeasure() throws BOException {
        // While the flag is false the cached unit can only be null, so a null unomKey returns null
        // without contacting the manager.
        if (!outerUnitOfMeasureLoaded && getUnomKey() != null) {
            try {
                // The flag is raised before the fetch, so a lookup that throws is not retried, and
                // later calls return null.
                outerUnitOfMeasureLoaded = true;
                outerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getUnomKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // Failures leave as this module's BOException: the remote layer's BOException is
                // wrapped by the helper, and a RemoteException becomes a new BOException that
                // keeps the cause.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching outerUnitOfMeasure", ex);
            }
        }

        return outerUnitOfMeasure;
    }

    public void setOuterUnitOfMeasure(IUnitOfMeasure outerUnitOfMeasure) {
        this.outerUnitOfMeasure = outerUnitOfMeasure;
        // Raising the flag stops a later getter call from overwriting the given unit with a fetch.
        // A null argument clears unomKey, after which the getter returns null.
        outerUnitOfMeasureLoaded = true;
        if (outerUnitOfMeasure != null) {
            setUnomKey(outerUnitOfMeasure.getPrimaryKey());
        }
        else {
            setUnomKey(null);
        }
    }

    public IUnitOfMeasure getInnerUnitOfMeasure() throws BOException {
        // Same lazy pattern as the outer unit but keyed by unomInnerKey, with the same not-retried
        // behaviour on failure.
        if (!innerUnitOfMeasureLoaded && getUnomInnerKey() != null) {
            try {
                innerUnitOfMeasureLoaded = true;
                innerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getUnomInnerKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching innerUnitOfMeasure", ex);
            }
        }

        return innerUnitOfMeasure;
    }

    public void setInnerUnitOfMeasure(IUnitOfMeasure innerUnitOfMeasure) {
        this.innerUnitOfMeasure = innerUnitOfMeasure;
        innerUnitOfMeasureLoaded = true;
        if (innerUnitOfMeasure != null) {
            setUnomInnerKey(innerUnitOfMeasure.getPrimaryKey());
        }
        else {
            setUnomInnerKey(null);
        }
    }

    public IProduct getProduct() throws BOException {
        throw new BOException("Not impletemented");
    }

    /**
     * Copies the product's primary key into prodKey, or clears it on null; the product text fields
     * are left as they were.
     */
    public void setProduct(IProduct product) {
        this.product = product;
        productLoaded = true;
        if (product != null) {
            setProdKey(product.getPrimaryKey());
        }
        else {
            setProdKey(null);
        }
    }

    public IValidationCode getStockCondition() throws BOException {
        // Lazy lookup of idStkCondKey through the validation code manager, fetched at most once
        // per instance, with a failed fetch not retried.
        if (!stockConditionLoaded && getIdStkCondKey() != null) {
            try {
                stockConditionLoaded = true;
                stockCondition = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStkCondKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching stockCondition", ex);
            }
        }

        return stockCondition;
    }

    public void setStockCondition(IValidationCode stockCondition) {
        this.stockCondition = stockCondition;
        stockConditionLoaded = true;
        if (stockCondition != null) {
            setIdStkCondKey(stockCondition.getPrimaryKey());
        }
        else {
            setIdStkCondKey(null);
        }
    }

    public IValidationCode getStockCategory() throws BOException {
        // Identical pattern keyed by idStkCatKey; setting idStkCatKey directly after a load does
        // not refresh the cached category.
        if (!stockCategoryLoaded && getIdStkCatKey() != null) {
            try {
                stockCategoryLoaded = true;
                stockCategory = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStkCatKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching stockCategory", ex);
            }
        }

        return stockCategory;
    }

    public void setStockCategory(IValidationCode stockCategory) {
        this.stockCategory = stockCategory;
        stockCategoryLoaded = true;
        if (stockCategory != null) {
            setIdStkCatKey(stockCategory.getPrimaryKey());
        }
        else {
            setIdStkCatKey(null);
        }
    }

    public IValidationCode getStatus() throws BOException {
        // Keyed by idStatusKey, unlike the header's status, which uses statusKey; otherwise it
        // follows the same lazy, not-retried lookup.
        if (!statusLoaded && getIdStatusKey() != null) {
            try {
                statusLoaded = true;
                status = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStatusKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching status", ex);
            }
        }

        return status;
    }

    public void setStatus(IValidationCode status) {
        this.status = status;
        statusLoaded = true;
        if (status != null) {
            setIdStatusKey(status.getPrimaryKey());
        }
        else {
            setIdStatusKey(null);
        }
    }

    public IGoodsInPoLineLink getPurchaseOrderLineLink() {
        return purchaseOrderLineLink;
    }

    public void setPurchaseOrderLineLink(IGoodsInPoLineLink purchaseOrderLineLink) {
        this.purchaseOrderLineLink = purchaseOrderLineLink;
    }

    /**
     * Get the delivery note line
     */
    public IDeliveryNoteLine getDeliveryNoteLine() throws BOException {
        // Resolves denlKey through the delivery note manager's line lookup, using the same
        // flag-first pattern, so a failed lookup leaves null cached for later calls.
        if (!deliveryNoteLineLoaded && getDenlKey() != null) {
            try {
                deliveryNoteLineLoaded = true;
                deliveryNoteLine = DeliveryNoteManagerHome.create().fetchDeliveryNoteLineByPrimaryKey(getDenlKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching delivery note line", ex);
            }
        }
        return deliveryNoteLine;
    }

    /**
     * Set the delivery note line
     */
    public void setDeliveryNoteLine(IDeliveryNoteLine deliveryNoteLine) {
        this.deliveryNoteLine = deliveryNoteLine;
        // Raising the flag keeps the given line in place of any fetch, and the line's primary key
        // becomes denlKey; null clears the key.
        deliveryNoteLineLoaded = true;
        if (deliveryNoteLine != null) {
            setDenlKey(deliveryNoteLine.getPrimaryKey());
        }
        else {
            setDenlKey(null);
        }
    }

    /**
     * A plain key with no related object or lookup behind it.
     */
    public void setDeviceId(PrimaryKey deviceId) {
        this.deviceId = deviceId;
    }

    public PrimaryKey getDeviceId() {
        return deviceId;
    }
}
