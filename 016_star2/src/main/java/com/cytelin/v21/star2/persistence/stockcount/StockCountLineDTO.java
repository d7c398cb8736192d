/*
 * Holds one row of the STOCK_TAKE_LINE table as a persistence entity: the counted product,
 * quantities, prices, dates, location, units of measure and the validation codes for status, type,
 * stock category, stock condition and plausibility check. Every setter passes the old and new
 * value to the inherited setModified before it assigns the field, and the DAO in this package
 * writes an existing row only when isModified reports true. Related objects are held as
 * persistence interfaces, and a few of them are also exposed through domain interfaces by casting.
 * The Status enum is derived lazily from the status validation code, while Type is held directly
 * and starts as COUNTED.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.ISellingCodePI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implements IStockCountLinePI, the type that StockCountLineDbDAO saves, loads and deletes.
 */
public class StockCountLineDTO extends PersistenceEntity implements IStockCountLinePI
{
	private static final String TABLE_NAME = "STOCK_TAKE_LINE";
	
	/**
	 * Key of the owning form. Together with stockCountSessionId it scopes the line-number query in
	 * StockCountLineDbDAO.getNextSequenceNumber, so both must be set before a new line without a
	 * line number is saved.
	 */
	private PrimaryKey stockCountFormId;
	private IProductGroupPI owningDepartmentPI;
	/**
	 * Numeric session identifier, held apart from auditSessionPI; setting one does not update the
	 * other, and the DAO sends this value as toPlainString text.
	 */
	private BigDecimal stockCountSessionId;
	private BigDecimal stockValue;
	private IProductPI productPI;
    /**
     * Held alongside productPI and productName; the three are set independently and nothing in
     * this class keeps them in step.
     */
    private String productId;
    private String productName;
	private String productSize;
	private String productCode;
	private ISellingCodePI sellingCodePI;
	private String unknownItemSellingCode;
	private BigDecimal quantityCounted;
	private BigDecimal quantityAtStart;
    /**
     * Validation code from which getStatus derives the status enum; its constant decides which
     * enum value is chosen.
     */
    private IValidationCodePI statusPI;
    private IValidationCodePI typePI;
	private Date firstScanDate;
	private Date confirmDate;
    private IUserPI confirmedByPI;
    private IValidationCodePI stockCategoryPI;
    /**
     * Like the other Id fields stored next to a PI field, this string is set separately from
     * stockCategoryPI and is never filled from it.
     */
    private String stockCategoryId;
    private IValidationCodePI stockConditionPI;
    private String stockConditionId;
    private ILocationPI locationPI;
    private BigDecimal retailPrice;
    private Date unknownItemDetailsRequestDate;
    private BigDecimal quantityAtEnd;
    private String stockCountListName;
    /**
     * Primitive, so it defaults to false and can never be null, unlike the boxed pdtOffLine.
     */
    private boolean userAdded;
    /**
     * Line number within the form and session; when it is still null on the first save, the DAO
     * fills it with the next sequence number.
     */
    private Integer lineNumber;
    private IUnitOfMeasurePI unitOfMeasurePI;
    private String unitOfMeasureId;
    private Date publishDate;
    private Integer displayPosition;
    private BigDecimal unitCostPrice;
    private BigDecimal contents;
    private IUnitOfMeasurePI contentsUnitOfMeasurePI;
    private String contentsUnitOfMeasureId;
    /**
     * Starts at 1 in the constructor; nothing in this class increments it, so it changes only
     * through setVersionNumber.
     */
    private Integer versionNumber;
    private IStockCountSessionPI auditSessionPI;
    private IValidationCodePI plausibilityCheckPI;
    /**
     * Boxed Boolean, so it stays null until it is set.
     */
    private Boolean pdtOffLine;

    /**
     * Cached enum form of statusPI, filled either by getStatus or by a direct setStatus call; null
     * until one of those happens.
     */
    private IStockCountLineDTO.Status status;
    /**
     * Held directly and never derived from typePI; the two can disagree if only one is set.
     */
    private IStockCountLineDTO.Type type;

    /**
     * Sets the defaults of a new line, version 1 and type COUNTED, by direct assignment, so these
     * values do not go through setModified; every other field starts null, or false for userAdded.
     */
    public StockCountLineDTO()
	{
		versionNumber = new Integer("1");
        type = IStockCountLineDTO.Type.COUNTED;
	}

