/*
 * Toggles the delete flag of a product line on the stock profile held in the detail view. A
 * checked box marks matching lines deleted, an unchecked one marks them modified, and the request
 * returns to its input page.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller: Delete or mark a product for delete on the stockProfile.
 */
public class StockProfileDeleteProductCtrl extends BaseCtrl
{

    protected ActionForward process( ActionMapping mapping, ActionForm anActionForm, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {

        StockProfileDetailView view = (StockProfileDetailView) anActionForm;
        String productId = request.getParameter( "productId" );
        // Boolean.valueOf yields true only for "true" in any letter case, so a missing or
        // different value counts as unchecked.
        boolean checked = Boolean.valueOf( request.getParameter( "checked" ) ).booleanValue( );
        IProductStockProfile product;

        Iterator products = view.getStockProfile( ).getProducts( ).iterator( );
        while ( products.hasNext( ) )
        {
            product = (IProductStockProfile) products.next( );
            // Lines match on the string form of their product's key. The loop does not stop at a
            // match, so every line for that product is updated.
            if ( product.getProduct( ).getPrimaryKey( ).getStringRepresentation( ).equals( productId ) )
            {
                if ( checked )
                {
                    product.setDeleted( );
                }
                else
                {
                    product.setModified( );
                }
            }
        }

        return mapping.getInputForward( );
    }

}
