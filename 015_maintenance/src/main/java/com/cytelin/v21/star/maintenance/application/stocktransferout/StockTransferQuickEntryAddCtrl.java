package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle the adding of Quick Entry lines to the stock transfer.
 */
public class StockTransferQuickEntryAddCtrl extends QuickEntryCtrl {

    /**
     * Validates the quick-entry lines against the store's products. Only when every line passes
     * are they stored in session as selected product displayers for the transfer.
     */
    protected ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable {

        //Create an errors structure and retrieve view fron the request.
        ActionErrors errors = new ActionErrors();
        // The transfer form comes from the session under "stockTransferOutForm". The request form
        // holds only the quick-entry lines.
        QuickEntryView quickEntryView = ( QuickEntryView ) form;

        //Alias into the session and retrieve the Transfer Out form.
        StockTransferOutView view = ( StockTransferOutView ) request.getSession().getAttribute( "stockTransferOutForm" );

        IOrganisationalUnitBE storeOrgUnit = view.getStoreBE();

        //Validate the actual lines.  getvalidEntrylines returns only the valid lines.
        Collection entryLines = ( ( Hashtable ) getvalidEntrylines( quickEntryView, "productCode", true, storeOrgUnit, errors, false  ) ).values();
        Iterator entryLinesIt = entryLines.iterator();
        boolean allRecordsPassed = true;
        Collection productDisplayers  =  new ArrayList();
        ProductDisplayer productDisplayer = null;

        //if no lines have been added then dont let them proceed
        if (entryLines.size()  ==  0){
            // An empty result blocks success even when there are no errors, so at least one valid
            // line is needed.
            allRecordsPassed = false;
        }

        //If there are errors then don't proceed
        if ( errors.size() > 0 )
        {
            // Errors from getvalidEntrylines also block storing. The loop below still runs and may
            // add errors for the remaining lines.
            allRecordsPassed = false;
        }

        for ( ; entryLinesIt.hasNext();)
        {
            EntryLine entryLine = ( EntryLine ) entryLinesIt.next();

            //The product code must not be empty.
            if ( entryLine.getKey() == null || entryLine.getKey().trim().equals( "" ) )
            {
                // Error keys are per line, e.g. "key3" or "value3" for line 3, so the page can
                // mark the failing field.
                error( errors, "key" + entryLine.getLineNumber() , "errors.entry" );
                allRecordsPassed = false;
                continue;
            }

            //The quantity must not be empty.
            if ( entryLine.getValue() == null || entryLine.getValue().trim().equals( "" ) )
            {
                error( errors, "value" + entryLine.getLineNumber(), "errors.entry" );
                allRecordsPassed = false;
                continue;
            }

            // The product code entered is looked up as a SKU.
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku( entryLine.getKey() );

            //If the product was not found then add an error.
            if ( productDTO == null )
            {
                error( errors, "key" + entryLine.getLineNumber(), "errors.entry" );
                allRecordsPassed = false;
                continue;

            }

            //Build up a product displayer with what was entered on this quickentry line.
            productDisplayer = OrderHelper.createProductDisplayer( productDTO, view.getStoreBE().getPrimaryKey(), view.getCompanyBE().getPrimaryKey() );

            //The product is selected by default.
            productDisplayer.setSelected( true );

            //Set the quantity entered to the quantity of the productdisplayer
            productDisplayer.setQuantity( entryLine.getValue() );

            productDisplayers.add( productDisplayer );
        }  //end of for ( ; entryLinesIt.hasNext(); )

        //If all the lines passed the validation then store the product displayers
        if( allRecordsPassed )
        {
            //Success.
            quickEntryView.setValidationPassed( true );

            //Save the productDisplayers in session under a TEMP id.
            SessionObject.store( "productDisplayers", "TEMP", productDisplayers, request );
            // Fields are reset only on success, so failed entries stay on the page for correction.
            quickEntryView.resetFields();
        }   //end of if(allRecordsPassed)
        //validation failed
        else
        {
            quickEntryView.setValidationPassed( false );
            // Failure always adds this form-level error, so the check below always returns to the
            // input page on failure.
            error( errors, "quickEntryForm", "errors.entry" );
        }

        //Check to see if there were any errors and return appropriately.
        if ( !errors.isEmpty() )
        {
            saveErrors( request, errors );
            return mapping.getInputForward();
        }

        //Return successful.
        return findForward( mapping, "Success" );
    }
}
