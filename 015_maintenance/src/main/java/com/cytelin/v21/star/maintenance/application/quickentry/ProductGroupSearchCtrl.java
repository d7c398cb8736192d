/*
 * Handles one step of a drill-down through product groups. Display options from the request are
 * first copied into the session or onto the form. The group list is then either restored from the
 * form's previous collection, when navigating back, or fetched afresh through getRecordBlock.
 * getRecordBlock chooses between the top-level groups and the children of a given group code, and
 * it records each fetched level's displayers on the form while moving the form's level counter.
 * The list is stored in the session under PRODUCT_GROUPS and the form under ProductGroupFindView,
 * both in the TEMP scope.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The product group search controller.
 */
public class ProductGroupSearchCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        ProductGroupFindView view = (ProductGroupFindView) form;

        String code = request.getParameter("productGroupCode");
        String navigation = request.getParameter("navigation");
        String parentAction = request.getParameter("parentAction");
        String showQuantity = request.getParameter("showQuantity");
        String showCaseSize = request.getParameter("showCaseSize");
        String formatConstant = request.getParameter("formatConstant");
        int formatConstantInt = 0;
        if (null == formatConstant || formatConstant.equals("")) {
          formatConstantInt = view.getFormatConstant();
        }

        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // any such value ends as 0; for example "abc" gives 0 and "2" gives 2.
        try {
          formatConstantInt = Integer.parseInt(formatConstant);
        }
        catch (NumberFormatException nfe) {
          formatConstantInt = 0;
        }
        
        // Each display option is written to the session only when a non-blank value arrives, so a
        // request without it leaves the value stored by an earlier request in place.
        if (parentAction != null && parentAction.trim().length() > 0) {
            request.getSession().setAttribute("parentAction", parentAction);
        }

        if (showQuantity != null && showQuantity.trim().length() > 0) {
            request.getSession().setAttribute("showQuantity", showQuantity);
        }

        if (showCaseSize != null && showCaseSize.trim().length() > 0) {
            request.getSession().setAttribute("showCaseSize", showCaseSize);
        }
        
        // The form's format constant changes only for a non-blank parameter; otherwise it keeps
        // its current value.
        if (formatConstant != null && formatConstant.trim().length() > 0) {
          view.setFormatConstant(formatConstantInt);
        }

        // Unlike the options above, the supplier code is stored whenever the parameter is present,
        // even when it is blank.
        if (request.getParameter("supplierCode") != null) {
          request.getSession().setAttribute("supplierCode",
                request.getParameter("supplierCode"));
        }

        RecordBlock records;
        Collection list;

        // The comparison trims and ignores case, so " Back " also matches; this path makes no
        // service call and leaves the session's PRODUCT_GROUPS entry as it was.
        if (navigation != null && navigation.trim().equalsIgnoreCase("back")) {
          list = view.getPreviousCollection();
          
          view.setList(list);
        } 
        else {
          // A fresh fetch replaces the PRODUCT_GROUPS entry in the session with the new
          // displayers.
          records = getRecordBlock(form, request, code);
          list = OrderHelper.getProductGroupDisplayers(records);
          
          view.setList(list);
          SessionObject.store("PRODUCT_GROUPS",
                "TEMP", list, request);
        }
        
        // The form is stored on both the back path and the fetch path.
        SessionObject.store("ProductGroupFindView", "TEMP", view,
              request);

        return findForward(mapping, "Success");
    }

    /**
     * Get the record block for all of the children of the supplied group,
     * or for the top level groups when no group is supplied.
     */
    public RecordBlock getRecordBlock(ActionForm form, HttpServletRequest request,
          String productGroupCode)
            throws BOException, RemoteException {
        ProductGroupFindView view = (ProductGroupFindView) form;
        IProductGroupService productGroupService = ProductGroupServiceHome.create();

        RecordBlock recordBlock = null;

        // The company organisational unit key, read from the helper's map under "companyOu",
        // limits both service fetches below.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

        // A null, empty or whitespace-only code restarts the drill-down at level 1 and replaces
        // the first-level displayers.
        if (productGroupCode == null || productGroupCode.trim().equals("")) {
            // no product group code was supplied therefore we need the top level
            // product groups
            recordBlock = productGroupService.fetchTopLevelProductGroups("%", "%", "%",
                    1, companyOu);

            view.setLevel(1);
            view.setFirstLevel(OrderHelper.getProductGroupDisplayers(recordBlock));
            
        } 
        else {
            // product group code was supplied therefore we need the children
            // of the product group
            recordBlock = productGroupService.fetchChildProductGroups(companyOu, 1,
                    productGroupCode);
            // The level is incremented before it is tested. From level 1, a child fetch gives
            // level 2 and fills the second-level slots and the level-one name; any other resulting
            // level, such as 3 or higher after further drilling, overwrites the third-level slots
            // and the level-two name.
            view.incrementLevel();
            
            if (view.getLevel() == 2) {
                view.setSecondLevel(OrderHelper.getProductGroupDisplayers(recordBlock));
                view.setLevelOneName(productGroupCode);

            } 
            else {
                view.setThirdLevel(OrderHelper.getProductGroupDisplayers(recordBlock));
                view.setLevelTwoName(productGroupCode);
            }
        }

        return recordBlock;
    }
}
