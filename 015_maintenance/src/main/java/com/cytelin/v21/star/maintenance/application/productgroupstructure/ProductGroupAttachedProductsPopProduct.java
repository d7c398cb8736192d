/*
 * Creates a link record between a product, whose key arrives on the form, and the product group
 * whose key is in the session. Whitespace-only keys count as absent, and a missing key skips the
 * save without an error. The request forwards to "Success" either way.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/* Links the selected product to the product group held in the session
 * and saves the new link record.
 */
public class ProductGroupAttachedProductsPopProduct extends BaseCtrl {

  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {

    ProductGroupStructureView view = (ProductGroupStructureView)form;
    String primaryKey = view.getPrimaryKey();
    String productGroupKey = (String)SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PGRP_ID", request);
    
    /* only link when both keys are present */
    if (
    		(primaryKey != null) && (productGroupKey != null)
			&& (primaryKey.trim().compareTo("") != 0) && (productGroupKey.trim().compareTo("") != 0)
    ) {

        // A fresh DTO is built on every call, so each accepted request saves a new link record
        // rather than updating one.
        ProductProductGroupLinkDTO productProductGroupLinkDTO = ProductProductGroupLinkDTOHome.create();

        productProductGroupLinkDTO.setProductKey(new SimplePrimaryKey(primaryKey));
        productProductGroupLinkDTO.setProductGroupKey(new SimplePrimaryKey(productGroupKey));
        // Each link made here gets relationship constant 0; its other fields come only from the
        // two keys.
        productProductGroupLinkDTO.setRelationshipConstant(0);
        
        ProductProductGroupLinkServiceHome.create().save(productProductGroupLinkDTO);
      }
    
    return findForward(mapping, "Success");
  }
}
