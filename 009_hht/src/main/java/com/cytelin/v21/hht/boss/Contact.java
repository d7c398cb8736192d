/*
 * Loads one row of the CONTACTS table into a bean, found either by numeric id or by login, and
 * writes edited fields back through a generated UPDATE statement. Each constructor adds a WHERE
 * condition to the inherited lookup and then calls getDetails, which copies the first matching row
 * into the fields through the setters and sets exists. The login constructor also loads the
 * distributor companies related to the contact's company into distys. updateContact reads form
 * values from a Hashtable keyed by Tags names and changes the in-memory fields and the database
 * row together. It keys the row on contactID, so that id must be set, normally by a constructor,
 * before it is called.
 */
package com.cytelin.v21.hht.boss;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Contact extends DataClass

{

	private final static Logger log = Logger.getLogger(Contact.class);
	
	/**
	 * Primary key CONT_ID, 0 when the column was null or empty; it is the only value in
	 * updateContact's WHERE clause.
	 */
	private int contactID;
	/**
	 * designation and info are not read by getDetails or written by updateContact, so they only
	 * hold what callers set.
	 */
	private String designation = null;
	private String phoneNo = null;
	private String info = null;
	private String firstName = null;
	private String lastName = null;
	private String title = null;
	private String login = null;
	private String password = null;
	private String add1 = null;
	private String add2 = null;
	private String add3 = null;
	private String add4 = null;
	private String add5 = null;
	private String postCode = null;
	private String faxNo = null;
	private String email = null;
	/**
	 * companyID, locationID and division hold CONT_CMPY_ID, CONT_LOCATION and CONT_NODE; companyID
	 * also selects which distributor relations are loaded.
	 */
	private int companyID;
	private int locationID;
	private int division;
	/**
	 * CONT_ADMINISTRATOR as an int; it is 0 when the column is null or empty, and also when
	 * updateContact gets text that is not a number.
	 */
	private int administrator = 0;

	// State
	private boolean exists = false;

	// Distributors
	private Vector distys = new Vector(5);






	// default constructor (required by Java Beans)
	public Contact()
	{
	}



	// alternative constructor
	public Contact(int contactCode)
	{

		// The id is an int, so it goes into the condition unquoted; passing false skips the
		// distributor query and leaves distys empty. If no row matches, exists stays false and
		// every field keeps its default.
		lookup.addConditions(new String[] { "CONT_ID = " + contactCode });
		getDetails(false);

	}



	// alternative constructor
	public Contact(String contactLogin)
	{
		// The login is quoted and escaped, so O'Brien becomes 'O''Brien'; this is the only lookup
		// that loads distributors.
		lookup.addConditions(new String[] { "CONT_LOGIN = '" + escapeSql(contactLogin) + "'" });
		getDetails(true);

	}



	// Doubles single quotes so the value can't break out of an SQL string literal
	private static String escapeSql(String value)
	{
		// A null login is passed through, so the string concatenation in the constructor produces
		// the condition CONT_LOGIN = 'null'.
		if (value == null)
		{
			return null;
		}
		return value.replace("'", "''");
	}




	/**
	 * Runs the accumulated lookup against CONTACTS and uses only the first returned row; returns
	 * true when a row was found and false otherwise. Numeric columns that are null or empty become
	 * 0, but a non-numeric value makes Integer.parseInt throw NumberFormatException out of the
	 * constructor.
	 */
	private boolean getDetails(boolean getDistys)
	{
		String testString;

		lookup.addTables(new String[] { "CONTACTS" });
		Vector rows = lookup.find(select);

		Enumeration e = rows.elements();
		if (e.hasMoreElements())
		{
			Hashtable row = (Hashtable)e.nextElement();

			// Every numeric column goes through the same guard: null or "" is read as "0" before
			// parsing, so a missing CONT_CMPY_ID gives companyID 0.
			testString = (String)row.get("CONT_ID");
			if ((testString == null) || (testString.equals("")))
			{
				testString = "0";
			}
			setContactID(Integer.parseInt(testString));

			setLogin((String)row.get("CONT_LOGIN"));
			setPassword((String)row.get("CONT_PASSWORD"));
			setFirstName((String)row.get("CONT_FIRSTNAME"));
			setLastName((String)row.get("CONT_LASTNAME"));
			setTitle((String)row.get("CONT_TITLE"));
			setAdd1((String)row.get("CONT_ADDRESS1"));
			setAdd2((String)row.get("CONT_ADDRESS2"));
			setAdd3((String)row.get("CONT_ADDRESS3"));
			setAdd4((String)row.get("CONT_ADDRESS4"));
			setAdd5((String)row.get("CONT_ADDRESS5"));
			setPostCode((String)row.get("CONT_POSTCODE"));
			setPhoneNo((String)row.get("CONT_PHONE_NO"));
			setEmail((String)row.get("CONT_EMAIL"));
			setFaxNo((String)row.get("CONT_FAX_NO"));

			testString = (String)row.get("CONT_CMPY_ID");
			if ((testString == null) || (testString.equals("")))
			{
				testString = "0";
			}
			setCompanyID(Integer.parseInt(testString));

			testString = (String)row.get("CONT_LOCATION");
			if ((testString == null) || (testString.equals("")))
			{
				testString = "0";
			}
			setLocation(Integer.parseInt(testString));

			testString = (String)row.get("CONT_NODE");
			if ((testString == null) || (testString.equals("")))
			{
				testString = "0";
			}
			setDivision(Integer.parseInt(testString));

			testString = (String)row.get("CONT_ADMINISTRATOR");
			if ((testString == null) || (testString.equals("")))
			{
				testString = "0";
			}
			setAdministrator(Integer.parseInt(testString));

			// Set only after every column has parsed, so a parse failure earlier in the row leaves
			// exists false.
			exists = true;


			// companyID was set above from this row, so the relation condition below uses the
			// value just loaded.
			if (getDistys)
			{

				// Load distributors
				lookup.addTables(new String[] { "COMPANY_COMPANY",
												"COMPANY" });
				// Keeps relations of this contact's company with relationship type 1 and joins
				// each to its COMPANY row to get the related company's name.
				lookup.addConditions(new String[] { "COMPANY_COMPANY.CCMPY_ID = " + companyID,
																							"COMPANY_COMPANY.CCMPY_RELATION=COMPANY.CMPY_ID",
																							"COMPANY_COMPANY.CCMPY_RELATIONSHIP_TYPE = 1"});

				rows = lookup.find(select, "");
				e = rows.elements();
				while (e.hasMoreElements())
				{

					Hashtable row1 = (Hashtable)e.nextElement();
					Disty disty = new Disty();

					String testString1;

					// CCMPY_RELATION is the related company's id and becomes the Disty's
					// companyID, with the same null or empty to 0 rule as above.
					testString1 = (String)row1.get("CCMPY_RELATION");
					if ((testString1 == null) || (testString1.equals("")))
					{
						testString1 = "0";
					}
					disty.setCompanyID(Integer.parseInt(testString1));

					disty.setCompanyName((String)row1.get("CMPY_NAME"));

					testString1 = (String)row1.get("CCMPY_RELATIONSHIP_TYPE");
					if ((testString1 == null) || (testString1.equals("")))
					{
						testString1 = "0";
					}
					disty.setCompanyType(Integer.parseInt(testString1));

					distys.addElement(disty);
				}
			}
			// True even when no distributors were found; neither constructor uses the returned
			// value.
			return true;
		}
		return false;
	}




	/**
	 * True only after getDetails found a row and parsed all of its numeric columns.
	 */
	public boolean exists()
	{
		return exists;
	}



	/**
	 * Builds one UPDATE that sets only the columns whose parameter is present (non-null), setting
	 * each matching field as it goes. It returns true when postData reports at least one affected
	 * row. Because the setters run before the query, the object already holds the new values even
	 * if the update fails. Example: a first name of O'Neil and a location of "abc" for contact 7
	 * give UPDATE CONTACTS SET  CONT_FIRSTNAME = 'O''Neil',CONT_LOCATION = 0 WHERE CONT_ID = 7.
	 */
	public boolean updateContact(Hashtable params)
	{

		String acc_login = (String)params.get(Tags.getTag("#TXT_ContactLogin"));
		String acc_password = (String)params.get(Tags.getTag("#TXT_ContactPassword"));
		String acc_first_name = (String)params.get(Tags.getTag("#TXT_ContactFirstName"));
		String acc_last_name = (String)params.get(Tags.getTag("#TXT_ContactLastName"));
		String acc_title = (String)params.get(Tags.getTag("#TXT_ContactTitle"));
		String acc_add1 = (String)params.get(Tags.getTag("#TXT_ContactAddress1"));
		String acc_add2 = (String)params.get(Tags.getTag("#TXT_ContactAddress2"));
		String acc_add3 = (String)params.get(Tags.getTag("#TXT_ContactAddress3"));
		String acc_add4 = (String)params.get(Tags.getTag("#TXT_ContactAddress4"));
		String acc_add5 = (String)params.get(Tags.getTag("#TXT_ContactAddress5"));
		String acc_post_code = (String)params.get(Tags.getTag("#TXT_ContactPostCode"));
		String acc_phone_no = (String)params.get(Tags.getTag("#TXT_ContactPhoneNo"));
		String acc_email = (String)params.get(Tags.getTag("#TXT_ContactEmail"));
		String acc_fax_no = (String)params.get(Tags.getTag("#TXT_ContactFaxNo"));
		String acc_location = (String)params.get(Tags.getTag("#TXT_ContactLocation"));
		String acc_division = (String)params.get(Tags.getTag("#TXT_ContactDivision"));
		String acc_administrator = (String)params.get(Tags.getTag("#TXT_ContactAdministrator"));

		StringBuffer qry = new StringBuffer("UPDATE CONTACTS SET ");
		// oper is a space before the first assignment and a comma after it, so each present field
		// is joined without a leading comma.
		String oper = " ";

		if (acc_password != null)
		{
			qry.append(oper).append("CONT_PASSWORD = '").append(escapeSql(acc_password))
					.append("'");
			setPassword(acc_password);
			oper = ",";
		}

		// An empty string is still non-null, so a blank form value overwrites the column with ''.
		if (acc_login != null)
		{
			qry.append(oper)
					.append("CONT_LOGIN = '")
					.append(escapeSql(acc_login)).append("'");
			setLogin(acc_login);
			oper = ",";
		}

		if (acc_first_name != null)
		{
			qry.append(oper)
					.append("CONT_FIRSTNAME = '")
					.append(escapeSql(acc_first_name)).append("'");
			setFirstName(acc_first_name);
			oper = ",";
		}


		if (acc_last_name != null)
		{
			qry.append(oper)
					.append("CONT_LASTNAME = '")
					.append(escapeSql(acc_last_name)).append("'");
			setLastName(acc_last_name);
			oper = ",";
		}


		if (acc_title != null)
		{
			qry.append(oper)
					.append("CONT_TITLE = '")
					.append(escapeSql(acc_title)).append("'");
			setTitle(acc_title);
			oper = ",";
		}


		if (acc_add1 != null)
		{
			qry.append(oper)
					.append("CONT_ADDRESS1 = '")
					.append(escapeSql(acc_add1)).append("'");
			setAdd1(acc_add1);
			oper = ",";
		}


		if (acc_add2 != null)
		{
			qry.append(oper)
					.append("CONT_ADDRESS2 = '")
					.append(escapeSql(acc_add2)).append("'");
			setAdd2(acc_add2);
			oper = ",";
		}


		if (acc_add3 != null)
		{
			qry.append(oper)
					.append("CONT_ADDRESS3 = '")
					.append(escapeSql(acc_add3)).append("'");
			setAdd3(acc_add3);
			oper = ",";
		}


		if (acc_add4 != null)
		{
			qry.append(oper)
					.append("CONT_ADDRESS4 = '")
					.append(escapeSql(acc_add4)).append("'");
			setAdd4(acc_add4);
			oper = ",";
		}


		if (acc_add5 != null)
		{
			qry.append(oper)
					.append("CONT_ADDRESS5 = '")
					.append(escapeSql(acc_add5)).append("'");
			setAdd5(acc_add5);
			oper = ",";
		}


		if (acc_post_code != null)
		{
			qry.append(oper)
					.append("CONT_POSTCODE = '")
					.append(escapeSql(acc_post_code)).append("'");
			setPostCode(acc_post_code);
			oper = ",";
		}


		if (acc_phone_no != null)
		{
			qry.append(oper)
					.append("CONT_PHONE_NO = '")
					.append(escapeSql(acc_phone_no)).append("'");
			setPhoneNo(acc_phone_no);
			oper = ",";
		}


		if (acc_email != null)
		{
			qry.append(oper)
					.append("CONT_EMAIL = '")
					.append(escapeSql(acc_email)).append("'");
			setEmail(acc_email);
			oper = ",";
		}


		if (acc_fax_no != null)
		{
			qry.append(oper)
					.append("CONT_FAX_NO = '")
					.append(escapeSql(acc_fax_no)).append("'");
			setFaxNo(acc_fax_no);
			oper = ",";
		}


		// Numeric fields are checked with parseInt first. The original text, not the parsed int,
		// goes into the SQL, and text that cannot be parsed writes 0 to both the field and the
		// column.
		if (acc_location != null)
		{
			try
			{
				setLocation(Integer.parseInt(acc_location));
				qry.append(oper)
						.append("CONT_LOCATION = ")
						.append(acc_location).append(" ");
			}
			catch (NumberFormatException nfe)
			{
				setLocation(0);
				qry.append(oper)
						.append("CONT_LOCATION = 0 ");
			}
			oper = ",";
		}


		if (acc_division != null)
		{
			try
			{
				setDivision(Integer.parseInt(acc_division));
				qry.append(oper)
						.append("CONT_NODE = ")
						.append(acc_division).append(" ");
			}
			catch (NumberFormatException nfe)
			{
				setDivision(0);
				qry.append(oper)
						.append("CONT_NODE = 0 ");
			}
			oper = ",";
		}


		// This is the last optional assignment, so oper is not advanced after it.
		if (acc_administrator != null)
		{
			try
			{
				setAdministrator(Integer.parseInt(acc_administrator));
				qry.append(oper)
						.append("CONT_ADMINISTRATOR = ")
						.append(acc_administrator).append(" ");
			}
			catch (NumberFormatException nfe)
			{
				setAdministrator(0);
				qry.append(oper)
						.append("CONT_ADMINISTRATOR = 0 ");
			}
		}


		// The row is chosen by contactID as loaded or set, never by the login value that may have
		// just been changed above.
		qry.append("WHERE CONT_ID = ").append(contactID);

		String logQry = qry.toString();
		// The replace matches the escaped text that was actually appended, so passwords containing
		// quotes are masked as well.
		if (acc_password != null)
		{
			// Keep the password out of the log
			logQry = logQry.replace("CONT_PASSWORD = '" + escapeSql(acc_password) + "'", "CONT_PASSWORD = '****'");
		}
		log.debug("Executing query: " + logQry);
		int result = select.postData(qry.toString(), Tags.getTag("#TXT_CatalogueData"));
		boolean updated = true;

		// Zero or a negative result counts as failure; the outcome goes to standard error as well
		// as to the return value.
		if (result < 1)
		{
			System.err.println("Update Failed");
			updated = false;
		}
		else
		{
			System.err.println("Update Succeeded");
		}
		return updated;

	}










	/**
	 * Returns the live Vector, not a copy, so changes made by callers affect this contact; it is
	 * empty unless the contact was loaded by login.
	 */
	public Vector getDistys()
	{
		return distys;
	}



	public void setCompanyID(int value)
	{
		companyID = value;
	}



	public int getCompanyID()
	{
		return companyID;
	}



	/**
	 * Accessors for locationID, which maps to CONT_LOCATION.
	 */
	public void setLocation(int value)
	{
		locationID = value;
	}



	public int getLocation()
	{
		return locationID;
	}



	public void setAdministrator(int value)
	{
		administrator = value;
	}



	public int getAdministrator()
	{
		return administrator;
	}



	public void setContactID(int value)
	{
		contactID = value;
	}



	public int getContactID()
	{
		return contactID;
	}



	public void setDesignation(String value)
	{
		designation = value;
	}



	public String getDesignation()
	{
		return designation;
	}



	public void setPhoneNo(String value)
	{
		phoneNo = value;
	}



	public String getPhoneNo()
	{
		return phoneNo;
	}



	public void setInfo(String value)
	{
		info = value;
	}



	public String getInfo()
	{
		return info;
	}



	/**
	 * division maps to the CONT_NODE column.
	 */
	public void setDivision(int value)
	{
		division = value;
	}



	public int getDivision()
	{
		return division;
	}



	public void setFirstName(String value)
	{
		firstName = value;
	}



	public String getFirstName()
	{
		return firstName;
	}



	public void setLastName(String value)
	{
		lastName = value;
	}



	public String getLastName()
	{
		return lastName;
	}



	public void setTitle(String value)
	{
		title = value;
	}



	public String getTitle()
	{
		return title;
	}



	public void setLogin(String value)
	{
		login = value;
	}



	public String getLogin()
	{
		return login;
	}



	public void setPassword(String value)
	{
		password = value;
	}



	public String getPassword()
	{
		return password;
	}



	public void setAdd1(String value)
	{
		add1 = value;
	}



	public String getAdd1()
	{
		return add1;
	}



	public void setAdd2(String value)
	{
		add2 = value;
	}



	public String getAdd2()
	{
		return add2;
	}



	public void setAdd3(String value)
	{
		add3 = value;
	}



	public String getAdd3()
	{
		return add3;
	}



	public void setAdd4(String value)
	{
		add4 = value;
	}



	public String getAdd4()
	{
		return add4;
	}



	public void setAdd5(String value)
	{
		add5 = value;
	}



	public String getAdd5()
	{
		return add5;
	}



	public void setPostCode(String value)
	{
		postCode = value;
	}



	public String getPostCode()
	{
		return postCode;
	}



	public void setEmail(String value)
	{
		email = value;
	}



	public String getEmail()
	{
		return email;
	}



	public void setFaxNo(String value)
	{
		faxNo = value;
	}



	public String getFaxNo()
	{
		return faxNo;
	}
}
