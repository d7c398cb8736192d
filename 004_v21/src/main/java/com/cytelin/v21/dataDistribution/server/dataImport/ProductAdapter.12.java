package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGeographicData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupCodeData;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSuppliersGroup;
import com.cytelin.v21.iface.IDSuppliersGroupLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Applies imported product data to size, metric, panel item, region link and supplier records. In
 * this class saveData follows each write with 3 after an insert, 2 after an update and 1 after a
 * delete.
 */
public class ProductAdapter extends BaseProductAdapter {
    /**
     * These lookups are null until assigned; each method that uses one needs it set first.
     */
    private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
    private IDProductSizeLookup productSizeLookup = null;
    private IDProdSizeLinkLookup prodSizeLinkLookup = null;
    private IDProductMetricLookup productMetricLookup = null;
    private IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
    private IDSolPuopLinkLookup solPuopLinkLookup = null;
    private IDSuppliersGroupLookup suppliersGroupLookup = null;
    /**
     * Read here only to build error messages.
     */
    private String supplierCode = null;
    
    private void insertSizeRecords(ProductGeographicData.ProductSizeData sData, BigDecimal prodId, BigDecimal geogId) throws UpdateFailedException {
        BigDecimal prodSizeId = null;
        boolean needNewSizeRecord = false;
        
        // Look up an existing size with this code in the region
        QQuery query2 = new QQuery();
        // The size is keyed on both code and region id, so the same code in another region gets
        // its own PRODUCT_SIZE row.
        QCondition condition1 = new QCondition(new QField("IDProductSize","code"),0,sData.getSizeCode());
        QCondition condition2 = new QCondition(new QField("IDProductSize","geogRegionId"),0,geogId);
        query2.setCondition(new QCondition(condition1,8,condition2));
        try {
            IDProductSize[] sizes = productSizeLookup.fetchQuery(query2);
            if (sizes.length > 0) {
                // If several sizes match, the first returned is reused.
                prodSizeId = sizes[0].getId();
                needNewSizeRecord = false;
            } else {
                needNewSizeRecord = true;
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read PRODUCT_SIZE, ERROR:",ve));            
        }
        
        if (needNewSizeRecord) {
            IDProductSize size = productSizeLookup.fetchEmpty();
            prodSizeId = newId("PRODUCT_SIZE"); 
            size.setId(prodSizeId);
            size.setCode(sData.getSizeCode());
            String desc = sData.getSizeDesc();
            // The description is written only when the element was present, so an absent one
            // leaves the new size without a description.
            if (sData.isElementPresent()) {
                size.setDescription(desc);
            }
            size.setGeogRegionId(geogId);
            
            try {
                productSizeLookup.insert(size);
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to insert PRODUCT_SIZE, ERROR:",ve));
            }
            
            saveData(size, 3);
        }

        QQuery query = new QQuery();
        QCondition condition3 = new QCondition(new QField("IDProdSizeLink","productSizeId"),0,prodSizeId);
        QCondition condition4 = new QCondition(new QField("IDProdSizeLink","productId"),0,prodId);
        query.setCondition(new QCondition(condition3,8,condition4));
        try {
            IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
            // An existing link for this product and size is treated as a failure, so importing the
            // same size twice for a product is rejected instead of duplicated.
            if (links.length > 0) {
                throw new UpdateFailedException(getAdapterName() + "Failed to insert PROD_SIZE_LINK record already exists");
            }
            
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to read PROD_SIZE_LINK, ERROR:",ve));
        }
        IDProdSizeLink link = prodSizeLinkLookup.fetchEmpty();
        BigDecimal linkId = newId("PROD_SIZE_LINK");
        link.setId(linkId);
        link.setProductId(prodId);
        link.setProductSizeId(prodSizeId);
        
        try {
            prodSizeLinkLookup.insert(link);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" Failed to insert PROD_SIZE_LINK, ERROR:",ve));
        }
        saveData(link, 3);        
    }

    /**
     * Returns the id only when exactly one row matches; none or several give null. The quantity is
     * matched as an exact double value.
     */
    private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId, double qty, String legend, String productCode) throws UpdateFailedException {
        IDProdUnitOfPurch[] prodPurchs;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch","productId"),0,prodId);
        QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch","unomId"),0,unomId);
        QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch","quantity"),0,new Double(qty));
        QCondition condition4 = new QCondition(condition1,8,condition2);
        query.setCondition(new QCondition(condition4,8,condition3));
        try {
            prodPurchs = prodUnitOfPurchLookup.fetchQuery(query);
            if (prodPurchs.length==1) {
                return prodPurchs[0].getId();
            }
            else {
                return null;
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_PRICE failed to "+legend+" SOL_PUOP_PRICE for Product: "+productCode+" Supplier: "+supplierCode+" - ProdUnitOfPurch: - Lookup failed)",ve));
        }
        
    }

    /**
     * Exactly one match returns the link; none or several return null rather than failing.
     */
    private IDSolPuopLink fetchSolPuopLink(BigDecimal puopId, BigDecimal solId, String legend, String productCode) throws UpdateFailedException {
        IDSolPuopLink[] solPuopLinks;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDSolPuopLink","prodUnitOfPurchId"),0,puopId);
        QCondition condition2 = new QCondition(new QField("IDSolPuopLink","suppOrguLinkId"),0,solId);
        query.setCondition(new QCondition(condition1,8,condition2));
        try {
            solPuopLinks = solPuopLinkLookup.fetchQuery(query);
            if (solPuopLinks.length==1) {
                return solPuopLinks[0];
            }
            else {
                return null;
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_PRICE failed to "+legend+" SOL_PUOP_PRICE for Product: "+productCode+" Supplier: "+supplierCode+" - SolPuopLink: - Lookup failed)",ve));
        }
    }

    /**
     * Unlike the fetch methods above, no match or more than one match is an error, and both report
     * the group as not found.
     */
    private BigDecimal getSupplierGroupId(BigDecimal solId, String legend,String groupCode) throws UpdateFailedException {

        IDSuppliersGroup[] suppGroups;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDSuppliersGroup","solId"),0,solId);
        QCondition condition2 = new QCondition(new QField("IDSuppliersGroup","code"),0,groupCode);
        query.setCondition(new QCondition(condition1,8,condition2));
        try {
            suppGroups = suppliersGroupLookup.fetchQuery(query);
            if (suppGroups.length==1) {
                return suppGroups[0].getId();
            }
            else {
                throw new UpdateFailedException(getAdapterName()+" (cannot "+legend+" SOL_PUOP_LINK for Supplier: "+supplierCode+" - Supplier Group: "+groupCode+" not found)");
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_LINK for Supplier: "+supplierCode+" - Supplier Group: "+groupCode+" not found)",ve));
        }        
        
    }

    /**
     * Removes every panel item for the trimmed SKU, one delete at a time.
     */
    private void deletePanelItemRecords(ProductData data) throws UpdateFailedException {
        IDPanelItem[] panelItems = fetchPanelItems(data.getSku().trim());
        for (int x=0;x<panelItems.length;x++) {
            deletePanelItem(panelItems[x]);
        }
    }
    
    /**
     * The panel group is found by the name derived from the structure name, and the panel by the
     * trimmed group code. Crud "D" deletes, "U" or "P" updates, and any other value leaves the
     * item untouched. Only the first matching item is acted on.
     */
    private void updatePanelData(ProductProdGroupCodeData gcData, String skuCode, String imageDesc, IDProdGroupStructure aProdGroupStructure) throws UpdateFailedException {
        int displaySeq = gcData.getDisplaySequence();
        boolean dispSeqExists = gcData.isElementPresent();
        IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(aProdGroupStructure.getName()));
        IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), gcData.getProdGroupCode().trim());
        try {
            IDPanelItem[] panelItems = fetchPanelItems(panel.getPanelId(), skuCode);
            // A product with no panel item under this panel stops the whole record instead of
            // creating one.
            if (panelItems.length==0) {
                throw new UpdateFailedException(getAdapterName() + "(cannot process PROD_PGRP_LINK record for PRODUCT: "+skuCode+" - No Panel Group found");
            }
            
            if (gcData.getCrud().equals("D")) {
                deletePanelItem(panelItems[0]);
            }
            else if (gcData.getCrud().equals("U") || gcData.getCrud().equals("P")) {
                // A snapshot is taken before the row and label change, so unchanged items cause no
                // update or saveData.
                IDPanelItem origPanelItem = (IDPanelItem)(panelItems[0].clone());
                if (dispSeqExists) {
                    panelItems[0].setRow(displaySeq);
                }
                panelItems[0].setLabel(imageDesc);
                if (!(origPanelItem.equals(panelItems[0]))) { // Only save if it's actually changed  
                    super.panelItemLookup.update(panelItems[0]);
                    saveData(panelItems[0], 2);
                }
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot process PROD_PGRP_LINK record for PRODUCT: "+skuCode+" Error processing PANEL_ITEM)",ve));
        }
    }
    
    /**
     * Every panel item for the SKU is rewritten and saved, with no check for an unchanged label.
     */
    private void updatePanelItemImageDesc(String skuCode, String imageDesc) throws UpdateFailedException {
        try {
            IDPanelItem[] panelItems = fetchPanelItems(skuCode.trim());
            for (int x = 0;x<panelItems.length;x++) {
                panelItems[x].setLabel(imageDesc);
                super.panelItemLookup.update(panelItems[x]);
                saveData(panelItems[x], 2);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot update record - PRODUCT: "+skuCode+" Error updating PANEL_ITEMS)",ve));    
        }    
    }
    
    public void updateProductMetric(IDProductMetric productMetric, ProductData.ProductMetricsData mData, String skuCode) throws UpdateFailedException {
        // The copy is taken before any setter runs, so the comparison below skips the update and
        // saveData when the input changes nothing.
        IDProductMetric saveProdMetric = (IDProductMetric)productMetric.clone();
        double dryWeight = mData.getDryWeight();
        // Each getter is followed at once by isElementPresent, and that check decides whether the
        // value is applied. Keep every getter directly ahead of its own check. A field absent from
        // the input keeps the value already stored on the metric.
        if (mData.isElementPresent()) {
            productMetric.setDryWeight(dryWeight);
            String dryWeightUnom = mData.getDryWeightUnom();
            productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
        }
        double weight = mData.getWeight();
        if (mData.isElementPresent()) {
            productMetric.setWeight(weight);
            String weightUnom = mData.getWeightUnom();
            productMetric.setWeightUom(getUomId(weightUnom, skuCode));
        }
        double volume = mData.getVolume();
        if (mData.isElementPresent()) {
            productMetric.setVolume(volume);
            String volumeUnom = mData.getVolumeUnom();
            productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
        }
        double perUnit = mData.getPerUnit();
        if (mData.isElementPresent()) {
            productMetric.setPerUnit(perUnit);
            String perUnitUnom = mData.getUnomPerUnit();
            productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));
        }
        int labelQuantity = mData.getLabelQuantity();
        if (mData.isElementPresent()) {
            productMetric.setNumberLabels(labelQuantity);
        }
        boolean barcodeLocal = mData.getBarcodeLocal();
        if (mData.isElementPresent()) {
            productMetric.setBarcodeLocal(barcodeLocal);
        }
        else {
            productMetric.setBarcodeLocal(false);
        }
        double length = mData.getLength();
        if (mData.isElementPresent()) {
            productMetric.setLength(length);
            String lengthUnom = mData.getLengthUnom();
            productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
        }
        // The return value is discarded. The call only feeds the presence check that guards all
        // the dimension fields below, each of which is then checked again after its own getter.
        mData.getDimensions();
        if (mData.isElementPresent()) {
            String dimUnom = mData.getDimensionUnom();
            if (mData.isElementPresent()) {
                productMetric.setDimUom(getUomId(dimUnom, skuCode));
            }
            double dimHeight = mData.getDimensionHeight();
            if (mData.isElementPresent()) {
                productMetric.setDimHeight(dimHeight);
            }
            double dimWidth = mData.getDimensionWidth();
            if (mData.isElementPresent()) {
                productMetric.setDimWidth(dimWidth);
            }
            double dimLength = mData.getDimensionLength();
            if (mData.isElementPresent()) {
                productMetric.setDimLength(dimLength);
            }
        } 
        double usage = mData.getUsage();
        if (mData.isElementPresent()) {
            productMetric.setUsage(usage);
            String usageUnom = mData.getUsageUnom();
            productMetric.setUsageUom(getUomId(usageUnom, skuCode));
        }


        double shelfEdgeQty = mData.getShelfEdgePackQty();
        if (mData.isElementPresent()) {
            productMetric.setQuantity(shelfEdgeQty);
            String unom = mData.getShelfEdgePackQtyUnom();
            // The test reads the metric after this call's earlier setters have run, so a weight of
            // 2.5 sent in the same record clears the unit UOM to null. Only when dry weight,
            // weight, volume and length all still equal NEGATIVE_INFINITY is the shelf-edge unit
            // UOM taken from the input.
            if (productMetric.getDryWeight() == Double.NEGATIVE_INFINITY &&  // scored out if any of the following have defined UNITs
                productMetric.getWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getVolume() == Double.NEGATIVE_INFINITY &&
                productMetric.getLength() == Double.NEGATIVE_INFINITY) {                               
                productMetric.setUnitUom(getUomId(unom, skuCode));
            }
            else {
                productMetric.setUnitUom(null);
            }
        }
        
        boolean recsEqual = productMetric.equals(saveProdMetric);
        if (!recsEqual) {
            try {
                productMetricLookup.update(productMetric);
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot update PRODUCT_METRIC: "+skuCode+", the update failed)",ve));
            }
            saveData(productMetric, 2);
        }
    }
    
    /**
     * Only the first link matching product, region and validation code is deleted, and saveData
     * runs only after that delete succeeds.
     */
    private void deleteGrProductLink(BigDecimal geogId, BigDecimal prodId, int input, int constant) throws UpdateFailedException {
        QQuery grProdQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink","product"),0,prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink","geogRegion"),0,geogId);
        QCondition condition3 = new QCondition(condition1,8,condition2);
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink","valCode"),0,fetchValidationCode(100, constant, null));
        grProdQuery.setCondition(new QCondition(condition3,8,condition4));
        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(grProdQuery);
            if (geogRegionProductLinks.length > 0) {
                try {
                    // The inner catch gives a delete failure its own message, apart from a read
                    // failure.
                    geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);    
                } catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+" cannot delete GR_PRODGP_LINK for GRPR_ID "+prodId+" GEOR_ID "+geogId+". The delete failed)",ve));    
                }
                saveData(geogRegionProductLinks[0], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot read GR_PROD_LINK for GRPR_ID "+prodId+" GEOR_ID "+geogId+")",ve));
        }                    
    }
    
    private void expungeSizeLinks(BigDecimal geogId, BigDecimal prodId,String skuCode) throws UpdateFailedException {
        // Expunge size links
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProdSizeLink","productId"),0,prodId);
        // The link rows are matched to IDProductSize by id to restrict them to sizes in this
        // region. Only the links are deleted; the PRODUCT_SIZE rows stay. If one delete fails,
        // links already deleted in this loop are not restored here.
        QCondition condition2 = new QCondition(new QField("IDProdSizeLink","productSizeId"),0,new QField("IDProductSize","id"));
        QCondition condition3 = new QCondition(condition1,8,condition2);
        QCondition condition4 = new QCondition(new QField("IDProductSize","geogRegionId"),0,geogId);
        query.setCondition(new QCondition(condition3,8,condition4));
        try {
            IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
            for (int x=0;x<links.length;x++) {
                try {
                    prodSizeLinkLookup.delete(links[x]);
                } catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot process record - PRODUCT: "+skuCode+" Error deleting PROD_SIZE_LINK records)",ve));
                }
                saveData(links[x], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to read PRODUCT_SIZE_LINK, ERROR:",ve));            
        }    
        
    }

}
