package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.PriceBE;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class PriceBEDTOHome {

	/**
	 * Returns an instance of IPriceBEDTO created through the ObjectFactory.
	 */
	public static IPriceBEDTO create() {
		// The cast assumes the instance built for IPriceBE also implements IPriceBEDTO; otherwise
		// it throws ClassCastException.
		return (IPriceBEDTO) ObjectFactory.getInstance().getInstance(IPriceBE.class, PriceBE.class);
	}
}
