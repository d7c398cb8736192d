package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.price.INewPriceControl;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.product.IUnitOfSaleDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Price DTO.
 * 
 *
 */
public interface IPriceBEDTO extends IPersistenceEntity
    {

    /**
     * Get the product primary key.
     * 
     * @return pk
     */
    PrimaryKey getProductPk();

    /**
     * Set the product primary key.
     * 
     * @param productPk
     */
    void setProductPk( PrimaryKey productPk );

    /**
     * Get the selling code primary key.
     * 
     * @return pk
     */
    PrimaryKey getSellingCodePk();

    /**
     * Set the selling code primary key.
     * 
     * @param sellingCodePk
     */
    void setSellingCodePk( PrimaryKey sellingCodePk );

    /**
     * Get the price control object.
     * 
     * @return price control
     */
    INewPriceControl getPriceControl();

    /**
     * Set the price control object.
     * 
     * @param priceControl
     */
    void setPriceControl( INewPriceControl priceControl );
    
    /**
     * Get the product object.
     * 
     * @return product
     */
    IProduct getProduct();

    /**
     * Set the product object.
     * 
     * @param product
     */
    void setProduct( IProductDTO product );

    /**
     * Set the unit of sale object.
     * 
     * @param unitOfSale
     */
    void setUnitOfSale( IUnitOfSaleDTO unitOfSale );

    /**
     * Get the currency object.
     * 
     * @return currency
     */
    ICurrencyBE getCurrency();

    /**
     * Set the currency object.
     * 
     * @param currency
     */
    void setCurrency( ICurrencyBE currency );

    /**
     * Get the price code object.
     * 
     * @return price code
     */
    IPriceCode getPriceCode();

    /**
     * Set the price code object.
     * 
     * @param priceCode
     */
    void setPriceCode( IPriceCode priceCode );

    /**
     * Get the price band primary key.
     * 
     * @return pk 
     */
    PrimaryKey getPriceBandId();

    /**
     * Set the price band primary key.
     * 
     * @param priceBandId
     */
    void setPriceBandId( PrimaryKey priceBandId );

    /**
     * Get the price.
     * 
     * @return amount
     */
    BigDecimal getPrice();

    /**
     * Set the price.
     * 
     * @param price
     */
    void setPrice( BigDecimal price );

    /**
     * Get from date.
     * 
     * @return date
     */
    Date getFromDate();

    /**
     * Set from date.
     * 
     * @param fromDate
     */
    void setFromDate( Date fromDate );

    /**
     * Get to date.
     * 
     * @return date
     */
    Date getToDate();

    /**
     * Set to date.
     * 
     * @param toDate
     */
    void setToDate( Date toDate );

    /**
     * Tax included in price? Yes / no.
     * 
     * @return yes
     */
    boolean isTaxIncluded();

    /**
     * Set whether the price includes tax.
     * 
     * @param isTaxIncluded
     */
    void setTaxIncluded( boolean isTaxIncluded );


    /**
     * Determine if price should be considered as the central price. 
     * 
     * @return true if this is a central price
     */
    boolean isSetCentral();


    /**
     * Set central price indicator
     * 
     * @param pb true if this may be a central price
     */
    void setSetCentral( boolean pb );
    
    
    
    }
