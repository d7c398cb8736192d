package com.cytelin.v21.star.persistence.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data Transfer Object for Company table
 * DO NOT add entity logic here!  This class should only contain:
 * <ul>
 * <li>data for maintenance of application state for PersistenceManager
 * <li>Equality, HashCode, ToString implementations
 * <li>java bean style getters and setters
 * </ul>
 */
public class CompanyDTO extends PersistenceEntityImpl
{
   /**
    * Each field has an old_ partner holding the value last recorded as persisted. The old_
    * primitives start at false or 0 until their setter is called.
    */
   protected SimplePrimaryKey primaryKey;
   protected SimplePrimaryKey old_primaryKey;
   protected boolean trading;
   protected boolean old_trading;
   protected Date openDate;
   protected Date old_openDate;
   protected Date closeDate;
   protected Date old_closeDate;
   protected String chequePayee;
   protected String old_chequePayee;
   protected BigDecimal stockAuthorityValue;
   protected BigDecimal old_stockAuthorityValue;
   protected TimeOnly tradeCutoff;
   protected TimeOnly old_tradeCutoff;
   protected int passwordValidity;
   protected int old_passwordValidity;
   protected int logoffPeriod;
   protected int old_logoffPeriod;
   protected boolean forceCardSwipe;
   protected boolean old_forceCardSwipe;
   protected boolean secureLogoff;
   protected boolean old_secureLogoff;
   protected BigDecimal passwordRetry;
   protected BigDecimal old_passwordRetry;
   protected BigDecimal lCount;
   protected BigDecimal old_lCount;

   /**
    * Package-private so instances come from CompanyDTOHome.create(). Class.newInstance rethrows a
    * BOException from here unwrapped, even though create() does not declare it.
    */
   CompanyDTO() throws BOException
   {
   }

   /**
    * Retrieve primary key
    *
    * @return primary key
    */
   @Override
   public PrimaryKey getPrimaryKey()
   {
      return primaryKey;
   }

   /**
    * Set primary key
    *
    * @param primaryKey primary key
    */
   public void setPrimaryKey(PrimaryKey primaryKey)
   {
      // setModified is given the value being replaced, so it must run before the field is
      // assigned.
      setModified(this.primaryKey, primaryKey);
      // Only SimplePrimaryKey is accepted here; any other PrimaryKey implementation throws
      // ClassCastException.
      this.primaryKey = (SimplePrimaryKey)primaryKey;
   }

   /**
    * Retrieve old value of primary key
    *
    * @return old primary key
    */
   public PrimaryKey getOldPrimaryKey()
   {
      return old_primaryKey;
   }

   /**
    * Set old value of primary key
    *
    * @param primaryKey primary key
    */
   public void setOldPrimaryKey(PrimaryKey primaryKey)
   {
      // Old-value setters never call setModified, so recording a snapshot does not change the
      // modified state.
      old_primaryKey = (SimplePrimaryKey)primaryKey;
   }

   /**
    * Retrieve trading
    *
    * @return trading
    */
   public boolean getTrading()
   {
      return trading;
   }

   /**
    * Set trading
    *
    * @param trading trading
    */
   public void setTrading(boolean trading)
   {
      // The same order applies to every setter below: setModified first, then the assignment.
      setModified(this.trading, trading);
      this.trading = trading;
   }

   /**
    * Retrieve old value of trading
    *
    * @return old trading
    */
   public boolean getOldTrading()
   {
      return old_trading;
   }

   /**
    * Set old value of trading
    *
    * @param trading trading
    */
   public void setOldTrading(boolean trading)
   {
      old_trading = trading;
   }

   /**
    * Retrieve openDate
    *
    * @return openDate
    */
   public Date getOpenDate()
   {
      return openDate;
   }

   /**
    * Set openDate
    *
    * @param openDate openDate
    */
   public void setOpenDate(Date openDate)
   {
      setModified(this.openDate, openDate);
      this.openDate = openDate;
   }

   /**
    * Retrieve old value of openDate
    *
    * @return old openDate
    */
   public Date getOldOpenDate()
   {
      return old_openDate;
   }

   /**
    * Set old value of openDate
    *
    * @param openDate openDate
    */
   public void setOldOpenDate(Date openDate)
   {
      old_openDate = openDate;
   }

   /**
    * Retrieve closeDate
    *
    * @return closeDate
    */
   public Date getCloseDate()
   {
      return closeDate;
   }

