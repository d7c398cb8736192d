/*
 * Saves a goods-received advice note (a delivery note) posted from a Struts form, for both fuel
 * and non-fuel deliveries. process first reads the user's answers to earlier confirmation popups
 * from request parameters. It then runs a chain of checks, and any of them can send the user to
 * the "Popup" forward with a message. Only when every check is passed or confirmed does it load or
 * build the delivery note and save it together with its goods-in header. For fuel notes, received
 * units are also added to stock positions dated from the delivery up to today; for non-fuel notes
 * with a complete or part complete status, matching customer order lines get new statuses and
 * events. The GoodsReceivedView form carries this state from one round trip to the next.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderLineManagerHome;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderManagerHome;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrder;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrderLine;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrderLineManager;
import com.cytelin.v21.star.domain.customerorder.IOrderLineEvent;
import com.cytelin.v21.star.domain.customerorder.OrderLineEventHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.goodsin.GoodsInHeaderHome;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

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

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Struts controller whose entry point is process, reached through BaseCtrl; every other method
 * here is a helper called from process.
 */
public class GoodsReceivedAdviceNoteCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        GoodsReceivedView view = (GoodsReceivedView) form;
        MessageResources messageResources = getResources(request);
        ActionErrors errors = new ActionErrors();
        //constants
        String onHoldStatus = "VALC70901";
        String completeStatus = "VALC70902";
        String partCompleteStatus = "VALC70903";
        String partiallyDispatchedStatus = "VALC70905";
        GregorianCalendar currentTime = null;
        // Running sums for fuel notes, filled from the tank lines only when save is pressed; they
        // start at 0.00 so the later non-zero tests have a base.
        BigDecimal actualTotalQuantity = new BigDecimal("0.00");
        BigDecimal actualTotalValue = new BigDecimal("0.00");
        view.setErrorMessage("");

        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        LogonDTO logon = StrutsActionHelper.getLogon(request);
        // The three request parameters carry the user's answers to the stock, totals and fuel
        // value popups. "true" sets the matching view flag so that check passes on this request.
        // "false" resets the view's statuses and returns to the input page without saving. A
        // missing value leaves the flag unchanged.
        String stockUpdate = request.getParameter("stockUpdate");
        if((stockUpdate != null) && (stockUpdate.equalsIgnoreCase("true")))
        {
            view.setStockUpdate(true);
        }
        else if((stockUpdate != null) && (stockUpdate.equalsIgnoreCase("false")))
        {
            view.resetStatuses();
            view.setPopup("");

            return mapping.getInputForward();
        }

        String fuelTotalConfirmed = request.getParameter("totalsMessage");
        // A confirmed stock update also counts as confirmed totals, because the stock popup is
        // raised only after both totals checks. For example, stockUpdate=true with no
        // totalsMessage parameter still sets the totals flag.
        if((view.isStockUpdate()) || ((fuelTotalConfirmed != null) && (fuelTotalConfirmed.equalsIgnoreCase("true"))))
        {
            view.setTotalsMessage(true);
        }
        else if((!view.isStockUpdate()) && ((fuelTotalConfirmed != null) && (fuelTotalConfirmed.equalsIgnoreCase("false"))))
        {
            view.resetStatuses();
            view.setPopup("");

            return mapping.getInputForward();
        }

        String isTotalsFuelValueMessage = request.getParameter("totalsFuelValueMessage");
        // Same rule for the fuel value popup: a confirmed stock update implies this answer too.
        if((view.isStockUpdate()) || ((isTotalsFuelValueMessage != null) && (isTotalsFuelValueMessage.equalsIgnoreCase("true"))))
        {
            view.setTotalsFuelValueMessage(true);
        }
        else if((isTotalsFuelValueMessage != null) && (isTotalsFuelValueMessage.equalsIgnoreCase("false")))
        {
            view.resetStatuses();
            view.setPopup("");

            return mapping.getInputForward();
        }

        // Cleared so that a popup name from an earlier round trip does not stay on the form once
        // the checks below pass.
        view.setPopup("");
        if(view.isSavePressed())
        {
            // Part complete and partially dispatched notes cannot be saved here; the user is sent
            // back to the input page with the statuses reset.
            if(view.getStatus().equalsIgnoreCase(partCompleteStatus) || view.getStatus().equalsIgnoreCase(partiallyDispatchedStatus))
            {
                errors.add("status", new ActionError("errors.adviceNoteStatusUnsupported", messageResources));
                view.resetStatuses();
                view.setPopup("");
                return mapping.getInputForward();
            }
            else if(!view.isStatusMessage() && view.getStatus().equalsIgnoreCase(onHoldStatus))
            {
                // On hold needs one confirmation: the status popup is shown until the view reports
                // its status message as confirmed.
                view.setPopup("status");
                view.setPopupMessage(messageResources.getMessage("errors.adviceNoteStatus"));
                return findForward(mapping, "Popup");
            }
            
            // Non-fuel totals check. The delivered net is rounded half up to two places (for
            // example, 99.995 becomes 100.00) and compared with the expected net by equals.
            // Quantities are compared by compareTo, so 5 and 5.00 count as equal. Any difference
            // shows all four figures in the totals popup.
            if(!view.isTotalsMessage() && !AdviceNoteHelper.isFuelType(request))
            {
                BigDecimal expectedNet = view.getExpectedNet();
                BigDecimal actualNet = view.getAsDeliveredNet().setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal expectedQty = view.getExpectedQuantity();
                BigDecimal actualQty = view.getQuantityDelivered();

                if(!expectedNet.equals(actualNet) || expectedQty.compareTo(actualQty) != 0)
                {
                    view.setPopup("totals");
                    view.setPopupMessage(getAdviceNoteTotalsMessage(messageResources, expectedQty, actualQty, expectedNet, actualNet));

                    return findForward(mapping, "Popup");
                }
            }
            // Adds up the advised volume and line cost over all tank lines; the view keeps these
            // totals for the delivery note values written further down.
            if(AdviceNoteHelper.isFuelType(request))            
            {
                // work out the total net and total quantity for all the tanks for the fuel types                
                Iterator fuelLineDisplayersIt = view.getList().iterator();
                while (fuelLineDisplayersIt.hasNext()) 
                {
                    // For fuel notes each list element must be a FuelNoteLineDisplayer, or this
                    // cast fails.
                    FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) fuelLineDisplayersIt.next();                    
                    actualTotalQuantity = actualTotalQuantity.add(displayer.getAdvisedVolume());
                    actualTotalValue = actualTotalValue.add(displayer.getTotalLineCost());                    
                }
                view.setActualQuantity(actualTotalQuantity);
                view.setActualTotal(actualTotalValue);
            }

            // Unless the user has already confirmed, the first tank line whose advised volume is
            // above its location's maximum stops the save with a popup naming that tank.
            if(!view.isTankExceededMessage()&&AdviceNoteHelper.isFuelType(request)){
            // warn if any tank would receive more than its maximum volume
            Iterator fuelLineDisplayersIt = view.getList().iterator();
            while (fuelLineDisplayersIt.hasNext()) 
            {
              FuelNoteLineDisplayer displayer = (FuelNoteLineDisplayer) fuelLineDisplayersIt.next();                    
              if(tankCapacityExceeded(displayer)){
                    // The maximum volume is cut to a long for the message, so 5000.9 is shown as
                    // 5000.
                    view.setPopupMessage(getFuelAdviceNoteTotalExceededMessage(messageResources, displayer.getLocation().getMaxVolume().longValue(),displayer.getLocation().getDescription()));
                    view.setPopup("tankExceeded");
                    return findForward(mapping, "Popup");  
                } 
                  
              }
          
            }
        }
          

        // Fuel quantity check. It runs whether or not save was pressed, and only when an expected
        // quantity above zero is set. For example, an expected quantity of 0 or null skips it,
        // while 1000 expected against 980 delivered shows the popup.
        if(!view.isTotalsMessage() && (AdviceNoteHelper.isFuelType( request )) && ((view.getExpectedQuantity() != null) && (view.getExpectedQuantity().compareTo(new BigDecimal("0")) > 0) && (view.getExpectedQuantity().compareTo(view.getQuantityDelivered()) != 0)))
        {
                view.setPopup("totals");
                view.setPopupMessage(getFuelAdviceNoteTotalsMessage(messageResources, view.getExpectedQuantity(), view.getQuantityDelivered()));

                return findForward(mapping, "Popup");
        }
        // Fuel value check, with its own confirmation flag. It runs only when an expected net
        // above zero differs in value from the delivered net.
        if(( AdviceNoteHelper.isFuelType( request )) && (!view.isTotalsFuelValueMessage()) && ((view.getExpectedNet() != null) && (view.getExpectedNet().compareTo(new BigDecimal("0")) > 0 ) && (view.getExpectedNet().compareTo(view.getAsDeliveredNet()) != 0)))
        {
                view.setPopup("totalsFuelValueMessage");
                view.setPopupMessage(getFuelValueTotalsMessage(messageResources));

                return findForward(mapping, "Popup");
        }

        // Last confirmation: a complete or part complete note without a confirmed stock update
        // asks first. Answering "true" comes back with stockUpdate set, which also passes the
        // earlier totals popups.
        if(!view.isStockUpdate() && (view.getStatus().equalsIgnoreCase(completeStatus) || view.getStatus().equalsIgnoreCase(partCompleteStatus)))
        {
            view.setPopup("stock");
            view.resetStatuses();
            view.setPopupMessage(messageResources.getMessage("errors.adviceNoteStockConfirm"));

            return findForward(mapping, "Popup");
        }

        try {
            // An advice note already held by the view is prepared here, so line quantity and cost
            // price errors surface before anything is saved. A newly created note is prepared
            // further down instead.
            if(view.getAdviceNote() != null){
                AdviceNoteHelper.prepareForSave(view, request);                
            }
            if(view.getPurchaseOrder() != null){
                // The purchase order is reloaded by store and number. If its lcount differs from
                // the one held in the view, the order has changed since the form loaded, and the
                // save stops with a popup.
                IPurchaseOrder po = PurchaseHeaderServiceHome.create().findByOrderNumber(store.getPrimaryKey(),view.getPurchaseOrder().getNumber());
                if(po.getLcount().compareTo(view.getPurchaseOrder().getLcount())!=0){
                    view.setPopup("validation");
                    view.setPopupMessage(messageResources.getMessage("errors.adviceNotePurchaseOrderChanged"));
                    return findForward(mapping, "Popup");
                }
            }
       
        }catch(BOException boe){
                // prepareForSave reports line errors through the BOException message text. These
                // two messages become popups; any other exception is rethrown unchanged.
                if(boe.getMessage().equalsIgnoreCase("quantity.error")){
                    view.setPopup("validation");
                    view.setPopupMessage(messageResources.getMessage("errors.adviceNoteLineQuantity"));
                    return findForward(mapping, "Popup");
                }else if(boe.getMessage().equalsIgnoreCase("costprice.error")){
                    view.setPopup("validation");
                    view.setPopupMessage(messageResources.getMessage("errors.adviceNoteLineCostPrice"));
                    return findForward(mapping, "Popup");
                }else{
                    throw boe;
                }
        }

        // Each manager is used for its own save once the note has passed every check above.
        IDeliveryNoteManager deliveryNoteManager = DeliveryNoteManagerHome.create();
        IGoodsInManager goodsInManager = GoodsInManagerHome.create();

        IDeliveryNote deliveryNote = view.getAdviceNote();
        boolean createHeaderLink = false;      
        Collection stockUpdaters = null;
        // A goods-in header is created when the view has none, so every goods-in save below has
        // one.
        if(view.getGoodsInHeader() == null)
        {
            view.setGoodsInHeader(GoodsInHeaderHome.create());
        }
        // The note comes from the view first, then from the stored primary key. Failing both, a
        // new note is created with the entered number and date and prepared by the fuel or the
        // standard helper.
        if(deliveryNote == null && (view.getDeliveryNotePrimaryKey() != null)){
            deliveryNote = deliveryNoteManager.findByPrimaryKey(view.getDeliveryNotePrimaryKey());
        }

        if(deliveryNote == null)
        {
            deliveryNote = DeliveryNoteHome.create();
            deliveryNote.setNumber(view.getAdviceNoteNumber());
            view.setAdviceNote(deliveryNote);
            // setDeliveryNoteDate writes through view.getAdviceNote(), so the new note must
            // already be set on the view.
            setDeliveryNoteDate(view,request);
            if(AdviceNoteHelper.isFuelType(request)){                
                AdviceNoteHelper.prepareForFuelSave(view, request);
            }else{
                AdviceNoteHelper.prepareForSave(view, request);
            }
        }
        // Only a new note with a selected purchase order gets purchase order line links: for its
        // delivery note lines here, and for its goods-in lines after the save.
        if(deliveryNote.isNew())
        {
            deliveryNote.setNew();
            if(view.getPurchaseOrder() != null)
            {
                //delivery note was a new objext and purchase order
                //has been selected, then create a link
                createHeaderLink = true;
            }
        }
        if(AdviceNoteHelper.isFuelType(request))
        {
                // Fuel notes get the validation code looked up by these constants for this store,
                // whatever status the form holds.
                IValidationCode status = ValidationCodeServiceHome.create().getValidationCodeByConstant(709,store,70902);
                deliveryNote.setDeliveryNoteStatus(status);
        }
        if(createHeaderLink){
            AdviceNoteHelper.createDeliveryNoteLinePurchaseOrderLineLinks(view);
        }
        if(AdviceNoteHelper.isFuelType(request)){

            // currentTime is set only when a delivery time was entered, and holds today's date
            // with its time fields cleared. Without it, the stock position walk below is skipped.
            if(view.getDeliveryTime()!=null && view.getDeliveryTime().length() > 0){
                currentTime = (GregorianCalendar) GregorianCalendar.getInstance();
                currentTime.set(Calendar.MILLISECOND, 0);
                currentTime.set(Calendar.SECOND, 0);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.HOUR, 0);
                GregorianCalendar enteredDate = (GregorianCalendar) GregorianCalendar.getInstance();
                DateOnly enteredTime = Dates.parseDateOnly(request, view.getDeliveryDate());
                if(enteredTime != null)
                {
                    enteredDate.setTime(enteredTime);
                }

                Dates.setCalendarTime(enteredDate, view.getDeliveryTime());
            }

            // The tank totals are written only when non-zero. The quantity is truncated to an int,
            // so 1234.75 becomes 1234.
            if(view.getActualQuantity()!=null && !view.getActualQuantity().equals(new BigDecimal("0.00"))){
                deliveryNote.setTotalQty(view.getActualQuantity().intValue());
            }

            if(view.getActualTotal()!=null && !view.getActualTotal().equals(new BigDecimal("0.00"))){
                deliveryNote.setGrossValue(view.getActualTotal());
            }

            if(currentTime != null && deliveryNote.getDeliveryDate() != null)
            {
                // For each line, every stock position of its product found before currentTime
                // starts a walk back toward the delivery date. Each walk adds the line's received
                // units at the line's from-location.
                Iterator delivNotesLines = deliveryNote.getDeliveryNoteLines().iterator();
                while(delivNotesLines.hasNext())
                {
                    IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) delivNotesLines.next();
                    IProduct product = ProductServiceHome.create().findByPrimaryKey(deliveryNoteLine.getProduct(), store);
                    Collection prevStockPositions = StockPositionManagerHome.create().findPreviousPositions(product, currentTime.getTime());
                    Iterator stockPosIt = prevStockPositions.iterator();
                    while(stockPosIt.hasNext())
                    {
                        IStockPosition stockPosition = (IStockPosition) stockPosIt.next();
                        BigDecimal deliveredQuanity = deliveryNoteLine.getReceivedUnits();
                        updateStockPositionUpToDate(stockPosition, currentTime.getTime(), deliveryNote.getDeliveryDate(), deliveredQuanity, true, deliveryNoteLine.getLocationFrom(), 0);
                    }
                }
            }
            // Tank lines with no received quantity are dropped from the note's own line collection
            // before it is saved.
            if ( AdviceNoteHelper.isFuelType( request ) )
            {            
                log.info("Delivery Note Lines BEFORE: " + deliveryNote.getDeliveryNoteLines().size());            
                removeRedundantLines(deliveryNote.getDeliveryNoteLines());     
                log.info("Delivery Note Lines AFTER: " + deliveryNote.getDeliveryNoteLines().size());
            }            
            deliveryNoteManager.save(deliveryNote);            
            Date deliveryNoteDate = deliveryNote.getDeliveryDate();
            // Goods-in lines are matched to the delivery note lines after the note is saved and
            // before the goods-in header is saved.
            AdviceNoteHelper.setMatchGoodsInLinesWithDeliveryNoteLines(deliveryNote,view,request);
            if(createHeaderLink)
            {
                 AdviceNoteHelper.createGoodsInLinePurchaseOrderLineLinks(view.getGoodsInHeader(),deliveryNote.getDeliveryNoteLines());
            }
            // An on-hold note never updates stock. stockUpdaters then stays null and is passed to
            // the goods-in save as null.
            if(view.isStockUpdate() && !view.getStatus().equalsIgnoreCase(onHoldStatus))
            {
                AdviceNoteHelper.updateTablesForStockUpdate(deliveryNote, view);
                stockUpdaters = AdviceNoteHelper.getStockUpdatersForFuel(view);
            }
            goodsInManager.save(deliveryNoteDate, view.getGoodsInHeader(), stockUpdaters, store, logon);
        }
        else
        {
            // The non-fuel note is saved first; customer order lines are updated only afterwards.
            deliveryNoteManager.save( deliveryNote );
            // only update customer order lines if the status is complete or part complete
            if(view.getStatus().equalsIgnoreCase(completeStatus) || view.getStatus().equalsIgnoreCase(partCompleteStatus))
            {
                // Only complete and part complete notes change customer order lines.
                prepareCustomerOrderLine( deliveryNote,store);
            }
            Date deliveryNoteDate = deliveryNote.getDeliveryDate();
            AdviceNoteHelper.setMatchGoodsInLinesWithDeliveryNoteLines(deliveryNote,view,request);            
            if(createHeaderLink)
            {
                 AdviceNoteHelper.createGoodsInLinePurchaseOrderLineLinks(view.getGoodsInHeader(),deliveryNote.getDeliveryNoteLines());
            }
            view.setAdviceNote(deliveryNote);
            // With a confirmed stock update and a status other than on hold, the goods-in header
            // is saved with the delivery date and stock updaters. Otherwise only the header itself
            // is saved.
            if(view.isStockUpdate() && !view.getStatus().equalsIgnoreCase(onHoldStatus))
            {
                AdviceNoteHelper.updateTablesForStockUpdate(deliveryNote, view);
                stockUpdaters = AdviceNoteHelper.getStockUpdaters(view);
                goodsInManager.save(deliveryNoteDate, view.getGoodsInHeader(), stockUpdaters, store, logon);
            }
            else
            {
                goodsInManager.save(view.getGoodsInHeader());
            }

        }

        // The form is reset only after every save has succeeded; an exception on the way leaves it
        // as entered.
        view.resetView();
        return findForward( mapping, "Success" );
    }
