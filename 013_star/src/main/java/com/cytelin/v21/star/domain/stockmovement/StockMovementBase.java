package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stockmovement.IStockMovementDTO;

import java.util.HashMap;

/**
 * Used to store a change to the quantity of stock for a product.
 * 
 * 
 */
public class StockMovementBase extends BasePersistenceEntity implements IStockMovementDTO
{

    /**
     * Table name for this entity, returned by getTableName().
     */
    private static final String TABLE_NAME = "STOCK_MOVEMENT";

    /**
     * Each reference is held as a raw PrimaryKey. The matching object getter further down resolves
     * it on first use and caches the result.
     */
    private PrimaryKey stmtKey;

    private java.math.BigDecimal fromQtyOld;

    private java.math.BigDecimal fromQtyNew;

    private PrimaryKey idFromUnomKey;

    private java.math.BigDecimal toQtyOld;

    private java.math.BigDecimal toQtyNew;

    private PrimaryKey idToUnomKey;

    private PrimaryKey prodKey;

    /**
     * Nothing in this class keeps qty, fromQtyOld, fromQtyNew, toQtyOld and toQtyNew consistent
     * with each other. Each is stored exactly as given.
     */
    private java.math.BigDecimal qty;

    private PrimaryKey idFromLocnKey;

    private PrimaryKey idToLocnKey;

    private PrimaryKey ausrKey;

    private PrimaryKey idFromOrguKey;

    private PrimaryKey idToOrguKey;

    private java.util.Date movementDate;

    private PrimaryKey idStkCatFrKey;

    private PrimaryKey idStkCondFKey;

    private PrimaryKey idStkCatToKey;

    private PrimaryKey idStkCondTKey;

    private String authCode;

    private String returnNumber;

    private String exchangeNumber;

    private String documentReference;

    private PrimaryKey selcKey;

    private PrimaryKey idFromPrgpKey;

    private PrimaryKey idToPrgpKey;

    private PrimaryKey resnKey;

    private PrimaryKey idFromCnstKey;

    private PrimaryKey idToCnstKey;

    private String fromSupplier;

    private String toSupplier;

    private java.math.BigDecimal sellingPrice;

    private java.math.BigDecimal costPrice;

    private PrimaryKey idFromLegtKey;

    private java.math.BigDecimal fromValueOld;

    private java.math.BigDecimal fromValueNew;

    private PrimaryKey idToLegtKey;

    private java.math.BigDecimal toValueOld;

    private java.math.BigDecimal toValueNew;

    private java.math.BigDecimal value;

    private PrimaryKey idAcntMthdKey;

    private java.util.Date datePublished;

    private java.math.BigDecimal transactionNumber;

    private String costCentre;

    private java.math.BigDecimal documentLineNumber;

    private java.math.BigDecimal documentLineStatus;

    private java.math.BigDecimal returnPrice;

    /**
     * No check ties ownKeyType to ownerKey. The two are set independently, and a caller must keep
     * them in step.
     */
    private java.math.BigDecimal ownKeyType;

    private PrimaryKey ownerKey;

    private PrimaryKey idFromCustKey;

    private PrimaryKey idToCustKey;

    private java.util.Date transactionDate;

    private java.math.BigDecimal documentType;

    private PrimaryKey idDocKey;

    private java.math.BigDecimal docContents;

    private java.math.BigDecimal docQty;

    // Fields
    private com.cytelin.v21.star.domain.product.IUnitOfMeasure fromUnom;

    /**
     * Each related object below has a matching ...Loaded flag. The flag means the object field is
     * settled: either fetched, or assigned through its setter, possibly as null. While the flag is
     * false and the key is null, the getter returns the field without a fetch. Setting the key
     * directly through its set...Key method does not clear the flag or the cached object.
     */
    private boolean fromUnomLoaded;

    private com.cytelin.v21.star.domain.product.IUnitOfMeasure toUnom;

    private boolean toUnomLoaded;

    private com.cytelin.v21.star.domain.product.IProduct product;

    private boolean productLoaded;

    private com.cytelin.v21.star.domain.reason.IReason reason;

    private boolean reasonLoaded;

    private com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE fromOrgUnit;

    private boolean fromOrgUnitLoaded;

    private com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE toOrgUnit;

    private boolean toOrgUnitLoaded;

    private com.cytelin.v21.star.domain.validationcode.IValidationCode fromCategory;

    private boolean fromCategoryLoaded;

    private com.cytelin.v21.star.domain.validationcode.IValidationCode fromCondition;

    private boolean fromConditionLoaded;

    private com.cytelin.v21.star.domain.validationcode.IValidationCode toCategory;

    private boolean toCategoryLoaded;

    private com.cytelin.v21.star.domain.validationcode.IValidationCode toCondition;

    private boolean toConditionLoaded;

    private com.cytelin.v21.star.domain.currency.ICurrencyBE fromCurrency;

    private boolean fromCurrencyLoaded;

    private com.cytelin.v21.star.domain.currency.ICurrencyBE toCurrency;

    private boolean toCurrencyLoaded;

    private com.cytelin.v21.star.domain.validationcode.IValidationCode accountingMethod;

    private boolean accountingMethodLoaded;

    private com.cytelin.v21.star.domain.product.IUnitOfMeasure docUnom;

    private boolean docUnomLoaded;

    private com.cytelin.v21.star.domain.location.ILocation fromLocation;

    private boolean fromLocationLoaded;

    private com.cytelin.v21.star.domain.location.ILocation toLocation;

    private boolean toLocationLoaded;

    private com.cytelin.v21.star.domain.stockmovement.IStockMovementType movementType;

    private boolean movementTypeLoaded;

    /**
     * These ProductQuantity wrappers have no loaded flag. A null field means the wrapper has not
     * been built yet. Once built, a wrapper is kept even if the underlying BigDecimal or the
     * product changes later.
     */
    private com.cytelin.v21.star.domain.stock.IProductQuantity quantity;

    private com.cytelin.v21.star.domain.stock.IProductQuantity fromQuantityOld;

    private com.cytelin.v21.star.domain.stock.IProductQuantity fromQuantityNew;

    private com.cytelin.v21.star.domain.stock.IProductQuantity toQuantityOld;

    private com.cytelin.v21.star.domain.stock.IProductQuantity toQuantityNew;

    /**
     * Constructor
     */
    public StockMovementBase()
    {
    }

    /**
     * Returns the columns of this table that support XML update; none for this entity.
     * 
     * @return Map which contains column name as key and name of XML Tag for this column.
     */
    @Override
    public java.util.HashMap getChangeXMLColumns()
    {
        // A new empty map is returned on every call. Callers may change it without affecting this
        // entity, and no column of this table takes part in the XML update.
        return new HashMap();
    }

    /**
     * Returns name of the table from which this entity is created
     * 
     * @return
     */
    public String getTableName()
    {
        // Always the constant STOCK_MOVEMENT, whatever the movement type.
        return TABLE_NAME;
    }

    /**
     * get Reference to the product movement type.
     * 
     * @return
     */
    public PrimaryKey getStmtKey()
    {
        return stmtKey;
    }

