package com.cytelin.v21.star.service.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.IUserOrguLink;
import com.cytelin.v21.star.domain.applicationuser.UserOrguLinkHome;
import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.domain.logon.LogonHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

/**
 * Service for user logon and for the organisation units linked to a user.
 */
public class LogonService extends BusinessObject implements ILogonService {

    /**
     * Default constructor
     *
     * @throws BOException
     * @throws RemoteException
     */
    public LogonService() throws BOException, RemoteException {
        super();
    }

    /**
     * Logon message
     * @param hostName Host name where application is running
     * @param logonName The user's logon name
     * @param logonPassword The user's password
     */
    public LogonDTO logon(final String hostName,
                          final String logonName,
                          final String logonPassword)
                          throws BOException, RemoteException, AuthenticationException {
        // There is no catch, so AuthenticationException, BOException and RemoteException all reach
        // the caller unlogged.
        return(LogonHome.create().logon(hostName, logonName, logonPassword));
    }

    /**
     * Fetch organisation units linked to the specified user.
     *
     * @param userId
     *            The identity of the user for which to fetch organisation
     *            units.
     * @return A list (record block) of these organisation units.
     * @throws BOException
     */
    public RecordBlock fetchByUserId(PrimaryKey userId)
            throws BOException, RemoteException {

        // Assigned only inside the try. Any exception leaves the method, so the return below
        // always sees a value.
        RecordBlock rb;

        try {
            IUserOrguLink domain = UserOrguLinkHome.create();
            rb = domain.fetchByUserId(userId);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching UserOrguLink", boe);
            }
            // The BOException is wrapped with the original as its cause. The RemoteException below
            // is rethrown as it is.
            throw new BOException("Error searching UserOrguLink", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching UserOrguLink", re);
            }
            throw re;
        }

        return (rb);
    }
}
