package com.cytelin.v21.star.maintenance.presentation.wrappers;

/**
 * 
 *Uses the behaviour of BaseWrapper unchanged.
 *
 */

public class StockCountVarianceWrapper extends BaseWrapper 
{
	
}