    /**
     * Derives the line status from the status validation code on first access.
     */
    public IStockCountLineDTO.Status getStatus()
    {
        // Derives only when nothing is cached; once a status is set, the cached value is returned
        // even if statusPI has since been replaced.
        if(this.status == null)
        {
	        // Each branch reads the constant again, so for example a constant of 71807 fails the
	        // first test and yields CONFIRMED. A constant matching none of the seven values leaves
	        // status null, and the next call tries again. statusPI must be non-null whenever
	        // status is still null, because its constant is read directly.
	        if(getStatusCode().getConstant().intValue() == 71801)
            {
                // Going through setStatus means the first derivation also hands null and the new
                // value to setModified.
                setStatus(IStockCountLineDTO.Status.OPEN);
            }
            else if(getStatusCode().getConstant().intValue() == 71807)
            {
                setStatus(IStockCountLineDTO.Status.CONFIRMED);
            }
            else if(getStatusCode().getConstant().intValue() == 71802)
            {
                setStatus(IStockCountLineDTO.Status.COMPLETE);
            }
            else if(getStatusCode().getConstant().intValue() == 71803)
            {
                setStatus(IStockCountLineDTO.Status.CANCELLED);
            }
            else if(getStatusCode().getConstant().intValue() == 71804)
            {
                setStatus(IStockCountLineDTO.Status.UNKNOWN_ITEM);
            }
            else if(getStatusCode().getConstant().intValue() == 71805)
            {
                setStatus(IStockCountLineDTO.Status.ZERO);
            }
            else if(getStatusCode().getConstant().intValue() == 71811)
            {
                setStatus(IStockCountLineDTO.Status.STOCK_UPDATED);
            }
        }

        return this.status;
    }

    public void setStatus(IStockCountLineDTO.Status status)
    {
        // The old value has to be read before the assignment below overwrites it; if the two lines
        // were swapped, setModified would receive the new value as both old and new.
        setModified(this.status, status);
        this.status = status;
    }

    /**
     * Casts the persistence object to the domain interface; a null statusPI gives null, and a held
     * object that does not implement IValidationCode throws ClassCastException.
     */
    public IValidationCode getStatusCode()
    {
        return (IValidationCode) statusPI;
    }

    public IStockCountLineDTO.Type getType()
    {
        return type;
    }

    /**
     * Changes only the enum; typePI is left as it is.
     */
    public void setType(IStockCountLineDTO.Type type)
    {
        setModified(this.type, type);
        this.type = type;
    }

    public IStockCountSessionPI getAuditSessionPI()
    {
        return auditSessionPI;
    }

    public void setAuditSessionPI(IStockCountSessionPI auditSessionPI)
    {
        setModified(this.auditSessionPI, auditSessionPI);
        this.auditSessionPI = auditSessionPI;
    }

    public Date getConfirmDate()
    {
        return confirmDate;
    }

    public void setConfirmDate(Date confirmDate)
    {
        setModified( this.confirmDate, confirmDate);
        this.confirmDate = confirmDate;
    }

    public IUserPI getConfirmedByPI()
    {
        return confirmedByPI;
    }

    public void setConfirmedByPI(IUserPI confirmedByPI)
    {
        setModified( this.confirmedByPI, confirmedByPI);
        this.confirmedByPI = confirmedByPI;
    }

    public BigDecimal getContents()
    {
        return contents;
    }

    public void setContents(BigDecimal contents)
    {
        setModified(this.contents, contents);
        this.contents = contents;
    }

    public IUnitOfMeasurePI getContentsUnitOfMeasurePI()
    {
        return contentsUnitOfMeasurePI;
    }

    /**
     * Same cast pattern as getStatusCode, here to IUnitOfMeasure; a null contentsUnitOfMeasurePI
     * gives null.
     */
    public IUnitOfMeasure getContentsUnitOfMeasure()
    {
        return (IUnitOfMeasure) contentsUnitOfMeasurePI;
    }

    public void setContentsUnitOfMeasurePI(IUnitOfMeasurePI contentsUnitOfMeasurePI)
    {
        setModified(this.contentsUnitOfMeasurePI, contentsUnitOfMeasurePI);
        this.contentsUnitOfMeasurePI = contentsUnitOfMeasurePI;
    }

    public void setContentsUnitOfMeasureId(String contentsUnitOfMeasureId)
    {
        setModified(this.contentsUnitOfMeasureId, contentsUnitOfMeasureId);
        this.contentsUnitOfMeasureId = contentsUnitOfMeasureId;
    }

    public String getContentsUnitOfMeasureId()
    {
        return contentsUnitOfMeasureId;
    }

    public Integer getDisplayPosition()
	{
		return displayPosition;
	}

	public void setDisplayPosition(Integer displayPosition)
	{
        setModified( this.displayPosition, displayPosition);
		this.displayPosition = displayPosition;
	}

	public Date getFirstScanDate()
    {
        return firstScanDate;
    }

