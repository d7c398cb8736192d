package com.cytelin.v21.star.domain.ola;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.rmi.RemoteException;

/**
 * Basic operational level agreement implementation. It currently
 * acts as a stub so does nothing.
 */
public class NullOLA
        extends BusinessObject
        implements IOLA
{
    //========================================================================
    //  Attributes
    //========================================================================
    /**
     * The log to use for debug/error messages.
     */
    private ILog log = LogFactory.getLog(this.getClass());


    //========================================================================
    //  Construction
    //========================================================================
    /**
     * Creates an instance of this business object.
     *
     * @throws BOException           Thrown if an error occurs.
     * @throws RemoteException   Thrown if an error occurs.
     */
    public NullOLA()
            throws BOException, RemoteException
    {
    }


    //========================================================================
    //  Methods
    //========================================================================
    // Inherits javadoc
    public void addCardStop(ICardDetails cardDetails)
    {
        // Nothing is stored, so a remove without a prior add is accepted silently. The guard skips
        // building the message when info is off.
        if (log.isInfoEnabled())
        {
            // A null cardDetails is logged as the text "null" by string concatenation.
            log.info("Adding card stop: " + cardDetails);
        }
    }

    // Inherits javadoc
    public void removeCardStop(ICardDetails cardDetails)
    {
        // This only logs, just as addCardStop does. No card stop is actually removed.
        if (log.isInfoEnabled())
        {
            log.info("Removing card stop: " + cardDetails);
        }
    }
}
