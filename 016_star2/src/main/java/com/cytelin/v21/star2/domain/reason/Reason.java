/*
 * Domain reason that loads its child reasons and its actions through an IReasonManager taken from
 * ObjectFactory. Each result is kept in a field after the first non-null load.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.reason.ReasonDTO;

import java.util.Collection;
import java.util.List;

public class Reason extends ReasonDTO implements IReason
{

    /**
     * Lazily loaded 'children' Reason objects
     */
    private Collection<IReason> children;

    private List<IReasonAction> reasonActions;

    /**
     * The cache is not keyed by unit, so after the first non-null load, a call with another unit
     * gets the list loaded for the first one.
     */
    public List<IReasonAction> getReasonActions(IOrganisationalUnit orgUnit)
    {
        if (reasonActions == null)
        {
            IReasonManager reasonManager = (IReasonManager) ObjectFactory
                    .getInstance().getInstance(IReasonManager.class);
            reasonActions = (List) reasonManager.getReasonActionForReason(
                    this, orgUnit);
        }
        return reasonActions;
    }

    public Collection<IReason> getChildren()
    {
        if (children == null)
        {
            IReasonManager reasonManager = (IReasonManager) ObjectFactory
                    .getInstance().getInstance(IReasonManager.class);
            children = reasonManager.getChildren(this);
        }
        return children;
    }

}
