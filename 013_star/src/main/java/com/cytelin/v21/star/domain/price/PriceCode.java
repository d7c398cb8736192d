package com.cytelin.v21.star.domain.price;

/**
 * Business entity class for PriceCode.
 * 
 */
public class PriceCode extends PriceCodeBase implements IPriceCode {
}
