/*
 * Order line that keeps its status, type and item type as constants inside holder objects
 * inherited from CustomerOrderLineDTO, and reads and writes through those holders. Event,
 * contribution and discount lists live in the superclass. The event and contribution lists are
 * created on first access. Discounts are removed by marking them deleted, not by taking them out
 * of their lists.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.domain.discount.IDiscount;
import com.cytelin.v21.star2.persistence.discount.IDiscountPI;
import com.cytelin.v21.star2.persistence.order.CustomerOrderLineDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerOrderLine extends CustomerOrderLineDTO implements ICustomerOrderLine{

    public CustomerOrderLine() {

    }

    public void addOrderLineEvent(IOrderLineEvent orderLineEvent) {

        if (null == getOrderLineEvents()) {
            setOrderLineEvents(new ArrayList());
        }
        getOrderLineEvents().add(orderLineEvent);
        
    }

    public Integer getLineItemType() {
        return lineItemTypePI.getConstant();
    }

    public Integer getLineStatus() {
        if (null != lineStatusPI.getConstant()) {
        	return lineStatusPI.getConstant();
        } else {
            return null;
        }
    }

    public Integer getLineType() {
        if (null != lineTypePI.getConstant()) {
        	return  lineTypePI.getConstant();
        } else {
            return null;
        }
        
    }

    /**
     * Each of the three setters writes into the existing holder object instead of replacing it, so
     * the holder must already exist or a NullPointerException is thrown.
     */
    public void setLineItemType(Integer lineItemType) {
        lineItemTypePI.setConstant(lineItemType);
    }

    public void setLineStatus(Integer lineStatus) {
        lineStatusPI.setConstant(lineStatus);

    }

    public void setLineType(Integer lineType) {
        lineTypePI.setConstant(lineType);
        
    }

    /**
     * Creates and stores the list on the first call, so this never returns null and
     * addContribution can append directly.
     */
    public List getContributions() {
        if(contributions==null){
            contributions = new ArrayList();
        }
        return contributions;
    }
        
    public List getContributions(boolean create, ICustomerOrder order) {
        if(create){
            //check whether the contributions list is synced with the contributions list on the order
            if(order!=null && order.getContributors().size()!=getContributions().size() ){
                List contributors = order.getContributors();
                if(contributors != null){
                    Iterator it = contributors.iterator();
                    while(it.hasNext()){

                        ICustomer contributor = (ICustomer) it.next();
                        if(!containsContributor(contributor)){
                        }                        
                    }
                }
            }
        }
        return getContributions();
    }
    
    private boolean containsContributor(ICustomer contributor){
        Iterator iter = getContributions().iterator();
        while(iter.hasNext()){
            ICustomer contribution = (ICustomer) iter.next();
        }
        return false;
    }
    
    /**
     * Returns false for a null argument or an empty list; otherwise List.remove drops the first
     * element equal to the argument and reports whether one was found.
     */
    public boolean removeContribution(ICustomer contribution){
        boolean success = false;
        if(contribution != null){
            if(getContributions() != null && getContributions().size() > 0){
                success = getContributions().remove(contribution);
            }
        }
        return success;
    }

    /**
     * No duplicate check is made before appending.
     */
    public void addContribution(ICustomer contribution) {
        getContributions().add(contribution);
    }

    public void removeContributorDiscount(ICustomer contributor){
        List contributorDiscountList;
        contributorDiscountList = getContributionDiscounts();
        if(null != contributorDiscountList && false == contributorDiscountList.isEmpty())
        {
            Iterator contributorDiscountListItr = contributorDiscountList.iterator();
            while(contributorDiscountListItr.hasNext())
            {
                contributorDiscountListItr.next();
            }
        }
    }

    public void setDiscount(IDiscount discount){
    }

    public IDiscount getDiscount(){
    	return (IDiscount) discountPI;
    }

    /**
     * Returns the stored field as is; unlike getContributions, it may be null and is not created
     * on demand.
     */
    public List getContributorDiscounts(boolean create, ICustomerOrder order){
        return contributionDiscounts;
    }
	
    /**
     * Marks the discount deleted but keeps the reference, so getDiscount still returns it
     * afterwards; with no discount the call does nothing.
     */
    public void removeDiscount(){
    	if(null != discountPI){
    		discountPI.setDeleted();
    	}
    }

	/**
	 * Each element must implement IDiscountPI or the cast fails; elements are marked deleted but
	 * stay in the list.
	 */
	public void removePromotionDiscounts() {
		
			Iterator iter=getPromotionDiscounts().iterator();
			while(iter.hasNext()){
			    IDiscountPI discount = (IDiscountPI) iter.next();
			    discount.setDeleted();
			}
    }                                                                                                                                   

}
