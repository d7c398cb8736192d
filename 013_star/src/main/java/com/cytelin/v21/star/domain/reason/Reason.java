/*
 * Concrete reason; adds getAction, which reads the action table by string key.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class Reason extends ReasonBase implements IReason
{

     public IReasonAction getAction(int actionConstant) throws BOException  {
        // String concatenation gives the decimal key, so 3 becomes "3"; an absent key returns
        // null.
        return (IReasonAction) getActions().get(actionConstant + "");

    }

}
