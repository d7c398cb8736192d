/*
 * Ends a product group maintenance session by dropping the cached business entity and
 * structure-tree menu from the maintenance scope and removing the detail form, then forwards to
 * "Success". Each session entry is removed only when its retrieve returned non-null. The menu
 * value is cast to MenuRepository, so any other type stored under that key throws a
 * ClassCastException before anything is removed.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupCleanUpCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		IProductGroupBE be = (IProductGroupBE) SessionObject.retrieve("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		MenuRepository prodGroupStructureMenu = (MenuRepository)SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		log.debug("About to clean up Product Group session objects");
		
		if (be != null) 
			SessionObject.remove("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		if (prodGroupStructureMenu != null)
			SessionObject.remove("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		StrutsActionHelper.removeView( "prodGroupMaintDetailForm", request );
		return findForward(mapping, "Success");
	}
}
