package com.cytelin.v21.star.domain.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.applicationuser.IApplicationUser;
import com.cytelin.v21.star.domain.userauth.IUserAuthentication;
import com.cytelin.v21.star.domain.userauth.UserAuthenticationHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.logon.ILogonDAO;
import com.cytelin.v21.star.persistence.logon.LogonDAOHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

public class Logon
        extends DataBusinessObject
        implements ILogon {

    private boolean checkPassword = true;

    public Logon() throws BOException, RemoteException {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return LogonDAOHome.create();
    }

    /**
     * @return the checkPassword
     */
    protected boolean getCheckPassword() {
        return checkPassword;
    }

    /**
     * Sets whether the supplied plain text password is checked on logon.
     * @param checkPassword the checkPassword to set
     */
    protected void setCheckPassword(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    /**
     * Logs on to the system using the supplied user name and password. If the logon process is successful, this method
     * will return the fully-populated LogonDTO.
     *
     * @param hostname ip address of logon client
     * @param logonName user logon name or user id
     * @param password plain text password
     * @return populated LogonDTO logon user persistent object
     * @throws com.itellium.jack.bo.BOException thrown if this is a problem accessing the persistent store
     * @throws AuthenticationException thrown if there is a problem with the supplied credentials
     */
    public LogonDTO logon(String hostname, final String logonName, final String password) throws BOException,
            RemoteException, AuthenticationException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            @SuppressWarnings("unchecked")
            public Object invoke(ITransactionContext transaction) throws PersistenceException {
                ILogonDAO dao = LogonDAOHome.create();
                if (log.isDebugEnabled()) {
                    log.debug("logonName = " + logonName);
                }
                return dao.fetchByLogonName(transaction, logonName);
            }
        };

        LogonDTO logonDTO = (LogonDTO)TransactionPattern.invokeTransactionPattern(txnBody);

        if (log.isDebugEnabled()) {
            log.debug("logonDTO = " + logonDTO);
        }

        if (logonDTO != null && (!checkPassword || checkPassword(password, logonDTO))) {
            if (logonDTO.getSuspended()) {
                throw new AuthenticationException("errors.accountSuspended");
            }

            if ((logonDTO.getLeavingDate() != null)
                && (Dates.isHistorical(logonDTO.getLeavingDate()) || Dates.isToday(logonDTO.getLeavingDate()))) {
                throw new AuthenticationException("errors.invalidLogon");
            }

            return logonDTO;
        }

        throw new AuthenticationException("errors.invalidLogon");
    }

    /**
     * Checks whether a supplied password is valid when compared with the password stored for the logon.
     *
     * @param plainTextPassword The plain text password to be authenticated
     * @param logonDTO the logon whose stored password is compared
     * @return True if the authentication was successful.
     * @throws com.itellium.jack.bo.BOException
     */
    protected boolean checkPassword(final String plainTextPassword, final LogonDTO logonDTO) throws BOException,
            RemoteException {
        try {
            IUserAuthentication userAuthentication = UserAuthenticationHome.create();
            // Authentication succeeded.
            if (userAuthentication.checkPassword(plainTextPassword, logonDTO.getPassword())) {
                return true;
            }

            // Check the password as a plain text password (i.e. not encrypted),
            // and, if successfully authenticated, change the password for
            // this user/staff member to the encrypted password.
            if (userAuthentication.checkPlainPassword(plainTextPassword, logonDTO.getPassword())) {
                String newPassword = userAuthentication.encryptPassword(plainTextPassword);
                IApplicationUser applicationUser = ApplicationUserHome.create();
                ApplicationUserDTO applicationUserDTO =
                        applicationUser.fetchByLogonName(logonDTO.getLogonName());

                // only set if exists
                if (applicationUserDTO != null) {
                    applicationUserDTO.setPassword(newPassword);
                    applicationUser.save(applicationUserDTO);
                }

                return true;
            }

            return false;
        } catch (BOException e) {
            log.error("Error authenticating user", e);
            throw e;
        } catch (RemoteException e) {
            log.error("Error authenticating user", e);
            throw e;
        } catch (Exception e) {
            log.error("Error authenticating user", e);
        }

        return false;
    }
}
