/*
 * Holds one acquirer terminal record as six attributes (primary key, terminal id, message number,
 * acquirer and device references, lCount), each kept twice: the current value and an old_ copy.
 * Setters for current values pass the previous and the new value to the inherited setModified
 * before storing. The setOld* methods store without that call, so old values act as a snapshot
 * outside the change tracking. equals and hashCode use only the current values, while toString
 * shows each current value beside its old one plus the inherited action, modified and persisted
 * state.
 */
package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class AcquirerTerminalDTO extends PersistenceEntityImpl
{
	protected SimplePrimaryKey primaryKey;
	/**
	 * Old-value fields are written only through the setOld* methods and are ignored by equals and
	 * hashCode.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected String terminalId;
	protected String old_terminalId;
	protected BigDecimal messageNo;
	protected BigDecimal old_messageNo;
	protected SimplePrimaryKey acquirerId;
	protected SimplePrimaryKey old_acquirerId;
	protected SimplePrimaryKey deviceId;
	protected SimplePrimaryKey old_deviceId;
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

    /**
     * The constructor is package-private, so instances are made inside this package, for example
     * by AcquirerTerminalDTOHome.create.
     */
    AcquirerTerminalDTO() throws BOException
    {
    }

	@Override
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey)
	{
		// setModified is called before the assignment so it still sees the previous key; the cast
		// below throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey, while
		// null passes.
		setModified(this.primaryKey, primaryKey);
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public PrimaryKey getOldPrimaryKey()
	{
		return (PrimaryKey)old_primaryKey;
	}

	public void setOldPrimaryKey(PrimaryKey primaryKey)
	{
		// No setModified call here, so recording an old value does not itself count as a change.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	public String getTerminalId()
	{
		return terminalId;
	}

	public void setTerminalId(String terminalId)
	{
		setModified(this.terminalId, terminalId);
		this.terminalId = terminalId;
	}

	public String getOldTerminalId()
	{
		return (String)old_terminalId;
	}

	public void setOldTerminalId(String terminalId)
	{
		this.old_terminalId = terminalId;
	}

	public BigDecimal getMessageNo()
	{
		return messageNo;
	}

	public void setMessageNo(BigDecimal messageNo)
	{
		setModified(this.messageNo, messageNo);
		this.messageNo = messageNo;
	}

	public BigDecimal getOldMessageNo()
	{
		return (BigDecimal)old_messageNo;
	}

	public void setOldMessageNo(BigDecimal messageNo)
	{
		this.old_messageNo = messageNo;
	}

	public PrimaryKey getAcquirerId()
	{
		return acquirerId;
	}

	public void setAcquirerId(PrimaryKey acquirerId)
	{
		setModified(this.acquirerId, acquirerId);
		// Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted.
		this.acquirerId = (SimplePrimaryKey) acquirerId;
	}

	public PrimaryKey getOldAcquirerId()
	{
		return (PrimaryKey)old_acquirerId;
	}

	public void setOldAcquirerId(PrimaryKey acquirerId)
	{
		this.old_acquirerId = (SimplePrimaryKey) acquirerId;
	}

	public PrimaryKey getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(PrimaryKey deviceId)
	{
		setModified(this.deviceId, deviceId);
		this.deviceId = (SimplePrimaryKey) deviceId;
	}

	public PrimaryKey getOldDeviceId()
	{
		return (PrimaryKey)old_deviceId;
	}

	public void setOldDeviceId(PrimaryKey deviceId)
	{
		this.old_deviceId = (SimplePrimaryKey) deviceId;
	}

	public BigDecimal getLCount()
	{
		return lCount;
	}

	/**
	 * Overrides a setLCount declared in a supertype, so callers holding the supertype reach this
	 * change-tracked setter.
	 */
	@Override
	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	public BigDecimal getOldLCount()
	{
		return (BigDecimal)old_lCount;
	}

	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	@Override
	public String toString()
	{
		// Each attribute prints as name=current (old), e.g. terminalId=T1 (null) when no old value
		// was recorded.
		StringBuffer s = new StringBuffer("AcquirerTerminalDTO");
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" terminalId=").append(getTerminalId()).append(" (").append(getOldTerminalId()).append(")");
		s.append(" messageNo=").append(getMessageNo()).append(" (").append(getOldMessageNo()).append(")");
		s.append(" acquirerId=").append(getAcquirerId()).append(" (").append(getOldAcquirerId()).append(")");
		s.append(" deviceId=").append(getDeviceId()).append(" (").append(getOldDeviceId()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	@Override
	public int hashCode()
	{
		// Folds the six current values with multiplier 29, each null adding 0; with every field
		// null the result is 29^6 = 594823321. BigDecimal hashes depend on scale, which keeps them
		// consistent with equals.
		int result = 1;
		result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
		result = 29 * result + ( terminalId != null ? terminalId.hashCode() : 0 );
		result = 29 * result + ( messageNo != null ? messageNo.hashCode() : 0 );
		result = 29 * result + ( acquirerId != null ? acquirerId.hashCode() : 0 );
		result = 29 * result + ( deviceId != null ? deviceId.hashCode() : 0 );
		result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );
		return result;
	}

	/* Two AcquirerTerminalDTOs are equal if ALL their attributes are
	 * equal...
	*/
	@Override
	public boolean equals(Object o)
	{
		// The instanceof test lets a subclass instance compare equal to a plain
		// AcquirerTerminalDTO with the same values. BigDecimal equals also counts scale, so
		// messageNo 1.0 and 1.00 make two DTOs unequal.
		if (this == o) return true;
		if (!(o instanceof AcquirerTerminalDTO)) return false;
		final AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO)o;

        // Check primaryKey
        if (!(primaryKey != null ? primaryKey.equals(acquirerTerminalDTO.primaryKey) : acquirerTerminalDTO.primaryKey == null)) return false;

        // Check terminalId
        if (!(terminalId != null ? terminalId.equals(acquirerTerminalDTO.terminalId) : acquirerTerminalDTO.terminalId == null)) return false;

        // Check messageNo
        if (!(messageNo != null ? messageNo.equals(acquirerTerminalDTO.messageNo) : acquirerTerminalDTO.messageNo == null)) return false;

        // Check acquirerId
        if (!(acquirerId != null ? acquirerId.equals(acquirerTerminalDTO.acquirerId) : acquirerTerminalDTO.acquirerId == null)) return false;

        // Check deviceId
        if (!(deviceId != null ? deviceId.equals(acquirerTerminalDTO.deviceId) : acquirerTerminalDTO.deviceId == null)) return false;

        // Check lCount
        if (!(lCount != null ? lCount.equals(acquirerTerminalDTO.lCount) : acquirerTerminalDTO.lCount == null)) return false;


		// Reached only when all six current values match or are both null; old values and
		// persistence state are not compared.
		return true;
	}
}
