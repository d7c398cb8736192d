/*
 * Creates OrderLineDTO instances reflectively, using whatever class DTOHome reports for
 * OrderLineDTO, which may be a subclass. getExtension and setExtension read and record the
 * extension class held in DTOHome for OrderLineDTO. Instantiation failures are logged at fatal
 * level and rethrown as PersistenceConfigException, which keeps the original exception as its
 * cause.
 */
package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for DTO. Allows DTO to be retrieved.
 */
public class OrderLineDTOHome {

	private static ILog log = LogFactory.getLog(OrderLineDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(OrderLineDTO.class);
	}

	public static void setExtension(Class ext) {
		DTOHome.getInstance().setExtension(OrderLineDTO.class, ext);
	}

	/**
	 * Creates a new instance of the DTO class.
	 */
	public static OrderLineDTO create() throws PersistenceConfigException {

		OrderLineDTO dto;
		Class impl = null;

		try {
			impl = DTOHome.getInstance().getClass(OrderLineDTO.class);

			// Class.newInstance runs the no-argument constructor; OrderLineDTO's is
			// package-private, and this caller in the same package can reach it.
			dto = (OrderLineDTO) impl.newInstance();

		} catch (InstantiationException ie) {
			// Each failure is logged first and then wrapped, with the class name in both the log
			// text and the exception message.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate "
					+ impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "
					+ impl.getName(), iae);
		}

		return dto;
	}
}
