/*
 * Sends short text commands through one SocketCommunicator and returns the replies. A command is a
 * verb, optionally followed by a space and a store key's string form. Status queries map a missing
 * reply to stopped and can be reduced to a code of "1", "2" or "3". Pause, resume, halt and
 * properties return the reply unchanged. Keyless overloads of status delegate with a null key.
 */
package com.cytelin.v21.star.domain.totaller;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.SocketCommunicator;
import com.cytelin.v21.star.framework.common.SocketCommunicatorFactory;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

public class TotallerStatusRequestor extends BusinessObject implements ITotallerStatusRequestor {

    /**
     * Set once in the constructor and shared by every request this object makes.
     */
    private SocketCommunicator communicator = null;

    public TotallerStatusRequestor() throws BOException, RemoteException {
        communicator = SocketCommunicatorFactory.getCommunicator(0);
    }

    public String getShortStatusCode() throws BOException, RemoteException {
        return this.getShortStatusCode(null);
    }

    public String getStatus() throws BOException, RemoteException {
        return this.getStatus(null);
    }

    /**
     * Sends a socket message to the totaller app and sees what it's currently doing.
     *
     * @return - status code.
     * @throws BOException
     * @throws RemoteException
     */
    public String getStatus(PrimaryKey storeKey) throws BOException, RemoteException {
        // A null key becomes an empty string, which the next line treats as no key.
        String branchKey = (storeKey == null) ? "" : storeKey.getStringRepresentation();
        String status = null;

        // Example: a null key sends "status"; a key whose string form is S1 sends "status S1".
        status = communicator.connect("status" + ((branchKey.equals("")) ? "" : " " + branchKey));

        // A null reply is reported as stopped, so callers never receive null from this method.
        if (status == null) {
            status = TOTALLER_STATUS_STOPPED;
        }

        return status;
    }

    public String getShortStatusCode(PrimaryKey branchKey) throws BOException, RemoteException {
        String status = null;

        status = getStatus(branchKey);

        // Prefix matching lets replies that carry extra text still map. A reply of "paused ..."
        // gives "2"; a null reply, already turned into stopped, gives "3"; "running" or any
        // unmatched text gives "1".
        if (status.startsWith(TOTALLER_STATUS_PAUSED) || status.startsWith(TOTALLER_STATUS_PAUSING)) {
            status = "2";
        } else if (status.startsWith(TOTALLER_STATUS_STOPPED) || status.startsWith(TOTALLER_STATUS_STOPPING)) {
            status = "3";
        } else {
            status = "1";
        }
        return status;
    }

    public String pauseTotaller() throws BOException, RemoteException {
        String status = null;
        // The reply is returned as is; unlike getStatus, a null reply is not replaced.
        status = communicator.connect("pause");
        return status;
    }

    public String pauseTotaller(PrimaryKey storeKey) throws BOException, RemoteException {
        String status = null;
        // Scoped form of pause: the key's string form follows the verb after one space, matching
        // the status command format.
        status = communicator.connect("pause " + storeKey.getStringRepresentation());
        return status;
    }

    public String resumeTotaller() throws BOException, RemoteException {
        String status = null;
        status = communicator.connect("resume");
        return status;
    }

    public String resumeTotaller(PrimaryKey storeKey) throws BOException, RemoteException {
        String status = null;
        status = communicator.connect("resume " + storeKey.getStringRepresentation());
        return status;
    }

    public String haltTotaller() throws BOException, RemoteException {
        String status = null;
        status = communicator.connect("halt");
        return status;
    }

    public String getProperties() throws BOException, RemoteException {
        String status = null;
        status = communicator.connect("properties");
        return status;
    }

}
