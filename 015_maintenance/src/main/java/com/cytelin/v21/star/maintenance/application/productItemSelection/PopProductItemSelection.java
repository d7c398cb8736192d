/*
 * Struts action that fills the product item selection form for one item selection structure. The
 * structure is chosen by the request parameter "primaryKey" or by the index remembered in session.
 * The action reads the ProductModel and one-shot flags ("CHANGED_CATEGORY", "NEW_CATEGORY_ITEM",
 * "REMOVE_CATEGORY_ITEM", "USER_CHANGED_LIST") from session scope. It then loads the level 1 and
 * level 2 category links that belong to the structure's name. It builds the products list from
 * ProductControlData, a per-index session cache, other products and validation. Finally it clears
 * most flags, stores the view in session and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.domain.product.ProductGroupTypeHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopProductItemSelection extends BaseCtrl {
    /**
     * The steps run in a fixed order: session state and flags are read first, categories and the
     * structure's products are loaded next, then the list is merged with the session cache,
     * validated and sequenced. Only after that is the view stored back in session.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        ProductItemSelectionView view = null;
        String scope = null;
        ProductModel pm = null;
        List primaryCategories = new ArrayList();
        List subCategories = new ArrayList();
        ProductControlData productControlData = null;
        List currentProdList = new ArrayList();
        List tempProdList = new ArrayList();
        boolean userChangedCategory = false;
        boolean showSortedList = false;
        boolean validCategorySelected = true;
        boolean addedNewItem = false;
        boolean removeItem = false;
        boolean cache = false;
        // The scope is taken from the mapping and is used as the session scope for every read and
        // write in this request.
        scope = ProductItemsSelectionUtils.getScope(mapping);
        view = (ProductItemSelectionView) form;
        // The form is reset before it is filled, so its values come from session and lookup data
        // rather than from a previous display.
        view.reset();
        // A ProductModel must already be in session under "PRODUCT_MODEL"; without it the request
        // fails with a RemoteException.
        pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        if (pm == null) {
            this.log.error("The ProductModel object is NULL");
            throw new RemoteException("The ProductModel object is NULL");
        }
        productControlData = pm.getProductControlData();
        if (pm.getProductDTO() != null) {
            view.setProductDesc(pm.getProductDTO().getProductDesc());
            view.setProductID(pm.getProductDTO().getPrimaryKey());
        }
        // An unsaved product gets a timestamp as its temporary item selection key
        if (pm.getProductDTO() == null || pm.getProductDTO().getPrimaryKey() == null) {
            // The key is the current time in milliseconds, stored as a string; a saved product
            // with a primary key has any earlier temporary key removed instead.
            long pk = (new GregorianCalendar()).getTime().getTime();
            SessionObject.store("ITEMSELECTIONPK", scope, String.valueOf(pk), request);
        } else {
            SessionObject.remove("ITEMSELECTIONPK", scope, request);
        }
        // A "primaryKey" request parameter takes precedence over the remembered index, and it is
        // stored back so that later requests without the parameter reuse it.
        String selectedStructureIndex = getSelectedIndex(request, scope);
        SessionObject.store("selectedIndex", scope, selectedStructureIndex, request);
        userChangedCategory = isCategoryChanged(request, scope);
        addedNewItem = isNewItemAdded(request, scope);
        showSortedList = isProductsListChanged(request, scope);
        removeItem = isItemRemoved(request, scope);
        logging("selectedStructureIndex=" + selectedStructureIndex);
        logging("userChangedCategory=" + userChangedCategory);
        logging("sortedList=" + showSortedList);
        logging("addedNewItem=" + addedNewItem);
        logging("adremoveItemdedNewItem=" + removeItem);
        // The selection is invalid only when the category-changed flag is set while no category ID
        // is selected on the view.
        validCategorySelected = isValidCategorySelected(view, request, scope);
        // An empty collection is created so that later lookups of stored products by structure key
        // have a map to read.
        if (productControlData.getAllCatProductsCollection() == null)
            productControlData.setAllCatProductsCollection(new Hashtable());
        // The category block is skipped when the user changed the list order, when the selection
        // is invalid, or when there is neither a structure index nor a category change.
        if (!showSortedList && validCategorySelected &&
                ((selectedStructureIndex != null && !selectedStructureIndex.equals("")) || userChangedCategory)) {
            ItemSelectionStructure categoryStructure = null;
            if (userChangedCategory) {
                // After a category change, the structure stored in session by the previous request
                // is reused; otherwise it is found among all structures by its key.
                categoryStructure = (ItemSelectionStructure)SessionObject.retrieve("categoryStructure", scope, request);
            } else {
                categoryStructure = getCategoryStructure(productControlData, selectedStructureIndex);
            }
            if (categoryStructure != null)
                view.setItemID(categoryStructure.getPrimaryKey());
            // A missing structure stops the request, and the message includes the index that
            // failed to match.
            if (categoryStructure == null)
                throw new RemoteException("Cannot find the Category Map using index - " + selectedStructureIndex);
            this.log.debug("Selected Category " + categoryStructure.getCategory());
            this.log.debug("Selected Category ID " + categoryStructure.getCategoryID());
            this.log.debug("Selected Sub Category " + categoryStructure.getSubCategory());
            this.log.debug("Selected Sub Category ID" + categoryStructure.getSubCategoryID());
            SessionObject.store("categoryStructure", scope, categoryStructure, request);
            // The selected IDs and names are copied from the structure only when the category was
            // not changed; a null ID becomes an empty string.
            if (!userChangedCategory) {
                if (categoryStructure.getCategoryID() != null) {
                    view.setSelectedCategoryID(categoryStructure.getCategoryID().getStringRepresentation());
                } else {
                    view.setSelectedCategoryID("");
                }
                if (categoryStructure.getSubCategoryID() != null) {
                    view.setSelectedSubCategoryID(categoryStructure.getSubCategoryID().getStringRepresentation());
                } else {
                    view.setSelectedSubCategoryID("");
                }
                view.setSelectedCategoryName(categoryStructure.getCategory());
                view.setSelectedSubCategoryName(categoryStructure.getSubCategory());
            }
            view.setStructure(categoryStructure.getStructureName());
            // Level 1 categories are the links of every group type named "Image Level 1" whose
            // structure has the same name as the selected structure.
            RecordBlock categoriesBlock = ProductGroupTypeHome.create().findAllByName("Image Level 1", 1, -1);
            Iterator categoriesBlockIt = categoriesBlock.getRecords().iterator();
            while (categoriesBlockIt.hasNext()) {
                ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)categoriesBlockIt.next();
                if (productGroupTypeDTO != null) {
                    RecordBlock primaryCategoriesAll = ProductGroupStructureLinkServiceHome.create().searchByProductGroupType(productGroupTypeDTO
                            .getPrimaryKey(), 1, -1);
                    Iterator iterator = primaryCategoriesAll.getRecords().iterator();
                    while (iterator.hasNext()) {
                        ProductGroupStructureLinkDTO catPgrpStructLinkDTO = (ProductGroupStructureLinkDTO)iterator.next();
                        if (isMainlineStructure(catPgrpStructLinkDTO, categoryStructure.getStructureName()))
                            primaryCategories.add(catPgrpStructLinkDTO);
                    }
                }
            }
            view.setAllCategories(primaryCategories);
            this.log.debug("Fetching all Level 2 categories Types");
            // Level 2 categories come from the "Image Level 2" group types of the same structure
            // name, and only links whose product group equals the selected category ID are kept.
            categoriesBlock = ProductGroupTypeHome.create().findAllByName("Image Level 2", 1, -1);
            this.log.debug("Found: " + categoriesBlock.getSize() + " Level 2 Categories");
            categoriesBlockIt = categoriesBlock.getRecords().iterator();
            while (categoriesBlockIt.hasNext()) {
                ProductGroupTypeDTO productGroupTypeDTO = (ProductGroupTypeDTO)categoriesBlockIt.next();
                if (!isMainlineStructure(productGroupTypeDTO.getStructureId(), categoryStructure.getStructureName()))
                    continue;
                if (productGroupTypeDTO != null) {
                    RecordBlock subCategoriesAll = ProductGroupStructureLinkServiceHome.create().searchByProductGroupType(productGroupTypeDTO
                            .getPrimaryKey(), 1, -1);
                    this.log.debug("Found " + subCategoriesAll.getSize() + " records matching Level 2");
                    if (subCategoriesAll != null) {
                        Iterator iterator = subCategoriesAll.getRecords().iterator();
                        while (iterator.hasNext()) {
                            ProductGroupStructureLinkDTO subCatPgrpStructLinkDTO = (ProductGroupStructureLinkDTO)iterator.next();
                            if (checkValue(view.getSelectedCategoryID()) && subCatPgrpStructLinkDTO.getProductGroup().equals(new SimplePrimaryKey(view.getSelectedCategoryID()))) {
                                this.log.debug("Match Found");
                                subCategories.add(subCatPgrpStructLinkDTO);
                                continue;
                            }
                            this.log.debug("Not a Match");
                        }
                    }
                }
            }
            view.setSubCategories(subCategories);
            // Inside this block showSortedList is already false, so the structure's products are
            // loaded whenever a subcategory ID is selected.
            if ((!showSortedList || userChangedCategory || removeItem || addedNewItem) &&
                    checkValue(view.getSelectedSubCategoryID()))
                currentProdList = getSelectedGroupsProducts(view, selectedStructureIndex, productControlData, userChangedCategory, removeItem, addedNewItem);
        }
        displayContents("BEFORE currentProdList", currentProdList);
        // The loaded products are copied into tempProdList, and entries equal to one already
        // present are skipped.
        if (currentProdList != null)
            populateList(tempProdList, currentProdList);
        displayContents("AFTER POPUL", tempProdList);
        // Products lists per structure index, kept in the session between requests
        Map cachedProductsList = (Map)SessionObject.retrieve("CACHE_PRODUCTS_LIST", scope, request);
        // On first use, or when the cache is empty, a new map is stored with the current list
        // under this index. Otherwise the cached entries for the index are merged in as copies,
        // and the cache flag is set so the result is written back at the end.
        if (cachedProductsList == null || cachedProductsList.size() == 0) {
            if (tempProdList == null)
                tempProdList = new ArrayList();
            cachedProductsList = new Hashtable();
            SessionObject.store("CACHE_PRODUCTS_LIST", scope, cachedProductsList, request);
            cachedProductsList.put(new SimplePrimaryKey(selectedStructureIndex), tempProdList);
        } else {
            cache = true;
            List cachedList = (List)cachedProductsList.get(new SimplePrimaryKey(selectedStructureIndex));
            populateList(tempProdList, cachedList);
        }
        displayContents("BEFORE OTHER", tempProdList);
        // Other products are added only when both a category and a subcategory ID are selected.
        if (checkValue(view.getSelectedSubCategoryID()) && checkValue(view.getSelectedCategoryID()))
            ProductItemsSelectionUtils.getOtherProducts(tempProdList, new SimplePrimaryKey(view.getSelectedSubCategoryID()), new SimplePrimaryKey(view
                    .getSelectedCategoryID()), productControlData, selectedStructureIndex);
        displayContents("AFTER OTHER", tempProdList);
        // When no products remain, the list is rebuilt from currentProdList without duplicates and
        // cached under this index.
        if (tempProdList == null || tempProdList.size() == 0) {
            tempProdList = new ArrayList();
            for (int x = 0; x < currentProdList.size(); x++) {
                if (!tempProdList.contains(currentProdList.get(x)))
                    tempProdList.add(currentProdList.get(x));
            }
            SessionObject.store("CACHE_PRODUCTS_LIST", scope, cachedProductsList, request);
            cachedProductsList.put(new SimplePrimaryKey(selectedStructureIndex), tempProdList);
        }
        List displayList = tempProdList;
        // Cached entries for this index are merged into tempProdList, so deletions marked in the
        // cache carry over to matching entries.
        addCacheToProductsList(cachedProductsList, tempProdList, selectedStructureIndex);
        displayContents("BEFORE VALIDATE", tempProdList);
        // The validated list is what the page displays, while sequencing is applied to
        // tempProdList, which is the list that goes back into the cache.
        displayList = ProductItemsSelectionUtils.validateList(tempProdList, view, scope, request);
        ProductItemsSelectionUtils.setProductsSequence(tempProdList, view.getSelectedCategoryID(), view.getSelectedSubCategoryID());
        displayContents("AFTER POSITIONING", tempProdList);
        // The view gets the products list when an item was added or when the user did not change
        // the list order; after a reorder alone, the view keeps the list it got from reset.
        if (addedNewItem) {
            view.setProductsList(displayList);
        } else if (!showSortedList && (!showSortedList || userChangedCategory || removeItem)) {
            view.setProductsList(displayList);
        }
        // After a category change, both names are read from the product group service by ID, but
        // only when both IDs are selected.
        if (userChangedCategory && checkValue(view.getSelectedSubCategoryID())) {
            String name;
            if (checkValue(view.getSelectedCategoryID())) {
                name = ProductGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getSelectedSubCategoryID())).getName();
                view.setSelectedSubCategoryName(name);
                name = ProductGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getSelectedCategoryID())).getName();
                view.setSelectedCategoryName(name);
            }
        }
        request.setAttribute("productsList", view.getProductsList());
        // Subcategories are exposed again only when no item was added and the list order was not
        // changed.
        if (!addedNewItem && !showSortedList) {
            request.setAttribute("subCategories", subCategories);
            view.setSubCategories(subCategories);
        }
        // The view is told whether the product already appears in the selected structure's
        // products.
        if (ProductItemsSelectionUtils.checkProductsStructure(pm, view, selectedStructureIndex, cachedProductsList, scope, request)) {
            this.log.info("Product is in Structure");
            view.setProductInStructure(true);
        } else {
            this.log.info("Product Not in Structure");
            view.setProductInStructure(false);
        }
        // When the cache existed before this request, the sequenced list replaces the cached list
        // for this index and the map is stored again.
        if (cache) {
            cachedProductsList.put(new SimplePrimaryKey(selectedStructureIndex), tempProdList);
            SessionObject.store("CACHE_PRODUCTS_LIST", scope, cachedProductsList, request);
        }
        // These flags are meant to act for one request only, so they are removed before the next
        // display.
        SessionObject.remove("CHANGED_CATEGORY", scope, request);
        SessionObject.remove("USER_CHANGED_LIST", scope, request);
        SessionObject.remove("NEW_CATEGORY_ITEM", scope, request);
        SessionObject.store("ProductItemSelectionView", scope, view, request);
        return findForward(mapping, "Success");
    }

    private void displayContents(String label, List currentProdList) {
        ProductItemsSelectionUtils.displayContents(label, currentProdList);
    }

    /**
     * Each source entry is copied field by field into a new CategoryProductsStructure, together
     * with its persisted, new and deleted marks. A copy is appended only when no equal entry is
     * already in the target, so existing entries keep their marks. For example, merging a cached
     * list into a list that already holds an equal entry leaves that entry untouched. A null or
     * empty source adds nothing.
     */
    private void populateList(List tempProdList, List currentProdList) {
        if (currentProdList == null || currentProdList.size() < 1)
            return;
        for (int x = 0; x < currentProdList.size(); x++) {
            CategoryProductsStructure currentPS = (CategoryProductsStructure)currentProdList.get(x);
            CategoryProductsStructure copiedPS = new CategoryProductsStructure();
            copiedPS.setCategoryID(currentPS.getCategoryID());
            copiedPS.setDescription(currentPS.getDescription());
            if (currentPS.isPersisted())
                copiedPS.setPersisted();
            if (currentPS.isNew())
                copiedPS.setNew();
            if (currentPS.isDeleted())
                copiedPS.setDeleted();
            copiedPS.setPosition(currentPS.getPosition());
            copiedPS.setPrimaryKey(currentPS.getPrimaryKey());
            copiedPS.setProdItemKey(currentPS.getProdItemKey());
            copiedPS.setProductSku(currentPS.getProductSku());
            copiedPS.setProductImageDesc(currentPS.getProductImageDesc());
            copiedPS.setStructureID(currentPS.getStructureID());
            copiedPS.setSubCategoryID(currentPS.getSubCategoryID());
            if (!tempProdList.contains(copiedPS))
                tempProdList.add(copiedPS);
        }
    }

    /**
     * For each cached entry of the index, the first equal entry in productsList is marked deleted
     * when the cached one is deleted; cached entries with no equal entry are appended themselves
     * rather than as copies. Nothing happens when the cache is empty or has no list for the index.
     */
    private void addCacheToProductsList(Map cachedProductsList, List productsList, String structureIndexKey) {
        CategoryProductsStructure modifiedPS = null;
        CategoryProductsStructure currentPS = null;
        if (cachedProductsList == null || cachedProductsList.size() <= 0)
            return;
        List cachedList = (List)cachedProductsList.get(new SimplePrimaryKey(structureIndexKey));
        if (cachedList == null)
            return;
        // When productsList is empty, all cached entries are added first, so the loop below finds
        // each of them as already contained.
        if (productsList == null || productsList.size() < 1)
            productsList.addAll(cachedList);
        for (int y = 0; y < cachedList.size(); y++) {
            modifiedPS = (CategoryProductsStructure)cachedList.get(y);
            if (productsList.contains(modifiedPS)) {
                for (int x = 0; x < productsList.size(); x++) {
                    currentPS = (CategoryProductsStructure)productsList.get(x);
                    if (currentPS.equals(modifiedPS) && modifiedPS.isDeleted() && !currentPS.isPersisted()) {
                        currentPS.setDeleted();
                        break;
                    }
                    if (currentPS.equals(modifiedPS) && modifiedPS
                            .isDeleted() && currentPS.isPersisted()) {
                        currentPS.setDeleted();
                        break;
                    }
                }
                continue;
            }
            productsList.add(modifiedPS);
        }
    }

    /**
     * The structure whose category and subcategory IDs both equal the view's selected IDs is
     * found, and its products are read from the collection by that structure's key. The stored
     * list is then replaced in place with copies of its own entries. The result is never null and
     * is empty when no structure matches.
     */
    private List getSelectedGroupsProducts(ProductItemSelectionView view, String selectedStructureIndex, ProductControlData productControlData, boolean userChangedCategory, boolean removeItem, boolean addItem) throws BOException, RemoteException {
        List list = new ArrayList();
        if (productControlData != null &&
                productControlData.getAllCatProductsCollection() != null) {
            Iterator allValues = productControlData.getAllStructures().values().iterator();
            while (allValues.hasNext()) {
                ItemSelectionStructure structure = (ItemSelectionStructure)allValues.next();
                PrimaryKey categoryID = null;
                PrimaryKey newCategoryID = null;
                PrimaryKey subCategoryID = null;
                PrimaryKey newSubCategoryID = null;
                if (checkValue(view.getSelectedCategoryID()) &&
                        checkValue(view.getSelectedSubCategoryID())) {
                    categoryID = structure.getCategoryID();
                    newCategoryID = new SimplePrimaryKey(view.getSelectedCategoryID());
                    subCategoryID = structure.getSubCategoryID();
                    newSubCategoryID = new SimplePrimaryKey(view.getSelectedSubCategoryID());
                    if (categoryID != null && categoryID.equals(newCategoryID) &&
                            subCategoryID != null && subCategoryID.equals(newSubCategoryID)) {
                        list = (List)productControlData.getAllCatProductsCollection().get(structure.getPrimaryKey());
                        break;
                    }
                }
            }
        }
        // The collection may hold no list for the matched structure key, in which case an empty
        // list is returned.
        if (list == null) {
            list = new ArrayList();
        } else {
            ArrayList tempList = new ArrayList();
            populateList(tempList, list);
            list.clear();
            list.addAll(tempList);
        }
        return list;
    }

    /**
     * Each flag reader is true only when the session value is the string "true"; a missing value
     * or any other text counts as false.
     */
    private boolean isNewItemAdded(HttpServletRequest request, String scope) {
        String newItemAdded = (String)SessionObject.retrieve("NEW_CATEGORY_ITEM", scope, request);
        if (newItemAdded != null && newItemAdded.equals("true"))
            return true;
        return false;
    }

    private boolean isItemRemoved(HttpServletRequest request, String scope) {
        String newItemAdded = (String)SessionObject.retrieve("REMOVE_CATEGORY_ITEM", scope, request);
        if (newItemAdded != null && newItemAdded.equals("true"))
            return true;
        return false;
    }

    private boolean isValidCategorySelected(ProductItemSelectionView view, HttpServletRequest request, String scope) {
        if ((view.getSelectedCategoryID() == null || view.getSelectedCategoryID().equals("")) &&
                isCategoryChanged(request, scope))
            return false;
        return true;
    }

    private boolean isProductsListChanged(HttpServletRequest request, String scope) {
        String userChangesList = (String)SessionObject.retrieve("USER_CHANGED_LIST", scope, request);
        if (userChangesList != null && userChangesList.equals("true"))
            return true;
        return false;
    }

    private boolean isCategoryChanged(HttpServletRequest request, String scope) {
        String userSelectedCategory = (String)SessionObject.retrieve("CHANGED_CATEGORY", scope, request);
        if (userSelectedCategory != null && userSelectedCategory.equals("true"))
            return true;
        return false;
    }

    /**
     * The request parameter wins when present; otherwise the index remembered in session is used,
     * which may be null.
     */
    private String getSelectedIndex(HttpServletRequest request, String scope) {
        String selectedStructureIndex = request.getParameter("primaryKey");
        if (selectedStructureIndex == null)
            selectedStructureIndex = (String)SessionObject.retrieve("selectedIndex", scope, request);
        return selectedStructureIndex;
    }

    /**
     * The structures are searched linearly for a primary key equal to the index; the method
     * returns null when there are no structures or no match.
     */
    private ItemSelectionStructure getCategoryStructure(ProductControlData productControlData, String selectedStructureIndex) {
        if (productControlData.getAllStructures() != null) {
            Iterator categoriesIt = productControlData.getAllStructures().values().iterator();
            while (categoriesIt.hasNext()) {
                ItemSelectionStructure structure = (ItemSelectionStructure)categoriesIt.next();
                if (structure.getPrimaryKey() != null &&
                        structure.getPrimaryKey().equals(new SimplePrimaryKey(selectedStructureIndex)))
                    return structure;
            }
        }
        return null;
    }

    /**
     * The link's structure is loaded and its name compared with the given name. A null name is
     * rejected with a RemoteException before any lookup.
     */
    private boolean isMainlineStructure(ProductGroupStructureLinkDTO catPgrpStructLinkDTO, String structure) throws Throwable {
        if (structure == null) {
            this.log.error("A null Structure name has been specified");
            throw new RemoteException("A null Structure name has been specified");
        }
        ProductGroupStructureDTO structureDTO = ProductGroupStructureServiceHome.create().findByPrimaryKey(catPgrpStructLinkDTO
                .getProductGroupStructure());
        if (structureDTO != null && structureDTO
                .getName().equals(structure))
            return true;
        return false;
    }

    /**
     * This overload loads the structure by its ID; a structure that is not found, or whose name
     * differs, gives false.
     */
    private boolean isMainlineStructure(PrimaryKey StructureID, String structureName) throws Throwable {
        ProductGroupStructureDTO structureDTO = ProductGroupStructureServiceHome.create().findByPrimaryKey(StructureID);
        if (structureDTO != null && structureDTO
                .getName().equals(structureName))
            return true;
        return false;
    }

    public boolean checkValue(String value) {
        return ProductItemsSelectionUtils.checkStringValue(value);
    }

    /**
     * The debug level is fixed at 0, so messages are written only when debug logging is enabled.
     */
    public void logging(String message) {
        int debugLevel = 0;
        if (debugLevel == 0 && this.log.isDebugEnabled()) {
            this.log.debug(message);
        } else if (debugLevel == 1) {
            this.log.info(message);
        }
    }
}
