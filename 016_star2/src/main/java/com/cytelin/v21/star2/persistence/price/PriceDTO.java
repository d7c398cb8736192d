package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.product.IProductPI;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Implementation of the price DTO and PI.
 * 
 * 
 */
public class PriceDTO extends PersistenceEntity implements IPricePI {

    /**
     * The table name matches PCMS.PRICE in the interface docs.
     */
    private static final String TABLE_NAME = "PRICE";

    private IUnitOfSale unitOfSale;

    private IProductPI product;

    @SuppressWarnings("unused")
    private IPriceControlPI priceControl;

    private IPriceCodePI priceCode;

    private IPriceBandPI priceBand;

    private BigDecimal price;

    private Date fromDate;

    private Date toDate;

    private boolean taxIncluded;

    private boolean setCentral;

    private PrimaryKey sellingCodeId;

    /**
     * Will return the numeric constant for the price code which has this price. This saves you following the link.
     * {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceDTO#getPriceCodeConstant()
     */
    public int getPriceCodeConstant() {
        // With no price code set this returns 0, so a real constant of 0 cannot be told apart from
        // a missing code.
        if (priceCode != null) {
            return priceCode.getConstant();
        }
        return 0;
    }

    /**
     * Get the code for the price band which has this price. {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceDTO#getPriceBandCode()
     */
    public String getPriceBandCode() {
        // This returns an empty string rather than null when no band is set, so callers can
        // compare codes without a null check.
        if (priceBand != null) {
            return priceBand.getCode();
        }
        return "";
    }

    /**
     * Set the price code. {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPricePI#setPriceCode(com.cytelin.v21.star2.persistence.price.IPriceCodePI)
     */
    public void setPriceCode(IPriceCodePI priceCode) {
        this.priceCode = priceCode;
    }

    /**
     * Get the price code. {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPricePI#getPriceCode()
     */
    public IPriceCodePI getPriceCode() {
        return priceCode;
    }

    /**
     * {@inheritDoc}
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * {@inheritDoc}
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * {@inheritDoc}
     */
    public Date getFromDate() {
        return fromDate;
    }

    /**
     * {@inheritDoc}
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * {@inheritDoc}
     */
    public Date getToDate() {
        return toDate;
    }

    /**
     * {@inheritDoc}
     */
    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    /**
     * {@inheritDoc}
     */
    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSetCentral() {
        return setCentral;
    }

    /**
     * {@inheritDoc}
     */
    public void setSetCentral(boolean setCentral) {
        this.setCentral = setCentral;
    }

    /**
     * {@inheritDoc}
     */
    public IUnitOfSale getUnitOfSale() {
        return unitOfSale;
    }

    /**
     * {@inheritDoc}
     */
    public void setUnitOfSale(IUnitOfSale uos) {
        this.unitOfSale = uos;
    }

    /**
     * {@inheritDoc}
     */
    public PrimaryKey getSellingCodeId() {
        return sellingCodeId;
    }

    /**
     * {@inheritDoc}
     */
    public void setSellingCodeId(PrimaryKey sellingCodeId) {
        this.sellingCodeId = sellingCodeId;
    }


    /**
     * Setter for the price band.
     * 
     * @param priceBand The priceBand to set.
     */
    public void setPriceBand(IPriceBandPI priceBand) {
        this.priceBand = priceBand;
    }

    /**
     * Gets the price band.
     * 
     * @return Returns the priceBand.
     */
    public IPriceBandPI getPriceBand() {

        return this.priceBand;
    }

    
    /**
     * Get the currency of the price.
     * 
     * @return the currency
     */
    public ICurrency getCurrency() {
        // The price has no currency field of its own; it always uses the band's currency. A price
        // band must be set first, or this throws NullPointerException.
        return priceBand.getCurrency();
    }
    
    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Gets the product.
     * {@inheritDoc}
     * @see com.cytelin.v21.star2.persistence.price.IPricePI#getProductPI()
     */
    public IProductPI getProductPI() {

        return this.product;
    }
    
    /**
     * Gets the product.
     * {@inheritDoc}
     * @see com.cytelin.v21.star2.persistence.price.IPricePI#getProduct()
     */
    public IProduct getProduct() {

        // This is the same object that getProductPI returns. The product must also implement
        // IProduct, or the cast throws ClassCastException.
        return (IProduct) this.product;
    }
    
    /**
     * Set the product.
     * 
     * @param product The product to set.
     */
    public void setProduct(IProductPI product) {
        this.product = product;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HashMap getChangeXMLColumns() {

        // Create hashmap of columns to values that need to appear in the change xml
        HashMap<String, String> columns = new HashMap<String, String>();
        // Keys are property paths on this class (product, priceBand, priceCode, unitOfSale), and
        // values are column names. Renaming one of these properties means changing its key here
        // too.
        columns.put("primaryKey", "PRCE_ID");
        columns.put("product.primaryKey", "PROD_ID");
        columns.put("priceBand.primaryKey", "PRIB_ID");
        columns.put("priceCode.primaryKey", "PRCC_ID");
        columns.put("unitOfSale.primaryKey", "PUOS_ID");

        return columns;

    }

}
