/*
 * Submits the tank variances of the loaded period as stock adjustments. Each row's updated
 * reading, when given, is copied onto its stock position record. The whole list is then passed
 * with the logged-on user and store to submitStockAdjustments. Afterwards the EDITABLE_PERIOD
 * session date is cleared, so the next load of the period list chooses the editable period again.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.stockPositions.StockPositionsServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Description : This class will be used for submitting the tank variances details of a particular tank gaging period and adjusting the stock accordingly
 */
public class SubmitTankGaugeVariationsAction extends BaseCtrl
{
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response ) throws Throwable
    {
        log.info("Submitting Tank Gauge Variances");
        TankGaugeView tankGaugingView = (TankGaugeView) form;
        // The adjustments are submitted before EDITABLE_PERIOD is cleared, so if the submit
        // throws, the editable period stays as it was.
        StockPositionsServiceHome.create().submitStockAdjustments(getStockPositionsCol(tankGaugingView), StrutsActionHelper.getLogon( request ), StrutsActionHelper.getStore( request ) );
        SessionObject.store("EDITABLE_PERIOD", "TANK_GAUGING_SCOPE", null ,request);
        return findForward(mapping, "Success");
    }
    
    /**
     * This method will be used to extract the collection of stock position records while submitting tank guage variations.
     * @param tankGaugingView
     * @return the collection of stock position records
     * @throws RemoteException
     * @throws BOException 
     */
    private Collection getStockPositionsCol(TankGaugeView tankGaugingView) throws RemoteException, BOException
    {
        Collection stockPositionsCol = null;
        Collection updatedStockPositionsCol = new ArrayList();
        stockPositionsCol = tankGaugingView.getFuelLocationsList();
        // A null or empty fuel list yields an empty collection, which is still passed to the
        // service.
        if(stockPositionsCol!=null && stockPositionsCol.size()>0){
            Iterator stockPositionsIterator = stockPositionsCol.iterator();
            while(stockPositionsIterator.hasNext()){
                FuelLocationInfoDisplayer fuelLocationInfo = (FuelLocationInfoDisplayer)stockPositionsIterator.next();
                IStockPosition stockPosition = fuelLocationInfo.getStockPositionRecord();
                // Same rule as the save action: null or exactly 0.00, scale included, keeps the
                // reported quantity already on the record. For example, 5400.00 replaces it.
                if (fuelLocationInfo.getUpdatedTankReading() != null && !fuelLocationInfo.getUpdatedTankReading().equals(new BigDecimal("0.00"))){
                    stockPosition.setQuantityReported(fuelLocationInfo.getUpdatedTankReading());
                }
                // Every row's stock position is added whether or not its reading changed, so the
                // service receives all records of the list.
                updatedStockPositionsCol.add(stockPosition);
            }
        }
        return updatedStockPositionsCol;
    }
}
