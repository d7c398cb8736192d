package com.cytelin.v21.star.domain.promotion;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/** Home for the PromTargetType business object
 * @see PromTargetType
 */

public class PromTargetTypeHome {

    /**
     * Factory method to create an instance of the PromTargetType business object.
     * @return  An instance of IPromTargetType
     */
    public static IPromTargetType create()
    {
    	// ObjectFactory supplies the instance for the interface, with PromTargetType passed as the
    	// implementation class.
    	return (IPromTargetType)ObjectFactory.getInstance().getInstance(IPromTargetType.class, PromTargetType.class);
    }
}
