package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Holds one printer property row, with the current value of each column and, in the old_ fields,
 * the value last loaded. The constructor is package-private, so instances come from
 * PrinterPropertyDTOHome.create.
 */
public class PrinterPropertyDTO extends PersistenceEntityImpl {

    /**
     * Key fields are typed SimplePrimaryKey; their setters accept any PrimaryKey but cast it, so
     * any other PrimaryKey type throws ClassCastException, while null is accepted.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey printPropertyKey;
    protected SimplePrimaryKey old_printPropertyKey;

    protected String value;
    protected String old_value;

    protected SimplePrimaryKey printerDeviceKey;
    protected SimplePrimaryKey old_printerDeviceKey;

    protected SimplePrimaryKey templateKey;
    protected SimplePrimaryKey old_templateKey;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    protected int propertyConst;
    protected int old_propertyConst;


    /**
    * Default Constructor.
    */
    PrinterPropertyDTO() throws BOException {
    }


    /**
     * Return the primary key for this dto.
     * @return The value for the attribute.
     */

    public PrimaryKey getPrimaryKey() {
      return primaryKey;
    }

    /**
     * Set the primary key for this dto.
     * @param primaryKey The value for the attribute.
     */

    public void setPrimaryKey(PrimaryKey primaryKey) {
      // setModified is passed the value being replaced, so it must run before the assignment; in
      // the other order it would get the new value twice.
      setModified(this.primaryKey, primaryKey);
      this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Return the previous value for the primary key from the database.
     * @return The previous value of the attribute.
     */

    public PrimaryKey getOldPrimaryKey() {
      return old_primaryKey;
    }

    /**
     * Set the previous value for the primary key from setup the dto from the database.
     * @param primaryKey The previous value of the attribute.
     */

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
      // Setting an old value never calls setModified, so loading the values from the database does
      // not mark the object as changed.
      this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }
    /**
     * Return the value for PrintPropertyKey attribute.
     * @return The value for the attribute.
     */

    public PrimaryKey getPrintPropertyKey() {
      return printPropertyKey;
    }

    /**
     * Set the value for PrintPropertyKey attribute.
     * @param printPropertyKey The value for the attribute.
     */

    public void setPrintPropertyKey(PrimaryKey printPropertyKey) {
      setModified(this.printPropertyKey, printPropertyKey);
      this.printPropertyKey = (SimplePrimaryKey) printPropertyKey;
    }

    /**
     * Return the previous value for attribute PrintPropertyKey from the database.
     * @return The previous value of the attribute.
     */

    public PrimaryKey getOldPrintPropertyKey() {
      return old_printPropertyKey;
    }

    /**
     * Set the previous value for attribute PrintPropertyKey from setup the dto from the database.
     * @param printPropertyKey The previous value of the attribute.
     */

    public void setOldPrintPropertyKey(PrimaryKey printPropertyKey) {
      this.old_printPropertyKey = (SimplePrimaryKey) printPropertyKey;
    }
    /**
     * Return the value for Value attribute.
     * @return The value for the attribute.
     */

    public String getValue() {
      return value;
    }

    /**
     * Set the value for Value attribute.
     * @param value The value for the attribute.
     */

    public void setValue(String value) {
      setModified(this.value, value);
      this.value = value;
    }

    /**
     * Return the previous value for attribute Value from the database.
     * @return The previous value of the attribute.
     */

    public String getOldValue() {
      return old_value;
    }

    /**
     * Set the previous value for attribute Value from setup the dto from the database.
     * @param value The previous value of the attribute.
     */

    public void setOldValue(String value) {
      this.old_value = value;
    }
    /**
     * Return the value for PrinterDeviceKey attribute.
     * @return The value for the attribute.
     */

    public PrimaryKey getPrinterDeviceKey() {
      return printerDeviceKey;
    }

    /**
     * Set the value for PrinterDeviceKey attribute.
     * @param printerDeviceKey The value for the attribute.
     */

    public void setPrinterDeviceKey(PrimaryKey printerDeviceKey) {
      setModified(this.printerDeviceKey, printerDeviceKey);
      this.printerDeviceKey = (SimplePrimaryKey) printerDeviceKey;
    }

    /**
     * Return the previous value for attribute PrinterDeviceKey from the database.
     * @return The previous value of the attribute.
     */

    public PrimaryKey getOldPrinterDeviceKey() {
      return old_printerDeviceKey;
    }

    /**
     * Set the previous value for attribute PrinterDeviceKey from setup the dto from the database.
     * @param printerDeviceKey The previous value of the attribute.
     */

    public void setOldPrinterDeviceKey(PrimaryKey printerDeviceKey) {
      this.old_printerDeviceKey = (SimplePrimaryKey) printerDeviceKey;
    }
    /**
     * Return the value for TemplateKey attribute.
     * @return The value for the attribute.
     */

    public PrimaryKey getTemplateKey() {
      return templateKey;
    }

    /**
     * Set the value for TemplateKey attribute.
     * @param templateKey The value for the attribute.
     */

    public void setTemplateKey(PrimaryKey templateKey) {
      setModified(this.templateKey, templateKey);
      this.templateKey = (SimplePrimaryKey) templateKey;
    }

    /**
     * Return the previous value for attribute TemplateKey from the database.
     * @return The previous value of the attribute.
     */

    public PrimaryKey getOldTemplateKey() {
      return old_templateKey;
    }

