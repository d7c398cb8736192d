/*
 * Moves the structure navigation one level up by changing the session keys that later list
 * searches read. The current link key comes from PRODUCT_GROUP_STRUCTURE_PGSL_ID. With no such
 * key, the user is sent to the structure find screen. A link with no parent is at the top, so both
 * the child group and link keys are removed. Otherwise, the first link fetched by the current
 * link's structure, parent and product group becomes the current link.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StructureBack extends BaseCtrl{
    
    /**
     * Moves one level up in the structure by replacing the current link in session with its parent link.
     */
    public ActionForward process (ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
            throws Throwable {
        
        String currentPgsl = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PGSL_ID", request); 
        if (currentPgsl != null) {
	        ProductGroupStructureLinkDTO currentPgslDTO = ProductGroupStructureLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(currentPgsl));
            if (currentPgslDTO != null) {
            	// Removing both keys leaves PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID null, so
            	// StructureFindCtrl lists the top-level links through its parent-null search.
            	if (currentPgslDTO.getParent() == null) {
            		SessionObject.remove("PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID", request);
            		SessionObject.remove("PRODUCT_GROUP_STRUCTURE_PGSL_ID", request);
            	} else {
	            	ProductGroupStructureLinkDTO previousPgslDTO = null;
	                // The arguments are passed in the order structure, parent, then product group.
	                Collection records = ProductGroupStructureLinkServiceHome.create().fetchByStructureGroupAndChild(
	                		currentPgslDTO.getProductGroupStructure(), currentPgslDTO.getParent(), currentPgslDTO.getProductGroup(),
	                		1, -1).getRecords();
	                // Only the first fetched record is used. If none is found, the session keeps
	                // its current link and the request still forwards to "Success".
	                if (records.size() != 0) {
	                	Iterator iterator = records.iterator();
	                	if (iterator.hasNext()) {
	                		previousPgslDTO = (ProductGroupStructureLinkDTO) iterator.next();
	                	}
	                }
	                if (previousPgslDTO != null) {
	                	// The current link's product group becomes the child group key, which
	                	// StructureFindCtrl reads as the parent of the level it lists.
	                	SessionObject.store("PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID", currentPgslDTO.getProductGroup().toString(), request);
	                	SessionObject.store("PRODUCT_GROUP_STRUCTURE_PGSL_ID", previousPgslDTO.getPrimaryKey().toString(), request);
	            	} 
            	}
	        }
	        // "Success" is returned whenever a link key was in session, whether or not the session
	        // changed.
	        return findForward(mapping, "Success");
        } else {
            return findForward(mapping, "ViewProductGroupStructureFind");
        }
    }
}
