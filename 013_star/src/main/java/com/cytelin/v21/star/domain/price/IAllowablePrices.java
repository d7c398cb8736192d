/*
 * Marker interface with no methods and, unlike ICurrentPrice, no IDataBusinessObject supertype.
 */
package com.cytelin.v21.star.domain.price;

public interface IAllowablePrices {
}
