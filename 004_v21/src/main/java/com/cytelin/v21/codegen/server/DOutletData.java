/*
 * Holds one .DOutlet row as flat public fields, each paired with an old_ value, and sends every
 * XML and CSV conversion through one FieldMappedConverter built for this class. Identity rests on
 * id alone: equals, hashCode, toString and isChanged read no other data field, so rows with the
 * same id compare equal whatever their other values. The keyed constructor copies the id into both
 * id and old_id, so isChanged("id") reports false until id is reassigned. _action and _opaqueData
 * travel alongside the data and are read back through action(), updateAction and getOpaque.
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
 * Server-side change row of the corporate database for ".DOutlet", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DOutletData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Stays null until the first XML or CSV call reaches converter().
	 */
	private static IMappedConverter mappedConverter = null;

	/**
	 * Key field and the only data field that equals, hashCode, toString and isChanged read; as a
	 * BigDecimal its equals is scale-sensitive, so 1.0 and 1.00 count as different ids.
	 */
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal dataVersion = null;
	public BigDecimal old_dataVersion = null;
	public boolean isOpen;
	public boolean old_isOpen;
	public LocalTimestamp openDate = null;
	public LocalTimestamp old_openDate = null;
	public LocalTimestamp closeDate = null;
	public LocalTimestamp old_closeDate = null;
	public BigDecimal status = null;
	public BigDecimal old_status = null;
	public boolean sendPurchaseOrdersToHo = false;
	public boolean old_sendPurchaseOrdersToHo = false;
	public boolean autoGoodsIn = false;
	public boolean old_autoGoodsIn = false;
	public boolean costCentre = false;
	public boolean old_costCentre = false;
	public BigDecimal defaultFloat = null;
	public BigDecimal old_defaultFloat = null;
	public BigDecimal reconciliationTolerance = null;
	public BigDecimal old_reconciliationTolerance = null;
	public boolean operatorAccountable = false;
	public boolean old_operatorAccountable = false;
	public boolean reconcileFloat = false;
	public boolean old_reconcileFloat = false;
	public boolean reconcileSafeWhileTillsOpen = false;
	public boolean old_reconcileSafeWhileTillsOpen = false;
	/**
	 * Int fields start at Integer.MIN_VALUE rather than Java's default 0, and double fields below
	 * start at negative infinity, so either constructor leaves those values in place until a field
	 * is set.
	 */
	public int daysSaved = Integer.MIN_VALUE;
	public int old_daysSaved = Integer.MIN_VALUE;
	public int sessionsSaved = Integer.MIN_VALUE;
	public int old_sessionsSaved = Integer.MIN_VALUE;
	public int lastDayOfWeek = Integer.MIN_VALUE;
	public int old_lastDayOfWeek = Integer.MIN_VALUE;
	public boolean blindReconciliation = false;
	public boolean old_blindReconciliation = false;
	public int sessionDaysOpen = Integer.MIN_VALUE;
	public int old_sessionDaysOpen = Integer.MIN_VALUE;
	public String chequePayee = null;
	public String old_chequePayee = null;
	public LocalDate tradingDate = null;
	public LocalDate old_tradingDate = null;
	public String banner = null;
	public String old_banner = null;
	public String receiptFooter = null;
	public String old_receiptFooter = null;
	public String receiptHeader = null;
	public String old_receiptHeader = null;
	public String marquee = null;
	public String old_marquee = null;
	public boolean boldHeader = false;
	public boolean old_boldHeader = false;
	public boolean doubleHeightHeader = false;
	public boolean old_doubleHeightHeader = false;
	public boolean doubleWidthHeader = false;
	public boolean old_doubleWidthHeader = false;
	public boolean boldFooter = false;
	public boolean old_boldFooter = false;
	public boolean doubleHeightFooter = false;
	public boolean old_doubleHeightFooter = false;
	public boolean doubleWidthFooter = false;
	public boolean old_doubleWidthFooter = false;
	public BigDecimal defaultDrawerLimit = null;
	public BigDecimal old_defaultDrawerLimit = null;
	public boolean multipleLogon = false;
	public boolean old_multipleLogon = false;
	public BigDecimal stockAuthorisationValue = null;
	public BigDecimal old_stockAuthorisationValue = null;
	public BigDecimal floatEntry = null;
	public BigDecimal old_floatEntry = null;
	public boolean bankingToDefault = false;
	public boolean old_bankingToDefault = false;
	public boolean foreignCurrency = false;
	public boolean old_foreignCurrency = false;
	public String transactionInProgressMessage = null;
	public String old_transactionInProgressMessage = null;
	public String betweenTransactionMessage = null;
	public String old_betweenTransactionMessage = null;
	public String secureModeMessage = null;
	public String old_secureModeMessage = null;
	public int scaleChecksum = Integer.MIN_VALUE;
	public int old_scaleChecksum = Integer.MIN_VALUE;
	public BigDecimal csVersion = null;
	public BigDecimal old_csVersion = null;
	public LocalTime tradeCutoff = null;
	public LocalTime old_tradeCutoff = null;
	public int passwordValidity = Integer.MIN_VALUE;
	public int old_passwordValidity = Integer.MIN_VALUE;
	public double safeTol = Double.NEGATIVE_INFINITY;
	public double old_safeTol = Double.NEGATIVE_INFINITY;
	public BigDecimal sessionCreate = null;
	public BigDecimal old_sessionCreate = null;
	public BigDecimal cashCycle = null;
	public BigDecimal old_cashCycle = null;
	public boolean autoReconcile = false;
	public boolean old_autoReconcile = false;
	public boolean canSelfScan = false;
	public boolean old_canSelfScan = false;
	public int logoffPeriod = Integer.MIN_VALUE;
	public int old_logoffPeriod = Integer.MIN_VALUE;
	public BigDecimal defaultFloatLimit = null;
	public BigDecimal old_defaultFloatLimit = null;
	public int passwordRetry = Integer.MIN_VALUE;
	public int old_passwordRetry = Integer.MIN_VALUE;
	public String salesPersonPrefix = null;
	public String old_salesPersonPrefix = null;
	public double expectedMargin = Double.NEGATIVE_INFINITY;
	public double old_expectedMargin = Double.NEGATIVE_INFINITY;
	public double marginTolerance = Double.NEGATIVE_INFINITY;
	public double old_marginTolerance = Double.NEGATIVE_INFINITY;
	public BigDecimal bankAccountId = null;
	public BigDecimal old_bankAccountId = null;
	public boolean canOwnOrder = false;
	public boolean old_canOwnOrder = false;
	public boolean salesPersonReq = false;
	public boolean old_salesPersonReq = false;
	public BigDecimal defaultDrawerChequeLimit = null;
	public BigDecimal old_defaultDrawerChequeLimit = null;
	public int _action;
	/**
	 * Kept as a plain Object and returned as is by getOpaque(); only toString looks inside it, and
	 * then a non-null value must be an OpaqueData or the cast fails.
	 */
	public Object _opaqueData;

	/**
	 * Copies the key into both id and old_id so the key starts unchanged; every other field keeps
	 * its initial value, e.g. status stays null and daysSaved stays Integer.MIN_VALUE.
	 */
	public DOutletData(BigDecimal p_id,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its initial value, with _action at 0 and _opaqueData null; fields can
	 * then be filled directly or through fromXmlEx.
	 */
	public DOutletData()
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
		return(".DOutlet");
	}

	/**
	 * Null-safe compare of id only: two null ids are equal, a null and a set id are not. Old
	 * values and _action are ignored, and since the test is instanceof, a subclass row with the
	 * same id also matches.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DOutletData))
		{
			return(false);
		}
		DOutletData another = (DOutletData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XOR from 0 over the key, so a null id hashes to 0 and a set id to id.hashCode(), which keeps
	 * it consistent with equals.
	 */
	public int hashCode()
	{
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
		if(DOutletData.mappedConverter == null)
		{
			DOutletData.mappedConverter = new FieldMappedConverter(DOutletData.class);
		}
		return DOutletData.mappedConverter;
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

	/**
	 * Passes this row, the values table and the action code unchanged to the shared converter;
	 * this method assigns no field itself, not even _action.
	 */
	public void fromXmlEx(Hashtable values,int action)
	{
		converter().convertFromXmlEx(this,values,action);
	}

	/**
	 * The converter is called without this row, so the header depends only on the class.
	 */
	public void toCSVHeader(PrintWriter out)
	{
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this,out);
	}

	/**
	 * Builds e.g. "DOutletData:id=7", adding ":lcount=" and the opaque count only when _opaqueData
	 * is set; a null id prints as "id=null".
	 */
	public String toString()
	{
		String s = "DOutletData:";
		s += "id=" + id;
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
	 * Stops at the first name reporting a change, so later names are never checked and an unknown
	 * name after that point raises nothing; an empty vector gives false. Each element must be a
	 * String.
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
	 * Only "id" is recognised, matched case-sensitively; any other name, even an existing field
	 * such as status, throws VException. For "id", id 5 against old_id 5 gives false, and id 5
	 * against old_id null gives true.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
