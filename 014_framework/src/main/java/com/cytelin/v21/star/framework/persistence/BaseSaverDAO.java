package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.technic.persistence.state.Transaction;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * The base class for all <code>SaverDAOs</code>.
 *
 */
public abstract class BaseSaverDAO implements ISaverDAO {

	/**
	 * CVS version
	 */
	public static final String rcsid =
		"$Id: BaseSaverDAO.java,v 1.4.1.2, 2006-02-22 11:22:02Z, Alex Sample$";

  /**
   * Deletes an entity. Update the corresponding table by using
   * the properties of the PersistenceEntity.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the entity to be deleted.
   */
  public abstract void delete( Transaction transaction,
							   IPersistenceContext persContext,
                               PersistenceEntity entity )
    throws PersistenceException;

  /**
   * Deletes all dependent entities.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the entity to be deleted.
   */
  public abstract void deleteChildren( Transaction transaction,
								       IPersistenceContext persContext,
                                       PersistenceEntity entity )
	throws PersistenceException;

  /**
   * Inserts an entity. Update the corresponding table by using
   * the properties of the PersistenceEntity.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the entity to be saved.
   */
  public abstract void insert( Transaction transaction,
							   IPersistenceContext persContext,
							   PersistenceEntity entity )
    throws PersistenceException;


  /**
   * Save a collection with all child objects. Depending on its state a
   * a different database operation is executed.
   * Invalid entities are removed from the collection.
   *
   * @param transaction the transaction that provides a database connection.
   * @param collection the collection of entities to be saved.
   */
  public void   save( Transaction transaction,
					  IPersistenceContext persContext,
                      Collection collection )
    throws PersistenceException
  {
	  // By default invalidated entities are removed from the caller's collection.
	  this.save( transaction, persContext, collection, true );
  }

  /**
   * Save a collection with all child objects. Depending on its state a
   * a different database operation is executed.
   *
   * @param transaction the transaction that provides a database connection.
   * @param collection the collection of entities to be saved.
   * @param updateCollection boolean to indicate if collection is to be
   * updated or not.
   *
   * If <code>updateCollection</code> equals true,all invalid entities are
   * removed from the collection. If false, the collection won't be
   * updated.
   */
  public void save( Transaction transaction,
		  IPersistenceContext persContext,
		  Collection collection,
		  boolean updateCollection )
	  throws PersistenceException {
	  // A null or empty collection does nothing.
	  if (null == collection || collection.size() == 0) {
		  return;
	  }

	  // create a copy of the collection because
	  // entities are removed from the collection
	  Vector list = new Vector(collection) ;

	  // Entities are saved in the copy's iteration order. The caller's collection is touched only
	  // once, after all saves.
	  Iterator entitiesIter = list.iterator();

	  // vector to store all invalid PersistenceEntities from the list
	  Vector deletedEntites = new Vector();

	  // iterate through the entity list
	  while (entitiesIter.hasNext()) {

		  PersistenceEntity entity = (PersistenceEntity)entitiesIter.next();

		  // If any save throws, earlier entities stay saved and nothing is removed from the
		  // collection.
		  save(transaction, persContext, entity);

		  // entity has been "deleted" if the invalid flag is set.
		  if (updateCollection && entity.isInvalid()) {
			  deletedEntites.addElement(entity);
		  }

	  } // end while

	  // remove all deleted entity
	  if (updateCollection) {
		  // removeAll matches by equals(), so any element equal to an invalidated entity is
		  // removed as well.
		  collection.removeAll(deletedEntites);
	  }
  }


  /**
   * Saves an entity. Depending on its state a
   * a different database operation is executed.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the entity to be saved.
   */
  public void save( Transaction transaction,
					IPersistenceContext persContext,
                    PersistenceEntity entity )
    throws PersistenceException
  {

    //class is deleted
    if( entity.isDeleted() )
    {
      // Children are deleted before the parent row. Afterwards the entity is invalid, and saving
      // it again throws "Entity is invalid".
      deleteChildren( transaction, persContext, entity );
      delete( transaction, persContext, entity );
	  entity.setInvalid();
    }
    //class is loaded
    else if( entity.isLoaded() )
    {
	  // The branches are checked in order deleted, loaded, modified, new, so an entity with
	  // several flags takes the first matching branch. A loaded entity is not written itself; only
	  // its children are saved.
	  saveChildren( transaction, persContext, entity );
	  
	  //class could have caused record to be deleted
	  if ( !entity.isInvalid() ){ 
		  entity.setLoaded();
	  }
    }
    // class is modified
    else if( entity.isModified() )
    {
      // The parent row is updated before the children are saved.
      update( transaction, persContext, entity );
      saveChildren( transaction, persContext, entity );
      
      //class could have caused record to be deleted
      if ( !entity.isInvalid() ){
    	  entity.setLoaded();
      }

    }
    // class is new
    else if( entity.isNew() )
    {
      // The parent is inserted before the children, so child rows can refer to the new parent row.
      insert( transaction, persContext, entity );
      saveChildren( transaction, persContext, entity );
      
      //class could have caused record to be deleted
      if ( !entity.isInvalid() ){
    	  entity.setLoaded();
      }
    }
    // invalid or unknown state
    else
    {
      // With updateCollection false, deleted entities stay in the collection, and a second save of
      // the same collection ends here.
      if( entity.isInvalid() )
        throw new PersistenceException( "Entity is invalid" );
      else
        throw new PersistenceException( "Unknown state in entity." );
    }
  }

  /**
   * Save all dependent entities but call the parent for
   * its save operation.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the parent entity.
   */
  public abstract void saveChildren( Transaction transaction,
							   IPersistenceContext persContext,
									 PersistenceEntity entity )
    throws PersistenceException;

  /**
   *Updates an entity. Update the corresponding table by using
   * the properties of the PersistenceEntity.
   *
   * @param transaction the transaction that provides a database connection.
   * @param entity the entity to be saved.
   */
  public abstract void update( Transaction transaction,
							   IPersistenceContext persContext,
							   PersistenceEntity entity )
    throws PersistenceException;




    /**
     * Execute a given <code>selectStatement</code>.
     *
     * @param selectStatement the select statement to execute.
     * @param transaction the <code>Transaction</code> that provides a database connection.
     * @param parameters the parameters.
     * @param source the calling object.
     * @return result the result as a <code>ResultSet</code>.
     * @exception PersistenceException if a SQLException occurs.
     */
    protected static ResultSet executeSelect(Transaction transaction,
		    					             String selectStatement,
		    					             Object[] parameters,
		    					             Object source) throws PersistenceException {

        // A thin static pass-through, so subclasses can run selects without their own reference to
        // JDBCSelector.
        return JDBCSelector.executeSelect(transaction, selectStatement, parameters, source);
    }


	/**
	 * Marks all persisted, valid entities as deleted and removes
	 * new or invalid ones from the collection.
	 *
	 * @param entities Collection
	 */
	protected static void setCollectionDeleted( Collection entities )
	{
		if( entities != null )
		{
			Iterator it = entities.iterator();
			while( it.hasNext() )
			{
				PersistenceEntity pe = ( PersistenceEntity )it.next();

				// New or already invalid entities are dropped through the iterator. The
				// collection's iterator must support remove(), or UnsupportedOperationException is
				// thrown. The marked entities stay in the collection, so a later save deletes
				// them.
				if( !pe.isNew() && !pe.isInvalid() )
					pe.setDeleted();
				else
					it.remove();
			}
		}
	}
}
