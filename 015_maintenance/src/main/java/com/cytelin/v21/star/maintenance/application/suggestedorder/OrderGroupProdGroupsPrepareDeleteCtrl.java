/*
 * Marks one product group link on the order group view as deleted, picked by the groupKey request
 * parameter, and forwards to Success. Nothing is saved here; the flag only takes effect when the
 * view's collections later reach the save service.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Deletes a Product Group attached to the Order Group
 */
public class OrderGroupProdGroupsPrepareDeleteCtrl extends BaseCtrl
{
    public ActionForward process( ActionMapping mapping,
                                  ActionForm anActionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Throwable
    {
        OrderGroupView view = (OrderGroupView) anActionForm;
        // The raw parameter string is wrapped as a SimplePrimaryKey so it can be compared with
        // each link's child key.
        PrimaryKey groupKey = new SimplePrimaryKey(request.getParameter("groupKey"));

        if ( groupKey != null )
        {
        	Iterator i = view.getAttachedProductGroups().iterator(); 
            ProductGroupStructureLinkDTO link;
            while(i.hasNext())
            {
            	link = (ProductGroupStructureLinkDTO) i.next();
            	// Only the first link whose child equals the key is flagged, and the link stays in
            	// the attached collection. A key matching no link changes nothing.
            	if(link.getChild().equals(groupKey))
            	{
            		link.setDeleted();
            		break;
            	}
            }
        }
        return findForward( mapping, "Success" );
    }
}
