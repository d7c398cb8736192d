/*
 * Applies purchase advice messages, parsed from XML documents, to stored records through lookup
 * objects resolved once in initializeAdapter, which must run before insert or delete. Insertion
 * rejects an advice number that is already stored and maps the source and target org unit codes to
 * ids through the inherited cache. It then resolves validation codes, writes one header, and
 * writes one line per product, each line carrying the header id. Deletion finds the header by
 * advice number and removes its lines before the header itself. Each record written or deleted is
 * then passed to saveData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PurchaseAdviceData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PurchaseAdviceProductData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseAdviceHeader;
import com.cytelin.v21.iface.IDPurchaseAdviceHeaderBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseAdviceHeaderLookup;
import com.cytelin.v21.iface.IDPurchaseAdviceLine;
import com.cytelin.v21.iface.IDPurchaseAdviceLineBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseAdviceLineLookup;
import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;
import com.cytelin.v21.iface.IDValidationCodeConstantLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.LocalDate;

/**
 * Handles the message type named by getName; update always fails and post behaves exactly like
 * insert.
 */
public class PurchaseAdviceAdapter extends CDBAdapter {

    /**
     * Creates empty headers and inserts and deletes them; header searches by advice number go
     * through the bo-key lookup below.
     */
    protected IDPurchaseAdviceHeaderLookup purchaseAdviceHeaderLookup;
    protected IDPurchaseAdviceHeaderBoKeyLookup purchaseAdviceHeaderBoKeyLookup;
    /**
     * Creates, inserts and deletes lines; lines are found by header id through the bo-key lookup
     * below.
     */
    protected IDPurchaseAdviceLineLookup purchaseAdviceLineLookup;
    protected IDPurchaseAdviceLineBoKeyLookup purchaseAdviceLineBoKeyLookup;

    /**
     * Resolved at startup but not read in this class; validation codes come through the inherited
     * fetchValidationCode.
     */
    protected IDValidationCodeConstantLookup validationCodeConstantLookup;

    /**
     * Used to turn each product's SKU into a product id, taking the first match.
     */
    protected IDProductBoKeyLookup productBoKeyLookup;
    /**
     * Used to resolve the configured default unit of measure code for every line.
     */
    protected IDUnitOfMeasureCodeLookup unitOfMeasureCodeLookup;

    public String getName() {
        return "PURCHASE_ADVICE";
    }

    public PurchaseAdviceAdapter() {
    }

    /**
     * The guard makes repeat calls no-ops, so the lookups are resolved only on the first
     * successful call; each name is cast to the interface its field expects, and a name bound to
     * another type would fail with a ClassCastException.
     */
    public void initializeAdapter(IInstanceComponent instance)
        throws VException {

        if (super.initialized)
            return;

        super.initializeAdapter(instance);

        purchaseAdviceHeaderLookup =
            (IDPurchaseAdviceHeaderLookup) getLookup("DPurchaseAdviceHeaderLookup");
        purchaseAdviceHeaderBoKeyLookup =
            (IDPurchaseAdviceHeaderBoKeyLookup) getLookup("DPurchaseAdviceHeaderBoKeyLookup");
        purchaseAdviceLineLookup =
            (IDPurchaseAdviceLineLookup) getLookup("DPurchaseAdviceLineLookup");
        validationCodeConstantLookup =
            (IDValidationCodeConstantLookup) getLookup("DValidationCodeConstantLookup");

        productBoKeyLookup = 
            (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");

        unitOfMeasureCodeLookup =
            (IDUnitOfMeasureCodeLookup) getLookup("DUnitOfMeasureCodeLookup");
            
        purchaseAdviceLineBoKeyLookup =
            (IDPurchaseAdviceLineBoKeyLookup) getLookup("DPurchaseAdviceLineBoKeyLookup");

    }

    /**
     * Wraps the DOM document so the adapter's insert, delete and post can read the message fields
     * from it.
     */
    public ICDBData createData(Document doc) {
        PurchaseAdviceData data = new PurchaseAdviceData();
        data.setData(doc);
        return data;
    }

    /**
     * Fails with UpdateFailedException at the first problem: a duplicate advice number, an unknown
     * org unit, a missing status code, an invalid raised date, an unknown SKU, a missing unit of
     * measure, or a failed insert.
     */
    protected void insert(ICDBData theData) throws UpdateFailedException {

        PurchaseAdviceData data = (PurchaseAdviceData)theData;

        //
        // Data from the message.
        //
        String adviceNoteNumber = data.getAdviceNoteNo();
        int creationReason = data.getCreationReason();
        String dateRaised = data.getDateRaised();
        // Records whether the message carries the element; the date is only parsed when it is
        // present and non-empty.
        boolean dateRaisedPresent = data.isElementPresent();
        int documentType = data.getDocumentType();
        PurchaseAdviceProductData[] purchaseAdviceProducts =
            data.getPurchaseAdviceProducts();
        data.getSourceCompany();
        String sourceOrgUnit = data.getSourceOrgUnit();
        data.getTargetCompany();
        String targetOrgUnit = data.getTargetOrgUnit();

        //
        // Check not already present.
        //
        IDPurchaseAdviceHeader[] purchaseAdviceHeaders = null;
        try {
            purchaseAdviceHeaders =
                purchaseAdviceHeaderBoKeyLookup.fetchByAdviceNumber(adviceNoteNumber);
            // Any existing header with this advice number blocks the insert, so resending the same
            // message fails instead of creating a second header.
            if(purchaseAdviceHeaders.length > 0)
                throw new UpdateFailedException(getAdapterName() +
                    " (cannot insert PURCH_ADVICE_HDR - " +
                        adviceNoteNumber +
                        " record already exists)");
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() +
                    " (cannot insert PURCH_ADVICE_HDR - " +
                        adviceNoteNumber + ")",
                    ve));
        }

