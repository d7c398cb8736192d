/*
 * Declares no methods; its home class uses it as lookup key and cast target.
 */
package com.cytelin.v21.star.maintenance.service.price;

public interface ICurrentPriceService
{

}
