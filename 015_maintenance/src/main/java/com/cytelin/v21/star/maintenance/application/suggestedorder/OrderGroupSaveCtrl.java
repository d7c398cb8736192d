package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves all changes within the Order Group tab
 *
 */
public class OrderGroupSaveCtrl extends BaseCtrl
{
    /**
     * Hands the order group, its parameters, all attached product group links and the removed ones
     * (flagged as deleted, kept apart by OrderGroupProdGroupsDeleteCtrl) to the product group
     * structure service in a single save call.
     */
    public ActionForward process( ActionMapping mapping,
                                  ActionForm anActionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Throwable
    {
        OrderGroupView view = (OrderGroupView) anActionForm;

        Collection groups = new ArrayList( view.getAttachedProductGroups() );
        groups.addAll( view.getDeletedProductGroups() );
        ProductGroupStructureServiceHome.create().
                save( view.getOrderGroup(), view.getOrderGroupParams(), groups );

        return findForward( mapping, "Success" );
    }
}
