/*
 * Creates a selling code object through the ObjectFactory and casts it to ISellingCodeDTO, so that
 * registered class must implement that interface.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.SellingCode;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class SellingCodeDTOHome {
    public static ISellingCodeDTO create() {
        return (ISellingCodeDTO) ObjectFactory.getInstance().getInstance(ISellingCode.class,
                SellingCode.class);
    }
}
