/*
 * Creates CycleStepDTO objects through the shared DTOHome registry, so the class actually built
 * can be a subclass registered with setExtension rather than CycleStepDTO itself. getExtension and
 * setExtension read and write that registration for CycleStepDTO.class, and create asks DTOHome
 * for the class to build.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CycleStepDTOHome
{
	private static ILog log = LogFactory.getLog(CycleStepDTOHome.class);

	public static Class getExtension(){
		return DTOHome.getInstance().getExtension(CycleStepDTO.class);
	}
	public static void setExtension(Class extension){
		DTOHome.getInstance().setExtension(CycleStepDTO.class,extension);
	}
	public static CycleStepDTO create()throws PersistenceConfigException {
		Class impl = null;
		try{
			impl = DTOHome.getInstance().getClass(CycleStepDTO.class);
			// The class comes from DTOHome at run time and needs a no-argument constructor. Either
			// reflection failure is logged as fatal and rethrown as PersistenceConfigException,
			// keeping the cause and naming the class.
			return (CycleStepDTO) impl.newInstance();
		}catch(java.lang.InstantiationException ie){
			log.fatal("Could not instantiate " + impl.getName(),ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
		}catch( java.lang.IllegalAccessException iae){
			log.fatal("Could not instantiate " + impl.getName(),iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
		}
	}
}
