package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** Home class for the persistence tier DeviceProductGroupLinkDTO object.
 */
public class DeviceProductGroupLinkDTOHome
{
	private static ILog log = LogFactory.getLog(DeviceProductGroupLinkDTOHome.class);

	
	public static Class getExtension()
	{
		return (DTOHome.getInstance().getExtension(DeviceProductGroupLinkDTO.class));
	}
	
			
	/**
	 * Stored on DTOHome under DeviceProductGroupLinkDTO.class, the same key getExtension reads.
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(DeviceProductGroupLinkDTO.class, extension);
	}
	
		
	/** Creates a new instance of DeviceProductGroupLinkDTO class.
	 *
	 * @return returns a new instance of the DeviceProductGroupLinkDTO class.
	 *
	 * @throws PersistenceConfigException throws a <code>PersistenceConfigException</code>
	 *           if the DeviceProductGroupLinkDTO class could not be instantiated.
	 */
	public static DeviceProductGroupLinkDTO create() throws PersistenceConfigException
	{
		Class impl = null;

		try
		{
			impl = DTOHome.getInstance().getClass(DeviceProductGroupLinkDTO.class);
			// The class must have an accessible no-argument constructor, or newInstance throws one
			// of the exceptions caught below. A class that is not a DeviceProductGroupLinkDTO
			// fails the cast with an uncaught ClassCastException.
			return ((DeviceProductGroupLinkDTO)impl.newInstance());
		}
		catch (InstantiationException ie)
		{
			// Both failures are logged as fatal and rethrown wrapped, so callers only handle
			// PersistenceConfigException.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
