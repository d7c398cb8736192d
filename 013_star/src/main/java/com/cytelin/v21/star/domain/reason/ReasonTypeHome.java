package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * 
 * This class returns concrete implementor of IReasonType interface.
 * 
 */
public class ReasonTypeHome {

	/**
	 * This method returns concrete implementor of IReasonType interface.
	 */
	public static IReasonType create() {

		// ObjectFactory resolves the instance for IReasonType, with ReasonType passed as the
		// implementation class.
		return (IReasonType)ObjectFactory.getInstance().getInstance(IReasonType.class,ReasonType.class );

	}
}
