/*
 * Decorates rows for a role find table using only inherited BaseStockInfoWrapper behaviour.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

public class RoleFindWrapper extends BaseStockInfoWrapper
{
}
