/*
 * Imports links between products and product groups, and keeps a panel item for each link. Each
 * incoming document is wrapped in one data object, split into per-product records, and each record
 * goes through the inherited processLogicalRecord. Insert, update and delete first resolve the
 * product, company and group. They then require the group to sit at the bottom level of every
 * structure it belongs to before touching the PROD_PGRP_LINK row. The panel is chosen from the
 * group's structures: type 4 wins over type 19, and with neither the panel work is skipped. Post
 * runs update with the inherited postMethod flag raised.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupingData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupingGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupingProductData;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureBoKeyLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class ProductProdGroupingAdapter extends BaseProductAdapter {

    /**
     * Filled from the instance's lookups in initializeAdapter and null before that call.
     */
    IDProductGroupBoKeyLookup productGroupBoKeyLookup = null;
    IDProdGroupStructureBoKeyLookup prodGroupStructureBoKeyLookup = null;
    /**
     * Set in initializeAdapter, alongside the product group lookup.
     */
    IDProductGroupTypeBoKeyLookup productGroupTypeBoKeyLookup = null;

    public String getName() {
        return "PRODUCT_PROD_GROUPING";
    }

    /**
     * The inherited initialized flag makes a repeat call return at once, so the lookups are
     * fetched at most once. The base initialization runs before getLookup is used.
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException {
        if (initialized) {
            return;
        }
        super.initializeAdapter(instance);

        productGroupBoKeyLookup = (IDProductGroupBoKeyLookup) getLookup("DProductGroupBoKeyLookup");
        productGroupTypeBoKeyLookup = (IDProductGroupTypeBoKeyLookup) getLookup("DProductGroupTypeBoKeyLookup");
    }

    /**
     * Wraps the whole DOM document; splitting it into groups and products is left to the data
     * object.
     */
    public ICDBData createData(Document doc) {
        ProductProdGroupingData data = new ProductProdGroupingData();
        data.setData(doc);
        return data;

    }

    /**
     * Writes a logical record for each PRODUCT
     */
    public void processLogicalRecord(ICDBData theData) throws UpdateFailedException {
        // Any other data type fails the cast with ClassCastException.
        ProductProdGroupingData data = (ProductProdGroupingData) theData;

        // Flattens groups into products in document order: two groups holding 3 and 1 products
        // give 4 inherited calls. An empty group contributes none.
        ProductProdGroupingGroupData[] groups = data.getProductGroup();
        for (int x = 0; x < groups.length; x++) {
            ProductProdGroupingProductData[] prods = groups[x].getProductDetail();
            for (int y = 0; y < prods.length; y++) {
                super.processLogicalRecord(prods[y]);
            }
        }
    }

    protected void insert(ICDBData theData) throws UpdateFailedException {
        ProductProdGroupingProductData data = (ProductProdGroupingProductData) theData;

        // The product, company and group must all resolve before any link is written.
        BigDecimal productId = fetchProduct(data).getId();
        BigDecimal companyId = getCompanyId(data.getCompanyCode(), "insert");
        IDProductGroup productGroup = fetchProductGroup(data.getProductGroup(), companyId);
        // Validate the Top Level Group

        if (log.isLogTraceEnabled()) {
            log.logTrace("insert PROD_PGRP_LINK for product: " + productId + "group: " + productGroup);
        }

        // Rejects a group that is not at the bottom level of every structure linking it as a
        // child; see checkValidGroup.
        if (!checkValidGroup(productGroup.getId())) {
            throw new UpdateFailedException(getAdapterName() + " not bottom level in Merchandising structure" + productGroup.getCode());
        }

        // Kept for insertPanelData, which picks the panel from these structures.
        IDProdGroupStructure[] structures = fetchProdGroupStructure(productGroup);

        BigDecimal productGroupId = productGroup.getId();
        //         Validate the Product Group to lowest level Match

        if (!checkValidGroup(productGroupId)) {
            throw new UpdateFailedException(getAdapterName() + " (Product Group:" + data.getProductGroup() + " not in valid Structure");
        }

        // check the PROD_PGRP_LINK record

        IDProductProdGroupLink pgrpLink = fetchProductProdGroupLinks(productId, productGroupId);

        IDProduct product = fetchProduct(data);

        if (pgrpLink == null) {
            pgrpLink = createProductProdGroupLink(data, productId, productGroupId);
        }

        // The panel item is attempted whether the link was just created or already existed.
        insertPanelData(structures, data, product);
    } // end insert


    /**
     * Type 4 takes precedence. When both type 4 and type 19 structures exist, only the
     * product-group panel, named by the group code, gets the item.
     */
    private void insertPanelData(IDProdGroupStructure[] structures, ProductProdGroupingProductData data, IDProduct product) throws UpdateFailedException {
        // structure type 4: product group panel structure
        IDProdGroupStructure structure = getStructureByType(structures, 4);

        if (structure != null) {
            insertPanelItem(data, product, getPSItemsPGName(structure.getName()), data.getProductGroup());
        }
        else {
            // structure type 19: top sellers structure
            structure = getStructureByType(structures, 19);

            if (structure != null) {
                insertPanelItem(data, product, structure.getName(), TopSellersPanelName);
            }//else ignore
        }

    }

    //----------------------- update ------------------------

    protected void update(ICDBData theData) throws UpdateFailedException {
        // Resolves and validates exactly as insert does, then defers to updateProdPgrpLink, which
        // may fall back to insert.
        ProductProdGroupingProductData data = (ProductProdGroupingProductData) theData;

        if (log.isLogTraceEnabled()) {
            log.logTrace("update PROD_PGRP_LINK fetch product: " + data.getSku());
        }

        BigDecimal productId = fetchProduct(data).getId();
        BigDecimal companyId = getCompanyId(data.getCompanyCode(), "update");
        IDProductGroup productGroup = fetchProductGroup(data.getProductGroup(), companyId);

        if (log.isLogTraceEnabled()) {
            log.logTrace("update PROD_PGRP_LINK for product: " + productId + " productGroup: " + productGroup.getName());
        }

        if (!checkValidGroup(productGroup.getId())) {
            throw new UpdateFailedException(getAdapterName() + " not bottom level in Merchandising structure" + productGroup.getCode());
        }

        // Structures are fetched here so the panel update can reuse them without another lookup.
        updateProdPgrpLink(data, productId, data.getSku(), productGroup, fetchProdGroupStructure(productGroup));

    } // end update

    private void updateProdPgrpLink(ProductProdGroupingProductData data, BigDecimal prodId, String skuCode, IDProductGroup productGroup, IDProdGroupStructure[] structures)
        throws UpdateFailedException {
        // The display sequence is applied later only when isElementPresent reports it was
        // supplied.
        int displaySeq = data.getDisplaySeq();
        boolean dispSeqExists = data.isElementPresent();

        IDProductProdGroupLink productProdGroupLink = fetchProductProdGroupLinks(prodId, productGroup.getId());

        // With no link, only crud C or P may proceed, and they become an insert. For example, U
        // with no link throws, while P with no link creates it.
        if (productProdGroupLink == null) {
            if (!(data.getCrud().equals("C") || data.getCrud().equals("P"))) {
                throw new UpdateFailedException(getAdapterName() + "(cannot update record - PRODUCT: " + skuCode + " - No PROD_PGRP_LINK for Prod Group Code: "
                    + data.getProductGroup());
            }

            // insert creates both the link and the panel item, so the update path below must not
            // run as well.
            insert(data);
            return;
        }

        // A create request for a link that already exists is an error rather than a silent update.
        if (data.getCrud().equals("C")) {
            throw new UpdateFailedException(getAdapterName() + "(cannot create record - PRODUCT: " + skuCode + " - PROD_PGRP_LINK for Prod Group Code: "
                + data.getProductGroup() + " already exists");
        } //----------------- UPDATE

        // Only U and P modify an existing link; any other crud code leaves it untouched without
        // error.
        if (data.getCrud().equals("U") || data.getCrud().equals("P")) {
            // The clone is a snapshot taken before the edits; when nothing differs, both the link
            // write and the panel update are skipped.
            IDProductProdGroupLink origProductProdGroupLink = (IDProductProdGroupLink) productProdGroupLink.clone();
            if (dispSeqExists) {
                productProdGroupLink.setDisplaySeq(displaySeq);
            }
            // The link type is always overwritten, unlike the display sequence.
            productProdGroupLink.setRelConstant(data.getLinkType());

            if (origProductProdGroupLink.equals(productProdGroupLink)) {
                return;
            }

            updateProductProdGroupLink(productProdGroupLink);
            updatePanelData(structures, data, skuCode, dispSeqExists, displaySeq);
        }
    }

    /**
     * Finds the panel the same way as delete. No type 4 or type 19 structure means there is
     * nothing to update.
     */
    private void updatePanelData(IDProdGroupStructure[] structures, ProductProdGroupingProductData data, String skuCode, boolean dispSeqExists, int displaySeq) throws UpdateFailedException {
        IDPanel panel = getPanel(structures, data);
        if (panel == null) {
            return;
        }

        IDPanelItem origPanelItem = null;
        // Items are fetched with the SKU exactly as received.
        IDPanelItem[] panelItems = fetchPanelItems(panel.getPanelId(), skuCode);

        for (int x = 0; x < panelItems.length; x++) {
            origPanelItem = (IDPanelItem) panelItems[x].clone();

            // The panel row follows the link's display sequence, so both stay aligned.
            if (dispSeqExists) {
                panelItems[x].setRow(displaySeq);
            }

            // Only items whose row actually changed are written back.
            if (origPanelItem.equals(panelItems[x])) {
                continue;
            }

            updatePanelItem(panelItems[x]);
        }
    }


    //----------------------- delete  ------------------------

    protected void delete(ICDBData theData) throws UpdateFailedException {
        // Validation matches insert. Panel items are removed before the link is deleted.
        ProductProdGroupingProductData data = (ProductProdGroupingProductData) theData;
        BigDecimal productId = fetchProduct(data).getId();
        BigDecimal companyId = getCompanyId(data.getCompanyCode(), "delete");
        IDProductGroup productGroup = fetchProductGroup(data.getProductGroup(), companyId);

        if (!checkValidGroup(productGroup.getId())) {
            throw new UpdateFailedException(getAdapterName() + " not bottom level in Merchandising structure" + productGroup.getCode());
        }

        deletePanelData(productGroup, data);


        IDProductProdGroupLink productProdGroupLink = fetchProductProdGroupLinks(productId, productGroup.getId());
        // A missing link is not an error, so a repeated delete is accepted.
        if (productProdGroupLink != null) {
            deleteProductProdGroupLink(productProdGroupLink);
        }
    } // end delete

    private void deletePanelData(IDProductGroup productGroup, ProductProdGroupingProductData data) throws UpdateFailedException {
        IDPanel panel = getPanel(productGroup, data);
        if (panel != null) {
            // The SKU is trimmed before the panel items are looked up.
            IDPanelItem[] panelItems = fetchPanelItems(panel.getPanelId(), data.getSku().trim());

            for (int x = 0; x < panelItems.length; x++) {
                deletePanelItem(panelItems[x]);
            }
        }
    }

    private IDPanel getPanel(IDProductGroup productGroup, ProductProdGroupingProductData data) throws UpdateFailedException {
        IDProdGroupStructure[] structures = fetchProdGroupStructure(productGroup);

        return getPanel(structures, data);
    }

    /**
     * Mirrors insertPanelData's choice. A type 4 structure maps to the panel group from
     * getPSItemsPGName and the panel named by the trimmed group code. A type 19 structure maps to
     * its own name and TopSellersPanelName. With neither, null is returned.
     */
    private IDPanel getPanel(IDProdGroupStructure[] structures, ProductProdGroupingProductData data) throws UpdateFailedException {
        IDProdGroupStructure structure = getStructureByType(structures, 4);
        IDPanelGroup panelGroup = null;
        IDPanel panel = null;
        if (structure != null) {
            panelGroup = fetchPanelGroup(null, getPSItemsPGName(structure.getName()));
            panel = fetchPanel(panelGroup.getPanelGroupId(), data.getProductGroup().trim());
        }
        else {
            structure = getStructureByType(structures, 19);

            if (structure != null) {
                panelGroup = fetchPanelGroup(null, structure.getName());
                panel = fetchPanel(panelGroup.getPanelGroupId(), TopSellersPanelName);
            } //else ignore
        }
        return panel;
    }

    /**
     * Finds the top level of the Product Group. If this is a the highest in from the maximum number
     * of levels loaded from the "Merchandising" structure then it is valid for uploading a link to the Product
     */
    private boolean checkValidGroup(BigDecimal prodGroupId) throws UpdateFailedException {
        // For each structure link where the group is the child, the depth of its group type must
        // equal that structure's maxLevels. It returns false at the first mismatch and true when
        // all match or no links exist.
        try {
            IDProductGroupStructureLink[] productGroupStructureLinks = fetchProdGroupStructureLinksByChild(prodGroupId);

            if (log.isLogTraceEnabled()) {
                log.logTrace("checkValidGroup for group: " + prodGroupId + " nProductGroupStructureLinks: " + productGroupStructureLinks.length);
            }

            for (int z = 0; z < productGroupStructureLinks.length; z++) {
                IDProdGroupStructure prodGroupStructure = fetchProdGroupStructure(productGroupStructureLinks[z]);

                BigDecimal prodgrpTypeId = productGroupStructureLinks[z].getProductGroupType();

                // Check prodGroupType depth level for all structures
                IDProductGroupType prodGrpType = fetchProductGroupType(prodgrpTypeId);

                // s counts the type itself. For example, a type whose parent has a parent with no
                // parent gives s = 3, valid only for a three-level structure.
                int s = 1;
                while (prodGrpType.getParentGroupType() != null) {
                    prodGrpType = fetchProductGroupType(prodGrpType.getParentGroupType());
                    s++;
                }

                if (!(s == prodGroupStructure.getMaxLevels())) {
                    return false;
                }
            }
        }
        catch (VException ve) {
            // Lookup failures become an UpdateFailedException carrying the original error.
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (Couldn't find PRODGP_STRUCTURE,  record)", ve));
        }
        return true;
    }

    private void insertPanelItem(ProductProdGroupingProductData data, IDProduct product, String panelGroupName, String panelName) throws UpdateFailedException {

        // The panel group is looked up by name alone; the first argument is passed as null.
        IDPanelGroup panelGroup = fetchPanelGroup(null, panelGroupName);
        IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), panelName);
        // The display sequence, its presence flag and the crud code are forwarded so
        // createPanelItem can apply them.
        createPanelItem(data.getSku(), product.getImageUrl(), product.getImageDesc(), panel.getPanelId(), data.getDisplaySeq(), data.isElementPresent(), data.getCrud());
    }


    /**
     * Handles a post as an update, with postMethod set while it runs.
     */

    protected void post(ICDBData theData) throws UpdateFailedException {
        // The finally block resets the flag even when update throws, so later calls do not see a
        // stale post state.
        postMethod = true;
        try {
            update(theData);
        } finally {
            postMethod = false;
        }
    }
    /**
     * Returns null for any keys.
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException
    {
        return null;
    }
    /**
     * Returns null for any keys, like fetchEqual.
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException
    {
        return null;
    }
} // end class ProductProdGroupingAdapter
