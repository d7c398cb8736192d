/*
 * Handles a Struts request that links the product being edited to a chosen category and sub
 * category inside a selected item selection structure. process checks both selections on the form,
 * then addProductToCategory reads the selected structure index and two session caches (product
 * lists and structures, each keyed by that index), creating the caches on first use. If the
 * product is not yet in that structure's list, older entries with the same SKU are flagged
 * deleted, a new CategoryProductsStructure is appended and the structure records the chosen IDs
 * and names. Failures set a message on the view and return to the input page; success sets a
 * session flag and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This control will Add a product to a category, validating that required data has been completed
 */
public class AddProductItemSelectionCtrl extends BaseCtrl {


    /**
     * Process the request to add the current product to the selected category and sub category.
     *
     * @param mapping  the action mapping, used to determine the scope and forwards
     * @param form     the product item selection view
     * @param request  the current request
     * @param response the current response
     * @return A forward object
     * @throws Throwable
     *
     * @see HttpServletRequest
     * @see ActionMapping
     * @see ActionForward
     * @see ActionForm
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The form must be a ProductItemSelectionView; any other form type fails this cast with a
        // ClassCastException.
        ProductItemSelectionView view = (ProductItemSelectionView) form;
        ProductModel pm = null;
        String scope = null;

        view.reset();

        // scope is passed to every SessionObject call below, so all session values this action
        // reads or writes are looked up under it.
        scope = ProductItemsSelectionUtils.getScope(mapping);

        pm = ProductItemsSelectionUtils.getProductModel(scope, request);

        // With no product model there is nothing to attach, so the request is aborted with an
        // exception rather than a form error message.
        if (pm == null) {
            log.error("The ProductModel object is NULL");
            throw new RemoteException("The ProductModel object is NULL");
        }
        boolean success = false;

        // Category is checked before sub category, so only the first missing choice is reported;
        // addProductToCategory runs only when both pass checkValue.
        if (!checkValue(view.getSelectedCategoryID())) {
            view.setErrorMessage("Error, select a category to add product to");
        } else if (!checkValue(view.getSelectedSubCategoryID())) {
            view.setErrorMessage("Error, select a sub category to add product to");
        } else success = addProductToCategory(pm, view, scope, request);

        // Every failure, including an unknown structure or a duplicate product, returns to the
        // input page with the message already set on the view.
        if (!success) return mapping.getInputForward();
        // The "true" flag under NEW_CATEGORY_ITEM is stored only when a new entry was actually
        // added.
        SessionObject.store("NEW_CATEGORY_ITEM", scope, "true", request);
        return findForward(mapping, "Success");
    }

    private boolean addProductToCategory(ProductModel pm, ProductItemSelectionView view,
                                         String scope, HttpServletRequest request) throws BOException, RemoteException {

        ProductControlData productControlData = null;
        DeprecatedProductDTO productDTO = null;
        // The structure index comes from the session, not the form, and is the key into the
        // structure map and into both caches below.
        String selectedStructureIndex = (String)
                SessionObject
                        .retrieve("selectedIndex", scope, request);
        //and get the structure item object from the cache
        PrimaryKey pk = null;
        String primaryKey = null;

        productControlData = pm.getProductControlData();

        productDTO = pm.getProductDTO();
        pk = productDTO.getPrimaryKey();
        // When the product DTO carries no primary key, the key held in session under
        // ITEMSELECTIONPK is used; this key only serves as the prefix of the new entry's key.
        if (pk == null || ((pk != null) && (pk.equals("")))) {
            primaryKey = (String) SessionObject.retrieve("ITEMSELECTIONPK", scope, request);
        } else primaryKey = (String) pk.getStringRepresentation();

        // The index is wrapped in a SimplePrimaryKey, so this lookup depends on that key's equals
        // and hashCode matching the keys in getAllStructures.
        ItemSelectionStructure structure = (ItemSelectionStructure)
                productControlData.getAllStructures()
                        .get(new SimplePrimaryKey((String) selectedStructureIndex));

        //get the cached products lists, keyed by structure
        Map cachedProductsList = (Map)
                SessionObject
                        .retrieve("CACHE_PRODUCTS_LIST",
                                scope, request);

        // The caches are created and stored before the structure check, so they stay in session
        // even when this request fails.
        if (cachedProductsList == null) {
            cachedProductsList = new Hashtable();
            SessionObject.store("CACHE_PRODUCTS_LIST",
                    scope, cachedProductsList, request);
        }

        //we need to retrieve all the categories selected into this structure
        Map cachedStructuresList = (Map)
                SessionObject
                        .retrieve("CACHE_STRUCTURES_LIST",
                                scope, request);

        if (cachedStructuresList == null) {
            cachedStructuresList = new Hashtable();
            SessionObject.store("CACHE_STRUCTURES_LIST",
                    scope, cachedStructuresList, request);
        }

        //something has gone wrong, we couldnt find
        //the structure object
        if (structure == null) {
            log.error("Invalid Structure");
            view.setErrorMessage("Error, invalid structure selected");
            return false;
        }

        // removeOldLinks only walks the products list when this collection is non-null, so the
        // empty table lets it run on first use.
        if (productControlData.getAllCatProductsCollection() == null) {
            productControlData.setAllCatProductsCollection(new Hashtable());
        }

        List productsList = (List) cachedProductsList
                .get(new SimplePrimaryKey(selectedStructureIndex));

        // The new list is put into the cache at once, so entries appended below are visible
        // through the session cache without a second store.
        if (productsList == null) {
            productsList = new ArrayList();
            cachedProductsList.put(new SimplePrimaryKey(selectedStructureIndex), productsList);
        }

        // checkProductsStructure returning true means the product is already in this structure,
        // which leads to the error branch.
        if (!ProductItemsSelectionUtils.checkProductsStructure(pm, view, selectedStructureIndex,
                cachedProductsList, scope, request)) {
            // Old links are flagged before the new entry is added; in the other order the new
            // entry, having the same SKU, would be flagged deleted too. Only entries in this
            // structure's list are touched.
            removeOldLinks(productControlData, pm, productDTO, view, scope, request, productsList);

            // The key is the product key followed by the current millisecond and second, zero padded,
            // so a key of "P1" at 45 ms and second 7 becomes "P104507".
            PrimaryKey key = new SimplePrimaryKey(primaryKey + String.format("%03d%02d",
                    new GregorianCalendar().get(Calendar.MILLISECOND),
                    new GregorianCalendar().get(Calendar.SECOND)));

            // The new entry copies SKU, description and image description from the product DTO and
            // is flagged as new through setNew.
            CategoryProductsStructure prodStructure = new CategoryProductsStructure();

            prodStructure.setProductSku(productDTO.getProductSku());
            prodStructure.setDescription(productDTO.getProductDesc());
            prodStructure.setProductImageDesc(productDTO.getProductImageDesc());
            prodStructure.setPrimaryKey(key);
            prodStructure.setCategoryID(new SimplePrimaryKey((String) view.getSelectedCategoryID()));
            prodStructure.setSubCategoryID(new SimplePrimaryKey((String) view.getSelectedSubCategoryID()));
            prodStructure.setStructureID(new SimplePrimaryKey((String)selectedStructureIndex));
            prodStructure.setNew();

            log.info("Added to " + prodStructure.getCategoryID() + "/"
                    + prodStructure.getSubCategoryID());
            productsList.add(prodStructure);

            // The structure keeps the latest choice; both names come from getCategoryName, which
            // makes one service lookup per call.
            structure.setCategoryID(new SimplePrimaryKey((String) view.getSelectedCategoryID()));
            structure.setSubCategoryID(new SimplePrimaryKey((String) view.getSelectedSubCategoryID()));
            structure.setCategory(getCategoryName(view.getSelectedCategoryID()));
            structure.setSubCategory(getCategoryName(view.getSelectedSubCategoryID()));

            // Putting under the same index replaces any structure recorded earlier for it.
            cachedStructuresList.put(new SimplePrimaryKey(selectedStructureIndex), structure);

            return true;
        } else {
            // No entry is added or flagged on this path; only the caches and list created above
            // remain.
            view.setErrorMessage("Error, The product " + productDTO.getProductSku()
                    + " already exists in the this category");
            return false;
        }
    }

    /**
     * Called with both category and sub category IDs despite the parameter name; an ID with no
     * group gives "NOTSET" instead of null, and service exceptions pass up to the caller.
     */
    private String getCategoryName(String selectedSubCategoryID)
            throws BOException, RemoteException {

        DeprecatedProductGroupDTO depDTO = ProductGroupServiceHome.create()
                .findByPrimaryKey(new SimplePrimaryKey(selectedSubCategoryID));

        if (depDTO != null) {
            return depDTO.getName();
        } else return "NOTSET";
    }