   /**
    * Set closeDate
    *
    * @param closeDate closeDate
    */
   public void setCloseDate(Date closeDate)
   {
      setModified(this.closeDate, closeDate);
      this.closeDate = closeDate;
   }

   /**
    * Retrieve old value of closeDate
    *
    * @return old closeDate
    */
   public Date getOldCloseDate()
   {
      return old_closeDate;
   }

   /**
    * Set old value of closeDate
    *
    * @param closeDate closeDate
    */
   public void setOldCloseDate(Date closeDate)
   {
      old_closeDate = closeDate;
   }

   /**
    * Retrieve chequePayee
    *
    * @return chequePayee
    */
   public String getChequePayee()
   {
      return chequePayee;
   }

   /**
    * Set chequePayee
    *
    * @param chequePayee chequePayee
    */
   public void setChequePayee(String chequePayee)
   {
      setModified(this.chequePayee, chequePayee);
      this.chequePayee = chequePayee;
   }

   /**
    * Retrieve old value of chequePayee
    *
    * @return old chequePayee
    */
   public String getOldChequePayee()
   {
      return old_chequePayee;
   }

   /**
    * Set old value of chequePayee
    *
    * @param chequePayee chequePayee
    */
   public void setOldChequePayee(String chequePayee)
   {
      old_chequePayee = chequePayee;
   }

   /**
    * Retrieve stockAuthorityValue
    *
    * @return stockAuthorityValue
    */
   public BigDecimal getStockAuthorityValue()
   {
      return stockAuthorityValue;
   }

   /**
    * Set stockAuthorityValue
    *
    * @param stockAuthorityValue stockAuthorityValue
    */
   public void setStockAuthorityValue(BigDecimal stockAuthorityValue)
   {
      setModified(this.stockAuthorityValue, stockAuthorityValue);
      this.stockAuthorityValue = stockAuthorityValue;
   }

   /**
    * Retrieve old value of stockAuthorityValue
    *
    * @return old stockAuthorityValue
    */
   public BigDecimal getOldStockAuthorityValue()
   {
      return old_stockAuthorityValue;
   }

   /**
    * Set old value of stockAuthorityValue
    *
    * @param stockAuthorityValue stockAuthorityValue
    */
   public void setOldStockAuthorityValue(BigDecimal stockAuthorityValue)
   {
      old_stockAuthorityValue = stockAuthorityValue;
   }

   /**
    * Retrieve tradeCutoff
    *
    * @return tradeCutoff
    */
   public TimeOnly getTradeCutoff()
   {
      return tradeCutoff;
   }

   /**
    * Set tradeCutoff
    *
    * @param tradeCutoff tradeCutoff
    */
   public void setTradeCutoff(TimeOnly tradeCutoff)
   {
      setModified(this.tradeCutoff, tradeCutoff);
      this.tradeCutoff = tradeCutoff;
   }

   /**
    * Retrieve old value of tradeCutoff
    *
    * @return old tradeCutoff
    */
   public TimeOnly getOldTradeCutoff()
   {
      return old_tradeCutoff;
   }

   /**
    * Set old value of tradeCutoff
    *
    * @param tradeCutoff tradeCutoff
    */
   public void setOldTradeCutoff(TimeOnly tradeCutoff)
   {
      old_tradeCutoff = tradeCutoff;
   }

   /**
    * Retrieve passwordValidity
    *
    * @return passwordValidity
    */
   public int getPasswordValidity()
   {
      return passwordValidity;
   }

   /**
    * Set passwordValidity
    *
    * @param passwordValidity passwordValidity
    */
   public void setPasswordValidity(int passwordValidity)
   {
      // The int comparison is by value, so setting the same number again passes equal old and new
      // values to setModified.
      setModified(this.passwordValidity, passwordValidity);
      this.passwordValidity = passwordValidity;
   }

   /**
    * Retrieve old value of passwordValidity
    *
    * @return old passwordValidity
    */
   public int getOldPasswordValidity()
   {
      return old_passwordValidity;
   }

   /**
    * Set old value of passwordValidity
    *
    * @param passwordValidity passwordValidity
    */
   public void setOldPasswordValidity(int passwordValidity)
   {
      old_passwordValidity = passwordValidity;
   }

   /**
    * Retrieve logoffPeriod
    *
    * @return logoffPeriod
    */
   public int getLogoffPeriod()
   {
      return logoffPeriod;
   }

   /**
    * Set logoffPeriod
    *
    * @param logoffPeriod logoffPeriod
    */
   public void setLogoffPeriod(int logoffPeriod)
   {
      setModified(this.logoffPeriod, logoffPeriod);
      this.logoffPeriod = logoffPeriod;
   }

