package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGeographicData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTenderRestrictionsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTimeRestrictionsData;
import com.cytelin.v21.iface.IDDepositCharge;
import com.cytelin.v21.iface.IDDepositChargeLookup;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;
import com.cytelin.v21.iface.IDTimeRestriction;
import com.cytelin.v21.iface.IDTimeRestrictionLookup;
import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Applies imported product data to region-specific links: GR_PRODUCT_LINK rows, size links, tender
 * restrictions, time restrictions and deposit charges. Each change is recorded through saveData.
 */
public class ProductAdapter extends BaseProductAdapter
{

    private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
    private IDProductSizeLookup productSizeLookup = null;
    private IDProdSizeLinkLookup prodSizeLinkLookup = null;
    private IDTimeRestrictionLookup timeRestrictionLookup = null;
    private IDDepositChargeLookup depositChargeLookup = null;

    /**
     * Applies one region's product variances. Failures are wrapped as UpdateFailedException with
     * the SKU in the message, and processing stops at the first one.
     */
    private void updateGeogVariances(
            ProductGeographicData data, BigDecimal prodId, String skuCode) throws UpdateFailedException {

        //check for region id
        BigDecimal geogId = getGeogRegionId(data.getGeogRegionCode(), skuCode);

        //std_tax_percent;
        int stp = data.getStdTaxPercent();
        // Each attribute is applied only when isElementPresent is true, checked right after that
        // attribute's getter. The number passed with it selects the validation code for that link.
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, stp, 102, skuCode, data.getCrud());
        }

        //age warning operator
        int age = data.getAgeWarningOperator();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, age, 104, skuCode, data.getCrud());
        }

        //zone
        boolean zone = data.getZone();
        if (data.isElementPresent()) {
            // These flag links ignore crud: true inserts a link with value 0 and false deletes it.
            if (zone == true) {
                this.insertGrProductLink(geogId, prodId, 0, 112, skuCode);
            }
            else {
                this.deleteGrProductLink(geogId, prodId, 0, 112);
            }
        }

        //age warning customer
        age = data.getAgeWarningCustomer();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, data.getAgeWarningCustomer(), 101,
                                     skuCode, data.getCrud());
        }

        //lottery max prize
        int prizeVal = data.getLotteryMaxPrize();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, prizeVal, 103,
                                     skuCode, data.getCrud());
        }

        //reunds no resale
        int rns = data.getRefundNoResale();
        if (data.isElementPresent()) {
            //if rns==0 then value is NO
            if (rns == 0) {
                // A refund-no-resale of 0 becomes -1 so that updateGrProductLink deletes the
                // existing link on "U" or "P" instead of storing 0. For example, rns 0 with crud
                // "U" removes the row. With "C" or "P" and no row yet, -1 is passed to
                // insertGrProductLink unchanged.
                rns = -1;
            }
            this.updateGrProductLink(geogId, prodId, rns, 105, skuCode, data.getCrud());
        }

        //quantity restriction
        int qtyRest = data.getQtyRestriction();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, qtyRest, 106, skuCode, data.getCrud());
        }

        //content quantity restriction
        int contQtyRest = data.getContentsQtyRestriction();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, contQtyRest, 107,
                                     skuCode, data.getCrud());
        }


        //transport restriction
        boolean tranRest = data.getTransportRestriction();
        if (data.isElementPresent()) {
            if (tranRest == true) {
                this.insertGrProductLink(geogId, prodId, 0, 113, skuCode);
            }
            else {
                this.deleteGrProductLink(geogId, prodId, 0, 113);
            }
        }

        ProductTenderRestrictionsData[] trData = data.getTenderRestrictionData();
        for (int i = 0; i < trData.length; i++) {
            this.updateProdTenderRestricts(trData[i], geogId, prodId, skuCode);
        }


        ProductGeographicData.ProductSizeData[] sData = data.getSizeData();
        for (int i = 0; i < sData.length; i++) {
            // replace the size links with freshly inserted size records
            if (sData[i].getCrud().equals("E")) {
                log.logWarn(">>>>>>>>>>>>>>>> expunging");
                expungeSizeLinks(geogId, prodId, skuCode);
                log.logWarn(">>>>>>>>>>>>>>>> inserting");
                insertSizeRecords(sData[i], prodId, geogId);

            }
            //create product size
            if (sData[i].getCrud().equals("C")) {
                insertSizeRecords(sData[i], prodId, geogId);
            }

              //delete product size link
            else if (sData[i].getCrud().equals("D")) {

                BigDecimal prodSizeId = null;
                QQuery query2 = new QQuery();
                // The size is found by code within this region, and the first match gives the id
                // of the link to remove.
                QCondition condition1 = new QCondition(new QField("IDProductSize", "code"), 0, sData[i].getSizeCode());
                QCondition condition2 = new QCondition(new QField("IDProductSize", "geogRegionId"), 0, geogId);
                query2.setCondition(new QCondition(condition1, 8, condition2));
                try {
                    IDProductSize[] sizes = productSizeLookup.fetchQuery(query2);
                    if (sizes.length > 0) {
                        prodSizeId = sizes[0].getId();
                    }
                    else {
                        throw new UpdateFailedException(getAdapterName() + "Failed to read PRODUCT_SIZE");
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                            "Failed to read PRODUCT_SIZE, ERROR:", ve));
                }
                QQuery query = new QQuery();
                condition1 = new QCondition(new QField("IDProdSizeLink", "productSizeId"), 0, prodSizeId);
                condition2 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, prodId);
                query.setCondition(new QCondition(condition1, 8, condition2));

                try {
                    IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
                    // Only the first matching link is deleted. If none is found, the "D" entry is
                    // skipped silently, although a missing PRODUCT_SIZE fails above.
                    if (links.length > 0) {
                        try {
                            prodSizeLinkLookup.delete(links[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "Failed to delete PROD_SIZE_LINK, ERROR:", ve));
                        }
                        // saveData is called with 1 after deletes, 2 after updates and 3 after
                        // inserts throughout this class.
                        saveData(links[0], 1);
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(
                            getAdapterName() + "Failed to delete PROD_SIZE_LINK, ERROR:", ve));
                }
            }
        }


        String depCharge = data.getDepositChargeCode();
        // Only the deposit charge depends on this check. Tender restrictions and size data above
        // have already been applied whatever it returns.
        if (!data.isElementPresent()) {
            return;
        }
        BigDecimal valcId;

        // The deposit link is keyed by this validation code, the pair named in the error message
        // below. Without it the lookup condition would be incomplete, so the update fails instead.
        valcId = fetchValidationCode(100, 111, null);

        if (valcId == null) {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                    " - No Validation code found for VALC_PROD_RESTRICTION_DEPOSIT and Type of VALT_PRODUCT_RESTRICTION");
        }

        QQuery depQuery = new QQuery();

        // Fetch records from the IdDepositChargeLookup where the code is equal to the given deposit
        // charge code.
        QCondition condition1 = new QCondition(new QField("IDDepositCharge", "code"), 0, depCharge);
        depQuery.setCondition(condition1);

        IDDepositCharge[] depCharges = null;
        try {
            depCharges = depositChargeLookup.fetchQuery(depQuery);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update record - PRODUCT: " + skuCode +
                                                               "Error when fetching Deposit Charge: " + depCharge + ")", ve));
        }

        // An unknown deposit charge code fails the update. When several share the code, the first
        // one fetched is used.
        if (depCharges.length == 0) {
            throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                                            " - Deposit Charge: " + depCharge + " does not exists");
        }

        QQuery query = new QQuery();
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"),
                0, prodId);

        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
                0, geogId);
        QCondition condition3 = new QCondition(condition1, 8, condition2);

        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"),
                0, valcId);
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);
            if (geogRegionProductLinks.length == 0) {
                // With no existing deposit link, "U" and "D" fail, "C" and "P" insert, and any
                // other code does nothing.
                if (data.getCrud().equals("U") || data.getCrud().equals("D")) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                            " - Deposit Charge does not exist");
                }
                else if (data.getCrud().equals("C")
                         || data.getCrud().equals("P")) {

                    IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

                    // A new id is drawn for each inserted link, and the deposit charge id is
                    // stored as its limitId.
                    BigDecimal grplId = newId("GR_PRODUCT_LINK");
                    geogRegionProductLink.setId(grplId);
                    geogRegionProductLink.setProduct(prodId);
                    geogRegionProductLink.setGeogRegion(geogId);
                    geogRegionProductLink.setLimitId(depCharges[0].getId());
                    geogRegionProductLink.setValCode(valcId);

                    try {
                        geogRegionProductLinkLookup.insert(geogRegionProductLink);
                    }
                    catch (VException ve) {
                        throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update PRODUCT - " +
                                skuCode + " Error when inserting GR_PRODUCT_LINK)", ve));
                    }
                    saveData(geogRegionProductLink, 3);
                }
            }
            else {
                if (data.getCrud().equals("C")) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                            " - GR_PRODUCT_LINK already exists");
                }
                else {
                    if (data.getCrud().equals("U")
                        || data.getCrud().equals("P")) {
                        IDGeogRegionProductLink origGeogRegionProductLink = (IDGeogRegionProductLink)geogRegionProductLinks[0].
                                clone();
                        geogRegionProductLinks[0].setLimitId(depCharges[0].getId());
                        // The update and its saveData record happen only when setting the deposit
                        // charge id changed the link compared with its clone.
                        if (!origGeogRegionProductLink.equals(geogRegionProductLinks[0])) {
                            try {
                                geogRegionProductLinkLookup.update(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + skuCode +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 2);
                        }
                    }
                    else {
                        // Any crud other than "C", "U" or "P" reaches this branch, so an existing
                        // deposit link is deleted for "D" and for any unrecognised code.
                        try {
                            geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + skuCode +
                                    " Region Id: " + geogId + ")", ve));
                        }
                        saveData(geogRegionProductLinks[0], 1);
                    }
                }
            }
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update PRODUCT - " + skuCode +
                    " - fetch of GR_PRODUCT_LINK failed)", ve));
        }
    }

    /**
     * update the variation data of database
     *
     * @param geogId BigDecimal
     * @param prodId BigDecimal
     * @param input int
     * @param constant int
     * @param sku String
     * @param crud String
     * @throws UpdateFailedException
     */
    private void updateGrProductLink(BigDecimal geogId,
                                     BigDecimal prodId,
                                     int input, int constant,
                                     String sku, String crud) throws UpdateFailedException {

        // Finds the link for this product, region and the validation code for the given constant.
        // At most the first match is acted on.
        QQuery grProdQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"),
                                               0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
                                               0, geogId);

        QCondition condition3 = new QCondition(condition1, 8, condition2);

        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"),
                                               0, fetchValidationCode(
                100, constant, null));
        grProdQuery.setCondition(new QCondition(condition3, 8, condition4));
        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(grProdQuery);
            if (geogRegionProductLinks.length == 0) {
                // "C" and "P" insert when no link exists. Any other code, "D" included, fails
                // because there is nothing to change.
                if (crud.equals("C")
                    || crud.equals("P")) {
                    insertGrProductLink(geogId, prodId, input, constant, sku);
                }
                else {

                    throw new UpdateFailedException(getAdapterName() +
                                                    " Product: " + sku +
                                                    " (Cannot Update/Delete GR_PROCUDT_LINK - does not exist)");
                }
            }
            else if (geogRegionProductLinks.length > 0) {
                // "C" on an existing link is rejected so a create never overwrites.
                if (crud.equals("C")) {
                    throw new UpdateFailedException(getAdapterName() +
                                                    " Product: " + sku +
                                                    " (Cannot Create GR_PRODUCT_LINK - already exists)");
                }
                else {
                    if (crud.equals("U")
                        || crud.equals("P")) {
                        // A negative input means "remove": on "U" or "P" the existing link is
                        // deleted and recorded with saveData(…, 1) rather than updated.
                        if (input < 0) {

                            try {
                                geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + sku +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 1);
                            return;
                        }
                        IDGeogRegionProductLink origGeogRegionProductLink = (IDGeogRegionProductLink)geogRegionProductLinks[0].
                                clone();
                        geogRegionProductLinks[0].setLimitFactor(input);
                        // The clone is taken before setLimitFactor, so update and saveData run
                        // only when the link differs afterwards. An unchanged value writes
                        // nothing.
                        if (!origGeogRegionProductLink.equals(geogRegionProductLinks[0])) {
                            try {
                                geogRegionProductLinkLookup.update(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + sku +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 2);
                            return;
                        }
                    }
                    else {
                        // Codes other than "C", "U" and "P" delete the existing link.
                        try {
                            geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + sku +
                                    " Region Id: " + geogId + ")", ve));
                        }
                        saveData(geogRegionProductLinks[0], 1);
                    }
                }
            }
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(
                    getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + sku +
                    " Region Id: " + geogId + ")", ve));
        }
    }

    /**
     * "C" and "P" insert time restrictions, "U" is rejected, and any other code deletes the
     * product's links to the named restriction.
     */
    private void updateProdTimeRestricts(ProductTimeRestrictionsData tData, BigDecimal prodId, String skuCode) throws
            UpdateFailedException {
        if (tData.getCrud().equals("C") ||
            tData.getCrud().equals("P")) {
            insertProdTimeRestricts(tData, prodId, skuCode, "update");
        }
        else {
            if (tData.getCrud().equals("U")) {
                throw new UpdateFailedException(getAdapterName() +
                                                " Product: " + skuCode + " (Cannot Update Time Restrictions)");
            }

            else {
                QQuery timeQuery = new QQuery();

                // Fetch records from the IdTimeRestrictionLookup where the code is equal to the given
                // Time Restriction code.
                QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0,
                                                       tData.getTimeCode());
                timeQuery.setCondition(condition1);

                IDTimeRestriction[] timeRests = null;
                try {
                    timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(
                            getAdapterName() + ".(cannot delete Time Restriction: " +
                            tData.getTimeCode() + " for PRODUCT: " + skuCode + " - fetch of Time Restriction failed)", ve));
                }

                // An unknown time restriction code fails the delete. When several share the code,
                // only the first is used.
                if (timeRests.length == 0) {
                    throw new UpdateFailedException(getAdapterName() + "(cannot delete Time Restriction for PRODUCT: " +
                            skuCode + " - Time Restriction: " + tData.getTimeCode() + " does not exists");
                }

                //get the variance mapping
                QQuery query = new QQuery();
                condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0,
                                            prodId);
                // The region comes from the matched time restriction, not from any region the
                // caller knows. The link is found by that restriction's id in limitId rather than
                // by a validation code.
                QCondition condition2 = new QCondition(new QField(
                        "IDGeogRegionProductLink", "geogRegion"), 0, timeRests[0].getGeogId());
                QCondition condition3 = new QCondition(condition1, 8, condition2);
                QCondition condition4 = new QCondition(new QField(
                        "IDGeogRegionProductLink", "limitId"), 0, timeRests[0].getId());
                query.setCondition(new QCondition(condition3, 8, condition4));

                IDGeogRegionProductLink[] geogRegionProductLinks = null;
                try {
                    geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);
                    // Every matching link is deleted and recorded, and none matching is not an
                    // error.
                    for (int x = 0; x < geogRegionProductLinks.length; x++) {
                        geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
                        saveData(geogRegionProductLinks[x], 1);
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                            "(cannot delete Time Restriction: " +
                            tData.getTimeCode() + " for PRODUCT: " + skuCode + ")", ve));
                }
            }
        }
    }

}
