package com.cytelin.v21.star.domain.goodsin;

/**
 * Concrete implementation of a GoodsInLine business entity
 *
 */
public class GoodsInLine extends GoodsInLineBase implements IGoodsInLine {
}
