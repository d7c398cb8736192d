package com.cytelin.v21.star2.persistence.product;

import java.util.Collection;

/**
 * Data access object for Unit Of Measure Conversion table
 *
 */
public interface IUnitOfMeasureConversionDao {

     /**
      * Takes unit ids as Strings, while the DTO holds them as PrimaryKey.
      */
     public IUnitOfMeasureConversionDTO getByFromAndTo(String unitOfMeasureFrom, String unitOfMeasureTo);
     
     /**
      * Returns a raw Collection, so this interface does not state an element type.
      */
     public Collection findEitherWay(String unitOfMeasureFrom, String unitOfMeasureTo);
}
