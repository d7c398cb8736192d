/*
 * Contract for reconciliation. Callers supply the expected and the user-declared payment medias,
 * then read the non-zero differences between them.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.util.ArrayList;
import java.util.Collection;

public interface IReconciliationMovementRequest extends IMonetaryMovementRequest {

    public ArrayList<IPaymentMedia> getDifferences();

    public void setExpected(Collection expected);

    public void setUserDeclared(Collection<IPaymentMedia> userDeclared);

}
