package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IFuelDeliveryDTO;

/**
 * Declares the required properties for the Fuel Delivery business object.
 *
 */
public interface IFuelDelivery extends IFuelDeliveryDTO {
}
