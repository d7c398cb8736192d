/*
 * Groups one print batch with its media and a collection of print lists, and routes the primary
 * key, persisted flag and action to the batch DTO. Reads of the persisted flag and action tolerate
 * a missing batch, while the key and all setters need one set first.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

/**
* This Class represents data for the Shelf Edge Label of List Print
* entity
*/
public class SelPrintBatchData extends PersistenceEntityImpl implements Serializable {


  private SelPrintBatchDTO selPrintBatch;
  private SelMediaDTO selMedia;
  /**
   * Starts as an empty Vector; setSelPrintLists replaces the reference as given, so null can be
   * stored.
   */
  private Collection selPrintLists = new Vector<>();


  public SelPrintBatchData() throws BOException{
      //nothing to do
  }


  public SelPrintBatchDTO getSelPrintBatch() {
    return selPrintBatch;
  }

  public void setSelPrintBatch(SelPrintBatchDTO selPrintBatch) {
    this.selPrintBatch = selPrintBatch;
  }

  public SelMediaDTO getSelMedia() {
    return selMedia;
  }

  public void setSelMedia(SelMediaDTO selMedia) {
    this.selMedia = selMedia;
  }

  public Collection getSelPrintLists() {
    return selPrintLists;
  }

  public void setSelPrintLists(Collection selPrintLists) {
    this.selPrintLists = selPrintLists;
  }

    /**
     * Goes straight to the batch DTO, so a NullPointerException follows if setSelPrintBatch has
     * not been called yet.
     */
    public void setPrimaryKey(PrimaryKey pk){
      this.getSelPrintBatch().setPrimaryKey(pk);
    }

    public PrimaryKey getPrimaryKey(){
      return this.getSelPrintBatch().getPrimaryKey();
    }

    /**
     * With no batch set this reports false rather than failing.
     */
    public boolean isPersisted(){
      SelPrintBatchDTO dto = this.getSelPrintBatch();
      return dto==null?false:dto.isPersisted();
    }

    public void setPersisted(){
      this.getSelPrintBatch().setPersisted();
    }

    /**
     * With no batch set this returns 0 instead of failing.
     */
    public int getAction(){
      SelPrintBatchDTO dto = this.getSelPrintBatch();
      return dto==null?0:dto.getAction();
    }

    public void setAction(int action){
      this.getSelPrintBatch().setAction(action);
    }

  public void setLCount(BigDecimal lcount) {
  }

  public BigDecimal getLCount() {

    return null;
  }
}
