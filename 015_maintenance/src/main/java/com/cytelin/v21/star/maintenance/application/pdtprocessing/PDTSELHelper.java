/*
 * Builds shelf-edge-label print batches from selling codes. Callers first pass selling codes with
 * quantities to populateHashtable, which turns each new selling code into a print-list entry
 * through setUpSelPrintListDTO and keeps it in a hashtable keyed by the selling code's primary
 * key. A later createSelPrintBatch call wraps every entry held at that moment into one batch,
 * saves it through the print batch service and reads the saved batch back. The table lives as long
 * as the helper, so all entries collected before a create call go into that batch. The
 * caller-supplied StringBuffer collects the reference of each batch that is saved.
 */
package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 *
 * The PDTSELHelper collects SEL print list entries and creates SEL print
 * batches from them.
 *
 */
public class PDTSELHelper {

    /**
     * Static, so the static setUpSelPrintListDTO can log through the same logger as the instance
     * methods.
     */
    private static ILog log = LogFactory.getLog(PDTProcessP.class);

    /**
     * Maps a selling code primary key to its SelPrintListDTO; populateHashtable only adds keys
     * that are not yet present and never replaces an entry.
     */
    private Hashtable dtoHashtable = new Hashtable();

    protected IOrganisationalUnitBE orgUnit;

    /**
     * Owned by the caller and only appended to. Each saved batch adds its reference in single
     * quotes followed by a comma, so a reference R gives 'R', and repeated batches build a
     * comma-separated list that ends in a comma.
     */
    private StringBuffer batchRefs;

    /**
     * The org unit is passed to the product, product org unit link and price lookups, and to the
     * validation code constant lookups when a batch is built.
     */
    public PDTSELHelper(IOrganisationalUnitBE orgUnit, StringBuffer batchRefs) {
        this.orgUnit = orgUnit;
        this.batchRefs = batchRefs;
    }

    /**
     *
     * @param sellingCodeDTO
     */
    public void populateHashtable(DeprecatedSellingCodeDTO sellingCodeDTO, BigDecimal qty) {

        SelPrintListDTO splDTO = null;

        // A selling code that is already held is skipped, so a second call for the same key keeps
        // the first entry and its quantity.
        if (!this.dtoHashtable.containsKey(sellingCodeDTO.getPrimaryKey())) {
            // Any failure while building the entry, runtime errors included, is logged and
            // swallowed. splDTO then stays null, nothing is stored, and the caller carries on.
            try{
                splDTO = setUpSelPrintListDTO(sellingCodeDTO, qty, this.orgUnit);
            }catch(Throwable th){
                log.error("Error setting up Sel print List DTO", th);
            }

            if(splDTO != null){
                this.dtoHashtable.put(sellingCodeDTO.getPrimaryKey(), splDTO);
                log.info("added selprintlistDTO to hashtable");
            }
        }
    }

    /**
     *
     * Sets up a SelPrintListDTO from a SellingCodeDTO and a quantity
     *
     * @param sellingCodeDTO The selling code DTO to be added to the selprintlist
     * @param quantity    The quantity to put in the selprintlist
     *
     */
    public static SelPrintListDTO setUpSelPrintListDTO (DeprecatedSellingCodeDTO sellingCodeDTO, BigDecimal quantity, IOrganisationalUnitBE orgUnit)
        throws RemoteException, BOException, PersistenceConfigException
    {
        SelPrintListDTO selPrintListDTO = null;

        // Get our product
        IProduct productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey(), orgUnit);

