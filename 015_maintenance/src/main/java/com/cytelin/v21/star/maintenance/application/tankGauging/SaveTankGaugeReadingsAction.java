/*
 * Handles the save of tank gauge readings. TankGaugeUtils.checkReadings validates the form; null
 * means every reading passed. On success, each row's updated reading is copied onto its stock
 * position, which is then stored through the stock position manager. On failure, the reading text
 * returned by the check is shown as an error and the input page is redisplayed.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Description: On Save Button click - persist all the readings after validating the readings.
 */
public class SaveTankGaugeReadingsAction extends BaseCtrl{

	protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response ) throws Throwable
	{
	    TankGaugeView tankGaugingView = (TankGaugeView) form;
	    String invalidReading = TankGaugeUtils.checkReadings(tankGaugingView);
	    if (invalidReading == null){
	        saveStockPositionsRecord(tankGaugingView);
	        return findForward( mapping, "Success" );
	    }else{
	        ActionErrors ae = new ActionErrors();
	        // The value returned by checkReadings fills the errors.invalidTankReadings message, so
	        // the user sees which reading failed.
	        error(ae, "exception", "errors.invalidTankReadings", new String[]{invalidReading});
	        saveErrors(request, ae);
	        // No record is updated on this path; the user returns to the input page with the
	        // entered values still on the form.
	        return mapping.getInputForward();
	    }
	}
	
	/**
	 * Persists the readings as entered for the fuel types.
	 * @param tankGaugingView
	 * @throws RemoteException
	 */
	private void saveStockPositionsRecord(TankGaugeView tankGaugingView) throws RemoteException
	{
        Collection fuelLocationsList = tankGaugingView.getFuelLocationsList();
        Iterator fuelIterator = fuelLocationsList.iterator();
        while (fuelIterator.hasNext()){
            FuelLocationInfoDisplayer fuelLocationInfo =  (FuelLocationInfoDisplayer)fuelIterator.next();
            IStockPosition stockPosition = fuelLocationInfo.getStockPositionRecord();
            // BigDecimal.equals also compares scale, so 0.00 leaves the stored reported quantity
            // unchanged, while 0 or 0.000 would be written as a new reading.
            if (fuelLocationInfo.getUpdatedTankReading() != null && !fuelLocationInfo.getUpdatedTankReading().equals(new BigDecimal("0.00"))){
                stockPosition.setQuantityReported(fuelLocationInfo.getUpdatedTankReading());
	        }
            //Persist the data to database.
	        try
	        {
	            log.debug( "Updating Record " + stockPosition.getPrimaryKey() );
	            // Every row is sent for update, including rows whose reading was unchanged.
	            StockPositionManagerHome.create().updateStockPositions(stockPosition);
	            log.debug( "Data Updated" );
	        }
	        catch ( BOException bo)
	        {
	            // Both BOException types are wrapped in a RemoteException and end the loop, so
	            // rows after the failing one are not updated, while rows before it have already
	            // been sent.
	            throw new RemoteException( "Unable to update StockPosition Record - " + bo.getLocalizedMessage(), bo );
	        }
	        catch(com.itellium.jack.bo.BOException bo){
	            throw new RemoteException( "Unable to update StockPosition Record - " + bo.getLocalizedMessage(), bo );
	        }
	        catch ( RemoteException rex){
	            throw rex;
	        }
	        
        }
	}
}
