/*
 * Adds order behaviour on top of the persisted CustomerOrderDTO state. Status transitions
 * overwrite the constant in the inherited status object, stamp confirm or cancel dates and append
 * order events, and the event, line and payment lists are created on first use. Deleting a line
 * removes it from the line collection and, if it carries a primary key, queues it in
 * orderLinesToBeDelete. getAmountDue derives the balance from the gross and the deposit, discount
 * and refund amounts.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.payment.IPayment;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.order.CustomerOrderDTO;
import com.cytelin.v21.star2.persistence.order.ICustomerOrderLinePI;
import com.cytelin.v21.star2.service.store.IStoreService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CustomerOrder extends CustomerOrderDTO implements ICustomerOrder{
    
    private List contributors;
    
    public CustomerOrder() {

    }

    public Collection getCustomerOrderLines() {
        return getAllOrderLines();
    }

    /**
     * The old constant is saved before it is overwritten; swapping the first and last lines would
     * store the new status as the previous one. No event or date is recorded here.
     */
    public void revertBackOrderCurrentStatus(Integer newOrderStatus) {
        setStatusBeforeRevertStatusReq(orderStatusPI.getConstant());
        setRevertStatusReq(true);
        orderStatusPI.setConstant(newOrderStatus);
    }


    public void addOrderLine(ICustomerOrderLine customerOrderLine) {
        
        if (null == getAllOrderLines()) {
            setAllOrderLines(new ArrayList());
        }
        getAllOrderLines().add(customerOrderLine);
        
    }

    /**
     * Casts the inherited status object, so it throws ClassCastException if that object is not an
     * IValidationCode.
     */
    public IValidationCode getStatus() {
        return (IValidationCode) orderStatusPI;
    }

    /**
     * Appends a new unconfirmed event on every call, so two calls leave two events, whereas
     * setUnConfirmed adds one only to an empty event list.
     */
    public void setQuote() {
        getOrderStatusPI().setConstant(new Integer(60414));
        IOrderUnconfirmedEvent unConfirmedEvent = (IOrderUnconfirmedEvent) ObjectFactory.getInstance().getInstance(IOrderUnconfirmedEvent.class);
        addEvent(unConfirmedEvent);
    }

    /**
     * Does nothing at all when the status is 60414 (written by setQuote) or 60401 (written by
     * setUnConfirmed). Otherwise the status becomes 60404, the cancel date is set to now, and the
     * caller's event is appended as given.
     */
    public void setCanceled(IOrderCancelledEvent cancelledEvent) {
        if (!(new Integer(60414).equals(getOrderStatusPI().getConstant()))) {
            if (!(new Integer(60401).equals(getOrderStatusPI().getConstant()))) {
                getOrderStatusPI().setConstant(new Integer(60404));
                setCancelDate(new Date());
                addEvent(cancelledEvent);
            }
        }
    }

    /**
     * Unconditional: any status, including 60404 from setCanceled, becomes 60402, the confirm date
     * is reset to now and a factory-built event is appended.
     */
    public void setConfirmed() {
        getOrderStatusPI().setConstant(new Integer(60402));
        setConfirmDate(new Date());
        IOrderConfirmedEvent confirmedEvent = (IOrderConfirmedEvent) ObjectFactory.getInstance().getInstance(IOrderConfirmedEvent.class);
        addEvent(confirmedEvent);
    }

    /**
     * Changes only the status; no date or event is recorded.
     */
    public void setRefunded() {
        getOrderStatusPI().setConstant(new Integer(60413));
    }
    
    public BigDecimal getTotalPrice(){
        return getGross();
    }
    
    public void addPayment(IPayment payment) {
        if(null == getPayments()){
            setPayments(new ArrayList());
        }
        this.getPayments().add(payment);
    }


    /**
     * The line must also implement ICustomerOrderLinePI, or the cast throws ClassCastException
     * before anything is removed.
     */
    public void deleteOrderLine(ICustomerOrderLine customerOrderLine) {
       
        //remove from any contained collection
        locateNRemoveOrderLineFromOrder((ICustomerOrderLinePI) customerOrderLine);
       
        
    }

    /**
     * An order that already has any event, of any type, gets only the status change.
     */
    public void setUnConfirmed() {
       getOrderStatusPI().setConstant(new Integer(60401));
       if(null == getOrderEvents() || getOrderEvents().isEmpty())
       {                      
    	   IOrderUnconfirmedEvent unConfirmedEvent = (IOrderUnconfirmedEvent) ObjectFactory.getInstance().getInstance(IOrderUnconfirmedEvent.class);
           addEvent(unConfirmedEvent);
       }
    }

    public void addContributor(ICustomer contributor) {
    }
    
    public void removeContributor(ICustomer contributor){
    }

    public ICustomer getCustomerContributor() {
        return null;
    }
    
    private void addEvent(IOrderEvent orderEvent) {
        if (null == getOrderEvents()) {
            setOrderEvents(new ArrayList());
        }
        getOrderEvents().add(orderEvent);
    }

    /**
     * Deposit and discount lower the balance, a refund raises it, and a missing amount counts as
     * zero. Example: gross 100, deposit 30, discount 10 and refund 5 give 30 + 10 - 5 = 35 settled
     * and 65 due; with only a refund of 5, the amount due is 105.
     */
    public BigDecimal getAmountDue() {
        BigDecimal alreadyPaidAmt = new BigDecimal(0);
        if(null != getDepositAmt()){
            alreadyPaidAmt = alreadyPaidAmt.add(getDepositAmt());
        }
         
        if(null != getDiscountAmt()){
            alreadyPaidAmt = alreadyPaidAmt.add(getDiscountAmt());
        }
        
        if(null != getRefundAmt()){
            alreadyPaidAmt = alreadyPaidAmt.subtract(getRefundAmt());
        }
        
        return getGross().subtract(alreadyPaidAmt);
        
        
        
    }
    
    public List getContributors() {
        List filteredList = new ArrayList();
        if(contributors != null){
            Iterator it = contributors.iterator();
            while(it.hasNext()){
                it.next();
            }
        }
        return filteredList;
    }
    
    /**
     * With true, returns the stored list itself, which may be null; with false, delegates to the
     * no-argument overload.
     */
    public List getContributors(boolean includeDeleted) {
        if(includeDeleted){
            return contributors;
        }else{
            return getContributors();
        }
    }
    
    
    public List getThirdPartyContributors() {
        List filteredList = new ArrayList();
        List contributors = getContributors();
        if(contributors != null && contributors.size() > 0){
        }
        return filteredList;
    }
    
    
    public void setContributors(List contributors) {
        this.contributors = contributors;
    }
    public void addDiscounts(BigDecimal percentage, String reasonCode, String promotionCode){}
    public void addDiscounts(BigDecimal percentage, String reasonCode, String promotionCode, IOrganisationalUnit organisationalUnit){}
    public void createInvoice(){}
    
    /**
     * The factory result is cast to the concrete OrderSearch to reach its setters, so the factory
     * must supply that class. Only the customer and the current status constant are copied, and
     * the same instance is returned under its interface type.
     */
    public IOrderSearch createOrderSearch() {
        IOrderSearch orderSearch = (IOrderSearch) ObjectFactory.getInstance().getInstance(IOrderSearch.class);
        
        OrderSearch existingOrderSearch = (OrderSearch) orderSearch;
        existingOrderSearch.setCustomer(this.getCustomer());
        existingOrderSearch.setOrderStatusValcConst(this.getOrderStatusPI().getConstant());
        
        BigDecimal depositAmt = (super.getDepositAmt() !=null)?super.getDepositAmt():new BigDecimal("0.0");
        BigDecimal refundAmt = (super.getRefundAmt() !=null)?super.getRefundAmt():new BigDecimal("0.0");
        
        return orderSearch;
    }

    private Boolean hasThirdPartyContributor(){
        
        if(contributors != null){
            Iterator it = contributors.iterator();
            while(it.hasNext()){
                it.next();
            }
        }
        return false;
    }

    /**
     * The scan stops at the first match. A keyed target is matched by primary key only; a target
     * without a primary key is matched by SKU.
     */
    private void locateNRemoveOrderLineFromOrder(ICustomerOrderLinePI customerOrderLineToBeLocate){
        
        // Removal goes through the iterator, which avoids the ConcurrentModificationException that
        // removing from the collection during the loop would raise; a null or empty collection
        // does nothing.
        Collection currentOrderLines = getCustomerOrderLines();
        if(null != currentOrderLines && false == currentOrderLines.isEmpty())
        {
            Iterator currentOrderLinesItr = currentOrderLines.iterator();
            boolean found = false;
            ICustomerOrderLinePI iteratedCustOrderLine = null; 
            while(!found && currentOrderLinesItr.hasNext())
            {
                iteratedCustOrderLine = (ICustomerOrderLinePI) currentOrderLinesItr.next(); 
                // Example: a target with no key and SKU A, checked against lines [key 5 SKU A, no
                // key SKU A], removes only the first line, which is then queued because it has key
                // 5. A target with neither key nor SKU matches nothing.
                if(null != customerOrderLineToBeLocate.getPrimaryKey() 
                        && customerOrderLineToBeLocate.getPrimaryKey().equals(iteratedCustOrderLine.getPrimaryKey()))
                {
                    currentOrderLinesItr.remove();
                    found = true;
                }
                else if(null == customerOrderLineToBeLocate.getPrimaryKey()
                        && null != customerOrderLineToBeLocate.getSku() 
                        && customerOrderLineToBeLocate.getSku().equals(iteratedCustOrderLine.getSku()))
                {
                    currentOrderLinesItr.remove();
                    found = true;
                }
            }
            
            // The loop stops right after a match, so iteratedCustOrderLine is the removed line;
            // without this check the last unmatched line seen would be passed on.
            if(found)
            {
                handleDeleteRequest(iteratedCustOrderLine);
            }
        }  
    }
    
    private void handleDeleteRequest(ICustomerOrderLinePI iteratedCustOrderLine)
    {
        // A line without a primary key is dropped from the collection and queued nowhere.
        if (null != iteratedCustOrderLine.getPrimaryKey()) {
            orderLinesToBeDelete.add(iteratedCustOrderLine);
        }
    }
    
    private void deleteStoreServices(Collection storeServicesColl) {
        if (null != storeServicesColl && false == storeServicesColl.isEmpty()) {
            Iterator storeServicesItr = storeServicesColl.iterator();
            while (storeServicesItr.hasNext()) {
                IStoreService service = (IStoreService) storeServicesItr.next();
            }
        }
    }
}
