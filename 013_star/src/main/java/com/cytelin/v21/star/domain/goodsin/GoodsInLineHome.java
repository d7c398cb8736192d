/*
 * Supplies goods-in lines by asking the shared ObjectFactory for an IGoodsInLine, naming
 * GoodsInLine, and casting the result.
 */
package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory class for GoodsInLine implementations.
 *
 */
public class GoodsInLineHome {

    public static IGoodsInLine create() {
        return (IGoodsInLine) ObjectFactory.getInstance().getInstance(IGoodsInLine.class, GoodsInLine.class);
    }

}
