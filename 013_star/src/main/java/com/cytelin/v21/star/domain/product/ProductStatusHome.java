/*
 * Factory that asks the shared ObjectFactory for an IProductStatus, naming ProductStatus as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductStatusHome {

	public static IProductStatus create() {
		return (IProductStatus) ObjectFactory.getInstance().getInstance(IProductStatus.class, ProductStatus.class);
	}

}
