/*
 * Gives out ISellingCode instances from the shared ObjectFactory, naming SellingCode as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SellingCodeHome {
    public static ISellingCode create() {
        return (ISellingCode)ObjectFactory.getInstance().getInstance(ISellingCode.class ,SellingCode.class);
    }
}
