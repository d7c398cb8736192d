package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

public class PuopPriceHome {

	public static IPuopPrice create() throws BOException {
		// Returns a new, empty PuopPrice on every call.
		return new PuopPrice();
	}

}
