/*
 * Fills the search results form for one product group. The supplier comes from the request, or
 * else from the session, where "all" means no supplier. Column flags are derived from that
 * supplier choice, and level names come from the session's ProductGroupFindView. Group codes
 * matching the request are collected from the session's PRODUCT_GROUPS, and OrderHelper loads
 * their products for the store, company and supplier. The products become the form list and the
 * session "productDisplayers" list that the change actions edit. The session must already hold
 * PRODUCT_GROUPS, and the request must carry productGroupCode, because both are used without null
 * checks.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * <p/>
 * Populates the results screen on flying in from the entry bar.
 */
public class PopulateSearchResultsCtrl extends BaseCtrl
{
    protected ActionForward process(final ActionMapping pMapping, final ActionForm pForm, final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse) throws Throwable
    {
        SearchResultsView searchResultsView = (SearchResultsView) pForm;

        Collection keys = new ArrayList();
        // The helper's map holds the two keys under "storeOu" and "companyOu".
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(pRequest);
        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");


        Collection productGroups = (Collection) SessionObject.retrieve("PRODUCT_GROUPS", pRequest);
        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = null;


        String groupCode = pRequest.getParameter("productGroupCode");
        String suppCode = pRequest.getParameter("supplierCode");

        // A blank request value falls back to the session's supplier code, and the session value
        // "all" is turned into null, meaning no supplier filter.
        if (suppCode == null || suppCode.trim().length() == 0) {
            suppCode = (String) pRequest.getSession().getAttribute("supplierCode");
            if (suppCode != null && suppCode.equals("all")) {
                suppCode = null;
            }
        }

        searchResultsView.setParentAction((String) pRequest.getSession().getAttribute("parentAction"));

        // These come from session attributes rather than request parameters; an absent attribute
        // gives false.
        searchResultsView.setShowQuantity(new Boolean((String) pRequest.getSession().getAttribute("showQuantity")));
        searchResultsView.setShowCaseSize(new Boolean((String) pRequest.getSession().getAttribute("showCaseSize")));


        String showMargin = pRequest.getParameter("showMargin");
        String showSupplierProductCode = pRequest.getParameter("showSupplierProductCode");
        String showCost = pRequest.getParameter("showCost");

        // With no supplier, the cost, margin and supplier-code columns are always hidden, whatever
        // the request asks for. With a supplier, any flag left out of the request defaults to
        // shown. Example: supplier "S1" and no showCost gives "true"; no supplier with
        // showCost=true gives null, which then becomes "false".
        if (suppCode == null) {
            showMargin = null;
            showSupplierProductCode = null;
            showCost = null;
        } else {
            if (showCost == null) {
                showCost = "true";
            }
            if (showMargin == null) {
                showMargin = "true";
            }
            if (showSupplierProductCode == null) {
                showSupplierProductCode = "true";
            }
        }

        // Only nulls left by the no-supplier branch reach these defaults.
        if (showMargin == null) {
            showMargin = "false";
        }
        if (showSupplierProductCode == null) {
            showSupplierProductCode = "false";
        }
        if (showCost == null) {
            showCost = "false";
        }

        // This comparison is case-sensitive, so "TRUE" hides the column, unlike the Boolean
        // constructor used above.
        if (showCost.equals("true")) {
            searchResultsView.setShowCost(true);
        } else {
            searchResultsView.setShowCost(false);
        }

        if (showSupplierProductCode.equals("true")) {
            searchResultsView.setShowSupplierProductCode(true);
        } else {
            searchResultsView.setShowSupplierProductCode(false);
        }

        if (showMargin.equals("true")) {
            searchResultsView.setShowMargin(true);
        } else {
            searchResultsView.setShowMargin(false);
        }


        HttpSession session = pRequest.getSession();
        ProductGroupFindView view = (ProductGroupFindView) session.getAttribute("productGroupFindView");
        // The names are cleared first, so without a find view the form shows empty names rather
        // than values left from an earlier request.
        searchResultsView.setLevelOneName("");
        searchResultsView.setLevelTwoName("");
        searchResultsView.setLevelThreeName("");

        if (view != null) {
            searchResultsView.setLevelOneName(view.getLevelOneName());
            searchResultsView.setLevelTwoName(view.getLevelTwoName());
            // The third name is resolved from the requested group code: it is "" for a blank code
            // and null when no level holds that code.
            searchResultsView.setLevelThreeName(view.findGroupName(groupCode));
        }

        //Collect the codes of the product groups matching the requested group code
        Iterator i = productGroups.iterator();
        while (i.hasNext()) {
            entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) i.next();
            // The match trims both sides and ignores case, but the key added is the DTO's own
            // untrimmed code. Every matching group is added, so repeated codes give repeated keys.
            if (entryBarProductGroupDisplayer.getProductGroupDTO().getCode().trim().equalsIgnoreCase(groupCode.trim())) {
                keys.add(entryBarProductGroupDisplayer.getProductGroupDTO().getCode());
            }
        }
        searchResultsView.setKeys(keys);


        SupplierDTO supplierDTO = null;

        // The supplier is looked up at store level first and then at company level; if neither
        // finds it, null goes to the helper just as when no supplier was chosen.
        if (suppCode != null) {
            supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, suppCode);
            if (supplierDTO == null) { // it must be company level.
                supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(companyOu, suppCode);
            }
        }

        Collection c = OrderHelper.getProductsForProductGroupsBySupplier(supplierDTO, keys, storeOu, companyOu);

        //Fix up the format constant
        Iterator it = c.iterator();
        ProductDisplayer pDisp;
        while (it.hasNext()) {
            pDisp = (ProductDisplayer) it.next();
            // With a find view, every displayer takes its format constant, whatever the helper set.
            if (view != null) {
                pDisp.setFormatConstant(view.getFormatConstant());
            }
        }

        searchResultsView.setList(c);

        SessionObject.store("productDisplayers", "TEMP", c, pRequest);
        // A freshly loaded list starts unvalidated and with nothing selected.
        searchResultsView.setValidationPassed(false);
        searchResultsView.setAllSelected(false);

        return findForward(pMapping, "Success");
    }
}
