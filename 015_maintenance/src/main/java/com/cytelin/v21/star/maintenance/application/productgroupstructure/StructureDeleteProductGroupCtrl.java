/*
 * Removes a product group link from the current structure. It loads the link whose key is on the
 * view. If that link has a child group, deleteLinks first removes every link of that child group,
 * and of the child's own children, depth first within the structure keyed in session. It then
 * counts the links sharing the removed link's structure, group and parent. When only one remains,
 * that link is kept with its child and group type cleared, so the group stays under its parent.
 * Otherwise the link is deleted.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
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

public class StructureDeleteProductGroupCtrl extends BaseCtrl{
    
    public ActionForward process (ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
            throws Throwable {
        
        ProductGroupStructureView view = (ProductGroupStructureView) form;
        // The structure key from session is used only for the recursive deletion. The final count
        // uses the link's own structure.
        String pstr = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PSTR_ID", request);
        
        // The view's primary key must name an existing link, because its child is read without a
        // null check.
        ProductGroupStructureLinkDTO productGroupStructureLinkDTO = ProductGroupStructureLinkServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getPrimaryKey()));

        if (productGroupStructureLinkDTO.getChild() != null) {
            deleteLinks(new SimplePrimaryKey(pstr), productGroupStructureLinkDTO.getChild());
        }

        // The last link of a group under its parent is kept without child; otherwise the link is deleted
        Collection records = ProductGroupStructureLinkServiceHome.create().fetchByStructureGroupAndParent(
                productGroupStructureLinkDTO.getProductGroupStructure(), productGroupStructureLinkDTO.getProductGroup(),
                productGroupStructureLinkDTO.getParent(), 1, -1).getRecords();
        // Example: group G under parent P has links to children A and B. Removing A finds two
        // records, so A's link is deleted. Removing B then finds one, so that link is kept with
        // child null.
        if (records.size() == 1) {
            Iterator iterator = records.iterator();
            // The fetched record replaces the loaded link, and it is that record which gets
            // cleared and saved.
            productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
            productGroupStructureLinkDTO.setChild(null);
            productGroupStructureLinkDTO.setProductGroupType(null);
            ProductGroupStructureLinkServiceHome.create().save(productGroupStructureLinkDTO);
        } else {
        	ProductGroupStructureLinkServiceHome.create().delete(productGroupStructureLinkDTO);
        }

        return findForward(mapping, "Success");
    }

    /**
     * Recursively deletes all links of the given group in the structure, including those of its children.
     */
    private void deleteLinks(PrimaryKey pstr, PrimaryKey child) throws Throwable {

        // Every link of the given group in the structure is fetched, from record 1 with block size
        // -1.
        Collection records = ProductGroupStructureLinkServiceHome.create().fetchByStructureAndGroup(
                pstr, child, 1, -1).getRecords();

        Iterator iterator = records.iterator();
        ProductGroupStructureLinkDTO productGroupStructureLinkDTO;
        while (iterator.hasNext()) {
        	productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
            // The recursion runs before the delete, so a group's descendants lose their links
            // before the group's own link goes.
            if (productGroupStructureLinkDTO.getChild() != null) {
                deleteLinks(pstr, productGroupStructureLinkDTO.getChild());
            }
            ProductGroupStructureLinkServiceHome.create().delete(productGroupStructureLinkDTO);
        }
    }
}
