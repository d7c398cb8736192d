package com.cytelin.v21.star.domain.goodsin;

/**
 * Link between a goods in line and a purchase order line.
 */
public class GoodsInPoLineLink  extends GoodsInPoLineLinkBase implements IGoodsInPoLineLink {
}
