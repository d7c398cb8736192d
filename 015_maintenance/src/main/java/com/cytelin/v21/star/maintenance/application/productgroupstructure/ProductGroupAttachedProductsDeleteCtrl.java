/*
 * Deletes the product-to-group link whose primary key the form carries, then forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupAttachedProductsDeleteCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

    ProductGroupStructureView view = (ProductGroupStructureView)form;
    String primaryKey = view.getPrimaryKey();

    // The link is loaded first because the service's delete takes the DTO rather than the key. The
    // key from the form is used as given, with no blank check here.
    ProductProductGroupLinkDTO productProductGroupLinkDTO = ProductProductGroupLinkServiceHome.create().findByPrimaryKey(
      new SimplePrimaryKey(primaryKey));
    ProductProductGroupLinkServiceHome.create().delete(productProductGroupLinkDTO);

    return findForward(mapping, "Success");
  }

}
