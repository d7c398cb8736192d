/*
 * Concrete unit-of-measure conversion that joins the base data holder to the conversion interface.
 */
package com.cytelin.v21.star.domain.product;

public class UnomConversion extends UnomConversionBase implements IUnomConversion {

}
