package com.cytelin.v21.star.framework.messaging;

import com.cytelin.v21.star.framework.common.TransportEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceContext;

import java.util.List;

import javax.xml.bind.Element;

/**
 * A reference entity formatter is used to export reference data into a xml
 * message. The message has to follow the contract of the business method.
 * 
 * @see FormatterHome
 * 
 * 
 */
public interface IEntityFormatter {
	/**
	 * FormatterHome creates one instance per business method and entity name and sets the business
	 * method right after creation. The same instance is then reused for every later call.
	 */
	public abstract String getBusinessMethod();

	public abstract void setBusinessMethod(String businessMethod);

	/**
	 * Format the entity to a xml element following the contract of
	 * the given business method. The inner element follows the contract for
	 * exporting a entity into a xml message.
	 * 
	 * 
	 * For example the outer element will be for the inner element:
	 * 
	 * <context objectType="CONDITION"> <element xml for the condition /> </context>
	 * 
	 * @param pctx
	 *            Persistence context.
	 * @param entity
	 *            The entity to format.
	 * @param transactionLogs 
	 *            Transaction Log list
	 * @return The formatted xml element.
	 */
	public abstract Element format(IPersistenceContext pctx, TransportEntity entity, List transactionLogs) throws MessagingException;
}