        // Get the product org unit
        ProductOrguLinkDTO prodOrguLink = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), orgUnit);
        // Print the prodorguDTO
        log.info("prodorgulink: " + prodOrguLink);

        if (selPrintListDTO == null) {
            selPrintListDTO = SelPrintListDTOHome.create();
        }
        // A null or empty selling code description falls back to the product's name.
        if ((sellingCodeDTO.getDescription() != null) && !(sellingCodeDTO.getDescription().equals(""))) {
            selPrintListDTO.setProdDesc(sellingCodeDTO.getDescription());
        } else {
            selPrintListDTO.setProdDesc(productDTO.getName());
        }
        String packSize = "";
        DecimalFormat tenScale = new DecimalFormat("0");
        DecimalFormat money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        DeprecatedProductMetricDTO metricDTO = ProductMetricServiceHome.create().
            fetchByProductAndSellingCode(productDTO.getPrimaryKey(),
            sellingCodeDTO.getPrimaryKey());
        // Get the product metric without a selling code to find the pack size
        metricDTO = ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());
        // Get the unit of sale for the product org unit link
        ProductUnitOfSaleDTO productUnitOfSaleDTO =
            ProductUnitOfSaleServiceHome.create().
            findByProductKeyAndProdOrguID(productDTO.getPrimaryKey(), prodOrguLink.getPrimaryKey());
        // Looks up the retail price for this selling code and unit of sale as of now. A null
        // result leads to a zero price below.
        PriceDTO priceDTO = PriceServiceHome.create().
            getSellingCodeRetailPrice(productDTO.getPrimaryKey(),
            orgUnit,
            productUnitOfSaleDTO.getPrimaryKey(),
            sellingCodeDTO.getPrimaryKey(),
            Dates.now());
        // The pack size comes from the product-level metric found without a selling code.
        packSize = ProductMetricServiceHome.create().getPackSize(metricDTO);
        Date nowDate = new Date();
        // Now that we have created all the components of the SEL, set it into the selPrintListDTO
        selPrintListDTO.setSellingCodeKey(sellingCodeDTO.getPrimaryKey());
        selPrintListDTO.setSellingCode(sellingCodeDTO.getCode());
        selPrintListDTO.setProductKey(productDTO.getPrimaryKey());
        selPrintListDTO.setProductSku(productDTO.getCode());
        selPrintListDTO.setNoToPrint(quantity);
        selPrintListDTO.setDisplayDate(nowDate);
        selPrintListDTO.setPackSize(packSize);
        // The price is rounded to two decimals with a US-locale pattern that has no grouping, so
        // the text always uses '.' and parses back into a BigDecimal. For example, 1.5 becomes
        // 1.50 and 1234.5 becomes 1234.50.
        if (priceDTO != null) {
            selPrintListDTO.setRetailPrice(new BigDecimal(money.format(priceDTO.getPrice())));
        }
        else {
            selPrintListDTO.setRetailPrice(new BigDecimal(0));
        }
        // Get the valcDTO for the current product status
        IValidationCode valcDTO = ValidationCodeServiceHome.create().
            findByPrimaryKey(new SimplePrimaryKey(new BigDecimal(sellingCodeDTO.getStatus())));
        // The selling code passed in is itself changed. Its product status is set to the
        // description of the validation code for its status, and it is left as it was when no code
        // is found.
        if (valcDTO != null) {
            sellingCodeDTO.setProductStatus(valcDTO.getDescription());
        }

        return selPrintListDTO;
    }

    /**
     * Creates the selprintbatch and the selprintlist objects (using data held in
     * this instance)
     *
     */
    public SelPrintBatchData createSelPrintBatch (
        String pdtRunDateTime, String deviceID, LogonDTO logonDTO)
        throws BOException, RemoteException, PersistenceConfigException
    {
        // Passes source 76303 and no description, so a description is generated. Through the next
        // overload, the effective date is the current time and the media is STANDARD.
        return createSelPrintBatch(pdtRunDateTime, deviceID, 76303, null, logonDTO);
    }

    public SelPrintBatchData createSelPrintBatch (
        String pdtRunDateTime, String deviceID, LogonDTO logonDTO, String selMediaName)
        throws BOException, RemoteException, PersistenceConfigException
    {
        // Uses the same defaults as the three-argument form, except that the media name comes from
        // the caller.
        return createSelPrintBatch(new Date(), pdtRunDateTime, deviceID, 76303, null, logonDTO, selMediaName);
    }

    /**
     * Creates the selprintbatch and the selprintlist objects (using data held in
     * this instance)
     *
     */
    public SelPrintBatchData createSelPrintBatch (
        String pdtRunDateTime, String deviceID, int source, String batchDesc, LogonDTO logonDTO) throws BOException, RemoteException, PersistenceConfigException
    {
        Date nowDate = new Date();
        // Fixes the media name to STANDARD; the effective date is the moment of the call.
        return createSelPrintBatch(nowDate, pdtRunDateTime, deviceID, source, batchDesc, logonDTO, "STANDARD");
    }

    /**
     * Creates the selprintbatch and the selprintlist objects (using data held in
     * this instance)
     *
     */
    public SelPrintBatchData createSelPrintBatch (Date effectiveDate,
        String pdtRunDateTime, String deviceID, int source, String batchDesc, LogonDTO logonDTO, String selMediaName) throws BOException, RemoteException, PersistenceConfigException
    {
        IValidationCode valcDTO = null;
        // First, create selPrintBatch Objects
        PrimaryKey selbID = null;

        // Every batch built here gets this same fixed reference, which is also the text appended
        // to batchRefs.
        String nextBatchRef = "SELBREFP";

        // Create our selPrintBatchData object
        SelPrintBatchData selData = new SelPrintBatchData();
        // Create the bachdto ready for the selData object
        SelPrintBatchDTO dto = SelPrintBatchDTOHome.create();

        selData.setSelPrintBatch(dto);
        selData.setSelPrintLists(new Vector());

        // Now set all  the properties of the selPritBatchDTO
        Date nowDate = new Date();
        // Created and modified share one timestamp, while the effective date comes from the
        // caller, so a batch can carry an effective date that differs from when it was made.
        selData.getSelPrintBatch().setCreated(nowDate);
        selData.getSelPrintBatch().setEffective(effectiveDate);

        selData.getSelPrintBatch().setModified(nowDate);
        selData.getSelPrintBatch().setOrgUnitKey(this.orgUnit.getPrimaryKey());

        // Set the batch reference
        selData.getSelPrintBatch().setReference(nextBatchRef);
        // Now set in the value source
        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(
            763, this.orgUnit, source);

        // The looked-up code's primary key is turned into a BigDecimal through its string form, so
        // that key has to print as a plain number.
        selData.getSelPrintBatch().setValSourceKey(
            new BigDecimal(valcDTO.getPrimaryKey().toString()));

        // Now set in the value reason
        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(
            764, this.orgUnit, 76407);
        // The reason here and the status below use fixed constants; only the source varies with
        // the caller.
        selData.getSelPrintBatch().setValReasonKey(
        new BigDecimal(valcDTO.getPrimaryKey().toString()));

        // Generate a description that informs the SEL run ID and the runDateTime
        // as well
        String batchDescToUse = (batchDesc != null) ? batchDesc : "Local - PDT" + pdtRunDateTime + " - " + deviceID;
        // With no description given, one is built from the run time and device. For example, run
        // time T and device D give "Local - PDTT - D".
        selData.getSelPrintBatch().setBatchDesc(batchDescToUse);

        // Now create the Collection of selPrintList objects that go with our selPrintBatch object.
        Collection selList = new Vector();

        // Now set in the value status
        valcDTO = ValidationCodeServiceHome.create().getValidationCodeByConstant(
            765, this.orgUnit, 76501);
        selData.getSelPrintBatch().setValStatusKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));

        boolean foundSelMediaRecord = false;
        // When no media record has this name, neither the batch nor its entries get a media key,
        // and building carries on.
        SelMediaDTO selMediaDTO = SelMediaServiceHome.create().findByName(selMediaName);
        if (selMediaDTO != null) {
            foundSelMediaRecord = true;
            dto.setMediaKey (selMediaDTO.getPrimaryKey());
        }

        // With no collected entries, nothing is saved, nothing is appended to batchRefs, and the
        // method returns null.
        if (this.dtoHashtable.size() > 0) {
            this.batchRefs.append("'").append(selData.getSelPrintBatch().getReference()).append("'").append(",");
            int numLabels = 0;
            for (Enumeration e = this.dtoHashtable.elements(); e.hasMoreElements();) {
                SelPrintListDTO selDTO = (SelPrintListDTO)e.nextElement();
                selDTO.setBatchID(selData.getSelPrintBatch().getPrimaryKey());
                if (foundSelMediaRecord) {
                    // Each entry gets the same media key as the batch, so labels and batch agree
                    // on media.
                    selDTO.setMediaKey(selMediaDTO.getPrimaryKey());
                }
                selList.add(selDTO);
                // The label count sums each entry's quantity with any fraction dropped. For
                // example, quantities 2.5 and 3 give 2 + 3 = 5.
                numLabels += selDTO.getNoToPrint().intValue();
            }
            log.info("adding selLists to selData size: " + selList.size());
            selData.setSelPrintLists(selList);
            selData.getSelPrintBatch().setNumLabels(new BigDecimal(numLabels));

            log.error("++-+-+-+-+-ABOUT TO CREATE SEL BATCH DATA -+-+-+-+-+"+selData);
            // Create the batch and the selPrintLists into the database
            log.info("selData: "+selData);
            // Saves the batch and all its list entries in one service call; the key it returns
            // drives the read-back below.
            selbID = SelPrintBatchServiceHome.create().createData(selData, new SimplePrimaryKey("0"), 5, logonDTO);
        }

        SelPrintBatchData returnSelbData = null;
        // A null key means nothing was saved, which happens only when the table was empty.
        if (selbID == null) {
            returnSelbData = null;
        } else {
            // Reads the saved batch back by its new key, so the caller gets what the service
            // stored rather than the local selData.
            returnSelbData = SelPrintBatchServiceHome.create()
                .findDataByPrimaryKey(selbID);
        }
        return (returnSelbData);
    }

    /**
     * Returns the live table rather than a copy, so changes made by the caller alter what the next
     * batch contains.
     */
    public Hashtable getDtoHashtable() {
        return dtoHashtable;
    }

}
