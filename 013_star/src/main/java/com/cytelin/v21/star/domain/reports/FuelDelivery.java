package com.cytelin.v21.star.domain.reports;

/**
 * The fuel delivery business object represents delivery details and fuel product/volume set for the delivery.
 * 
 * It can behave as a value object, only being used to pass information back to the client 
 * for rendering 
 * 
 *
 */
public class FuelDelivery extends FuelDeliveryBase implements IFuelDelivery 
{
}
