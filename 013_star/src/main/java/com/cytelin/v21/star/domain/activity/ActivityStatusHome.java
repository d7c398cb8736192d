/*
 * Obtains an IActivityStatus from the shared ObjectFactory, passing the interface together with
 * ActivityStatus as the implementation class to use.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * @see IActivityStatus
 */

public class ActivityStatusHome
{
	/**
	 * @see com.cytelin.v21.star.domain.activity.IActivityStatus
	 */
	public static IActivityStatus create()
	{
		return (IActivityStatus)ObjectFactory.getInstance().getInstance(IActivityStatus.class, ActivityStatus.class);
	}
}
