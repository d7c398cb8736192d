/*
 * Holds the set of server activity listeners and passes each message to all of them. The single
 * shared instance is built when the class loads: its constructor reads the
 * serverActivity.listeners configuration entries and creates one object for each listener class
 * named there. postMessage then calls every loaded listener in turn with the same transaction
 * context.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

public class ServerActivityListenerController {

    protected ILog log = LogFactory.getLog(this.getClass());
    private static final ServerActivityListenerController instance = new ServerActivityListenerController();
    private ArrayList controllers = new ArrayList();

    private ServerActivityListenerController() {
        try {
            Iterator entries = ConfigManager.getInstance().getConfiguration().getSubEntries("serverActivity.listeners");
            while (entries.hasNext()) {
                String listenerEntry = (String) entries.next();

                if (log.isDebugEnabled()) {
                    log.debug("Got listener entry: " + listenerEntry);
                }
                // Only entries whose name contains "listener", in any letter case, are used; the
                // entry's value is the class name to instantiate.
                if (listenerEntry.toLowerCase().indexOf("listener") > -1) {
                    String listenerClass = ConfigManager.getInstance().getConfiguration().getString(listenerEntry);
                    if (log.isDebugEnabled()) {
                        log.debug("Got listener class: " + listenerClass);
                    }
                    Object listenerObject =  DomainFactory.getInstance().getInstance(listenerClass);

                    // Objects that do not implement IServerActivityListener are dropped without a
                    // log message.
                    if (listenerObject instanceof IServerActivityListener) {
                        controllers.add(listenerObject);
                    }
                }
            }

        } catch (ConfigException e) {
            // A configuration error stops loading; the listeners added so far stay, and the
            // controller is still created.
            log.error("Problem getting configuration: " + e.getMessage());
        }
    }

    public static ServerActivityListenerController getInstance() {
        return instance;
    }

    /**
     * Listeners run in configuration order. The first exception stops the remaining listeners and
     * reaches the caller, whose transaction is then rolled back.
     */
    public void postMessage(ITransactionContext transactionContext, IServerActivityMessage message) throws BOException, RemoteException {
        Iterator listeners = controllers.iterator();
        while (listeners.hasNext()) {
            IServerActivityListener listener = (IServerActivityListener) listeners.next();
            listener.processMessage(transactionContext, message);
        }
    }
}
