/*
 * Gives transports a shared base: a logger, an envelope manager and the two public invoke forms.
 * invoke(jc, e) passes true and invokeOneWay passes false to the abstract three-argument invoke,
 * so each subclass handles both modes in one method. destroy does nothing here.
 */
package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

public abstract class BaseTransport implements ITransport {

    /**
     * getClass() returns the runtime subclass, so each concrete transport logs under its own class
     * name.
     */
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * Stays null until the one-argument constructor or the setter supplies it; subclasses that
     * call wrap on it need it set before invoke.
     */
    protected IEnvelopeManager enveloperManager = null;

    public BaseTransport() {
    }

    public BaseTransport(IEnvelopeManager enveloperManager) {
        this.enveloperManager = enveloperManager;
    }

    public void setEnveloperManager(IEnvelopeManager enveloperManager) {
        this.enveloperManager = enveloperManager;
    }

    public IEnvelopeManager getEnveloperManager() {
        return enveloperManager;
    }

    public void destroy() {
    }

    public Element invoke(JAXBContext jc, Element e)
            throws PersistenceException {
        return invoke(jc, e, true);
    }

    public void invokeOneWay(JAXBContext jc, Element e)
            throws PersistenceException {
        // The returned element is discarded; with false, subclasses may return null.
        invoke(jc, e, false);
    }

    public abstract Element invoke(JAXBContext jc, Element e,
            boolean expectResponse) throws PersistenceException;

}
