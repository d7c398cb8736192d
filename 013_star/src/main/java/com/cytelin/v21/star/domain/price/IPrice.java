package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Some methods declare RemoteException as well as BOException and others only BOException. Callers
 * must handle whatever the chosen overload declares.
 */
public interface IPrice extends IDataBusinessObject {
    /**
     * Ten decimal places as the scale for BigDecimal division. A divide whose quotient does not
     * terminate throws ArithmeticException unless given a scale, so divisions need one.
     */
    public static final int DIVIDE_SCALE = 10;

    /**
     * indexMin and indexMax bound the block of records returned.
     */
    RecordBlock findByProduct(PrimaryKey productKey, int indexMin, int indexMax) throws BOException, RemoteException;

    /**
     * Returns an <code>IPriceCode</code> instance for a given <code>priceCode</code> code.
     */
    IPriceCode findPriceCode(int priceCode) throws BOException, RemoteException;

    PriceDTO create(PriceDTO priceDTO) throws BOException, RemoteException;

    /**
     * Variant that takes the caller's transaction context.
     */
    PriceDTO create(ITransactionContext tx, PriceDTO priceDTO) throws BOException, RemoteException;

    PriceDTO update(PriceDTO priceDTO) throws BOException, RemoteException;

    void delete(PriceDTO priceDTO) throws BOException, RemoteException;

    /**
     * Retrieve Supplier Cost Price
     *
     * @param product
     */
    CostPriceDTO getCurrentSupplierPrice(IProduct product) throws BOException;

    /**
     * Retrieve Cost Price
     *
     * @param prodKey
     * @param orgUnitKey
     * @param priceCodeKey
     * @param priceLevel
     * @param date
     * @return CostPriceDTO
     * @throws BOException
     */
    CostPriceDTO getCostPrice(PrimaryKey prodKey, PrimaryKey orgUnitKey, PrimaryKey priceCodeKey,
                              int priceLevel, Date date) throws BOException;

    /**
     * Three forms: with a context, with a context and an effective-to date, and with only the
     * date. getMarkdownPricesByProduct follows the same pattern.
     */
    Collection getMarkdownPrices(ITransactionContext tx, PrimaryKey priceCodeKey) throws BOException;

    Collection getMarkdownPrices(ITransactionContext tx, PrimaryKey priceCodeKey, Date effectiveToDate)
            throws BOException;

    Collection getMarkdownPrices(PrimaryKey priceCodeKey, java.util.Date effectiveToDate) throws BOException;

    Collection getMarkdownPricesByProduct(ITransactionContext tx, PrimaryKey productKey) throws BOException;

    Collection getMarkdownPricesByProduct(ITransactionContext tx, PrimaryKey productKey, Date effectiveToDate)
            throws BOException;

    Collection getMarkdownPricesByProduct(PrimaryKey productKey, java.util.Date effectiveToDate) throws BOException;

    /**
     * istaxIncluded tells whether price already contains the tax passed in tax.
     */
    BigDecimal calculateNetPrice(BigDecimal price, BigDecimal tax, boolean istaxIncluded)
            throws BOException, RemoteException;

    BigDecimal calculateLineNetTotal(BigDecimal price, BigDecimal qty, BigDecimal tax, boolean istaxIncluded)
            throws BOException, RemoteException;

    BigDecimal calculateLineGrossTotal(BigDecimal price, BigDecimal qty, BigDecimal tax, boolean istaxIncluded)
            throws BOException, RemoteException;

    int getCurrencyDecimalPlaces();

    BigDecimal round(BigDecimal val);

    /**
     * Compute selling price
     */
    PriceDTO updatePrice(PriceDTO priceDTO, BigDecimal price, int priceLevel, OrganisationalUnitDTO organisationalUnitDTO,
                         OrganisationalUnitDTO taxRateOrgUnit, boolean isFuturePrice) throws BOException;

