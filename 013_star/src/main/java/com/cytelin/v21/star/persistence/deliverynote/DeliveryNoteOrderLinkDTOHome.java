package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Delivery Note Order Link Home class to get an instance
 * of the DeliveryNoteOrderLinkDTO object.
 */
public class DeliveryNoteOrderLinkDTOHome {

private static ILog log = LogFactory.getLog(DeliveryNoteOrderLinkDTOHome.class);

  /**
   * Get Extensions
   */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(DeliveryNoteOrderLinkDTO.class);
  }

  /**
   * Set Extensions
   */
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(DeliveryNoteOrderLinkDTO.class,extension);
	}

  /**
   * Create an instance of the DeliveryNoteOrderLinkDTO object
   * @return Delivery Note Order Link DTO
   * @throws PersistenceConfigException if the implementation class cannot be instantiated
   */
	public static DeliveryNoteOrderLinkDTO create()
      throws PersistenceConfigException
	{
		Class impl = null;
		try{

      // setExtension may have registered a subclass here. That class needs a no-arg constructor
      // reachable from this package, or newInstance throws IllegalAccessException.
      impl = DTOHome.getInstance().getClass( DeliveryNoteOrderLinkDTO.class );
			// A class that is not a DeliveryNoteOrderLinkDTO fails this cast with an unwrapped
			// ClassCastException.
			return (DeliveryNoteOrderLinkDTO)impl.newInstance();

		}catch(InstantiationException ie) {
			// impl is always set here, because both caught exceptions come from newInstance.
			log.fatal("Could not instantiate "+impl.getName(),ie);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(),ie);
		}catch (IllegalAccessException iae){
			log.fatal("Could not instantiate "+impl.getName(),iae);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(),iae);
		}
	}		
}