    /**
     * set Reference to the product movement type.
     * 
     * @param stmtKey
     */
    public void setStmtKey(PrimaryKey stmtKey)
    {
        this.stmtKey = stmtKey;
    }

    /**
     * Get If movement type is not Transfer or Redocument Replication uses Reference Quantity old,This is the stock quantity at from organisational unit before movement quantity is decremented.
     * 
     * @return
     */
    public java.math.BigDecimal getFromQtyOld()
    {
        return fromQtyOld;
    }

    /**
     * set If movement type is not Transfer or Redocument Replication uses Reference Quantity old,This is the stock quantity at from organisational unit before movement quantity is decremented.
     * 
     * @param fromQtyOld
     */
    public void setFromQtyOld(java.math.BigDecimal fromQtyOld)
    {
        this.fromQtyOld = fromQtyOld;
    }

    /**
     * Get If movement type is not Transfer or Redocument Replication uses Reference Quantity new, This is the current stock quantity at from organisational unit after movement quantity is decremented.
     * 
     * @return
     */
    public java.math.BigDecimal getFromQtyNew()
    {
        return fromQtyNew;
    }

    /**
     * set If movement type is not Transfer or Redocument Replication uses Reference Quantity new, This is the current stock quantity at from organisational unit after movement quantity is decremented.
     * 
     * @param fromQtyNew
     */
    public void setFromQtyNew(java.math.BigDecimal fromQtyNew)
    {
        this.fromQtyNew = fromQtyNew;
    }

    /**
     * Get Reference To Unit Of Movement. For all movement types except Transfer this is the unit of measure in which the movement quantity is expressed.
     * 
     * @return
     */
    public PrimaryKey getIdFromUnomKey()
    {
        return idFromUnomKey;
    }

    /**
     * set Reference To Unit Of Movement. For all movement types except Transfer this is the unit of measure in which the movement quantity is expressed.
     * 
     * @param idFromUnomKey
     */
    public void setIdFromUnomKey(PrimaryKey idFromUnomKey)
    {
        this.idFromUnomKey = idFromUnomKey;
    }

    /**
     * Get For Transfer and Redocument Replication only reference quantity old. This is the stock quantity at the to organisational unit before the movement quantity is incremented.
     * 
     * @return
     */
    public java.math.BigDecimal getToQtyOld()
    {
        return toQtyOld;
    }

    /**
     * set For Transfer and Redocument Replication only reference quantity old. This is the stock quantity at the to organisational unit before the movement quantity is incremented.
     * 
     * @param toQtyOld
     */
    public void setToQtyOld(java.math.BigDecimal toQtyOld)
    {
        this.toQtyOld = toQtyOld;
    }

    /**
     * Get For Transfer and Redocument Replication only reference quantity new. This is the current stock quantity at the to organisational unit after the movement quantity has been incremented.
     * 
     * @return
     */
    public java.math.BigDecimal getToQtyNew()
    {
        return toQtyNew;
    }

    /**
     * set For Transfer and Redocument Replication only reference quantity new. This is the current stock quantity at the to organisational unit after the movement quantity has been incremented.
     * 
     * @param toQtyNew
     */
    public void setToQtyNew(java.math.BigDecimal toQtyNew)
    {
        this.toQtyNew = toQtyNew;
    }

    /**
     * get Reference To Unit Of Movement. For all movement types except Transfer and Repacketising gives the stock record unit of measure. For Transfer and Repacketising, that part of the
     * transaction relating to the from organisational unit is held in STMT_FREM_UNOM_ID_UNIT_OF_MEASURE and the to organisational unit part in this field.
     * 
     * @return
     */
    public PrimaryKey getIdToUnomKey()
    {
        return idToUnomKey;
    }

    /**
     * set Reference To Unit Of Movement. For all movement types except Transfer and Repacketising gives the stock record unit of measure. For Transfer and Repacketising, that part of the
     * transaction relating to the from organisational unit is held in STMT_FREM_UNOM_ID_UNIT_OF_MEASURE and the to organisational unit part in this field.
     * 
     * @param toUnomKey
     */
    public void setIdToUnomKey(PrimaryKey toUnomKey)
    {
        this.idToUnomKey = toUnomKey;
    }

    /**
     * get Reference To Product.
     * 
     * @return
     */
    public PrimaryKey getProdKey()
    {
        return prodKey;
    }

    /**
     * set Reference To Product.
     * 
     * @param prodKey
     */
    public void setProdKey(PrimaryKey prodKey)
    {
        this.prodKey = prodKey;
    }

    /**
     * get Movement quantity. If movement type is not Transfer, Redocument Replication or Repacketising then this value is held as STKM_QTY positive=in, negative=out.
     * 
     * @return
     */
    public java.math.BigDecimal getQty()
    {
        return qty;
    }

    /**
     * set Movement quantity. If movement type is not Transfer, Redocument Replication or Repacketising then this value is held as STKM_QTY positive=in, negative=out.
     * 
     * @param qty
     */
    public void setQty(java.math.BigDecimal qty)
    {
        this.qty = qty;
    }

    /**
     * get Reference To the location the stock is taken from.
     * 
     * @return
     */
    public PrimaryKey getIdFromLocnKey()
    {
        return idFromLocnKey;
    }

    /**
     * set Reference To the location the stock is taken from.
     * 
     * @param fromLocnKey
     */
    public void setIdFromLocnKey(PrimaryKey fromLocnKey)
    {
        this.idFromLocnKey = fromLocnKey;
    }

    /**
     * get Reference To the location the stock is placed in.
     * 
     * @return
     */
    public PrimaryKey getIdToLocnKey()
    {
        return idToLocnKey;
    }

    /**
     * set Reference To the location the stock is placed in.
     * 
     * @param toLocnKey
     */
    public void setIdToLocnKey(PrimaryKey toLocnKey)
    {
        this.idToLocnKey = toLocnKey;
    }

    /**
     * Get Reference To Authorised User making the movement.
     * 
     * @return
     */
    public PrimaryKey getAusrKey()
    {
        return ausrKey;
    }

    /**
     * set Reference To Authorised User making the movement.
     * 
     * @param ausrKey
     */
    public void setAusrKey(PrimaryKey ausrKey)
    {
        this.ausrKey = ausrKey;
    }

    /**
     * get Reference To Issuing Organisational Unit
     * 
     * @return
     */
    public PrimaryKey getIdFromOrguKey()
    {
        return idFromOrguKey;
    }

    /**
     * set Reference To Issuing Organisational Unit
     * 
     * @param fromOrguKey
     */
    public void setIdFromOrguKey(PrimaryKey fromOrguKey)
    {
        this.idFromOrguKey = fromOrguKey;
    }

    /**
     * get Reference To Receiving Organisational Unit
     * 
     * @return
     */
    public PrimaryKey getIdToOrguKey()
    {
        return idToOrguKey;
    }

    /**
     * set Reference To Receiving Organisational Unit
     * 
     * @param toOrguKey
     */
    public void setIdToOrguKey(PrimaryKey toOrguKey)
    {
        this.idToOrguKey = toOrguKey;
    }

