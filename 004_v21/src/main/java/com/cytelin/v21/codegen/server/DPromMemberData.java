/*
 * Holds one changed row with current and before-values for its columns, so callers can ask whether
 * named columns differ. Rows compare and hash on id alone, while toString and isChanged cover the
 * sixteen columns the full constructor takes. levelNumber and type are held and passed to the
 * converter but are outside those methods. XML and CSV output and XML input go through a
 * FieldMappedConverter that is built for this class on first use and shared by every instance.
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
 * Server-side change row of the corporate database for ".DPromMember", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPromMemberData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String description = null;
	public String old_description = null;
	public LocalTimestamp endDateTime = null;
	public LocalTimestamp old_endDateTime = null;
	/**
	 * A primitive, so it starts false along with its twin rather than null.
	 */
	public boolean excluded;
	public boolean old_excluded;
	/**
	 * Both keyType and its twin start at Integer.MIN_VALUE. A row made with the no-argument
	 * constructor therefore reports keyType unchanged until keyType is assigned.
	 */
	public int keyType = Integer.MIN_VALUE;
	public int old_keyType = Integer.MIN_VALUE;
	public BigDecimal markedDownPrice = null;
	public BigDecimal old_markedDownPrice = null;
	public BigDecimal memberKey = null;
	public BigDecimal old_memberKey = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal parentId = null;
	public BigDecimal old_parentId = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal product = null;
	public BigDecimal old_product = null;
	public BigDecimal productGroup = null;
	public BigDecimal old_productGroup = null;
	public BigDecimal promSetId = null;
	public BigDecimal old_promSetId = null;
	public BigDecimal promotionId = null;
	public BigDecimal old_promotionId = null;
	public LocalTimestamp startDateTime = null;
	public LocalTimestamp old_startDateTime = null;
	/**
	 * levelNumber, type and their twins are not set by either constructor, are not shown by
	 * toString and are not accepted by isChanged.
	 */
	public BigDecimal levelNumber = null;
	public BigDecimal old_levelNumber = null;
	public String type = null;
	public String old_type = null;
	/**
	 * Read and replaced only through action() and updateAction(); the value is not interpreted
	 * here.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each of the sixteen columns into both the current field and its old_ twin, so every
	 * name isChanged accepts reports false straight after construction. The primitives excluded
	 * and keyType are copied the same way as the object columns. levelNumber and type stay null.
	 */
	public DPromMemberData(BigDecimal p_id,String p_code,String p_description,LocalTimestamp p_endDateTime,boolean p_excluded,int p_keyType,BigDecimal p_markedDownPrice,BigDecimal p_memberKey,BigDecimal p_orguId,BigDecimal p_parentId,BigDecimal p_prodId,BigDecimal p_product,BigDecimal p_productGroup,BigDecimal p_promSetId,BigDecimal p_promotionId,LocalTimestamp p_startDateTime,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this.old_description = p_description;
		this.description = p_description;
		this.old_endDateTime = p_endDateTime;
		this.endDateTime = p_endDateTime;
		this.old_excluded = p_excluded;
		this.excluded = p_excluded;
		this.old_keyType = p_keyType;
		this.keyType = p_keyType;
		this.old_markedDownPrice = p_markedDownPrice;
		this.markedDownPrice = p_markedDownPrice;
		this.old_memberKey = p_memberKey;
		this.memberKey = p_memberKey;
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_parentId = p_parentId;
		this.parentId = p_parentId;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this.old_product = p_product;
		this.product = p_product;
		this.old_productGroup = p_productGroup;
		this.productGroup = p_productGroup;
		this.old_promSetId = p_promSetId;
		this.promSetId = p_promSetId;
		this.old_promotionId = p_promotionId;
		this.promotionId = p_promotionId;
		this.old_startDateTime = p_startDateTime;
		this.startDateTime = p_startDateTime;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPromMemberData()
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
		return(".DPromMember");
	}

	/**
	 * Rows are equal when their ids are equal or both null; every other column is ignored. Because
	 * BigDecimal equality counts scale, id 5 and id 5.0 give unequal rows.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPromMemberData))
		{
			return(false);
		}
		DPromMemberData another = (DPromMemberData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Agrees with equals: the id's hash, or 0 when id is null.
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

	/**
	 * Every serialisation method below goes through this shared instance.
	 */
	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPromMemberData.mappedConverter == null)
		{
			DPromMemberData.mappedConverter = new FieldMappedConverter(DPromMemberData.class);
		}
		return DPromMemberData.mappedConverter;
	}

	/**
	 * Defaults to compact output.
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

	/**
	 * Passes this row, the parsed values and the action to the shared converter.
	 */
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
	 * Lists the sixteen constructor columns in constructor order. A null object column prints as
	 * null, and keyType prints its int value, such as -2147483648 when it was never set. When
	 * _opaqueData is set it must be an OpaqueData, or the cast throws ClassCastException.
	 */
	public String toString()
	{
		String s = "DPromMemberData:";
		s += "id=" + id + ":" + "code=" + code + ":" + "description=" + description + ":" + "endDateTime=" + endDateTime + ":" + "excluded=" + excluded + ":" + "keyType=" + keyType + ":" + "markedDownPrice=" + markedDownPrice + ":" + "memberKey=" + memberKey + ":" + "orguId=" + orguId + ":" + "parentId=" + parentId + ":" + "prodId=" + prodId + ":" + "product=" + product + ":" + "productGroup=" + productGroup + ":" + "promSetId=" + promSetId + ":" + "promotionId=" + promotionId + ":" + "startDateTime=" + startDateTime;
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
	 * Returns true at the first changed name in list order, and false for an empty list. An
	 * unknown name throws VException only if no earlier name changed. For example, with excluded
	 * changed, the list excluded, type returns true without reaching type.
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
	 * Object columns are compared with equals, handling null on either side: both null counts as
	 * unchanged, and null against a value counts as changed. The primitives excluded and keyType
	 * are compared with !=, so changing keyType from 2 to 3 reports true. levelNumber, type and
	 * any other name throw VException, and a null name throws NullPointerException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("endDateTime"))
		{
			return(endDateTime == null ? old_endDateTime != null : !endDateTime.equals(old_endDateTime));
		}
		if(p_name.equals("excluded"))
		{
			return(excluded != old_excluded);
		}
		if(p_name.equals("keyType"))
		{
			return(keyType != old_keyType);
		}
		if(p_name.equals("markedDownPrice"))
		{
			return(markedDownPrice == null ? old_markedDownPrice != null : !markedDownPrice.equals(old_markedDownPrice));
		}
		if(p_name.equals("memberKey"))
		{
			return(memberKey == null ? old_memberKey != null : !memberKey.equals(old_memberKey));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("parentId"))
		{
			return(parentId == null ? old_parentId != null : !parentId.equals(old_parentId));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("product"))
		{
			return(product == null ? old_product != null : !product.equals(old_product));
		}
		if(p_name.equals("productGroup"))
		{
			return(productGroup == null ? old_productGroup != null : !productGroup.equals(old_productGroup));
		}
		if(p_name.equals("promSetId"))
		{
			return(promSetId == null ? old_promSetId != null : !promSetId.equals(old_promSetId));
		}
		if(p_name.equals("promotionId"))
		{
			return(promotionId == null ? old_promotionId != null : !promotionId.equals(old_promotionId));
		}
		if(p_name.equals("startDateTime"))
		{
			return(startDateTime == null ? old_startDateTime != null : !startDateTime.equals(old_startDateTime));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
