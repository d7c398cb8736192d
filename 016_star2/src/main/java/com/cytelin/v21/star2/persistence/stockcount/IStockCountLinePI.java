package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.ISellingCodePI;
import com.cytelin.v21.star2.persistence.product.IUnitOfMeasurePI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;

/**
 * The persistence interface for StockCountLine.
 * <p/>
 */
public interface IStockCountLinePI extends IStockCountLineDTO, IPersistenceInfo
{

    /**
     * @return auditSession
     */
    public IStockCountSessionPI getAuditSessionPI();

    /**
     * @param auditSession the auditSession
     */
    public void setAuditSessionPI(IStockCountSessionPI auditSession);

    /**
     * @return confirmedByUser
     */
    public IUserPI getConfirmedByPI();

    /**
     * @param confirmedByPI the confirmedByUser
     */
    public void setConfirmedByPI(IUserPI confirmedByPI);

    /**
     * @return contentsUnitOfMeasure
     */
    public IUnitOfMeasurePI getContentsUnitOfMeasurePI();

    /**
     * @return contentsUnitOfMeasureKey
     */
    public String getContentsUnitOfMeasureId();

    /**
     * @param contentsUnitOfMeasure the contentsUnitOfMeasureKey to set
     */
    public void setContentsUnitOfMeasureId(String contentsUnitOfMeasure);

    /**
     * @param contentsUnitOfMeasurePI the contentsUnitOfMeasure to set
     */
    public void setContentsUnitOfMeasurePI(IUnitOfMeasurePI contentsUnitOfMeasurePI);

    /**
     * @return the location (of the stock)
     */
    public ILocationPI getLocationPI();

    /**
     * @param locationPI the the location (of the stock)
     */
    public void setLocationPI(ILocationPI locationPI);

    /**
     * @return the owning department for the product
     */
    public IProductGroupPI getOwningDepartmentPI();

    /**
     * @param owningDepartmentPI the the owning department for the product
     */
    public void setOwningDepartmentPI(IProductGroupPI owningDepartmentPI);

    /**
     * @return plausibilityCheck
     */
    public IValidationCodePI getPlausibilityCheckPI();

    /**
     * @param plausibilityCodePI the plausibilityCheck to set
     */
    public void setPlausibilityCheckPI(IValidationCodePI plausibilityCodePI);

    /**
     * @return the product, the primary key to the product
     */
    public IProductPI getProductPI();

    /**
     * @param productPI the product, the primary key to the product
     */
    public void setProductPI(IProductPI productPI);

    /**
     * When the user is doing an audit and scans in a product they may either specify the buying code (EAN barcode) or
     * the selling code (stock count sales code).
     *
     * @return the scanned in selling code
     */
    public ISellingCodePI getSellingCodePI();

    /**
     * @param sellingCodePI the selling code that was scanned in.
     */
    public void setSellingCodePI(ISellingCodePI sellingCodePI);

    /**
     * @return status
     */
    public IValidationCodePI getStatusPI();

    /**
     * @param statusPI the status to set
     */
    public void setStatusPI(IValidationCodePI statusPI);

    /**
     * @return stockCategory
     */
    public IValidationCodePI getStockCategoryPI();

    /**
     * @param stockCategoryPI the stockCategory to set
     */
    public void setStockCategoryPI(IValidationCodePI stockCategoryPI);

    /**
     * @return stockCondition
     */
    public IValidationCodePI getStockConditionPI();

    /**
     * @param stockConditionPI the stockCondition to set
     */
    public void setStockConditionPI(IValidationCodePI stockConditionPI);

    /**
     * @return the stock count field this line was scanned in to.
     */
    public BigDecimal getStockCountSessionId();

    /**
     * @param stockCountSessionId the stock count field this line was scanned in to.
     */
    public void setStockCountSessionId(BigDecimal stockCountSessionId);


    /**
     * @return type
     */
    public IValidationCodePI getTypePI();

    /**
     * @param typePI the type to set
     */
    public void setTypePI(IValidationCodePI typePI);

    /**
     * @return unitOfMeasure
     */
    public IUnitOfMeasurePI getUnitOfMeasurePI();

    /**
     * @param unitOfMeasurePI the unitOfMeasure to set
     */
    public void setUnitOfMeasurePI(IUnitOfMeasurePI unitOfMeasurePI);

    /**
     * @param unitOfMeasureKey the unitOfMeasureKey to set
     */
    public void setUnitOfMeasureId(String unitOfMeasureKey);

    /**
     * @return the unitOfMeasure key.
     */
    public String getUnitOfMeasureId();

    /**
     * @return status val
     */
    public IValidationCode getStatusCode();

    /**
     * Enum view of the status. getStatusPI and getStatusCode give validation-code views, and
     * nothing in this interface keeps them consistent. The setter is inherited from
     * IStockCountLineDTO.
     */
    public IStockCountLineDTO.Status getStatus();

    /**
     * @return type val
     */
    public IStockCountLineDTO.Type getType();

    /**
     * As we can have multiple categories in a form we need to record linked to the stock line too so we can do
     * the write back to the product stock. This is the primary key of the IValidationCodePI of the category on stock.
     *
     * @return stockCategory
     */
    public String getStockCategoryId();

    /**
     * As we can have multiple conditions in a form we need to record linked to the stock line too so we can do
     * the write back to the product stock. This is the primary key of the IValidationCodePI of the condition on stock.
     *
     * @return stockCondition
     */
    public String getStockConditionId();

    /**
     * Gets the line product id.
     *
     * @return The product key
     */
    public String getProductId();

    /**
     * Sets the line product id
     *
     * @param productId The product key
     */
    public void setProductId(String productId);
}
