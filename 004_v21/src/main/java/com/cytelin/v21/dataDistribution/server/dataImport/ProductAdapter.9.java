package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.iface.IDCustProdPrice;
import com.cytelin.v21.iface.IDCustProdPriceBoKeyLookup;
import com.cytelin.v21.iface.IDCustProdPriceLookup;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyBoKeyLookup;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import com.cytelin.v21.iface.IDProdSerialNumber;
import com.cytelin.v21.iface.IDProdSerialNumberLookup;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductStop;
import com.cytelin.v21.iface.IDProductStopBoKeyLookup;
import com.cytelin.v21.iface.IDProductStopLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleBoKeyLookup;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Vector;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * This adapter deletes a product together with every linked record. Each removed row is passed to
 * saveData. It also keeps lists of the PROU_ schema constants used to check price and handling
 * values.
 */
public class ProductAdapter extends BaseProductAdapter {

    private boolean postMethod = false;
    /**
     * This holds the id of the product being deleted. The metric, SUPP_PROD_PRICE and
     * PROD_UNIT_OF_PURCH steps read it instead of products[0].getId(), so it must be set before
     * them.
     */
    private BigDecimal prodId = new BigDecimal("0");

    // To cache Field arrays (PROU_PRICE_xx etc)
    private Field[] fields = null;
    /**
     * This vector holds Integer values of the PROU_ constants without the PRICE_ prefix. It is
     * filled once by buildValidationArrays.
     */
    private Vector handlingVector = new Vector();
    /**
     * This vector holds Integer values of the PROU_PRICE_ constants. It is filled once by
     * buildValidationArrays.
     */
    private Vector priceVector = new Vector();

    private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
    private IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;
    private IDProductUnitOfSaleBoKeyLookup productUnitOfSaleBoKeyLookup = null;
    private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
    private IDProductStopBoKeyLookup productStopBoKeyLookup = null;

    private IDProdPropertyBoKeyLookup prodPropertyBoKeyLookup = null;
    private IDProductStopLookup productStopLookup = null;
    private IDProdSizeLinkLookup prodSizeLinkLookup = null;
    private IDProdPropertyLookup prodPropertyLookup = null;
    private IDCustProdPriceLookup custProdPriceLookup = null;
    private IDCustProdPriceBoKeyLookup custProdPriceBoKeyLookup = null;
    private IDProdSerialNumberLookup prodSerialNumberLookup = null;

    private IDProductMetricLookup productMetricLookup = null;
    private IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
    private IDSolPuopLinkLookup solPuopLinkLookup = null;
    private IDSuppProdPriceLookup suppProdPriceLookup = null;


