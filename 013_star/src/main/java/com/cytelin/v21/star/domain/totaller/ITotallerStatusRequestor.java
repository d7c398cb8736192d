/*
 * Contract for querying and controlling the totaller over a text protocol. Status, pause and
 * resume each come in a form without a key and a form scoped to a store key, alongside halt and a
 * properties request. Each method returns the reply text.
 */
package com.cytelin.v21.star.domain.totaller;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

public interface ITotallerStatusRequestor extends IBusinessObject {

    /**
     * Status words that replies are compared against by prefix; stopped also stands in when no
     * reply arrives.
     */
    public final static String TOTALLER_STATUS_RUNNING = "running";
    public final static String TOTALLER_STATUS_PAUSING = "pausing";
    public final static String TOTALLER_STATUS_PAUSED = "paused";
    public final static String TOTALLER_STATUS_STOPPING = "stopping";
    public final static String TOTALLER_STATUS_STOPPED = "stopped";

    /**
     * Collapses the status to a one-character code rather than returning the full reply text.
     */
    public String getShortStatusCode() throws BOException, RemoteException;
    public String getShortStatusCode(PrimaryKey storeKey) throws BOException, RemoteException;
    public String getStatus(PrimaryKey storeKey) throws BOException, RemoteException ;
    public String getStatus() throws BOException, RemoteException;
    public String pauseTotaller() throws BOException, RemoteException;
    public String pauseTotaller(PrimaryKey storeKey) throws BOException, RemoteException;
    public String resumeTotaller() throws BOException, RemoteException;
    public String resumeTotaller(PrimaryKey storeKey) throws BOException, RemoteException;
    public String haltTotaller() throws BOException, RemoteException;
    public String getProperties() throws BOException, RemoteException;



}
