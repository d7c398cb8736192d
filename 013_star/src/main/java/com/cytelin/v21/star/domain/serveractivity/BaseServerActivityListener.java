package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Base listener that only passes on messages of its own type.
 * 
 * @see IServerActivityListener
 */
public abstract class BaseServerActivityListener implements IServerActivityListener {

	/**
	 * The {@link ILog} for this class.
	 */
	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * Check message parameters, if valid and matching this listener returns
	 * true, otherwise false.
	 * 
	 * @param inMessage
	 *                A valid {@link IServerActivityMessage}.
	 * @param inType
	 *                The {@link String} type for processing.
	 * @return boolean
	 */
	protected boolean canProcessMessage(IServerActivityMessage inMessage, String inType) {
		// A null message, a message with no type, or a null listener type never matches.
		if (inMessage == null) {
			return false;
		}
		if (inMessage.getType() == null) {
			return false;
		}
		if (inType == null) {
			return false;
		}
		// Matching ignores case, so "DWPRODUCTGROUP" and "dwProductGroup" select the same
		// listener.
		return inMessage.getType().equalsIgnoreCase(inType);
	}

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
	public final void processMessage(ITransactionContext inContext, IServerActivityMessage inMessage)
	        throws BOException, RemoteException {
		// Filtering happens here, and the method is final, so processMessageImpl never sees a null
		// message, a message without a type, or one meant for another listener. Such messages are
		// dropped with only a debug log; they are not rejected and no exception is thrown.
		if (!canProcessMessage(inMessage, getMessageType())) {
			if (log.isDebugEnabled()) {
				// The message may be null here, so its type is read only when the message is
				// present.
				log.debug("Will ignore this message type=" + (inMessage == null ? null : inMessage.getType()));
			}
			return;
		}
		processMessageImpl(inContext, inMessage);
	}

	/**
	 * Process this message, inheriting classes do not need to worry about
	 * argument validation. This method is only called if the arguments are
	 * correct and the message is intended for this listener. See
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
	protected abstract void processMessageImpl(ITransactionContext inContext, IServerActivityMessage inMessage)
	        throws BOException, RemoteException;

	/**
	 * The {@link String} message type for matching when processing
	 * messages.
	 * 
	 * @return {@link String}
	 */
	protected abstract String getMessageType();

}