    /**
     * Get Movement date. For example, the date goods actually arrived, the date goods actually sent (which can be later than the date in STMT_TRANSACTION_DATE). Set from the Wizard in Issue, Receipt
     * and Transfer transactions only.
     * 
     * @return
     */
    public java.util.Date getMovementDate()
    {
        return movementDate;
    }

    /**
     * set Movement date. For example, the date goods actually arrived, the date goods actually sent (which can be later than the date in STMT_TRANSACTION_DATE). Set from the Wizard in Issue, Receipt
     * and Transfer transactions only.
     * 
     * @param movementDate
     */
    public void setMovementDate(java.util.Date movementDate)
    {
        this.movementDate = movementDate;
    }

    /**
     * Get Reference To Stock Category From.
     * 
     * @return
     */
    public PrimaryKey getIdStkCatFrKey()
    {
        return idStkCatFrKey;
    }

    /**
     * set Reference To Stock Category From.
     * 
     * @param stkCatFrKey
     */
    public void setIdStkCatFrKey(PrimaryKey stkCatFrKey)
    {
        this.idStkCatFrKey = stkCatFrKey;
    }

    /**
     * get Reference To Stock Condition From.
     * 
     * @return
     */
    public PrimaryKey getIdStkCondFKey()
    {
        return idStkCondFKey;
    }

    /**
     * set Reference To Stock Condition From.
     * 
     * @param stkCondFKey
     */
    public void setIdStkCondFKey(PrimaryKey stkCondFKey)
    {
        this.idStkCondFKey = stkCondFKey;
    }

    /**
     * Get Reference To Stock Category To.
     * 
     * @return
     */
    public PrimaryKey getIdStkCatToKey()
    {
        return idStkCatToKey;
    }

    /**
     * set Reference To Stock Category To.
     * 
     * @param stkCatToKey
     */
    public void setIdStkCatToKey(PrimaryKey stkCatToKey)
    {
        this.idStkCatToKey = stkCatToKey;
    }

    /**
     * get Reference To Stock Condition To.
     * 
     * @return
     */
    public PrimaryKey getIdStkCondTKey()
    {
        return idStkCondTKey;
    }

    /**
     * set Reference To Stock Condition To.
     * 
     * @param stkCondTKey
     */
    public void setIdStkCondTKey(PrimaryKey stkCondTKey)
    {
        this.idStkCondTKey = stkCondTKey;
    }

    /**
     * get Authorisation Code From Supplier.
     * 
     * @return String
     */
    public java.lang.String getAuthCode()
    {
        return this.authCode;
    }

    /**
     * set Authorisation Code From Supplier.
     * 
     * @param authCode
     */
    public void setAuthCode(java.lang.String authCode)
    {
        this.authCode = authCode;
    }

    /**
     * get Customer Return Reference Numer.
     * 
     * @return String
     */
    public java.lang.String getReturnNumber()
    {
        return this.returnNumber;
    }

    /**
     * set Customer Return Reference Numer.
     * 
     * @param returnNumber
     */
    public void setReturnNumber(java.lang.String returnNumber)
    {
        this.returnNumber = returnNumber;
    }

    /**
     * get Return Exchange Reference Number.
     * 
     * @return String
     */
    public java.lang.String getExchangeNumber()
    {
        return this.exchangeNumber;
    }

    /**
     * set Return Exchange Reference Number.
     * 
     * @param exchangeNumber
     */
    public void setExchangeNumber(java.lang.String exchangeNumber)
    {
        this.exchangeNumber = exchangeNumber;
    }

    /**
     * get Sales Transaction Document Reference.
     * 
     * @return String
     */
    public java.lang.String getDocumentReference()
    {
        return this.documentReference;
    }

    /**
     * set Sales Transaction Document Reference.
     * 
     * @param documentReference
     */
    public void setDocumentReference(java.lang.String documentReference)
    {
        this.documentReference = documentReference;
    }

    /**
     * Get Reference To Supply Chain Supplier Contract Pricing.
     * 
     * @return
     */
    public PrimaryKey getSelcKey()
    {
        return selcKey;
    }

    /**
     * set Reference To Supply Chain Supplier Contract Pricing.
     * 
     * @param selcKey
     */
    public void setSelcKey(PrimaryKey selcKey)
    {
        this.selcKey = selcKey;
    }

    /**
     * get Reference to the product that originated a repacketising process where interim parent product stock was created. This can be null when the process that created this interim stock was not a
     * repacketising process.
     * 
     * @return
     */
    public PrimaryKey getIdFromPrgpKey()
    {
        return idFromPrgpKey;
    }

    /**
     * set Reference to the product that originated a repacketising process where interim parent product stock was created. This can be null when the process that created this interim stock was not a
     * repacketising process.
     * 
     * @param fromPrgpKey
     */
    public void setIdFromPrgpKey(PrimaryKey fromPrgpKey)
    {
        this.idFromPrgpKey = fromPrgpKey;
    }

    /**
     * get Reference to the product that originated a repacketising process where interim parent product stock was created. This can be null when the process that created this interim stock was not a
     * repacketising process.
     * 
     * @return
     */
    public PrimaryKey getIdToPrgpKey()
    {
        return idToPrgpKey;
    }

    /**
     * set Reference to the product that originated a repacketising process where interim parent product stock was created. This can be null when the process that created this interim stock was not a
     * repacketising process.
     * 
     * @param toPrgpKey
     */
    public void setIdToPrgpKey(PrimaryKey toPrgpKey)
    {
        this.idToPrgpKey = toPrgpKey;
    }

    /**
     * get Reference To Reason For This Stock Movement.
     * 
     * @return
     */
    public PrimaryKey getResnKey()
    {
        return resnKey;
    }

    /**
     * set Reference To Reason For This Stock Movement.
     * 
     * @param resnKey
     */
    public void setResnKey(PrimaryKey resnKey)
    {
        this.resnKey = resnKey;
    }

    /**
     * get Reference To Consignment.
     * 
     * @return
     */
    public PrimaryKey getIdFromCnstKey()
    {
        return idFromCnstKey;
    }

    /**
     * set Reference To Consignment.
     * 
     * @param cnstKey
     */
    public void setIdFromCnstKey(PrimaryKey cnstKey)
    {
        this.idFromCnstKey = cnstKey;
    }

    /**
     * get Reference To Consignment, for Transfer only
     * 
     * @return
     */
    public PrimaryKey getIdToCnstKey()
    {
        return idToCnstKey;
    }

    /**
     * set Reference To Consignment, for Transfer only
     * 
     * @param toCnstKey
     */
    public void setIdToCnstKey(PrimaryKey toCnstKey)
    {
        this.idToCnstKey = toCnstKey;
    }

    /**
     * get Name of supplier from which stock has arrived.
     * 
     * @return String
     */
    public java.lang.String getFromSupplier()
    {
        return this.fromSupplier;
    }

    /**
     * set Name of supplier from which stock has arrived.
     * 
     * @param fromSupplier
     */
    public void setFromSupplier(java.lang.String fromSupplier)
    {
        this.fromSupplier = fromSupplier;
    }

    /**
     * get Name of supplier to which stock has been sent.
     * 
     * @return String
     */
    public java.lang.String getToSupplier()
    {
        return this.toSupplier;
    }

