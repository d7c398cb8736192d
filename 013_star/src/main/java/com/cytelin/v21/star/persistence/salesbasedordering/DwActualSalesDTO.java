/*
 * Holds a sales record made of companyCode, orguCode, weekNumber and prodSku strings, seven
 * per-day BigDecimal quantities, a totWeekQty and a nonTypical flag. Every field has an old_ twin
 * that is assigned directly, while the setters for current values first pass the change to the
 * inherited setModified. toString prints each current value beside its old_ twin, followed by the
 * inherited action, modified and persisted state. equals and hashCode use only the current values.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class DwActualSalesDTO extends PersistenceEntityImpl {

    /**
     * Current value, changed through setCompanyCode; its old_ twin below is written only by
     * setOldCompanyCode, and the same pairing holds for every field in this class.
     */
    protected String companyCode;
    protected String old_companyCode;
    protected String orguCode;
    protected String old_orguCode;
    protected String weekNumber;
    protected String old_weekNumber;
    protected String prodSku;
    protected String old_prodSku;
    /**
     * BigDecimal quantities may be null; equals and hashCode handle a null explicitly rather than
     * calling methods on it.
     */
    protected java.math.BigDecimal totMonQty;
    protected java.math.BigDecimal old_totMonQty;
    protected java.math.BigDecimal totTueQty;
    protected java.math.BigDecimal old_totTueQty;
    protected java.math.BigDecimal totWedQty;
    protected java.math.BigDecimal old_totWedQty;
    protected java.math.BigDecimal totThuQty;
    protected java.math.BigDecimal old_totThuQty;
    protected java.math.BigDecimal totFriQty;
    protected java.math.BigDecimal old_totFriQty;
    protected java.math.BigDecimal totSatQty;
    protected java.math.BigDecimal old_totSatQty;
    protected java.math.BigDecimal totSunQty;
    protected java.math.BigDecimal old_totSunQty;
    protected java.math.BigDecimal totWeekQty;
    protected java.math.BigDecimal old_totWeekQty;
    /**
     * A primitive, so unlike the other fields it defaults to false rather than null and needs no
     * null check in equals or hashCode.
     */
    protected boolean nonTypical;
    protected boolean old_nonTypical;

    /**
     * Package-private, so code outside this package obtains instances through
     * DwActualSalesDTOHome.create, whose reflective newInstance call is made from inside this
     * package.
     */
    DwActualSalesDTO() throws BOException {

    }

    public String getCompanyCode() {return companyCode;}

    /**
     * Passes the value being replaced and the new one to the inherited setModified before
     * assigning; with the two lines swapped it would receive the new value twice. Every
     * current-value setter below keeps this same order.
     */
    public void setCompanyCode(String aCompanyCode) {
      setModified(this.companyCode, aCompanyCode);
      this.companyCode = aCompanyCode;
    }

    public String getOldCompanyCode() {return old_companyCode;}

    /**
     * Assigns the old_ twin directly without calling setModified, so it bypasses the inherited
     * change tracking that the current-value setters go through.
     */
    public void setOldCompanyCode(String aCompanyCode) {old_companyCode = aCompanyCode;}

    public String getOrguCode() {return orguCode;}

    public void setOrguCode(String anOrguCode) {
      setModified(this.orguCode, anOrguCode);
      this.orguCode = anOrguCode;
    }

    public String getOldOrguCode() {return old_orguCode;}

    public void setOldOrguCode(String anOrguCode) {old_orguCode = anOrguCode;}

    public String getWeekNumber() {return weekNumber;}

    public void setWeekNumber(String aWeekNumber) {
      setModified(this.weekNumber, aWeekNumber);
      this.weekNumber = aWeekNumber;
    }

    public String getOldWeekNumber() {return old_weekNumber;}

    public void setOldWeekNumber(String aWeekNumber) {old_weekNumber = aWeekNumber;}

    public String getProdSku() {return prodSku;}

    public void setProdSku(String aProdSku) {
      setModified(this.prodSku, aProdSku);
      this.prodSku = aProdSku;
    }

    public String getOldProdSku() {return old_prodSku;}

    public void setOldProdSku(String aProdSku) {old_prodSku = aProdSku;}

    public java.math.BigDecimal getTotMonQty() {return totMonQty;}

    public void setTotMonQty(java.math.BigDecimal aTotMonQty) {
      setModified(this.totMonQty, aTotMonQty);
      this.totMonQty = aTotMonQty;
    }

    public java.math.BigDecimal getOldTotMonQty() {return old_totMonQty;}

    public void setOldTotMonQty(java.math.BigDecimal aTotMonQty) {old_totMonQty = aTotMonQty;}

    public java.math.BigDecimal getTotTueQty() {return totTueQty;}

    public void setTotTueQty(java.math.BigDecimal aTotTueQty) {
      setModified(this.totTueQty, aTotTueQty);
      this.totTueQty = aTotTueQty;
    }

    public java.math.BigDecimal getOldTotTueQty() {return old_totTueQty;}

    public void setOldTotTueQty(java.math.BigDecimal aTotTueQty) {old_totTueQty = aTotTueQty;}

    public java.math.BigDecimal getTotWedQty() {return totWedQty;}

    public void setTotWedQty(java.math.BigDecimal aTotWedQty) {
      setModified(this.totWedQty, aTotWedQty);
      this.totWedQty = aTotWedQty;
    }

    public java.math.BigDecimal getOldTotWedQty() {return old_totWedQty;}

    public void setOldTotWedQty(java.math.BigDecimal aTotWedQty) {old_totWedQty = aTotWedQty;}

    public java.math.BigDecimal getTotThuQty() {return totThuQty;}

    public void setTotThuQty(java.math.BigDecimal aTotThuQty) {
      setModified(this.totThuQty, aTotThuQty);
      this.totThuQty = aTotThuQty;
    }

    public java.math.BigDecimal getOldTotThuQty() {return old_totThuQty;}

    public void setOldTotThuQty(java.math.BigDecimal aTotThuQty) {old_totThuQty = aTotThuQty;}

    public java.math.BigDecimal getTotFriQty() {return totFriQty;}

    public void setTotFriQty(java.math.BigDecimal aTotFriQty) {
      setModified(this.totFriQty, aTotFriQty);
      this.totFriQty = aTotFriQty;
    }

    public java.math.BigDecimal getOldTotFriQty() {return old_totFriQty;}

    public void setOldTotFriQty(java.math.BigDecimal aTotFriQty) {old_totFriQty = aTotFriQty;}

    public java.math.BigDecimal getTotSatQty() {return totSatQty;}

    public void setTotSatQty(java.math.BigDecimal aTotSatQty) {
      setModified(this.totSatQty, aTotSatQty);
      this.totSatQty = aTotSatQty;
    }

    public java.math.BigDecimal getOldTotSatQty() {return old_totSatQty;}

    public void setOldTotSatQty(java.math.BigDecimal aTotSatQty) {old_totSatQty = aTotSatQty;}

    public java.math.BigDecimal getTotSunQty() {return totSunQty;}

    public void setTotSunQty(java.math.BigDecimal aTotSunQty) {
      setModified(this.totSunQty, aTotSunQty);
      this.totSunQty = aTotSunQty;
    }

    public java.math.BigDecimal getOldTotSunQty() {return old_totSunQty;}

    public void setOldTotSunQty(java.math.BigDecimal aTotSunQty) {old_totSunQty = aTotSunQty;}

    public java.math.BigDecimal getTotWeekQty() {return totWeekQty;}

    /**
     * Stored as given; nothing in this class recomputes it from the seven day quantities or checks
     * it against their sum.
     */
    public void setTotWeekQty(java.math.BigDecimal aTotWeekQty) {
      setModified(this.totWeekQty, aTotWeekQty);
      this.totWeekQty = aTotWeekQty;
    }

    public java.math.BigDecimal getOldTotWeekQty() {return old_totWeekQty;}

    public void setOldTotWeekQty(java.math.BigDecimal aTotWeekQty) {old_totWeekQty = aTotWeekQty;}

    public boolean getNonTypical() {return nonTypical;}

    public void setNonTypical(boolean aNonTypical) {
      setModified(this.nonTypical, aNonTypical);
      this.nonTypical = aNonTypical;
    }

    public boolean getOldNonTypical() {return old_nonTypical;}

    public void setOldNonTypical(boolean aNonTypical) {old_nonTypical = aNonTypical;}

	/**
	 * Each field is printed as name=current (old), and StringBuffer.append writes a null as the
	 * text null, so a new DTO with only companyCode set to A begins "DwActualSalesDTO
	 * companyCode=A (null) orguCode=null (null)".
	 */
	public String toString() {
        StringBuffer s = new StringBuffer("DwActualSalesDTO");
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" orguCode=").append(getOrguCode()).append(" (").append(getOldOrguCode()).append(")");
        s.append(" weekNumber=").append(getWeekNumber()).append(" (").append(getOldWeekNumber()).append(")");
        s.append(" prodSku=").append(getProdSku()).append(" (").append(getOldProdSku()).append(")");
        s.append(" totMonQty=").append(getTotMonQty()).append(" (").append(getOldTotMonQty()).append(")");
        s.append(" totTueQty=").append(getTotTueQty()).append(" (").append(getOldTotTueQty()).append(")");
        s.append(" totWedQty=").append(getTotWedQty()).append(" (").append(getOldTotWedQty()).append(")");
        s.append(" totThuQty=").append(getTotThuQty()).append(" (").append(getOldTotThuQty()).append(")");
        s.append(" totFriQty=").append(getTotFriQty()).append(" (").append(getOldTotFriQty()).append(")");
        s.append(" totSatQty=").append(getTotSatQty()).append(" (").append(getOldTotSatQty()).append(")");
        s.append(" totSunQty=").append(getTotSunQty()).append(" (").append(getOldTotSunQty()).append(")");
        s.append(" totWeekQty=").append(getTotWeekQty()).append(" (").append(getOldTotWeekQty()).append(")");
        s.append(" nonTypical=").append(getNonTypical()).append(" (").append(getOldNonTypical()).append(")");
        // These last three entries come from state held by the base class, not from fields
        // declared here.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the twelve object fields and then nonTypical as 1 or 0, multiplying by 29 at each step
     * and counting a null as 0; the old_ values and the inherited state are left out, matching
     * equals. For example, companyCode "A" (hash 65) gives 29*1+65 = 94, and a null orguCode then
     * gives 29*94 = 2726; int overflow wraps silently. Because the hash reads mutable fields, an
     * instance must not be changed while it is stored as a hash key.
     */
    @Override
	public int hashCode() {
	        int result = 1;
	        result = (29 * result) + ((companyCode != null) ? companyCode.hashCode() : 0);
	        result = (29 * result) + ((orguCode != null) ? orguCode.hashCode() : 0);
	        result = (29 * result) + ((weekNumber != null) ? weekNumber.hashCode() : 0);
	        result = (29 * result) + ((prodSku != null) ? prodSku.hashCode() : 0);
	        result = (29 * result) + ((totMonQty != null) ? totMonQty.hashCode() : 0);
	        result = (29 * result) + ((totTueQty != null) ? totTueQty.hashCode() : 0);
	        result = (29 * result) + ((totWedQty != null) ? totWedQty.hashCode() : 0);
	        result = (29 * result) + ((totThuQty != null) ? totThuQty.hashCode() : 0);
	        result = (29 * result) + ((totFriQty != null) ? totFriQty.hashCode() : 0);
	        result = (29 * result) + ((totSatQty != null) ? totSatQty.hashCode() : 0);
	        result = (29 * result) + ((totSunQty != null) ? totSunQty.hashCode() : 0);
	        result = (29 * result) + ((totWeekQty != null) ? totWeekQty.hashCode() : 0);
	        result = (29 * result) + (nonTypical ? 1 : 0);

	        return result;
	    }

    @Override
	public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof DwActualSalesDTO)) {
            return false;
        }

        final DwActualSalesDTO dwActualSalesDTO = (DwActualSalesDTO) o;

        // Each check returns false at the first field that differs; the ternary makes a null field
        // equal only to another null field.
        if(companyCode != null ? !companyCode.equals(dwActualSalesDTO.companyCode) : dwActualSalesDTO.companyCode != null) {
            return false;
        }
        if(orguCode != null ? !orguCode.equals(dwActualSalesDTO.orguCode) : dwActualSalesDTO.orguCode != null) {
            return false;
        }
        if(weekNumber != null ? !weekNumber.equals(dwActualSalesDTO.weekNumber) : dwActualSalesDTO.weekNumber != null) {
            return false;
        }
        if(prodSku != null ? !prodSku.equals(dwActualSalesDTO.prodSku) : dwActualSalesDTO.prodSku != null) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so quantities 5 and 5.00 make two
        // otherwise identical DTOs unequal; hashCode follows the same rule.
        if(totMonQty != null ? !totMonQty.equals(dwActualSalesDTO.totMonQty) : dwActualSalesDTO.totMonQty != null) {
            return false;
        }
        if(totTueQty != null ? !totTueQty.equals(dwActualSalesDTO.totTueQty) : dwActualSalesDTO.totTueQty != null) {
            return false;
        }
        if(totWedQty != null ? !totWedQty.equals(dwActualSalesDTO.totWedQty) : dwActualSalesDTO.totWedQty != null) {
            return false;
        }
        if(totThuQty != null ? !totThuQty.equals(dwActualSalesDTO.totThuQty) : dwActualSalesDTO.totThuQty != null) {
            return false;
        }
        if(totFriQty != null ? !totFriQty.equals(dwActualSalesDTO.totFriQty) : dwActualSalesDTO.totFriQty != null) {
            return false;
        }
        if(totSatQty != null ? !totSatQty.equals(dwActualSalesDTO.totSatQty) : dwActualSalesDTO.totSatQty != null) {
            return false;
        }
        if(totSunQty != null ? !totSunQty.equals(dwActualSalesDTO.totSunQty) : dwActualSalesDTO.totSunQty != null) {
            return false;
        }
        if(totWeekQty != null ? !totWeekQty.equals(dwActualSalesDTO.totWeekQty) : dwActualSalesDTO.totWeekQty != null) {
            return false;
        }
        if(nonTypical != dwActualSalesDTO.nonTypical) {
            return false;
        }

        return true;
    }

}
