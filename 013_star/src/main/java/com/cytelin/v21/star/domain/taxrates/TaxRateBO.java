/*
 * Concrete tax rate business object combining TaxRateBOBase with ITaxRateBO.
 */
package com.cytelin.v21.star.domain.taxrates;

public class TaxRateBO extends TaxRateBOBase implements ITaxRateBO {

}
