package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductDepartmentData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTenderRestrictionsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTimeRestrictionsData;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDTimeRestriction;
import com.cytelin.v21.iface.IDTimeRestrictionLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Adapter that turns product elements from the incoming XML into Cdb records: product metrics,
 * product-to-group and product-to-department links, panel items, and geographic-region product
 * links for quantity limits, time restrictions and tender restrictions. Failures raised here reach
 * the caller as UpdateFailedException carrying the adapter name and the SKU.
 */
public class ProductAdapter extends BaseProductAdapter
{
	/**
	 * Counts the PROD_PGRP_LINK rows created by createProductGroupLink in this instance. Nothing
	 * in this class resets it.
	 */
	private int pgrpCount = 0;
	/**
	 * Passed unchanged as the image URL to every panel item created in insertProdPgrpLink.
	 */
	private String imageUrl = null;

	/**
	 * The lookups are used without null checks. Each one must be assigned before any method that
	 * uses it runs, or a NullPointerException follows.
	 */
	private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;

    private IDProductMetricLookup productMetricLookup = null;
    private IDTimeRestrictionLookup timeRestrictionLookup = null;
    private IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;

    /**
     * Method which inserts all the Records for the PRODUCT_METRIC object
     *
     * @param data - Product Data element from the incoming XML file
     * @param mData- Product Data Metrics element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Metric Records will be attached to
     * @param skuCode - The Sku Code which these Product Metric Records will be attached to
     * @param loop - the Record number in the input XML File.
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                             using the Cdb API
     */
    private void insertProdMetrics
        (
            ProductData data,
            ProductData.ProductMetricsData mData,
            BigDecimal prodId,
            String skuCode,
            int loop
        )
        throws UpdateFailedException
    {
        // An expunge ("E") deletes every metric of the product. It then falls through to insert a
        // fresh record from this element and skips the existence check below. Any other crud value
        // goes through that check.
        boolean notExpunged = true;

        //-------------------------------------------------
        // Checks if this Record is Expunged
        //-------------------------------------------------
        if (mData.getCrud().equals("E"))
        {
            //-------------------------------------------------
            // Checks if Expunged is at loop zero (0)
            //-------------------------------------------------
            if (loop > 0)
            {
                // Expunge is only accepted on the first metrics element (loop 0). This stops the
                // delete from wiping rows that earlier elements of the same product have just
                // inserted.
                throw new UpdateFailedException(getAdapterName() + " (PRODUCT: " + skuCode +
                    " - Expunge of Product Metrics MUST always only be in 1st occurrence");
            }

            deleteProductMetrics(prodId, skuCode);
            notExpunged = false;
        }

        //-------------------------------------------------
        // Check if any of the incoming records is not Expunged
        //-------------------------------------------------
        if (notExpunged)
        {
            // query on Product Metric table to check if the current Product has Metrics already.
            QQuery metricQuery = new QQuery();
            // The match is on this product's metrics with sellingCodeId compared to null. When
            // several rows match, only the first one returned is ever updated.
            QCondition condition1 = new QCondition(new QField("IDProductMetric", "prodId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField("IDProductMetric", "sellingCodeId"), 0, null);
            metricQuery.setCondition(new QCondition(condition1, 8, condition2));

            // If a row exists, "C" fails. If no row exists, "U" fails. Any other crud value
            // updates when a row exists and inserts when none does.
            IDProductMetric[] productMetrics = null;
            try
            {
                productMetrics = productMetricLookup.fetchQuery(metricQuery);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                    "(cannot process PRODUCT_METRIC: " + skuCode + " - Error fetching ProductMetric)", ve));
            }

            //-------------------------------------------------
            // Checks if the current Product has Metrics already
            //-------------------------------------------------
            if (productMetrics.length > 0)
            {
                //-------------------------------------------------
                // Checks if this is an insert operation
                //-------------------------------------------------
                if (mData.getCrud().equals("C"))
                {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert record - PRODUCT_METRIC: " +
                        skuCode + " - Product Metric already exists");
                }
                // if found want to Update
                updateProductMetric(productMetrics[0], mData, skuCode);
                // Returning here skips the insert, so an update never adds a second metric row for
                // the product.
                return;
            }

            //-------------------------------------------------
            // Checks if this Record does not exist
            //-------------------------------------------------
            if (mData.getCrud().equals("U"))
            {
                throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT_METRIC: " +
                    skuCode + "  - Product Metric does not exist");
            }
        }

        //-------------------------------------------------
        // Reached here means a new record is to be inserted -
        // - First, create a new Object of type PRODUCT_METRIC
        //-------------------------------------------------
        IDProductMetric productMetric = productMetricLookup.fetchEmpty();

        //-------------------------------------------------
        // Set id of the new PRODUCT_METRIC object
        //-------------------------------------------------
        productMetric.setId(newId("PRODUCT_METRIC"));

        //-------------------------------------------------
        // Set product id, field is mandatory
        //-------------------------------------------------
        productMetric.setProdId(prodId);

        //-------------------------------------------------
        // Get dry weight, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert dryWeight value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double dryWeight = mData.getDryWeight();
        // Each optional value is read from mData first, and only the setter and the UOM lookup
        // depend on the presence check. A value that fails the check leaves the field as
        // fetchEmpty returned it.
        if (mData.isElementPresent())
        {
            productMetric.setDryWeight(dryWeight);

            String dryWeightUnom = mData.getDryWeightUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
        }

        //-------------------------------------------------
        // Get weight, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert weight value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double weight = mData.getWeight();
        if (mData.isElementPresent())
        {
            productMetric.setWeight(weight);

            String weightUnom = mData.getWeightUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setWeightUom(getUomId(weightUnom, skuCode));
        }

        //-------------------------------------------------
        // Get volume, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert volume value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double volume = mData.getVolume();
        if (mData.isElementPresent())
        {
            productMetric.setVolume(volume);

            String volumeUnom = mData.getVolumeUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
        }

        //-------------------------------------------------
        // Get volumeper unit, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert perUnit value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double perUnit = mData.getPerUnit();
        if (mData.isElementPresent())
        {
            productMetric.setPerUnit(perUnit);

            String perUnitUnom = mData.getUnomPerUnit();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));

        }
        //-------------------------------------------------
        // Get label quantity, if present on the input
        // file copy the XML number to the Product Metric object.
        //-------------------------------------------------
        int labelQuantity = mData.getLabelQuantity();
        if (data.isElementPresent())
        {
            productMetric.setNumberLabels(labelQuantity);
        }

        //-------------------------------------------------
        // Get barcodeLocal, if present, set it into the metric record
        //-------------------------------------------------
        boolean barcodeLocal = mData.getBarcodeLocal();
        // When the presence check fails, barcodeLocal is written as false explicitly rather than
        // being left unset.
        if (data.isElementPresent())
        {
            productMetric.setBarcodeLocal(barcodeLocal);
        }
        else
        {
            // Default value for this is false
            productMetric.setBarcodeLocal(false);
        }

        //-------------------------------------------------
        // Get length, if not present on the input file the value will be null.
        // If present on the input file then
        //      - insert length value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double length = mData.getLength();
        if (mData.isElementPresent())
        {
            productMetric.setLength(length);

            String lengthUnom = mData.getLengthUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
        }

        //-------------------------------------------------
        // Get case size, if present on the input file then insert case size value
        //-------------------------------------------------
        int caseSize = mData.getCaseSize();
        if (mData.isElementPresent())
        {
            productMetric.setCaseSize(caseSize);
        }

        //-------------------------------------------------
        // Check if dimension has been passed
        //-------------------------------------------------
        if (mData.isElementPresent())
        {
            //-------------------------------------------------
            // Get dimension UOM from the incoming file, if present then we get the object code from CDB and set in the metric record.
            // It will throw an UpdateFailedException if the UOM code is not found in CDB
            //-------------------------------------------------
            String dimUnom = mData.getDimensionUnom();
            if (mData.isElementPresent())
            {
                productMetric.setDimUom
                    (
                        getUomId(dimUnom, data.getSku())
                    );
            }

            //-------------------------------------------------
            // Get Height from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimHeight = mData.getDimensionHeight();
            if (mData.isElementPresent())
            {
                productMetric.setDimHeight(dimHeight);
            }

            //-------------------------------------------------
            // Get Width from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimWidth = mData.getDimensionWidth();
            if (mData.isElementPresent())
            {
                productMetric.setDimWidth(dimWidth);
            }

            //-------------------------------------------------
            // Get Length from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimLength = mData.getDimensionLength();
            if (mData.isElementPresent())
            {
                productMetric.setDimLength(dimLength);
            }
        }

        //-------------------------------------------------
        // Get usage, if not present on the input file the field is null.
        //-------------------------------------------------
        double usage = mData.getUsage();
        if (mData.isElementPresent())
        {
            productMetric.setUsage(usage);

            String usageUnom = mData.getUsageUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setUsageUom(getUomId(usageUnom, skuCode));
        }

        //-------------------------------------------------
        // Get Shelf Edge Pack quantity, if not present on the input file the field is null
        // If present on the input file then insert quantity value, get the uom
        // object code and set into the metric record
        //-------------------------------------------------
        double shelfEdgeQty = mData.getShelfEdgePackQty();
        if (mData.isElementPresent())
        {
            productMetric.setQuantity(shelfEdgeQty);

            // The shelf-edge UOM becomes the unit UOM only when dry weight, weight, volume and
            // length all still read NEGATIVE_INFINITY on this record. This check treats that value
            // as not set. It relies on those four setters running earlier in the method, so it
            // must stay after them. The quantity itself is copied either way.
            String unom = mData.getShelfEdgePackQtyUnom();

            //-------------------------------------------------
            // If dry weight, weight, volume and length are null, use shelf edge
            // uom and the quantity
            //-------------------------------------------------
            if (productMetric.getDryWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getVolume() == Double.NEGATIVE_INFINITY &&
                productMetric.getLength() == Double.NEGATIVE_INFINITY)
            {
                //-------------------------------------------------
                // Get the relative UOM from Uom code from the incoming file and set into the metric record
                // It will throw an UpdateFailedException if the Value is not found
                //-------------------------------------------------
                productMetric.setUnitUom(getUomId(unom, skuCode));
            }
        }

        //-------------------------------------------------
        // Insert the prepared Product Metric object into the DB
        //-------------------------------------------------
        try
        {
            // The insert comes before saveData. If the insert fails, the exception is thrown and
            // saveData is never reached.
            productMetricLookup.insert(productMetric);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                "(cannot insert PRODUCT: " + data.getSku() + " - Product Metric insert failed)", ve));
        }

        //-------------------------------------------------
        // Save data of the new inserted Product Metric object into the DB
        //-------------------------------------------------
        saveData(productMetric, 3);
    }

    /**
     * Method which creates a Prod Progr Link Record
     *
     * @param data - ProductProdGroup Data element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Prod Group Link Records will be attached to
     * @param skuCode - The Sku Code which these Product Prod Group Link Records will be attached to
     * @param imageDesc - The Sku Description from the parent's node
     * @param structures - Array of Product Group Structures
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdPgrpLink
        (
            ProductProdGroupCodeData data,
            BigDecimal prodId,
            String skuCode,
            String imageDesc,
            IDProdGroupStructure[] structures
        )
        throws UpdateFailedException
    {
        // Get the value of the displaySequence Node - Used on new product

        int displaySeq;
        boolean dispSeqExists;

        displaySeq = data.getDisplaySequence();
        // dispSeqExists is captured straight after the display sequence is read and before any
        // other getter is called on data.
        dispSeqExists = data.isElementPresent();

        //-------------------------------------------------
        // Get orgUnit id from the cdb equivalent code
        //-------------------------------------------------
        BigDecimal orguId = getOrgUnitId(data.getCompanyCode(), skuCode);

        //-------------------------------------------------
        // Get the Product Group object from CDB using the Product Group Code
        //-------------------------------------------------
        IDProductGroup productGroup = fetchProductGroup(data.getProdGroupCode(), orguId);

        //-------------------------------------------------
        // Get the Product Group Id
        //-------------------------------------------------
        BigDecimal prodGroupId = productGroup.getId();

        //-------------------------------------------------
        // Look up the Product Group id using the product group code
        //-------------------------------------------------
        getProductGroupId(data.getProdGroupCode(), orguId);

        // A link is created only when none exists for this product and group. An existing link
        // keeps its display sequence and link type, because nothing here updates it.
        IDProductProdGroupLink productProdGroupLink = fetchProductProdGroupLinks(prodId, prodGroupId);

        if (productProdGroupLink == null)
        {
            // Product must not already be in this product group
            // Create a new Product to Product Group link record
            if(dispSeqExists)
            {
                createProductGroupLink(prodId, prodGroupId, skuCode, displaySeq, data.getLinkType());
            }
            else
            {
                // Integer.MIN_VALUE is what this class passes as the display sequence when the
                // element is absent. A real sequence is passed only when the element is present.
                createProductGroupLink(prodId, prodGroupId, skuCode, Integer.MIN_VALUE, data.getLinkType());
            }
        }

        //-------------------------------------------------
        // If there is a structure of type 4, create a panel item
        // for the Product
        //-------------------------------------------------
        IDProdGroupStructure structure = getStructureByType(structures, 4);
        // The panel item is created whether or not the link above already existed. Processing the
        // same element again therefore reaches createPanelItem again.
        if (structure != null)
        {
            // Get the Panel Group named after the structure
            IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(structure.getName()));
            //-------------------------------------------------
            // Get the Panel for the Product Group
            //-------------------------------------------------
            IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), data.getProdGroupCode().trim());
            //-------------------------------------------------
            // Create a Pnl_Item for the Product
            //-------------------------------------------------
            createPanelItem(skuCode, imageUrl, imageDesc, panel.getPanelId(), data.getDisplaySequence(), data.isElementPresent(), null);
        }
    }

    /**
     * Method which creates a Product Department Link Record
     *
     * @param data - Product Department Data element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Prod Group Link Records will be attached to
     * @param skuCode - The Sku Code which these Product Prod Group Link Records will be attached to
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks 
     *                                              using the Cdb API
     */
    private void insertProdDeptLink
        (
            ProductDepartmentData data,
            BigDecimal prodId,
            String skuCode
        )
        throws UpdateFailedException
    {
        // Get the value of the displaySequence Node - Used on new product

        int displaySeq;
        boolean dispSeqExists;

        displaySeq = data.getDisplaySequence();
        // As in insertProdPgrpLink, presence is captured straight after the display sequence is
        // read.
        dispSeqExists = data.isElementPresent();

        //-------------------------------------------------
        // Get orgUnit id from the cdb equivalent code
        //-------------------------------------------------
        BigDecimal orguId = getOrgUnitId(data.getCompanyCode(), skuCode);

        //-------------------------------------------------
        // Get the Product Department id using the Product Department Code from CDB
        //-------------------------------------------------
        BigDecimal prodDeptId = getProductDeptId(data.getDeptCode(), skuCode, "insert", orguId);

        //-------------------------------------------------
        // Get the the Product to Product Group Links for the Product
        //-------------------------------------------------
        IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(prodId, prodDeptId);

        // Any existing link between the product and this department blocks creation. Nothing is
        // updated when a link is found.
        if (productProdGroupLinks.length == 0)
        {
            // Product must not already be in this product group
            // Create a new Product to Product Department Group link record
            if(dispSeqExists)
            {
                createProductGroupLink(prodId, prodDeptId, skuCode, displaySeq, data.getLinkType());
            }
            else
            {
                createProductGroupLink(prodId, prodDeptId, skuCode, Integer.MIN_VALUE, data.getLinkType());
            }
        }
    }

    /**
     * Method which inserts a Record for the PROD_PGRP_LINK object
     *
     * @param prodId - The Product id by which all the current Product Group Link Records will be attached to
     * @param prodGroupId - The Product/Department Group id
     * @param skuCode - The Product Sku Code
     * @param displaySeq - The Display Sequence that will be inserted
     * @param relConstant - the relationship constant of this record - Product or Department
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void createProductGroupLink
        (
            BigDecimal prodId,
            BigDecimal prodGroupId,
            String skuCode,
            int displaySeq,
            int relConstant
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Create a new Object of type PROD_PGRP_LINK
        //-------------------------------------------------
        IDProductProdGroupLink productProdGroupLink = productProdGroupLinkLookup.fetchEmpty();

        //-------------------------------------------------
        // Set the id of the new PROD_PGRP_LINK object
        //-------------------------------------------------
        BigDecimal prodPrgpId = newId("PROD_PGRP_LINK");
        productProdGroupLink.setId(prodPrgpId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        productProdGroupLink.setProduct(prodId);
        productProdGroupLink.setProductGroup(prodGroupId);
        // displaySeq may be Integer.MIN_VALUE when the caller had no display sequence. It is
        // stored exactly as given.
        productProdGroupLink.setDisplaySeq(displaySeq);
        // relConstant is the caller's link type and is stored unchanged.
        productProdGroupLink.setRelConstant(relConstant);

        //-------------------------------------------------------------------------------------------
        // Insert the Prepared Record into the DB - Will throw an exception in case of any error
        //                                                                          when creating this Product Group Link Record
        //-------------------------------------------------------------------------------------------
        try
        {
            // pgrpCount only rises after both the insert and saveData have succeeded. A failed
            // insert throws before the count changes.
            productProdGroupLinkLookup.insert(productProdGroupLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage(getAdapterName() + "(cannot insert PRODUCT: " + skuCode + " - insert of PROD_PGRP_LINK failed)", ve)
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Product Prod Progr Link object into the DB
        //-------------------------------------------------
        saveData(productProdGroupLink, 3);

        // Add 1 to the count of the inserted Prod Group Records on this class context
        pgrpCount++;
    }

    /**
     * Method which creates a Geog Region Product Link Record
     * @param geogId - The id of the Geographic Region to insert the record to
     * @param prodId - The id of the Product to insert the record to
     * @param input - the Geog Region Product limit factor to insert
     * @param constant - the Geog Region Product Valcode constant
     * @param skuCode - the Product SKU Code
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertGrProductLink
        (
            BigDecimal geogId,
            BigDecimal prodId,
            int input,
            int constant,
            String skuCode
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // If the incoming value is less than zero (0),
        // the record will not be created.
        //-------------------------------------------------
        if (input < 0)
        {
            // A negative input writes nothing and returns quietly. Zero and above are stored as
            // the limit factor, so a value of 0 still creates a link.
            return;
        }
        //-------------------------------------------------
        // Will create and object of GR_PRODUCT_LINK
        //-------------------------------------------------
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        //-------------------------------------------------
        // Set the id of the new GR_PRODUCT_LINK object
        //-------------------------------------------------
        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        // The value is never negative here, because negative input has already returned.
        geogRegionProductLink.setLimitFactor(input);
        geogRegionProductLink.setGeogRegion(geogId);

        //-------------------------------------------------
        // Get Region Product VALCODE based on the incoming value
        // This constant value should be set by the calling method.
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, constant, null);

        // If no validation code matches the constant passed by the caller, the whole link is
        // abandoned before any insert, and the id drawn above goes unused.
        if (valcId == null)
        {
            throw new UpdateFailedException
                (
                    getAdapterName() +
                    "Failed to insert Product: " + skuCode +
                    " - No Validation code found for " + constant + " and Type of VALT_PRODUCT_RESTRICTION"
                );
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------------------------
        // Insert the Prepared Record into the DB - Will throw an exception in case of any error
        //                                                                          when creating this Geog Region Product Link Record
        //-------------------------------------------------------------------
        try
        {
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage
                (
                    getAdapterName() + "(Can not insert GR_PRODUCT_LINK for PRODUCT: " + skuCode + ")", ve));
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }

    /**
     * Method which creates a Geog Region Product Time Restriction Records
     *
     * @param tData -Product Time Restrictions Data element from the incoming XML file
     * @param prodId - The id by which all the current product Records will be attached to
     * @param skuCode - Product Sku Code
     * @param legend - The legend used in the error messages
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdTimeRestricts
        (
            ProductTimeRestrictionsData tData,
            BigDecimal prodId,
            String skuCode,
            String legend
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Fetch the Time Restriction, using the Time Code
        //-------------------------------------------------
        QQuery timeQuery = new QQuery();
        // Only the first time restriction matching the code is used. Its geographic region and its
        // id become the link's region and limit id.
        QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0, tData.getTimeCode());
        timeQuery.setCondition(condition1);

        IDTimeRestriction[] timeRests = null;
        try
        {
            timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " record - PRODUCT: " + skuCode + "Error when fetching Time Restriction: " + tData.getTimeCode() + ")", ve));
        }

        //-------------------------------------------------
        // Checks if this Time Restriction does not exist
        //-------------------------------------------------
        if (timeRests.length == 0)
        {
            // A time code with no restriction row fails the element rather than being skipped.
            throw new UpdateFailedException(getAdapterName() +
                " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Time Restriction: " + tData.getTimeCode() + " does not exists");
        }

        //-------------------------------------------------
        // Query the GR_PRODUCT_LINK object
        //  - GR_PRODUCT_LINK(PROD)             = Product id
        //  - GR_PRODUCT_LINK(GEOGID)          = Time Restriction(GEOGID)
        //  - GR_PRODUCT_LINK(LIMIT_ID)        = Time Restriction(ID)
        //-------------------------------------------------
        QQuery query = new QQuery();
        // The duplicate check keys on the product, the restriction's region and the restriction's
        // id. These are the same three values written to the new link below, so both places must
        // change together.
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
            0, timeRests[0].getGeogId());
        QCondition condition3 = new QCondition(condition1, 8, condition2);
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"),
            0, timeRests[0].getId());
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try
        {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);

            if (geogRegionProductLinks.length > 0)
            {
                // With crud "P", an existing link counts as already done and the method returns
                // without writing. Any other crud value treats it as a duplicate and fails.
                if (tData.getCrud().equals("P"))
                {
                    return;
                }

                throw new UpdateFailedException(getAdapterName() + " (cannot " + legend +
                    " record - PRODUCT: " + skuCode + " - Time Restriction: " + tData.getTimeCode() + " is duplicated");
            }
        }
        catch (VException ve)
        {
            // A VException from the duplicate query is reported as a failed fetch, and nothing is
            // inserted.
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " PRODUCT - " + skuCode + " - fetch of GR_PRODUCT_LINK failed)", ve));
        }

        // Creates a the GR_PRODUCT_LINK record
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        geogRegionProductLink.setGeogRegion(timeRests[0].getGeogId());
        geogRegionProductLink.setLimitId(timeRests[0].getId());

        //-------------------------------------------------
        // Get VALCODE for the Product Restriction Time Valc Code
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, 110, null);

        // When no validation code is found for this restriction type, nothing is inserted.
        if (valcId == null)
        {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                " - No Validation code found for VALC_PROD_RESTRICTION_TIME and Type of VALT_PRODUCT_RESTRICTION");
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------
        // Insert the Prepared Record into the DB
        //-------------------------------------------------
        try
        {
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage
                    (
                        getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode +
                        " Error when inserting GR_PRODUCT_LINK)", ve
                    )
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }

    /**
     * Method which creates a Geog Region Product Restriction Records
     *
     * @param tData -Product Tender Restrictions data element from the incoming XML file
     * @param geogId - The id by which all the current category group Records will be attached to
     * @param prodId - The id by which all the current product Records will be attached to
     * @param skuCode - Product Sku Code
     * @param legend - The legend used in the error messages
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdTenderRestricts
        (
            ProductTenderRestrictionsData tData,
            BigDecimal geogId,
            BigDecimal prodId,
            String skuCode,
            String legend
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Fetch for the Payment Media, using the Restricted Media Value
        //-------------------------------------------------
        IDPaymentMedia[] payms = null;
        try
        {
            // The payment media is looked up by name. Only the first result is used as the link's
            // limit id.
            payms = paymentMediaBoKeyLookup.fetchByName(tData.getRestrictedMediaName());
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage
                (
                    getAdapterName() + "(cannot " + legend + " record - PRODUCT: " + skuCode +
                    "Error when fetching Payment Media: " + tData.getRestrictedMediaName() + ")", ve
                ));
        }

        //-------------------------------------------------
        // Checks if this Payment Media Restriction does not exist
        //-------------------------------------------------
        if (payms.length == 0)
        {
            // An unknown payment media name fails the element rather than being skipped.
            throw new UpdateFailedException(getAdapterName() +
                " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Payment Media: " +
                tData.getRestrictedMediaName() + " does not exists");
        }

        //-------------------------------------------------
        // Query the GR_PRODUCT_LINK object
        //  - GR_PRODUCT_LINK(PROD)             = Product id
        //  - GR_PRODUCT_LINK(GEOGID)          = Geographic Region id
        //  - GR_PRODUCT_LINK(LIMIT_ID)        = Payment Media(ID)
        //-------------------------------------------------
        QQuery query = new QQuery();
        // Here the region comes from the geogId argument, unlike the time restriction, where it is
        // taken from the restriction row. The duplicate check and the inserted link use the same
        // product, region and payment media id.
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
            0, geogId);
        QCondition condition3 = new QCondition(condition1, 8, condition2);
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"),
            0, payms[0].getId());
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try
        {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);

            if (geogRegionProductLinks.length > 0)
            {
                // As with time restrictions, crud "P" returns quietly when the link already
                // exists, and any other value fails as a duplicate.
                if (tData.getCrud().equals("P"))
                {
                    return;
                }

                throw new UpdateFailedException(getAdapterName() + " (cannot " + legend +
                    " record - PRODUCT: " + skuCode + " - Payment Media: " +
                    tData.getRestrictedMediaName() + " is duplicated");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " PRODUCT - " + skuCode + " - fetch of GR_PRODUCT_LINK failed)", ve));
        }

        // Creates a the GR_PRODUCT_LINK record
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        geogRegionProductLink.setGeogRegion(geogId);
        // This must stay the same media id used in the duplicate query above, or the check would
        // stop matching what is written.
        geogRegionProductLink.setLimitId(payms[0].getId());

        //-------------------------------------------------
        // Get VALCODE for the Product Restriction Tender Valc Code
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, 109, null);

        // When no validation code is found for the tender restriction type, nothing is inserted.
        if (valcId == null)
        {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                " - No Validation code found for VALC_PROD_RESTRICTION_TENDER and Type of VALT_PRODUCT_RESTRICTION");
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------
        // Insert the Prepared Record into the DB
        //-------------------------------------------------
        try
        {
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage
                    (
                        getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode +
                        " Error when inserting GR_PRODUCT_LINK)", ve
                    )
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }
}