/* Strip out any records that has a delivery qty of zero */
    private void removeRedundantLines(Collection deliveryNoteLinesCol)
    {
        // Lines are removed through the iterator, so the collection passed in shrinks in place;
        // this is how the note's own line list loses them. A line is dropped when its received
        // units truncate to zero: 0.4 is dropped, 1.2 is kept. A null or empty collection is left
        // alone.
        if(deliveryNoteLinesCol!= null && deliveryNoteLinesCol.size() > 0 )
        {
            Iterator deliveryNoteLinesIT = deliveryNoteLinesCol.iterator();
            while (deliveryNoteLinesIT.hasNext()) {
                IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesIT.next();
                if (deliveryNoteLine.getReceivedUnits().intValue()==0) {
                    deliveryNoteLinesIT.remove();
                }
            }
        }
    }

    /**
     * Joins the date text with the entered time plus ":00" (for example, "14:30" becomes
     * "14:30:00"). With no time entered, it uses the current time formatted by Dates.displayTime
     * instead. The pair is parsed as one date-time and set on the advice note, and a
     * ParseException reaches the caller.
     */
    private void setDeliveryNoteDate(GoodsReceivedView view, HttpServletRequest request) throws Exception {
        String dnDate = view.getDeliveryDate();
        String dnTime = null;
        if(view.getDeliveryTime() == null || view.getDeliveryTime().equals(""))
        {
            dnTime = Dates.displayTime(request, GregorianCalendar.getInstance().getTime());
        }
        else
        {
            dnTime = view.getDeliveryTime() + ":00";
        }
        try
        {
            Date date = Dates.parseDateTime(request, dnDate + " " + dnTime);
            view.getAdviceNote().setDeliveryDate(date);
        }
        catch(ParseException e)
        {
            throw e;
        }
    }

    /**
     * Walks back through the stock position chain from the given position and adds the delivered
     * quantity to each one dated between the delivery date and currentDate, both inclusive. The
     * walk stops at a null position, at a date out of that range, at a different location, at a
     * position logged as closed, or after MAX_LOOP_COUNT updates. Only the first position goes
     * through addQuantity with a movement type. Later ones change the quantity directly, so the
     * delivery is booked as one movement. loopCount is the number of positions already updated
     * in this chain, 0 for the top-level call.
     */
    private void updateStockPositionUpToDate(IStockPosition stockPosition, Date currentDate, Date deliveryDate, BigDecimal deliveredQuanity, boolean firstTime, PrimaryKey locationID, int loopCount) throws com.cytelin.v21.star.framework.common.exception.BOException, BOException, RemoteException
    {
        // A null position ends the walk, for example when findPreviousPosition finds no earlier
        // position.
        if(stockPosition == null)
        {
            return;
        }
        log.debug("Processing stockPosition=" + stockPosition.getPrimaryKey() + " -  " + stockPosition.getDate() + " = " + stockPosition.getDate().compareTo(deliveryDate)  + " = " + stockPosition.getDate().compareTo(currentDate) );
        // Both bounds use compareTo on full dates, so a position dated exactly at the delivery
        // date or at currentDate is still updated.
        if(loopCount < MAX_LOOP_COUNT &&
           stockPosition.getDate().compareTo(deliveryDate) >= 0 &&
           stockPosition.getDate().compareTo(currentDate) <= 0)
        {
            // Counted before the status and location tests, so a position that is skipped still
            // uses up one step of the limit.
            loopCount++;
            if(stockPosition.getStatus().getConstant() != 78502)
            {
                if(stockPosition.getLocationId().equals(locationID))
                {
                    log.info("Updating Record.......");
                    log.debug("Changed From " + stockPosition.getQuantity() + "[" + deliveredQuanity + "]");
                    if(firstTime)
                    {
                        // Movement type constant 4 is fetched only for the first position, the one
                        // that records the movement.
                        IStockMovementType moveType = StockMovementManagerHome.create().fetchMovementTypeByConstant(4);
                        stockPosition.addQuantity(deliveredQuanity, moveType.getPrimaryKey());
                    }
                    else
                    {
                        stockPosition.setQuantity(stockPosition.getQuantity().add(deliveredQuanity));
                    }
                    // Each position is persisted before the walk moves on, so positions already
                    // updated stay saved if a later step throws.
                    StockPositionManagerHome.create().updateStockPositions(stockPosition);
                    log.debug("Changed to " + stockPosition.getQuantity() + "[" + deliveredQuanity + "]");
                    // Recurses with firstTime false and the raised count. With MAX_LOOP_COUNT at
                    // 50, at most 50 positions change per starting position.
                    updateStockPositionUpToDate(StockPositionManagerHome.create().findPreviousPosition(stockPosition), currentDate, deliveryDate, deliveredQuanity, false, locationID, loopCount);
                }
            }
            else
            {
                log.debug("Record Closed");
            }
        }
    }

    /**
     * Depth limit for updateStockPositionUpToDate, tested as loopCount < MAX_LOOP_COUNT before
     * each update. It is a non-final instance field with package access.
     */
    int MAX_LOOP_COUNT = 50;

    /**
     * Joins five message parts with the four figures. Each figure is preceded by a space and
     * followed by the next part; for example, an expected quantity of 10 gives totals1 + " 10" +
     * totals2, and so on.
     */
    private String getAdviceNoteTotalsMessage(MessageResources messageResources, BigDecimal expQty, BigDecimal actQty, BigDecimal expNet, BigDecimal actNet)
	{
		StringBuffer sb = new StringBuffer(messageResources.getMessage("errors.adviceNoteTotals1"));

		sb.append(" ").append(expQty).append(messageResources.getMessage("errors.adviceNoteTotals2"));
		sb.append(" ").append(actQty).append(messageResources.getMessage("errors.adviceNoteTotals3"));
		sb.append(" ").append(expNet).append(messageResources.getMessage("errors.adviceNoteTotals4"));
		sb.append(" ").append(actNet).append(messageResources.getMessage("errors.adviceNoteTotals5"));

		return sb.toString();
	}

    /**
     * Fuel variant of the message: it holds only the expected and delivered quantities, with no
     * net values.
     */
    private String getFuelAdviceNoteTotalsMessage(MessageResources messageResources, BigDecimal expQty, BigDecimal actQty)
	{
		StringBuffer sb = new StringBuffer(messageResources.getMessage("errors.adviceNoteTotals6"));
		sb.append(" ").append(expQty).append(messageResources.getMessage("errors.adviceNoteTotals7"));
		sb.append(" ").append(actQty);

		return sb.toString();
	}

    /**
     * Returns the fuel value message with one space appended; it contains no figures.
     */
    private String getFuelValueTotalsMessage(MessageResources messageResources)
	{
		StringBuffer sb = new StringBuffer(messageResources.getMessage("errors.adviceNoteTotals10"));
		sb.append(" ");

		return sb.toString();
	}

    /**
     * The tank description and the capacity (with a leading space) are passed as message arguments
     * that fill the key's placeholders.
     */
    private String getFuelAdviceNoteTotalExceededMessage(MessageResources messageResources, long maxCapacity, String tankDescription )
	{
		StringBuffer sb = new StringBuffer(messageResources.getMessage("errors.adviceNoteTotals8",new Object[]{tankDescription," "+maxCapacity}));

		return sb.toString();
	}

    /**
     * Exceeded means strictly above the maximum: with a maximum of 5000, an advised 5000 passes
     * and 5000.5 fails. A line without a location or maximum volume never counts as exceeded.
     */
    private boolean tankCapacityExceeded(FuelNoteLineDisplayer fuelDeliveryLineDisplayer )
    {
        if(fuelDeliveryLineDisplayer.getLocation()!=null && fuelDeliveryLineDisplayer.getLocation().getMaxVolume()!=null)
        return(fuelDeliveryLineDisplayer.getAdvisedVolume().compareTo(fuelDeliveryLineDisplayer.getLocation().getMaxVolume()) > 0);
        else
        return false;
    }

    /**
     * For each delivery note line carrying both a customer order number and a line number, this
     * loads the order by number and, if the checks pass, walks all of its lines. An order line is
     * changed only when its line number text matches coLineNumber ignoring case and its status
     * constant is not 60602. Its item type then decides the new status, the events and, for 81502,
     * the child option lines. The list of lines to save starts fresh for each delivery note line.
     */
    private void prepareCustomerOrderLine (IDeliveryNote deliveryNote,IOrganisationalUnitBE store) throws BOException,RemoteException{
            Collection custOrderLines = null;
            ICustomerOrderLineManager customerOrderLineManager = CustomerOrderLineManagerHome.create();
            if(deliveryNote.getDeliveryNoteLines() != null){
            Iterator deliveryNoteLinesItr = deliveryNote.getDeliveryNoteLines().iterator();
                while (deliveryNoteLinesItr.hasNext()) {
                    IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) deliveryNoteLinesItr.next();
                    custOrderLines  = new ArrayList();
                    String customerOrderNumber = deliveryNoteLine.getCoNumber();
                    String customerOrderLineNumber = deliveryNoteLine.getCoLineNumber();
                    if ((customerOrderNumber!=null)&&(customerOrderLineNumber!=null)){
                        ICustomerOrder customerOrder = CustomerOrderManagerHome.create().getByOrderNumber(customerOrderNumber);
                        if (performInitialChecks(customerOrder,deliveryNoteLine)){
                            Collection customerOrderLines = customerOrder.getAllOrderLines();                            
                            Iterator cIterator = customerOrderLines.iterator();
                            while(cIterator.hasNext())
                            {
                                ICustomerOrderLine customerOrderLine = (ICustomerOrderLine) cIterator.next();
                                // Every order line visited gets the delivery note line's received
                                // units as its fulfilled quantity, before the match test below.
                                customerOrderLine.setQtyFulFilled(deliveryNoteLine.getReceivedUnits());
                                if(!customerOrderLine.getStatusValcConst().equals(new Integer(60602))&& customerOrderLineNumber.equalsIgnoreCase(customerOrderLine.getLineNo().toString())){                                
                                    // Item types other than the three listed leave the line out of
                                    // the list to save.
                                    switch (customerOrderLine.getItemTypeValcConts()){                                
                                        case 81501:
                                            customerOrderLine.setStatusValcConst(new Integer(60605));
                                            custOrderLines.add(customerOrderLine);                        
                                        break;
                                        case 81503:
                                            customerOrderLine.setStatusValcConst(new Integer(60606));
                                            customerOrderLine.setOrderLineEvents(prepareContactLensOrderLineEvent(customerOrderLine));
                                            custOrderLines.add(customerOrderLine);                                        
                                        break;
                                        case 81502:    
                                            customerOrderLine.setStatusValcConst(new Integer(60605));
                                            custOrderLines.add(customerOrderLine);
                                            customerOrderLine.setOrderLineEvents(prepareLensOrderLineEvent(customerOrderLine));
                                            createLensOptionOrderLines(customerOrderLine,custOrderLines);                                                                                    
                                        break;
                                    }                                
                                }
                            // save runs after each order line is visited, with the lines collected
                            // so far for this delivery note line.
                            customerOrderLineManager.save(custOrderLines, store);
                            }
                        }
                    }
                }
            }
    }
    
    /**
     * Perform some checks before commence
     * @param customerOrder
     * @param deliveryNoteLine
     * @return boolean status
     */
   private boolean performInitialChecks(ICustomerOrder customerOrder,IDeliveryNoteLine deliveryNoteLine) {
        // Both checks always run. A customer order that was not found, or received units equal to
        // new BigDecimal(0), makes the caller skip the line.
        boolean status = true;
        if (customerOrder==null ){
            status = false;
        }                                            
        if(deliveryNoteLine.getReceivedUnits().equals(new BigDecimal(0))) {
            status = false;
         }
        return status;
    }
   
       /**
        * Loads the lines of the same order whose parent is this lens line, sets each to status
        * 60605 and appends it to the caller's list, so they are saved together with the parent. A
        * null result adds nothing.
        */
       private void createLensOptionOrderLines(ICustomerOrderLine customerOrderLine,Collection custOrderLines) throws BOException,RemoteException {
        PrimaryKey orderId = customerOrderLine.getOrderId();
        PrimaryKey parentId = customerOrderLine.getPrimaryKey();
        Collection childOrderLines = CustomerOrderLineManagerHome.create().getByOrderIdAndParentId(orderId,parentId);
        if (childOrderLines!=null) {
            Iterator itr = childOrderLines.iterator();
            while (itr.hasNext()) {
                ICustomerOrderLine cusOrderLine = (ICustomerOrderLine) itr.next();                
                cusOrderLine.setStatusValcConst(new Integer(60605));            
                custOrderLines.add(cusOrderLine);
            }            
        } 
    }
       /**
        * Builds a new one-element event list (type 60810, status 60701); the caller passes it to
        * setOrderLineEvents for the lens line.
        */
       private Collection prepareLensOrderLineEvent(ICustomerOrderLine customerOrderLine){
           Collection orderLineEvents = new java.util.ArrayList();
           IOrderLineEvent orderLineEvent = OrderLineEventHome.create();
           orderLineEvent.setEventType(new Integer(60810));
           orderLineEvent.setEventStatus(new Integer(60701));
           orderLineEvents.add(orderLineEvent);
           return orderLineEvents;
       }
       /**
        * Same as the lens event list, but with event type 60829; it is used for contact lens
        * lines.
        */
       private Collection prepareContactLensOrderLineEvent(ICustomerOrderLine customerOrderLine){
           Collection orderLineEvents = new java.util.ArrayList();
           IOrderLineEvent orderLineEvent = OrderLineEventHome.create();
           orderLineEvent.setEventType(new Integer(60829));
           orderLineEvent.setEventStatus(new Integer(60701));
           orderLineEvents.add(orderLineEvent);
           return orderLineEvents;
       }
}
