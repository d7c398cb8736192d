/*
 * Loads an existing stock profile, chosen by the primaryKey request parameter, into the detail
 * view for editing. The view is cleared and flagged as not new, and the temporary
 * productDisplayers session entry is removed. The profile's code, name, default quantities, dates
 * and live flag are then copied into the view's string fields.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Edit an existing stockProfile.
 */
public class StockProfileEditCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileDetailView view = (StockProfileDetailView) anActionForm;

        // Clearing first means any value the profile lacks stays null in the view instead of
        // carrying over from the last profile shown.
        view.resetView( );
        view.setNewProfile( false );

        // remove the productDisplayers from the session
        SessionObject.remove( "productDisplayers", "TEMP", request );

        String primaryKey = request.getParameter( "primaryKey" );
        // The profile is fetched through the service and dereferenced straight away, so the key
        // must name an existing profile.
        IStockProfile profile = StockProfileServiceHome.create( ).findByPrimaryKey( new SimplePrimaryKey( primaryKey ) );

        view.setStockProfile( profile );
        view.setCode( profile.getCode( ) );
        view.setName( profile.getName( ) );
        // Numeric defaults become strings for the form only when present; for example, a default
        // minimum of 5 shows as "5", while a null one leaves the field null.
        if ( profile.getDefaultMinimumStock( ) != null )
        {
            view.setDefaultMinimumStock( profile.getDefaultMinimumStock( ).toString( ) );
        }
        if ( profile.getDefaultMaximumStock( ) != null )
        {
            view.setDefaultMaximumStock( profile.getDefaultMaximumStock( ).toString( ) );
        }
        if ( profile.getDefaultDaysCover( ) != null )
        {
            view.setDefaultDaysCover( profile.getDefaultDaysCover( ).toString( ) );
        }
        if ( profile.getDefaultReorderLevel( ) != null )
        {
            view.setDefaultReorderLevel( profile.getDefaultReorderLevel( ).toString( ) );
        }
        // Dates are formatted for display with the request, as the add controller does for today's
        // date.
        if ( profile.getStartDate( ) != null )
        {
            view.setFromDate( Dates.displayDateOnly( request, profile.getStartDate( ) ) );
        }
        if ( profile.getEndDate( ) != null )
        {
            view.setToDate( Dates.displayDateOnly( request, profile.getEndDate( ) ) );
        }
        if ( profile.getDefaultMinimumStock( ) != null )
        {
            view.setDefaultMinimumStock( profile.getDefaultMinimumStock( ).toString( ) );
        }
        view.setLive( profile.isLive( ) );

        return findForward( mapping, "Success" );
    }

}
