package com.cytelin.v21.star.domain.promotion;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/** Home for promotion discount DBO class
 */

public class PromDiscTypeHome {

    /**
     * Factory method to create an instance of the PromDiscType business object.
     * @return  An instance of IPromDiscType
     */
    public static IPromDiscType create() {
    	// ObjectFactory supplies the instance for the interface, with PromDiscType passed as the
    	// implementation class.
    	return (IPromDiscType)ObjectFactory.getInstance().getInstance(IPromDiscType.class, PromDiscType.class);
    }
}
