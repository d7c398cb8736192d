package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;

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
     * Hands the order group, its parameters and all attached product group links, including any
     * flagged as deleted, to the product group structure service in a single save call.
     */
    public ActionForward process( ActionMapping mapping,
                                  ActionForm anActionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Throwable
    {
        OrderGroupView view = (OrderGroupView) anActionForm;

        ProductGroupStructureServiceHome.create().
                save( view.getOrderGroup(), view.getOrderGroupParams(), view.getAttachedProductGroups() );

        return findForward( mapping, "Success" );
    }
}