        //
        // Get Source Org ID.
        //

        BigDecimal sourceOrgUnitId = orgUnitCache.getOrguId(sourceOrgUnit);
        // The source org unit must resolve, because its id is used both as the originating org and
        // as the context for every validation code lookup below.
        if (sourceOrgUnitId == null)
            throw new UpdateFailedException(getAdapterName() +
                " (cannot fetch ORG_UNIT - " + sourceOrgUnit +
                    " no record found)");


        //
        // Get Target Org ID.
        //
        BigDecimal targetOrgUnitId = orgUnitCache.getOrguId(targetOrgUnit);
        // The target org unit becomes the header's owning org unit.
        if (targetOrgUnitId == null)
            throw new UpdateFailedException(getAdapterName() +
                " (cannot fetch ORG_UNIT - " + targetOrgUnit +
                    " no record found)");

        //
        // Get the status validation code ID. Use the Source Org.
        //

        BigDecimal statusValidationCodeId =
            fetchValidationCode(270,
                                2702,
                                sourceOrgUnitId);
        // Only this status code is checked for null; the reason and document type codes fetched
        // below are passed to the header as returned.
        if (statusValidationCodeId == null)
            throw new UpdateFailedException(getAdapterName() +
                " (cannot fetch VALIDATION_CODE - " +
                    270 + ", " +
                        2702 +
                            " no record found)");


