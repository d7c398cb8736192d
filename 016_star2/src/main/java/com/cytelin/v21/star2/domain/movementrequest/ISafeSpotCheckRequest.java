/*
 * Safe reconciliation that also exposes its expected collection, a cancelled flag and a
 * loans-and-float amount.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import java.math.BigDecimal;
import java.util.Collection;

public interface ISafeSpotCheckRequest extends ISafeReconciliationRequest {

    boolean isCancelledSpotCheck();
    
    Collection getExpected();
    
    void setLoansAndFloat(BigDecimal loansAndFloat);
    
    BigDecimal getLoansAndFloat();
}
