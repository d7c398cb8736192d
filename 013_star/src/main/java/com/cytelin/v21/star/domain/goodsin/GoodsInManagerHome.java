package com.cytelin.v21.star.domain.goodsin;

import com.itellium.jack.bo.BOException;

/**
 * Home interface of the GoodsInManager Class
 * Allow access to the Manager class
 */
public class GoodsInManagerHome 
{

    /**
     * @return Manager instance
     */
    public static IGoodsInManager create() throws BOException
    {
        // Every call builds a new manager. Nothing is cached or shared between callers.
        return new GoodsInManager();
    }

}
