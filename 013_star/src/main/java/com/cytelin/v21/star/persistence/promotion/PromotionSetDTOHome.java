/*
 * Gives one place to build PromotionSetDTO objects and to read or set the class the shared DTOHome
 * holds for them. create asks DTOHome for that class and instantiates it reflectively, so it must
 * be a PromotionSetDTO with an accessible no-argument constructor.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionSetDTOHome 
{
	private static ILog log = LogFactory.getLog(PromotionSetDTOHome.class);
	
	
	
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(PromotionSetDTO.class);
	}
	
	
	public static void setExtension ( Class extension )
	{
		DTOHome.getInstance().setExtension( PromotionSetDTO.class, extension );
	}
	
	
	
	public static PromotionSetDTO create() throws PersistenceConfigException
	{
		Class c = null;
		
		try
		{
			c = DTOHome.getInstance().getClass( PromotionSetDTO.class );
			
			// If the class cannot be instantiated, the failure is logged as fatal and rethrown as
			// PersistenceConfigException.
			return (PromotionSetDTO)c.newInstance();
		}
		catch( InstantiationException ie )
		{
			log.fatal( "Could not instantiate " + c.getName(), ie );
			throw new PersistenceConfigException( "Could not instantiate " + c.getName(), ie );
		}
		catch( IllegalAccessException iae )
		{
			log.fatal( "Could not instantiate " + c.getName(), iae );
			throw new PersistenceConfigException( "Could not instantiate " + c.getName(), iae );
		}
	}
}
