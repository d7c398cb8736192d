/*
 * Value type for a unit-of-sale kind, identified only by an integer type id. The four factory
 * methods each return a new instance, with ids 0, 1, 2 and 4, so callers must compare instances
 * with equals rather than ==.
 */
package com.cytelin.v21.star.domain.product;

public class UnitOfSaleType {
  private final int typeId;
  
  private UnitOfSaleType(int typeId) {
    this.typeId = typeId;
  }
  public static final UnitOfSaleType normal() {
    return new UnitOfSaleType(0);
  }
  public static final UnitOfSaleType minimum() {
    return new UnitOfSaleType(1);
  }
  public static final UnitOfSaleType preferred() {
    return new UnitOfSaleType(2);
  }
  public static final UnitOfSaleType splitPack() {
    return new UnitOfSaleType(4);
  }
  public final int typeId() {
    return typeId;
  }
  
  public boolean equals(Object o) {
    if (o instanceof UnitOfSaleType) {
      UnitOfSaleType other = (UnitOfSaleType) o;
      return  (this.typeId() == other.typeId());
    }
    else {
      return false;
    }
  }
  
  /**
   * The hash follows the type id, which keeps it consistent with equals.
   */
  public int hashCode() {
    return new Integer(this.typeId).hashCode();
  }
  
  public String toString() { 
    return "{typeId: "+typeId+"}";
  }
  
}