    /**
     * Marks every cached entry for the current product as deleted, so the product
     * is only linked to the newly selected category.
     */
    private void removeOldLinks(ProductControlData productControlData,
                                ProductModel pm,
                                DeprecatedProductDTO productDTO,
                                ProductItemSelectionView view,
                                String scope,
                                HttpServletRequest request,
                                List cachedProductsList) {
        log.info("Removing old Links");
        String selectedStructure = view.getSelectedCategoryID();
        String selectedSubStructure = view.getSelectedSubCategoryID();

        // Guards against missing selections, although process only reaches this after both IDs
        // pass checkValue.
        if (selectedStructure == null || selectedSubStructure == null) return;

        // Nothing is flagged when the control data has no category products collection;
        // addProductToCategory creates one before calling, so this check passes from there.
        if (productControlData.getAllCatProductsCollection() != null) {
            if (cachedProductsList == null) return;
            // Entries are flagged rather than removed, so the list size and positions stay fixed
            // during the loop. For example, with entries of SKU "abc1" and "XYZ" and a product SKU
            // "ABC1", only the first is flagged, as the match ignores case.
            for (int x = 0; x < cachedProductsList.size(); x++) {
                CategoryProductsStructure prodStructure = (CategoryProductsStructure) cachedProductsList.get(x);
                if (prodStructure != null) {
                    if (prodStructure.getProductSku() != null) {
                        if (prodStructure.getProductSku().equalsIgnoreCase(productDTO.getProductSku())) {
                            prodStructure.setDeleted();
                            log.debug("##ITEM " + prodStructure.getSubCategoryID() + " MARKED FOR DELETE");
                        }
                    }
                }
            }
        }
    }


    /**
     * Delegates to checkStringValue; process uses it to decide whether each selection counts as
     * filled in.
     */
    public boolean checkValue(String value) {
        return ProductItemsSelectionUtils.checkStringValue(value);
    }

}
