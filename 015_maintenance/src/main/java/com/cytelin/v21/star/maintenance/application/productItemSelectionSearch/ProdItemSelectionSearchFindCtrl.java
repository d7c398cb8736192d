/*
 * Handles the product item-selection search request and shows the matches on the find form. The
 * submitted selection is carried across a form reset, and getRecordBlock then picks one search: a
 * category search when the category text is non-blank, otherwise a product search when the search
 * text is non-blank, otherwise the empty block. Each matching record is copied into an
 * ItemSelectionStructure for the form's structures grid. The records are stored in the session
 * under the mapping's handler code and put on the form's list. A too-many-results outcome sends
 * the user back to the input page with an error and an empty list.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ItemSelectionStructure;
import com.cytelin.v21.star.domain.productItemSelection.ProductItemSelection;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.productItem.ProductItemSelectionServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdItemSelectionSearchFindCtrl extends BaseCtrl {


    protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {


        RecordBlock searchResults = RecordBlock.EMPTY_BLOCK;
        ProductItemSelectionFindView form = (ProductItemSelectionFindView) actionForm;
        String handlerCode = null;
        // reset clears the list before searching; the submitted selection is kept so that
        // getRecordBlock uses it, falling back to -1 only when none was chosen.
        String selection = form.getSelection();
        form.reset(actionMapping, httpServletRequest);
        form.setSelection(selection);

        // The handler code is the mapping parameter, or "TEMP" when there is none. It scopes the
        // session entries stored and removed below, so the initialise controller must work out the
        // same code to clear them.
        handlerCode = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();

        try {
            // getRecordBlock also puts the structures list on the form; the block it returns is
            // what goes to the session and to the plain list.
            searchResults = getRecordBlock(form, httpServletRequest, 1, -1);
        } catch (TooManyResultsException ex) {
            ActionErrors errors = new ActionErrors();
            // The message gets two arguments as strings: the number of results returned and the
            // maximum allowed.
            error(errors, "search", "errors.tooManyResults", new String[]{Integer.toString(ex.getNumberOfResultsReturned()), Integer.toString(ex.getMaxAllowable())});
            saveErrors(httpServletRequest, errors);
            form.setList(new ArrayList());
            // This returns before the session store, so any ITEM_SELECTION_LIST already held for
            // this handler code is left as it was.
            return actionMapping.getInputForward();

        }
        if (searchResults != null) {
            SessionObject.store("ITEM_SELECTION_LIST", handlerCode, searchResults.getRecords(), httpServletRequest);
        }

        // Only null fields count here. A blank string takes the else branch, where getRecordBlock
        // has returned the empty block, so the list ends up empty either way.
        if (form.getSearch() == null && form.getCategorySearch() == null) {
            form.setList(new ArrayList());
        } else {
            form.setList(searchResults.getRecords());
        }
        // The form bean name is recorded in the session, and the DISPLAY_FIND_PAGE flag for this
        // handler code is dropped.
        SessionObject.store("FORM_BEAN_NAME", "productItemSelFindForm", httpServletRequest);
        SessionObject.remove("DISPLAY_FIND_PAGE", handlerCode, httpServletRequest);
        return findForward(actionMapping, "Success");
    }


    /**
     * Runs either the category search or the product search entered on the form
     * and puts the matching item selection structures into the view.
     */

    public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        ProductItemSelectionFindView formView = (ProductItemSelectionFindView) form;
        RecordBlock searchResults = RecordBlock.EMPTY_BLOCK;
        Collection searchResultsCollection;
        log.debug("view.getCategorySearch()="+formView.getCategorySearch());
        log.debug("view.getSearch()="+formView.getSearch());
        // Category search wins: when both fields are filled, the product search text is ignored.
        if (formView.getCategorySearch() != null && formView.getCategorySearch().trim().length() > 0) {
            log.debug("Category Search...");
            formView.setCategorySearch(formView.getCategorySearch());
            searchResults = ProductItemSelectionServiceHome.create().findStructureByName(formView.getCategorySearch(), formView.getCategorySelection());
            log.debug("Found " + searchResults.getSize() + " Records matching " + formView.getCategorySearch() + " criteria");
            searchResultsCollection = getItemStructureList(searchResults);
            if (searchResultsCollection != null) {
                formView.setStructuresList(searchResultsCollection);
            }

            if (log.isDebugEnabled()) {
                log.debug("Search By Categories=" + formView.getCategorySearch().trim() + " selection=" + formView.getCategorySelection() + " records=" + searchResults.getSize());
            }
        } else if (formView.getSearch() != null && formView.getSearch().trim().length() > 0) {
            log.debug("Product Search...");
            // The product search needs a numeric selection, so a null selection becomes "-1". A
            // non-numeric value makes Integer.parseInt throw NumberFormatException, which leaves
            // the action.
            if (formView.getSelection() == null) {
                formView.setSelection("-1");
            }
            formView.setSearch(formView.getSearch());
            // The store taken from the request is passed to the product lookup together with the
            // search text and selection.
            IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
            searchResults = ProductItemSelectionServiceHome.create().findStructureByProduct(formView.getSearch(), Integer.parseInt(formView.getSelection()), store);
            log.debug("Found " + searchResults.getSize() + " Records matching " + formView.getCategorySearch() + " criteria");
            searchResultsCollection = getItemStructureList(searchResults);
            if (searchResultsCollection != null) {
                log.debug("searchResults="+searchResults.getSize());
                formView.setStructuresList(searchResultsCollection);
            } else
            {
                log.debug("searchResults IS NULL");
            }
            if (log.isDebugEnabled()) {
                log.debug("searchByProductSku=" + formView.getSearch().trim() + " selection=" + formView.getSelection() + " records=" + searchResults.getSize());
            }
        } else {
            log.debug("Empty Search.....");

        }

        return searchResults;
    }

    /**
     * Copies each ProductItemSelection in the block into a new ItemSelectionStructure, keeping the
     * record order. A null block gives an empty list, so the result is never null.
     */
    private Collection getItemStructureList(RecordBlock rb) {
        Collection itemStructures = new ArrayList();
        Collection c;
        if (rb != null) {
            c = rb.getRecords();
            Iterator it = c.iterator();
            while (it.hasNext()) {
                // Every record must be a ProductItemSelection, or the cast throws
                // ClassCastException.
                ProductItemSelection row = (ProductItemSelection) it.next();
                ItemSelectionStructure dto = new ItemSelectionStructure();

                dto.setCategory(row.getCategory());
                dto.setCategoryID(row.getCategoryID());
                dto.setConsts(row.getPstrConstant());
                // A row is marked clickable only when its constant is not -8; otherwise the
                // structure keeps its default.
                if (dto.getConsts() != -8) {
                    dto.setClickable(true);
                }
                dto.setIndex(row.getIndex());
                dto.setPrimaryKey(row.getPrimaryKey());
                dto.setStructureName(row.getStructureName());
                dto.setSubCategory(row.getSubCategory());
                dto.setSubCategoryID(row.getSubCategoryID());
                itemStructures.add(dto);
            }
        }
        return itemStructures;
    }


}
