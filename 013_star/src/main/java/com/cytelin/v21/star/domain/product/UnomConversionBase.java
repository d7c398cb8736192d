/*
 * Holds one unit-of-measure conversion: a from-unit key, a to-unit key, a multiplier and an lcount
 * value. Each unit object is loaded lazily through the unit-of-measure manager on its first get.
 * Setting a unit object also overwrites the matching key, so keys and objects stay in step.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IUnomConversionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class UnomConversionBase implements IUnomConversionDTO{
  private static final String TABLE_NAME="UNOM_CONVERSION";
 
  private PrimaryKey unomFromKey;
  private PrimaryKey unomToKey;
  private BigDecimal multiplier;
  private IUnitOfMeasure fromUnit;
  /**
   * True once fromUnit has been set or a fetch has been attempted, which stops repeat fetches.
   */
  private boolean fromUnitLoaded;
  private IUnitOfMeasure toUnit;
  private boolean toUnitLoaded;
  private BigDecimal lcount;
  
  
  public PrimaryKey getUnomFromKey() {
    return unomFromKey;
  }

  public void setUnomFromKey(PrimaryKey unomFromKey) {
    this.unomFromKey = unomFromKey;
  }

  public PrimaryKey getUnomToKey() {
    // A toUnit object that has been set takes priority over the stored key.
    if (this.toUnit!=null) {
      return this.toUnit.getPrimaryKey();
    }
    else {
      return unomToKey;
    }
  }

  public void setUnomToKey(PrimaryKey unomToKey) {
  
    this.unomToKey = unomToKey;
  }

  public BigDecimal getMultiplier() {
    return multiplier;
  }

  public void setMultiplier(BigDecimal multiplier) {
    this.multiplier = multiplier;
  }

  public IUnitOfMeasure getFromUnit() throws BOException {
    if (!this.fromUnitLoaded){
      // With no key the flag stays false and null is returned, so a key set later still triggers a
      // fetch.
      if (this.getUnomFromKey()!=null) {
        try {
          // The flag is set before the fetch, so a fetch that throws is not retried on later calls
          // and fromUnit stays null.
          this.fromUnitLoaded=true;
          this.fromUnit=UnitOfMeasureManagerHome.create().fetchByPrimaryKey(this.getUnomFromKey());
        } catch (com.itellium.jack.bo.BOException ex) {
          throw  BOException.wrapJackBOException(ex);
        }catch (RemoteException ex) {
          throw new BOException("Error fetching fromUnit",ex);
        }
      }
      
    }
    return fromUnit;
  }

  public void setFromUnit(IUnitOfMeasure fromUnit) {
    this.fromUnit = fromUnit;
    this.fromUnitLoaded=true;
    // A null unit also clears the stored key, and the unit counts as loaded so no fetch follows.
    if (fromUnit!=null){
      this.setUnomFromKey(fromUnit.getPrimaryKey());
    }
    else {
      this.setUnomFromKey(null);
    }
    
  }

  public IUnitOfMeasure getToUnit() throws BOException {
    if (!this.toUnitLoaded){
      if (this.getUnomToKey()!=null) {
        try {
          // Follows the same load-once rule as getFromUnit.
          this.toUnitLoaded=true;
          this.toUnit=UnitOfMeasureManagerHome.create().fetchByPrimaryKey(this.getUnomToKey());
        } catch (com.itellium.jack.bo.BOException ex) {
          throw  BOException.wrapJackBOException(ex);
        }catch (RemoteException ex) {
          throw new BOException("Error fetching toUnit",ex);
        }
      }
      
    }
    return toUnit;
  }


  public BigDecimal getLcount() {
    return lcount;
  }

  public void setToUnit(IUnitOfMeasure toUnit) {
  
    this.toUnit = toUnit;
    this.toUnitLoaded=true;
    if (toUnit!=null) {
      this.setUnomToKey(toUnit.getPrimaryKey());
    }
    else {
      this.setUnomToKey(null);
    }
  }

  public void setLcount(BigDecimal lcount) {
    this.lcount = lcount;
  }
}
