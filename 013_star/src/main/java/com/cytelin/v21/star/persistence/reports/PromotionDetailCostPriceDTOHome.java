/*
 * Creates promotion-detail cost-price DTOs through the shared DTOHome registry, which maps the DTO
 * class to the class actually instantiated; getExtension and setExtension read and replace that
 * mapping.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionDetailCostPriceDTOHome
{
   private static ILog log = LogFactory.getLog( PromotionDetailCostPriceDTOHome.class );

   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension( PromotionDetailCostPriceDTO.class );
   }

   public static void setExtension( Class extension )
   {
      DTOHome.getInstance().setExtension( PromotionDetailCostPriceDTO.class, extension );
   }

   public static PromotionDetailCostPriceDTO create() throws PersistenceConfigException
   {
      // Declared outside the try so both catch blocks can name the class in the log entry and in
      // the exception.
      Class impl = null;

      try
      {
         impl = DTOHome.getInstance().getClass( PromotionDetailCostPriceDTO.class );
         // Reflective no-argument construction; the registered class must be
         // PromotionDetailCostPriceDTO or a subclass, otherwise this cast throws
         // ClassCastException, which neither catch handles.
         return (PromotionDetailCostPriceDTO) impl.newInstance();
      }
      catch ( InstantiationException ie )
      {
         log.fatal( "Could not instantiate " + impl.getName(), ie );
         throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
      }
      catch ( IllegalAccessException iae )
      {
         log.fatal( "Could not instantiate " + impl.getName(), iae );
         throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
      }
   }
}
