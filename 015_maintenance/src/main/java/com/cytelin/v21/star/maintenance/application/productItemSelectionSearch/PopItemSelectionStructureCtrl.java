/*
 * Loads and displays the products of one item-selection structure. process resolves the structure
 * id from the request or scoped session, finds it in the form's structure list, and builds the
 * products table from the structure's subcategory links in display-sequence order. The path taken
 * depends on one-shot session flags set by other controllers, the catID of a clicked row, and the
 * displaytag page parameter. Paging requests rebuild the list around the remembered row and return
 * to the input page. Row selections refresh the detail fields, and a fresh load clears the fields
 * and rebuilds the list; both then forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.domain.product.ProductProductGroupLinkHome;
import com.cytelin.v21.star.domain.productItemSelection.ProductItemSelection;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopItemSelectionStructureCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        String catID = null;
        String selectedStructureID = null;
        ItemSelectionStructureView view = null;
        ActionForward forward = null;
        String scope = null;
        List itemsList = null;
        List productsList = new ArrayList();
        ProductItemSelection structure = null;
        DeprecatedProductDTO product = null;
        CategoryProductsStructure currentStructure = null;
        boolean changedProduct = false;
        boolean rePositionedItems = false;

        view = (ItemSelectionStructureView) form;
        view.manualReset();

        scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
        // This flag is set on every call, and the fresh-load branch sets it again.
        SessionObject.store("DISPLAY_FIND_PAGE", scope, "true", request);

        selectedStructureID = fetchStructureID(request, scope);

        // rePositionedItems holds the USER_CHANGED_PRODUCT flag and changedProduct holds the
        // USER_CHANGED_LIST flag. Both are removed from session as they are read, so each counts
        // for one request only.
        rePositionedItems = checkForChangedProduct(request, scope);
        changedProduct = checkForMovedItems(request, scope);
        catID = request.getParameter("catID");

        // A clicked row (a non-empty catID) counts as a changed product, whatever the session
        // flags say.
        if (catID != null && !catID.equalsIgnoreCase(""))
            changedProduct = true;

        // Without a clicked row the saved table page is dropped, so a page can only come from the
        // request itself.
        if (catID == null || catID.equals(""))
            SessionObject.remove("DISPLAYTAG_LOCATION", request);

        // page number parameter of the products display table
        String positioning = request.getParameter("d-5037238-p");

        // The saved page is reused only when the request carries none and no row change is
        // pending.
        if (positioning == null && !changedProduct)
            positioning = (String) SessionObject.retrieve("DISPLAYTAG_LOCATION", request);

        // A page found either way is saved for later calls, which ItemSelectionPositioningCtrl
        // reads back. Otherwise the request attribute mirrors whatever is in session, possibly
        // null.
        if (positioning != null)
        {
            SessionObject.store("DISPLAYTAG_LOCATION", positioning, request);
            request.setAttribute("d-5037238-p", positioning);
        }
        else
            request.setAttribute("d-5037238-p", SessionObject.retrieve("DISPLAYTAG_LOCATION", request));

        // No page value means a selection or a fresh load. A page value means the user is paging
        // the table.
        if (positioning == null || positioning.equals(""))
        {
            if (changedProduct || rePositionedItems)
            {
                productsList = view.getProductsList();

                // The clicked row is remembered in session as currentStructure for later paging
                // requests. The loop stops at the first matching row whose product is found by
                // SKU.
                if (catID != null && productsList != null)
                {
                    for (int x = 0; x < productsList.size(); x++)
                    {
                        currentStructure = (CategoryProductsStructure) productsList.get(x);

                        if (currentStructure != null && currentStructure.getPrimaryKey().equals(new SimplePrimaryKey(catID)))
                        {
                            SessionObject.store("currentStructure", currentStructure, request);
                            product = ProductServiceHome.create().findByProductSku(currentStructure.getProductSku());

                            if (product != null)
                            {
                                view.setSku(currentStructure.getProductSku());
                                view.setProductDesc(currentStructure.getDescription());
                                view.setTouchScreenDesc(product.getProductImageDesc());
                                view.setProductImageURL(product.getProductUrl());
                                break;
                            }
                        }
                    }
                }
            }
            else
            {
                // Fresh load: the detail fields are blanked before getSelectedGroupsProducts fills
                // them from the first product it finds.
                view.setSku("");
                view.setProductDesc("");
                view.setProductImageURL("");
                view.setTouchScreenDesc("");

                SessionObject.store("DISPLAY_FIND_PAGE", scope, "true", request);

                if (selectedStructureID != null)
                {
                    // The structure list comes from scoped session when present. Otherwise the
                    // form's own list is searched.
                    itemsList = (List) SessionObject.retrieve("ITEM_SELECTION_LIST", scope, request);

                    if (itemsList != null)
                        view.setItemSelectionList(itemsList);

                    structure = getStructure(view.getItemSelectionList(), selectedStructureID);

                    if (structure != null)
                    {
                        view.setStructure(structure.getStructureName());
                        productsList = getSelectedGroupsProducts(structure, view, scope, request);
                    }

                    // If no structure matches, the table gets the empty list created at the top
                    // and null is stored as the structure.
                    view.setProductsList(productsList);
                    SessionObject.store("structure", scope, structure, request);
                }
                else
                    throw new RemoteException("Invalid Structure has been selected");
            }
        }
        else
        {
            // Paging branch: it relies on the row remembered by an earlier selection. Without that
            // row the list is not rebuilt.
            currentStructure = (CategoryProductsStructure) SessionObject.retrieve("currentStructure", request);

            if (currentStructure != null)
            {
                structure = getStructure(view.getItemSelectionList(), selectedStructureID);

                if (structure != null)
                {
                    view.setStructure(structure.getStructureName());
                    view.setStructure(structure.getStructureName());
                    view.setSelectedCategoryName(structure.getCategory());
                    view.setSelectedSubCategoryName(structure.getSubCategory());
                    productsList = getSelectedGroupsProducts(structure, view, scope, request);
                    view.setProductsList(productsList);
                }

                // The detail fields come from the remembered row's product, replacing those
                // getSelectedGroupsProducts set from the first product in the list.
                product = ProductServiceHome.create().findByProductSku(currentStructure.getProductSku());

                if (product != null)
                {
                    view.setSku(currentStructure.getProductSku());
                    view.setProductDesc(product.getProductDesc());
                    view.setTouchScreenDesc(product.getProductImageDesc());
                    view.setProductImageURL(product.getProductUrl());
                }
            }

            request.setAttribute("productsList", view.getProductsList());
            forward = mapping.getInputForward();
            return forward;
        }

        // Selection paths do not load a structure, so the one saved by an earlier fresh load
        // supplies the category labels.
        if (structure == null)
            structure = (ProductItemSelection) SessionObject.retrieve("structure", scope, request);

        if (structure != null)
        {
            view.setSelectedCategoryName(structure.getCategory());
            view.setSelectedSubCategoryName(structure.getSubCategory());
            view.setStructure(structure.getStructureName());
        }

        request.setAttribute("productsList", view.getProductsList());

        forward = findForward(mapping, "Success");
        return forward;
    }

    /**
     * Reads and removes the scoped USER_CHANGED_LIST flag. It returns true only for the exact
     * string "true".
     */
    private boolean checkForMovedItems(HttpServletRequest request, String scope)
    {
        String userChangesList = (String) SessionObject.retrieve("USER_CHANGED_LIST", scope, request);

        SessionObject.remove("USER_CHANGED_LIST", scope, request);

        if (userChangesList != null && userChangesList.equals("true"))
            return true;
        else
            return false;
    }

    /**
     * Reads and removes the scoped USER_CHANGED_PRODUCT flag, which ItemSelectionPositioningCtrl
     * sets on updateSelection. It returns true only for the exact string "true".
     */
    private boolean checkForChangedProduct(HttpServletRequest request, String scope)
    {
        String userChangedCategory = (String) SessionObject.retrieve("USER_CHANGED_PRODUCT", scope, request);

        SessionObject.remove("USER_CHANGED_PRODUCT", scope, request);

        if (userChangedCategory != null && userChangedCategory.equals("true"))
            return true;
        else
            return false;
    }

    /**
     * Prefers a non-empty primaryKey request parameter and saves it in scoped session for later
     * calls. Otherwise it falls back to the saved id, which may be null.
     */
    private String fetchStructureID(HttpServletRequest request, String scope)
    {
        String structureID = null;
        structureID = request.getParameter("primaryKey");

        if (structureID != null && !structureID.equals(""))
            SessionObject.store("primaryKey", scope, structureID, request);
        else
            structureID = (String) SessionObject.retrieve("primaryKey", scope, request);

        return structureID;
    }

    /**
     * Searches the structure list in order for the entry whose primary key equals
     * selectedStructureID. The collection must be a List, since it is cast for indexed access.
     * Returns null when the list or id is null or when no entry matches.
     */
    private ProductItemSelection getStructure(Collection itemSelectionList, String selectedStructureID)
    {
        ProductItemSelection structure = null;
        PrimaryKey structureID = null;

        if (itemSelectionList == null)
            log.error("Current list contains no Item Structures");
        else
        {
            if (selectedStructureID != null)
                structureID = new SimplePrimaryKey(selectedStructureID);
            else
            {
                log.error("Invalid Structure ID has been selected");
                return structure;
            }

            for (int x = 0; x < ((List) itemSelectionList).size(); x++)
            {
                structure = (ProductItemSelection) ((List) itemSelectionList).get(x);

                if (structure != null && structure.getPrimaryKey().equals(structureID))
                    return structure;
            }
        }

        return null;
    }

    /**
     * Builds a table row for each product linked to the structure's subcategory, skipping links
     * whose product cannot be found. The first product found fills the form's detail fields. Each
     * row takes its position from the link's display sequence and its primary key from the link,
     * and rows are returned in ascending position.
     */
    private List getSelectedGroupsProducts(ProductItemSelection structure, ItemSelectionStructureView view, String scope, HttpServletRequest request) throws BOException, RemoteException
    {
        Iterator prodprodgpIt;
        Map unSortedProductsList = new Hashtable();
        ProductProductGroupLinkDTO prodProdGrpLink = null;
        DeprecatedProductDTO product = null;
        CategoryProductsStructure newProdStructure;
        List keysList = new ArrayList();
        List sortedProductsList = new ArrayList();
        Integer key;
        int index = 0;

        RecordBlock productsBlock = RecordBlock.EMPTY_BLOCK;
        productsBlock = ProductProductGroupLinkHome.create().searchByProductGroupKeyOnly(structure.getSubCategoryID(), 1, -1);

        if (productsBlock != null && productsBlock.getSize() > 0)
        {
            prodprodgpIt = productsBlock.getRecords().iterator();

            while (prodprodgpIt.hasNext())
            {
                prodProdGrpLink = (ProductProductGroupLinkDTO) prodprodgpIt.next();

                if (prodProdGrpLink == null)
                    continue;

                product = ProductServiceHome.create().findByPrimaryKey(prodProdGrpLink.getProductKey());

                if (product == null)
                    continue;
                else if (index == 0)
                {
                    view.setSku(product.getProductSku());
                    view.setProductDesc(product.getProductDesc());
                    view.setTouchScreenDesc(product.getProductImageDesc());
                    view.setProductImageURL(product.getProductUrl());
                }
                index++;

                newProdStructure = new CategoryProductsStructure();
                newProdStructure.setPosition(prodProdGrpLink.getDisplaySequence());
                newProdStructure.setProductSku(product.getProductSku());
                newProdStructure.setDescription(product.getProductDesc());
                newProdStructure.setPrimaryKey(prodProdGrpLink.getPrimaryKey());
                newProdStructure.setCategoryID(structure.getCategoryID());
                newProdStructure.setProductImageDesc(product.getProductImageDesc());
                newProdStructure.setSubCategoryID(structure.getSubCategoryID());

                // Rows are keyed by position, so links that share a display sequence leave only
                // the last one. Example: sequences 2, 1, 2 yield two rows, at positions 1 and then
                // 2.
                unSortedProductsList.put(new Integer(newProdStructure.getPosition()), newProdStructure);
            }

            if (unSortedProductsList.size() > 0)
            {
                keysList = new ArrayList(unSortedProductsList.keySet());
                Collections.sort(keysList);

                for (int x = 0; x < keysList.size(); x++)
                {
                    key = (Integer) keysList.get(x);
                    sortedProductsList.add(unSortedProductsList.get(key));
                }
            }
        }

        // Returns an empty list, never null, when the search returns no records.
        return sortedProductsList;
    }
}
