/*
 * Holds one transaction-header row as current values beside their old_ twins, and carries an
 * action code and opaque data along with it. XML and CSV work goes to one FieldMappedConverter,
 * built for this class on first use, which reads the public fields by reflection and skips the
 * old_ and underscore ones. isChanged compares a named field with its twin. Equality and hashing
 * rest only on the store code, till number and transaction number.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DTxnHeader" (TXN_HEADER). Each field has an old_ twin
 * holding the value before the change.
 */
public class DTxnHeaderData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public String companyOrguCode = null;
	public String old_companyOrguCode = null;
	public String storeCode = null;
	public String old_storeCode = null;
	public String tillNumber = null;
	public String old_tillNumber = null;
	/**
	 * The converter treats an Integer holding Integer.MIN_VALUE as no value, the same as null, so
	 * compact XML leaves it out and CSV writes an empty cell.
	 */
	public Integer transactionNumber = null;
	public Integer old_transactionNumber = null;
	public Integer state = null;
	public Integer old_state = null;
	public Integer transactionType = null;
	public Integer old_transactionType = null;
	/**
	 * Primitive booleans start false, so a record built without them reads as not in training mode
	 * and not voided; isChanged compares them with != since they cannot be null.
	 */
	public boolean trainingMode;
	public boolean old_trainingMode;
	public boolean voided;
	public boolean old_voided;
	public BigDecimal valueGross = null;
	public BigDecimal old_valueGross = null;
	public LocalTimestamp startDate = null;
	public LocalTimestamp old_startDate = null;
	public LocalTimestamp finishDate = null;
	public LocalTimestamp old_finishDate = null;
	public String externalRef = null;
	public String old_externalRef = null;
	public String externalSystem = null;
	public String old_externalSystem = null;
	public String recallExternalRef = null;
	public String old_recallExternalRef = null;
	public BigDecimal reasonCodeId = null;
	public BigDecimal old_reasonCodeId = null;
	public BigDecimal reasonTypeId = null;
	public BigDecimal old_reasonTypeId = null;
	/**
	 * Because of the underscore prefix the converter never writes this as a column; fromXmlEx sets
	 * it through updateAction after the fields.
	 */
	public int _action;
	public Object _opaqueData;

	public int action()
	{
		return(this._action);
	}

	public void updateAction(int p_action)
	{
		this._action = p_action;
	}

	public String serverClass()
	{
		return(".DTxnHeader");
	}

	public boolean equals(Object obj)
	{
		// Two rows are equal when store code, till number and transaction number each match, with
		// null matching null; companyOrguCode and the other fields play no part, so rows differing
		// only there are equal.
		return(obj instanceof DTxnHeaderData && java.util.Objects.equals(storeCode, ((DTxnHeaderData)obj).storeCode)
			&& java.util.Objects.equals(tillNumber, ((DTxnHeaderData)obj).tillNumber) && java.util.Objects.equals(transactionNumber, ((DTxnHeaderData)obj).transactionNumber));
	}

	public int hashCode()
	{
		// Hashes the same three fields that equals compares, so equal rows get equal hashes.
		return(java.util.Objects.hash(storeCode, tillNumber, transactionNumber));
	}

	private static IMappedConverter converter()
	{
		// Created on the first call and kept in the static field, so every instance shares one
		// converter and its cached column list.
		if(DTxnHeaderData.mappedConverter == null)
		{
			DTxnHeaderData.mappedConverter = new FieldMappedConverter(DTxnHeaderData.class);
		}
		return DTxnHeaderData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// The one-argument form writes compact XML, which leaves out null fields.
		this.toXmlEx(out,true);
	}

	public void toXmlEx(PrintWriter out,boolean compact)
	{
		converter().convertToXmlEx(this,out,compact);
	}

	public void toXml3(PrintWriter out,boolean compact)
	{
		converter().convertToXml3(this,out,compact);
	}

	public void toXmlOld(PrintWriter out)
	{
		// Writes the old_ values under the current field names, always compact.
		converter().convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
		// Sets each field found in values together with its old_ twin, then the action; fields
		// absent from values keep what they hold.
		converter().convertFromXmlEx(this,values,action);
	}

	public void toCSVHeader(PrintWriter out)
	{
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this,out);
	}

	public String toString()
	{
		return("DTxnHeaderData:storeCode=" + storeCode + ", tillNumber=" + tillNumber + ", transactionNumber=" + transactionNumber);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name; an empty vector gives false, and an unknown name throws
		// only if no earlier name in the list has changed.
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("companyOrguCode"))
		{
			// Null-aware test: null against null is unchanged, null against a value is changed,
			// and otherwise String.equals decides.
			return(companyOrguCode == null ? old_companyOrguCode != null : !companyOrguCode.equals(old_companyOrguCode));
		}
		if(p_name.equals("storeCode"))
		{
			return(storeCode == null ? old_storeCode != null : !storeCode.equals(old_storeCode));
		}
		if(p_name.equals("tillNumber"))
		{
			return(tillNumber == null ? old_tillNumber != null : !tillNumber.equals(old_tillNumber));
		}
		if(p_name.equals("transactionNumber"))
		{
			return(transactionNumber == null ? old_transactionNumber != null : !transactionNumber.equals(old_transactionNumber));
		}
		if(p_name.equals("state"))
		{
			return(state == null ? old_state != null : !state.equals(old_state));
		}
		if(p_name.equals("transactionType"))
		{
			return(transactionType == null ? old_transactionType != null : !transactionType.equals(old_transactionType));
		}
		if(p_name.equals("trainingMode"))
		{
			return(trainingMode != old_trainingMode);
		}
		if(p_name.equals("voided"))
		{
			return(voided != old_voided);
		}
		if(p_name.equals("valueGross"))
		{
			// BigDecimal.equals also compares scale, so 10.0 against 10.00 counts as changed.
			return(valueGross == null ? old_valueGross != null : !valueGross.equals(old_valueGross));
		}
		if(p_name.equals("startDate"))
		{
			return(startDate == null ? old_startDate != null : !startDate.equals(old_startDate));
		}
		if(p_name.equals("finishDate"))
		{
			return(finishDate == null ? old_finishDate != null : !finishDate.equals(old_finishDate));
		}
		if(p_name.equals("externalRef"))
		{
			return(externalRef == null ? old_externalRef != null : !externalRef.equals(old_externalRef));
		}
		if(p_name.equals("externalSystem"))
		{
			return(externalSystem == null ? old_externalSystem != null : !externalSystem.equals(old_externalSystem));
		}
		if(p_name.equals("recallExternalRef"))
		{
			return(recallExternalRef == null ? old_recallExternalRef != null : !recallExternalRef.equals(old_recallExternalRef));
		}
		if(p_name.equals("reasonCodeId"))
		{
			return(reasonCodeId == null ? old_reasonCodeId != null : !reasonCodeId.equals(old_reasonCodeId));
		}
		if(p_name.equals("reasonTypeId"))
		{
			return(reasonTypeId == null ? old_reasonTypeId != null : !reasonTypeId.equals(old_reasonTypeId));
		}
		// Reached for any name not listed above, including the old_ and underscore fields.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
