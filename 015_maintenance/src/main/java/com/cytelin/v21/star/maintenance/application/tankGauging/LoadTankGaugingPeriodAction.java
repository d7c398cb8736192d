/*
 * Loads one stock position period by its primary key and fills the TankGaugeView with its dates,
 * status and closed flag. When reloading, it also builds one FuelLocationInfoDisplayer row for
 * each matching stock position record in the session find view. process resolves the period key
 * and calls populateForm, which calls getFuelLocationsList, and then picks a forward from the
 * ReadOnly session flag and the closed flag. TANK_GAUGING_SCOPE carries the period id, the
 * ReadOnly flag and the EDITABLE_PERIOD date between requests; SubmitTankGaugeVariationsAction
 * clears EDITABLE_PERIOD after a submit.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.stockPositions.StockPositionsServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Description: This class populates the fuelLocationList and returns success forward.
 */
public class LoadTankGaugingPeriodAction extends BaseCtrl
{
	protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response ) throws Throwable
	{
		// The find view must already be in the session: populateForm reads its
		// getAllStockPositionRecords when reload is true.
		TankGaugeFindView tankGaugingFindView = (TankGaugeFindView) SessionObject.retrieve( 
				"TANK_GAUGING_FIND_VIEW", "TANK_GAUGING_SCOPE", request );
		TankGaugeView tankGaugingView = (TankGaugeView) form;
		// Marks the form as not being on the variance page each time a period is loaded.
		tankGaugingView.setTankVariancePage( "false" );
		boolean reload = true;
		// Only the literal "false", in any case, turns reload off; a missing or other value keeps
		// reload on, so the fuel list is rebuilt.
		String reloadParam = request.getParameter( "reload" );
		if ( reloadParam != null && reloadParam.equalsIgnoreCase( "false" ) )
			reload = false;

		// A key in the request takes precedence and is remembered in the session, so later
		// requests without the parameter reuse the same period.
		String periodPK = request.getParameter( "primaryKey" );
		if ( periodPK == null )
		{
			periodPK = (String) SessionObject.retrieve( "TANK_GAUGING_ID", "TANK_GAUGING_SCOPE", request );
			if ( periodPK == null )
			{
				// Neither the request nor the session gave a period key, so no stock position can
				// be looked up.
				throw new RemoteException( "Invalid IstockPosition ID specified" );
			}
		}
		else

		{
			SessionObject.store( "TANK_GAUGING_ID", "TANK_GAUGING_SCOPE", periodPK, request );
		}

		// This must run before the checks below, because populateForm sets the closed flag that
		// they read.
		populateForm(periodPK, tankGaugingView, tankGaugingFindView, request, reload );
		// The ReadOnly flag alternates: a closed period sets it and forwards to ReadOnly; the next
		// load finds it, clears it and forwards to Find, even if the period is still closed.
		String readOnly = (String) SessionObject.retrieve("ReadOnly", "TANK_GAUGING_SCOPE", request );
		if (readOnly != null && !readOnly.equals("")) 
		{
			SessionObject.store("ReadOnly", "TANK_GAUGING_SCOPE", null, request);
			return findForward(mapping, "Find");
		}
		if (tankGaugingView.getClosedPeriod() != null && tankGaugingView.getClosedPeriod().equalsIgnoreCase("true")){
			SessionObject.store("ReadOnly", "TANK_GAUGING_SCOPE", "ReadOnly", request );
			return findForward(mapping, "ReadOnly");
		}
		return findForward( mapping, "Success" );
	}
	
	/**
	 * Populates the form with the details of the given stock position period.
	 * @param periodPK
	 * @param form
	 * @param tankGaugingFindView
	 * @param request
	 * @param reload
	 * @throws BOException
	 * @throws RemoteException
	 */
	private void populateForm(String periodPK, ActionForm form, TankGaugeFindView tankGaugingFindView, 
	        HttpServletRequest request, boolean reload) throws BOException, RemoteException
	{
	    TankGaugeView tankGaugingView = (TankGaugeView) form;
	    // A null result means no period has this key; populateForm then throws, not returning a
	    // half-filled form.
	    IStockPosition stockPosition = StockPositionsServiceHome.create().findByPrimaryKey( new SimplePrimaryKey(periodPK) );
		if ( stockPosition != null ){
			// populate collection from tank guaging find view object and set it to form bean.
			tankGaugingView.setPeriodDate( Dates.displayDateOnly( request, stockPosition.getDate() ));
			tankGaugingView.setPeriodEndCreationDate( Dates.displayDateOnly( request, stockPosition.getCreated() ));
			tankGaugingView.setPeriodEndCreationTime( Dates.displayTimeHHMM( request, stockPosition.getCreated() ));
			
			tankGaugingView.setDateLastAmended( Dates.displayDateOnly( request, stockPosition.getAmended() ));
			// The displayed status is derived by TankGaugeUtils from the raw status constant,
			// while the closed flag below tests that constant directly.
			tankGaugingView.setStatus( TankGaugeUtils.resetTankGaugeStatus( stockPosition.getStatus().getConstant() ) );
			//for edit & closePeriod buttons, check if the period was closed as per the stockPositionId 
            if(stockPosition.getStatus().getConstant() == 78502){
            	// Only the status constant 78502 gives "true"; any other status leaves the period
            	// open for the edit and close-period buttons.
            	tankGaugingView.setClosedPeriod("true");
            }else{
            	tankGaugingView.setClosedPeriod("false");
            }
            tankGaugingView.setDateClosed( Dates.displayDateOnly( request, stockPosition.getDateClosed() ));
            tankGaugingView.setTimeClosed( Dates.displayTime( request,  stockPosition.getDateClosed() ));
            
			// With reload off, the fuel list already on the form is kept, so readings typed on the
			// screen are not overwritten by stored values.
			if ( reload )
			    tankGaugingView.setFuelLocationsList( getFuelLocationsList(request, tankGaugingFindView.getAllStockPositionRecords(), stockPosition, 
			            tankGaugingView.getClosedPeriod(), tankGaugingView));

		}else{
				// The message carries the requested key so the failing lookup can be traced.
				throw new RemoteException("StockPosition with id of '" + periodPK + "' not found");
		}
	}
	
	/**
	 * Keeps only records whose date equals the period's date, finds each product's fuel grade,
	 * fetches locations by property key 211 and that grade, and adds a row for every location
	 * whose primary key matches the record's location id. Products with no fuel grade or grade
	 * property only log and add no row.
	 */
	private Collection getFuelLocationsList(HttpServletRequest request, Collection stockPositionsCol, IStockPosition stockPositions, String isClosed, TankGaugeView tankGaugingView) throws BOException, RemoteException
	{
	    // Set to the empty block so it is never null, even when no record reaches the location
	    // fetch.
	    RecordBlock locationsBlock = RecordBlock.EMPTY_BLOCK;
	    IProductProperty  fuelGrade = null;
	    IOrganisationalUnitBE organisationalUnitBE =null;
	    IProduct product = null;
	    Collection fuelTankInfoCol = new ArrayList();
	    Iterator stockPosIterator;
	    Collection processedProductID = new ArrayList();
	    // The store is fetched once and reused for every product and location lookup in the loop.
	    organisationalUnitBE = StrutsActionHelper.getStore(request);
	    
	    stockPosIterator = stockPositionsCol.iterator();
	    //Get the Editable Record date stored in the session
        Date editableRecordDate = (Date) SessionObject.retrieve("EDITABLE_PERIOD", "TANK_GAUGING_SCOPE", request);
	    while(stockPosIterator.hasNext()){
	        IStockPosition allStockPosition = (IStockPosition) stockPosIterator.next();
		    
	        //Process only the stock position of corresponding date
	        if (allStockPosition.getDate().equals(stockPositions.getDate())){
	             //Ignore the duplicate entries - Only proceed if this product has not been processed already
    		    if (!processedProductID.contains(allStockPosition.getProductId())){
					        // The product is fetched for each record that passes the date check,
					        // because it provides the fuel grade, the description and the pack
					        // size used as the unit of measure.
					        product = ProductServiceHome.create().findByPrimaryKey(
					                allStockPosition.getProductId(),
					                organisationalUnitBE);
				            fuelGrade = product.getFuelGrade();
				            if (fuelGrade != null){
				                if (fuelGrade.getProperty() != null){
				                    locationsBlock = LocationManagerHome.create().fetchByProperty( organisationalUnitBE,
				                            211,
				                            fuelGrade.getProperty());
				                    Iterator blockIterator = locationsBlock.getRecords().iterator();//Another loop - to find the correct fuel info for that particular location
				                    while(blockIterator.hasNext()){
				                        log.debug("Locations: " + locationsBlock.getSize());
				                        ILocation location = (ILocation) blockIterator.next();
				                        // Several locations may share one fuel grade, so the
				                        // record's location id selects the one tank this row
				                        // belongs to.
				                        if (allStockPosition.getLocationId().equals(location.getPrimaryKey())){
		                                    FuelLocationInfoDisplayer fuelLocationInfo = new FuelLocationInfoDisplayer();

				                            fuelLocationInfo.setPrimaryKey(allStockPosition.getPrimaryKey());
		                                    fuelLocationInfo.setStockPositionRecord(allStockPosition);
		                                    // The quantity becomes the expected reading and the
		                                    // reported quantity becomes the tank reading that the
		                                    // screen shows and that invalid is checked against.
		                                    fuelLocationInfo.setExpectedReading(allStockPosition.getQuantity());
		                                    fuelLocationInfo.setFuelDesc(product.getDescription());
		                                    fuelLocationInfo.setTankReading(allStockPosition.getQuantityReported());
		                                    fuelLocationInfo.setTankRef(location.getReference());
		                                    if (location.getMaxVolume() != null){
		                                        fuelLocationInfo.setTankCapacity(location.getMaxVolume());
		                                    }else{
		                                        // With no max volume, the capacity is zero, so any
		                                        // positive tank reading is flagged invalid by the
		                                        // check below.
		                                        fuelLocationInfo.setTankCapacity(new BigDecimal("0.00"));
		                                    }
		                                    fuelLocationInfo.setUnitOfMeasure(product.getPackSize());
			                                    //Indicate which period is editable and which is not.
			                                    if ((editableRecordDate == null)&&(allStockPosition.getStatus().getConstant() != 78502)){
			                                        // The first record with a status other than 78502,
			                                        // reached while no editable date is in the session,
			                                        // fixes that record's date as the editable period.
			                                        // Later records and later requests then compare
			                                        // against it.
			                                        editableRecordDate = allStockPosition.getDate();
		                                        SessionObject.store("EDITABLE_PERIOD", "TANK_GAUGING_SCOPE", editableRecordDate, request);
		                                        fuelLocationInfo.setEditable(true);
		                                        tankGaugingView.setEditableMode("true");
			                                    }else if((editableRecordDate != null)&&((allStockPosition.getDate() == null)||(editableRecordDate.equals(allStockPosition.getDate())))){
			                                        // A record dated the same as the stored editable
			                                        // period, or with no date, is editable. The form's
			                                        // editableMode is overwritten for every row, so it
			                                        // ends up reflecting the last matched row.
			                                        fuelLocationInfo.setEditable(true);
		                                        tankGaugingView.setEditableMode("true");
		                                    }else{
		                                        // Records from any other period are shown but cannot
		                                        // be edited.
		                                        fuelLocationInfo.setEditable(false);
		                                        tankGaugingView.setEditableMode("false");
		                                    }
		                                    //Days Sales
		                                    IStockPositionMovement stockMovement = allStockPosition.getStockPositionMovement(1);
		                                    // The movement at index 1 supplies the sales for the
		                                    // period; without it, salesForPeriod stays null.
		                                    if (stockMovement != null){
		                                        fuelLocationInfo.setSalesForPeriod(stockMovement.getQuantity());	
		                                    }
		                                    // compareTo ignores scale: a reading of 12000 against
		                                    // a capacity of 10000.00 gives 1, so the row is
		                                    // invalid. A null reading is never invalid.
		                                    if (fuelLocationInfo.getTankReading() != null && fuelLocationInfo.getTankReading().compareTo(fuelLocationInfo.getTankCapacity())>0){
				                                fuelLocationInfo.setInvalid(true);
				                            }else{
				                                fuelLocationInfo.setInvalid(false);
				                            }
				                            fuelTankInfoCol.add(fuelLocationInfo);
				                        }
				                    }
				                }else{
				                    log.debug("Fuel Grade NOT Specified");
				                }
				            }else{
				                log.debug("Fuel Grade is NULL");
				            }
    		    }
	        }
	    }
	    // No row was added, so editableMode was never set; the empty string keeps the screen from
	    // reading a null.
	    if (tankGaugingView.getEditableMode() == null){
	        tankGaugingView.setEditableMode("");
	    }
	    return fuelTankInfoCol;
	}	
}