    public void setFirstScanDate(Date firstScanDate)
    {
        setModified( this.firstScanDate, firstScanDate);
        this.firstScanDate = firstScanDate;
    }

    public Integer getLineNumber()
    {
        return lineNumber;
    }

    public void setLineNumber(Integer lineNumber)
    {
        setModified( this.lineNumber, lineNumber);
        this.lineNumber = lineNumber;
    }

    public ILocationPI getLocationPI()
    {
        return locationPI;
    }

    /**
     * Casts locationPI to the domain ILocation; the result is the same object, seen through the
     * domain interface.
     */
    public ILocation getLocation()
    {
        return (ILocation) locationPI;
    }

    public void setLocationPI(ILocationPI locationPI)
    {
        setModified(this.locationPI, locationPI);
        this.locationPI = locationPI;
    }

    public IProductGroupPI getOwningDepartmentPI()
	{
		return owningDepartmentPI;
	}

	public void setOwningDepartmentPI(IProductGroupPI owningDepartmentPI)
	{
        setModified(this.owningDepartmentPI, owningDepartmentPI);
		this.owningDepartmentPI = owningDepartmentPI;
	}

	public Boolean getPdtOffLine()
    {
        return pdtOffLine;
    }

    public void setPdtOffLine(Boolean pdtOffLine)
    {
        setModified(this.pdtOffLine, pdtOffLine);
        this.pdtOffLine = pdtOffLine;
    }

    public IValidationCodePI getPlausibilityCheckPI()
    {
        return plausibilityCheckPI;
    }

    public void setPlausibilityCheckPI(IValidationCodePI plausibilityCheckPI)
    {
        setModified( this.plausibilityCheckPI, plausibilityCheckPI);
        this.plausibilityCheckPI = plausibilityCheckPI;
    }

    public IProductPI getProductPI()
	{
		return productPI;
	}

	public void setProductPI(IProductPI productPI)
	{
        setModified(this.productPI, productPI);
		this.productPI = productPI;
	}

	public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        setModified( this.productId, productId);
        this.productId = productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

	public String getProductSize()
	{
		return productSize;
	}

	public void setProductSize(String productSize)
	{
		 setModified(this.productSize, productSize);
		this.productSize = productSize;
	}

    public Date getPublishDate()
    {
        return publishDate;
    }

    public void setPublishDate(Date publishDate)
    {
        setModified(this.publishDate, publishDate);
        this.publishDate = publishDate;
    }

    public BigDecimal getQuantityAtEnd()
    {
        return quantityAtEnd;
    }

    public void setQuantityAtEnd(BigDecimal quantityAtEnd)
    {
        setModified(this.quantityAtEnd, quantityAtEnd);
        this.quantityAtEnd = quantityAtEnd;
    }

    public BigDecimal getQuantityAtStart()
    {
        return quantityAtStart;
    }

    public void setQuantityAtStart(BigDecimal quantityAtStart)
    {
        setModified( this.quantityAtStart, quantityAtStart);
        this.quantityAtStart = quantityAtStart;
    }

    public BigDecimal getQuantityCounted()
    {
        return quantityCounted;
    }

    public void setQuantityCounted(BigDecimal quantityCounted)
    {
        setModified(this.quantityCounted, quantityCounted);
        this.quantityCounted = quantityCounted;
    }

    public BigDecimal getRetailPrice()
    {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice)
    {
        setModified(this.retailPrice, retailPrice);
        this.retailPrice = retailPrice;
    }

    public ISellingCodePI getSellingCodePI()
    {
        return sellingCodePI;
    }

    public void setSellingCodePI(ISellingCodePI sellingCodePI)
    {
        setModified(this.sellingCodePI, sellingCodePI);
        this.sellingCodePI = sellingCodePI;
    }

    public IValidationCodePI getStatusPI()
    {
        return statusPI;
    }

    /**
     * Does not clear the cached status, so getStatus keeps returning the earlier enum after this
     * call unless setStatus is also called.
     */
    public void setStatusPI(IValidationCodePI statusPI)
    {
        setModified(this.statusPI, statusPI);
        this.statusPI = statusPI;
    }

    public IValidationCodePI getStockCategoryPI()
    {
        return stockCategoryPI;
    }

    public void setStockCategoryPI(IValidationCodePI stockCategoryPI)
    {
        setModified(this.stockCategoryPI, stockCategoryPI);
        this.stockCategoryPI = stockCategoryPI;
    }

    public String getStockCategoryId()
    {
        return stockCategoryId;
    }

    public void setStockCategoryId(String stockCategoryId)
    {
        setModified(this.stockCategoryId, stockCategoryId);
        this.stockCategoryId = stockCategoryId;
    }

