/*
 * Carries the variable parts of an ebXML header for one conversation: conversation id, action, a
 * message id base and a running message number, plus an optional payload and raw timestamp
 * strings. Message ids are built as base, a hyphen and the number. getNextMessageId increments the
 * number before formatting, so each call changes the object's state. The three constructors differ
 * only in where values come from: a fresh UUID, explicit strings, or a parsed SOAP header, which
 * uses the Name constants built in JaxbEbXMLEnvelopeManager's static initializer.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.uuid.IUUIDGenerator;
import com.cytelin.v21.star.framework.common.uuid.UUIDGeneratorHome;

import java.util.Iterator;

import javax.xml.bind.Element;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeaderElement;

/**
 * Class that holds all the variable content within an ebXML envelope.
 */
public class JaxbEbXMLEnvelopeMetaData
implements IEnvelopeMetaData {

    private Element payload;
    private String conversation; // ConversationId
    private String messageIdBase; // MessageId excluding the terminal segment
    private String action;
    private String timestamp;
    private String timeToLive;
    // Calculated vars
    private long messageNumber;
    
    /**
     * Shared by all instances; each constructor draws exactly one UUID from it, the header
     * constructor through its delegation.
     */
    private static IUUIDGenerator uuidGen = UUIDGeneratorHome.create();

    protected ILog log = LogFactory.getLog(this.getClass());
    
    
    /**
     * Constructor for when the metadata will be filled out automatically by some other mechanism.
     * Note that this will still supply a default value for the action if none is given.
     */
    public JaxbEbXMLEnvelopeMetaData(String action) {
		super();
		payload = null;
        // Conversation and id base start as the same UUID with number 0, so the first
        // getNextMessageId returns that UUID followed by -1.
        conversation = messageIdBase = uuidGen.getNextUUID();
        messageNumber = 0;
        this.action = (action == null || action.equals("")) ? JaxbEbXMLEnvelopeManager.DEFAULT_ACTION_NAME : action; 
    }

    public JaxbEbXMLEnvelopeMetaData(String action, String conversationId, String messageId, String timestamp, String timeToLive, Element payload) {
		super();
    	this.payload = payload;
        // Set a default UUID for all conversations
        conversation = messageIdBase = uuidGen.getNextUUID();
        messageNumber = 0;
        this.action = (action == null || action.equals("")) ? JaxbEbXMLEnvelopeManager.DEFAULT_ACTION_NAME : action; 
        // Overwrite with values found in the message if they're available
        conversation = conversationId;
        // Example: conversation abc and messageId abc-7 give number 7 and base abc; a suffix such
        // as abc-x fails parsing, leaving number 0 and the UUID base.
        if ((conversation != null) && (messageId.startsWith(conversation.concat("-")))) {
            try {
                messageNumber = Long.parseLong(messageId.substring(conversation.length() + 1));
                messageIdBase = conversation;
            } catch (NumberFormatException nfe) {}
        }
        this.timestamp = timestamp;
        this.timeToLive = timeToLive;
	}

    public JaxbEbXMLEnvelopeMetaData(SOAPHeaderElement header) {
    	// Delegation supplies the default action and a fresh UUID; header values found below then
    	// overwrite them, and only the first child with each name is read.
    	this((String)null);
        // Parse the SOAP Header to determine:
        // - conversation
        // - action
        // - messageIdBase
        // - messageNumber
        Iterator i = header.getChildElements(JaxbEbXMLEnvelopeManager.NAME_EB_CONVERSATION_ID);
        if (i.hasNext()) {
        	SOAPElement convId = (SOAPElement)i.next();
        	conversation = convId.getValue();
        }
        i = header.getChildElements(JaxbEbXMLEnvelopeManager.NAME_EB_ACTION);
        if (i.hasNext()) {
        	SOAPElement actionId = (SOAPElement)i.next();
        	// An Action element replaces the default even if its value is empty.
        	action = actionId.getValue();
        }
        i = header.getChildElements(JaxbEbXMLEnvelopeManager.NAME_EB_MESSAGE_DATA);
        if (i.hasNext()) {
        	SOAPElement messageData = (SOAPElement)i.next();
        	// MessageId is looked up inside MessageData, not directly under the header.
        	i = messageData.getChildElements(JaxbEbXMLEnvelopeManager.NAME_EB_MESSAGE_ID);
        	if (i.hasNext()) {
        		String messageId = ((SOAPElement)i.next()).getValue();
                if ((conversation != null) && (messageId.startsWith(conversation.concat("-")))) {
                    try {
                        messageNumber = Long.parseLong(messageId.substring(conversation.length() + 1));
                        messageIdBase = conversation;
                    } catch (NumberFormatException nfe) {}
                }
        	}
        }
    }
    
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData#getMessageId()
	 */
	public String getMessageId() {
		return (new StringBuffer(messageIdBase))
		.append("-")
		.append(messageNumber)
		.toString()
		;
	}
	
	/**
	 * Increments first, so it never returns the current id; after the abc-7 example it gives
	 * abc-8.
	 */
	public String getNextMessageId() {
		messageNumber++;
		return getMessageId();
	}
	
	public void setPayload(Element payload) {
		this.payload = payload;
	}
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData#getPayload()
	 */
	public Element getPayload() {
		return this.payload;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData#getAction()
	 */
	public String getAction() {
		return this.action;
	}
	
	public String getConversation() {
		return this.conversation;
	}
}
