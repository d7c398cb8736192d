package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.suggestedorder.StockProfileServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Search for stockProfiles.
 */
public class StockProfileFindCtrl extends BaseCtrl
{

    /**
     * Runs the search and stores its records in the view, then forwards to "Add" if add was
     * pressed, otherwise to "Success". The search runs even when Add is pressed.
     */
    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, 
    		HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {

        StockProfileFindView view = (StockProfileFindView) anActionForm;

        // if the request has not sent liveOnly and the liveOnly field on the view is true, that
        // means that the checkbox has been unchecked, so the bean's field must be set to false.
        if( request.getParameter( "liveOnly" ) == null )
        {
        	if( view.isLiveOnly() == true )
        	{
        		view.setLiveOnly( false );
        	}
        }
        
        // The date text is parsed using the request's date format.
        DateOnly searchDate = Dates.parseDateOnly( request, view.getDate( ) );

        view.setList( StockProfileServiceHome.create( ).searchStockProfiles( view.getSearch( ), view.getSearchType( ),
                searchDate, view.isLiveOnly( ) ).getRecords( ) );

        if ( view.isAddPressed( ) )
        {
            return findForward( mapping, "Add" );
        }
        else
        {
            return findForward( mapping, "Success" );
        }
    }

}