   /**
    * Retrieve old value of logoffPeriod
    *
    * @return old logoffPeriod
    */
   public int getOldLogoffPeriod()
   {
      return old_logoffPeriod;
   }

   /**
    * Set old value of logoffPeriod
    *
    * @param logoffPeriod logoffPeriod
    */
   public void setOldLogoffPeriod(int logoffPeriod)
   {
      old_logoffPeriod = logoffPeriod;
   }

   /**
    * Retrieve forceCardSwipe
    *
    * @return forceCardSwipe
    */
   public boolean getForceCardSwipe()
   {
      return forceCardSwipe;
   }

   /**
    * Set forceCardSwipe
    *
    * @param forceCardSwipe forceCardSwipe
    */
   public void setForceCardSwipe(boolean forceCardSwipe)
   {
      setModified(this.forceCardSwipe, forceCardSwipe);
      this.forceCardSwipe = forceCardSwipe;
   }

   /**
    * Retrieve old value of forceCardSwipe
    *
    * @return old forceCardSwipe
    */
   public boolean getOldForceCardSwipe()
   {
      return old_forceCardSwipe;
   }

   /**
    * Set old value of forceCardSwipe
    *
    * @param forceCardSwipe forceCardSwipe
    */
   public void setOldForceCardSwipe(boolean forceCardSwipe)
   {
      old_forceCardSwipe = forceCardSwipe;
   }

   /**
    * Retrieve secureLogoff
    *
    * @return secureLogoff
    */
   public boolean getSecureLogoff()
   {
      return secureLogoff;
   }

   /**
    * Set secureLogoff
    *
    * @param secureLogoff secureLogoff
    */
   public void setSecureLogoff(boolean secureLogoff)
   {
      setModified(this.secureLogoff, secureLogoff);
      this.secureLogoff = secureLogoff;
   }

   /**
    * Retrieve old value of secureLogoff
    *
    * @return old secureLogoff
    */
   public boolean getOldSecureLogoff()
   {
      return old_secureLogoff;
   }

   /**
    * Set old value of secureLogoff
    *
    * @param secureLogoff secureLogoff
    */
   public void setOldSecureLogoff(boolean secureLogoff)
   {
      old_secureLogoff = secureLogoff;
   }

   /**
    * Retrieve passwordRetry
    *
    * @return passwordRetry
    */
   public BigDecimal getPasswordRetry()
   {
      return passwordRetry;
   }

   /**
    * Set passwordRetry
    *
    * @param passwordRetry passwordRetry
    */
   public void setPasswordRetry(BigDecimal passwordRetry)
   {
      setModified(this.passwordRetry, passwordRetry);
      this.passwordRetry = passwordRetry;
   }

   /**
    * Retrieve old value of passwordRetry
    *
    * @return old passwordRetry
    */
   public BigDecimal getOldPasswordRetry()
   {
      return old_passwordRetry;
   }

   /**
    * Set old value of passwordRetry
    *
    * @param passwordRetry passwordRetry
    */
   public void setOldPasswordRetry(BigDecimal passwordRetry)
   {
      old_passwordRetry = passwordRetry;
   }

   /**
    * Retrieve lCount
    *
    * @return lCount
    */
   public BigDecimal getLCount()
   {
      return lCount;
   }

   /**
    * Set lCount
    *
    * @param lCount lCount
    */
   @Override
   public void setLCount(BigDecimal lCount)
   {
      // This overrides a PersistenceEntityImpl method and follows the same setModified-then-assign
      // order as the other setters.
      setModified(this.lCount, lCount);
      this.lCount = lCount;
   }

   /**
    * Retrieve old value of lCount
    *
    * @return old lCount
    */
   public BigDecimal getOldLCount()
   {
      return old_lCount;
   }

   /**
    * Set old value of lCount
    *
    * @param lCount lCount
    */
   public void setOldLCount(BigDecimal lCount)
   {
      old_lCount = lCount;
   }


