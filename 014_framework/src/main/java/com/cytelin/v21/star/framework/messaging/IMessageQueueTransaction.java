package com.cytelin.v21.star.framework.messaging;

/**
 * 
 * The sending of a consummation data is one complete unit of work. If
 * everything has reported an OK it is a transaction than can be committed. Any
 * error can cause a rollback.
 * <p>
 * This is for a JMS transaction.
 * <p>
 * The target system dictates which transacted implementation will be used. The
 * systems are configure under the <code>messaging</code> node.
 * 
 * @see TransactionHome
 * @see IReplicatableMessagingService
 * 
 *  
 */
public interface IMessageQueueTransaction extends IMessagingTransaction {

	/**
	 * Set the name of the host to which the JMS message will be sent.
	 */
	public abstract void setHostName(String hostName);

	/**
	 * Set the name of the port to which the JMS message will be sent.
	 */
	public abstract void setPort(String port);

	/**
	 * Set the name of the queue name to which the JMS message will be sent.
	 */
	public abstract void setQueueName(String queueName);

	/**
	 * Set the initialContextFactory over which the JMS message will be sent.
	 */
	public abstract void setInitialContextFactory(String intialContextFactory);

	/**
	 * Set the name of the queueConnectionFactory to which the JMS message will
	 * be sent.
	 */
	public abstract void setQueueConnectionFactory(String queueConnectionFactory);
}
