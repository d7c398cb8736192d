package com.cytelin.v21.star.maintenance.service.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Methods to get/set information to a cash session.
 */
public interface ICashSessionService {

    /**
     * Searches for cash sessions by start date, till ID and status.
     * 
     * @param startDate The date for which sessions are to be searched.
     * @param sessionID A session ID to be included in the session list.
     * @param tillID The ID of the till for of which sessions are sought.
     * @param statusCode The status of the sessions sought.
     * @return RecordBlock containing a list of CashSessionDTOs.
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    public RecordBlock searchByStartdateTillIDStatus(Date startDate,
            int sessionID, String tillID, int statusCode) throws BOException,
            RemoteException;

    /**
     * Searches for a particular session by primary key.
     * 
     * @param sessionKey Key of the Ssession
     * @return The specified session
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    public CashSessionDTO searchBySessionKey(PrimaryKey sessionKey)
            throws BOException, RemoteException;

}