    /**
     * set Name of supplier to which stock has been sent.
     * 
     * @param toSupplier
     */
    public void setToSupplier(java.lang.String toSupplier)
    {
        this.toSupplier = toSupplier;
    }

    /**
     * get Unit selling price for this product from this supplier.
     * 
     * @return
     */
    public java.math.BigDecimal getSellingPrice()
    {
        return sellingPrice;
    }

    /**
     * set Unit selling price for this product from this supplier.
     * 
     * @param sellingPrice
     */
    public void setSellingPrice(java.math.BigDecimal sellingPrice)
    {
        this.sellingPrice = sellingPrice;
    }

    /**
     * get Unit cost price for this product from this supplier.
     * 
     * @return
     */
    public java.math.BigDecimal getCostPrice()
    {
        return costPrice;
    }

    /**
     * set Unit cost price for this product from this supplier.
     * 
     * @param costPrice
     */
    public void setCostPrice(java.math.BigDecimal costPrice)
    {
        this.costPrice = costPrice;
    }

    /**
     * get Reference To the from currency.
     * 
     * @return
     */
    public PrimaryKey getIdFromLegtKey()
    {
        return idFromLegtKey;
    }

    /**
     * set Reference To the from currency.
     * 
     * @param fromLegtKey
     */
    public void setIdFromLegtKey(PrimaryKey fromLegtKey)
    {
        this.idFromLegtKey = fromLegtKey;
    }

    public java.math.BigDecimal getFromValueOld()
    {
        return fromValueOld;
    }

    public void setFromValueOld(java.math.BigDecimal fromValueOld)
    {
        this.fromValueOld = fromValueOld;
    }

    public java.math.BigDecimal getFromValueNew()
    {
        return fromValueNew;
    }

    public void setFromValueNew(java.math.BigDecimal fromValueNew)
    {
        this.fromValueNew = fromValueNew;
    }

    /**
     * get Reference To the to currency.
     * 
     * @return
     */
    public PrimaryKey getIdToLegtKey()
    {
        return idToLegtKey;
    }

    /**
     * set Reference To the to currency.
     * 
     * @param toLegtKey
     */
    public void setIdToLegtKey(PrimaryKey toLegtKey)
    {
        this.idToLegtKey = toLegtKey;
    }

    public java.math.BigDecimal getToValueOld()
    {
        return toValueOld;
    }

    public void setToValueOld(java.math.BigDecimal toValueOld)
    {
        this.toValueOld = toValueOld;
    }

    public java.math.BigDecimal getToValueNew()
    {
        return toValueNew;
    }

    public void setToValueNew(java.math.BigDecimal toValueNew)
    {
        this.toValueNew = toValueNew;
    }

    /**
     * get where list price is used in the cost price there is an option to layer the cost price so that the valuation is different from the list price.
     * 
     * @return
     */
    public java.math.BigDecimal getValue()
    {
        return value;
    }

    /**
     * set where list price is used in the cost price there is an option to layer the cost price so that the valuation is different from the list price.
     * 
     * @param value
     */
    public void setValue(java.math.BigDecimal value)
    {
        this.value = value;
    }

    /**
     * Get Reference To Accounting Method.
     * 
     * @return
     */
    public PrimaryKey getIdAcntMthdKey()
    {
        return idAcntMthdKey;
    }

    /**
     * set Reference To Accounting Method.
     * 
     * @param acntMthdKey
     */
    public void setIdAcntMthdKey(PrimaryKey acntMthdKey)
    {
        this.idAcntMthdKey = acntMthdKey;
    }

    /**
     * get The date the product was published.
     * 
     * @return
     */
    public java.util.Date getDatePublished()
    {
        return datePublished;
    }

    /**
     * set The date the product was published.
     * 
     * @param datePublished
     */
    public void setDatePublished(java.util.Date datePublished)
    {
        this.datePublished = datePublished;
    }

    /**
     * get Transaction number
     * 
     * @return
     */
    public java.math.BigDecimal getTransactionNumber()
    {
        return transactionNumber;
    }

