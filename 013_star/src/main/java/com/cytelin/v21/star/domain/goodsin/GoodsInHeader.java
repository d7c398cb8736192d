package com.cytelin.v21.star.domain.goodsin;

/**
 * Concrete implementation of a GoodsInHeader business entity
 *
 */
public class GoodsInHeader extends GoodsInHeaderBase implements IGoodsInHeader {
}
