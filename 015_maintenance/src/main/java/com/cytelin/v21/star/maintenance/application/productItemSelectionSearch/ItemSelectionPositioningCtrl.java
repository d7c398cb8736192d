/*
 * Handles reordering and row selection on the item-selection products table held in
 * ItemSelectionStructureView. process reads the "command" parameter. UP or DOWN goes through
 * moveProductInList to moveUp or moveDown, which swap the position values of the chosen row and
 * its neighbour and rebuild the list ordered by position via sortProductsList. updateSelection
 * flags the change in session and records the picked row through setCurrentItemPosition. Session
 * keys are scoped by the mapping parameter, or "TEMP" when it is absent, and every path returns
 * the mapping's input forward.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.domain.product.CategoryProductsStructure;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.util.ArrayList;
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

public class ItemSelectionPositioningCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        log.info("#" + this.getClass().getName());

        String command = null;
        String scope = null;

        ItemSelectionStructureView view = null;

        command = request.getParameter("command");

        log.info("command=" + command);
        // The mapping parameter names the session scope for the keys below, with "TEMP" used when
        // none is configured. PopItemSelectionStructureCtrl and ItemSelectionSavePositionsCtrl
        // derive the scope the same way, so all three share these entries.
        scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
        view = (ItemSelectionStructureView) form;

        // Copies the displaytag page saved in session by PopItemSelectionStructureCtrl back into
        // the request attribute the table reads, so a move or selection keeps the current page.
        // The value is null when nothing was saved.
        String position = (String) SessionObject.retrieve("DISPLAYTAG_LOCATION", request);
        request.setAttribute("d-5037238-p", position);
        view.reset();

        if (command != null && !command.equals(""))
        {
            String selectedID = request.getParameter("selectedID");

            log.info("selectedID=" + selectedID);

            // Commands are compared case-insensitively. Anything other than UP, DOWN or
            // updateSelection falls through without touching the list.
            if (command.equalsIgnoreCase("UP") || command.equalsIgnoreCase("DOWN"))
            {
                moveProductInList(command, selectedID, view, request);
                // The reordered list is exposed as the "productsList" request attribute so the
                // input page can render it.
                request.setAttribute("productsList", view.getProductsList());

                return mapping.getInputForward();
            }
            else if (command.equalsIgnoreCase("updateSelection"))
            {
                // Sets the one-shot USER_CHANGED_PRODUCT flag, which
                // PopItemSelectionStructureCtrl.checkForChangedProduct reads and removes on its
                // next call.
                SessionObject.store("USER_CHANGED_PRODUCT", scope, "true", request);
                setCurrentItemPosition(request, scope, view);

                return mapping.getInputForward();
            }
            else
                return mapping.getInputForward();
        }
        else
        {
            return mapping.getInputForward();
        }
    }

    private void setDisplayTagPosition(String productID, String scope, HttpServletRequest request, ItemSelectionStructureView view)
    {
        CategoryProductsStructure currentStructure = null;

        for (int x = 0; productID != null && x < view.getProductsList().size(); x++)
        {
            currentStructure = (CategoryProductsStructure) view.getProductsList().get(x);

            if (currentStructure.getPrimaryKey().equals(new SimplePrimaryKey(productID)) && currentStructure.getPosition() > 10)
            {
                SessionObject.store("DISPLAYTAG_LOCATION", "2", request);
                request.setAttribute("d-5037238-p", "2");
            }
        }
    }

    /**
     * Dispatches to moveUp or moveDown. It returns without change when the key is null or empty or
     * when the command is neither UP nor DOWN.
     */
    private void moveProductInList(String command, String key, ItemSelectionStructureView form, HttpServletRequest request)
    {
        boolean moveUp = false;

        if (command != null && key != null && !key.equals(""))
        {
            if (command.equalsIgnoreCase("UP"))
                moveUp = true;
            else if (command.equalsIgnoreCase("DOWN"))
                moveUp = false;
            else
                return;

            if (moveUp)
                moveUp(key, form, request);
            else moveDown(key, form, request);
        }
    }

    /**
     * Swaps the position of the row whose primary key equals key with the nearest preceding
     * non-deleted row, then replaces the view's list with the result ordered by position. Deleted
     * rows are left out of the rebuilt list. Example: with A=1, B=2, C=3, moving B gives A=2 and
     * B=1, and the sorted list is B, A, C.
     */
    private void moveUp(String key, ItemSelectionStructureView view, HttpServletRequest request)
    {
        log.info("Moving Item UP");

        CategoryProductsStructure prodStructure = null;
        CategoryProductsStructure currentStrucure = null;
        List sortedProductsList = null;

        List productsList = view.getProductsList();
        List modifiedCollection = new ArrayList();
        int prevPos = 0;

        // Lists with fewer than two rows, or a missing key, are left unchanged.
        if (productsList != null && productsList.size() >= 2 && key != null && !key.equals(""))
        {
            for (int x = 0; x < productsList.size(); x++)
            {
                prodStructure = (CategoryProductsStructure) productsList.get(x);

                if (prodStructure != null && !prodStructure.isDeleted())
                {
                    if (prodStructure.getPrimaryKey().equals(new SimplePrimaryKey(key)))
                    {
                        // The first row cannot move up. Breaking here leaves modifiedCollection
                        // empty, so the check below keeps the view's list as it was.
                        if (x != 0)
                        {
                            // The previous row is taken out and re-added after the swap. Insertion
                            // order inside modifiedCollection does not matter, because
                            // sortProductsList reorders by the swapped positions.
                            modifiedCollection.remove(currentStrucure);
                            prevPos = currentStrucure.getPosition();
                            currentStrucure.setPosition(prodStructure.getPosition());
                            prodStructure.setPosition(prevPos);

                            modifiedCollection.add(currentStrucure);
                            modifiedCollection.add(prodStructure);
                        }
                        else
                            break;
                    }
                    else
                    {
                        // Remembers the latest non-deleted row as the swap partner for a match
                        // that follows.
                        currentStrucure = prodStructure;
                        modifiedCollection.add(prodStructure);
                    }
                }
            }

            log.info("New Collection Size=" + modifiedCollection.size());

            if (modifiedCollection.size() > 0)
            {
                sortedProductsList = sortProductsList(modifiedCollection);
                view.setProductsList(sortedProductsList);
            }
        }
    }

    /**
     * Mirrors moveUp: swaps the position of the keyed row with the next non-null row after it and
     * replaces the view's list with the re-sorted result. Unlike moveUp, deleted rows are kept. If
     * the keyed row is last, no partner follows, so positions stay the same and the list is only
     * re-sorted.
     */
    private void moveDown(String key, ActionForm form, HttpServletRequest request)
    {
        ItemSelectionStructureView view = (ItemSelectionStructureView) form;
        CategoryProductsStructure currentStructure = null;
        CategoryProductsStructure topStructure = null;

        List sortedProductsList = null;

        List newCollection = new ArrayList();
        List productsList = view.getProductsList();

        int prevPos = 0;
        boolean recordFound = false;

        if (productsList != null && productsList.size() >= 2 && key != null && !key.equals(""))
        {
            for (int x = 0; x < productsList.size(); x++)
            {
                currentStructure = (CategoryProductsStructure) productsList.get(x);

                if (currentStructure != null)
                {
                    if (currentStructure.getPrimaryKey().equals(new SimplePrimaryKey(key)))
                    {
                        newCollection.add(currentStructure);

                        if (x == productsList.size() && !recordFound)
                            break;

                        // recordFound makes the next row visited the swap partner. It is cleared
                        // after one swap, so later rows are added untouched.
                        topStructure = currentStructure;
                        recordFound = true;
                    }
                    else if (recordFound)
                    {
                        // Example: B=2 is matched and the next row is C=3. C takes 2, B takes 3,
                        // and the sorted list runs A, C, B.
                        prevPos = currentStructure.getPosition();
                        newCollection.remove(topStructure);
                        currentStructure.setPosition(topStructure.getPosition());
                        topStructure.setPosition(prevPos);

                        newCollection.add(topStructure);
                        newCollection.add(currentStructure);
                        recordFound = false;
                    }
                    else
                        newCollection.add(currentStructure);
                }
            }

            if (newCollection.size() > 0)
            {
                sortedProductsList = sortProductsList(newCollection);
                view.setProductsList(sortedProductsList);
            }
        }
    }

    /**
     * Orders rows by ascending position using a Hashtable keyed by position. Rows that share a
     * position collapse to the one put last, so the result holds one row per distinct position.
     * Example: positions 3, 1, 2 come back as 1, 2, 3.
     */
    public List sortProductsList(List productsList)
    {
        Iterator it = null;
        CategoryProductsStructure prodStructure = null;
        Map keys = null;
        List sortedPositions = null;
        List sortedProductsList = new ArrayList();
        Integer key;

        log.info("Sorting Products List....");

        it = productsList.iterator();
        keys = new Hashtable();

        while (it.hasNext())
        {
            prodStructure = (CategoryProductsStructure) it.next();

            keys.put(new Integer(prodStructure.getPosition()), prodStructure);
        }

        sortedPositions = new ArrayList(keys.keySet());
        Collections.sort(sortedPositions);

        for (int x = 0; x < sortedPositions.size(); x++)
        {
            key = (Integer) sortedPositions.get(x);
            sortedProductsList.add(keys.get(key));
        }

        log.info("Sort Completed");

        return sortedProductsList;
    }

    /**
     * Records the row the user picked. The "pk" parameter is stored in scoped session, or cleared
     * when it equals the pk already stored, so picking the same row twice toggles it off. The
     * matching row, if any, is saved as SELECTED_ITEM and its SKU and description are copied into
     * the form.
     */
    private void setCurrentItemPosition(HttpServletRequest request, String scope, ItemSelectionStructureView view)
    {
        CategoryProductsStructure currentStructure;
        String currentPK = (String) SessionObject.retrieve("pk", scope, request);
        List productsList = null;

        String pk = request.getParameter("pk");

        if (currentPK != null && currentPK.equals(pk))
            SessionObject.store("pk", scope, null, request);
        else
            SessionObject.store("pk", scope, pk, request);

        productsList = view.getProductsList();

        // A null pk or list skips the lookup, but the request attribute below is still set,
        // possibly to null.
        if (pk != null && productsList != null)
        {
            for (int x = 0; x < productsList.size(); x++)
            {
                currentStructure = (CategoryProductsStructure) productsList.get(x);

                if (currentStructure != null)
                {
                    // Rows built by PopItemSelectionStructureCtrl.getSelectedGroupsProducts carry
                    // the product-group link key as their primary key, so pk is compared against
                    // that key.
                    if (currentStructure.getPrimaryKey().equals(new SimplePrimaryKey(pk)))
                    {
                        SessionObject.store("SELECTED_ITEM", scope, currentStructure, request);
                        view.setSku(currentStructure.getProductSku());
                        view.setProductDesc(currentStructure.getDescription());
                        view.setProductDesc(currentStructure.getDescription());
                        break;
                    }
                }
            }
        }
        request.setAttribute("productsList", productsList);
    }
}
