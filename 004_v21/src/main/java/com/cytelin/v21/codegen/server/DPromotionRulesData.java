/*
 * Holds one DPromotionRules row whose identity is the pair promotionId and promotionSetId rather
 * than id, with current and old_ values for each column, an action code and an opaque payload. The
 * constructor seeds only that key pair, copying each value into its old_ twin, so the other
 * columns begin null in both copies. The equals, hashCode and toString methods all use the pair.
 * XML and CSV conversion goes through a single shared converter built on first use.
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
 * Server-side change row of the corporate database for ".DPromotionRules", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPromotionRulesData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	/**
	 * promotionId and promotionSetId together form the key that equals, hashCode and toString use.
	 * id further down is an ordinary column here.
	 */
	public BigDecimal promotionId = null;
	public BigDecimal old_promotionId = null;
	public BigDecimal promotionSetId = null;
	public BigDecimal old_promotionSetId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal discountTypeId = null;
	public BigDecimal old_discountTypeId = null;
	public BigDecimal targetTypeId = null;
	public BigDecimal old_targetTypeId = null;
	public BigDecimal benefit = null;
	public BigDecimal old_benefit = null;
	public BigDecimal target = null;
	public BigDecimal old_target = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Only the key pair is set, so id, discountTypeId, targetTypeId, benefit and target stay null
	 * in both copies and report no change.
	 */
	public DPromotionRulesData(BigDecimal p_promotionId,BigDecimal p_promotionSetId,int p__action,Object p__opaqueData)
	{
		this.old_promotionId = p_promotionId;
		this.promotionId = p_promotionId;
		this.old_promotionSetId = p_promotionSetId;
		this.promotionSetId = p_promotionSetId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPromotionRulesData()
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
		return(".DPromotionRules");
	}

	/**
	 * Both key fields must match, each compared null-safely. Rows with equal pairs are equal even
	 * when id, benefit or target differ.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPromotionRulesData))
		{
			return(false);
		}
		DPromotionRulesData another = (DPromotionRulesData)obj;
		if(promotionId == null ? another.promotionId != null : !promotionId.equals(another.promotionId))
		{
			return(false);
		}
		if(promotionSetId == null ? another.promotionSetId != null : !promotionSetId.equals(another.promotionSetId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Combines the two key hashes with XOR. When both fields hold the same value, such as
	 * promotionId 5 and promotionSetId 5, the hash is 0. Swapping the two values gives the same
	 * hash, though equals still tells those rows apart.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(promotionId != null)
		{
			hash ^= promotionId.hashCode();
		}
		if(promotionSetId != null)
		{
			hash ^= promotionSetId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPromotionRulesData.mappedConverter == null)
		{
			DPromotionRulesData.mappedConverter = new FieldMappedConverter(DPromotionRulesData.class);
		}
		return DPromotionRulesData.mappedConverter;
	}

	/**
	 * Defaults to compact output by passing true to the two-argument form.
	 */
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

	/**
	 * When _opaqueData is non-null it must be an OpaqueData, or the cast throws
	 * ClassCastException.
	 */
	public String toString()
	{
		String s = "DPromotionRulesData:";
		s += "promotionId=" + promotionId + ":" + "promotionSetId=" + promotionSetId;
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
	 * Returns at the first changed name, so later names, even unknown ones, are not checked. An
	 * empty vector returns false.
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
	 * Recognises all seven columns and tests key and non-key fields the same way, each against its
	 * old_ twin with null-safe equals. Any other name throws VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("promotionId"))
		{
			return(promotionId == null ? old_promotionId != null : !promotionId.equals(old_promotionId));
		}
		if(p_name.equals("promotionSetId"))
		{
			return(promotionSetId == null ? old_promotionSetId != null : !promotionSetId.equals(old_promotionSetId));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("discountTypeId"))
		{
			return(discountTypeId == null ? old_discountTypeId != null : !discountTypeId.equals(old_discountTypeId));
		}
		if(p_name.equals("targetTypeId"))
		{
			return(targetTypeId == null ? old_targetTypeId != null : !targetTypeId.equals(old_targetTypeId));
		}
		if(p_name.equals("benefit"))
		{
			return(benefit == null ? old_benefit != null : !benefit.equals(old_benefit));
		}
		if(p_name.equals("target"))
		{
			return(target == null ? old_target != null : !target.equals(old_target));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
