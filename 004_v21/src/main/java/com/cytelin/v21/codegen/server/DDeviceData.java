/*
 * Holds one device row with many configuration columns, each paired with a before-change copy, and
 * reports which named columns differ. The six-argument constructor seeds id, deviceType, orgUnit
 * and shortDesc in both copies. Every other column starts at its declared default in both copies:
 * null, false, or Integer.MIN_VALUE for logoffPeriod. isChanged tests those four columns directly
 * and reaches any other public field and its old_ twin by reflection, so adding a column pair
 * needs no new branch there. Equality rests on id alone, and XML and CSV work goes through a
 * per-class FieldMappedConverter.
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
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DDevice", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DDeviceData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal deviceType = null;
	public BigDecimal old_deviceType = null;
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public String shortDesc = null;
	public String old_shortDesc = null;
	public String hardwareId = null;
	public String old_hardwareId = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	/**
	 * Boolean columns start false in both copies; the reflective branch of isChanged compares them
	 * as boxed Boolean values.
	 */
	public boolean distributeTo = false;
	public boolean old_distributeTo = false;
	public BigDecimal cacheVersion = null;
	public BigDecimal old_cacheVersion = null;
	public LocalTimestamp cacheUpdated = null;
	public LocalTimestamp old_cacheUpdated = null;
	public String name = null;
	public String old_name = null;
	public boolean usable = false;
	public boolean old_usable = false;
	public BigDecimal deviceFloat = null;
	public BigDecimal old_deviceFloat = null;
	public BigDecimal drawerLimit = null;
	public BigDecimal old_drawerLimit = null;
	public BigDecimal parent = null;
	public BigDecimal old_parent = null;
	public boolean training = false;
	public boolean old_training = false;
	public boolean open = false;
	public boolean old_open = false;
	public BigDecimal updateSeq = null;
	public BigDecimal old_updateSeq = null;
	public BigDecimal location = null;
	public BigDecimal old_location = null;
	public String terminalId = null;
	public String old_terminalId = null;
	public boolean tradeIfCwFail = false;
	public boolean old_tradeIfCwFail = false;
	public String posAppVersion = null;
	public String old_posAppVersion = null;
	public boolean operatorAccountable = false;
	public boolean old_operatorAccountable = false;
	public BigDecimal floatLimit = null;
	public BigDecimal old_floatLimit = null;
	public BigDecimal keyGroupId = null;
	public BigDecimal old_keyGroupId = null;
	public BigDecimal custPriceBandId = null;
	public BigDecimal old_custPriceBandId = null;
	public BigDecimal staffPriceBandId = null;
	public BigDecimal old_staffPriceBandId = null;
	public boolean suspendByReference = false;
	public boolean old_suspendByReference = false;
	public boolean autoLogon = false;
	public boolean old_autoLogon = false;
	public BigDecimal autoLogonUserId = null;
	public BigDecimal old_autoLogonUserId = null;
	/**
	 * Both copies start at Integer.MIN_VALUE; reflection boxes them to Integer, so only equal
	 * numbers compare as unchanged.
	 */
	public int logoffPeriod = Integer.MIN_VALUE;
	public int old_logoffPeriod = Integer.MIN_VALUE;
	public String secureMessage = null;
	public String old_secureMessage = null;
	public String betweenTxnMessage = null;
	public String old_betweenTxnMessage = null;
	public String marqueeMessage = null;
	public String old_marqueeMessage = null;
	public String progress = null;
	public String old_progress = null;
	public String salesPersonPrefix = null;
	public String old_salesPersonPrefix = null;
	public boolean headerBold = false;
	public boolean old_headerBold = false;
	public boolean headerHeight = false;
	public boolean old_headerHeight = false;
	public boolean headerWidth = false;
	public boolean old_headerWidth = false;
	public boolean footerBold = false;
	public boolean old_footerBold = false;
	public boolean footerHeight = false;
	public boolean old_footerHeight = false;
	public boolean footerWidth = false;
	public boolean old_footerWidth = false;
	public String receiptHeader = null;
	public String old_receiptHeader = null;
	public String receiptFooter = null;
	public String old_receiptFooter = null;
	public BigDecimal altTaxGroupId = null;
	public BigDecimal old_altTaxGroupId = null;
	public BigDecimal defaultTaxGroupId = null;
	public BigDecimal old_defaultTaxGroupId = null;
	public boolean printReceipt = false;
	public boolean old_printReceipt = false;
	public boolean singleLine = false;
	public boolean old_singleLine = false;
	public BigDecimal softKeyId = null;
	public BigDecimal old_softKeyId = null;
	public BigDecimal bestSellersPanelGroupId = null;
	public BigDecimal old_bestSellersPanelGroupId = null;
	/**
	 * A primitive, so it stays 0 when the no-argument constructor is used.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Only these four columns are seeded, each into both its current and old_ slot; every other
	 * column keeps its declared default.
	 */
	public DDeviceData(BigDecimal p_id,BigDecimal p_deviceType,BigDecimal p_orgUnit,String p_shortDesc,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_deviceType = p_deviceType;
		this.deviceType = p_deviceType;
		this.old_orgUnit = p_orgUnit;
		this.orgUnit = p_orgUnit;
		this.old_shortDesc = p_shortDesc;
		this.shortDesc = p_shortDesc;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DDeviceData()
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
		return(".DDevice");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DDeviceData))
		{
			return(false);
		}
		DDeviceData another = (DDeviceData)obj;
		// Equality uses id alone and ignores all other columns; BigDecimal scale matters, so ids 1
		// and 1.0 differ.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// 0 for a null id, otherwise id.hashCode(), consistent with equals.
		int hash = 0;
		if(id != null)
		{
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DDeviceData.mappedConverter == null)
		{
			DDeviceData.mappedConverter = new FieldMappedConverter(DDeviceData.class);
		}
		return DDeviceData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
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
		String s = "DDeviceData:";
		// Shows only the four constructor columns.
		s += "id=" + id + ":" + "deviceType=" + deviceType + ":" + "orgUnit=" + orgUnit + ":" + "shortDesc=" + shortDesc;
		if(_opaqueData != null)
		{
			// _opaqueData must be an OpaqueData whenever it is non-null, or this cast throws
			// ClassCastException.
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
		// Returns at the first changed name, and an empty vector gives false; later names, even
		// unknown ones, are not looked up.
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
		if(p_name.equals("id"))
		{
			// Null-safe compare for the four columns checked by name: both null is unchanged,
			// exactly one null is changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("deviceType"))
		{
			return(deviceType == null ? old_deviceType != null : !deviceType.equals(old_deviceType));
		}
		if(p_name.equals("orgUnit"))
		{
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("shortDesc"))
		{
			return(shortDesc == null ? old_shortDesc != null : !shortDesc.equals(old_shortDesc));
		}
		// Any other name is resolved by reflection. Field.get boxes primitives, so boolean and int
		// columns compare through Boolean.equals and Integer.equals: open true against old_open
		// false gives true.
		try
		{
			// getField finds only public fields, so a private one such as mappedConverter raises
			// NoSuchFieldException and ends in VException.
			Object now = DDeviceData.class.getField(p_name).get(this);
			// An old_ name doubles the prefix: "old_name" looks up "old_old_name", which does not
			// exist, and "_action" looks up "old__action", so both are reported as not found.
			Object before = DDeviceData.class.getField("old_" + p_name).get(this);
			return(now == null ? before != null : !now.equals(before));
		}
		catch(NoSuchFieldException e)
		{
			// No tracked field of this name; reported below.
		}
		catch(IllegalAccessException e)
		{
			// Not readable; reported below.
		}
		// Reached for unknown names and for either reflection failure; a null p_name never gets
		// this far, since the first equals call throws NullPointerException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
