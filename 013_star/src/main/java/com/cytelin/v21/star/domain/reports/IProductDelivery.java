/*
 * Adds no members and only exposes IProductDeliveryDTO's members under a domain-package type.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IProductDeliveryDTO;

public interface IProductDelivery extends IProductDeliveryDTO {

} // End of IProductDelivery
