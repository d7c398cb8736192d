/*
 * Holds one supplier-to-organisation-unit row as current values beside their old_ twins, keyed by
 * orguId and supplierId. The key constructor fills both halves of each key pair. The many other
 * fields are filled later by fromXmlEx or by direct assignment. Every XML and CSV method hands
 * this object to one FieldMappedConverter built on first use, so all field handling for those
 * formats sits there. equals, hashCode, toString and isChanged look only at the two key fields.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DSupplierOrguLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DSupplierOrguLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal supplierId = null;
	public BigDecimal old_supplierId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public boolean autoGoodsIn;
	public boolean old_autoGoodsIn;
	public boolean cancelOutstandingOrders;
	public boolean old_cancelOutstandingOrders;
	public LocalTimestamp createdDataTime = null;
	public LocalTimestamp old_createdDataTime = null;
	public BigDecimal creditLimit = null;
	public BigDecimal old_creditLimit = null;
	public boolean delFri;
	public boolean old_delFri;
	/**
	 * The int fields and their old_ twins start at Integer.MIN_VALUE rather than 0, so an
	 * untouched value and its twin still match. Boolean fields have no such marker and start
	 * false.
	 */
	public int delMaxDays = Integer.MIN_VALUE;
	public int old_delMaxDays = Integer.MIN_VALUE;
	public boolean delMon;
	public boolean old_delMon;
	public boolean delSat;
	public boolean old_delSat;
	public boolean delSun;
	public boolean old_delSun;
	public boolean delThu;
	public boolean old_delThu;
	public boolean delTue;
	public boolean old_delTue;
	public boolean delWed;
	public boolean old_delWed;
	public boolean homeOrImport;
	public boolean old_homeOrImport;
	public boolean internalOrExternal;
	public boolean old_internalOrExternal;
	public int leadTime = Integer.MIN_VALUE;
	public int old_leadTime = Integer.MIN_VALUE;
	public BigDecimal minOrderValue = null;
	public BigDecimal old_minOrderValue = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	public BigDecimal orderCurrencyId = null;
	public BigDecimal old_orderCurrencyId = null;
	public String orderingCode = null;
	public String old_orderingCode = null;
	public BigDecimal payInvoiceCurrencyId = null;
	public BigDecimal old_payInvoiceCurrencyId = null;
	public String paymentMethod = null;
	public String old_paymentMethod = null;
	public BigDecimal personId = null;
	public BigDecimal old_personId = null;
	public int policyStock = Integer.MIN_VALUE;
	public int old_policyStock = Integer.MIN_VALUE;
	public boolean sendToHeadOffice;
	public boolean old_sendToHeadOffice;
	public BigDecimal settlementId = null;
	public BigDecimal old_settlementId = null;
	public boolean taxExempt;
	public boolean old_taxExempt;
	public boolean transFri;
	public boolean old_transFri;
	public boolean transMon;
	public boolean old_transMon;
	public boolean transSat;
	public boolean old_transSat;
	public boolean transSun;
	public boolean old_transSun;
	public LocalTime transTimeMon = null;
	public LocalTime old_transTimeMon = null;
	public LocalTime transTimeTue = null;
	public LocalTime old_transTimeTue = null;
	public LocalTime transTimeWed = null;
	public LocalTime old_transTimeWed = null;
	public LocalTime transTimeThu = null;
	public LocalTime old_transTimeThu = null;
	public LocalTime transTimeFri = null;
	public LocalTime old_transTimeFri = null;
	public LocalTime transTimeSat = null;
	public LocalTime old_transTimeSat = null;
	public LocalTime transTimeSun = null;
	public LocalTime old_transTimeSun = null;
	public boolean transThu;
	public boolean old_transThu;
	public boolean transTue;
	public boolean old_transTue;
	public boolean transWed;
	public boolean old_transWed;
	public BigDecimal valcIdSolStatus = null;
	public BigDecimal old_valcIdSolStatus = null;
	public BigDecimal valcIdSupply = null;
	public BigDecimal old_valcIdSupply = null;
	/**
	 * This class reads no meaning from _action. It is only stored and returned through action and
	 * updateAction.
	 */
	public int _action;
	/**
	 * getOpaque returns this as-is. toString casts it to OpaqueData whenever it is not null, so
	 * any other type here makes toString throw ClassCastException.
	 */
	public Object _opaqueData;

	/**
	 * Each key is copied into both its current and old_ field, so isChanged("orguId") and
	 * isChanged("supplierId") report false until a later assignment makes them differ.
	 */
	public DSupplierOrguLinkData(BigDecimal p_orguId,BigDecimal p_supplierId,int p__action,Object p__opaqueData)
	{
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_supplierId = p_supplierId;
		this.supplierId = p_supplierId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DSupplierOrguLinkData()
	{
	}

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
		return(".DSupplierOrguLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DSupplierOrguLinkData))
		{
			return(false);
		}
		DSupplierOrguLinkData another = (DSupplierOrguLinkData)obj;
		// The null-aware test treats two null keys as equal. BigDecimal.equals also compares
		// scale, so 5.0 and 5.00 are different keys. No other field plays a part, so rows with the
		// same keys but different credit limits are equal.
		if(orguId == null ? another.orguId != null : !orguId.equals(another.orguId))
		{
			return(false);
		}
		if(supplierId == null ? another.supplierId != null : !supplierId.equals(another.supplierId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(orguId != null)
		{
			// XOR gives the same hash when the two key values are swapped, and 0 when they are
			// equal: orguId 7 with supplierId 7 hashes to 0. A null key adds nothing.
			hash ^= orguId.hashCode();
		}
		if(supplierId != null)
		{
			hash ^= supplierId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DSupplierOrguLinkData.mappedConverter == null)
		{
			DSupplierOrguLinkData.mappedConverter = new FieldMappedConverter(DSupplierOrguLinkData.class);
		}
		return DSupplierOrguLinkData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// The one-argument form always asks for compact output.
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
		converter().convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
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
		String s = "DSupplierOrguLinkData:";
		s += "orguId=" + orguId + ":" + "supplierId=" + supplierId;
		if(_opaqueData != null)
		{
			// lcount is appended only when opaque data is present. Without it the result looks
			// like "DSupplierOrguLinkData:orguId=1:supplierId=2".
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first name that reports a change, so later names, even unknown ones, are
		// never looked at. An empty Vector returns false. Each element must be a String or the
		// cast throws.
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
		// Only orguId and supplierId are recognised, and any other name ends in the VException
		// below. p_name must not be null, since equals is called on it.
		if(p_name.equals("orguId"))
		{
			// True when exactly one side is null or BigDecimal.equals differs. For example, orguId
			// 3 against old_orguId 3.0 counts as a change because the scales differ.
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("supplierId"))
		{
			return(supplierId == null ? old_supplierId != null : !supplierId.equals(old_supplierId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
