package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.service.exception.ServiceCheckedException;

/**
 * An exception thrown for when a supplier is not active
 * 
 */
public class SupplierNotActiveException extends ServiceCheckedException {

    /**
     * Carries only a message. Both suggestOrder methods of SuggestedOrderService declare it.
     */
    public SupplierNotActiveException(String message) {
        super(message);
    }

}
