/*
 * Handles the future price update search. process validates the entered product group and date
 * range, but only when the search button was pressed, then calls getPriceUpdates and stores its
 * rows in the view. getPriceUpdates fetches price update rows for the request's store and the
 * user's price band, either for the whole store or once per descendant product group, and hands
 * every fetched block to the weigh scales utility. It then fills each row in place with new and
 * existing cost price, margin, in-store price and expected margin. getRecordBlock returns an empty
 * block, so rows reach the view only through the list set in process.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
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
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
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

public class FuturePriceUpdateProductFindCtrl extends BaseFindCtrl
{
	@Override
	public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
	{

		FuturePriceUpdateProductFindView productFindView = (FuturePriceUpdateProductFindView) form;
		IUserContainer user = getUserContainer( request );
		// The user's company key is used only to look up the entered product group during
		// validation.
		PrimaryKey companyID = user.getCompanyOrgUnit().getPrimaryKey();

		// Validation runs only for the search button. Any other submit goes straight to the fetch
		// with whatever dates the view already holds.
		boolean searchPressed = productFindView.isSearchPricesButtonPressed();
		if( searchPressed )
		{
			// VALIDATE THE USER ENTERED DATES
			ActionErrors actionErrors = new ActionErrors();

			// The name is cleared first so that an earlier search's description is not shown when
			// the group field is now blank or invalid.
			productFindView.setProductGroupFromName( "" );
			if( !GenericValidator.isBlankOrNull( productFindView.getProductGroupFrom() ) )
			{
				DeprecatedProductGroupDTO productGroupDTO = PriceUpdateHelper.findProductGroup( companyID, productFindView.getProductGroupFrom() );
				if( productGroupDTO == null )
				{
					error( actionErrors, "productGroupFrom", "errors.invalid", Resources.getMessage( request, "priceUpdate.auto.product.find.productGroup" ) );
					productFindView.setProductGroupFromName( "" );
					// Clearing the list keeps rows from an earlier search from appearing beside
					// the group error.
					productFindView.setList( null );
				}
				else
				{
					productFindView.setProductGroupFromName( productGroupDTO.getDescription() );
				}
			}

			DateOnly fromDate = null;
			DateOnly toDate = null;
			// datesValid drops to false if either field fails to parse. The range check below
			// needs it, so it never compares a pair where only one side parsed.
			boolean datesValid = true;

			// Validate the dateFrom field
			try
			{
				fromDate = Dates.parseDateOnly( request, productFindView.getDateFrom() );
			}
			catch( ParseException e )
			{
				error( actionErrors, "dateFrom", "errors.invalidDateOnly" );
				datesValid = false;
			}

			// Validate the dateTo field
			try
			{
				toDate = Dates.parseDateOnly( request, productFindView.getDateTo() );
			}
			catch( ParseException e )
			{
				error( actionErrors, "dateTo", "errors.invalidDateOnly" );
				datesValid = false;
			}

			// Validate the business rules of the two dates
			// Detect if the from date is after the to date
			if( ( fromDate != null ) && ( toDate != null ) && datesValid )
			{
				// A from-date later than the to-date adds errors.invalidDateRange on the dateTo
				// field, with both field labels passed as message arguments.
				if( fromDate.after( toDate ) )
				{
					// Look up the dateFrom and dateTo text for error reporting
					MessageResources messageResources = getResources( request );
					String fromMessage = messageResources.getMessage( "priceUpdate.auto.product.find.dateFrom" );
					String toMessage = messageResources.getMessage( "priceUpdate.auto.product.find.dateTo" );
					error( actionErrors, "dateTo", "errors.invalidDateRange", toMessage, fromMessage );
				}
			}

			// Check dates have been entered
			if( ( fromDate == null ) && ( toDate == null ) )
			{
				// The error is raised only when both dates are absent. A single blank date is
				// allowed, and getPriceUpdates then substitutes a wide literal bound for it.
				error( actionErrors, "dateFrom", "errors.dateRequired" );
			}

			// Report errors if any found and return
			if( !actionErrors.isEmpty() )
			{
				// All errors collected above are reported together, and nothing is fetched.
				saveErrors( request, actionErrors );
				return mapping.getInputForward();
			}
		}

		// This is reached both after successful validation and when the search button was not
		// pressed.
		Collection priceUpdates = getPriceUpdates( productFindView, request );

		// LOAD THE VIEW WITH THE RECORDS RETURNED
		productFindView.setList( priceUpdates );

		return findForward( mapping, "Success" );

	}

	/**
	 * Gathers the rows of two fetches per scope into one list, then looks up prices and margins
	 * for each row. Each row's from-date is the reference point for the current lookups and, minus
	 * one millisecond, for the previous ones. If a date fails to parse, it logs the error and
	 * returns an empty list instead of throwing.
	 */
	public Collection getPriceUpdates( BaseFindView view, HttpServletRequest request ) throws BOException, RemoteException
	{
		FuturePriceUpdateProductFindView productFindView = (FuturePriceUpdateProductFindView) view;

		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		//Pass in the ou's price band
		IUserContainer userContainer = getUserContainer( request );
		// The price band comes from the user's own org unit, while the store used below comes from
		// the request.
		PrimaryKey priceBandId = userContainer.getOrgUnit().getPriceBand();

		// GET THE DATE RANGE FROM THE VIEW
		// IF NO DATES ARE ENTERED THEN SET TO REALLY LONG PERIOD
		GregorianCalendar endTime = null;
		Date dateFrom = null;
		Date dateTo = null;

		try
		{
			// A blank field is replaced by a literal extreme date before parsing, so an open end
			// of the range still yields a bound. The literals must be in a form parseDateOnly
			// accepts for this request, or the whole search returns nothing.
			dateFrom = Dates.parseDateOnly( request, GenericValidator.isBlankOrNull( productFindView.getDateFrom() ) ? "01/01/0001" : productFindView.getDateFrom() );
			dateTo = Dates.parseDateOnly( request, GenericValidator.isBlankOrNull( productFindView.getDateTo() ) ? "31/12/9999" : productFindView.getDateTo() );
			endTime = (GregorianCalendar) GregorianCalendar.getInstance();

			if( endTime != null )
			{
				// USE TO TIME AND SET IT TO LAST SECOND OF THAT DAY
				endTime.setTime( dateTo );
				endTime.set( Calendar.HOUR, 23 );
				endTime.set( Calendar.MINUTE, 59 );
				endTime.set( Calendar.SECOND, 59 );
			}
			else
			{
				log.error( "Cannot get an instance of the GregorianCalendar object" );
			}

		}
		catch( ParseException pe )
		{
			// A parse failure is logged and no rows are fetched.
			log.error( pe );
			return new ArrayList();
		}

		// If no calendar was obtained, dateTo keeps its parsed value without the time-of-day
		// adjustment.
		if( endTime != null )
		{
			dateTo = endTime.getTime(); // SENT AS 31/12/9999 IF NO SEARCH TEXT IS ENTERED
		}

		// This store scopes every fetch and every price lookup below.
		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore( request );
		Collection priceUpdates = new ArrayList();
		Collection productGroups = null;
		String productGroupFrom = null;
		String pgCode = null;

		// Product Groups List
		if( GenericValidator.isBlankOrNull( productFindView.getProductGroupFrom() ) )
		{
			// The two fetches differ only in their numeric arguments; the log lines label the
			// first as retail price and the second as future price. Both add their rows to the
			// same list, so one product can appear once per fetch.
			recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdateNoProductGroup( storeOu, dateFrom, dateTo, 3, 3, priceBandId );
			priceUpdates.addAll( recordBlock.getRecords() );
			log.info( "##Sending New Product Info to Weigh Scales, Retail Price No Product Group" );
			// Every fetched block is also passed to the weigh scales utility. The result is only
			// logged and never stops the search.
			boolean success = WeighScalesUtil.processProductsForWeighScales( recordBlock );
			log.info( "##New Product Info Sent to Weigh Scales, Retail Price No Product Group - " + success );
			recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdateNoProductGroup( storeOu, dateFrom, dateTo, 6, 2, priceBandId );
			priceUpdates.addAll( recordBlock.getRecords() );
			log.info( "##Sending New Product Info to Weigh Scales, Future Price No Product Group" );
			success = WeighScalesUtil.processProductsForWeighScales( recordBlock );
			log.info( "##New Product Info Sent to Weigh Scales, Future Price No Product Group - " + success );
		}
		else
		{
			productGroupFrom = productFindView.getProductGroupFrom();
			// The entered group code is expanded into descendant group codes, and the pair of
			// fetches runs once per code. The rows therefore come grouped in the order the link
			// service returns the codes.
			productGroups = ProductGroupStructureLinkServiceHome.create().fetchDescendentProductGroups( storeOu.getCompany().getPrimaryKey(), productGroupFrom );

			Iterator pgIt = productGroups.iterator();

			while( pgIt.hasNext() )
			{
				pgCode = (String) pgIt.next();

				recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdate( storeOu, dateFrom, dateTo, 3, 3, pgCode, priceBandId );
				priceUpdates.addAll( recordBlock.getRecords() );
				log.info( "##Sending New Product Info to Weigh Scales, Retail Price" );
				boolean success = WeighScalesUtil.processProductsForWeighScales( recordBlock );
				log.info( "##New Product Info Sent to Weigh Scales, Retail Price - " + success );
				recordBlock = PriceUpdateServiceHome.create().fetchProductsForPriceUpdate( storeOu, dateFrom, dateTo, 6, 2, pgCode, priceBandId );
				priceUpdates.addAll( recordBlock.getRecords() );
				log.info( "##Sending New Product Info to Weigh Scales, Future Price" );
				success = WeighScalesUtil.processProductsForWeighScales( recordBlock );
				log.info( "##New Product Info Sent to Weigh Scales, Future Price - " + success );
			}
		}

		// RECALCULATE MARGIN INFO
		if( priceUpdates.size() > 0 )
		{
			// Rows are changed in place, so the returned list holds the same objects that the
			// fetches produced.
			Iterator priceUpdateIterator = priceUpdates.iterator();
			IPriceService priceService = PriceServiceHome.create();
			while( priceUpdateIterator.hasNext() )
			{
				PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) priceUpdateIterator.next();

				log.debug( "In priceUpdateIterator..." );
				// The cost price in effect at the row's from-date gives the new buy price and the
				// new margin.
				CostPriceDTO currentCostPriceDTO = priceService.getCostPrice( priceUpdateDTO.getProductId(),
																			  storeOu.getPrimaryKey(),
																			  storeOu.getCompany().getPrimaryKey(),
																			  priceUpdateDTO.getFromDateTime() );
				if( currentCostPriceDTO != null )
				{
					BigDecimal currentCostPrice = currentCostPriceDTO.getPrice();

					if( log.isDebugEnabled() )
					{
						log.debug( "Cost price for the effective date = " + currentCostPrice );
						log.debug( "Retail price for the effective date = " + priceUpdateDTO.getPrice() );
						log.debug( "Tax included? = " + currentCostPriceDTO.getTaxIncluded() );
						log.debug( "VAT Rate = " + currentCostPriceDTO.getVatRate() );
					}

					priceUpdateDTO.setNewBuyPrice( currentCostPrice );
					// The margin is calculated against the row's case size, with a pack quantity
					// fixed at one.
					BigDecimal mgn = PriceServiceHome.create().calculateMargin( currentCostPriceDTO.getTaxIncluded(),
																				currentCostPriceDTO.getVatRate(),
																				priceUpdateDTO.getPrice(),
																				currentCostPrice,
																				priceUpdateDTO.getCaseSize(),
																				new BigDecimal( 1 ) );

					// When calculateMargin returns null, the empty string makes the BigDecimal
					// constructor throw. That exception is caught silently, so the new margin
					// stays unset instead of failing the search.
					String newMargin = ( mgn == null ) ? "" : mgn.toString();
					if( newMargin != null )
					{
						try
						{
							priceUpdateDTO.setNewMargin( new BigDecimal( newMargin ) );
						}
						catch( NumberFormatException nfe )
						{
						}
					}
				}

				// The retail price before the row's from-date. If there is none, the existing
				// price, cost price and margin are all left unset.
				PriceDTO oldRetailPrice = priceService.getPreviousProductRetailPrice( priceUpdateDTO.getProductId(),
																					  storeOu.getPrimaryKey(),
																					  storeOu.getCompany().getPrimaryKey(),
																					  priceUpdateDTO.getFromDateTime() );

				//		GET CORPORATE (INSTORE) PRICE
				PriceDTO corporatePriceDTO = priceService.getCorporatePrice( priceUpdateDTO.getProductId(),
																			 storeOu.getPrimaryKey(),
																			 storeOu.getCompany().getPrimaryKey(),
																			 priceUpdateDTO.getFromDateTime() );
				if( corporatePriceDTO != null )
				{
					priceUpdateDTO.setExistingRsp( corporatePriceDTO.getPrice() );
				}

				//		RETRIEVE THE EXPECTED MARGIN AND TOLERANCE
				DeprecatedProductDTO productDTO = null;
				// The product is loaded because the margin lookup takes the store and the product.
				// Index 0 of the result is stored as the expected margin and index 1 as the
				// tolerance.
				productDTO = (DeprecatedProductDTO) ProductManagerHome.create().findByPrimaryKey( priceUpdateDTO.getProductId() );
				BigDecimal[] marginInformation = ProductManagerHome.create().getMarginInformation( StrutsActionHelper.getStore( request ), productDTO );
				priceUpdateDTO.setExpectedMargin( marginInformation[0] );
				priceUpdateDTO.setMarginTolerance( marginInformation[1] );

				if( oldRetailPrice != null )
				{
					priceUpdateDTO.setExistingPrice( oldRetailPrice.getPrice() );

					//Get the cost price to set the existing cost price and margin
					CostPriceDTO oldCostPriceDTO = priceService.getCostPrice( priceUpdateDTO.getProductId(),
																			  storeOu.getPrimaryKey(),
																			  storeOu.getCompany().getPrimaryKey(),
																			  new Date( priceUpdateDTO.getFromDateTime().getTime() - 1 ) );
					if( oldCostPriceDTO != null )
					{
						BigDecimal oldCostPrice = oldCostPriceDTO.getPrice();
						priceUpdateDTO.setExistingCostPrice( oldCostPrice );
						BigDecimal mgn = PriceServiceHome.create().calculateMargin( oldCostPriceDTO.getTaxIncluded(),
																					oldCostPriceDTO.getVatRate(),
																					oldRetailPrice.getPrice(),
																					oldCostPrice,
																					priceUpdateDTO.getCaseSize(),
																					new BigDecimal( 1 ) );

						// A null margin again gives an empty string, which throws. Here the
						// exception is logged, and the existing margin stays unset.
						String oldMargin = ( mgn == null ) ? "" : mgn.toString();
						if( oldMargin != null )
						{
							try
							{
								priceUpdateDTO.setExistingMargin( new BigDecimal( oldMargin ) );
							}
							catch( NumberFormatException nfe )
							{
								log.error( "A problem occured with setting the existing margin value - " + nfe.getLocalizedMessage(), nfe );
							}
						}
					}
				}
			}
		}

		return priceUpdates;

	}

	/**
	 * Returns no records. This controller supplies its rows through the list set in process rather
	 * than through paged blocks.
	 */
	@Override
	public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize ) throws BOException, RemoteException
	{
		return RecordBlock.EMPTY_BLOCK;
	}
}
