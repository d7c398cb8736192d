package com.cytelin.v21.star2.service.price;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * The Interface IPriceService.
 */
public interface IPriceService extends IBaseService {
    /**
     * Get a Price.
     *
     * @param primaryKey
     *            the primaryKey identify the price to retrieve.
     * @param product
     *            The product associated with the price
     *
     * @return the retrieved price.
     */
    IPrice getPrice(PrimaryKey primaryKey, IProduct product);

    /**
     * Save the prices and write a shelf edge label request file for the PDTs.
     *
     * @param newPrices
     *            Collection
     * @param orgUnit
     *            IOrganisationalUnit
     */
    void savePriceChange(Collection<IPrice> newPrices, IOrganisationalUnit orgUnit);

    /**
     * Reuse an existing price as a new price for the provided product.
     *
     * @param product
     *            IProduct
     * @param price
     *            IPrice
     * @param newPrice
     *            BigDecimal
     *
     * @return IPrice
     */
    IPrice copyPrice(IProduct product, IPrice price, BigDecimal newPrice);

    /**
     * Directory that savePriceChange writes the shelf edge label request file and its ready marker
     * into. It must already exist.
     */
    String getPdtFilePath();

    void setPdtFilePath(String pdtFilePath);

    /**
     * Prefix shared by the data file and the marker. The current time in milliseconds follows it.
     */
    String getPriceUpdateTicketRequest();

    void setPriceUpdateTicketRequest(String priceUpdateTicketRequest);

    /**
     * Suffix of the data file name.
     */
    String getFileExtension();

    void setFileExtension(String fileExtension);

    /**
     * Suffix of the empty marker file, which is created only after the data file has been closed.
     */
    String getReadyExtension();

    void setReadyExtension(String readyExtension);
}
