/*
 * Builds shelf-edge label rows for a report from current product prices. initialize reads the init
 * params (currency symbol, shelf talker flag, marketing text, a comma list of selling codes, store
 * and company keys, template ref) and creates the print and unit-of-measure services. execute
 * loads the first block of up to 2500 price records through the print service. Each block is
 * reduced to one record per selling code, keeping the newest from date. Callers then alternate
 * hasNext and getNext: hasNext fetches further blocks when the last one was full, and getNext
 * turns one record into a Hashtable of label fields. The iterator, block index and levy amount are
 * instance state shared between these calls.
 */
package com.cytelin.v21.star.maintenance.service.v21reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.barcodeprefix.BarCodePrefixServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IShelfEdgeLabelsPrintService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.ShelfEdgeLabelsPrintServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IUnitOfMeasureService;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;
import com.cytelin.v21.star.persistence.price.ProductCodeCurrentPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Report DataSource for Shelf Edge Label Print Out.  Loads the data needed
 * to generate shelf edge labels.  Gets the data via
 * a call to the ShelfEdgeLabelsPrintServiceHome.
 */
@SuppressWarnings("unused")
public class ShelfEdgeLabelDataSource implements IReportDataSource {

    /**
     * Block length passed to fetchData; a block that comes back exactly this long is taken to mean
     * more rows may follow.
     */
    private static final int BLOCK_SIZE = 2500;

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Start index passed to fetchData; after each full block it moves on by BLOCK_SIZE, for
     * example from 1 to 2501.
     */
    private int nextBlockIndex = 1;
    /**
     * True only while the last fetched block was full; hasNext reads it to decide whether to fetch
     * another block.
     */
    private boolean fetchNextBlock = false;

    private String shelfTalkerStr;
    private boolean shelfTalker;
    private String marketingText;
    private String[] printItemsArray;
    private PrimaryKey storeOu;
    private PrimaryKey companyOu;

    private IShelfEdgeLabelsPrintService shelfEdgeLabelsPrintService;
    private IUnitOfMeasureService unomService;

    /**
     * Iterates the deduplicated records of the current block; it is null when nothing has been
     * fetched or the last fetch was empty or failed.
     */
    private Iterator productCodeCurrentPricesIterator;

    /**
     * Initialises the DataSource with the specified InitParams.  The
     * following properties should be provided:
     * <ul>
     *  <li>print_items - a comma delimited String of selling
     *      codes to return.</li>
     *  <li>store_id - a PrimaryKey for the store for which to return data.
     *      </li>
     *  <li>company_id - a PrimaryKey for the company for which to return data.
     *      </li>
     * </ul>
     *
     * @param dataSourceElement a <code>org.w3c.dom.Element</code> value
     * @param initParams        a <code>Hashtable</code> value
     * @param dataSourceProperties        a <code>Properties</code> value
     * @exception DataSourceInitializationException if an error occurs
     */
    public void initialize(Element dataSourceElement, Hashtable initParams,
            Properties dataSourceProperties)
                throws DataSourceInitializationException
    {
    	String printItems;

        try {
            // Only ClassCastException is turned into DataSourceInitializationException below, so
            // every key read in this block must be present in initParams.
            currencySymbol = (String)((InitParam)initParams.get("currency_symbol")).getValue();
            shelfTalkerStr = (String) ((InitParam) initParams.get("shelf_talker")).getValue();
            // Only the exact string "1" turns shelf talker output on; any other value, such as
            // "true", leaves it off.
            shelfTalker = shelfTalkerStr.equals("1");
            marketingText = (String) ((InitParam) initParams.get("marketing_text")).getValue();

            printItems = (String)((InitParam)initParams.get("print_items")).getValue();

            // The store key may arrive as a PrimaryKey or as a String, which is wrapped in
            // SimplePrimaryKey; any other type fails the String cast and is reported through the
            // catch below.
            Object storeOrguObj = ((InitParam)initParams.get("store_id")).getValue();
            if (storeOrguObj instanceof PrimaryKey)
                storeOu = (PrimaryKey)storeOrguObj;
            else
                storeOu = new SimplePrimaryKey((String)storeOrguObj);

            // Same rule as the store key: a PrimaryKey is used as is, a String is wrapped, and
            // anything else fails the cast.
            Object companyOrguObj = ((InitParam)initParams.get("company_id")).getValue();
            if (companyOrguObj instanceof PrimaryKey)
                companyOu = (PrimaryKey)companyOrguObj;
            else
                companyOu = new SimplePrimaryKey((String)companyOrguObj);

            // Kept as formatFileRef, which getFormatFileRef returns and setFormatFileRef can
            // replace.
            formatFileRef = (String) ((InitParam) initParams.get("template_ref")).getValue();
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found " +
                "in InitParams. ShelfEdgeLabelDataSource requires\n" +
                "  " + "\"print_items_list\" " +
                "(java.lang.String)\n" + "  \"store_id\" " +
                "(PrimaryKey)\n" + "  " +
                "\"company_id\" " +
                "(PrimaryKey).", cce);
        }

