package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.product.IUnitOfSaleDAO;
import com.cytelin.v21.star.persistence.product.IUnitOfSaleDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Base class for PriceBEDTO
 * 
 */
public class PriceBase extends BasePersistenceEntity implements IPriceBEDTO {
    /**
     * Returned by getTableName for this entity.
     */
    private static final String     TABLE_NAME      = "PRICE";
    private IUnitOfSale             unitOfSale;
    private INewPriceControl        priceControl;
    private IProduct                product;
    private ICurrencyBE             currency;
    private IPriceCode              priceCode;
    /**
     * priceBandId and productUnitOfSaleId hold only keys. The unit of sale object is resolved from
     * productUnitOfSaleId on demand.
     */
    private PrimaryKey              priceBandId;
    private PrimaryKey              productUnitOfSaleId;
    /**
     * Held in the currency given by the currency field.
     */
    private BigDecimal              price;
    private Date                    fromDate;
    private Date                    toDate;
    private Date                    createdDate;
    private Date                    modifiedDate;
    /**
     * Says whether price already contains tax. PriceBE strips the tax in getPriceExcludingTax only
     * when this is true.
     */
    private boolean                 taxIncluded;
    private boolean                 setCentral;
    /**
     * productPk and sellingCodePk are held alongside the product object and are not derived from
     * it here.
     */
    private PrimaryKey              productPk;
    private PrimaryKey              sellingCodePk;

    /**
     * Returns the product.
     * 
     * @return The product
     */
    public IProduct getProduct() {
        return product;
    }

    /**
     * Sets the product.
     * 
     * @param product The product
     */
    public void setProduct(IProductDTO product) {
        // The argument must also implement IProduct, or the cast throws ClassCastException.
        this.product = (IProduct) product;
    }

    /**
     * Returns the currency.
     * 
     * @return The currency
     */
    public ICurrencyBE getCurrency() {
        return currency;
    }

    /**
     * Sets the currency.
     * 
     * @param currency The currency
     */
    public void setCurrency(ICurrencyBE currency) {
        this.currency = currency;
    }

    /**
     * Returns the price code.
     * 
     * @return The price code.
     */
    public IPriceCode getPriceCode() {
        return priceCode;
    }

    /**
     * Sets the price code.
     * 
     * @param priceCode The price code.
     */
    public void setPriceCode(IPriceCode priceCode) {
        this.priceCode = priceCode;
    }

    /**
     * Returns the price band id.
     * 
     * @return The price band id
     */
    public PrimaryKey getPriceBandId() {
        return priceBandId;
    }

    /**
     * Sets the price band id.
     * 
     * @param priceBandId The price band id.
     */
    public void setPriceBandId(PrimaryKey priceBandId) {
        this.priceBandId = priceBandId;
    }

    /**
     * Returns the product unit of sale id
     * 
     * @return The product unit of sale id
     */
    public PrimaryKey getProductUnitOfSaleId() {
        return productUnitOfSaleId;
    }

    /**
     * Sets the product unit of sale id.
     * 
     * @param productUnitOfSaleId The product unit of sale id.
     */
    public void setProductUnitOfSaleId(PrimaryKey productUnitOfSaleId) {
        this.productUnitOfSaleId = productUnitOfSaleId;
    }

    /**
     * Returns the price.
     * 
     * @return The price
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Sets the price.
     * 
     * @param price The price.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Gets the from date.
     * 
     * @return The from date.
     */
    public Date getFromDate() {
        return fromDate;
    }

    /**
     * Sets the from date.
     * 
     * @param fromDate The from date.
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Gets the to date.
     * 
     * @return The to date.
     */
    public Date getToDate() {
        return toDate;
    }

