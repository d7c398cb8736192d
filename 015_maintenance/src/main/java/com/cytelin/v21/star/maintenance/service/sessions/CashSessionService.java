/*
 * Implements the cash session lookups of ICashSessionService by calling CashSessionHome.create()
 * on each request and passing the call straight to the returned domain object. It declares no
 * fields of its own and adds no checks, logging or exception wrapping, so BOException and
 * RemoteException from the domain layer reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.sessions.CashSessionHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class CashSessionService extends BusinessObject implements
        ICashSessionService {

    /**
     * Implementation of auto generated constructor.
     * 
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    protected CashSessionService() throws BOException, RemoteException {
        super();
    }

    public RecordBlock searchByStartdateTillIDStatus(Date startDate,
            int sessionID, String tillID, int statusCode) throws BOException,
            RemoteException {
        // The last two arguments are fixed at 1 and -1, so callers cannot choose them; sessionID
        // and the other values pass through untouched.
        return CashSessionHome.create().searchByStartDateTillIDStatus(
                startDate, sessionID, tillID, statusCode,
                1, -1);
    }

    public CashSessionDTO searchBySessionKey(PrimaryKey sessionKey)
            throws BOException, RemoteException {
        return CashSessionHome.create().searchBySessionKey(sessionKey);
    }

}