        // The array is sized from the token count, so every slot is filled by the loop below; an
        // empty print_items string gives a zero-length array.
        StringTokenizer st = new StringTokenizer(printItems, ",");
        printItemsArray = new String[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
        	String ref = st.nextToken().trim();
        	// Strips at most one single quote from each end after trimming, so the token " 'A1'"
        	// becomes "A1".
        	if (ref.startsWith("'")) ref = ref.substring(1);
        	if (ref.endsWith("'")) ref = ref.substring(0, ref.length() - 1);
        	printItemsArray[i++] = ref;
        }

        try {
            // These two services are created once and reused for every block and row; the other
            // services are created per call in the helpers.
            shelfEdgeLabelsPrintService = ShelfEdgeLabelsPrintServiceHome.create();
            unomService = UnitOfMeasureServiceHome.create();
        } catch (BOException e) {
            throw new DataSourceInitializationException("BOE:" + e);
        } catch (RemoteException e) {
            throw new DataSourceInitializationException("RemoteException:" + e);
        }
    }

    /**
     * Call BO methods to fetch the first target data for this report
     *
     * @exception DataSourceEvaluationException if an error occurs
     */
    public void execute() throws DataSourceEvaluationException {
        // hasNext and getNext depend on the iterator this first fetch sets up.
        fetchNextBlock();
    }

    /**
     * Invoked when the current block has all been read, so a new block must
     * be fetched.
     */
    public void fetchNextBlock() {
        Collection productCodeCurrentPriceDTOs;
        // Cleared first, so a failed or empty fetch leaves hasNext returning false rather than
        // replaying the previous block.
        productCodeCurrentPricesIterator = null;
        productCodeCurrentPriceDTOs = null;
        try {
            productCodeCurrentPriceDTOs =
                shelfEdgeLabelsPrintService.fetchData(printItemsArray, storeOu, companyOu, nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            // Fetch errors are only logged; the collection stays null, the iterator stays null,
            // and the row loop ends.
            log.error(e);
        } catch (RemoteException e) {
            log.error(e);
        }
        if (productCodeCurrentPriceDTOs != null &&
            productCodeCurrentPriceDTOs.size() > 0) {
            productCodeCurrentPricesIterator = productCodeCurrentPriceDTOs.iterator();
            // The full-block test uses the raw size before deduplication; for example, 2500 raw
            // rows holding 100 duplicates still trigger a fetch from index 2501 even though only
            // 2400 rows are served.
            if (productCodeCurrentPriceDTOs.size() == BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex += BLOCK_SIZE;
            } else {
                fetchNextBlock = false;
            }

            // Replaces the iterator set above with the values of the deduplicated HashMap, so rows
            // come out in hash order, not in the order fetchData returned them.
            productCodeCurrentPricesIterator = filteredRecords(productCodeCurrentPriceDTOs).values().iterator();
        }
    }

    /**
     * Returns <code>true</code> if the end of the resultset has not yet been
     * reached.
     *
     * @return a <code>boolean</code> value
     */
    public boolean hasNext() {
        if (productCodeCurrentPricesIterator == null) {
            return false;
        }
        boolean hasNext = productCodeCurrentPricesIterator.hasNext();

        // When the current block is used up and the last one was full, one more block is fetched;
        // a non-empty fetch always yields at least one deduplicated record.
        if (!hasNext && fetchNextBlock) {
            fetchNextBlock();
            hasNext = (productCodeCurrentPricesIterator != null) &&
                productCodeCurrentPricesIterator.hasNext();
        }

        return hasNext;
    }

    /**
     * Maps a null selling code to an empty string.
     */
    private String getSellingCode(String productCode) {
        if (productCode != null) {
            return productCode;
        }
        return "";
    }

    /**
     * Precedence is markdown price, then SKU markdown price, then base price, else "0"; for
     * example, price 2.50 with markdown 1.99 gives "1.99".
     */
    private String getPrice(BigDecimal price, BigDecimal markdownPrice,
        BigDecimal markdownPriceSku) {
        if (markdownPrice != null)
            return markdownPrice.toString();
        if (markdownPriceSku != null)
            return markdownPriceSku.toString();
        if (price != null)
            return price.toString();
        return "0";
    }

    /**
     * Prefers the selling code description, then the product description, else an empty string.
     */
    private String getSellingCodeName(String sellingCodeDesc,
        String productDesc) {
        if (sellingCodeDesc != null)
            return sellingCodeDesc;
        if (productDesc != null)
            return productDesc;
        return "";
    }

    /**
     * Returns the first non-null of the volume, weight and per-unit unit keys; getNext passes the
     * result to calculateUnitPrice as the unit-price unit.
     */
    private PrimaryKey getUnitPriceUnom(PrimaryKey volumeUnom,
        PrimaryKey weightUnom, PrimaryKey perUnom) {
        if (volumeUnom != null)
            return volumeUnom;
        if (weightUnom != null)
            return weightUnom;
        if (perUnom != null)
            return perUnom;
        return null;
    }

    /**
     * Returns the volume when its unit DTO and value are both present, otherwise the weight on the
     * same terms, otherwise 1.
     */
    private BigDecimal getUnitPriceSize(DeprecatedUnitOfMeasureDTO volumeUnom, DeprecatedUnitOfMeasureDTO weightUnom, BigDecimal volume, BigDecimal weight){
        if(volumeUnom!=null&&volume!=null){
            return volume;
        }
        if(weightUnom!=null&&weight!=null){
            return weight;
        }
        return new BigDecimal("1");
    }

    /**
     * Builds the size label by joining the BigDecimal text and the unit code, for example 250 and
     * "ml" give "250ml"; the volume pair wins over the weight pair.
     */
    private String getUnitPriceSizeDescription(DeprecatedUnitOfMeasureDTO volumeUnom, DeprecatedUnitOfMeasureDTO weightUnom, BigDecimal volume, BigDecimal weight){

        if(volumeUnom!=null&&volume!=null){
            switch(volumeUnom.getConstant()){
                // for these units a size of one shows the unit code alone
                case 2:
                case 3:
                case 4:
                case 5:
                {
                    if(volume.equals(Constants.ONE)){
                        return volumeUnom.getCode();
                    }
                    return volume+volumeUnom.getCode();
                }
                // Any other unit constant always prefixes the size, so a size of 1 gives "1"
                // followed by the code.
                default:{
                    return volume+volumeUnom.getCode();
                }
            }
        }
        // Reached only when the volume pair is incomplete; it applies the same rules to the weight
        // pair.
        if(weightUnom!=null&&weight!=null){
            switch(weightUnom.getConstant()){
                case 2:
                case 3:
                case 4:
                case 5:
                {
                    if(weight.equals(Constants.ONE)){
                        return weightUnom.getCode();
                    }
                    return weight+weightUnom.getCode();
                }
                default:{
                    return weight+weightUnom.getCode();
                }
            }
        }
        // Empty when neither unit and value pair is complete.
        return "";
    }

    /**
     * Needs all six leading arguments to be non-null; the drained weight and its unit are
     * optional. Price is parsed back from its string form. Any exception, such as a failed lookup
     * or a non-numeric price, is logged and gives an empty string, so the row still prints without
     * a unit price.
     */
    private String calculateUnitPrice(PrimaryKey unitPriceUnitOfMeasure, BigDecimal unitPriceSize,
                                      String price, BigDecimal perUnit, PrimaryKey perUnitUnom, BigDecimal quantity,
                                      BigDecimal drainedWeight, PrimaryKey drainedWeightUnom) {
        try {
            if (unitPriceUnitOfMeasure != null && unitPriceSize != null && price != null && perUnit != null && perUnitUnom != null && quantity != null) {
                BigDecimal unitPrice = PriceServiceHome.create().calculateUnitPrice(
                        quantity,
                        UnitOfMeasureServiceHome.create().findByPrimaryKey(unitPriceUnitOfMeasure),
                        UnitOfMeasureServiceHome.create().findByPrimaryKey(perUnitUnom),
                        unitPriceSize,
                        new BigDecimal(price),
                        perUnit,
                        drainedWeight,
                        drainedWeightUnom == null ? null : UnitOfMeasureServiceHome.create().findByPrimaryKey(drainedWeightUnom));
                return unitPrice == null ? "" : unitPrice.toString();
            }
        } catch (Exception e) {
            log.error("", e);
        }
        return "";
    }

    /**
     * Written by getLevy and read later in the same getNext call; it keeps the previous row's
     * value until getLevy overwrites it.
     */
    private String levyAmount;
    private String formatFileRef;
    private Date effectiveFromDate;

    /**
     * Finds the product's org-unit link for the store and company, then asks the tax service for
     * the current levy for that link's org unit; no levy gives "0". The result goes into
     * levyAmount instead of being returned.
     */
    public void getLevy(PrimaryKey prodId, PrimaryKey storeOu, PrimaryKey companyOu) throws PersistenceException, BOException, RemoteException {
        ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(prodId, storeOu,companyOu );
        ITaxGroup levy = TaxServiceHome.create().getCurrentLevyByProduct(productOrguLinkDTO.getOrgUnitKey(),prodId);
        if (levy == null) {
            levyAmount = "0";
        } else {
            levyAmount = levy.getAmount().toString();
        }
    }

    /**
     * Set from the currency_symbol param and copied unchanged into every row.
     */
    private String currencySymbol;

    /**
     * Must be called only after hasNext returned true, because it calls next() on the iterator
     * without fetching.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row = new Hashtable();
        ProductCodeCurrentPriceDTO dto =
            (ProductCodeCurrentPriceDTO) productCodeCurrentPricesIterator.
                next();
        log.info("productCodeCurrentPriceDTO: " + dto);

        String productCode = getSellingCode(dto.getSellingCode());
        String productSku = dto.getProductSku();

        // Chosen from the key fields alone, whether or not the unit lookups below succeed.
        PrimaryKey unitPriceUnitOfMeasure = getUnitPriceUnom(dto.getVolumeUnom(), dto.getWeightUnom(), dto.getPerUnitUnom());

        DeprecatedUnitOfMeasureDTO weightUnom = null;
        DeprecatedUnitOfMeasureDTO volumeUnom = null;
        DeprecatedUnitOfMeasureDTO unitUnom = null;

        // One catch covers all three lookups, so an exception in one leaves that unit and any
        // later ones null.
        try{
            if(dto.getWeightUnom()!=null) {
                weightUnom = unomService.findByPrimaryKey(dto.getWeightUnom());
                log.info("found weight unom: " + weightUnom);
            }
            if(dto.getVolumeUnom()!=null) {
                volumeUnom = unomService.findByPrimaryKey(dto.getVolumeUnom());
                log.info("found volume unom: " + volumeUnom);
            }
            if(dto.getPerUnitUnom()!=null) {
                unitUnom = unomService.findByPrimaryKey(dto.getPerUnitUnom());
                log.info("found perUnit unom: " + unitUnom);
            }
        }catch(BOException boe){
            //ignore, a failed unit of measure lookup leaves it unset
        }
        catch(RemoteException re){
            //ignore, a failed unit of measure lookup leaves it unset
        }

        // Both unit arguments are the per-unit DTO and both values are the same, so the size is
        // the quantity when the per-unit unit was found, else 1. For the label, per-unit 100 gives
        // "100" plus the code, while a per-unit of one under constants 2 to 5 gives the code
        // alone.
        BigDecimal unitPriceSize = getUnitPriceSize(unitUnom, unitUnom, dto.getQuantity(), dto.getQuantity());
        log.info("unitPriceSize: " + unitPriceSize);
        String unitPriceSizeDescription = getUnitPriceSizeDescription(unitUnom, unitUnom, dto.getPerUnit(), dto.getPerUnit());
        log.info("unitPriceSizeDescription: " + unitPriceSizeDescription);
        String retailPriceSizeDescription;
        try {
            // A null pack size becomes ""; any failure aborts this row with
            // DataSourceEvaluationException.
            retailPriceSizeDescription = ProductMetricServiceHome.create().getPackSize(dto.getProductId(), dto.getPrimaryKey());
            if (retailPriceSizeDescription == null) retailPriceSizeDescription = "";
            log.info("retailPriceSizeDescription: " + retailPriceSizeDescription);
        } catch (Exception ex) {
            throw new DataSourceEvaluationException("Exception getting pack size", ex);
        }

        // Taken from the volume or weight pair and passed to calculateUnitPrice as its quantity;
        // for example, volume 500 with a resolved volume unit gives 500, and no resolved unit
        // gives 1.
        BigDecimal retailPriceSize = getUnitPriceSize(volumeUnom, weightUnom, dto.getVolume(), dto.getWeight());

        String price = getPrice(dto.getPrice(), dto.getMarkdownPrice(), dto.getMarkdownPriceSku());
        // Absent markdowns read "FALSE"; these two strings are used only in the debug log.
        String markdownPrice = dto.getMarkdownPrice() == null ? "FALSE" : dto.getMarkdownPrice().toString();
        String markdownPriceSku = dto.getMarkdownPriceSku() == null ? "FALSE" : dto.getMarkdownPriceSku().toString();
        String unitPrice = calculateUnitPrice(unitPriceUnitOfMeasure, unitPriceSize, price,
                dto.getPerUnit(),
                dto.getPerUnitUnom(),
                retailPriceSize,
                dto.getDryWeight(),
                dto.getDryWeightUnom());
        log.info("calculated unit price: " + unitPrice);
        String asMarkedPrice;
        // Price constant "3" blanks the price and unit price and sets the as-marked label.
        if ((dto.getPriceConstant()).equals("3")) {
            price = "";
            asMarkedPrice = "As Marked Price";
            unitPrice = "";
        } else {
            asMarkedPrice = "";
            // The selling code must have at least two characters here, because substring throws
            // for shorter codes. Those two characters are looked up as a barcode prefix at start
            // position 12.
            String prefixCode = productCode.substring(0, 2);

            try {
                BarCodePrefixDTO prefixDTO = BarCodePrefixServiceHome.create().
                    fetchByPrefixCodeAndStartPos(prefixCode, 12);
                // A prefix with usage type 60001 gets the same as-marked treatment as price
                // constant "3".
                if (prefixDTO != null &&
                    prefixDTO.getUsageType() == 60001) {
                    price = "";
                    asMarkedPrice = "As Marked Price";
                    unitPrice = "";
                }
            } catch (BOException e) {
                throw new DataSourceEvaluationException("Failed to get BarCodePrefix", e);
            } catch (RemoteException e) {
                throw new DataSourceEvaluationException("Failed to get BarCodePrefix", e);
            }
        }

        try {
            // The levy is fetched for every row, as-marked ones included, and any failure aborts
            // the row.
            getLevy(dto.getProductId(), storeOu, companyOu);
        } catch (PersistenceException pe) {
            throw new DataSourceEvaluationException("Failed to get levy", pe);
        } catch (BOException boe) {
            throw new DataSourceEvaluationException("Failed to get levy", boe);
        } catch (RemoteException re) {
            throw new DataSourceEvaluationException("Failed to get levy", re);
        }

        BigDecimal priceExcLevyAmountBD;

        if (log.isDebugEnabled()) {
            log.debug("SELLING CODE=" + productCode + " PRODUCT CODE=" +
                productSku +
                " PRICE=" + price + " MARKDOWN=" + markdownPrice +
                " MARKDOWN_SKU=" + markdownPriceSku);
        }

        row.put("SELC_CODE", productCode);
        row.put("PROD_SKU", productSku);
        row.put("PRCE_PRICE", price);
        row.put("NAME", getSellingCodeName(dto.getSellingCodeDescription(), dto.getProductDesc()));
        row.put("UNIT_PRICE", unitPrice);
        row.put("UNIT_PRICE_UNIT", unitPriceSizeDescription);
        row.put("UNIT_OF_SALE", retailPriceSizeDescription);

        // The effective date is formatted day/month/year with a new formatter for each row.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        row.put("EFFECTIVE_DATE", sdf.format(dto.getFromDate()));
        row.put("PRODUCT_CLASS", dto.getProductClass() != null ? dto.getProductClass() : "");
        row.put("COUNTRY_OF_ORIGIN", dto.getCountryOfOrigin() != null ? dto.getCountryOfOrigin() : "");
        row.put("DRY_WEIGHT", dto.getDryWeight() != null ? dto.getDryWeight().toString() : "");
        row.put("DRY_WEIGHT_UNIT", dto.getDryWeightUnomCode() != null ? dto.getDryWeightUnomCode() : "");

        // Defaults to 0 and is computed only for a non-empty price outside constant "3", so
        // barcode-prefix as-marked rows also get 0; for example, price "2.50" less levy "0.10"
        // gives "2.40".
        priceExcLevyAmountBD = new BigDecimal("0");
        if (!dto.getPriceConstant().equals("3") && price != null && !price.equals("")) {
            BigDecimal priceBD = new BigDecimal(price);
            BigDecimal levyAmountBD = new BigDecimal(levyAmount);
            priceExcLevyAmountBD = priceBD.subtract(levyAmountBD);
        }
        row.put("LEVY", levyAmount);
        row.put("PRICE_EXC_LEVY", priceExcLevyAmountBD + "");

        row.put("AS_MARKED_PRICE", asMarkedPrice);
        row.put("PROU_PRICE_CONST", dto.getPriceConstant());
        row.put("CURRENCY_SYMBOL", currencySymbol);

        // Shelf talker fields are added only when the flag is on, so SHELF_TALKER is always "1"
        // when present.
        if (shelfTalker) {
            if (dto.getPromStartDate() != null) {
                // Promotion dates are read as year-month-day digit strings: characters 6 to 8 give
                // the day, 4 to 6 the month and 0 to 4 the year, rebuilt as day/month/year. The
                // end date must be present whenever the start date is.
                row.put("PROM_START_DATE", "From " + dto.getPromStartDate().substring(6, 8)+"/"+dto.getPromStartDate().substring(4,6)+"/"+dto.getPromStartDate().substring(0,4)+" To "+dto.getPromEndDate().substring(6, 8)+"/"+ dto.getPromEndDate().substring(4,6)+"/"+dto.getPromEndDate().substring(0,4));
            }

            row.put("MARKETING_TEXT", marketingText);
            row.put("SHELF_TALKER", (shelfTalker ? "1" : "0"));
        }

        return row;
    }


    /**
     * No key values are offered; the method always returns null.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Remove duplicate records, where duplicate happens to have a more recent ProductCodeCurrentPrice.getFromDate() with the
     * same Selling Code, keeping the most current record.
     *
     * @param c unfiltered records
     * @return HashMap filtered records
     */
    private HashMap filteredRecords(Collection c) {
        // Keyed by selling code. A later record replaces the stored one only when its from date is
        // strictly after it; for example, two records for one code with dates d1 and d2, where d2
        // comes after d1, keep the d2 record.
        HashMap filteredRecords = new HashMap();
        Iterator i = c.iterator();
        while (i.hasNext()) {
            ProductCodeCurrentPriceDTO productCodeCurrentPriceDTO =
                (ProductCodeCurrentPriceDTO) i.next();

            // no record yet for this selling code, so put this dto.
            if (filteredRecords.get(productCodeCurrentPriceDTO.
                                    getSellingCode()) == null) {
                filteredRecords.put(productCodeCurrentPriceDTO.
                                    getSellingCode(), productCodeCurrentPriceDTO);
            } else {

                // there is a record in the collection so check the date.
                ProductCodeCurrentPriceDTO oldProductCodeCurrentPriceDTO =
                    (ProductCodeCurrentPriceDTO) filteredRecords.get(
                    productCodeCurrentPriceDTO.getSellingCode());
                // With equal from dates, the record seen first is kept.
                if (productCodeCurrentPriceDTO.getFromDate().after(
                    oldProductCodeCurrentPriceDTO.getFromDate())) {

                    filteredRecords.put(productCodeCurrentPriceDTO.
                                        getSellingCode(), productCodeCurrentPriceDTO);
                }
            }
        }

        return filteredRecords;
    }

    /**
     * Returns the currently cached template ref.
     *
     * @return String the cached template ref.
     */
    public String getFormatFileRef() {
        log.info("returning formatFileRef: " + formatFileRef);
        return formatFileRef;
    }

    /**
     * Sets the cached format file ref.
     *
     * @param formatFileRef the template ref to use.
     */
    public void setFormatFileRef(String formatFileRef) {
        this.formatFileRef = formatFileRef;
    }

    /**
     * Nothing is held open, so closing has no work to do.
     */
    public void close() {
    }

    /**
     * Rows come from the services rather than a statement, so this does nothing.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }

}
