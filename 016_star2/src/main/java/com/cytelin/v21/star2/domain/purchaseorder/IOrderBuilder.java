package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder;
import com.cytelin.v21.star2.domain.user.IUser;

/**
 * Interface which specifies the contract for a class which will build purchase
 * orders from suggested orders.
 */
public interface IOrderBuilder
{

    /**
     * Build a purchase order from a suggestion.
     * 
     * @param suggestedOrder
     *            SuggestedOrder to be used in building the order
     * @param user
     *            IUser of order creator
     * @return IPurchaseOrder built purchase order object
     */
    IPurchaseOrder build(SuggestedOrder suggestedOrder, IUser user);

}
