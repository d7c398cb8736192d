/*
 * Checks a batch of quick-entry lines that add products to the promotion in the session, and hands
 * the accepted lines on through the session. The session's "radioSelected" value decides whether
 * each key is read as a selling code or a product code. Lines that pass the inherited entry-line
 * validation are each resolved to a selling code and product. Each is rejected if it breaks a
 * promotion-type rule or is already in promotionsDTOs. Only when every line passes are they stored
 * under promotionsQuickEntry before forwarding to Success; any failure returns to the input page
 * with line-level errors.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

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

public class PromotionProductsQuickEntryAddCtrl extends QuickEntryCtrl
{
    protected ActionForward process( ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest httpRequest,
                                     HttpServletResponse httpResponse )
        throws Throwable
    {
        PromotionData promoData = (PromotionData)SessionObject.retrieve(
                                         "PROMOTION_DATA",
                                         "PROMOTIONS_STORE",
                                         httpRequest );
        Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve( "promotionsDTOs",
                                            "PROMOTIONS_STORE",
                                            httpRequest );

        // The same store is fetched twice. This reference scopes the product lookups, and the one
        // at 317 is passed to the entry-line validation.
        IOrganisationalUnitBE store = StrutsActionHelper.getStore( httpRequest );
        ActionErrors errors = new ActionErrors();
        QuickEntryView  quickEntryView = (QuickEntryView)form;
        Collection list = new ArrayList();
        boolean allRecordsPassed = true;

        String radioSelected = (String)SessionObject.retrieve(
                                   "radioSelected",
                                   httpRequest );
        // 0 selects selling-code entry and 1 product-code entry; any other value leaves both flags
        // false.
        int searchBarButtonSelected = Integer.parseInt( radioSelected );

        //TODO this should use the constants
        boolean selcEntry = false;
        boolean skuEntry  = false;

        switch (searchBarButtonSelected)
        {
        case 0:
            selcEntry = true;
            break;
        case 1:
            skuEntry= true;
            break;
        }

        Collection entryLines = null;
        IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore( httpRequest );

        if (selcEntry)
        {
            // Lines rejected by the inherited validation add their own messages to errors, and
            // only the lines it returns are checked below.
            Hashtable quickEntries = (Hashtable)getvalidEntrylines( quickEntryView,
                                                                    "sellingCode",
                                                                    true,
                                                                    orgUnit,
                                                                    errors,
                                                                    false );
            entryLines = quickEntries.values();
        }
        else
        {
            if (skuEntry )
            {
                Hashtable quickEntries = (Hashtable)getvalidEntrylines( quickEntryView,
                                                                        "productCode",
                                                                        true,
                                                                        orgUnit,
                                                                        errors,
                                                                        false );
                entryLines = quickEntries.values();
            }
        }
        Iterator i = entryLines.iterator();

        // With nothing entered and nothing rejected, a no-lines flag is stored and Success is
        // returned. In this case promotionsQuickEntry is not stored and promotionsDTOs is not
        // written back.
        if( entryLines.size() == 0 && errors.size() == 0 )
        {
            SessionObject.store( "QUICK_ENTRY_PROMOTIONS_NO_LINES",
                                 "PROMOTIONS_STORE",
                                 new Boolean( true ),
                                 httpRequest );
            quickEntryView.setValidationPassed( true );
            return this.findForward( mapping, "Success" );
        }

        // Earlier validation errors already fail the batch, but the loop still runs so that each
        // remaining line gets its own error.
        if( errors.size() > 0 )
        {
            allRecordsPassed = false;
        }

        while( i.hasNext() )
        {
            EntryLine quickEntryLine = (EntryLine)i.next();
            DeprecatedSellingCodeDTO sellingCodeDTO = null;
            IProduct product = null;

            //TODO Search by the Product Primary Key!
            if( selcEntry )
            {
                RecordBlock records = SellingCodeServiceHome.create().searchByCodeOnly( quickEntryLine.getKey(), 1, 1, -1 );
                Iterator it = records.getRecords().iterator();
                if( it.hasNext() )
                {
                    sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
                }
            }
            // This runs for every line in product-code mode, and in selling-code mode when the
            // code is not found. The selling code built here carries only the product key, SKU and
            // description, and its code stays null.
            if( sellingCodeDTO == null )// then try searching by product code!
            {
                product = ProductServiceHome.create().findByProductCode( quickEntryLine.getKey(), store );
                if( product != null )
                {
                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
                    sellingCodeDTO.setProductKey( product.getPrimaryKey() );
                    sellingCodeDTO.setProductSku( product.getCode() );
                    sellingCodeDTO.setDescription( product.getDescription() );
                }
            }

            if( sellingCodeDTO != null )
            {
                product = ProductServiceHome.create().findByPrimaryKey( sellingCodeDTO.getProductKey(), store );
                // The SKU is filled in when missing because the duplicate check below may key on
                // it.
                if( product != null && sellingCodeDTO.getProductSku() == null )
                {
                    sellingCodeDTO.setProductSku( product.getCode() );
                }
                if( product != null )
                {
                    IPriceBE price = product.getPrices().getCurrentRetailPrice();
                    // Both promotion-type rules, and the duplicate check, report against the
                    // line's own key field so the error shows next to the offending entry.
                    if( promoData.getPromotion().getInternalPromoType() == 5 
                    	&& product.getProductHandling() == 20 )
                    {
                        allRecordsPassed = false;
                        error( errors, "key" + quickEntryLine.getLineNumber(), "errors.entry" );
                    }
                    else if( promoData.getPromotion().getInternalPromoType() == 6
                        && price.getPrice().multiply( promoData.getPromotion().getCalculatedQty() ).compareTo( promoData.getPromotion().getCalculatedValue() ) <= 0 )
                    {
                        allRecordsPassed = false;
                        error( errors, "key" + quickEntryLine.getLineNumber(), "errors.entry" );
                    }
                    else if( dtoHashtable.containsKey( ( skuEntry || sellingCodeDTO.getCode() == null ) ? sellingCodeDTO.getProductSku() : sellingCodeDTO.getCode() ) )
                    {
                        allRecordsPassed = false;
                        error( errors, "duplicateKey" + quickEntryLine.getLineNumber(), "errors.entry" );
                    }
                    else
                    {
                        list.add( quickEntryLine );
                    }
                }
                else
                {
                    allRecordsPassed = false;
                    error( errors, "key" + quickEntryLine.getLineNumber(), "errors.entry" );
                }
            }
            else
            {
                allRecordsPassed = false;
                error( errors, "key" + quickEntryLine.getLineNumber(), "errors.entry" );
            }
        }

        // Every failure above both clears this flag and adds an error. The batch therefore reaches
        // Success only when all lines passed and errors is empty.
        if ( allRecordsPassed )
        {
          quickEntryView.setValidationPassed(true);
          SessionObject.store("promotionsQuickEntry",
                              "PROMOTIONS_STORE",
                              list,
                              httpRequest);
          quickEntryView.resetFields();
        }
        else
        {
          quickEntryView.setValidationPassed( false );
          // A form-level error is added so the page shows a general failure message beside the
          // per-line ones.
          error( errors, "quickEntryForm",  "errors.entry" );
        }

        if( !errors.isEmpty())
        {
            saveErrors( httpRequest, errors);
            return (mapping.getInputForward());
        }
      // The table is written back unchanged, because accepted lines are only staged in
      // promotionsQuickEntry here.
      SessionObject.store( "promotionsDTOs",
                            "PROMOTIONS_STORE",
                            dtoHashtable,
                            httpRequest );

        return findForward( mapping, "Success" );
    }
}
