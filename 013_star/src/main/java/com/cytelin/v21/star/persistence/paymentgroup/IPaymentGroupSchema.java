/*
 * Defines one integer constant, VALT_PAYM_GROUP, for classes implementing this interface.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

public interface IPaymentGroupSchema {
    static final int VALT_PAYM_GROUP = 615;
}
