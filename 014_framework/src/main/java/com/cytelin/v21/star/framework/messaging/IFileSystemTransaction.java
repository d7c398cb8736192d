package com.cytelin.v21.star.framework.messaging;

/**
 * 
 * The sending of a consummation data is one complete unit of work. If
 * everything has reported an OK it is a transaction than can be committed. Any
 * error can cause a rollback.
 * <p>
 * This is a transaction for a file.
 * <p>
 * The target system dictates which transacted implementation will be used. The
 * systems are configure under the <code>messaging</code> node.
 * 
 * @see TransactionHome
 * @see IReplicatableMessagingService
 * 
 *  
 */
public interface IFileSystemTransaction extends IMessagingTransaction {
	/**
	 * Set the filename that will be used.
	 */
	public abstract void setFileName(String fileName);
}
