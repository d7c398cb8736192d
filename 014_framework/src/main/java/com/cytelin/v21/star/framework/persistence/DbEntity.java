package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.bo.BOException;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is the superclass for all other business objects.
 */
public abstract class DbEntity {

   /**
    * Tells that this ejb is not yet created or updated.
    * It should be set only by the container.
    */
   public static final int ACTION_UNKNOWN = 0;

   /**
    * Tells that this ejb has been created.
    * It should be set only by the container.
    */
   public static final int ACTION_CREATE = 1;

   /**
    * Tells that this ejb has been updated.
    * It should be set only by the container.
    */
   public static final int ACTION_UPDATE = 2;

   /**
    * Tells that this ejb has been deleted.
    * It should be set only by the container.
    */
   public static final int ACTION_DELETE = 3;

   /** Tells that this ejb had not been registered then do nothing. */
   public static final int ACTION_INVALID = 4;

   /** The Primary Key of the object. */
   private PrimaryKey primaryKey;

   /** The object's lcount. */
   private BigDecimal lCount;

   /**
    * ACTION_UNKNOWN permits create, update and delete alike until an action is set.
    */
   private int action = ACTION_UNKNOWN;

   /** Collection of String. Gives the set attributes in the object (by attribute name). */
   private Set setAttributes = new HashSet();

   /**
    * Create a new object.
    *
    * @throws BOException If there is business object problem.
    * @pre $none
    * @post $none
    */
   protected DbEntity() throws BOException { }

   /**
    * Create a new object with the given action.
    *
    * @param action one of the ACTION_* constants.
    * @throws PersistenceException If there is persistence problem.
    * @pre $none
    * @post $none
    */
   protected DbEntity(int action) throws PersistenceException {
      super();
      // setAction is final, so subclasses cannot alter what this constructor call does.
      setAction(action);
   }

   /**
    * Returns the Primary Key.
    *
    * @return the Primary Key
    * @pre $none
    * @post $none
    */
   public PrimaryKey getPrimaryKey() {
      return primaryKey;
   }

   /**
    * Set the Primary Key.
    *
    * @param primaryKey the Primary Key.
    * @pre $none
    * @post $none
    */
   public void setPrimaryKey(PrimaryKey primaryKey) {
      this.primaryKey = primaryKey;

      // Marked even when null is passed, so isAttributeSet reports that a value was assigned, not
      // that it is non-null.
      markAttributeAsSet("primaryKey");
   }


   /**
    * Returns the LCount.
    *
    * @return big decimal representing the lCount.
    * @pre $none
    * @post $none
    */
   public BigDecimal getLCount() {
      return lCount;
   }

   /**
    * Set the LCount.
    *
    * @param lCount the lCount.
    * @pre $none
    * @post $none
    */
   public void setLCount(BigDecimal lCount) {
      this.lCount = lCount;

      // Marked even for a null value, as for the primary key.
      markAttributeAsSet("lCount");
   }

   /**
    * Returns TRUE if creation is allowed;
    *
    * @return TRUE if creation is allowed. FALSE, otherwise.
    * @pre $none
    * @post $none
    */
   public boolean isCreateAllowed() {
      // Each is* check accepts its own action or ACTION_UNKNOWN; ACTION_INVALID and any other
      // value permit nothing.
      return (ACTION_CREATE == action || ACTION_UNKNOWN == action);
   }

   /**
    * Returns TRUE if updates are allowed;
    *
    * @return TRUE if updates are allowed. FALSE, otherwise.
    * @pre $none
    * @post $none
    */
   public boolean isUpdateAllowed() {
      return (ACTION_UPDATE == action || ACTION_UNKNOWN == action);
   }

   /**
    * Returns TRUE if deletes are allowed;
    *
    * @return TRUE if deletes are allowed. FALSE, otherwise.
    * @pre $none
    * @post $none
    */
   public boolean isDeleteAllowed() {
      return (ACTION_DELETE == action || ACTION_UNKNOWN == action);
   }

   /**
    * Returns the current action being applied to the object. This will be one of the ACTION_* constants.
    * @return action int value.
    */
   public int getAction() {
      return action;
   }

   /**
    * Set the action.
    * @param action the ACTION_* constants
    */
   public final void setAction(int action) {
      // No range check; a value outside the ACTION_* constants disables create, update and delete.
      this.action = action;
   }


   /**
    * Returns if an attribute is set in the object. Attributes will be set either when
    * they are manually assigned, or when they are populated from the database. This can be useful
    * to determine what information can reliably be used, and what information is not guaranteed
    * to be populated when this object is created via a partial populate.
    * @param attributeName attribute to test.
    * @return true if attribute has been set. False otherwise.     */
   public boolean isAttributeSet(String attributeName) {
      // Names must match the strings the setters record exactly, such as "primaryKey" and
      // "lCount".
      return setAttributes.contains(attributeName);
   }

   /**
    * Record that an attribute has been set in this object. This will be typically called
    * through the setter methods of this object.
    * @param attributeName attribute that has been set.
    */
   protected void markAttributeAsSet(String attributeName) {
      setAttributes.add(attributeName);
   }

}
