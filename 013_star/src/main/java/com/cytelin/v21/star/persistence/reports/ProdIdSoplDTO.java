/*
 * Holds two String properties, soplId and quantity, each with an old_ copy, on top of the
 * persistence state from PersistenceEntityImpl. Normal setters pass the prior value to setModified
 * before storing, and old-value setters skip that call. equals and hashCode use only the two
 * current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class ProdIdSoplDTO extends PersistenceEntityImpl {
    /**
     * Each property has a current field and an old_ snapshot, and both start as null.
     */
    protected String soplId;
    protected String old_soplId;
    protected String quantity;
    protected String old_quantity;

    /**
      * package private constructor
     */
    ProdIdSoplDTO() throws BOException {
    }

    public String getSoplId() {
        return this.soplId;
   }

   public void setSoplId(String soplId) {
        // The prior value is read before it is overwritten, so that setModified sees both the old
        // and the new value.
        this.setModified(this.soplId, soplId);
        this.soplId = soplId;
   }

   public String getOldSoplId() {
        return this.old_soplId;
   }

   public void setOldSoplId(String soplId) {
       // Sets only the snapshot, with no setModified call.
       this.old_soplId = soplId;
   }

    public String getQuantity() {
        return this.quantity;
   }

   public void setQuantity(String quantity) {
        this.setModified(this.quantity, quantity);
        this.quantity = quantity;
   }

   public String getOldQuantity() {
        return this.old_quantity;
   }

   public void setOldQuantity(String quantity) {
       this.old_quantity = quantity;
   }

  public String toString() {
      StringBuffer s = new StringBuffer("ProdIdSoplDTO");
    			s.append(" soplId=" ).append(this.getSoplId()).append(" (").append(this.getOldSoplId()).append(")");
    			s.append(" quantity=" ).append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");
    			s.append(" dtoAction=" ).append( this.getAction() );
    			s.append(" dtoModified=" ).append( this.isModified() );
    			s.append(" dtoPersisted=" ).append( this.isPersisted() );
    			return s.toString();
  }

  /**
   * Uses the same fold as PriceReportDTO. With soplId "A" (hash 65) and quantity null, the result
   * is 29 * 1 + 65 = 94, then 29 * 94 + 0 = 2726.
   */
  public int hashCode() {
     int result = 1;
    			result = 29 * result + (soplId != null ? soplId.hashCode() : 0);
      			result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
      		return result;
   }

   public boolean equals(final Object o) {
       if(this == o) return true;
       // instanceof lets subclasses compare equal when their values match, and the old_ fields are
       // ignored.
       if(!(o instanceof ProdIdSoplDTO)) return false;

       final ProdIdSoplDTO prodIdSoplDTO = (ProdIdSoplDTO)o;

       if (soplId != null ? !soplId.equals(prodIdSoplDTO.soplId) : prodIdSoplDTO.soplId != null) return false;
      if (quantity != null ? !quantity.equals(prodIdSoplDTO.quantity) : prodIdSoplDTO.quantity != null) return false;

       return true;
   }
}
