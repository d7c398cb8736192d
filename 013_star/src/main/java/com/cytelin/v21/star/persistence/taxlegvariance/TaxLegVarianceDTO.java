package com.cytelin.v21.star.persistence.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * DTO for the TAX_LEG_VARIANCE table
 *
 */
public class TaxLegVarianceDTO extends PersistenceEntityImpl {

  /**
   * Each field has an old_ twin holding the value as loaded. The old setters never call
   * setModified, so filling them does not mark the entity modified.
   */
  protected SimplePrimaryKey		primaryKey;	
  protected SimplePrimaryKey		old_primaryKey;	

  protected String		code;	
  protected String		old_code;	

  protected String		taxRate;	
  protected String		old_taxRate;	

  protected String		taxAmount;	
  protected String		old_taxAmount;	


  /**
   * Package-private, so instances come from TaxLegVarianceDTOHome.create, which instantiates the
   * class registered in DTOHome by reflection.
   */
  TaxLegVarianceDTO() throws BOException {
    // no additional logic required, defaults are fine
  }

  /**
	   *
	   * this method will return the value of the primary key
	   *
	   * @return the value of the primary key
	   *
	   */
	  public PrimaryKey getPrimaryKey(){
	     return this.primaryKey;
	  }

	  /**
	   *
	   * this method will set the value of the primary key
	   *
	   * @param primaryKey The value of the primary key
	   *
	   */
	  public void setPrimaryKey(PrimaryKey primaryKey){
	      // setModified is passed the current value and the new one, so it must run before the
	      // assignment; afterwards both arguments would be the new value.
	      setModified(this.primaryKey, primaryKey);
	     // Any PrimaryKey other than a SimplePrimaryKey fails here with ClassCastException.
	     this.primaryKey = (SimplePrimaryKey) primaryKey;
	  }

  /**
   *
   * this method will return the old value of the primary key
   *
   * @return the old value of the primary key
   *
   */
  public PrimaryKey getOldPrimaryKey(){
     return this.old_primaryKey;
  }

  /**
   *
   * this method will set the old value of the primary key
   *
   * @param primaryKey The old value of the primary key
   *
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey){
     // Casts like setPrimaryKey. createDTO copies the loaded key here so that the change XML can
     // report both the current and the old key.
     this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

	//code
	  /**
	   *
	   * this method will return the value of the attribute code
	   *
	   * @return the value of the attribute
	   *
	   */
	  public String getCode() {
	    return this.code;
	  }

	  /**
	   *
	   * this method will set the value of the attribute code
	   *
	   * @param code The value of the attribute
	   *
	   */
	  public void setCode(String code){
	      setModified(this.code, code);
	     this.code = code;
	  }

  /**
   *
   * this method will return the old value of the attribute code
   *
   * @return the old value of the attribute
   *
   */
  public String getOldCode() {
    return this.old_code;  
  }

  /**
   *
   * this method will set the old value of the attribute code
   *
   * @param code The old value of the attribute
   *
   */
  public void setOldCode(String code){
     this.old_code = code;
  }

	//taxRate
	  /**
	   *
	   * this method will return the value of the attribute taxRate
	   *
	   * @return the value of the attribute
	   *
	   */
	  public String getTaxRate() {
	    return this.taxRate;
	  }

	  /**
	   *
	   * this method will set the value of the attribute taxRate
	   *
	   * @param taxRate The value of the attribute
	   *
	   */
	  public void setTaxRate(String taxRate){
	      setModified(this.taxRate, taxRate);
	     this.taxRate = taxRate;
	  }

  /**
   *
   * this method will return the old value of the attribute taxRate
   *
   * @return the old value of the attribute
   *
   */
  public String getOldTaxRate() {
    return this.old_taxRate;  
  }

  /**
   *
   * this method will set the old value of the attribute taxRate
   *
   * @param taxRate The old value of the attribute
   *
   */
  public void setOldTaxRate(String taxRate){
     this.old_taxRate = taxRate;
  }

	//taxAmount
	  /**
	   *
	   * this method will return the value of the attribute taxAmount
	   *
	   * @return the value of the attribute
	   *
	   */
	  public String getTaxAmount() {
	    return this.taxAmount;
	  }

	  /**
	   *
	   * this method will set the value of the attribute taxAmount
	   *
	   * @param taxAmount The value of the attribute
	   *
	   */
	  public void setTaxAmount(String taxAmount){
	      setModified(this.taxAmount, taxAmount);
	     this.taxAmount = taxAmount;
	  }

  /**
   *
   * this method will return the old value of the attribute taxAmount
   *
   * @return the old value of the attribute
   *
   */
  public String getOldTaxAmount() {
    return this.old_taxAmount;  
  }

  /**
   *
   * this method will set the old value of the attribute taxAmount
   *
   * @param taxAmount The old value of the attribute
   *
   */
  public void setOldTaxAmount(String taxAmount){
     this.old_taxAmount = taxAmount;
  }


    /**
     * Generate a string representation of this DTO
     */
    public String toString( ) {
        // Each field prints as its current value followed by its old value in parentheses, e.g.
        // code=A1 (A0).
        StringBuffer s = new StringBuffer( "TaxLegVarianceDTO" );

        //primaryKey
        s.append(" primaryKey=").append(this.getPrimaryKey());
        s.append(" (").append(this.getOldPrimaryKey()).append(")");

        //code
        s.append(" code=").append(this.getCode());
        s.append(" (").append(this.getOldCode()).append(")");

        //taxRate
        s.append(" taxRate=").append(this.getTaxRate());
        s.append(" (").append(this.getOldTaxRate()).append(")");

        //taxAmount
        s.append(" taxAmount=").append(this.getTaxAmount());
        s.append(" (").append(this.getOldTaxAmount()).append(")");


        //other
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());

        return s.toString();
    }

    /**
     * Generate a hashcode representation of this DTO
     */
    public int hashCode() {
        int result;

        // Uses the same four fields as equals, so keep the two in step. Old values and persistence
        // flags are left out. With every field null the result is 29^4 = 707281.
        result = 1;
        //primaryKey
        result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
        //code
        result = 29 * result + (this.code != null ? this.code.hashCode() : 0);
        //taxRate
        result = 29 * result + (this.taxRate != null ? this.taxRate.hashCode() : 0);
        //taxAmount
        result = 29 * result + (this.taxAmount != null ? this.taxAmount.hashCode() : 0);

        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class check, so a registered subclass can equal a base
        // instance that holds the same values.
        if (!(o instanceof TaxLegVarianceDTO)) {
            return false;
        }

        final TaxLegVarianceDTO taxLegVarianceDTO = (TaxLegVarianceDTO) o;

        //primaryKey
        if (this.primaryKey != null ? !this.primaryKey.equals(taxLegVarianceDTO.primaryKey) : taxLegVarianceDTO.primaryKey != null) {
            return false;
        }
        //code
        if (this.code != null ? !this.code.equals(taxLegVarianceDTO.code) : taxLegVarianceDTO.code != null) {
            return false;
        }
        //taxRate
        if (this.taxRate != null ? !this.taxRate.equals(taxLegVarianceDTO.taxRate) : taxLegVarianceDTO.taxRate != null) {
            return false;
        }
        //taxAmount
        if (this.taxAmount != null ? !this.taxAmount.equals(taxLegVarianceDTO.taxAmount) : taxLegVarianceDTO.taxAmount != null) {
            return false;
        }


        return true;
      }

}
