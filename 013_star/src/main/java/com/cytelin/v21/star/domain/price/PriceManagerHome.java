/*
 * Factory returning a new PriceManager, typed as IPriceManager, on every create call.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class PriceManagerHome
{
    public static IPriceManager create() throws BOException
    {
       return new PriceManager();
    }
}