   /**
    * Each field is printed as its current value followed by its old value in brackets, for example
    * " trading=true (false)". The entity state flags follow at the end.
    */
   @Override
   public String toString()
   {
      StringBuffer s = new StringBuffer("CompanyDTO");
         s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
         s.append(" trading=").append(getTrading()).append(" (").append(getOldTrading()).append(")");
         s.append(" openDate=").append(getOpenDate()).append(" (").append(getOldOpenDate()).append(")");
         s.append(" closeDate=").append(getCloseDate()).append(" (").append(getOldCloseDate()).append(")");
         s.append(" chequePayee=").append(getChequePayee()).append(" (").append(getOldChequePayee()).append(")");
         s.append(" stockAuthorityValue=").append(getStockAuthorityValue()).append(" (").append(getOldStockAuthorityValue()).append(")");
         s.append(" tradeCutoff=").append(getTradeCutoff()).append(" (").append(getOldTradeCutoff()).append(")");
         s.append(" passwordValidity=").append(getPasswordValidity()).append(" (").append(getOldPasswordValidity()).append(")");
         s.append(" logoffPeriod=").append(getLogoffPeriod()).append(" (").append(getOldLogoffPeriod()).append(")");
         s.append(" forceCardSwipe=").append(getForceCardSwipe()).append(" (").append(getOldForceCardSwipe()).append(")");
         s.append(" secureLogoff=").append(getSecureLogoff()).append(" (").append(getOldSecureLogoff()).append(")");
         s.append(" passwordRetry=").append(getPasswordRetry()).append(" (").append(getOldPasswordRetry()).append(")");
         s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }


   /**
    * This covers the same thirteen current-value fields as equals(), and the two lists must be
    * kept in step. old_ fields and the entity state flags are left out. Booleans count as 1 or 0,
    * null references as 0, and ints are added directly. The multiply-and-add wraps silently on int
    * overflow.
    */
   @Override
   public int hashCode()
   {
      int result = 1;
            result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
            result = 29 * result + (trading ? 1 : 0);
            result = 29 * result + (openDate != null ? openDate.hashCode() : 0);
            result = 29 * result + (closeDate != null ? closeDate.hashCode() : 0);
            result = 29 * result + (chequePayee != null ? chequePayee.hashCode() : 0);
            // BigDecimal.hashCode depends on scale, so 1.0 and 1.00 hash differently.
            result = 29 * result + (stockAuthorityValue != null ? stockAuthorityValue.hashCode() : 0);
            result = 29 * result + (tradeCutoff != null ? tradeCutoff.hashCode() : 0);
            result = 29 * result + passwordValidity;
            result = 29 * result + logoffPeriod;
            result = 29 * result + (forceCardSwipe ? 1 : 0);
            result = 29 * result + (secureLogoff ? 1 : 0);
            result = 29 * result + (passwordRetry != null ? passwordRetry.hashCode() : 0);
            result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
         return result;
   }

   /**
    * Only current values are compared. Two DTOs that differ only in old_ values or in entity state
    * flags are equal.
    */
   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      // Because of the instanceof test, an extension subclass can equal a plain CompanyDTO with
      // the same values.
      if (!(o instanceof CompanyDTO)) return false;

      final CompanyDTO companyDTO = (CompanyDTO)o;

            if (primaryKey != null ? !primaryKey.equals(companyDTO.primaryKey) : companyDTO.primaryKey != null) return false;
            if (trading != companyDTO.trading) return false;
            if (openDate != null ? !openDate.equals(companyDTO.openDate) : companyDTO.openDate != null) return false;
            if (closeDate != null ? !closeDate.equals(companyDTO.closeDate) : companyDTO.closeDate != null) return false;
            if (chequePayee != null ? !chequePayee.equals(companyDTO.chequePayee) : companyDTO.chequePayee != null) return false;
            // BigDecimal.equals is scale-sensitive: 2.5 and 2.50 are not equal here, although
            // compareTo would treat them as equal.
            if (stockAuthorityValue != null ? !stockAuthorityValue.equals(companyDTO.stockAuthorityValue) : companyDTO.stockAuthorityValue != null) return false;
            // TimeOnly is compared through its own equals().
            if (tradeCutoff != null ? !tradeCutoff.equals(companyDTO.tradeCutoff) : companyDTO.tradeCutoff != null) return false;
            if (passwordValidity != companyDTO.passwordValidity) return false;
            if (logoffPeriod != companyDTO.logoffPeriod) return false;
            if (forceCardSwipe != companyDTO.forceCardSwipe) return false;
            if (secureLogoff != companyDTO.secureLogoff) return false;
            if (passwordRetry != null ? !passwordRetry.equals(companyDTO.passwordRetry) : companyDTO.passwordRetry != null) return false;
            if (lCount != null ? !lCount.equals(companyDTO.lCount) : companyDTO.lCount != null) return false;
      return true;
   }

}
