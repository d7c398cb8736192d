/*
 * Prepares the stock profile detail view for a new profile. It creates an empty profile owned by
 * the current store's company, clears the view, then marks it as new and pre-fills today's date as
 * the from date.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.domain.suggestedorder.StockProfileHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Create a new stockProfile.
 */
public class StockProfileAddCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileDetailView view = (StockProfileDetailView) anActionForm;

        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore( request );
        IStockProfile stockProfile = StockProfileHome.create( );
        // The owner is the company of the store taken from the request, not the store itself.
        stockProfile.setOwningOrguId( storeOu.getCompany( ).getPrimaryKey( ) );

        // resetView nulls stockProfile and fromDate, so it must run before the setters below or it
        // would wipe them.
        view.resetView( );
        view.setNewProfile( true );
        view.setFromDate( Dates.displayDateOnly( request, Dates.nowDateOnly( ) ) );
        view.setStockProfile( stockProfile );

        return findForward( mapping, "Success" );
    }

}