    /**
     * Sets the to date.
     * 
     * @param toDate The to date.
     */
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /**
     * Returns the created date.
     * 
     * @return The created date
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Sets the created date.
     * 
     * @param createdDate The created date.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the modified date.
     * 
     * @return The modified date.
     */
    public Date getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Sets the modified date.
     * 
     * @param modifiedDate The modified date.
     */
    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Indicates if the tax is included or not.
     * 
     * @return true if tax is included otherwise, false.
     */
    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    /**
     * Flag to indicate if tax is included.
     * 
     * @param taxIncluded true if tax is to be included.
     */
    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    /**
     * Is the Price set central or local?
     * 
     * @return false if local, true if central
     */
    public boolean isSetCentral() {
        return setCentral;
    }

    /**
     * Set the central / local status of the price
     * 
     * @param setCentral The set central / local status
     */
    public void setSetCentral(boolean setCentral) {
        this.setCentral = setCentral;
    }

    /**
     * Get a table containing all column names between this DTO and the Price
     * DTO, this is map attribute names to column names.
     * 
     * @return A hash map of attributes and columns for the configured
     *         attributes.
     */
    public HashMap getChangeXMLColumns() {
        // A new map is built on each call. Keys are attribute paths, where a dot reaches into a
        // nested object's attribute, and values are PRICE column names.
        HashMap columns = new HashMap();

        columns.put("primaryKey", "PRCE_ID");
        columns.put("product.primaryKey", "PROD_ID");
        columns.put("priceBandId", "PRIB_ID");
        columns.put("priceCode.primaryKey", "PRCC_ID");
        columns.put("productUnitOfSaleId", "PUOS_ID");

        return columns;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    public final INewPriceControl getPriceControl() {
		return priceControl;
	}

	public final void setPriceControl(INewPriceControl priceControl) {
		this.priceControl = priceControl;
	}

	/**
     * {@inheritDoc}
     */
    public final IUnitOfSale getUnitOfSale() {
        // Loaded lazily, only when no unit of sale is set and an id is known. A unit of sale
        // already set is never reloaded, even if the id changes.
        if (unitOfSale == null && productUnitOfSaleId != null) {
            try {
                IUnitOfSaleDAO dao = (IUnitOfSaleDAO) DomainFactory
                        .getInstance().getInstance(IUnitOfSaleDAO.class);
                SingleRecordBlock uos = dao
                        .findByPrimaryKey(productUnitOfSaleId);
                // With no matching record, or after a persistence failure, the field stays null,
                // so the next call tries the lookup again.
                if (uos.hasRecord()) {
                    unitOfSale = (IUnitOfSale) uos.getRecord();
                }
            } catch (PersistenceException pe) {
                // lookup failure leaves the unit of sale unresolved and is reported to the caller
                throw new IllegalStateException("Unable to load unit of sale", pe);
            }
        }
        return unitOfSale;
    }

    /**
     * {@inheritDoc}
     */
    public final void setUnitOfSale(IUnitOfSale unitOfSale) {
        this.unitOfSale = unitOfSale;
    }

    /**
     * getProductPk
     * 
     * @return PrimaryKey productPk
     */
    public final PrimaryKey getProductPk() {
        return productPk;
    }

    /**
     * setProductPk
     * 
     * @param productPk PrimaryKey productPk
     */
    public final void setProductPk(PrimaryKey productPk) {
        this.productPk = productPk;
    }

    /**
     * getSellingCodePk
     * 
     * @return PrimaryKey sellingCodePk
     */
    public final PrimaryKey getSellingCodePk() {
        return sellingCodePk;
    }

    /**
     * setSellingCodePk
     * 
     * @param sellingCodePk PrimaryKey sellingCodePk
     */
    public final void setSellingCodePk(PrimaryKey sellingCodePk) {
        this.sellingCodePk = sellingCodePk;
    }

    /**
     * Overload taking the DTO type. The argument must implement IUnitOfSale or the cast throws
     * ClassCastException.
     */
    public void setUnitOfSale(IUnitOfSaleDTO uos) {
        setUnitOfSale((IUnitOfSale) uos);
    }
}
