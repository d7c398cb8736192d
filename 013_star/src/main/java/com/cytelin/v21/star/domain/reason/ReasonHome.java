package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * 
 * This class returns concrete implementor of IReason interface.
 * 
 */
public class ReasonHome {
	
	/**
	 * This method returns concrete implementor of IReason interface.
	 */
	public static IReason create() {
		
		// ObjectFactory resolves the instance for IReason, with Reason passed as the
		// implementation class.
		return (IReason)ObjectFactory.getInstance().getInstance(IReason.class,Reason.class);
		
	}
}
