package com.cytelin.v21.star.domain.reports;

/**
 * Implementation class for the productDelivery object.
 *
 * @noinspection WeakerAccess
 */
public class ProductDelivery extends ProductDeliveryBase implements IProductDelivery {
}
