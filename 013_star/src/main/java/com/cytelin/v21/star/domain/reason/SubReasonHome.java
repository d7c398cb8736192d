package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * This class returns concrete implementor of ISubReason interface
 * 
 */
public class SubReasonHome {

	/**
	 * This method returns concrete implementor of ISubReason interface.
	 */
	public static ISubReason create() {
		// ObjectFactory resolves the instance for ISubReason, with SubReason passed as the
		// implementation class.
		return (ISubReason)ObjectFactory.getInstance().getInstance(ISubReason.class,SubReason.class );
	}

}
