/*
 * Designation entity that takes its fields, column mapping and change tracking from
 * DesignationBase and adds the ILoadable and IPersistenceProduct roles, with a load step that does
 * nothing.
 */
package com.cytelin.v21.star.domain.designation;

import com.cytelin.v21.star.domain.common.ILoadable;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.product.IPersistenceProduct;

/**
 * An implementation of the Designation interface, for component Designation.
 * 
 * 
 */
public class Designation extends DesignationBase implements IDesignation, ILoadable, IPersistenceProduct
{
	/**
	 * Logger for this class only; DesignationBase declares its own private logger.
	 */
	private static final ILog log = LogFactory.getLog(Designation.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.domain.common.ILoadable#load()
	 */
	public void load() throws BOException
	{

	}
}
