package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Listener for server activity messages.
 * 
 * @see IServerActivityMessage
 * @see BaseServerActivityListener
 */
public interface IServerActivityListener {

	/** Activation of product message type. */
	public final static String TYPE_PRODUCT_ACTIVATION = "productactivation";
	/** Product sale message type. */
	public final static String TYPE_PRODUCT_SALE = "productsale";
	/** ETOPUP Void message type. */
	public final static String TYPE_ETOPUP_VOID = "etopupvoid";
	/** Stock Reclaim message type. */
	public final static String TYPE_STOCK_RECLAIM = "StockReclaim";
	/** DW product group message type. */
    public final static String TYPE_DW_PRODUCT_GROUP = "dwProductGroup";
	/**
	 * Process this message and perform the listner action. See
	 * {@link IServerActivityMessage} for parameter definitions.
	 * 
	 * @param inContext
	 *                A valid {@link ITransactionContext}.
	 * @param inMessage
	 *                A valid {@link IServerActivityMessage}.
	 * @throws BOException
	 *                 Thrown to indicate a business object error.
	 * @throws RemoteException
	 *                 Thrown to indicate a distribution error.
	 */
	public void processMessage(ITransactionContext inContext, IServerActivityMessage inMessage)
	        throws BOException, RemoteException;
}
