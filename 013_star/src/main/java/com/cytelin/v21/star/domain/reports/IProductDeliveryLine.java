/*
 * Adds no members and only exposes IProductDeliveryLineDTO's members under a domain-package type.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IProductDeliveryLineDTO;

public interface IProductDeliveryLine extends IProductDeliveryLineDTO {

} // End of IProductDeliveryLine
