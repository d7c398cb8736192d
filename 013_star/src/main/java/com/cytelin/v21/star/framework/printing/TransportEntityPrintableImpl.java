/*
 * Adds a print-settings slot to a transport entity: the PrintInfo handed to setPrintInfo is stored
 * as given and returned by getPrintInfo, and stays null until set.
 */
package com.cytelin.v21.star.framework.printing;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.TransportEntityImpl;

/**
 * Base class for TransferEntities which can be printed.
 *
 */
public class TransportEntityPrintableImpl extends TransportEntityImpl implements TransportEntityPrintable {

    private PrintInfo info;

    public TransportEntityPrintableImpl() throws BOException {
        super();
    }

    public PrintInfo getPrintInfo() {
        return info;
    }

    public void setPrintInfo(PrintInfo info) {
        this.info = info;
    }
}
