/*
 * Concrete supplier price type that adds no members beyond what SupplierPriceBase provides.
 */
package com.cytelin.v21.star.domain.supplier;

public class SupplierPrice extends SupplierPriceBase implements ISupplierPrice {

}
