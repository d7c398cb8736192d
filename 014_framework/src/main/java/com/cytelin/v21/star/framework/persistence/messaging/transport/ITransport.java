package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;

import java.util.Properties;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

/**
 * The actor sending objects to and from some distributed endpoint.
 * <p>
 * This acts as both the client part to converse with the server side endpoint
 * over network.
 * </p>
 * 
 * 
 */
public interface ITransport {

    /**
     * Sets the object in charge of converting to and from payloads into the XML
     * representation of the payload that can be routed down the wire.
     * 
     * @param enveloperManager
     *            the object that converts objects to XML and vice versa
     * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager
     */
    public void setEnveloperManager(IEnvelopeManager enveloperManager);

    /**
     * Gets the object in charge of converting to and from payloads into the XML
     * representation of the payload that can be routed down the wire.
     * 
     * @return the object that converts objects to XML and vice versa
     * @see IEnvelopeManager
     */
    public IEnvelopeManager getEnveloperManager();

    /**
     * Destroy this instance, cleaning up and resources, such as network
     * connections or objects in memory.
     */
    public void destroy();

    /**
     * Configure this instance from the supplied properties.
     * 
     * @param props
     *            configuation for this instance
     * @throws PersistenceException
     *             if anything is wrong
     */
    public void configure(Properties props) throws PersistenceException;

    /**
     * Call the distributed endpoint on the server with the passed JAXB payload
     * object. A response from the endpoint should be expected.
     * 
     * @param jc
     *            the JAXBContext representing the payload complex type
     * @param e
     *            the payload JAXB object
     * @return the JAXB representation of the object from the endpoint
     * @throws PersistenceException
     *             if anything goes wrong
     */
    public Element invoke(JAXBContext jc, Element e)
            throws PersistenceException;

    /**
     * Call the distributed endpoint on the server with the passed JAXB payload
     * object. A response from the endpoint is not expected.
     * 
     * @param jc
     *            the JAXBContext representing the payload complex type
     * @param e
     *            the payload JAXB object
     * @throws PersistenceException
     *             if anything goes wrong
     */
    public void invokeOneWay(JAXBContext jc, Element e)
            throws PersistenceException;

}
