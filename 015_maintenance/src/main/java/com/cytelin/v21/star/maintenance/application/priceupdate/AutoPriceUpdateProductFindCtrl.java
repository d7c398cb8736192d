/*
 * Handles the automatic price update search. process checks the product group and the date range
 * entered on the form, and only when no error was recorded does it call getPriceUpdates and put
 * the returned list on the view for the Success page. getPriceUpdates fetches the pending price
 * updates for the user's store and price band, either in one fetch or once for each group code
 * found under the chosen product group, and sends the fetched record blocks to the weigh scales.
 * It then fills each update with its new buy price, the existing retail price and the margins on
 * both. getRecordBlock returns an empty block; the list reaches the view through process instead.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PriceUpdateHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.weighScales.WeighScalesUtil;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceUpdateServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.Resources;

public class AutoPriceUpdateProductFindCtrl extends BaseFindCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable
    {
        AutoPriceUpdateProductFindView productFindView = (AutoPriceUpdateProductFindView) form;
        IUserContainer        user      = getUserContainer(request);
        PrimaryKey            companyID = user.getCompanyOrgUnit().getPrimaryKey();

        ActionErrors          errors    = new ActionErrors();

        // Cleared first so that a group name from an earlier search does not remain when the group
        // code is blank or invalid.
        productFindView.setProductGroupFromName("");
        if(!GenericValidator.isBlankOrNull(productFindView.getProductGroupFrom()))
        {
            DeprecatedProductGroupDTO dto = PriceUpdateHelper.findProductGroup(companyID, productFindView.getProductGroupFrom());
            // An unknown group code records an error and clears the list, so the input page shows
            // no old results.
            if(dto == null)
            {
                error(errors, "productGroupFrom", "errors.invalid", Resources.getMessage(request, "priceUpdate.auto.product.find.productGroup"));
                productFindView.setProductGroupFromName("");
                productFindView.setList(null);
            }
            else
            {
                productFindView.setProductGroupFromName(dto.getDescription());
            }
        }

        DateOnly fDateFrom = null;
        DateOnly fDateTo = null;
        // Set to false when either date fails to parse, so the range check below does not add a
        // range error on top of a format error.
        boolean datesValid = true;

        try
        {
            fDateFrom = Dates.parseDateOnly(request, productFindView.getDateFrom());
        }
        catch (ParseException pe)
        {
        	error(errors, "dateFrom", "errors.invalidDateOnly");
        	datesValid = false;
        }

        try
        {
            fDateTo = Dates.parseDateOnly(request, productFindView.getDateTo());
        }
        catch (ParseException pe)
        {
        	error(errors, "dateTo", "errors.invalidDateOnly");
        	datesValid = false;
        }

        // Example: From 10/05 with To 01/05 adds invalidDateRange on dateTo, with the titles of
        // both fields from the message resources as arguments.
        if(fDateFrom != null && fDateTo != null && datesValid && fDateFrom.after(fDateTo))
        {
        	MessageResources messageResources = getResources(request);
    		String fromDateFieldTitle = messageResources.getMessage("priceUpdate.auto.product.find.dateFrom");
    		String toDateFieldTitle = messageResources.getMessage("priceUpdate.auto.product.find.dateTo");
        	
            error(errors, "dateTo", "errors.invalidDateRange", toDateFieldTitle, fromDateFieldTitle);
        }

        // At least one of the dates must be entered
        if(fDateFrom == null && fDateTo == null)
        {
            // Either date meets this rule, but the error is attached to the dateFrom field.
            error(errors, "dateFrom", "errors.dateRequired");
        }
	 
        // Any recorded error returns the user to the input page without a search.
        if (!errors.isEmpty())
        {
            saveErrors(request, errors);

            return mapping.getInputForward();
        }
        else
        {
            Collection priceUpdates = getPriceUpdates(productFindView, request);
            productFindView.setList(priceUpdates);
            return findForward(mapping, "Success");
        }
    }

    /**
     * Finds the products whose prices need updating and fills in their
     * buy prices and margins.
     *
     * @param view the criteria data view
     * @return a Collection of records needing updating
     */
    public Collection getPriceUpdates(BaseFindView view, HttpServletRequest request)
                              throws BOException, RemoteException
    {
        AutoPriceUpdateProductFindView productFindView = (AutoPriceUpdateProductFindView)view;
        // Starts as the empty block, so the weigh scale send after the fetches always has a block
        // to work with.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Get price band from user
        IUserContainer userContainer = getUserContainer(request);
        // The price band comes from the user's org unit, while the store comes from the request
        // through StrutsActionHelper.
        PrimaryKey priceBandId = userContainer.getOrgUnit().getPriceBand();
        Date dateFrom = null;
        Date dateTo = null;
        try
		{

			// A blank end of the range is replaced by the earliest or latest date in these
			// literals, so the fetch always gets both bounds. For example, From 01/06 with a blank
			// To searches from 01/06 onward. A parse failure is only logged, and the affected date
			// stays null.
			dateFrom = Dates.parseDateOnly(request, (GenericValidator.isBlankOrNull(productFindView.getDateFrom()) ? "01/01/0001" : productFindView.getDateFrom()));
			dateTo = Dates.parseDateOnly(request, (GenericValidator.isBlankOrNull(productFindView.getDateTo()) ? "31/12/9999" : productFindView.getDateTo() ));
			
		} catch (ParseException pe)
		{
			log.error(pe);
		}
        
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        Collection priceUpdates = new ArrayList();

        Collection productGroups = null;
        String productGroupFrom = null;
        String pgCode = null;

        if(GenericValidator.isBlankOrNull(productFindView.getProductGroupFrom()))
        {
            // Without a product group, the store and price band are fetched in one block.
            recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdateNoProductGroup(storeOu, dateFrom, dateTo, 3, 1, priceBandId);
            priceUpdates.addAll(recordBlock.getRecords());
		}
        else
        {
            productGroupFrom = productFindView.getProductGroupFrom();
            // Expands the chosen group into the group codes returned by the link service. Each
            // code is fetched on its own and its records are appended to one shared list.
            productGroups = ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups(storeOu.getCompany().getPrimaryKey(), productGroupFrom);
            for (Iterator pgIt = productGroups.iterator(); pgIt.hasNext();)
			{
                pgCode = (String) pgIt.next();
                recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdate(storeOu, dateFrom, dateTo, 3, 1, pgCode, priceBandId);                
            	priceUpdates.addAll(recordBlock.getRecords());
            	// Blocks of earlier groups are sent here; the last group's block is sent below.
            	if (pgIt.hasNext())
            	{
            	    boolean groupSent = WeighScalesUtil.processProductsForWeighScales(recordBlock);
            	    log.info("##Product Info Sent to Weigh Scales for group " + pgCode + " - " + groupSent);
            	}
			}// for ends
		}


        // Send the new record set to the Weigh Scales in realtime
        log.info("##Sending New Product Info to Weigh Scales");
        // In the no-group case this sends the single block; otherwise it sends the last group's
        // block. If the link service returned no groups, it sends the starting empty block.
        boolean success = WeighScalesUtil.processProductsForWeighScales(recordBlock);
        log.info("##New Product Info Sent to Weigh Scales - "+success);

    	// Enrichment is done on the combined list of all groups.
    	if (priceUpdates.size()>0)
    	{
    		Iterator priceUpdateIterator = priceUpdates.iterator();
    		PriceUpdateDTO priceUpdateDTO = null;
    		CostPriceDTO currentCostPriceDTO = null;
    		PriceDTO oldRetailPrice = null;
    		CostPriceDTO oldCostPriceDTO = null;
            IPriceService priceService = PriceServiceHome.create();
    		
    		while(priceUpdateIterator.hasNext())
    		{
    		    priceUpdateDTO = (PriceUpdateDTO)priceUpdateIterator.next();
                log.debug("In priceUpdateIterator...");
    		    // The cost price in force on the date the update takes effect becomes the new buy
    		    // price, and it is the cost used for the new margin.
    		    currentCostPriceDTO = priceService.getCostPrice(
    		        priceUpdateDTO.getProductId(), 
    		        storeOu.getPrimaryKey(), 
    		        storeOu.getCompany().getPrimaryKey(), 
    		        priceUpdateDTO.getFromDateTime());
    		    if (currentCostPriceDTO != null)
    		    {
    		        BigDecimal currentCostPrice = currentCostPriceDTO.getPrice();
    		        if (log.isDebugEnabled())
    		        {
    		            log.debug("Cost price for the effective date = " + currentCostPrice);
    		            log.debug("Retail price for the effective date = " + priceUpdateDTO.getPrice());
    		            log.debug("Tax included? = " + currentCostPriceDTO.getTaxIncluded());
    		            log.debug("VAT Rate = " + currentCostPriceDTO.getVatRate());
    		        }
    		        
    		        priceUpdateDTO.setNewBuyPrice(currentCostPrice);
    		    
    		        // Calculate margin on new price
    		        //default case quantity to 1
                    BigDecimal mgn = PriceServiceHome.create().calculateMargin(
                            currentCostPriceDTO.getTaxIncluded(),
                            currentCostPriceDTO.getVatRate(),
                            priceUpdateDTO.getPrice(),
                            currentCostPrice,
                            priceUpdateDTO.getCaseSize(),
                            new BigDecimal(1));
                    // A null margin is turned into an empty string, which fails to parse, so the
                    // catch leaves the new margin unset.
                    String newMargin = ( mgn == null ? "" : mgn.toString() );
					
					if (newMargin != null)
					{
						try
						{
							priceUpdateDTO.setNewMargin( new BigDecimal ( newMargin ) );
						} 
						catch(NumberFormatException nfe) {} // couldn't parse, input probably not a number
					}
    		    }
    		    
    		    // Display the current retail price for this period
    		    oldRetailPrice = priceService.getPreviousProductRetailPrice(
    		        priceUpdateDTO.getProductId(), 
    		        storeOu.getPrimaryKey(), 
    		        storeOu.getCompany().getPrimaryKey(), 
    		        priceUpdateDTO.getFromDateTime());
    		    // With no earlier retail price, the existing price and the existing margin stay
    		    // unset on the update.
    		    if (oldRetailPrice != null)
    		    {
    		        priceUpdateDTO.setExistingPrice( oldRetailPrice.getPrice() );
    		        
    		        // Calculate the margin on the existing price
    		        oldCostPriceDTO = priceService.getCostPrice(priceUpdateDTO.getProductId(), 
    		            storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(), new Date(priceUpdateDTO.getFromDateTime().getTime() - 1));
    		        if (oldCostPriceDTO != null)
    		        {
    		            BigDecimal oldCostPrice = oldCostPriceDTO.getPrice();
    		            
                        //Default caseQuantity to 1
    		            BigDecimal mgn = PriceServiceHome.create().calculateMargin(
    		                    oldCostPriceDTO.getTaxIncluded(),
    		                    oldCostPriceDTO.getVatRate(),
    		                    oldRetailPrice.getPrice(),
    		                    oldCostPrice,
    		                    priceUpdateDTO.getCaseSize(),
    		                    new BigDecimal(1));
    		            // As for the new margin, a null margin ends in the catch and leaves the
    		            // existing margin unset.
    		            String oldMargin = ( mgn == null ? "" : mgn.toString() );
    					
    					if (oldMargin != null)
    					{
    						try
    						{
    							priceUpdateDTO.setExistingMargin ( new BigDecimal ( oldMargin ) );
    						} 
    						catch(NumberFormatException nfe) {} // couldn't parse, input probably not a number
    					}
    		        }
    		    }
    		}
    	}

        // The list may be empty when nothing is due in the range. Its entries are the fetched
        // PriceUpdateDTO records, enriched in place.
        return priceUpdates;
    }

    /**
     * This is a blank implementation.
     * @param view
     * @return an empty RecordBlock.
     */
    public RecordBlock getRecordBlock(BaseFindView view,
                                      HttpServletRequest request,
                                      int startRecord, int blockSize)
                              throws BOException, RemoteException
    {
        // Returns no records; the results are built by getPriceUpdates and set on the view by
        // process.
        return RecordBlock.EMPTY_BLOCK;
    }

}
