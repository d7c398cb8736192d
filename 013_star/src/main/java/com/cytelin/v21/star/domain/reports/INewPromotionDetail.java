/*
 * Adds no members to INewPromotionDetailDTO; the type exposes only the DTO's properties.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.INewPromotionDetailDTO;

public interface INewPromotionDetail extends INewPromotionDetailDTO {

}
