package com.cytelin.v21.star.domain.tax;

/**
 * Implementation of the tax rule business object
 */
public class TaxRule extends TaxRuleBase implements ITaxRule
{
    // Nothing currently.
}
