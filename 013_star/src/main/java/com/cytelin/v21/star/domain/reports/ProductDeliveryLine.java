package com.cytelin.v21.star.domain.reports;

/**
 * Implementation class for the ProductDeliveryLine object.
 *
 * @noinspection WeakerAccess
 */
public class ProductDeliveryLine extends ProductDeliveryLineBase implements IProductDeliveryLine {
}