    /**
     * set Transaction number
     * 
     * @param transactionNumber
     */
    public void setTransactionNumber(java.math.BigDecimal transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    /**
     * get Cost centre code of the organisation unit.
     * 
     * @return String
     */
    public java.lang.String getCostCentre()
    {
        return this.costCentre;
    }

    /**
     * set Cost centre code of the organisation unit.
     * 
     * @param costCentre
     */
    public void setCostCentre(java.lang.String costCentre)
    {
        this.costCentre = costCentre;
    }

    /**
     * get Document line number
     * 
     * @return
     */
    public java.math.BigDecimal getDocumentLineNumber()
    {
        return documentLineNumber;
    }

    /**
     * set Document line number
     * 
     * @param documentLineNumber
     */
    public void setDocumentLineNumber(java.math.BigDecimal documentLineNumber)
    {
        this.documentLineNumber = documentLineNumber;
    }

    /**
     * get Document line status
     * 
     * @return
     */
    public java.math.BigDecimal getDocumentLineStatus()
    {
        return documentLineStatus;
    }

    /**
     * set Document line status
     * 
     * @param documentLineStatus
     */
    public void setDocumentLineStatus(java.math.BigDecimal documentLineStatus)
    {
        this.documentLineStatus = documentLineStatus;
    }

    /**
     * get Return price
     * 
     * @return
     */
    public java.math.BigDecimal getReturnPrice()
    {
        return returnPrice;
    }

    /**
     * set Return price
     * 
     * @param returnPrice
     */
    public void setReturnPrice(java.math.BigDecimal returnPrice)
    {
        this.returnPrice = returnPrice;
    }

    /**
     * get Type of the owner key: 0=OUOR (foreign key is on organisational unit), 1=ET (foreign key is on estimate)
     * 
     * @return
     */
    public java.math.BigDecimal getOwnKeyType()
    {
        return ownKeyType;
    }

    /**
     * set Type of the owner key: 0=OUOR (foreign key is on organisational unit), 1=ET (foreign key is on estimate)
     * 
     * @param ownKeyType
     */
    public void setOwnKeyType(java.math.BigDecimal ownKeyType)
    {
        this.ownKeyType = ownKeyType;
    }

    /**
     * get This key holds the id reference key for either the Business Related Organisation Unit (this comes from stmt_frot or stmt_tot) or the Estimate (stmt_et_id_Key). This depends on the Stock
     * Movenets Transaction Type.
     * 
     * @return
     */
    public PrimaryKey getOwnerKey()
    {
        return ownerKey;
    }

    /**
     * set This key holds the id reference key for either the Business Related Organisation Unit (this comes from stmt_frot or stmt_tot) or the Estimate (stmt_et_id_Key). This depends on the Stock
     * Movenets Transaction Type.
     * 
     * @param ownerKey
     */
    public void setOwnerKey(PrimaryKey ownerKey)
    {
        this.ownerKey = ownerKey;
    }

    /**
     * get customer from
     * 
     * @return
     */
    public PrimaryKey getIdFromCustKey()
    {
        return idFromCustKey;
    }

    /**
     * set customer from
     * 
     * @param idFromCustKey
     */
    public void setIdFromCustKey(PrimaryKey idFromCustKey)
    {
        this.idFromCustKey = idFromCustKey;
    }

    /**
     * get customer to
     * 
     * @return
     */
    public PrimaryKey getIdToCustKey()
    {
        return idToCustKey;
    }

    /**
     * set customer to
     * 
     * @param idToCustKey
     */
    public void setIdToCustKey(PrimaryKey idToCustKey)
    {
        this.idToCustKey = idToCustKey;
    }

    /**
     * get Date effective this stock movement occurred
     * 
     * @return
     */
    public java.util.Date getTransactionDate()
    {
        return transactionDate;
    }

    /**
     * set Date effective this stock movement occurred
     * 
     * @param transactionDate
     */
    public void setTransactionDate(java.util.Date transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    /**
     * get Document type
     * 
     * @return
     */
    public java.math.BigDecimal getDocumentType()
    {
        return documentType;
    }

    /**
     * set Document type
     * 
     * @param documentType
     */
    public void setDocumentType(java.math.BigDecimal documentType)
    {
        this.documentType = documentType;
    }

    /**
     * get Document UOM
     * 
     * @return
     */
    public PrimaryKey getIdDocKey()
    {
        return idDocKey;
    }

    /**
     * set Document UOM
     * 
     * @param docKey
     */
    public void setIdDocKey(PrimaryKey docKey)
    {
        this.idDocKey = docKey;
    }

    /**
     * get Document UOM contents
     * 
     * @return
     */
    public java.math.BigDecimal getDocContents()
    {
        return docContents;
    }

    /**
     * set Document UOM contents
     * 
     * @param docContents
     */
    public void setDocContents(java.math.BigDecimal docContents)
    {
        this.docContents = docContents;
    }

    /**
     * get The number of documents in a document UOM.
     * 
     * @return
     */
    public java.math.BigDecimal getDocQty()
    {
        return docQty;
    }

    /**
     * set The number of documents in a document UOM.
     * 
     * @param docQty
     */
    public void setDocQty(java.math.BigDecimal docQty)
    {
        this.docQty = docQty;
    }

    /**
     * 
     * @return The IUnitOfMeasure represented by idFromUnomKey, or null if no from unit of measure specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.product.IUnitOfMeasure getFromUnom() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromUnom, if not already loaded and idFromUnomKey is not null.
        if (!this.fromUnomLoaded && this.getIdFromUnomKey() != null)
        {
            try
            {
                // The flag is set before the fetch. If the fetch throws, later calls skip the load
                // and return fromUnom as it was, which is null unless it was set earlier. The
                // fetch is not retried.
                this.fromUnomLoaded = true;
                // fromUnom holds whatever fetchByPrimaryKey returns for the current key. Changing
                // idFromUnomKey afterwards does not refresh it.
                this.fromUnom = com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome.create().fetchByPrimaryKey(this.getIdFromUnomKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // The library BOException is converted to the framework BOException. Callers then
                // deal with one checked exception type from every lazy getter in this class.
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                // A RemoteException from creating the manager or from the fetch is wrapped. The
                // message names the relation so the failing lookup can be told apart.
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromUnom", ex);
            }
        }

        // Null when idFromUnomKey was null and nothing was assigned, or when setFromUnom(null) was
        // called.
        return this.fromUnom;
    }

    /**
     * Set the fromUnom and idFromUnomKey
     * 
     * @param fromUnom
     */
    public void setFromUnom(com.cytelin.v21.star.domain.product.IUnitOfMeasure fromUnom)
    {
        // Assigning the object marks it loaded, so getFromUnom() never fetches over a value the
        // caller supplied.
        this.fromUnom = fromUnom;
        this.fromUnomLoaded = true;

        if (fromUnom != null)
        {
            // The key is taken from the object so that the persisted column matches the cached
            // object.
            setIdFromUnomKey(fromUnom.getPrimaryKey());
        }
        else
        {
            // A null object clears the key. After that, getFromUnom() returns null without a
            // fetch.
            setIdFromUnomKey(null);
        }
    }

    /**
     * 
     * @return The IUnitOfMeasure represented by idToUnomKey, or null if no to unit of measure specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.product.IUnitOfMeasure getToUnom() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toUnom, if not already loaded and idToUnomKey is not null.
        if (!this.toUnomLoaded && this.getIdToUnomKey() != null)
        {
            try
            {
                // Same order as in getFromUnom(): the flag is set first, so a failed fetch leaves
                // toUnom unchanged and is not retried.
                this.toUnomLoaded = true;
                this.toUnom = com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome.create().fetchByPrimaryKey(this.getIdToUnomKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // Converted to the framework BOException as in the other lazy getters.
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toUnom", ex);
            }
        }

        return this.toUnom;
    }

    /**
     * Set the toUnom and idToUnomKey
     * 
     * @param toUnom
     */
    public void setToUnom(com.cytelin.v21.star.domain.product.IUnitOfMeasure toUnom)
    {
        this.toUnom = toUnom;
        this.toUnomLoaded = true;

        // The key always follows the object, including the null case, so idToUnomKey and toUnom
        // cannot drift apart through this setter.
        if (toUnom != null)
        {
            setIdToUnomKey(toUnom.getPrimaryKey());
        }
        else
        {
            setIdToUnomKey(null);
        }
    }

    /**
     * 
     * @return The IProduct represented by prodKey, or null if no product specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.product.IProduct getProduct() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load product, if not already loaded and prodKey is not null.
        if (!this.productLoaded && this.getProdKey() != null)
        {
            try
            {
                // use the from org unit, falling back to the to org unit
                IOrganisationalUnitBE orgu = getFromOrgUnit();
                // The from org unit is used first. The to org unit is used only when the from side
                // resolves to null, and orgu stays null when neither key is set. Both calls may
                // fetch and throw. That happens before productLoaded is set, so an org unit
                // failure leaves the product unloaded and it is tried again on the next call.
                if ( orgu == null) orgu = getToOrgUnit();

                // The flag is set after the org unit lookup and before the product fetch. A
                // failing product fetch is therefore not retried.
                this.productLoaded = true;
                // The product lookup takes the key first and the org unit second. The reason
                // lookup in getReason() takes them the other way round.
                this.product = com.cytelin.v21.star.domain.product.ProductManagerHome.create().findByPrimaryKey(this.getProdKey(),orgu
                       );
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching product", ex);
            }
        }

        // Null when prodKey is null and no product was assigned, or after setProduct(null).
        return this.product;
    }

    /**
     * Set the product and prodKey
     * 
     * @param product
     */
    public void setProduct(com.cytelin.v21.star.domain.product.IProduct product)
    {
        this.product = product;
        this.productLoaded = true;

        // The key follows the object, so a later getProduct() returns this object and does not
        // look it up again.
        if (product != null)
        {
            setProdKey(product.getPrimaryKey());
        }
        else
        {
            setProdKey(null);
        }
    }

    /**
     * 
     * @return The IReason represented by resnKey, or null if no reason specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.reason.IReason getReason() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load reason, if not already loaded and resnKey is not null.
        if (!this.reasonLoaded && this.getResnKey() != null)
        {
            try
            {
                // passing orgunit as either the orgu could be the from org unit or to org unit
                // any one could be present, so see if first available
                IOrganisationalUnitBE orgu = getFromOrgUnit();
                // Same fallback as in getProduct(): from org unit first, then to org unit, and
                // null if neither key is set. Org unit fetches happen before reasonLoaded is set,
                // so a failure there leaves the reason to be retried.
                if ( orgu == null) orgu = getToOrgUnit();
                // The flag is set just before the reason fetch. A failing fetch is therefore not
                // repeated on later calls.
                this.reasonLoaded = true;
                // Argument order here is org unit, then key, unlike the product lookup.
                this.reason = com.cytelin.v21.star.domain.reason.ReasonManagerHome.create().findByPrimaryKey(orgu, this.getResnKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching reason", ex);
            }
        }

        return this.reason;
    }

    /**
     * Set the reason and resnKey
     * 
     * @param reason
     */
    public void setReason(com.cytelin.v21.star.domain.reason.IReason reason)
    {
        this.reason = reason;
        this.reasonLoaded = true;

        // The key follows the object; a null reason clears resnKey.
        if (reason != null)
        {
            setResnKey(reason.getPrimaryKey());
        }
        else
        {
            setResnKey(null);
        }
    }

    /**
     * 
     * @return The IOrganisationalUnitBE represented by idFromOrguKey, or null if no from organisational unit specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE getFromOrgUnit() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromOrgUnit, if not already loaded and idFromOrguKey is not null.
        if (!this.fromOrgUnitLoaded && this.getIdFromOrguKey() != null)
        {
            try
            {
                // The flag is set before the fetch, so a failure is not retried. getProduct() and
                // getReason() call this getter, so a failure here also surfaces through them.
                this.fromOrgUnitLoaded = true;
                // Org units are resolved with fetchOrgUnitBE, not with a findByPrimaryKey call
                // like the other relations.
                this.fromOrgUnit = com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome.create().fetchOrgUnitBE(this.getIdFromOrguKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromOrgUnit", ex);
            }
        }

        // Null when no key is set. getProduct() and getReason() then fall back to getToOrgUnit().
        return this.fromOrgUnit;
    }

    /**
     * Set the fromOrgUnit and idFromOrguKey
     * 
     * @param fromOrgUnit
     */
    public void setFromOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE fromOrgUnit)
    {
        this.fromOrgUnit = fromOrgUnit;
        this.fromOrgUnitLoaded = true;

        // The key follows the object. setOrgUnitDTO relies on this to overwrite idFromOrguKey with
        // the DTO's primary key.
        if (fromOrgUnit != null)
        {
            setIdFromOrguKey(fromOrgUnit.getPrimaryKey());
        }
        else
        {
            setIdFromOrguKey(null);
        }
    }

    /**
     * 
     * @return The IOrganisationalUnitBE represented by idToOrguKey, or null if no to organisational unit specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE getToOrgUnit() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toOrgUnit, if not already loaded and idToOrguKey is not null.
        if (!this.toOrgUnitLoaded && this.getIdToOrguKey() != null)
        {
            try
            {
                // Same load rule as getFromOrgUnit(): the flag is set first, so a failed fetch is
                // not retried.
                this.toOrgUnitLoaded = true;
                this.toOrgUnit = com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome.create().fetchOrgUnitBE(this.getIdToOrguKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toOrgUnit", ex);
            }
        }

        // Used by getProduct() and getReason() only when the from side resolves to null.
        return this.toOrgUnit;
    }

    /**
     * Set the toOrgUnit and idToOrguKey
     * 
     * @param toOrgUnit
     */
    public void setToOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE toOrgUnit)
    {
        this.toOrgUnit = toOrgUnit;
        this.toOrgUnitLoaded = true;

        // The key follows the object, including the null case.
        if (toOrgUnit != null)
        {
            setIdToOrguKey(toOrgUnit.getPrimaryKey());
        }
        else
        {
            setIdToOrguKey(null);
        }
    }