    /**
     * Set the previous value for attribute TemplateKey from setup the dto from the database.
     * @param templateKey The previous value of the attribute.
     */

    public void setOldTemplateKey(PrimaryKey templateKey) {
      this.old_templateKey = (SimplePrimaryKey) templateKey;
    }
    /**
     * Return the value for LCount attribute.
     * @return The value for the attribute.
     */

    public BigDecimal getLCount() {
      return lCount;
    }

    /**
     * Set the value for LCount attribute.
     * @param lCount The value for the attribute.
     */

    public void setLCount(BigDecimal lCount) {
      // BigDecimal equality depends on scale, so 1.0 and 1.00 count as different values in equals
      // below.
      setModified(this.lCount, lCount);
      this.lCount = lCount;
    }

    /**
     * Return the previous value for attribute LCount from the database.
     * @return The previous value of the attribute.
     */

    public BigDecimal getOldLCount() {
      return old_lCount;
    }

    /**
     * Set the previous value for attribute LCount from setup the dto from the database.
     * @param lCount The previous value of the attribute.
     */

    public void setOldLCount(BigDecimal lCount) {
      this.old_lCount = lCount;
    }
    /**
     * Return the value for PropertyConst attribute.
     * @return The value for the attribute.
     */

    public int getPropertyConst() {
      return propertyConst;
    }

    /**
     * Set the value for PropertyConst attribute.
     * @param propertyConst The value for the attribute.
     */

    public void setPropertyConst(int propertyConst) {
      // For the primitive int, 0 is both the unset value and a real value; there is no null.
      setModified(this.propertyConst, propertyConst);
      this.propertyConst = propertyConst;
    }

    /**
     * Return the previous value for attribute PropertyConst from the database.
     * @return The previous value of the attribute.
     */

    public int getOldPropertyConst() {
      return old_propertyConst;
    }

    /**
     * Set the previous value for attribute PropertyConst from setup the dto from the database.
     * @param propertyConst The previous value of the attribute.
     */

    public void setOldPropertyConst(int propertyConst) {
      this.old_propertyConst = propertyConst;
    }

    /**
     * Each field is shown as its current value followed by its old value in brackets, then the
     * action and state flags.
     */
    public String toString(){
      StringBuffer s = new StringBuffer("PrinterPropertyDTO") ;
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
      s.append(" printPropertyKey=").append(getPrintPropertyKey()).append(" (").append(getOldPrintPropertyKey()).append(")");
      s.append(" value=").append(getValue()).append(" (").append(getOldValue()).append(")");
      s.append(" printerDeviceKey=").append(getPrinterDeviceKey()).append(" (").append(getOldPrinterDeviceKey()).append(")");
      s.append(" templateKey=").append(getTemplateKey()).append(" (").append(getOldTemplateKey()).append(")");
      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
      s.append(" propertyConst=").append(getPropertyConst()).append(" (").append(getOldPropertyConst()).append(")");
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
    }

    /**
     * Uses the same fields as equals and leaves out the old_ values and the state flags, so the
     * two stay consistent. Example with every reference field null and propertyConst 3: 1, 29,
     * 841, 24389, 707281, 20511149, 594823321, then 29 * 594823321 + 3 = 17249876312, which int
     * arithmetic wraps to 70007128.
     */
    public int hashCode(){
      int result = 1 ;
      // A null field adds 0, so null and a value that hashes to 0 are treated alike here.
      result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
      result = 29 * result + (printPropertyKey != null ? printPropertyKey.hashCode() : 0);
      result = 29 * result + (value != null ? value.hashCode() : 0);
      result = 29 * result + (printerDeviceKey != null ? printerDeviceKey.hashCode() : 0);
      result = 29 * result + (templateKey != null ? templateKey.hashCode() : 0);
      result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
      result = 29 * result + propertyConst;
      
      return result;
    }

    /**
     * Two DTOs with the same current values are equal even when their old values, action or
     * modified and persisted flags differ.
     */
    public boolean equals(Object o){
      if(this == o){
         return true;
      }
      // instanceof lets a registered extension subclass be equal to a plain PrinterPropertyDTO
      // that has the same values.
      if(!(o instanceof PrinterPropertyDTO)){
         return false;
      }
      PrinterPropertyDTO printerPropertyDTO = (PrinterPropertyDTO) o;
      // Two null fields match; a null field never matches a value that is set.
      if(!(primaryKey!=null?primaryKey.equals(printerPropertyDTO.primaryKey):printerPropertyDTO.primaryKey==null)){
        return false;
      }
      if(!(printPropertyKey!=null?printPropertyKey.equals(printerPropertyDTO.printPropertyKey):printerPropertyDTO.printPropertyKey==null)){
        return false;
      }
      if(!(value!=null?value.equals(printerPropertyDTO.value):printerPropertyDTO.value==null)){
        return false;
      }
      if(!(printerDeviceKey!=null?printerDeviceKey.equals(printerPropertyDTO.printerDeviceKey):printerPropertyDTO.printerDeviceKey==null)){
        return false;
      }
      if(!(templateKey!=null?templateKey.equals(printerPropertyDTO.templateKey):printerPropertyDTO.templateKey==null)){
        return false;
      }
      if(!(lCount!=null?lCount.equals(printerPropertyDTO.lCount):printerPropertyDTO.lCount==null)){
        return false;
      }
      // Compared by value because propertyConst is an int, not an object.
      if(propertyConst != printerPropertyDTO.propertyConst){
        return false;
      }
      
      return true;
    }


}
