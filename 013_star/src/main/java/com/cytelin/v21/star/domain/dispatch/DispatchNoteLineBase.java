package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.domain.currency.CurrencyManagerHome;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.dispatch.IDispatchNoteLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

/**
 * Persistence entity for one row of DISPATCH_NOTE_LINE. Plain fields mirror columns one to one,
 * with each column named in its field's comment. Each association below keeps a key column and a
 * cached object side by side. Its object setter also writes the key. Its getter resolves the
 * object from the key once per instance, unless a setter has already supplied one.
 */
public class DispatchNoteLineBase extends BasePersistenceEntity implements
		IDispatchNoteLineDTO
{
	/**
	 * This is reported by getTableName. Changing it changes the table name this entity gives
	 * through IDispatchNoteLineDTO.
	 */
	private static final String TABLE_NAME = "DISPATCH_NOTE_LINE";
    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getChangeXMLColumns()
     */
    @Override
    public HashMap getChangeXMLColumns()
    {
        // A new empty map is built on every call, so no columns are reported for change XML.
        // Anything a caller puts into the result is lost by the next call.
        HashMap changeXMLColumns = new HashMap();
        return changeXMLColumns;
    }
        
	/**
	 * @see com.cytelin.v21.star.persistence.dispatch.IDispatchNoteLineDTO#getTableName()
	 */
	public String getTableName()
	{
		return TABLE_NAME;
	}
	
	/* business attributes */

    /** DISN_KEY */
    private PrimaryKey disnKey;

    /** PROD_KEY */
    private PrimaryKey prodKey;

    /** LINE_SEQUENCE */
    private int lineSequence;

    /** PRGP_KEY */
    private PrimaryKey prgpKey;

    /** SELC_KEY */
    private PrimaryKey selcKey;

    /** PRGP_TO_KEY */
    private PrimaryKey prgpToKey;

    /** CNST_KEY */
    private PrimaryKey cnstKey;

    /** QTY_RECEIVED */
    private BigDecimal qtyReceived;

    /** QTY_REQUESTED */
    private BigDecimal qtyRequested;

    /** QTY_DISPATCHED */
    private BigDecimal qtyDispatched;

    /** QTY_EXT_SYSTEM */
    private BigDecimal qtyExtSystem;

    /** DATE_CREATED */
    private Date dateCreated;

    /** UNOM_KEY */
    private PrimaryKey unomKey;

    /** ID_STATUS */
    private PrimaryKey idStatusKey;

    /** RESN_KEY */
    private PrimaryKey resnKey;

    /** ACTUAL_DISPATCH_DATE */
    private Date actualDispatchDate;

    /** ID_PREP_BY */
    private PrimaryKey idPrepByKey;

    /** ID_STK_COND */
    private PrimaryKey idStkCondKey;

    /** ID_STK_CAT */
    private PrimaryKey idStkCatKey;

    /** DATE_MODIFIED */
    private Date dateModified;

    /** RETURN_PRICE */
    private BigDecimal returnPrice;

    /** LEGT_KEY */
    private PrimaryKey legtKey;

    /** ID_ACNT_MTHD */
    private PrimaryKey idAcntMthdKey;

    /** VALUE_RECEIVED */
    private BigDecimal valueReceived;

    /** VALUE_REQUESTED */
    private BigDecimal valueRequested;

    /** VALUE_DISPATCHED */
    private BigDecimal valueDispatched;

    /** VALUE_EXT_SYSTEM */
    private BigDecimal valueExtSystem;

    /** ID_TPORT_FMT */
    private PrimaryKey idTportFmtKey;

    /** LOCN_KEY */
    private PrimaryKey locnKey;

    /** LOCN_TO_KEY */
    private PrimaryKey locnToKey;

    /** RETURN_SLIP_NUMBER */
    private String returnSlipNumber;

    /** DATE_PUBLISHED */
    private Date datePublished;

    /** UNIT_COST */
    private BigDecimal unitCost;

    /** RETAIL_PRICE */
    private BigDecimal retailPrice;

    /** QTY_CONTENTS */
    private BigDecimal qtyContents;

    /** ID_CONTENTS */
    private PrimaryKey idContentsKey;

    /** ID_TAKEN_ON */
    private PrimaryKey idTakenOnKey;

    /** TRIGGER_DOC_TYPE */
    private BigDecimal triggerDocType;

    /** TRIGGER_DOC_NUM */
    private String triggerDocNum;

    /** TRIGGER_DOC_LINE */
    private BigDecimal triggerDocLine;

    /** RETN_AUTH_NUMBER */
    private String retnAuthNumber;

    
    /* accessor methods */
    /**
     * This returns the DISN_KEY value
     * @return the DISN_KEY value
     */
    public PrimaryKey getDisnKey()
    {
        return this.disnKey;
    }

    /**
     * This sets the DISN_KEY value
     * @param disnKey the DISN_KEY value
     */
    public void setDisnKey(PrimaryKey disnKey)
    {
        this.disnKey = disnKey;
    }

    /**
     * This returns the PROD_KEY value
     * @return the PROD_KEY value
     */
    public PrimaryKey getProdKey()
    {
        return this.prodKey;
    }

    /**
     * This sets the PROD_KEY value
     * @param prodKey the PROD_KEY value
     */
    public void setProdKey(PrimaryKey prodKey)
    {
        this.prodKey = prodKey;
    }

    /**
     * This returns the LINE_SEQUENCE value
     * @return the LINE_SEQUENCE value
     */
    public int getLineSequence()
    {
        // The sequence is a primitive int, so a line whose sequence was never set reads as 0. The
        // object fields here read as null instead.
        return this.lineSequence;
    }

    /**
     * This sets the LINE_SEQUENCE value
     * @param lineSequence the LINE_SEQUENCE value
     */
    public void setLineSequence(int lineSequence)
    {
        this.lineSequence = lineSequence;
    }

    /**
     * This returns the PRGP_KEY value
     * @return the PRGP_KEY value
     */
    public PrimaryKey getPrgpKey()
    {
        return this.prgpKey;
    }

    /**
     * This sets the PRGP_KEY value
     * @param prgpKey the PRGP_KEY value
     */
    public void setPrgpKey(PrimaryKey prgpKey)
    {
        this.prgpKey = prgpKey;
    }

    /**
     * This returns the SELC_KEY value
     * @return the SELC_KEY value
     */
    public PrimaryKey getSelcKey()
    {
        return this.selcKey;
    }

    /**
     * This sets the SELC_KEY value
     * @param selcKey the SELC_KEY value
     */
    public void setSelcKey(PrimaryKey selcKey)
    {
        this.selcKey = selcKey;
    }

    /**
     * This returns the PRGP_TO_KEY value
     * @return the PRGP_TO_KEY value
     */
    public PrimaryKey getPrgpToKey()
    {
        return this.prgpToKey;
    }

    /**
     * This sets the PRGP_TO_KEY value
     * @param prgpToKey the PRGP_TO_KEY value
     */
    public void setPrgpToKey(PrimaryKey prgpToKey)
    {
        this.prgpToKey = prgpToKey;
    }

    /**
     * This returns the CNST_KEY value
     * @return the CNST_KEY value
     */
    public PrimaryKey getCnstKey()
    {
        return this.cnstKey;
    }

    /**
     * This sets the CNST_KEY value
     * @param cnstKey the CNST_KEY value
     */
    public void setCnstKey(PrimaryKey cnstKey)
    {
        this.cnstKey = cnstKey;
    }

    /**
     * This returns the QTY_RECEIVED value
     * @return the QTY_RECEIVED value
     */
    public BigDecimal getQtyReceived()
    {
        // Like every BigDecimal, Date and String field here, this has no default. It stays null
        // until set, and the setter stores the reference it is given.
        return this.qtyReceived;
    }

    /**
     * This sets the QTY_RECEIVED value
     * @param qtyReceived the QTY_RECEIVED value
     */
    public void setQtyReceived(BigDecimal qtyReceived)
    {
        this.qtyReceived = qtyReceived;
    }

    /**
     * This returns the QTY_REQUESTED value
     * @return the QTY_REQUESTED value
     */
    public BigDecimal getQtyRequested()
    {
        return this.qtyRequested;
    }

    /**
     * This sets the QTY_REQUESTED value
     * @param qtyRequested the QTY_REQUESTED value
     */
    public void setQtyRequested(BigDecimal qtyRequested)
    {
        this.qtyRequested = qtyRequested;
    }

    /**
     * This returns the QTY_DISPATCHED value
     * @return the QTY_DISPATCHED value
     */
    public BigDecimal getQtyDispatched()
    {
        return this.qtyDispatched;
    }

    /**
     * This sets the QTY_DISPATCHED value
     * @param qtyDispatched the QTY_DISPATCHED value
     */
    public void setQtyDispatched(BigDecimal qtyDispatched)
    {
        this.qtyDispatched = qtyDispatched;
    }

    /**
     * This returns the QTY_EXT_SYSTEM value
     * @return the QTY_EXT_SYSTEM value
     */
    public BigDecimal getQtyExtSystem()
    {
        return this.qtyExtSystem;
    }

    /**
     * This sets the QTY_EXT_SYSTEM value
     * @param qtyExtSystem the QTY_EXT_SYSTEM value
     */
    public void setQtyExtSystem(BigDecimal qtyExtSystem)
    {
        this.qtyExtSystem = qtyExtSystem;
    }

    /**
     * This returns the DATE_CREATED value
     * @return the DATE_CREATED value
     */
    public Date getDateCreated()
    {
        return this.dateCreated;
    }

    /**
     * This sets the DATE_CREATED value
     * @param dateCreated the DATE_CREATED value
     */
    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    /**
     * This returns the UNOM_KEY value
     * @return the UNOM_KEY value
     */
    public PrimaryKey getUnomKey()
    {
        return this.unomKey;
    }

    /**
     * This sets the UNOM_KEY value
     * @param unomKey the UNOM_KEY value
     */
    public void setUnomKey(PrimaryKey unomKey)
    {
        // Writing the key directly leaves unitOfMeasureLoaded unchanged. Once the unit has been
        // loaded or set, a new key written here is not reflected by getUnitOfMeasure, which keeps
        // returning the old object.
        this.unomKey = unomKey;
    }

    /**
     * This returns the ID_STATUS value
     * @return the ID_STATUS value
     */
    public PrimaryKey getIdStatusKey()
    {
        return this.idStatusKey;
    }

    /**
     * This sets the ID_STATUS value
     * @param idStatusKey the ID_STATUS value
     */
    public void setIdStatusKey(PrimaryKey idStatusKey)
    {
        // As with setUnomKey, changing this key does not reset statusLoaded, so a status already
        // loaded or set stays cached.
        this.idStatusKey = idStatusKey;
    }

    /**
     * This returns the RESN_KEY value
     * @return the RESN_KEY value
     */
    public PrimaryKey getResnKey()
    {
        return this.resnKey;
    }

    /**
     * This sets the RESN_KEY value
     * @param resnKey the RESN_KEY value
     */
    public void setResnKey(PrimaryKey resnKey)
    {
        this.resnKey = resnKey;
    }

    /**
     * This returns the ACTUAL_DISPATCH_DATE value
     * @return the ACTUAL_DISPATCH_DATE value
     */
    public Date getActualDispatchDate()
    {
        return this.actualDispatchDate;
    }

    /**
     * This sets the ACTUAL_DISPATCH_DATE value
     * @param actualDispatchDate the ACTUAL_DISPATCH_DATE value
     */
    public void setActualDispatchDate(Date actualDispatchDate)
    {
        this.actualDispatchDate = actualDispatchDate;
    }

    /**
     * This returns the ID_PREP_BY value
     * @return the ID_PREP_BY value
     */
    public PrimaryKey getIdPrepByKey()
    {
        return this.idPrepByKey;
    }

    /**
     * This sets the ID_PREP_BY value
     * @param idPrepByKey the ID_PREP_BY value
     */
    public void setIdPrepByKey(PrimaryKey idPrepByKey)
    {
        this.idPrepByKey = idPrepByKey;
    }

    /**
     * This returns the ID_STK_COND value
     * @return the ID_STK_COND value
     */
    public PrimaryKey getIdStkCondKey()
    {
        return this.idStkCondKey;
    }

    /**
     * This sets the ID_STK_COND value
     * @param idStkCondKey the ID_STK_COND value
     */
    public void setIdStkCondKey(PrimaryKey idStkCondKey)
    {
        // This does not reset stockConditionLoaded; a condition already loaded or set stays
        // cached.
        this.idStkCondKey = idStkCondKey;
    }

    /**
     * This returns the ID_STK_CAT value
     * @return the ID_STK_CAT value
     */
    public PrimaryKey getIdStkCatKey()
    {
        return this.idStkCatKey;
    }

    /**
     * This sets the ID_STK_CAT value
     * @param idStkCatKey the ID_STK_CAT value
     */
    public void setIdStkCatKey(PrimaryKey idStkCatKey)
    {
        // This does not reset stockCategoryLoaded; a category already loaded or set stays cached.
        this.idStkCatKey = idStkCatKey;
    }

    /**
     * This returns the DATE_MODIFIED value
     * @return the DATE_MODIFIED value
     */
    public Date getDateModified()
    {
        return this.dateModified;
    }

    /**
     * This sets the DATE_MODIFIED value
     * @param dateModified the DATE_MODIFIED value
     */
    public void setDateModified(Date dateModified)
    {
        this.dateModified = dateModified;
    }

    /**
     * This returns the RETURN_PRICE value
     * @return the RETURN_PRICE value
     */
    public BigDecimal getReturnPrice()
    {
        return this.returnPrice;
    }

    /**
    * This sets the RETURN_PRICE value
    * @param returnPrice the RETURN_PRICE value
    */
    public void setReturnPrice(BigDecimal returnPrice)
    {
        this.returnPrice = returnPrice;
    }

    /**
    * This returns the LEGT_KEY value
    * @return the LEGT_KEY value
    */
    public PrimaryKey getLegtKey()
    {
        return this.legtKey;
    }

    /**
     * This sets the LEGT_KEY value
     * @param legtKey the LEGT_KEY value
     */
    public void setLegtKey(PrimaryKey legtKey)
    {
        // This does not reset currencyLoaded, so getCurrency keeps any currency already loaded or
        // set.
        this.legtKey = legtKey;
    }

    /**
     * This returns the ID_ACNT_MTHD value
     * @return the ID_ACNT_MTHD value
     */
    public PrimaryKey getIdAcntMthdKey()
    {
        return this.idAcntMthdKey;
    }

    /**
     * This sets the ID_ACNT_MTHD value
     * @param idAcntMthdKey the ID_ACNT_MTHD value
     */
    public void setIdAcntMthdKey(PrimaryKey idAcntMthdKey)
    {
        // This does not reset stockAccountingMethodLoaded; an already loaded or set method stays
        // cached.
        this.idAcntMthdKey = idAcntMthdKey;
    }

    /**
     * This returns the VALUE_RECEIVED value
     * @return the VALUE_RECEIVED value
     */
    public BigDecimal getValueReceived()
    {
        return this.valueReceived;
    }

    /**
    * This sets the VALUE_RECEIVED value
    * @param valueReceived the VALUE_RECEIVED value
    */
    public void setValueReceived(BigDecimal valueReceived)
    {
        this.valueReceived = valueReceived;
    }

    /**
     * This returns the VALUE_REQUESTED value
     * @return the VALUE_REQUESTED value
     */
    public BigDecimal getValueRequested()
    {
        return this.valueRequested;
    }

    /**
     * This sets the VALUE_REQUESTED value
     * @param valueRequested the VALUE_REQUESTED value
     */
    public void setValueRequested(BigDecimal valueRequested)
    {
        this.valueRequested = valueRequested;
    }

    /**
     * This returns the VALUE_DISPATCHED value
     * @return the VALUE_DISPATCHED value
     */
    public BigDecimal getValueDispatched()
    {
        return this.valueDispatched;
    }

    /**
    * This sets the VALUE_DISPATCHED value
    * @param valueDispatched the VALUE_DISPATCHED value
    */
    public void setValueDispatched(BigDecimal valueDispatched)
    {
        this.valueDispatched = valueDispatched;
    }

    /**
    * This returns the VALUE_EXT_SYSTEM value
    * @return the VALUE_EXT_SYSTEM value
    */
    public BigDecimal getValueExtSystem()
    {
        return this.valueExtSystem;
    }

    /**
    * This sets the VALUE_EXT_SYSTEM value
    * @param valueExtSystem the VALUE_EXT_SYSTEM value
    */
    public void setValueExtSystem(BigDecimal valueExtSystem)
    {
        this.valueExtSystem = valueExtSystem;
    }

    /**
    * This returns the ID_TPORT_FMT value
    * @return the ID_TPORT_FMT value
    */
    public PrimaryKey getIdTportFmtKey()
    {
        return this.idTportFmtKey;
    }

    /**
    * This sets the ID_TPORT_FMT value
    * @param idTportFmtKey the ID_TPORT_FMT value
    */
    public void setIdTportFmtKey(PrimaryKey idTportFmtKey)
    {
        // This does not reset transportFormatLoaded; an already loaded or set format stays cached.
        this.idTportFmtKey = idTportFmtKey;
    }

    /**
    * This returns the LOCN_KEY value
    * @return the LOCN_KEY value
    */
    public PrimaryKey getLocnKey()
    {
        return this.locnKey;
    }

    /**
     * This sets the LOCN_KEY value
     * @param locnKey the LOCN_KEY value
     */
    public void setLocnKey(PrimaryKey locnKey)
    {
        this.locnKey = locnKey;
    }

    /**
    * This returns the LOCN_TO_KEY value
    * @return the LOCN_TO_KEY value
    */
    public PrimaryKey getLocnToKey()
    {
        return this.locnToKey;
    }

    /**
     * This sets the LOCN_TO_KEY value
     * @param locnToKey the LOCN_TO_KEY value
     */
    public void setLocnToKey(PrimaryKey locnToKey)
    {
        this.locnToKey = locnToKey;
    }

    /**
     * This returns the RETURN_SLIP_NUMBER value
     * @return the RETURN_SLIP_NUMBER value
     */
    public String getReturnSlipNumber()
    {
        return this.returnSlipNumber;
    }

    /**
     * This sets the RETURN_SLIP_NUMBER value
     * @param returnSlipNumber the RETURN_SLIP_NUMBER value
     */
    public void setReturnSlipNumber(String returnSlipNumber)
    {
        this.returnSlipNumber = returnSlipNumber;
    }

    /**
     * This returns the DATE_PUBLISHED value
     * @return the DATE_PUBLISHED value
     */
    public Date getDatePublished()
    {
        return this.datePublished;
    }

    /**
     * This sets the DATE_PUBLISHED value
     * @param datePublished the DATE_PUBLISHED value
     */
    public void setDatePublished(Date datePublished)
    {
        this.datePublished = datePublished;
    }

    /**
     * This returns the UNIT_COST value
     * @return the UNIT_COST value
     */
    public BigDecimal getUnitCost()
    {
        return this.unitCost;
    }

    /**
     * This sets the UNIT_COST value
     * @param unitCost the UNIT_COST value
     */
    public void setUnitCost(BigDecimal unitCost)
    {
        this.unitCost = unitCost;
    }

    /**
     * This returns the RETAIL_PRICE value
     * @return the RETAIL_PRICE value
     */
    public BigDecimal getRetailPrice()
    {
        return this.retailPrice;
    }

    /**
     * This sets the RETAIL_PRICE value
     * @param retailPrice the RETAIL_PRICE value
     */
    public void setRetailPrice(BigDecimal retailPrice)
    {
        this.retailPrice = retailPrice;
    }

    /**
    * This returns the QTY_CONTENTS value
    * @return the QTY_CONTENTS value
    */
    public BigDecimal getQtyContents()
    {
        return this.qtyContents;
    }

    /**
     * This sets the QTY_CONTENTS value
     * @param qtyContents the QTY_CONTENTS value
     */
    public void setQtyContents(BigDecimal qtyContents)
    {
        this.qtyContents = qtyContents;
    }

    /**
     * This returns the ID_CONTENTS value
     * @return the ID_CONTENTS value
     */
    public PrimaryKey getIdContentsKey()
    {
        return this.idContentsKey;
    }

    /**
     * This sets the ID_CONTENTS value
     * @param idContentsKey the ID_CONTENTS value
     */
    public void setIdContentsKey(PrimaryKey idContentsKey)
    {
        // This does not reset contentsUnitLoaded, so getContentsUnit keeps any unit already loaded
        // or set.
        this.idContentsKey = idContentsKey;
    }

    /**
     * This returns the ID_TAKEN_ON value
     * @return the ID_TAKEN_ON value
     */
    public PrimaryKey getIdTakenOnKey()
    {
        return this.idTakenOnKey;
    }

    /**
    * This sets the ID_TAKEN_ON value
    * @param idTakenOnKey the ID_TAKEN_ON value
    */
    public void setIdTakenOnKey(PrimaryKey idTakenOnKey)
    {
        this.idTakenOnKey = idTakenOnKey;
    }

    /**
     * This returns the TRIGGER_DOC_TYPE value
     * @return the TRIGGER_DOC_TYPE value
     */
    public BigDecimal getTriggerDocType()
    {
        return this.triggerDocType;
    }

    /**
     * This sets the TRIGGER_DOC_TYPE value
     * @param triggerDocType the TRIGGER_DOC_TYPE value
     */
    public void setTriggerDocType(BigDecimal triggerDocType)
    {
        this.triggerDocType = triggerDocType;
    }

    /**
     * This returns the TRIGGER_DOC_NUM value
     * @return the TRIGGER_DOC_NUM value
     */
    public String getTriggerDocNum()
    {
        return this.triggerDocNum;
    }

    /**
     * This sets the TRIGGER_DOC_NUM value
     * @param triggerDocNum the TRIGGER_DOC_NUM value
     */
    public void setTriggerDocNum(String triggerDocNum)
    {
        this.triggerDocNum = triggerDocNum;
    }

    /**
     * This returns the TRIGGER_DOC_LINE value
     * @return the TRIGGER_DOC_LINE value
     */
    public BigDecimal getTriggerDocLine()
    {
        return this.triggerDocLine;
    }

    /**
     * This sets the TRIGGER_DOC_LINE value
     * @param triggerDocLine the TRIGGER_DOC_LINE value
     */
    public void setTriggerDocLine(BigDecimal triggerDocLine)
    {
        this.triggerDocLine = triggerDocLine;
    }

    /**
     * This returns the RETN_AUTH_NUMBER value
     * @return the RETN_AUTH_NUMBER value
     */
    public String getRetnAuthNumber()
    {
        return this.retnAuthNumber;
    }

    /**
     * This sets the RETN_AUTH_NUMBER value
     * @param retnAuthNumber the RETN_AUTH_NUMBER value
     */
    public void setRetnAuthNumber(String retnAuthNumber)
    {
        this.retnAuthNumber = retnAuthNumber;
    }

    /* associations */
    
    private IProduct product;
    private boolean productLoaded;

    /**
     * getter for product; not implemented, always throws
     */
    public IProduct getProduct() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        throw new com.cytelin.v21.star.framework.common.exception.BOException("Method not implemented yet");
    }
    
    /**
     * setter for product, also sets prodKey to currently linked item
     */
    public void setProduct(IProduct product)
    {
        // Setting the product also replaces prodKey, so after this call the key matches the object
        // given. Passing null clears the key as well.
        this.product = product;
        this.productLoaded = true;
        if (this.product != null)
            setProdKey(this.product.getPrimaryKey());
        else
            setProdKey(null);
    }
    private IUnitOfMeasure unitOfMeasure;
    private boolean unitOfMeasureLoaded;

    /**
     * getter for unitOfMeasure, loaded lazily on first access
     */
    public IUnitOfMeasure getUnitOfMeasure() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // A lookup happens only when nothing has been loaded or set yet and a key exists. With a
        // null key no lookup is made and the flag stays false, so the method returns null but a
        // key set later still triggers a fetch on the next call.
        if (!this.unitOfMeasureLoaded && getUnomKey() != null)
        {
            try
            {
                // The flag is raised before the fetch. If the fetch throws, the flag stays true,
                // so later calls return null without trying again. A fetch that finds nothing is
                // not repeated either.
                this.unitOfMeasureLoaded = true;
                // Unit of measure lookups call fetchByPrimaryKey, whereas validation codes and
                // currency use findByPrimaryKey on their managers.
                this.unitOfMeasure = com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getUnomKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // Exceptions from the jack layer are rethrown through
                // BOException.wrapJackBOException. Remote failures become a BOException naming the
                // association, with the RemoteException kept as cause. Every association getter
                // below follows this pattern.
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching unitOfMeasure", ex);
            }
        }
        return this.unitOfMeasure;
    }
    
    /**
     * setter for unitOfMeasure, also sets unomKey to currently linked item
     */
    public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasure)
    {
        // Marking the association loaded here stops the getter from replacing an explicitly set
        // object, including an explicit null, with one fetched by key.
        this.unitOfMeasure = unitOfMeasure;
        this.unitOfMeasureLoaded = true;
        // A null unit clears unomKey, so after this call the key column and the cached object
        // agree.
        if (this.unitOfMeasure != null)
            setUnomKey(this.unitOfMeasure.getPrimaryKey());
        else
            setUnomKey(null);
    }
    private IValidationCode status;
    private boolean statusLoaded;

    /**
     * getter for status
     */
    public IValidationCode getStatus() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // Status is a validation code resolved through NewValidationCodeManagerHome by idStatusKey
        // (ID_STATUS). The load rules are those of getUnitOfMeasure.
        if (!this.statusLoaded && getIdStatusKey() != null)
        {
            try
            {
                this.statusLoaded = true;
                this.status = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStatusKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching status", ex);
            }
        }
        return this.status;
    }
    
    /**
     * setter for status, also sets idStatusKey to currently linked item
     */
    public void setStatus(IValidationCode status)
    {
        this.status = status;
        this.statusLoaded = true;
        if (this.status != null)
            setIdStatusKey(this.status.getPrimaryKey());
        else
            setIdStatusKey(null);
    }
    private IValidationCode stockCondition;
    private boolean stockConditionLoaded;

    /**
     * getter for stockCondition
     */
    public IValidationCode getStockCondition() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // This is resolved by idStkCondKey (ID_STK_COND) through the same validation code manager
        // as status. It is cached separately, so each association makes its own lookup.
        if (!this.stockConditionLoaded && getIdStkCondKey() != null)
        {
            try
            {
                this.stockConditionLoaded = true;
                this.stockCondition = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStkCondKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching stockCondition", ex);
            }
        }
        return this.stockCondition;
    }
    
    /**
     * setter for stockCondition, also sets idStkCondKey to currently linked item
     */
    public void setStockCondition(IValidationCode stockCondition)
    {
        this.stockCondition = stockCondition;
        this.stockConditionLoaded = true;
        if (this.stockCondition != null)
            setIdStkCondKey(this.stockCondition.getPrimaryKey());
        else
            setIdStkCondKey(null);
    }
    private IValidationCode stockCategory;
    private boolean stockCategoryLoaded;

    /**
     * getter for stockCategory
     */
    public IValidationCode getStockCategory() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // Keyed by idStkCatKey (ID_STK_CAT). The same load-once rule applies, including no retry
        // after a failed fetch.
        if (!this.stockCategoryLoaded && getIdStkCatKey() != null)
        {
            try
            {
                this.stockCategoryLoaded = true;
                this.stockCategory = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStkCatKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching stockCategory", ex);
            }
        }
        return this.stockCategory;
    }
    
    /**
     * setter for stockCategory, also sets idStkCatKey to currently linked item
     */
    public void setStockCategory(IValidationCode stockCategory)
    {
        this.stockCategory = stockCategory;
        this.stockCategoryLoaded = true;
        if (this.stockCategory != null)
            setIdStkCatKey(this.stockCategory.getPrimaryKey());
        else
            setIdStkCatKey(null);
    }
    private ICurrencyBE currency;
    private boolean currencyLoaded;

    /**
     * getter for currency
     */
    public ICurrencyBE getCurrency() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // The currency comes from CurrencyManagerHome and is keyed by legtKey (LEGT_KEY);
        // setCurrency writes that same key.
        if (!this.currencyLoaded && getLegtKey() != null)
        {
            try
            {
                this.currencyLoaded = true;
                this.currency = com.cytelin.v21.star.domain.currency.CurrencyManagerHome.create().findByPrimaryKey(getLegtKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching currency", ex);
            }
        }
        return this.currency;
    }
    
    /**
     * setter for currency, also sets legtKey to currently linked item
     */
    public void setCurrency(ICurrencyBE currency)
    {
        this.currency = currency;
        this.currencyLoaded = true;
        if (this.currency != null)
            setLegtKey(this.currency.getPrimaryKey());
        else
            setLegtKey(null);
    }
    private IValidationCode stockAccountingMethod;
    private boolean stockAccountingMethodLoaded;

    /**
     * getter for stockAccountingMethod
     */
    public IValidationCode getStockAccountingMethod() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // Keyed by idAcntMthdKey (ID_ACNT_MTHD) and resolved through the validation code manager.
        if (!this.stockAccountingMethodLoaded && getIdAcntMthdKey() != null)
        {
            try
            {
                this.stockAccountingMethodLoaded = true;
                this.stockAccountingMethod = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(getIdAcntMthdKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching stockAccountingMethod", ex);
            }
        }
        return this.stockAccountingMethod;
    }
    
    /**
     * setter for stockAccountingMethod, also sets idAcntMthdKey to currently linked item
     */
    public void setStockAccountingMethod(IValidationCode stockAccountingMethod)
    {
        this.stockAccountingMethod = stockAccountingMethod;
        this.stockAccountingMethodLoaded = true;
        if (this.stockAccountingMethod != null)
            setIdAcntMthdKey(this.stockAccountingMethod.getPrimaryKey());
        else
            setIdAcntMthdKey(null);
    }
    private IValidationCode transportFormat;
    private boolean transportFormatLoaded;

    /**
     * getter for transportFormat
     */
    public IValidationCode getTransportFormat() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // Keyed by idTportFmtKey (ID_TPORT_FMT) and resolved through the validation code manager.
        if (!this.transportFormatLoaded && getIdTportFmtKey() != null)
        {
            try
            {
                this.transportFormatLoaded = true;
                this.transportFormat = com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome.create().findByPrimaryKey(getIdTportFmtKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching transportFormat", ex);
            }
        }
        return this.transportFormat;
    }
    
    /**
     * setter for transportFormat, also sets idTportFmtKey to currently linked item
     */
    public void setTransportFormat(IValidationCode transportFormat)
    {
        this.transportFormat = transportFormat;
        this.transportFormatLoaded = true;
        if (this.transportFormat != null)
            setIdTportFmtKey(this.transportFormat.getPrimaryKey());
        else
            setIdTportFmtKey(null);
    }
    private IUnitOfMeasure contentsUnit;
    private boolean contentsUnitLoaded;

    /**
     * getter for contentsUnit
     */
    public IUnitOfMeasure getContentsUnit() throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // This uses the same unit of measure manager as getUnitOfMeasure but reads idContentsKey
        // (ID_CONTENTS). The contents unit and the line's own unit are cached independently and
        // may differ.
        if (!this.contentsUnitLoaded && getIdContentsKey() != null)
        {
            try
            {
                this.contentsUnitLoaded = true;
                this.contentsUnit = com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome.create().fetchByPrimaryKey(getIdContentsKey());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (java.rmi.RemoteException ex)
            {
                throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching contentsUnit", ex);
            }
        }
        return this.contentsUnit;
    }
    
    /**
     * setter for contentsUnit, also sets idContentsKey to currently linked item
     */
    public void setContentsUnit(IUnitOfMeasure contentsUnit)
    {
        this.contentsUnit = contentsUnit;
        this.contentsUnitLoaded = true;
        if (this.contentsUnit != null)
            setIdContentsKey(this.contentsUnit.getPrimaryKey());
        else
            setIdContentsKey(null);
    }
}
