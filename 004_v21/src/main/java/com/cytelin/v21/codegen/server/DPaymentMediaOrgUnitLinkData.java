/*
 * Holds one .DPaymentMediaOrgUnitLink row, keyed on the pair orgUnit and paymentMedia, with old_
 * values beside the current ones. XML and CSV conversion goes through a FieldMappedConverter built
 * once for the class. Both key parts, and nothing else, feed equals, hashCode, toString and
 * isChanged; the limits, flags and amounts are carried only. The keyed constructor fills just the
 * two key parts and their twins, leaving every other field at its initial value.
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
 * Server-side change row of the corporate database for ".DPaymentMediaOrgUnitLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPaymentMediaOrgUnitLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	/**
	 * First key part; together with paymentMedia it decides equality.
	 */
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public BigDecimal paymentMedia = null;
	public BigDecimal old_paymentMedia = null;
	public BigDecimal acceptableDenom = null;
	public BigDecimal old_acceptableDenom = null;
	public BigDecimal acquirer = null;
	public BigDecimal old_acquirer = null;
	public boolean addrCapture = false;
	public boolean old_addrCapture = false;
	public boolean allowChange = false;
	public boolean old_allowChange = false;
	/**
	 * Unlike the boolean field of the same name in DOutletData, this one is a BigDecimal and
	 * starts null.
	 */
	public BigDecimal autoReconcile = null;
	public BigDecimal old_autoReconcile = null;
	public BigDecimal bankingMethod = null;
	public BigDecimal old_bankingMethod = null;
	public boolean canBeUsed = false;
	public boolean old_canBeUsed = false;
	public BigDecimal denominationMultipleId = null;
	public BigDecimal old_denominationMultipleId = null;
	/**
	 * Int fields here start at Integer.MIN_VALUE rather than 0.
	 */
	public int displaySequence = Integer.MIN_VALUE;
	public int old_displaySequence = Integer.MIN_VALUE;
	public boolean endorse = false;
	public boolean old_endorse = false;
	public boolean isReversable = false;
	public boolean old_isReversable = false;
	public BigDecimal maxCashback = null;
	public BigDecimal old_maxCashback = null;
	public BigDecimal maxCashbackOffline = null;
	public BigDecimal old_maxCashbackOffline = null;
	public BigDecimal maxChange = null;
	public BigDecimal old_maxChange = null;
	public BigDecimal maxTender = null;
	public BigDecimal old_maxTender = null;
	public BigDecimal minTender = null;
	public BigDecimal old_minTender = null;
	public BigDecimal offlineCBFloorLimit = null;
	public BigDecimal old_offlineCBFloorLimit = null;
	public BigDecimal offlineFloorLimit = null;
	public BigDecimal old_offlineFloorLimit = null;
	public int oneInNLimit = Integer.MIN_VALUE;
	public int old_oneInNLimit = Integer.MIN_VALUE;
	public BigDecimal onlineCBFloorLimit = null;
	public BigDecimal old_onlineCBFloorLimit = null;
	public BigDecimal onlineFloorLimit = null;
	public BigDecimal old_onlineFloorLimit = null;
	public boolean staffAccountPayIn = false;
	public boolean old_staffAccountPayIn = false;
	public BigDecimal tenderAuthThreshold = null;
	public BigDecimal old_tenderAuthThreshold = null;
	public boolean useInStaffDiscount = false;
	public boolean old_useInStaffDiscount = false;
	public BigDecimal valcIdPaymGroup = null;
	public BigDecimal old_valcIdPaymGroup = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies both key parts into their old_ twins so isChanged reports neither as changed; every
	 * limit stays null and every flag false.
	 */
	public DPaymentMediaOrgUnitLinkData(BigDecimal p_orgUnit,BigDecimal p_paymentMedia,int p__action,Object p__opaqueData)
	{
		this.old_orgUnit = p_orgUnit;
		this.orgUnit = p_orgUnit;
		this.old_paymentMedia = p_paymentMedia;
		this.paymentMedia = p_paymentMedia;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPaymentMediaOrgUnitLinkData()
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
		return(".DPaymentMediaOrgUnitLink");
	}

	/**
	 * Both key parts must match, each compared null-safely and orgUnit first; a row whose orgUnit
	 * is null matches only another row whose orgUnit is null.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPaymentMediaOrgUnitLinkData))
		{
			return(false);
		}
		DPaymentMediaOrgUnitLinkData another = (DPaymentMediaOrgUnitLinkData)obj;
		if(orgUnit == null ? another.orgUnit != null : !orgUnit.equals(another.orgUnit))
		{
			return(false);
		}
		if(paymentMedia == null ? another.paymentMedia != null : !paymentMedia.equals(another.paymentMedia))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XOR of the set key parts. Since XOR ignores order, orgUnit 1 with paymentMedia 2 hashes the
	 * same as orgUnit 2 with paymentMedia 1, though equals tells them apart, and orgUnit 3 with
	 * paymentMedia 3 hashes to 0, like two null parts.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(orgUnit != null)
		{
			hash ^= orgUnit.hashCode();
		}
		if(paymentMedia != null)
		{
			hash ^= paymentMedia.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPaymentMediaOrgUnitLinkData.mappedConverter == null)
		{
			DPaymentMediaOrgUnitLinkData.mappedConverter = new FieldMappedConverter(DPaymentMediaOrgUnitLinkData.class);
		}
		return DPaymentMediaOrgUnitLinkData.mappedConverter;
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
		String s = "DPaymentMediaOrgUnitLinkData:";
		// Gives e.g. "DPaymentMediaOrgUnitLinkData:orgUnit=1:paymentMedia=2", with ":lcount="
		// added when _opaqueData, which must then be an OpaqueData, is set.
		s += "orgUnit=" + orgUnit + ":" + "paymentMedia=" + paymentMedia;
		if(_opaqueData != null)
		{
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Returns true at the first changed name and checks no further; an empty vector gives false.
	 */
	public boolean isChanged(Vector p_names) throws VException
	{
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Accepts "orgUnit" and "paymentMedia" only; asking about any limit or flag, such as
	 * "maxTender", throws VException. paymentMedia 2 against old_paymentMedia 2 gives false.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("orgUnit"))
		{
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("paymentMedia"))
		{
			return(paymentMedia == null ? old_paymentMedia != null : !paymentMedia.equals(old_paymentMedia));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
