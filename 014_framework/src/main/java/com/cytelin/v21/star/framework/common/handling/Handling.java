package com.cytelin.v21.star.framework.common.handling;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handling implementation knows what type of objects it can
 * handle. It is up to the clients implementing IHandler to verify this.  
 *
 */
public abstract class Handling implements IHandling
{

   protected List handlersList = null;
   
   /**
   * Default constructor, reads the Handling implementation 
   * ({@link com.itellium.jack.services.config.Configuration Configuration})
   * for IHandler instances.
   * @throws HandlingException
   */
  public Handling() throws HandlingException
  {
    // The list must exist before configure runs, because configure calls addHandler on this
    // instance. configure also calls getSpecificHandlingNodeName from inside this constructor,
    // before subclass fields are initialised, so that method must not depend on them.
    handlersList = new ArrayList();
    HandlingHelper.configure( this );
  }
  
  /**
   * Appends the handler to the list of Handlers 
   * for this Handling instance.
   * @param handler
   * @throws HandlingException
   */
  public void addHandler( String handler ) throws HandlingException
  {
    // The class needs an accessible no-argument constructor and must implement IHandler. Each call
    // adds a new instance, so a class listed twice is held twice. List order is configuration
    // order, and the first matching handler wins.
    try 
    {
      // Create a Class object for the handler
      Class impl = Class.forName( handler ); 
      // Create an instance from the Class object
      IHandler handlerImpl = ( IHandler ) impl.newInstance();
      handlersList.add( handlerImpl);
    }
    
    catch ( ClassNotFoundException e ) 
    {
      throw new HandlingException( "Error constructing IHandler implementation from: " 
          + handler, e );
    }
    catch ( ClassCastException e ) 
    {
      throw new HandlingException( "Error constructing IHandler implementation from: " 
          + handler, e );
    }
    catch ( InstantiationException e ) 
    {
      throw new HandlingException( "Error constructing IHandler implementation from: " 
          + handler, e );
    }
    catch ( IllegalAccessException e ) 
    {
      throw new HandlingException( "Error constructing IHandler implementation from: " 
          + handler, e );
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
  protected IHandler getHandler( Class handlerInterface, IHandleable h )
  {
    return HandlingHelper.getHandler( this, handlerInterface, h );
  }
  
  /**
   * Return the list of handlers for this Handling implementation. 
   */
  public List getHandlers() { return handlersList;} 
}
