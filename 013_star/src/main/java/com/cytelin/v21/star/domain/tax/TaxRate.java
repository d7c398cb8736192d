package com.cytelin.v21.star.domain.tax;

/**
 * Implementation of the tax rate business object
 */
public class TaxRate extends TaxRateBase implements ITaxRate
{
    // Nothing additional.
}