        //
        // Insert a new Purchase Advice Header.
        //
        IDPurchaseAdviceHeader purchaseAdviceHeader = purchaseAdviceHeaderLookup.fetchEmpty();
        // The header id is allocated before the insert so each line below can reference it through
        // purchaseAdviceHeader.getId().
        BigDecimal purchaseAdviceHdrId = newId("PURCH_ADVICE_HDR");
        purchaseAdviceHeader.setId(purchaseAdviceHdrId);
        purchaseAdviceHeader.setOrguId(targetOrgUnitId);
        purchaseAdviceHeader.setAdviceNumber(adviceNoteNumber);
        purchaseAdviceHeader.setStatusValcId(statusValidationCodeId);
        purchaseAdviceHeader.setOriginatingOrguId(sourceOrgUnitId);
        // The message's numeric creation reason and document type are used as the second argument
        // to fetchValidationCode, each with its own fixed first argument, and resolved against the
        // source org unit.
        purchaseAdviceHeader.setReasonValcId(
            fetchValidationCode(240,
                                creationReason,
                                sourceOrgUnitId));
        purchaseAdviceHeader.setDocumentTypeValcId(
            fetchValidationCode(250,
                                documentType,
                                sourceOrgUnitId));
        // A new header always starts with a putaway count of zero.
        purchaseAdviceHeader.setPutawaysStarted(0);
        // An absent or empty date leaves the raised date unset rather than failing the insert.
        if(dateRaisedPresent && dateRaised.length() > 0) {
            ValidateXMLDates vDate = new ValidateXMLDates();
            boolean validDate = vDate.checkDate(dateRaised,true);
            if (!validDate)
                throw new UpdateFailedException(getAdapterName() +
                    " (cannot insert PURCH_ADVICE_HDR - " +
                        dateRaised + " date raised invalid)");

            // These substrings depend on checkDate having accepted a string of at least eight
            // characters whose first eight give a four-digit year, a two-digit month and a
            // two-digit day, in that order.
            int year = Integer.parseInt(dateRaised.substring(0,4));
            int month = Integer.parseInt(dateRaised.substring(4,6));
            int day = Integer.parseInt(dateRaised.substring(6,8));
            purchaseAdviceHeader.setRaisedDate(new LocalDate(year, month, day));
        }
        try {
            purchaseAdviceHeaderLookup.insert(purchaseAdviceHeader);
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() +
                    " (cannot insert PURCH_ADVICE_HDR: " +
                        adviceNoteNumber +
                        " Purchase Advice Header lookup failed)",
                    ve));
        }
        // The header is saved only after a successful insert and before any line is written, so a
        // later line failure leaves the header already inserted and saved.
        saveData(purchaseAdviceHeader, 3);

        //
        // Step through the lines and create a purchase advice line.
        //

        for (int i = 0; i < purchaseAdviceProducts.length; i++) {

            PurchaseAdviceProductData productData = purchaseAdviceProducts[i];
            double quantity = productData.getQty();
            int sequence = productData.getSequence();
            String sku = productData.getSku();

            //
            // Get the Product ID.
            //
            IDProduct product = null;
            try {
                IDProduct[] products = productBoKeyLookup.fetchBySku(sku);
                // An unknown SKU stops the whole message at this line; lines inserted for earlier
                // products are not removed here.
                if (products.length == 0)
                    throw new UpdateFailedException(getAdapterName() +
                        " (cannot fetch PRODUCT - " +
                            sku +
                                " no records found)");
                // When several products share a SKU, the first one returned is used.
                product = products[0];
            } catch (VException ve) {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() +
                        " (cannot fetch PRODUCT - " +
                            sku +
                                " Product lookup failed)",
                        ve));
            }

            //
            // Get the Unit Of Measure ID.
            //
            IDUnitOfMeasure unitOfMeasure = null;
            // The unit of measure does not come from the message: every line uses the configured
            // default code, read again for each product.
            String unitOfMeasureCode = getProperty("default.unitOfMeasureCode");
            try {
                IDUnitOfMeasure[] unitOfMeasures =
                    unitOfMeasureCodeLookup.fetchByCode(unitOfMeasureCode);
                if (unitOfMeasures.length == 0)
                    throw new UpdateFailedException(getAdapterName() +
                        " (cannot fetch UNIT_OF_MEASURE - " +
                            unitOfMeasureCode +
                                " no records found)");
                // As with products, the first match is taken if the code is not unique.
                unitOfMeasure = unitOfMeasures[0];
            } catch (VException ve) {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() +
                        " (cannot fetch UNIT_OF_MEASURE - " +
                            unitOfMeasureCode +
                                " Unit Of Measure lookup failed)",
                        ve));
            }

            //
            // Insert purchase advice line.
            //
            IDPurchaseAdviceLine purchaseAdviceLine =
                purchaseAdviceLineLookup.fetchEmpty();
            BigDecimal purchaseAdviceLineId = newId("PURCH_ADVICE_LINE");
            purchaseAdviceLine.setId(purchaseAdviceLineId);
            purchaseAdviceLine.setProductId(product.getId());
            // Links the line to the header inserted above.
            purchaseAdviceLine.setPurchaseAdviceHeaderId(purchaseAdviceHeader.getId());
            purchaseAdviceLine.setQuantity(quantity);
            purchaseAdviceLine.setSequenceNumber(sequence);
            purchaseAdviceLine.setUnitOfMeasureId(unitOfMeasure.getId());
            try {
                purchaseAdviceLineLookup.insert(purchaseAdviceLine);
            } catch (VException ve) {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() +
                        " (cannot insert PURCH_ADVICE_LINE: " +
                            purchaseAdviceHeader.getId() +
                                " Purchase Advice Header insert failed)",
                        ve));
            }
            // Each line is saved right after its own insert, with the same code as the header.
            saveData(purchaseAdviceLine, 3);
        }
    }

    /**
     * Purchase advice records can only be created or removed, so every update message is rejected.
     */
    protected void update(ICDBData theData) throws UpdateFailedException {
        throw new UpdateFailedException("UPDATE is not valid for PURCHASE_ADVICE");
    }

    /**
     * Removes the header for the message's advice number together with all of its lines, failing
     * if no header matches.
     */
    protected void delete(ICDBData theData) throws UpdateFailedException {

        PurchaseAdviceData data = (PurchaseAdviceData)theData;

        //
        // Data from the message.
        //
        String adviceNoteNumber = data.getAdviceNoteNo();

        //
        // Find Purchase Advice Header.
        //

        IDPurchaseAdviceHeader purchaseAdviceHeader = null;
        IDPurchaseAdviceLine[] purchaseAdviceLines = null;

        try {
            IDPurchaseAdviceHeader[] purchaseAdviceHeaders =
                purchaseAdviceHeaderBoKeyLookup.fetchByAdviceNumber(adviceNoteNumber);
            if (purchaseAdviceHeaders.length == 0)
                throw new UpdateFailedException(getAdapterName() +
                    " (cannot delete PURCH_ADVICE_HDR - " +
                        adviceNoteNumber +
                        " no record found)");
            // If several headers share the advice number, only the first is deleted along with its
            // lines.
            purchaseAdviceHeader = purchaseAdviceHeaders[0];
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() +
                    " (cannot delete PURCH_ADVICE_HDR - " +
                        adviceNoteNumber + ")",
                    ve));
        }

        //
        // Fetch Purchase Advice Lines.
        //
        try {
            // Lines are collected by the header's id before anything is deleted, so the loop below
            // works from a fixed list.
            purchaseAdviceLines =
                purchaseAdviceLineBoKeyLookup.fetchByPurchaseAdviceHeaderId(purchaseAdviceHeader.getId());
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() +
                    " (cannot fetch PURCH_ADVICE_HDR - " +
                        adviceNoteNumber +
                        " Purchase Advice Header lookup failed)",
                    ve));
        }

        //
        // Step through the Purchase Advice Lines and delete them.
        //
        for (int i = 0; i < purchaseAdviceLines.length; i++) {
            try {
                purchaseAdviceLineLookup.delete(purchaseAdviceLines[i]);
                // Each line is saved with code 1 immediately after its own delete succeeds.
                saveData(purchaseAdviceLines[i], 1);
            } catch (VException ve) {
                throw new UpdateFailedException(
                    createErrorMessage(getAdapterName() +
                        " (cannot delete PURCH_ADVICE_LINE: " +
                            purchaseAdviceLines[i].getId() +
                                " Purchase Advice Header delete failed)",
                        ve));
            }
        }

        //
        // Delete the Purchase Advice Header.
        //
        try {
            // Runs only once every line delete has succeeded.
            purchaseAdviceHeaderLookup.delete(purchaseAdviceHeader);
        } catch (VException ve) {
            throw new UpdateFailedException(
                createErrorMessage(getAdapterName() +
                    " (cannot insert PURCH_ADVICE_HDR: " +
                        purchaseAdviceHeader.getId() +
                            ")",
                    ve));
        }
        // The header is saved last, with the same code as the deleted lines.
        saveData(purchaseAdviceHeader, 1);

    }

    /**
     * Post goes straight to insert, so posting an advice number that already exists fails with the
     * duplicate error.
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
        insert(theData);
    }

    /**
     * No lookup by key is done for this message type; callers always get null.
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException {
        return null;
    }

    /**
     * No XML is produced for this message type; callers always get null.
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException {
        return null;
    }

}
