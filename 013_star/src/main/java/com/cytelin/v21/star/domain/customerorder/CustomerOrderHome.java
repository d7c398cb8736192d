package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * CustomerOrderHome is the representation of the object factory of the
 * Business Object Resource Manager. It has a static method to obtain a
 * handle to the main functional interface of the component
 */
public class CustomerOrderHome {

	/** 
	 * @return ICustomerOrder
	 */
	public static ICustomerOrder create() {
	
		// The factory is given the interface and CustomerOrder as the class to build. The cast
		// throws ClassCastException if the result does not implement ICustomerOrder.
		return (ICustomerOrder) ObjectFactory.getInstance().getInstance(  ICustomerOrder.class, 
																		CustomerOrder.class
																	);
		
	} //end of method: create

} //end of class: CustomerOrderHome
