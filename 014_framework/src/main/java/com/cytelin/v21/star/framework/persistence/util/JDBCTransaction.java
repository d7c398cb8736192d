/*
 * Subclass of the library's JDBCTransaction whose constructor accepts a parameter and ignores it.
 */
package com.cytelin.v21.star.framework.persistence.util;

public class JDBCTransaction extends com.itellium.jack.services.technic.persistence.jdbc.JDBCTransaction
{
	public JDBCTransaction(String parameter)
	{
		super();
	}
}
