/*
 * Price band business entity adding nothing to PriceBandBase beyond implementing IPriceBandBE.
 */
package com.cytelin.v21.star.domain.price;

public class PriceBandBE extends PriceBandBase implements IPriceBandBE {
}
