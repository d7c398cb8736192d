package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.state.Transaction;

import org.w3c.dom.Document;

/**
 * The sending of a consummation data is one complete unit of work. If
 * everything has reported an OK it is a transaction than can be committed. Any
 * error can cause a rollback.
 * <p>
 * The target system dictates which transacted implementation will be used. The
 * systems are configure under the <code>messaging</code> node.
 * 
 * @see TransactionHome
 * @see IReplicatableMessagingService
 * 
 *  
 */
public interface IMessagingTransaction extends Transaction {

	/**
	 * Send the message (xml document).
	 */
	public void send(Document message) throws MessagingException;

	/**
	 * Tell whether this transaction is transacted.
	 */
	public boolean isTransacted() throws MessagingException;

}
