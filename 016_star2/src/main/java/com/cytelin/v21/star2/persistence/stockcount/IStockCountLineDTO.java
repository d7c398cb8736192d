package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Editable fields of one stock count line. Several values here are enum or domain views whose
 * persistence forms are declared on IStockCountLinePI.
 */
public interface IStockCountLineDTO extends IPersistenceEntity
{

    /**
     * @return date confirmed
     */
    Date getConfirmDate();

    /**
     * <p/>
     * BEHDOC: date confirmed
     * </p>
     *
     * @param confirmDate NAMEDOC: date confirmed
     */
    void setConfirmDate(Date confirmDate);

    /**
     * @param contents the new contents
     */
    void setContents(BigDecimal contents);

    /**
     * The display position of the line in relation to other unknown (sellingcodeKey = 1) items in the list
     *
     * @return display position of the line
     */
    public Integer getDisplayPosition();

    /**
     * @param displayPositionKey the new display position
     */
    public void setDisplayPosition(Integer displayPositionKey);

    /**
     * Gets the datetime this record was set to counted status, zero if not counted.
     *
     * @return datetime counted.
     */
    public Date getFirstScanDate();

    /**
     * @param firstScanDate datetime counted.
     */
    public void setFirstScanDate(Date firstScanDate);

    /**
     * The stock count line number for this line, this is used to identify the line to the PDT.
     *
     * @return The stock count line number.
     */
    public Integer getLineNumber();

    /**
     * Takes an Integer, so a line can hold null until it is numbered;
     * IStockCountLineDAO.getNextSequenceNumber supplies the next number.
     */
    void setLineNumber(Integer lineNumber);

    /**
     * Flag to indicate whether the PDT that scanned this item was off line or not.
     *
     * @return The value for the PDT off line flag.
     */
    public Boolean getPdtOffLine();

    /**
     * @param pdtOffLine The new value for the PDT off line flag.
     */
    public void setPdtOffLine(Boolean pdtOffLine);

    /**
     * @return date published
     */
    public Date getPublishDate();

    /**
     * <p/>
     * BEHDOC: date published
     * </p>
     *
     * @param publishDate NAMEDOC: date published
     */
    public void setPublishDate(Date publishDate);

    /**
     * @return quantityAtEnd
     */
    public BigDecimal getQuantityAtEnd();

    /**
     * @param quantityAtEnd the new quantity at end
     */
    public void setQuantityAtEnd(BigDecimal quantityAtEnd);

    /**
     * @return quantityAtStart
     */
    public BigDecimal getQuantityAtStart();

    /**
     * @param quantityAtStart the new quantity at start
     */
    public void setQuantityAtStart(BigDecimal quantityAtStart);

    /**
     * @return quantityCounted
     */
    public BigDecimal getQuantityCounted();

    /**
     * @param quantityCounted the new quantity counted
     */
    public void setQuantityCounted(BigDecimal quantityCounted);

    /**
     * @return retailPrice
     */
    public BigDecimal getRetailPrice();

    /**
     * @param retailPrice the new retail price
     */
    public void setRetailPrice(BigDecimal retailPrice);

    /**
     * In order for the line to be associated to the correct form we need to store the forms primary key on the line.
     *
     * @return the key of the stock count form that this line relates to.
     */
    public PrimaryKey getStockCountFormId();

    /**
     * In order for the line to be associated to the correct form we need to store the forms primary key on the line.
     *
     * @param stockCountFormId the stockCountFormId to set.
     */
    public void setStockCountFormId(PrimaryKey stockCountFormId);

    /**
     * @return stockCountListName
     */
    public String getStockCountListName();

    /**
     * <p/>
     * BEHDOC: stock count list key
     * </p>
     *
     * @param stockCountListName NAMEDOC: stock count list key
     */
    public void setStockCountListName(String stockCountListName);

    /**
     * @return stockValue
     */
    public BigDecimal getStockValue();

    /**
     * @param stockValue the new stock value
     */
    public void setStockValue(BigDecimal stockValue);

    /**
     * @return unitCostPrice
     */
    public BigDecimal getUnitCostPrice();

    /**
     * @param unitCostPrice the new unit cost price
     */
    public void setUnitCostPrice(BigDecimal unitCostPrice);

    /**
     * <p/>
     * BEHDOC: unknown item details request date
     * </p>
     *
     * @return NAMEDOC: unknown item details request date
     */
    public Date getUnknownItemDetailsRequestDate();

    /**
     * <p/>
     * BEHDOC: unknown item details request date
     * </p>
     *
     * @param unknownItemDetailsRequestDate NAMEDOC: date the request for the unknown items details was sent to the PDT
     */
    public void setUnknownItemDetailsRequestDate(Date unknownItemDetailsRequestDate);

    /**
     * <p/>
     * BEHDOC: unknown item selling code
     * </p>
     *
     * @return NAMEDOC: unknown item selling code
     */
    public String getUnknownItemSellingCode();

    /**
     * <p/>
     * BEHDOC: unknown item selling code
     * </p>
     *
     * @param unknownItemSellingCode NAMEDOC: unknown item selling code
     */
    public void setUnknownItemSellingCode(String unknownItemSellingCode);

    /**
     * @return user added indicator
     */
    public boolean isUserAdded();

    /**
     * @param userAdded the new user added indicator
     */
    public void setUserAdded(boolean userAdded);

    /**
     * @return version number for alternate unit of measure
     */
    public Integer getVersionNumber();

    /**
     * @param versionNumber the version number for alternate unit of measure
     */
    public void setVersionNumber(Integer versionNumber);

    /**
     * @return the contents of the line
     */
    public BigDecimal getContents();

    /**
     * Line status as an enum; getStatusCode gives a validation-code view that is held separately.
     */
    public enum Status
    {
        /**
         * Reordering these constants changes their ordinal values.
         */
        OPEN, CONFIRMED, COMPLETE, CANCELLED, UNKNOWN_ITEM, ZERO, STOCK_UPDATED
    }

    ;


    /**
     * Sets the new enumeration status value.
     *
     * @param status the status
     */
    public void setStatus(Status status);

    /**
     * Gets the status.
     *
     * @return the current value of the updated field.
     */
    public Status getStatus();

    /**
     * Validation-code form of the status. Nothing in this interface ties it to getStatus or
     * setStatus.
     */
    public IValidationCode getStatusCode();

    /**
     * Line type; reordering the constants changes their ordinal values.
     */
    public enum Type
    {
        COUNTED, DELIVERY_NOTE, CONSIGNMENT, AGGREGATED, AGGREGATED_TO_PUBLISH
    }


    /**
     * The getter is declared only on IStockCountLinePI, so through this interface the type can be
     * set but not read.
     */
    public void setType(Type type);

    /**
     * Gets the line product id.
     *
     * @return The product key
     */
    public String getProductId();


    /**
     * Product code, name and size are plain strings kept on the line alongside the product key.
     */
    public String getProductCode();

    public void setProductCode(String productCode);

    public void setProductId(String productId);

    /**
     * The category and condition id getters are declared only on IStockCountLinePI, where they are
     * used for writing back to product stock.
     */
    public void setStockCategoryId(String stockCategoryId);

    public void setStockConditionId(String stockConditionId);

    public String getProductName();

    public void setProductName(String productName);

    public String getProductSize();

    public void setProductSize(String productSize);

    /**
     * Returns the domain type; IStockCountLinePI also declares PI-typed versions of the unit,
     * contents unit and location.
     */
    public IUnitOfMeasure getUnitOfMeasure();

    public IUnitOfMeasure getContentsUnitOfMeasure();

    public ILocation getLocation();
}
