/*
 * Concrete class joining NewTaxLegVarianceBase to the INewTaxLegVariance interface.
 */
package com.cytelin.v21.star.domain.taxlegvariance;

public class NewTaxLegVariance extends NewTaxLegVarianceBase implements INewTaxLegVariance {
}
