/*
 * Shared dispatch step for both listeners: the incoming stream is unwrapped into envelope metadata
 * using a JAXB context, a handler is looked up from that metadata, and the message is passed on to
 * it.
 */
package com.cytelin.v21.star.service.messages;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.messages.IMessageListenerHandler;
import com.cytelin.v21.star.domain.messages.MessageListenerHandling;
import com.cytelin.v21.star.domain.messages.MessageListenerHandlingHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;
import com.cytelin.v21.star.persistence.messaging.lowlevel.JAXBContextHome;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class MessageListenerHelper {

	protected static ILog log = LogFactory.getLog(MessageListenerHelper.class);
	
    public static void messageReceived(IEnvelopeManager envelopeManager, 
			 						   InputStream is) throws JAXBException, PersistenceException, BOException {
    	// Delegates with a null output stream, which selects the metadata-only handler call.
    	messageReceived(envelopeManager,is,null);
    }
    public static void messageReceived(IEnvelopeManager envelopeManager,InputStream is, OutputStream os) 
    		throws JAXBException, PersistenceException, BOException {
		JAXBContext jc = JAXBContextHome.create();

		IEnvelopeMetaData metadata = envelopeManager.unwrap(is, jc);
		
		MessageListenerHandling handling = MessageListenerHandlingHome.createActivity();
		
		IMessageListenerHandler handler = handling.getHandler(metadata);
		// A message with no matching handler is an error for the caller, not a silent drop.
		if(handler == null) {
			throw new BOException("Can't find handler for metadata: " + metadata);
		}
		
		// With a reply stream, the handler also receives the envelope manager and the same JAXB
		// context that was used for unwrapping.
		if(os != null) {
			handler.messageReceived(metadata,envelopeManager,os,jc);
	    } else {
			handler.messageReceived(metadata);
		}
	}
    
}