    /** Delete Product data. Cascading deletes all linked product records */
    protected void delete(ICDBData theData) throws UpdateFailedException {
        int x;
        int i;
        ProductData data = (ProductData) theData;
        IDProduct products[] = null;
        try {
            // Only the first product returned for the SKU is used. The no-record exception is an
            // UpdateFailedException, not a VException, so it passes straight out and is not
            // rewrapped by the catch below.
            products = productBoKeyLookup.fetchBySku(data.getSku());
            if (products.length == 0)
                throw new UpdateFailedException(getAdapterName()+" Cannot delete - No record for Product: " + data.getSku() + " found");
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " fetch of Product failed)", e));
        }

        // Remove the required product specific elements.
        prodId = products[0].getId();

        // Cascade delete of IDProductMetric records
        deleteProductMetrics(prodId, data.getSku());

        // Units of sale are fetched by product id, deleted one by one, and a failure stops the
        // whole delete.
        IDProductUnitOfSale productUnitOfSales[] = null;
        try {
            productUnitOfSales = productUnitOfSaleBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error fetching PROD_UNIT_OF_SALE)", e));
        }
        for(x=0;x<productUnitOfSales.length;x++) {
            try {
                productUnitOfSaleLookup.delete(productUnitOfSales[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_UNIT_OF_SALE)", e));
            }
            // saveData is reached only after the delete succeeded. A failed delete throws first,
            // so the record is never passed on.
            saveData(productUnitOfSales[x],1);
        }


        // 4. Drop in Prod_Size_Link
        QQuery prodQuery = new QQuery();
        // Every child table in this method is selected with the same condition code 0 against the
        // product id. Only the field name changes between queries.
        QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        try {
            IDProdSizeLink links[] = prodSizeLinkLookup.fetchQuery(prodQuery);
            for (x = 0; x < links.length; x++) {
                try {
                    prodSizeLinkLookup.delete(links[x]);
                } catch (VException e) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error deleteing PROD_SIZE_LINK records)", e));
                }
                saveData(links[x], 1);
            }
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_SIZE_LINK records)", e));
        }

        // 5. Drop in Prod_Orgu_Link
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProductOrgUnitLink prodOrgUnitLinks[] = null;
        try {
            prodOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_ORGU_LINK)", e));
        }
        for(x=0;x<prodOrgUnitLinks.length;x++) {
            try {
                productOrgUnitLinkLookup.delete(prodOrgUnitLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_ORGU_LINK)", e));
            }
            saveData(prodOrgUnitLinks[x],1);
        }

        // 6. Drop in GR_PROD_LINK
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDGeogRegionProductLink geogRegionProductLinks[] = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching GR_PRODUCT_LINK)", e));
        }
        for(x=0;x<geogRegionProductLinks.length;x++) {
            try {
                geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting GR_PRODUCT_LINK)", e));
            }
            saveData(geogRegionProductLinks[x], 1);
        }

        // 6. Drop in PROD_PGRP_LINK
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductProdGroupLink", "product"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProductProdGroupLink productProdGroupLinks[] = null;
        try {
            // The group link lookup is declared in the base class and not in this adapter.
            productProdGroupLinks = super.productProdGroupLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_PGRP_LINK)", e));
        }
        for(x=0;x<productProdGroupLinks.length;x++) {
            try {
                super.productProdGroupLinkLookup.delete(productProdGroupLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROG_PGRP_LINK)", e));
            }
            saveData(productProdGroupLinks[x],1);
        }

        // 7. Drop in CUST_PROD_PRICE
        IDCustProdPrice custProdPrices[] = null;
        try {
            custProdPrices = custProdPriceBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching CUST_PROD_PRICE)", e));
        }
        for(x=0;x<custProdPrices.length;x++) {
            try {
                custProdPriceLookup.delete(custProdPrices[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting CUST_PROD_PRICE)", e));
            }
            saveData(custProdPrices[x],1);
        }


        // 8. Delete the product properties, once per property data entry
        ProductData.ProductPropertiesData pData[] = data.getProductPropertiesDatas();
        // deleteProperties takes no argument and runs once per property entry. When the data has
        // no property entries, it is never called.
        for (i=0;i<pData.length;i++) {
            deleteProperties();
        }


        // 9. Drop in PRODUCT_STOP
        IDProductStop productStops[] = null;
        try {
            productStops = productStopBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PRODUCT_STOP)", e));
        }
        for(x=0;x<productStops.length;x++) {
            try {
                productStopLookup.delete(productStops[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PRODUCT_STOP)", e));
            }
            saveData(productStops[x],1);
        }

        // delete PROD_PROPERTY
        IDProdProperty prodPropertys[] = null;
        try {
            prodPropertys = prodPropertyBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_PROPERTY)", e));
        }
        for(x=0;x<prodPropertys.length;x++) {
            try {
                prodPropertyLookup.delete(prodPropertys[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_PROPERTY)", e));
            }
            saveData(prodPropertys[x],1);
        }

        // 7. Drop in IDProdSerialNumber
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProdSerialNumber", "prodId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProdSerialNumber prodSerialNumbers[] = null;
        try {
            prodSerialNumbers = prodSerialNumberLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_SERIAL_NUMBER)", e));
        }
        for(x=0;x<prodSerialNumbers.length;x++) {
            try {
                prodSerialNumberLookup.delete(prodSerialNumbers[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_SERIAL_NUMBER)", e));
            }
            saveData(prodSerialNumbers[x],1);
        }

        // 8. Delete SUPP_PROD_PRICE records
        QQuery query2 = new QQuery();
        IDSuppProdPrice suppProdPrices[] = null;
        // prodId was set from products[0] above, so this matches the id used by the earlier steps.
        condition1 = new QCondition(new QField("IDSuppProdPrice", "prodId"), 0, prodId);
        query2.setCondition(condition1);
        try {
            suppProdPrices = suppProdPriceLookup.fetchQuery(query2);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting SUPP_PROD_PRICE)", e));
        }
        for (x = 0; x < suppProdPrices.length; x++) {
            try {
                suppProdPriceLookup.delete(suppProdPrices[x]);
            } catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting SUPP_PROD_PRICE)", e));
            }
            saveData(suppProdPrices[x], 1);
        }

        // 9. Cascade Delete PROD_UNIT_OF_PURCH, plus any related SOL_PUOP_LINK records
        try {
            QQuery query = new QQuery();
            condition1 = new QCondition (new QField("IDProdUnitOfPurch","productId"), 0, prodId);
            query.setCondition(condition1);
            IDProdUnitOfPurch prodUnitOfPurchs[] = prodUnitOfPurchLookup.fetchQuery(query);
            for(x=0; x<prodUnitOfPurchs.length;x++) {
                query2 = new QQuery();
                // Every SOL_PUOP_LINK row for a unit of purchase is deleted before that unit of
                // purchase itself, so no link row is left pointing at a removed PROD_UNIT_OF_PURCH
                // record.
                QCondition condition2 = new QCondition (new QField("IDSolPuopLink","prodUnitOfPurchId"), 0, prodUnitOfPurchs[x].getId());
                query2.setCondition(condition2);
                // The links are fetched separately for each unit of purchase. An empty result
                // deletes nothing and moves on to the unit itself.
                IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query2);
                for (int y=0;y<solPuopLinks.length;y++) {
                    solPuopLinkLookup.delete(solPuopLinks[y]);
                    saveData(solPuopLinks[y], 1);
                }
                // Now, delete the PROD_UNIT_OF_PURCH record
                prodUnitOfPurchLookup.delete(prodUnitOfPurchs[x]);
                saveData(prodUnitOfPurchs[x], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage( getAdapterName() +"(cannot delete record - PRODUCT: " + data.getSku() + " Error deleting PROD_UNIT_OF_PURCH etc)", ve));
        }

        // 10. Finally delete the product panel item records if appropriate
        IDProdGroupStructure structure = getStructureByType(fetchProdGroupStructure(products[0]), 4);
        if (structure != null)
            deletePanelItemRecords(data);

        // The product row is deleted last, after every dependent record listed above has been
        // removed.
        deleteProduct(products[0]);
    }

    /** Cascade deletes all IDProductMetric records relating to this product */
    private void deleteProductMetrics(BigDecimal prodId, String skuCode) throws UpdateFailedException {
        QQuery prodQuery = new QQuery();
        QCondition condition1 = new QCondition (new QField("IDProductMetric","prodId"), 0, prodId);
        prodQuery.setCondition(condition1);
        IDProductMetric[] productMetrics = null;
        try {
            productMetrics = productMetricLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + skuCode + " Error fetching PRODUCT_METRICS)", e));
        }
        // A null result returns early. An empty array also deletes nothing, because the loop below
        // never runs.
        if (productMetrics == null)  // nothing to delete
            return;

        for(int x=0;x<productMetrics.length;x++) {
            try {
                productMetricLookup.delete(productMetrics[x]);
            } catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + skuCode + " Error deleting PRODUCT_METRICS)", e));
            }
            saveData(productMetrics[x],1);
        }
    }


    /**
     * Runs update with postMethod set for the duration of the call.
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
        // postMethod is true only for the length of this update call and false again once it
        // returns.
        postMethod = true;
        update(theData);
        postMethod = false;
    }


    /**
     * Checkes the values on ISchemaConstants. Any with prefix PROU_PRICE_ is added to priceVector;
     * the other PROU_ fields are added to handlingVector
     */
    private void buildValidationArrays() throws UpdateFailedException {
        // The lookup runs at most once per adapter instance, since later calls return here and
        // keep the vectors already built. If the class cannot be found, fields stays null and the
        // next call tries again. If reading a value fails part way, fields is already set, so the
        // vectors stay partly filled.
        if (fields != null) return;

        try {
            Class schema = Class.forName("com.cytelin.v21.iface.ISchemaConstants");
            fields = schema.getDeclaredFields();
        } catch (ClassNotFoundException e) {
            throw new UpdateFailedException(getAdapterName()+"Failed to load ISchemaConstants (ClassNotFound) !! No Checking of Price/Handling Constants can be performed");
        }


        try {
            for (int i=0;i<fields.length;i++) {
                String startField = fields[i].getName();
                if (startField.startsWith("PROU_")) {
                    // These are static constants, so the object passed to getInt is ignored. Every
                    // PROU_ constant must widen to int, or getInt throws IllegalArgumentException,
                    // which is not caught here. A name with the PROU_PRICE_ prefix also matches
                    // PROU_, so the inner test must come first.
                    if (startField.startsWith("PROU_PRICE_")) priceVector.add(new Integer(fields[i].getInt(fields[i])));
                    else handlingVector.add(new Integer(fields[i].getInt(fields[i])));
                }
            }
        } catch (IllegalAccessException e) {
            throw new UpdateFailedException(getAdapterName()+"Failed to load ISchemaConstants (ClassNotFound) !! No Checking of Price/Handling Constants can be performed");
        }
    }


    /** Validates the PriceConstant in the passed ProductCompanyData object */
    private boolean validatePriceConstant(ProductCompanyData data) {
        for (int z=0;z<priceVector.size();z++) {
            // Comparing the two toString values gives the same result as comparing the int values.
            // Neither check calls buildValidationArrays, so it must have run first. With an empty
            // priceVector this always returns false.
            if (new Integer(data.getPriceConstant()).toString().equals(priceVector.get(z).toString())) return true;
        }
        return false;
    }

    /** Validates the ProductHandling info in the passed ProductCompanyData object */
    private boolean validateProductHandling(ProductCompanyData data) {
        for (int z=0;z<handlingVector.size();z++) {
            // Same rule as the price check: buildValidationArrays must have run first, or every
            // value is rejected.
            if (new Integer(data.getProductHandling()).toString().equals(handlingVector.get(z).toString())) return true;
        }
        return false;
    }

}
