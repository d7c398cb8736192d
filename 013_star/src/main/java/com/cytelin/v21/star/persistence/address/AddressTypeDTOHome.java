/*
 * Builds AddressTypeDTO instances through the DTOHome singleton, which can map
 * AddressTypeDTO.class to an extension class that getExtension and setExtension read and change.
 * create asks DTOHome which class to build and calls that class's no-argument constructor by
 * reflection. If that fails, it logs a fatal entry and throws a PersistenceConfigException that
 * wraps the cause.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AddressTypeDTOHome
{
    private static ILog log=LogFactory.getLog(AddressTypeDTOHome.class);
    
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(AddressTypeDTO.class);
    }
    
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(AddressTypeDTO.class, extension);
    }
    
    public static AddressTypeDTO create() throws PersistenceConfigException
    {
        // impl is assigned before newInstance runs, so both catch blocks can name the class that
        // failed.
        Class impl=null;
        
        try
        {
            impl= DTOHome.getInstance().getClass(AddressTypeDTO.class);            
            // The cast requires the configured class to be AddressTypeDTO or a subclass; anything
            // else throws ClassCastException, which is not caught here.
            return (AddressTypeDTO)impl.newInstance();            
        } 
        catch(InstantiationException ie)
        {
            log.fatal(   
            "Could not instantiate "+impl.getName(),  ie);                
            throw new PersistenceConfigException(   
            "Could not instantiate "+impl.getName(), ie);                
        }
        catch(IllegalAccessException iae)
        {
            log.fatal(
            "Could not instantiate "+impl.getName(), iae);                
            throw new PersistenceConfigException(
            "Could not instantiate "+impl.getName() , iae);                
        }   
    }
}
