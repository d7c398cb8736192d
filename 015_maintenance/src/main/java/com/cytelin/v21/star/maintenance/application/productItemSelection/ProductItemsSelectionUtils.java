/*
 * Supports the product item selection screens by keeping per-scope session state and merging
 * product-to-category link lists. The scope string from getScope goes to every SessionObject call,
 * which holds the product model, the item list and a map of categories marked for deletion. List
 * items are CategoryProductsStructure objects carrying category, subcategory, SKU, display
 * position and new, persisted or deleted flags. validateList narrows a list to the view's selected
 * category and subcategory. checkProductsStructure uses it with isProductInCategory to test
 * whether the model's product is already placed there. getOtherProducts, sortProductsList and
 * setProductsSequence order items by their position.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ProductItemsSelectionUtils 
{

    /**
     * Shared by all callers; in this class only debug writes to it.
     */
    protected static ILog log = LogFactory.getLog("ProductItemsSelectionUtils");

    /*
     * Gets the scope from the ActionMapping Parameter
     */
    public static String getScope(ActionMapping mapping)
    {
        // A mapping without a parameter falls back to the fixed scope TEMP, so every mapping
        // without one passes the same scope to SessionObject.
        return (mapping.getParameter() == null) ? "TEMP":mapping.getParameter();
    }

    /*
     * Gets the ProductModel based on the scope
     */
    public static ProductModel getProductModel(String scope, HttpServletRequest request)
    {
        return (ProductModel)SessionObject.retrieve
        ("PRODUCT_MODEL", scope, request);
    }

    /*
     * Store a list of product items given a scope
     */
    public static void storeNewItemsList(String scope, HttpServletRequest request, List list)
    {
        SessionObject.store("PRODUCT_ITEMS_LIST", scope, list, request);
    }
    /*
     * Checks the categories which have been marked for deletion
     */
    public static boolean isCategoryMarkedForDelete(String scope, HttpServletRequest request, PrimaryKey categoryKey)
    {
        // A missing map means nothing has been marked yet, so the answer is false without a
        // lookup; otherwise the result depends on how PrimaryKey defines equality.
        Map deletedCategories = (Map)SessionObject.retrieve("DELETED_CATEGORIES", scope, request);

        if(deletedCategories == null)
            return false;

        else
            return deletedCategories.containsKey(categoryKey);
    }

    public static void storeRemovedCategories(String scope, HttpServletRequest request, PrimaryKey key)
    {
        // Reads the same DELETED_CATEGORIES entry that isCategoryMarkedForDelete checks.
        Map deletedCategories = (Map)SessionObject.retrieve("DELETED_CATEGORIES", scope, request);

        if(deletedCategories == null)
        {
            // Created and stored on first use, so later calls find and extend the same map.
            deletedCategories = new Hashtable();
            SessionObject.store("DELETED_CATEGORIES", scope, deletedCategories, request);
        }

        // Each key is stored as its own value, so the map acts as a set and adding a key twice
        // leaves one entry.
        if( !deletedCategories.containsKey(key))
        deletedCategories.put(key, key);
        SessionObject.store("DELETED_CATEGORIES", scope, deletedCategories, request);
    }

    public static boolean checkStringValue(String value)
    {
        // True for any non-null, non-empty string, so a blank such as " " also counts as a value.
        if(value != null && !value.equals(""))
            return true;
        else
            return false;
    }

    /**
     * Returns true when the model's product already sits, not deleted, in the category and
     * subcategory selected in the view. It looks at both the cached edits in CACHE_PRODUCTS_LIST
     * and the list held in the product control data for the selected structure.
     */
    public static boolean checkProductsStructure(ProductModel pm, ProductItemSelectionView view, String selectedStructureID, Map CACHE_PRODUCTS_LIST, String scope, HttpServletRequest request)
    {
        List mergedList = new ArrayList();
        // Expects selectedStructureID to name a structure in getAllStructures, since that
        // structure's primary key is used below to find the stored list.
        ItemSelectionStructure structure = (ItemSelectionStructure)((ProductControlData)pm.getProductControlData()).getAllStructures().get(new SimplePrimaryKey(selectedStructureID));

        // Cached lists are keyed by a SimplePrimaryKey built from the same ID, so the lookup
        // depends on that key's equality; null means the structure has no cached edits.
        List modifiedStructureList = (List)CACHE_PRODUCTS_LIST.get(new SimplePrimaryKey(selectedStructureID));

        // Creating the empty collection here changes the model's control data as a side effect, so
        // later readers find a map rather than null.
        if(((ProductControlData)pm.getProductControlData()).getAllCatProductsCollection()==null)
        {
            ((ProductControlData)pm.getProductControlData()).setAllCatProductsCollection(new Hashtable());
        }

        List currentProductsList = (List)((ProductControlData)pm.getProductControlData()).getAllCatProductsCollection().get(structure.getPrimaryKey());
        // The stored list is cut down to non-deleted items of the view's category and subcategory;
        // a null list becomes an empty one.
        currentProductsList = validateList(currentProductsList, view, scope, request);
        boolean isInCategory = false;
        String selectedStructure = view.getSelectedCategoryID();
        String selectedSubStructure = view.getSelectedSubCategoryID();
        if(selectedStructure==null || selectedSubStructure==null)
            isInCategory = false;

        /*
         * Merge the Cached Products and the Products obtained from the database
         * These products would be shown
         */
        if(modifiedStructureList!=null && modifiedStructureList.size()>0)
            for(int x=0;x<modifiedStructureList.size();x++)
            {
                // Cached items go in first, so when equals treats a cached item and a stored one
                // as the same, the cached version is the one tested, and it may be marked deleted.
                CategoryProductsStructure prodStructure = (CategoryProductsStructure)modifiedStructureList.get(x);
                if(!mergedList.contains(prodStructure))
                    mergedList.add(prodStructure);
            }

        if(currentProductsList!=null && currentProductsList.size()>0)
            for( int x=0; x<currentProductsList.size(); x++)
            {
                CategoryProductsStructure prodStructure = (CategoryProductsStructure)currentProductsList.get(x);
                if(!mergedList.contains(prodStructure))
                    mergedList.add(prodStructure);
            }
        //check for every item in mergedList
        if( mergedList != null )
        {
            int x=0;
            // Stops at the first match; an empty merged list leaves the result false.
            while(x<mergedList.size())
            {
                CategoryProductsStructure prodStructure = (CategoryProductsStructure)mergedList.get(x);
                if(isProductInCategory(pm, prodStructure, pm.getProductDTO(), view))
                {
                    isInCategory = true;
                    break;
                }
                x++;
            }

        }

        return isInCategory;
    }

    /**
     * All must hold: same SKU as the product DTO, compared case-sensitively; the item's category
     * and subcategory string forms equal the view's selected IDs; and the item is not marked
     * deleted. A null structure or DTO gives false.
     */
    public static boolean isProductInCategory(ProductModel pm, CategoryProductsStructure prodStructure, DeprecatedProductDTO productDTO, ProductItemSelectionView view)
    {
        boolean isInCategory =false;
        if(prodStructure!=null && productDTO!=null)
            if (prodStructure.getProductSku()!=null && prodStructure.getProductSku().equals(productDTO.getProductSku()) &&
                    view.getSelectedCategoryID().equals(prodStructure.getCategoryID().getStringRepresentation()) &&
                    view.getSelectedSubCategoryID().equals(prodStructure.getSubCategoryID().getStringRepresentation()))
                if(!prodStructure.isDeleted())
                    isInCategory = true;
        return isInCategory;
    }


    /*
     * Based on the SubCategoryCode and CategoryCode, this method gets the Products in
     * a given Subcategory and Category
     */
    public static void getOtherProducts(List productsList, SimplePrimaryKey subCategoryID, SimplePrimaryKey categoryID, ProductControlData productControlData, String selectedStructureIndex)
    throws BOException, RemoteException
    {
        List sortedProductsList = new ArrayList();
        Integer posKey;
        Map keys = new Hashtable();
        List products = new ArrayList();
        /*
         * Collect the persisted products of the subcategory keyed by display sequence,
         * then add the ones not yet in the list in sequence order
         */
        RecordBlock persistedBlock = ProductProductGroupLinkServiceHome.create().searchByProductGroupKeyOnly(subCategoryID, 1,-1);
        // After the inner loop it is true when some item of productsList has the link's primary
        // key; building a new item sets it back to true before the next link.
        boolean alreadyExists = true;

        if(persistedBlock!=null && persistedBlock.getSize()>0)
        {
            Iterator blockIterator = persistedBlock.getRecords().iterator();
            Iterator addedProductsList = null;
            while(blockIterator.hasNext())
            {
                ProductProductGroupLinkDTO prodGrpLink = (ProductProductGroupLinkDTO)blockIterator.next();
                // With an empty or null list every persisted link becomes a new item; otherwise
                // only links whose primary key is not already in the list do.
                if(productsList!=null && productsList.size()>0)
                {
                    addedProductsList = productsList.iterator();
                    /*
                     *Iterate over the ProductGroupLink objects and products existing in the DB
                     */
                    if(prodGrpLink==null)
                        continue;

                    while(addedProductsList.hasNext())
                    {
                        CategoryProductsStructure prodStructure = (CategoryProductsStructure)addedProductsList.next();
                        if(prodStructure==null)
                            continue;
                        // Items are matched to links by primary key, not by SKU.
                        if(prodStructure.getPrimaryKey()!=null && prodStructure.getPrimaryKey().equals(prodGrpLink.getPrimaryKey()))
                        {
                            alreadyExists = true;
                            break;
                        }
                        else
                            alreadyExists = false;
                    }

                    if(!alreadyExists)
                    {
                        // The product is looked up by the link's SKU only to copy its image
                        // description.
                        DeprecatedProductDTO product = ProductServiceHome.create().findByProductSku(prodGrpLink.getProductCode());
                        alreadyExists = true;
                        CategoryProductsStructure newProdStructure = new CategoryProductsStructure();
                        // The display sequence becomes the item's position and its key in keys, so
                        // two links sharing a sequence leave only the later one.
                        newProdStructure.setPosition(prodGrpLink.getDisplaySequence());
                        newProdStructure.setProductSku(prodGrpLink.getProductCode());
                        newProdStructure.setDescription(prodGrpLink.getProductDesc());
                        newProdStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
                        newProdStructure.setCategoryID(categoryID);
                        newProdStructure.setSubCategoryID(subCategoryID);
                        newProdStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
                        newProdStructure.setProdItemKey(prodGrpLink.getPrimaryKey());
                        newProdStructure.setProductImageDesc(product.getProductImageDesc());
                        newProdStructure.setPersisted();
                        newProdStructure.setStructureID(new SimplePrimaryKey(selectedStructureIndex));
                        //Don't include a repeating item
                        if(!productsList.contains(newProdStructure))
                            keys.put(new Integer(newProdStructure.getPosition()), newProdStructure);
                    }
                }
                else
                {
                    DeprecatedProductDTO product = ProductServiceHome.create().findByProductSku(prodGrpLink.getProductCode());
                    CategoryProductsStructure newProdStructure = new CategoryProductsStructure();
                    newProdStructure.setPosition(prodGrpLink.getDisplaySequence());
                    newProdStructure.setProductSku(prodGrpLink.getProductCode());
                    newProdStructure.setProdItemKey(prodGrpLink.getPrimaryKey());
                    newProdStructure.setDescription(prodGrpLink.getProductDesc());
                    newProdStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
                    newProdStructure.setCategoryID(categoryID);
                    newProdStructure.setSubCategoryID(subCategoryID);
                    newProdStructure.setPrimaryKey(prodGrpLink.getPrimaryKey());
                    newProdStructure.setPersisted();
                    newProdStructure.setProductImageDesc(product.getProductImageDesc());
                    newProdStructure.setStructureID(new SimplePrimaryKey(selectedStructureIndex));
                    //Don't include a repeating item
                    if(!productsList.contains(newProdStructure))
                        keys.put(new Integer(newProdStructure.getPosition()), newProdStructure);
                }
            }
            // Positions are sorted ascending, e.g. sequences 3, 1, 2 give the new items in the
            // order 1, 2, 3.
            List sortedPositions = new ArrayList(keys.keySet());
            Collections.sort(sortedPositions);

            for(int x=0;x<sortedPositions.size();x++)
            {
                posKey = (Integer)sortedPositions.get(x);
                if(!productsList.contains(keys.get(posKey)))
                    sortedProductsList.add(keys.get(posKey));
            }
        }
        // When no link produced a new item, productsList is left exactly as it was.
        if(sortedProductsList.size()>0)
        {
            for(int x=0;x<sortedProductsList.size();x++)
                if(!products.contains(sortedProductsList.get(x)))
                    products.add(sortedProductsList.get(x));

            // Existing items follow the new persisted ones in their current order; deleted and
            // non-deleted items are both kept.
            for(int x=0;x<productsList.size();x++)
            {
                CategoryProductsStructure prd = (CategoryProductsStructure)productsList.get(x);
                if(!prd.isDeleted())
                {
                    if(!products.contains(prd))
                    {
                        products.add(prd);
                    }
                }
                else
                    if(!products.contains(prd))
                        products.add(prd);
            }
            // Cleared and refilled in place so the caller's own list reference holds the merged
            // result.
            productsList.clear();
            productsList.addAll(products);
        }
    }

    /**
     * Changes nothing and returns nothing; it only casts each element, which throws
     * ClassCastException for an element that is not a CategoryProductsStructure.
     */
    public static void checkContents(List list)
    {
        CategoryProductsStructure prodStructure;
        if(list==null || list.size()<1)
            return;
        for(int x=0; x<list.size(); x++)
            prodStructure = (CategoryProductsStructure)list.get(x);
    }

    /*
     * Returns the products of the given collection which belong to the selected
     * category-subcategory mapping and are not deleted
     */
    public static List validateList(List list, ProductItemSelectionView view, String scope, HttpServletRequest request )
    {
        List prodList = new ArrayList();
        String categoryID = view.getSelectedCategoryID();
        String subCategoryID = view.getSelectedSubCategoryID();

        // A null list gives an empty result rather than null, so callers can iterate without a
        // check.
        if(list==null)
            return prodList;
        for(int x=0; x<list.size(); x++)
        {
            CategoryProductsStructure prodStructure = (CategoryProductsStructure)list.get(x);
            // The selected IDs are wrapped in SimplePrimaryKey for comparison. If either selected
            // ID is null or empty, nothing matches and the result is empty. Items equal by equals
            // are added once.
            if(!prodList.contains(prodStructure) && categoryID!=null && !categoryID.equals("") && prodStructure.getCategoryID()!=null && prodStructure.getCategoryID().equals(new SimplePrimaryKey(categoryID)) &&
                    subCategoryID!=null && !subCategoryID.equals("") && prodStructure.getSubCategoryID() !=null && prodStructure.getSubCategoryID().equals(new SimplePrimaryKey(subCategoryID)) )
            {
                // Only non-deleted items that are new or persisted are returned; an item with
                // neither flag is left out.
                if(!prodStructure.isDeleted() && (prodStructure.isNew() || prodStructure.isPersisted()))
                    prodList.add(prodStructure);
                if(prodStructure.isDeleted() && prodStructure.isPersisted())
                    prodStructure.setDeleted();
                if(prodStructure.isDeleted() && prodStructure.isNew())
                    prodStructure.setDeleted();
            }
        }
        return prodList;
    }

    /*
     * The product structures have to be arranged according to sequence
     */
    public static List sortProductsList(List productsList)
    {
        // Items are keyed by position, so when two share a position only the last one read
        // survives; e.g. positions 2, 1, 2 give a list of two items.
        Iterator it = productsList.iterator();
        Map keys = new Hashtable();
        List sortedProductsList = new ArrayList();
        Integer posKey;
        while( it.hasNext())
        {
            CategoryProductsStructure prodStructure = (CategoryProductsStructure)it.next();
            keys.put(new Integer(prodStructure.getPosition()), prodStructure);
        }
        List sortedPositions = new ArrayList(keys.keySet());
        Collections.sort(sortedPositions);
        for(int x=0;x<sortedPositions.size();x++)
        {
            posKey = (Integer)sortedPositions.get(x);
            sortedProductsList.add(keys.get(posKey));
        }
        return sortedProductsList;
    }

    /**
     * This method checks the position in the list where the new products can be added
     * @param productsList the current products list
     * @return highest position of a non-deleted product, or 0 if it is not above 1
     */
    public static int getCurrentPositionInList(List productsList)
    {
        CategoryProductsStructure prodStructure;
        // Starts at 1, so only positions above 1 replace it; e.g. non-deleted positions 1, 4, 3
        // give 4, and a deleted item at 9 is ignored.
        int position=1;
        /*
         * Get the highest position in the range
         */
        for( int x=0; x<productsList.size(); x++)
        {
            prodStructure = (CategoryProductsStructure)productsList.get(x);
            if(!prodStructure.isDeleted())
            {
                if(prodStructure.getPosition()>position)
                    position = prodStructure.getPosition();
            }
        }
        // A highest position of 1 and an empty list both return 0.
        if(position==1)
            position = 0;

        return position;
    }

    /**
     * Gives every product without a position the next free position
     * @param tempProdList
     * @param selectedCategory
     * @param selectedSubCategory
     */
    public static void setProductsSequence(List tempProdList, String selectedCategory, String selectedSubCategory)
    {
        CategoryProductsStructure prodStructure;
        // Running counter for assigning positions. It also rises to the largest position seen on a
        // non-deleted item of the selected category and subcategory, so assigned positions follow
        // those items.
        int position = 0;
        List completedList = new ArrayList();
        PrimaryKey categoryID = null;
        PrimaryKey subCategoryID = null;
        // A null or empty list is left unchanged.
        if(tempProdList!=null && tempProdList.size()>=1)
        {
            if(selectedCategory!=null && !selectedCategory.equals(""))
                categoryID = new SimplePrimaryKey(selectedCategory);
            if(selectedSubCategory!=null && !selectedSubCategory.equals(""))
                subCategoryID = new SimplePrimaryKey(selectedSubCategory);

            for(int x=0; x<tempProdList.size(); x++)
            {
                prodStructure = (CategoryProductsStructure)tempProdList.get(x);
                if(prodStructure!=null)
                {
                    //no position set yet
                    if(prodStructure.getPosition()==-1)
                    {
                        // Example: with items at positions 2, -1, -1 and the first in the selected
                        // category, the positions become 2, 3, 4. If the first item belongs to
                        // another category, the other two get 1 and 2.
                        position = position + 1;
                        prodStructure.setPosition(position);
                    }
                    //set max if !isDeleted
                    if(!prodStructure.isDeleted() && prodStructure.getPosition()>position && categoryID!=null &&prodStructure.getCategoryID().equals(categoryID) && subCategoryID!=null && prodStructure.getSubCategoryID().equals(subCategoryID) )
                        position = prodStructure.getPosition();
                    // Only non-null items are collected, so null entries are dropped when the list
                    // is refilled below.
                    completedList.add(prodStructure);
                }
            }
            tempProdList.clear();
            tempProdList.addAll(completedList);
        }
    }

    public static void displayContents(String label,List currentProdList)
    {
        checkContents(currentProdList);
    }

    public static void debug(String message)
    {
        // The check avoids handing the message to the logger when debug output is off.
        if(log.isDebugEnabled())
            log.debug(message);
    }
}
