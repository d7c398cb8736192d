package com.cytelin.v21.star.framework.common.handling;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper methods for getting handlers.
 *
 */
public class HandlingHelper
{    
  public static final String HANDLING_NODE_NAME = "handlers";


  public static void configure( IHandling handling ) throws HandlingException
  {
    // Iterate over the configuration adding each handler.
    try 
    {
      Configuration config = ConfigManager.getInstance().getConfiguration();
      
      String specificNodePath = HANDLING_NODE_NAME + "." + handling.getSpecificHandlingNodeName();
      // Entries are read from "handlers.<specific node name>", and each entry's value is taken as
      // a handler class name.
      Iterator entries = config.getSubEntries(HANDLING_NODE_NAME + "." + handling.getSpecificHandlingNodeName());
      
      // Handler node not found.
      if( entries == null )
      {
        throw new HandlingException( specificNodePath + " node not found in jack-config.xml" );
      }
      
      List processors = new ArrayList();
      
      while ( entries.hasNext() ) 
      {
        // Each entry (a full key) holds the class name of a handler.
        String entryName = (String)entries.next();

        // The first failing class stops configuration; handlers added before it stay in the list.
        handling.addHandler(config.getString(entryName));
      }       
    }
    
    catch ( ConfigException ce ) 
    {
      throw new HandlingException( "Could not load " + 
          handling.getSpecificHandlingNodeName()  + " handlers", ce );
    }
  }
  
  /**
   * Returns the handler for the given handleable, or null if not found.
   * 
   * @param handlerInterface the interface class used to cast the handler instance 
   * when returning.
   * @param h The handleable for which a handler is to be returned.
   * @return The first handler that can handle the handleable
   * @throws ClassCastException if the mapped IHandler instance is not an instance 
   * of the given interface.
   */
  public static IHandler getHandler( IHandling handling, Class handlerInterface, 
      IHandleable h )
  {
    // Only the first handler whose canHandle returns true is considered. If it does not implement
    // the requested interface, a ClassCastException is thrown and later handlers are not tried. An
    // empty list, or no match, returns null.
    Iterator it = handling.getHandlers().iterator();
    
    while ( it.hasNext() ) 
    {
      IHandler handler = (IHandler) it.next();
      
      if ( handler.canHandle(h) ) 
      {
        Class handlerClass = handler.getClass();

        if ( handlerInterface.isAssignableFrom( handlerClass ) ) 
        {
          return handler;
        }
        else
        {
          throw new ClassCastException( 
            handlerClass.getName() + " is not an instance of " + 
            handlerInterface.getName() );
        }
        
      }
    }
    
    // No match!
    return null;
  }
}
