package com.cytelin.v21.star.framework.persistence;

/**
 * Base persistence entities that are tied to a parent entity.
 */
public abstract class HasParentPersistenceEntity extends BasePersistenceEntity {

   /**
    * Null until setParentKey is called; the setter does not mark the attribute as set.
    */
   private PrimaryKey parentKey;

   /**
    * Returns a simple primary key that represents the Parent key.
    *
    * @return key
    */
   public PrimaryKey getParentKey() {
      return parentKey;
   }

   /**
    * Sets the parent key.
    *
    * @param parentKey key
    */
   public void setParentKey(PrimaryKey parentKey) {
      this.parentKey = parentKey;
   }

}
