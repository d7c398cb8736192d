/*
 * Saves new prices through the injected price manager, then writes a shelf edge label request file
 * and an empty ready marker file into a configured directory. The file step reads four strings set
 * through the setters: the directory, a file name prefix, a data file extension and a ready file
 * extension. All prices are saved before any file is written, and any file error is only logged.
 * getPrice delegates to the manager, and copyPrice turns an existing price object into a new,
 * open-ended price for another product.
 */
package com.cytelin.v21.star2.service.price;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.price.IPriceManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.price.IPricePI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.service.base.BaseService;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Collection;

/**
 * The Class PriceService.
 */
public class PriceService extends BaseService implements IPriceService {
    /** The price manager. */
    private IPriceManager priceManager;
    /**
     * Directory that receives both files; savePriceChange checks that it exists on each call.
     */
    private String pdtFilePath;
    /**
     * Prefix shared by the data and ready file names, followed by the timestamp.
     */
    private String priceUpdateTicketRequest;
    private String fileExtension;
    private String readyExtension;

    /**
     * Creates the service with the price manager to be used
     *
     * @param priceManager
     *            the price manager to be used
     */
    public PriceService(final IPriceManager priceManager) {
        this.priceManager = priceManager;
    }

    /**
     * {@inheritDoc}
     */
    public IPrice getPrice(final PrimaryKey primaryKey, final IProduct product) {
        return priceManager.getPrice(primaryKey, product);
    }

    /**
     * {@inheritDoc}
     */
    public void savePriceChange(final Collection<IPrice> newPrices, final IOrganisationalUnit orgUnit) {
        // Each non-null price adds three lines: "SELH", then "<product code>,1", then "SELT,1".
        // For example, product code ABC adds "SELH\nABC,1\nSELT,1\n". Null entries are skipped
        // entirely.
        final StringBuffer selData = new StringBuffer();
        for (final IPrice price : newPrices) {
            if (price != null) {
                // Each price is saved before the loop moves on, so prices stay saved even if
                // writing the file fails later.
                priceManager.savePrice(((IPricePI)price).getProduct(), price);
                selData.append("SELH\n");
                selData.append(((IPricePI)price).getProduct().getCode()).append(",1\n");
                selData.append("SELT,").append("1").append("\n");
            }
        }
        // This still logs when no price was added and the buffer is empty.
        log.info("SEL DATA: " + selData.toString());

        // Every exception from here on is caught and logged, so the caller is never told that the
        // file was not written.
        try {
            // data file and ready marker share the same base name
            final long timestamp = System.currentTimeMillis();
            final String fileName = getPriceUpdateTicketRequest() + timestamp + getFileExtension();
            // With prefix P, timestamp 1000 and extensions E and R, this produces P1000E and
            // P1000R. The shared timestamp pairs a data file with its marker.
            final String readyFileName = getPriceUpdateTicketRequest() + timestamp + getReadyExtension();

            // If the directory is missing, neither file is written and only an error is logged.
            if (!new File(getPdtFilePath()).exists()) {
                log.error("The PDT destination file " + getPdtFilePath() + " does not exists cannot save SEL info");
            } else {
                final PrintWriter pw = new PrintWriter(new FileWriter(new File(getPdtFilePath(), fileName)));
                pw.print(selData.toString());
                pw.close();
                // The marker is created only after the data file is closed, so its presence means
                // the data file is complete.
                new File(getPdtFilePath(), readyFileName).createNewFile();
            }
        } catch (final Exception ce) {
            log.error("Error writing shelf edge label request file", ce);
        }
    }

    public String getPdtFilePath() {
        return pdtFilePath;
    }

    public void setPdtFilePath(final String pdtFilePath) {
        this.pdtFilePath = pdtFilePath;
    }

    public String getPriceUpdateTicketRequest() {
        return priceUpdateTicketRequest;
    }

    public void setPriceUpdateTicketRequest(final String priceUpdateTicketRequest) {
        this.priceUpdateTicketRequest = priceUpdateTicketRequest;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(final String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getReadyExtension() {
        return readyExtension;
    }

    public void setReadyExtension(final String readyExtension) {
        this.readyExtension = readyExtension;
    }

    /**
     * {@inheritDoc}
     */
    public IPrice copyPrice(final IProduct product, final IPrice price, final BigDecimal newPrice) {
        ((IPricePI)price).setProduct((IProductPI)product);
        // copyPrice changes and returns the same price object it was given. The price is marked
        // new with no primary key and is valid from now until Dates.infinity().
        price.setNew();
        ((IPricePI)price).setPrimaryKey(null);
        price.setFromDate(Dates.now());
        price.setToDate(Dates.infinity());
        price.setPrice(newPrice);

        return price;
    }
}