    /*
     * Convert prices between units of measure
     */
    BigDecimal calculateUnitPrice(BigDecimal price, DeprecatedUnitOfMeasureDTO fromDeprecatedUnitOfMeasureDTO,
                                  DeprecatedUnitOfMeasureDTO toDeprecatedUnitOfMeasureDTO, BigDecimal qtyInOuter,
                                  BigDecimal qtyOfInner, BigDecimal unitOfMeasureAliasMultiplier, BigDecimal priceScale,
                                  DeprecatedUnitOfMeasureDTO baseUnitOfMeasureDTO)
            throws BOException;

    PriceDTO createWithDefaults(OrganisationalUnitDTO productOrgUnitDTO, int i) throws BOException;

    PriceDTO updatePrice(PriceDTO priceDto, String value);

    PriceDTO createPrice(String currencyCode,
                         OrganisationalUnitDTO organisationalUnitDTO,
                         int i)
            throws BOException;

    PriceDTO updatePrice(PriceDTO price, String sellingPriceType,
                         String dateString, int i,
                         OrganisationalUnitDTO organisationalUnit)
            throws BOException;

    BigDecimal removeVat(BigDecimal price, BigDecimal priceRate);

    /*
    Calculates the margin either value or percentage based on the VAT status of the store (Can be PRICE VALUE or % MARGIN)
    @param isFullVat indicates if the Store has Vat Price enabled or not
    @param markup The product mark up percentage
    @param costPrice (cost price + tax if full Vat is NOT enabled) based on mark up percentage
    @param retailPrice (Price charged to the customer with VAT at current rate included)
    @param retailExVat (Price charged to the customer without the VAT)
    @param baseVATRate (VAT rate taken from rate table  apply to the effective date)
    @return the margin on the product either value or percentage based on how the Store Price Sell Margin is configured.
    */

    BigDecimal calculateMargin(boolean isFullVat, BigDecimal markup, BigDecimal costPrice, BigDecimal retailPrice,
                               BigDecimal retailExVat, BigDecimal baseVATRate)
            throws BOException, RemoteException;


    /**
     * markup and costPrice come in the opposite order to calculateMargin. Both are BigDecimal, so
     * a swap compiles silently. The extra inputs are isRoundUp, sellMargin and minimumPrice.
     */
    public BigDecimal calculateRetailPrice(boolean isFullVat, boolean isRoundUp, BigDecimal costPrice, BigDecimal markup,
                                           BigDecimal baseVATRate, BigDecimal sellMargin, BigDecimal minimumPrice)
            throws BOException, RemoteException;

    /**
     * Retrieves prices matching the specified orgUnit, fromDate, statusCode, and PriceCode
     */
    Collection fetchPricesByStatusAndPriceCode(ITransactionContext transactionContext, IOrganisationalUnitBE organisationalUnit, Date lastDate, String statusCode)
            throws BOException;

    /**
     * Retrieves price changes RSP that matching the specified orgUnit, fromDate, statusCode
     */
    Collection fetchRSPChanges(ITransactionContext transactionContext, IOrganisationalUnitBE organisationalUnit, Date currentDate, String statusCode,
                               boolean bySku) throws BOException;

    /**
     * priceCode is the int code, as taken by findPriceCode, not the PrimaryKey priceCodeKey that
     * getCostPrice and getMarkdownPrices take.
     */
    RecordBlock findByProductOrgUnitPriceCodeAndDate(ITransactionContext transactionContextToUse, PrimaryKey productKey, PrimaryKey orgKey, int priceCode, java.util.Date fromDate, java.util.Date toDate) throws BOException;


    RecordBlock findBySellingCodeOrgUnitPriceCodeAndDate(ITransactionContext transactionContextToUse, PrimaryKey sellingCodeKey, PrimaryKey orgKey, int priceCode, java.util.Date fromDate, java.util.Date toDate) throws BOException;
}