    /**
     * 
     * @return The IValidationCode represented by idStkCatFrKey, or null if no from stock category specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.validationcode.IValidationCode getFromCategory() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromCategory, if not already loaded and idStkCatFrKey is not null.
        if (!this.fromCategoryLoaded && this.getIdStkCatFrKey() != null)
        {
            try
            {
                // Categories, conditions and the accounting method are all resolved through the
                // same validation code manager. Only the key decides which record comes back.
                this.fromCategoryLoaded = true;
                // The flag is already set, so a failure here is not retried.
                this.fromCategory = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(this.getIdStkCatFrKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromCategory", ex);
            }
        }

        return this.fromCategory;
    }

    /**
     * Set the fromCategory and idStkCatFrKey
     * 
     * @param fromCategory
     */
    public void setFromCategory(com.cytelin.v21.star.domain.validationcode.IValidationCode fromCategory)
    {
        this.fromCategory = fromCategory;
        this.fromCategoryLoaded = true;

        // The key follows the object; a null category clears idStkCatFrKey.
        if (fromCategory != null)
        {
            setIdStkCatFrKey(fromCategory.getPrimaryKey());
        }
        else
        {
            setIdStkCatFrKey(null);
        }
    }

    /**
     * 
     * @return The IValidationCode represented by idStkCondFKey, or null if no from stock condition specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.validationcode.IValidationCode getFromCondition() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromCondition, if not already loaded and idStkCondFKey is not null.
        if (!this.fromConditionLoaded && this.getIdStkCondFKey() != null)
        {
            try
            {
                // Same rule: the flag is set before the fetch, so a failure is not retried.
                this.fromConditionLoaded = true;
                this.fromCondition = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(this.getIdStkCondFKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromCondition", ex);
            }
        }

        return this.fromCondition;
    }

    /**
     * Set the fromCondition and idStkCondFKey
     * 
     * @param fromCondition
     */
    public void setFromCondition(com.cytelin.v21.star.domain.validationcode.IValidationCode fromCondition)
    {
        this.fromCondition = fromCondition;
        this.fromConditionLoaded = true;

        // The key follows the object; a null condition clears idStkCondFKey.
        if (fromCondition != null)
        {
            setIdStkCondFKey(fromCondition.getPrimaryKey());
        }
        else
        {
            setIdStkCondFKey(null);
        }
    }

    /**
     * 
     * @return The IValidationCode represented by idStkCatToKey, or null if no to stock category specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.validationcode.IValidationCode getToCategory() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toCategory, if not already loaded and idStkCatToKey is not null.
        if (!this.toCategoryLoaded && this.getIdStkCatToKey() != null)
        {
            try
            {
                // The flag is set before the fetch, as in the other lazy getters.
                this.toCategoryLoaded = true;
                this.toCategory = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(this.getIdStkCatToKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toCategory", ex);
            }
        }

        return this.toCategory;
    }

    /**
     * Set the toCategory and idStkCatToKey
     * 
     * @param toCategory
     */
    public void setToCategory(com.cytelin.v21.star.domain.validationcode.IValidationCode toCategory)
    {
        this.toCategory = toCategory;
        this.toCategoryLoaded = true;

        // The key follows the object; a null category clears idStkCatToKey.
        if (toCategory != null)
        {
            setIdStkCatToKey(toCategory.getPrimaryKey());
        }
        else
        {
            setIdStkCatToKey(null);
        }
    }

