package com.cytelin.v21.star.domain.product;

/**
 * This class represents persisted instances of ProdValCode.
 */
public class ProdValCode extends ProdValCodeBase implements IProdValCode
{
}
