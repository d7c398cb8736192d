/*
 * Resolves a product group for the current store from the "code" parameter. It copies the group's
 * hierarchy text, code, name and tax attribute onto the NewProductView form and into numbered
 * request attributes, which pair a targetFieldID with a targetFieldValue for the frame page. An
 * empty or unknown code clears the group fields on the form and blanks the main and header values.
 * The store returned by StrutsActionHelper.getStore is used both for fetching the group and for
 * building the hierarchy text.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to get the product group information.
 * 
 */

public class IFrameFuelChangeProductGroupCtrl extends BaseCtrl {
  /**
   * Handles the request. This is to get the product group information and sets
   * it into the view.
   */

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    NewProductView view = (NewProductView) form;

    // Each field ID is echoed only if the page sent it; the IDs name the page fields that the
    // values below are written into.
    if (request.getParameter("targetFieldID") != null) {
      request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
    }

    if (request.getParameter("targetFieldID1") != null) {
      request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
    }

    if (request.getParameter("targetFieldID2") != null) {
      request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
    }

    if (request.getParameter("targetFieldID3") != null) {
      request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
    }
    
    if (request.getParameter("targetFieldID4") != null) {
      request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
    }

    IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
    String merchCode = request.getParameter("code");

    IProductGroupBE merchGroup = null;

    // An empty code skips the lookup and leaves merchGroup null. The code is not trimmed, so a
    // code of only spaces is looked up as given.
    if (!merchCode.equals("")) {
      DeprecatedProductGroupDTO merchDTO = ProductGroupServiceHome.create().findByCode(merchCode);

      if (merchDTO != null) {
        // findByCode returns only a DTO; its primary key is then used to fetch the full group for
        // this store, which supplies the name, tax rate and parent.
        merchGroup = ProductGroupServiceHome.create().fetchBE(merchDTO.getPrimaryKey(), orgu, 1);
      }
    }

    if (merchGroup != null) {
      // These IDs are set again without a null check. Under the servlet API, setting a null value
      // removes the attribute, so a missing ID parameter clears the ID echoed earlier.
      request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
      request.setAttribute("targetFieldValue4", ProductHelper.getHierarchyText(
          merchGroup.getPrimaryKey(), orgu));

      view.setGroupHeader(ProductHelper.getHierarchyText(merchGroup.getPrimaryKey(), orgu));
      view.setGroup(merchGroup.getGroupCode());
      view.setGroupName(merchGroup.getGroupName());

      request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
      request.setAttribute("targetFieldValue", merchGroup.getGroupName());

      if (request.getParameter("targetFieldID6") != null) {
        request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
      }

      IProductGroupBE merchGroupInEFT = null;
      IProductGroupBE EFTGroup = null;

      if (merchGroupInEFT != null) {
        EFTGroup = merchGroupInEFT.getParentGroup();

        if (EFTGroup != null) {
          request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
          request.setAttribute("targetFieldValue1", EFTGroup.getGroupCode());

          request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
          request.setAttribute("targetFieldValue2", EFTGroup.getGroupName());
        }
      }

      request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
      // The tax value sent is the tax rate's attribute string, paired with targetFieldID3.
      request.setAttribute("targetFieldValue3", merchGroup.getTaxRate().getAttribute());

      return findForward(mapping, "Success");
    } else {
      // Only the main and header values are blanked here; any field IDs echoed above remain set.
      view.setGroupHeader("");
      view.setGroup("");
      view.setGroupName("");
      request.setAttribute("targetFieldValue", "");
      request.setAttribute("targetFieldValue4", "");

      return findForward(mapping, "Success");
    }
  }
}
