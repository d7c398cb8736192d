/*
 * Supplies goods-in headers by asking the shared ObjectFactory for an IGoodsInHeader, naming
 * GoodsInHeader, and casting the result.
 */
package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory class for GoodsInHeader implementations.
 *
 */
public class GoodsInHeaderHome {

    public static IGoodsInHeader create() {
        return (IGoodsInHeader) ObjectFactory.getInstance().getInstance(IGoodsInHeader.class, GoodsInHeader.class);
    }

}
