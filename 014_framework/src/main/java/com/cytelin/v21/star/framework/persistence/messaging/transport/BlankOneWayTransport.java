/*
 * Accepts one-way calls and drops them without sending anything, while any call that expects a
 * reply fails. invokeOneWay reaches invoke with false through BaseTransport, and the two-argument
 * invoke passes true. configure ignores its properties.
 */
package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.util.Properties;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

/**
 * Blank one way transport.
 * 
 */
public class BlankOneWayTransport extends BaseTransport {
    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.framework.persistence.messaging.transport.BaseTransport#invoke(javax.xml.bind.JAXBContext,
     *      javax.xml.bind.Element, boolean)
     */
    @Override
    public Element invoke(JAXBContext jc, Element e, boolean expectResponse)
            throws PersistenceException {
        // true arrives from BaseTransport's two-argument invoke, so request-reply use raises
        // UnsupportedMethodException instead of quietly returning null.
        if (expectResponse) {
            throw new UnsupportedMethodException("Can't handle 2 way comms");
        }
        // The payload and envelope manager are never touched, so this works even when no envelope
        // manager has been set.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.framework.persistence.messaging.transport.ITransport#configure(java.util.Properties)
     */
    public void configure(Properties props) throws PersistenceException {
        // do nothing
    }

}