    /**
     * 
     * @return The IValidationCode represented by idStkCondTKey, or null if no to stock condition specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.validationcode.IValidationCode getToCondition() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toCondition, if not already loaded and idStkCondTKey is not null.
        if (!this.toConditionLoaded && this.getIdStkCondTKey() != null)
        {
            try
            {
                // The flag is set before the fetch, as in the other lazy getters.
                this.toConditionLoaded = true;
                this.toCondition = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(this.getIdStkCondTKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toCondition", ex);
            }
        }

        return this.toCondition;
    }

    /**
     * Set the toCondition and idStkCondTKey
     * 
     * @param toCondition
     */
    public void setToCondition(com.cytelin.v21.star.domain.validationcode.IValidationCode toCondition)
    {
        this.toCondition = toCondition;
        this.toConditionLoaded = true;

        // The key follows the object; a null condition clears idStkCondTKey.
        if (toCondition != null)
        {
            setIdStkCondTKey(toCondition.getPrimaryKey());
        }
        else
        {
            setIdStkCondTKey(null);
        }
    }

    /**
     * 
     * @return The ICurrencyBE represented by idFromLegtKey, or null if no currency key specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.currency.ICurrencyBE getFromCurrency() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromCurrency, if not already loaded and idFromLegtKey is not null.
        if (!this.fromCurrencyLoaded && this.getIdFromLegtKey() != null)
        {
            try
            {
                // The from currency is resolved from idFromLegtKey. The flag is set first, so a
                // failed fetch is not retried.
                this.fromCurrencyLoaded = true;
                this.fromCurrency = com.cytelin.v21.star.domain.currency.CurrencyManagerHome.create().findByPrimaryKey(this.getIdFromLegtKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromCurrency", ex);
            }
        }

        return this.fromCurrency;
    }

    /**
     * Set the fromCurrency and idFromLegtKey
     * 
     * @param fromCurrency
     */
    public void setFromCurrency(com.cytelin.v21.star.domain.currency.ICurrencyBE fromCurrency)
    {
        this.fromCurrency = fromCurrency;
        this.fromCurrencyLoaded = true;

        // The key follows the object; a null currency clears idFromLegtKey.
        if (fromCurrency != null)
        {
            setIdFromLegtKey(fromCurrency.getPrimaryKey());
        }
        else
        {
            setIdFromLegtKey(null);
        }
    }

    /**
     * 
     * @return The ICurrencyBE represented by idToLegtKey, or null if no currency key specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.currency.ICurrencyBE getToCurrency() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toCurrency, if not already loaded and idToLegtKey is not null.
        if (!this.toCurrencyLoaded && this.getIdToLegtKey() != null)
        {
            try
            {
                // Same rule for the to currency, resolved from idToLegtKey.
                this.toCurrencyLoaded = true;
                this.toCurrency = com.cytelin.v21.star.domain.currency.CurrencyManagerHome.create().findByPrimaryKey(this.getIdToLegtKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toCurrency", ex);
            }
        }

        return this.toCurrency;
    }

    /**
     * Set the toCurrency and idToLegtKey
     * 
     * @param toCurrency
     */
    public void setToCurrency(com.cytelin.v21.star.domain.currency.ICurrencyBE toCurrency)
    {
        this.toCurrency = toCurrency;
        this.toCurrencyLoaded = true;

        // The key follows the object; a null currency clears idToLegtKey.
        if (toCurrency != null)
        {
            setIdToLegtKey(toCurrency.getPrimaryKey());
        }
        else
        {
            setIdToLegtKey(null);
        }
    }

    /**
     * 
     * @return The IValidationCode represented by idAcntMthdKey, or null if no accounting method specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.validationcode.IValidationCode getAccountingMethod() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load accountingMethod, if not already loaded and idAcntMthdKey is not null.
        if (!this.accountingMethodLoaded && this.getIdAcntMthdKey() != null)
        {
            try
            {
                // Resolved through the validation code manager, like categories and conditions.
                // The flag is set before the fetch.
                this.accountingMethodLoaded = true;
                this.accountingMethod = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(this.getIdAcntMthdKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching accountingMethod", ex);
            }
        }

        return this.accountingMethod;
    }

    /**
     * Set the accountingMethod and idAcntMthdKey
     * 
     * @param accountingMethod
     */
    public void setAccountingMethod(com.cytelin.v21.star.domain.validationcode.IValidationCode accountingMethod)
    {
        this.accountingMethod = accountingMethod;
        this.accountingMethodLoaded = true;

        // The key follows the object; a null method clears idAcntMthdKey.
        if (accountingMethod != null)
        {
            setIdAcntMthdKey(accountingMethod.getPrimaryKey());
        }
        else
        {
            setIdAcntMthdKey(null);
        }
    }

    /**
     * 
     * @return The IUnitOfMeasure represented by idDocKey, or null if no doc unit of measure specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.product.IUnitOfMeasure getDocUnom() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load docUnom, if not already loaded and idDocKey is not null.
        if (!this.docUnomLoaded && this.getIdDocKey() != null)
        {
            try
            {
                // The document unit of measure is resolved from idDocKey with the same unit of
                // measure manager as fromUnom and toUnom. The flag is set before the fetch.
                this.docUnomLoaded = true;
                this.docUnom = com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome.create().fetchByPrimaryKey(this.getIdDocKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching docUnom", ex);
            }
        }

        return this.docUnom;
    }

    /**
     * Set the docUnom and idDocKey
     * 
     * @param docUnom
     */
    public void setDocUnom(com.cytelin.v21.star.domain.product.IUnitOfMeasure docUnom)
    {
        this.docUnom = docUnom;
        this.docUnomLoaded = true;

        // The key follows the object; a null unit clears idDocKey.
        if (docUnom != null)
        {
            setIdDocKey(docUnom.getPrimaryKey());
        }
        else
        {
            setIdDocKey(null);
        }
    }