    public IValidationCodePI getStockConditionPI()
    {
        return stockConditionPI;
    }

    public void setStockConditionPI(IValidationCodePI stockConditionPI)
    {
        setModified(this.stockConditionPI, stockConditionPI);
        this.stockConditionPI = stockConditionPI;
    }

    public String getStockConditionId()
    {
        return stockConditionId;
    }

    public void setStockConditionId(String stockConditionId)
    {
        setModified(this.stockConditionId, stockConditionId);
        this.stockConditionId = stockConditionId;
    }

    public PrimaryKey getStockCountFormId()
    {
        return stockCountFormId;
    }

    public void setStockCountFormId(PrimaryKey stockCountFormId)
    {
        setModified( this.stockCountFormId, stockCountFormId);
        this.stockCountFormId = stockCountFormId;
    }

    public String getStockCountListName()
    {
        return stockCountListName;
    }

    public void setStockCountListName(String stockCountListName)
    {
        setModified(this.stockCountListName, stockCountListName);
        this.stockCountListName = stockCountListName;
    }

    public BigDecimal getStockCountSessionId()
    {
        return stockCountSessionId;
    }

    public void setStockCountSessionId(BigDecimal stockCountSessionId)
    {
        setModified( this.stockCountSessionId, stockCountSessionId);
        this.stockCountSessionId = stockCountSessionId;
    }

    public BigDecimal getStockValue()
	{
		return stockValue;
	}

	public void setStockValue(BigDecimal stockValue)
	{
        setModified( this.stockValue, stockValue);
		this.stockValue = stockValue;
	}

    public IValidationCodePI getTypePI()
    {
        return typePI;
    }

    public void setTypePI(IValidationCodePI typePI)
    {
        setModified(this.typePI, typePI);
        this.typePI = typePI;
    }

    public BigDecimal getUnitCostPrice()
    {
        return unitCostPrice;
    }

    public void setUnitCostPrice(BigDecimal unitCostPrice)
    {
        setModified(this.unitCostPrice, unitCostPrice);
        this.unitCostPrice = unitCostPrice;
    }

    public IUnitOfMeasurePI getUnitOfMeasurePI()
    {
        return unitOfMeasurePI;
    }

    /**
     * Same cast as getContentsUnitOfMeasure, applied to unitOfMeasurePI rather than the contents
     * unit.
     */
    public IUnitOfMeasure getUnitOfMeasure()
    {
        return (IUnitOfMeasure) unitOfMeasurePI;
    }

    public void setUnitOfMeasurePI(IUnitOfMeasurePI unitOfMeasurePI)
    {
        setModified(this.unitOfMeasurePI, unitOfMeasurePI);
        this.unitOfMeasurePI = unitOfMeasurePI;
    }

    public String getUnitOfMeasureId()
    {
        return unitOfMeasureId;
    }

    /**
     * Stored independently of unitOfMeasurePI; callers that change one must set the other
     * themselves to keep them matching.
     */
    public void setUnitOfMeasureId(String unitOfMeasureId)
    {
        setModified(this.unitOfMeasureId, unitOfMeasureId);
        this.unitOfMeasureId = unitOfMeasureId;
    }

    public Date getUnknownItemDetailsRequestDate()
    {
        return unknownItemDetailsRequestDate;
    }

    public void setUnknownItemDetailsRequestDate(Date unknownItemDetailsRequestDate)
    {
        setModified( this.unknownItemDetailsRequestDate, unknownItemDetailsRequestDate);
        this.unknownItemDetailsRequestDate = unknownItemDetailsRequestDate;
    }

	public String getUnknownItemSellingCode()
	{
		return unknownItemSellingCode;
	}

	public void setUnknownItemSellingCode(String unknownItemSellingCode)
	{
        setModified( this.unknownItemSellingCode, unknownItemSellingCode);
		this.unknownItemSellingCode = unknownItemSellingCode;
	}

    public boolean isUserAdded()
    {
        return userAdded;
    }

    public void setUserAdded(boolean userAdded)
    {
        // The primitive boolean is boxed when it is handed to setModified alongside the old value.
        setModified(this.userAdded, userAdded);
        this.userAdded = userAdded;
    }

    public Integer getVersionNumber()
    {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber)
    {
        setModified(this.versionNumber, versionNumber);
        this.versionNumber = versionNumber;
    }

    /**
     * Always returns STOCK_TAKE_LINE, the table this entity maps to.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

	public String getProductCode()
	{
		return productCode;
	}

	/**
	 * Held apart from productId, productName and sellingCodePI; no setter here cross-checks them.
	 */
	public void setProductCode(String productCode)
	{
        setModified(this.productCode, productCode);
		this.productCode = productCode;
	}
}
