package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

 /**
 * CycleScriptDTOHome implements the centralized factory for producing instances
 * of CycleScriptDTO objects.
 *
 */
public class CycleScriptDTOHome
{

	private static com.cytelin.v21.star.framework.common.logging.ILog log =
		com.cytelin.v21.star.framework.common.logging.LogFactory.getLog( CycleScriptDTOHome.class );

    //-------------------------------------------------
    // BEGIN Implementation
    //-------------------------------------------------

 /**
	* getExtension returns the class configured in DTOHome
	* as the extension of CycleScriptDTO
	*
	* @return Class Object, the class extending
	* CycleScriptDTO.
	*/
 public static Class getExtension()
 {
   return DTOHome.getInstance().getExtension(CycleScriptDTO.class);
 }

 /**
  * Registers the extension class for CycleScriptDTO in the shared DTOHome singleton.
  */
 public static void setExtension(Class extension)
 {
   DTOHome.getInstance().setExtension(CycleScriptDTO.class, extension);
 }

/**
	* create instantiates a new instance of the CycleScriptDTO
	* implementation
	*
	* @return CycleScriptDTO, a new instance of the implementation
	* @throws PersistenceConfigException will be thrown if an implementation
	* of CycleScriptDTO is not properly configured with the 
	* DTOHome. 
	*/        
 public static CycleScriptDTO create() throws PersistenceConfigException
 {
	// impl stays null until getClass returns, so the catch blocks below can only run after impl
	// has been set.
	Class impl = null;
	 try {
		 // The class comes from the DTOHome mapping for CycleScriptDTO. It needs a no-argument
		 // constructor reachable from this package. If getClass returns null, newInstance throws
		 // NullPointerException, which is not caught here.
		 impl = DTOHome.getInstance().getClass( CycleScriptDTO.class );
		 return (CycleScriptDTO) impl.newInstance();
	 } catch ( InstantiationException ie ) {
		 // Both reflection failures are logged as fatal and rethrown as
		 // PersistenceConfigException, keeping the cause.
		 log.fatal( "Could not instantiate " + impl.getName(), ie );
		 throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
	 } catch ( IllegalAccessException iae ) {
		 log.fatal( "Could not instantiate " + impl.getName(), iae );
		 throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
	 }
 }
  //-------------------------------------------------
  // END Implementation
  //-------------------------------------------------
}
