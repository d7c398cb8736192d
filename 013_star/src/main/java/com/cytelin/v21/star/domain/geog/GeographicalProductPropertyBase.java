package com.cytelin.v21.star.domain.geog;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.IGeographicalProductPropertyDTO;
import com.cytelin.v21.star.persistence.validationcode.ValidationCodeDAOHome;

import java.util.HashMap;

/**
 * BO implementation of a geographical product property
 *
 */
public class GeographicalProductPropertyBase extends BasePersistenceEntity implements IGeographicalProductPropertyDTO {

	/** Constants*/
	private static final String TABLE_NAME = "GR_PRODUCT_LINK";

	/** Private member variables*/

	private PrimaryKey geographicalRegionId;
	private int limitFactor;
	private PrimaryKey limitFactorId;
	/**
	 * Lazily replaced by getValidationCode, using the primary key of the object set here.
	 */
	private IValidationCode validationCode;
/**
	 * @return Returns the geographicalRegionId.
	 */
	public PrimaryKey getGeographicalRegionId() {
		return geographicalRegionId;
	}

	/**
	 * @param geographicalRegionId The geographicalRegionId to set.
	 */
	public void setGeographicalRegionId(PrimaryKey geographicalRegionId) {
		this.geographicalRegionId = geographicalRegionId;
	}

	public int getLimitFactor() {
		return limitFactor;
	}

	public void setLimitFactor(int limitFactor) {
		// The old value is passed before it is overwritten so the change can be detected. The
		// other setters do not mark the object modified.
		this.setModified(this.limitFactor, limitFactor);
		this.limitFactor = limitFactor;
	}

	public PrimaryKey getLimitFactorId() {
		return limitFactorId;
	}

	public void setLimitFactorId(PrimaryKey limitFactorId) {
		this.limitFactorId = limitFactorId;
	}

	/**
	 * Returns a new, empty map on each call, so no columns are reported for change XML.
	 */
	public HashMap getChangeXMLColumns() {
		return new HashMap();

	}


	public String getTableName() {
		return TABLE_NAME;
	}

	public IValidationCode getValidationCode() {

		// Loads at most once, unless the load of a set validation code fails; then a later call tries again.
		if (canLazyLoadColumn(validationCode, "validationCode")){
	        // lazily load the full validation code by its primary key
	        try
	        {
	             // The anonymous transaction body reads the stored key through this reference.
	             final GeographicalProductPropertyBase self = this;

				 ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
			        {
			            public Object invoke(ITransactionContext transactionContext) throws com.cytelin.v21.star.framework.persistence.PersistenceException
		                {
		                	SingleRecordBlock results = null;
		                    // Requires validationCode to be non-null. A null value throws here and
		                    // ends in the catch below.
		                    results = ValidationCodeDAOHome.create().findByPrimaryKey(self.validationCode.getPrimaryKey());
		                    return results;
			            }
			        };
			        SingleRecordBlock block = (SingleRecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
			        // When no record is found, the previously set object is kept.
			        if(block.hasRecord()){
			        	validationCode = (IValidationCode)block.getRecord();
			        }
	        }
	        catch(Exception e)
	        {
	            // A failed load keeps the set validation code and leaves the column unloaded,
	            // so a later call tries again. With no validation code set, the value stays null.
	            if (validationCode != null) {
	                return validationCode;
	            }
	        }
	        setColumnLoaded("validationCode");
		}
		return validationCode == null ? null : this.validationCode ;
	}

	public void setValidationCode(IValidationCode code) {
		validationCode = code;
	}

}
