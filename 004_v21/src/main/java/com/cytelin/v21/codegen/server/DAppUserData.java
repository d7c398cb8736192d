/*
 * Holds one application-user change row, with current values beside their old_ twins. Identity is
 * the pair loginName and orguIdHome: the four-argument constructor copies both into the current
 * and old_ fields, equals requires both to match, and hashCode XORs their hashes. isChanged
 * answers for every column declared here, comparing objects null-safely with equals and primitives
 * with !=. XML and CSV output go through one converter that is created on first use.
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
 * Server-side change row of the corporate database for ".DAppUser", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DAppUserData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public String loginName = null;
	public String old_loginName = null;
	public BigDecimal orguIdHome = null;
	public BigDecimal old_orguIdHome = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String password = null;
	public String old_password = null;
	/**
	 * These booleans have no initialiser, so both copies start false and count as unchanged until
	 * one side is set.
	 */
	public boolean forceChangePassword;
	public boolean old_forceChangePassword;
	public boolean suspended;
	public boolean old_suspended;
	/**
	 * failedLogons is an Integer object and may be null, unlike auditLevel and bonusPointsLimit,
	 * which are primitives that start at Integer.MIN_VALUE.
	 */
	public Integer failedLogons = null;
	public Integer old_failedLogons = null;
	public LocalTimestamp dateAmended = null;
	public LocalTimestamp old_dateAmended = null;
	public BigDecimal person = null;
	public BigDecimal old_person = null;
	public LocalTimestamp dateCreated = null;
	public LocalTimestamp old_dateCreated = null;
	public BigDecimal discountPercentage = null;
	public BigDecimal old_discountPercentage = null;
	public BigDecimal refundLimit = null;
	public BigDecimal old_refundLimit = null;
	public BigDecimal menuIdInitial = null;
	public BigDecimal old_menuIdInitial = null;
	public BigDecimal menuIdStar = null;
	public BigDecimal old_menuIdStar = null;
	public boolean askOrgUnit;
	public boolean old_askOrgUnit;
	public int auditLevel = Integer.MIN_VALUE;
	public int old_auditLevel = Integer.MIN_VALUE;
	public boolean forceLogOff;
	public boolean old_forceLogOff;
	public boolean loggedOn;
	public boolean old_loggedOn;
	public BigDecimal approvalValueCurrencyId = null;
	public BigDecimal old_approvalValueCurrencyId = null;
	public boolean autoLogon;
	public boolean old_autoLogon;
	public int bonusPointsLimit = Integer.MIN_VALUE;
	public int old_bonusPointsLimit = Integer.MIN_VALUE;
	public BigDecimal localeCountry = null;
	public BigDecimal old_localeCountry = null;
	public BigDecimal userLanguageId = null;
	public BigDecimal old_userLanguageId = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Only loginName and orguIdHome are copied into both copies; id and every other column stay at
	 * their defaults.
	 */
	public DAppUserData(String p_loginName,BigDecimal p_orguIdHome,int p__action,Object p__opaqueData)
	{
		this.old_loginName = p_loginName;
		this.loginName = p_loginName;
		this.old_orguIdHome = p_orguIdHome;
		this.orguIdHome = p_orguIdHome;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DAppUserData()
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
		return(".DAppUser");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DAppUserData))
		{
			return(false);
		}
		DAppUserData another = (DAppUserData)obj;
		// Both fields must match, each compared null-safely; id is not consulted, so rows with
		// different ids but the same login and home unit are equal.
		if(loginName == null ? another.loginName != null : !loginName.equals(another.loginName))
		{
			return(false);
		}
		if(orguIdHome == null ? another.orguIdHome != null : !orguIdHome.equals(another.orguIdHome))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XORs the two field hashes, with null adding nothing: hashes of 5 and 3 give 6, and both
		// fields null give 0. Equal rows always produce equal hashes.
		int hash = 0;
		if(loginName != null)
		{
			hash ^= loginName.hashCode();
		}
		if(orguIdHome != null)
		{
			hash ^= orguIdHome.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DAppUserData.mappedConverter == null)
		{
			DAppUserData.mappedConverter = new FieldMappedConverter(DAppUserData.class);
		}
		return DAppUserData.mappedConverter;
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
		String s = "DAppUserData:";
		// Only the two identity fields are printed, so the text leaves out every other column,
		// password included.
		s += "loginName=" + loginName + ":" + "orguIdHome=" + orguIdHome;
		if(_opaqueData != null)
		{
			// A non-null _opaqueData must be an OpaqueData; any other type makes this cast throw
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
		// Returns true as soon as one named field differs; an empty Vector returns false and a
		// null Vector throws NullPointerException.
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
		if(p_name.equals("loginName"))
		{
			// The same null-safe pattern serves every object column: null in both copies means
			// unchanged, and null on one side only means changed.
			return(loginName == null ? old_loginName != null : !loginName.equals(old_loginName));
		}
		if(p_name.equals("orguIdHome"))
		{
			return(orguIdHome == null ? old_orguIdHome != null : !orguIdHome.equals(old_orguIdHome));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("password"))
		{
			return(password == null ? old_password != null : !password.equals(old_password));
		}
		if(p_name.equals("forceChangePassword"))
		{
			// Boolean and int columns are compared by value with !=, so a change from true to
			// false and one from false to true both count.
			return(forceChangePassword != old_forceChangePassword);
		}
		if(p_name.equals("suspended"))
		{
			return(suspended != old_suspended);
		}
		if(p_name.equals("failedLogons"))
		{
			return(failedLogons == null ? old_failedLogons != null : !failedLogons.equals(old_failedLogons));
		}
		if(p_name.equals("dateAmended"))
		{
			return(dateAmended == null ? old_dateAmended != null : !dateAmended.equals(old_dateAmended));
		}
		if(p_name.equals("person"))
		{
			return(person == null ? old_person != null : !person.equals(old_person));
		}
		if(p_name.equals("dateCreated"))
		{
			return(dateCreated == null ? old_dateCreated != null : !dateCreated.equals(old_dateCreated));
		}
		if(p_name.equals("discountPercentage"))
		{
			// BigDecimal.equals also weighs scale, so an old value of 10.0 and a new value of
			// 10.00 report a change.
			return(discountPercentage == null ? old_discountPercentage != null : !discountPercentage.equals(old_discountPercentage));
		}
		if(p_name.equals("refundLimit"))
		{
			return(refundLimit == null ? old_refundLimit != null : !refundLimit.equals(old_refundLimit));
		}
		if(p_name.equals("menuIdInitial"))
		{
			return(menuIdInitial == null ? old_menuIdInitial != null : !menuIdInitial.equals(old_menuIdInitial));
		}
		if(p_name.equals("menuIdStar"))
		{
			return(menuIdStar == null ? old_menuIdStar != null : !menuIdStar.equals(old_menuIdStar));
		}
		if(p_name.equals("askOrgUnit"))
		{
			return(askOrgUnit != old_askOrgUnit);
		}
		if(p_name.equals("auditLevel"))
		{
			// auditLevel is a primitive, so two rows that both still hold Integer.MIN_VALUE report
			// no change.
			return(auditLevel != old_auditLevel);
		}
		if(p_name.equals("forceLogOff"))
		{
			return(forceLogOff != old_forceLogOff);
		}
		if(p_name.equals("loggedOn"))
		{
			return(loggedOn != old_loggedOn);
		}
		if(p_name.equals("approvalValueCurrencyId"))
		{
			return(approvalValueCurrencyId == null ? old_approvalValueCurrencyId != null : !approvalValueCurrencyId.equals(old_approvalValueCurrencyId));
		}
		if(p_name.equals("autoLogon"))
		{
			return(autoLogon != old_autoLogon);
		}
		if(p_name.equals("bonusPointsLimit"))
		{
			return(bonusPointsLimit != old_bonusPointsLimit);
		}
		if(p_name.equals("localeCountry"))
		{
			return(localeCountry == null ? old_localeCountry != null : !localeCountry.equals(old_localeCountry));
		}
		if(p_name.equals("userLanguageId"))
		{
			return(userLanguageId == null ? old_userLanguageId != null : !userLanguageId.equals(old_userLanguageId));
		}
		// Matching is by exact, case-sensitive name, so "LoginName" or any name not listed above
		// throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
