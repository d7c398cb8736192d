package com.cytelin.v21.star.hhtclient.service.goodsin;

/**
 * Factory for the Goods In service. The implementation is obtained through the static create function.
 */
public class GoodsInServiceFactory {
    /**
     * Reference to an instance of the IGoodsInService interface
     */
    private static IGoodsInService instance;

    /**
     * Default private constructor.
     */
    private GoodsInServiceFactory() {
    }

    /**
     * Returns the instance set through setInstance, otherwise a new GoodsInService.
     *
     * @return IGoodsInService
     */
    public static IGoodsInService create() {
        // Once setInstance has stored a non-null instance, that same object is returned on every
        // call.
        if(instance != null)
        {
            return instance;
        }

        // Without a stored instance, each call builds a new GoodsInService; nothing is cached.
        return new GoodsInService();

    }

    /**
     * Setter for the intance
     *
     * @param goodsInServiceInstance
     *            the instance to use
     */
    public static void setInstance(IGoodsInService goodsInServiceInstance) {
        // Passing null restores the default of creating a new GoodsInService on each call.
        GoodsInServiceFactory.instance = goodsInServiceInstance;
    }
}
