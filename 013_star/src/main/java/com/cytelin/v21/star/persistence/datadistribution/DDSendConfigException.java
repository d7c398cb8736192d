/*
 * Signals that the config holds no application mapping, naming the requested application in the
 * message.
 */
package com.cytelin.v21.star.persistence.datadistribution;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public class DDSendConfigException extends PersistenceException {
    public DDSendConfigException(String applicationName) {
        super("Cannot find entry for " + applicationName + " in jack-config");
    }
}
