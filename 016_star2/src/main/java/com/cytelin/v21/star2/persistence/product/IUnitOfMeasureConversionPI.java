/*
 * Adds nothing to the conversion DTO and, unlike the other PI interfaces here, does not extend
 * IPersistenceInfo.
 */
package com.cytelin.v21.star2.persistence.product;

public interface IUnitOfMeasureConversionPI extends IUnitOfMeasureConversionDTO {
   
   
}
