/*
 * Joins the selling code fields with IPersistenceInfo; declares nothing new.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ISellingCodePI extends IPersistenceInfo, ISellingCodeDTO {

}