    /**
     * 
     * @return An IProductQuantity representing the stock movement quantity, or null if quantity has not been set.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stock.IProductQuantity getQuantity() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Built once, and only when qty is set. It needs a resolvable product: if getProduct()
        // returns null, the stock recording unit cannot be read and the call fails. Calling this
        // may also fetch the org units and the product.
        if (this.quantity == null && this.getQty() != null)
        {
            // The wrapper is always expressed in the product's stock recording unit, never in
            // fromUnom or toUnom. getProduct() is called twice, and the second call returns the
            // cached product.
            this.quantity = com.cytelin.v21.star.domain.stock.ProductQuantityHome.create(this.getProduct(), this.getQty(), this.getProduct().getStockRecordingUnit());
        }

        return this.quantity;
    }

    /**
     * 
     * @return An IProductQuantity representing the stock movement fromQtyOld, or null if fromQtyOld has not been set.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stock.IProductQuantity getFromQuantityOld() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Same rules as getQuantity(): built once from fromQtyOld, needs a product, and is not
        // rebuilt if fromQtyOld changes later.
        if (this.fromQuantityOld == null && this.getFromQtyOld() != null)
        {
            // Expressed in the product's stock recording unit.
            this.fromQuantityOld = com.cytelin.v21.star.domain.stock.ProductQuantityHome.create(this.getProduct(), this.getFromQtyOld(), this.getProduct().getStockRecordingUnit());
        }

        return this.fromQuantityOld;
    }

    /**
     * 
     * @return An IProductQuantity representing the stock movement fromQtyNew, or null if fromQtyNew has not been set.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stock.IProductQuantity getFromQuantityNew() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Built once from fromQtyNew, with the same product requirement as getQuantity().
        if (this.fromQuantityNew == null && this.getFromQtyNew() != null)
        {
            // Expressed in the product's stock recording unit.
            this.fromQuantityNew = com.cytelin.v21.star.domain.stock.ProductQuantityHome.create(this.getProduct(), this.getFromQtyNew(), this.getProduct().getStockRecordingUnit());
        }

        return this.fromQuantityNew;
    }

    /**
     * 
     * @return An IProductQuantity representing the stock movement toQtyOld, or null if toQtyOld has not been set.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stock.IProductQuantity getToQuantityOld() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Built once from toQtyOld, with the same product requirement as getQuantity().
        if (this.toQuantityOld == null && this.getToQtyOld() != null)
        {
            // Expressed in the product's stock recording unit.
            this.toQuantityOld = com.cytelin.v21.star.domain.stock.ProductQuantityHome.create(this.getProduct(), this.getToQtyOld(), this.getProduct().getStockRecordingUnit());
        }

        return this.toQuantityOld;
    }

    /**
     * 
     * @return An IProductQuantity representing the stock movement toQtyNew, or null if toQtyNew has not been set.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stock.IProductQuantity getToQuantityNew() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Built once from toQtyNew, with the same product requirement as getQuantity().
        if (this.toQuantityNew == null && this.getToQtyNew() != null)
        {
            // Expressed in the product's stock recording unit.
            this.toQuantityNew = com.cytelin.v21.star.domain.stock.ProductQuantityHome.create(this.getProduct(), this.getToQtyNew(), this.getProduct().getStockRecordingUnit());
        }

        return this.toQuantityNew;
    }

    /**
     * 
     * @return The ILocation represented by idFromLocnKey, or null if no location specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.location.ILocation getFromLocation() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load fromLocation, if not already loaded and idFromLocnKey is not null.
        if (!this.fromLocationLoaded && this.getIdFromLocnKey() != null)
        {
            try
            {
                // The flag is set before the fetch, so a failed location fetch is not retried.
                this.fromLocationLoaded = true;
                this.fromLocation = com.cytelin.v21.star.domain.location.LocationManagerHome.create().fetchByPrimaryKey(this.getIdFromLocnKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching fromLocation", ex);
            }
        }

        return this.fromLocation;
    }

    /**
     * Set the fromLocation and idFromLocnKey
     * 
     * @param fromLocation
     */
    public void setFromLocation(com.cytelin.v21.star.domain.location.ILocation fromLocation)
    {
        this.fromLocation = fromLocation;
        this.fromLocationLoaded = true;

        // The key follows the object; a null location clears idFromLocnKey.
        if (fromLocation != null)
        {
            setIdFromLocnKey(fromLocation.getPrimaryKey());
        }
        else
        {
            setIdFromLocnKey(null);
        }
    }

    /**
     * 
     * @return The ILocation represented by idToLocnKey, or null if no to location specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.location.ILocation getToLocation() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load toLocation, if not already loaded and idToLocnKey is not null.
        if (!this.toLocationLoaded && this.getIdToLocnKey() != null)
        {
            try
            {
                // Same rule for the to location: the flag is set first.
                this.toLocationLoaded = true;
                this.toLocation = com.cytelin.v21.star.domain.location.LocationManagerHome.create().fetchByPrimaryKey(this.getIdToLocnKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching toLocation", ex);
            }
        }

        return this.toLocation;
    }

    /**
     * Set the toLocation and idToLocnKey
     * 
     * @param toLocation
     */
    public void setToLocation(com.cytelin.v21.star.domain.location.ILocation toLocation)
    {
        this.toLocation = toLocation;
        this.toLocationLoaded = true;

        // The key follows the object; a null location clears idToLocnKey.
        if (toLocation != null)
        {
            setIdToLocnKey(toLocation.getPrimaryKey());
        }
        else
        {
            setIdToLocnKey(null);
        }
    }

    /**
     * 
     * @return The IStockMovementType represented by stmtKey, or null if no movement type specified.
     * @throws BOException
     */
    public com.cytelin.v21.star.domain.stockmovement.IStockMovementType getMovementType() throws com.cytelin.v21.star.framework.common.exception.BOException
    {

        // Load movementType, if not already loaded and stmtKey is not null.
        if (!this.movementTypeLoaded && this.getStmtKey() != null)
        {
            try
            {
                // The movement type is fetched through the stock movement manager. The flag is set
                // before the fetch, so a failure is not retried.
                this.movementTypeLoaded = true;
                this.movementType = com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome.create().fetchMovementTypeByPrimaryKey(this.getStmtKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching movementType", ex);
            }
        }

        return this.movementType;
    }

    /**
     * Set the movementType and stmtKey
     * 
     * @param movementType
     */
    public void setMovementType(com.cytelin.v21.star.domain.stockmovement.IStockMovementType movementType)
    {
        this.movementType = movementType;
        this.movementTypeLoaded = true;

        // The key follows the object; a null type clears stmtKey.
        if (movementType != null)
        {
            setStmtKey(movementType.getPrimaryKey());
        }
        else
        {
            setStmtKey(null);
        }
    }

    /**
     * Sets the product from the given DTO; a null DTO is ignored.
     * 
     * @param dto
     */
    public void setProductDTO(com.cytelin.v21.star.persistence.product.IProductDTO dto)
    {
        // A null DTO leaves the product and prodKey untouched. This differs from setProduct(null),
        // which clears both.
        if (dto != null)
        {
            // The DTO must also implement IProduct, or the cast throws ClassCastException. prodKey
            // is then taken from its primary key.
            setProduct((IProduct) dto);
        }
    }

    /**
     * Attaches an already loaded org unit to whichever side, or both sides, whose key matches the
     * DTO's store key. The DTO must not be null and must implement IOrganisationalUnitBE. If
     * neither key matches, nothing changes. After a match, the side's key is replaced by the DTO's
     * primary key, not by its store key.
     */
    public void setOrgUnitDTO(com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit dto)
    {
        // Keys are compared by string representation, not with PrimaryKey equality. A side whose
        // key is null is never matched.
        if (getIdToOrguKey() != null && getIdToOrguKey().getStringRepresentation().equals(dto.getStoreKey().getStringRepresentation()))
        {
            setToOrgUnit((IOrganisationalUnitBE) dto);
        }
        // This check is independent of the one above. When from and to name the same unit, both
        // sides receive the same DTO.
        if (getIdFromOrguKey() != null && getIdFromOrguKey().getStringRepresentation().equals(dto.getStoreKey().getStringRepresentation()))
        {
            setFromOrgUnit((IOrganisationalUnitBE) dto);
        }
    }
}
