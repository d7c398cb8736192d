/*
 * Holds one before-and-after row of person data, where each column appears twice: as a current
 * field and as an old_ field. isChanged compares the two values for a named column. equals and
 * hashCode rest on id alone, so two rows with the same id match however their other columns
 * differ. All XML and CSV reading and writing goes to one converter, which converter() builds from
 * this class's fields. The key constructor puts the same value in id and old_id, so id reads as
 * unchanged until a caller assigns a new one.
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
 * Server-side change row of the corporate database for ".DPerson", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPersonData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String employeeCode = null;
	public String old_employeeCode = null;
	public String forename = null;
	public String old_forename = null;
	public String surname = null;
	public String old_surname = null;
	public String title = null;
	public String old_title = null;
	public String initials = null;
	public String old_initials = null;
	public String knownAs = null;
	public String old_knownAs = null;
	public LocalDate dob = null;
	public LocalDate old_dob = null;
	public LocalDate joiningDate = null;
	public LocalDate old_joiningDate = null;
	public LocalDate leavingDate = null;
	public LocalDate old_leavingDate = null;
	public String tertiaryId = null;
	public String old_tertiaryId = null;
	/**
	 * Primitive flags start false in both slots, so on a row that never sets them
	 * isChanged("employee") is false.
	 */
	public boolean employee;
	public boolean old_employee;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp amended = null;
	public LocalTimestamp old_amended = null;
	/**
	 * Change kind given to the constructor, read by action() and replaced by updateAction(); it is
	 * kept apart from the column pairs and is never compared.
	 */
	public int _action;
	/**
	 * Carried through untouched except by toString, which casts it to OpaqueData when it is
	 * non-null.
	 */
	public Object _opaqueData;

	/**
	 * Because id and old_id get the same p_id, isChanged("id") is false until one of them is
	 * reassigned; every other column stays null or false.
	 */
	public DPersonData(BigDecimal p_id,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPersonData()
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
		return(".DPerson");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPersonData))
		{
			return(false);
		}
		DPersonData another = (DPersonData)obj;
		// A null id matches only another null id. Otherwise BigDecimal.equals decides, and it also
		// compares scale, so ids 5 and 5.0 are not equal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Reads only id, the same field equals uses, so equal rows hash alike; a null id gives 0.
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
		if(DPersonData.mappedConverter == null)
		{
			DPersonData.mappedConverter = new FieldMappedConverter(DPersonData.class);
		}
		return DPersonData.mappedConverter;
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
		// The incoming name-to-value table and the action are both passed straight to the
		// converter, which fills this object's fields.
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
		// Only id and, when present, the opaque lcount go into the text; the other columns are
		// left out.
		String s = "DPersonData:";
		s += "id=" + id;
		if(_opaqueData != null)
		{
			// Throws ClassCastException if _opaqueData holds anything other than an OpaqueData.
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
		// Returns true at the first changed name, so for ["forename","nosuch"] with forename
		// changed, the unknown name is never reached and nothing is thrown. An empty Vector gives
		// false. Each element must be a String, or the cast throws.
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
		// Each object column is compared null-safely: null against null is unchanged, and null
		// against a value is changed in either direction. BigDecimal compares with scale, so 7
		// against 7.00 counts as changed.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("employeeCode"))
		{
			return(employeeCode == null ? old_employeeCode != null : !employeeCode.equals(old_employeeCode));
		}
		if(p_name.equals("forename"))
		{
			return(forename == null ? old_forename != null : !forename.equals(old_forename));
		}
		if(p_name.equals("surname"))
		{
			return(surname == null ? old_surname != null : !surname.equals(old_surname));
		}
		if(p_name.equals("title"))
		{
			return(title == null ? old_title != null : !title.equals(old_title));
		}
		if(p_name.equals("initials"))
		{
			return(initials == null ? old_initials != null : !initials.equals(old_initials));
		}
		if(p_name.equals("knownAs"))
		{
			return(knownAs == null ? old_knownAs != null : !knownAs.equals(old_knownAs));
		}
		if(p_name.equals("dob"))
		{
			return(dob == null ? old_dob != null : !dob.equals(old_dob));
		}
		if(p_name.equals("joiningDate"))
		{
			return(joiningDate == null ? old_joiningDate != null : !joiningDate.equals(old_joiningDate));
		}
		if(p_name.equals("leavingDate"))
		{
			return(leavingDate == null ? old_leavingDate != null : !leavingDate.equals(old_leavingDate));
		}
		if(p_name.equals("tertiaryId"))
		{
			return(tertiaryId == null ? old_tertiaryId != null : !tertiaryId.equals(old_tertiaryId));
		}
		if(p_name.equals("employee"))
		{
			// Primitive booleans cannot be null, so a plain != is enough.
			return(employee != old_employee);
		}
		if(p_name.equals("created"))
		{
			return(created == null ? old_created != null : !created.equals(old_created));
		}
		if(p_name.equals("amended"))
		{
			return(amended == null ? old_amended != null : !amended.equals(old_amended));
		}
		// Names are matched case-sensitively, so "Forename" falls through to this throw.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
