package com.cytelin.v21.star.framework.messaging;

import com.cytelin.v21.star.framework.persistence.IPersistenceContext;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;

/**
 * The deployable unit of data is a message that is handled by the middleware.
 * 
 * For a given business method the envelope formatter formats the variable
 * business entities into a dom document that follows the contract of the
 * business method.
 * 
 * As the contract can be configured per business method the the entity
 * formatters have also be configured per business method.
 * 
 * 
 * @see FormatterHome
 * 
 * 
 */

public interface IEnvelopeFormatter {

	/**
	 * Create a dom document that follows the contract for the given business
	 * method. The entities and their single transport formatters have to
	 * provide the xml data.
	 * 
	 * @param pctx
	 *            Persistence context.
	 * @param transportEntities
	 *            The entities to format.
	 * @param transactionLogs
	 *            Transaction logIds.
	 * @return The document following the business method.
	 */
	public abstract Document format(IPersistenceContext pctx, Collection transportEntities, List transactionLogs) throws MessagingException;

	/**
	 * Returns the value given to setBusinessMethod, which FormatterHome sets once, right after it
	 * creates the instance.
	 */
	public abstract String getBusinessMethod();

	/**
	 * One formatter is cached per business method and shared by all exports of that method, so the
	 * same instance sees every call.
	 */
	public abstract void setBusinessMethod(String businessMethod);
}
