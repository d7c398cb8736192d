package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.EnvelopeManagerHome;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.transport.ITransport;
import com.cytelin.v21.star.framework.persistence.messaging.transport.TransportHome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Base class for all messaging persistence DAO objects
 *
 */
public abstract class BaseMessagingDAO implements IDAO {
	/**
	 * The transport mechanism to use.
	 */
	private ITransport transport = null;

	/**
	 * error log
	 */
	protected ILog log = LogFactory.getLog( getClass());

	/**
	 * Constructor invoked internally by sub classes
	 */
	public BaseMessagingDAO() throws PersistenceException {
		// The factories receive this while the superclass constructor is still running. Subclass
		// field initializers and constructor bodies have not run yet, so the factories must not
		// rely on subclass state. log is already set because field initializers of this class run
		// before this body.
		long start = System.currentTimeMillis();
		ITransport transport = TransportHome.create( this);
		if ( log.isDebugEnabled()) {
			log.debug( "Using " + transport.getClass().getName() + " transport");
		}
		IEnvelopeManager envelopeManager = EnvelopeManagerHome.create( this);
		if ( log.isDebugEnabled()) {
			log.debug( "Using " + envelopeManager.getClass().getName() + " Envelope");
		}
		// The envelope manager is attached before the transport is stored. debug() depends on
		// getEnveloperManager() being set.
		transport.setEnveloperManager( envelopeManager);
		setTransport( transport);
		long end = System.currentTimeMillis();
		if ( log.isDebugEnabled()) {
			log.debug( "transport creation: " + ( end - start));
		}
	}

	/**
	 * Sends the message over the transport and returns the response
	 */
	protected Element request( Element bindElement) throws PersistenceException {
		try {
			// A new context is built on every call. The context path must name the package of the
			// bound classes passed in as bindElement.
			JAXBContext jc = JAXBContext.newInstance( "com.cytelin.v21.star.persistence.messaging.lowlevel");
			return transport.invoke( jc, bindElement);
		}
		catch( JAXBException je) {
			throw new PersistenceException( "Error creating XML message", je);
		}
	}

	/**
	 * Sends the message over the transport without waiting for a response
	 */
	protected void send( Element bindElement) throws PersistenceException {
		try {
			JAXBContext jc = JAXBContext.newInstance( "com.cytelin.v21.star.persistence.messaging.lowlevel");
			// One-way: nothing is returned, so failures surface only as exceptions thrown by the
			// transport.
			transport.invokeOneWay( jc, bindElement);
		}
		catch( JAXBException je) {
			throw new PersistenceException( "Error creating XML message", je);
		}
	}

	/**
	 * Returns the generated XML for the specified bindElement. Uses the transport's EnvelopeManager to perform
	 * the marshalling.
	 */
	public String debug( Element bindElement) throws PersistenceException {
		try {
			JAXBContext jc = JAXBContext.newInstance( "com.cytelin.v21.star.persistence.messaging.lowlevel");
			// The action is the simple class name: "a.b.FooRequest" gives "FooRequest", and a name
			// without a dot is used whole.
			String action = bindElement.getClass().getName();
			int idx = action.lastIndexOf( '.');
			action = ( idx >= 0 ? action.substring( idx + 1) : action);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				transport.getEnveloperManager().wrap( baos, jc, bindElement, null, action, "urn:example:shop:eai");
				// toString() decodes the marshalled bytes with the platform default charset.
				return baos.toString();
			}
			catch( IOException e) {
				e.fillInStackTrace();
				throw new PersistenceException( "Caught IOException", e);
			}
		}
		catch( JAXBException je) {
			throw new PersistenceException( "Error creating XML message", je);
		}
	}

	/**
	 * Returns the transport.
	 *
	 * @return ITransport the transport mechanism.
	 */
	public ITransport getTransport() {
		return transport;
	}

	/**
	 * Sets the transport.
	 *
	 * @param transport the transport mechanism to set.
	 */
	public void setTransport( ITransport transport) {
		this.transport = transport;
	}
}
