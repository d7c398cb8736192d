/*
 * Builds text fragments for a database table's maintenance screens from a Table description. The
 * output is a Struts/menu/constants/DAO snippet, a message-properties block and an XML persistence
 * descriptor with its SQL. Each public method reads the table's names and its ordered Column list,
 * appends to a local StringBuffer and returns the string. The methods share no state, so they can
 * be called in any order. The private nameToText helper turns camel-case names into spaced labels,
 * and column order decides which column createXML treats as primary key.
 */
package com.cytelin.v21.star.framework.common.util.gen;

/**
 * Static members only; there is no instance state, so concurrent calls do not interfere.
 */
public class XMLCreator 
{
	/**
	 * Returns one string holding several labelled sections meant for different files: menu links,
	 * a Constants field, a DAO registry entry, the form bean and the action mappings. The mappings
	 * chain through their forwards. Find forwards Add to add; the general action forwards to find,
	 * cleanUp or delete; delete and cleanUp both lead back to viewFind. All action names and paths
	 * are built from getBObject and getLowerBObject.
	 */
	public static String createStrutsXML(Table table)
	{
		Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
		StringBuffer sb = new StringBuffer();
		sb.append("    <!-- The following lines can be used for menu entries in mainBody.jsp -->\n");
		sb.append("  <h3> <bean:message key=\"main."+table.getLowerBObject()+"\" /></h3>\n");
		sb.append("  <html:link page=\"/view"+table.getBObject()+"Find.do\"><bean:message key=\"main."+table.getLowerBObject()+"Maintenance\"/></html:link>\n");
		sb.append("\n\n");
        sb.append("    <!-- The following line goes in Constants.java in base common/util -->\n");
        sb.append("  /**\n");
        sb.append("   * Key used to store the "+table.getBObject()+" data transfer object.\n");
        sb.append("   */\n");
        // Constant name and value are the same upper-cased table name plus _DTO; a table named
        // customer yields CUSTOMER_DTO = "CUSTOMER_DTO".
        sb.append("  public static final String "+table.getTableName().toUpperCase()+"_DTO = \""+table.getTableName().toUpperCase()+"_DTO\";\n");
        sb.append("\n\n");
        sb.append("    <!-- The following line goes in jack-config.xml in the dataAccessObjects node -->\n");
		// Maps the interface name I<BObject>DAO to the <BObject>DbDAO class under the table's
		// persistence package.
		sb.append("    <entry name=\"I"+table.getBObject()+"DAO\" value=\"com.cytelin.v21.star.persistence."+table.getPkge()+"."+table.getBObject()+"DbDAO\"/>\n");
        sb.append("\n\n");
        sb.append("  <!-- The following remainder goes in struts-config.xml-->\n");
		// The form-bean name <lowerBObject>Form is the name attribute of most actions below, so
		// both must be built the same way.
		sb.append("  <form-bean name=\"" + table.getLowerBObject() + "Form\"");
		sb.append(" type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"." + table.getBObject() + "View\"/>\n\n\n");
		sb.append("    <!--                        " + table.getBObject() + "   action mappings                              -->\n");		
		sb.append("\n");
		sb.append("    <!-- action to display the " + table.getBObject() + " find form (called from the menu) -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/view" + table.getBObject() + "Find\"\n");
		sb.append("      input=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + "Find.jsp\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "FindDisplayCtrl\"\n");
		// Find actions share the generic baseFindForm instead of the per-table form bean.
		sb.append("      name=\"baseFindForm\">\n");
		sb.append("      <forward name=\"Success\" path=\"/jsp/"+table.getPkge()+"/"+ table.getLowerBObject() + "Find.jsp\" />\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to process the " + table.getLowerBObject() + " find screen -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/" + table.getBObject() + "Find\"\n");
		sb.append("      name=\"baseFindForm\"\n");
		sb.append("      input=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + "Find.jsp\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "FindCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		sb.append("      <forward name=\"Add\" path=\"/add"+table.getBObject()+".do\" />\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to select the " + table.getLowerBObject() + " entry form for data selected on hyperlink -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/process" + table.getBObject() + "\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "ProcessCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		sb.append("      <forward name=\"" + table.getBObject() + "\" path=\"/"+table.getBObject()+"Pop?????.do\" />\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to edit the " + table.getLowerBObject() + " entry form for data selected on hyperlink -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/edit" + table.getBObject() + "\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "DisplayCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		sb.append("      <forward name=\"Success\" path=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + ".jsp\" />\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to process the specific page hyperlink on the " + table.getLowerBObject() + " find screen -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/" + table.getBObject() + "FindPage\"\n");
		sb.append("      name=\"baseFindForm\"\n");
		sb.append("      input=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + "Find.jsp\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "FindPageCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to ensure that the " + table.getLowerBObject() +" view is reset before it is displayed. -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/add" + table.getBObject() + "\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "AddCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		sb.append("      <forward name=\"Success\" path=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + ".jsp\" />\n");
		sb.append("    </action>\n");		
		sb.append("\n");
		sb.append("    <!-- Action to delete the " + table.getLowerBObject() + " from hyperlink on "+table.getBObject()+"Find -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/delete" + table.getBObject() + "\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "DeleteCtrl\"\n");
		sb.append("      scope=\"session\" >\n");
		// After a delete the flow passes through cleanUp, which clears session objects before
		// returning to the find screen.
		sb.append("      <forward name=\"Success\" path=\"/cleanUp" + table.getBObject() + ".do\" />\n");
		sb.append("    </action>\n");		
		sb.append("\n");
		sb.append("    <!-- Action to process the submit or delete or find buttons on the " + table.getLowerBObject() + " entry screen -->\n");
		sb.append("    <action\n");
		// The general action's path is just /<BObject>; its Success, Cancel and Delete forwards
		// hand off to the find, cleanUp and delete actions.
		sb.append("      path=\"/" + table.getBObject() + "\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\"\n");
		sb.append("      input=\"/jsp/"+table.getPkge()+"/" + table.getLowerBObject() + ".jsp\"\n");
		sb.append("      type=\"com.cytelin.v21.star.maintenance.application."+table.getPkge()+"."+table.getBObject() + "GeneralCtrl\"\n");
		sb.append("      scope=\"session\">\n");
		sb.append("      <forward name=\"Success\" path=\"/view" + table.getBObject() + "Find.do\" />\n");
		sb.append("      <forward name=\"Cancel\" path=\"/cleanUp" + table.getBObject() + ".do\" />\n");
		sb.append("      <forward name=\"Delete\" path=\"/delete" + table.getBObject() + ".do\" />\n");
		sb.append("    </action>\n");
		sb.append("\n");
		sb.append("    <!-- Action to clean up the temporary objects stored in the session, forwards to "+table.getPkge()+"/success.jsp -->\n");
		sb.append("    <action\n");
		sb.append("      path=\"/cleanUp" + table.getBObject() + "\"\n");
		// cleanUp uses the framework-wide CleanUpCtrl rather than a per-table controller and
		// declares no input page.
		sb.append("      type=\"com.cytelin.v21.star.framework.application.CleanUpCtrl\"\n");
		sb.append("      name=\"" + table.getLowerBObject() + "Form\">\n");
		sb.append("      <forward name=\"Success\" path=\"/view"+table.getBObject()+"Find.do\" />\n");
		sb.append("    </action>\n");
		sb.append("\n\n");
		
		return sb.toString();
	}
	
	/**
	 * Inserts a space before every ASCII capital except the first character. "CustomerOrder"
	 * becomes "Customer Order", "VATCode" becomes "V A T Code", and an empty name gives an empty
	 * string. Digits and other letters pass through unchanged, and a null name throws
	 * NullPointerException at name.length().
	 */
	private static String nameToText(String name)
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < name.length(); i++)
		{
			// The i > 0 test stops a leading space when the name itself starts with a capital.
			if((i > 0) && (name.charAt(i) >= 'A') && (name.charAt(i) <= 'Z'))
			{
				s.append(" ");
			}
			s.append(name.charAt(i));
		}
		return s.toString();
	}
	
	/**
	 * Emits message keys in a fixed order: menu keys that match those in createStrutsXML, an
	 * optional uniqueness error, page labels, one label per column and tab-bar labels. Labels come
	 * from nameToText, so "Customer" gives "Customer Maintenance" and "Edit this Customer".
	 */
	public static String createProperties(Table table)
	{
		Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
		String boKeyName = null;
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			// Only the first business-key column is used; the break ignores any later ones.
			if(col.isBoKey())
			{
				boKeyName = col.getUpperBName();
				break;
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append("# -- Main\n");
		sb.append("main."+table.getLowerBObject()+"="+table.getBObject()+"\n");
		sb.append("main."+table.getLowerBObject()+"Maintenance="+nameToText(table.getBObject())+" Maintenance\n\n");
		// With no business-key column the whole Errors section is left out.
		if(boKeyName != null)
		{
			sb.append("# -- Errors\n");
			// For a business key "Code" on "customer" this gives errors.customerCodeNotUnique=Code
			// already in use. Must be unique.
			sb.append("errors."+table.getLowerBObject()+boKeyName+"NotUnique="+nameToText(boKeyName)+" already in use. Must be unique.\n");
		}
		sb.append("# -- "+table.getLowerBObject()+"\n");
		sb.append(table.getLowerBObject()+".searchTypes=Search Types\n");
		sb.append(table.getLowerBObject()+".title="+nameToText(table.getBObject())+" Maintenance\n");
		sb.append(table.getLowerBObject()+".edit=Edit this "+nameToText(table.getBObject())+"\n");
		sb.append(table.getLowerBObject()+".select.lookup=Select this "+nameToText(table.getBObject())+"\n");
		sb.append(table.getLowerBObject()+".select=Select this "+nameToText(table.getBObject())+"\n");
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			// Skips the lock-counter column by its exact bName "lCount" and any column whose type
			// contains "primary" in any letter case.
			if(col.getBName().equals("lCount") || col.getBType().toLowerCase().indexOf("primary") > -1)
			{
				continue;
			}
			// A column with bName "firstName" and upper name "FirstName" on object customer gives
			// customer.firstName=First Name.
			sb.append(table.getLowerBObject()+"."+col.getBName()+"="+nameToText(col.getUpperBName())+"\n");
		}
		sb.append(table.getLowerBObject()+".tabBar.find=Find\n");
		sb.append(table.getLowerBObject()+".tabBar.generalDetails=General Details\n");
		return sb.toString();
	}
	
	/**
	 * Writes the descriptor in this order: header, imports, attributes, select, then the fetch,
	 * search, update, create and delete methods. Column order matters. Index 0 is taken as the
	 * primary key, and the same order drives the SELECT list, UPDATE SET list, INSERT column list
	 * and every param list, so placeholder positions line up with params.
	 */
	public static String createXML(Table table)
	{
		Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\"?>\n");
		sb.append("<object name=\"" + table.getBObject() + "\"\n");
		sb.append("        package=\"com.cytelin.v21.star.persistence."+table.getPkge()+"\"");
		sb.append(" sqlName=\"" + table.getTableName() + "\">");
		sb.append("\n  <schema version=\"3.40.0\"/>\n");
		sb.append("  <javadoc>"+table.getBObject()+"</javadoc>\n");
		// Imports are written only for the types the table uses. Date is imported once for either
		// date flag. When both date flags are set, the empty branch below keeps Dates from being
		// written a second time.
		if(table.usesDateOnly() || table.usesDate() || table.usesBigDecimal())
		{
			if(table.usesBigDecimal())
			{
				sb.append("   <import value=\"java.math.BigDecimal\"/>\n");
			}
			if(table.usesDate() || table.usesDateOnly())
			{
				sb.append("  <import value=\"java.util.Date\"/>\n");
			}
			if(table.usesDate())
			{
				sb.append("  <import value=\"com.cytelin.v21.star.framework.common.util.Dates\"/>\n");
				sb.append("  <import value=\"com.cytelin.v21.star.framework.persistence.PersistenceDates\"/>\n");
			}
			if(table.usesDateOnly())
			{
				if(table.usesDate())
				{
				}
				else
				{
					sb.append("  <import value=\"com.cytelin.v21.star.framework.common.util.Dates\"/>\n");
				}
				sb.append("  <import value=\"com.cytelin.v21.star.framework.common.util.DateOnly\"/>\n");
				sb.append("  <import value=\"com.cytelin.v21.star.framework.persistence.PersistenceDates\"/>\n");
			}
		}
		sb.append("  <attributes>\n");
		String tablePrefix = "";
		String primaryKey = "";
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			// The first column supplies the primary key and the table alias, which is the
			// lower-cased text before its first underscore: CUST_ID gives alias cust. A first
			// column name without an underscore makes substring(0, -1) throw
			// StringIndexOutOfBoundsException.
			if(i == 0)
			{
				primaryKey = col.getColumnName();
				tablePrefix = col.getColumnName().substring(0, col.getColumnName().indexOf("_")).toLowerCase();
			}
			sb.append("    <attribute name=\""+col.getBName()+"\" type=\""+col.getBType()+"\" sqlName=\""+col.getColumnName()+"\"");
			sb.append(">\n");
			sb.append("      <javadoc>"+col.getJavadoc()+"</javadoc>\n");
			sb.append("    </attribute>\n");
		}
		sb.append("  </attributes>\n");
		String boKeyColumn = null;
		sb.append("  <select>\n");
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			// Remembers the first business-key column so fetchAll can sort by it.
			if(col.isBoKey() && boKeyColumn == null)
			{
				boKeyColumn = col.getColumnName();
			}
			sb.append("    <sql>");
			// Only the first column gets SELECT and the rest a leading comma. Columns CUST_ID and
			// NAME with alias cust produce SELECT cust.CUST_ID, ,cust.NAME and then FROM CUSTOMER
			// cust.
			if(i == 0)
			{
				sb.append("SELECT ");
			}
			else
			{
				sb.append(",");
			}
			sb.append(tablePrefix+"."+col.getColumnName()+"</sql>\n");
		}
		sb.append("    <sql> FROM "+table.getTableName()+" "+tablePrefix+"</sql>\n");
		sb.append("  </select>\n");
		sb.append("\n");
		sb.append("  <methods>\n");
		sb.append("    <method name=\"fetchAll\" return=\"multi\">\n");
		sb.append("      <javadoc>Returns all the data transfer objects.</javadoc>\n");
		// Without a business key, fetchAll is emitted with no ORDER BY.
		if(boKeyColumn != null)
		{
			sb.append("      <order> ORDER BY "+tablePrefix+"."+boKeyColumn+" ASC</order>\n");
		}
		sb.append("    </method>\n");
		sb.append("\n");
		sb.append("    <method name=\"fetchByPrimaryKey\" return=\"single\">\n");
		sb.append("      <javadoc>Returns the data transfer object that matches the specified primary key.</javadoc>\n");
		sb.append("      <where> WHERE "+tablePrefix+"."+primaryKey+" = ?</where>\n");
		sb.append("      <param name=\"primaryKey\"/>\n");
		sb.append("    </method>\n");
		sb.append("\n");
		boolean firstBoKey = true;
		// Each business-key column gets its own finders. A String key gets an exact-match fetchBy
		// plus a case-insensitive LIKE searchBy; any other type gets only an equality searchBy.
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			if(col.isBoKey())
			{
				if(col.getBType().equals("String"))
				{
					sb.append("    <method name=\"fetchBy" + col.getUpperBName() + "\" return=\"single\">\n");
					sb.append("      <javadoc>Returns a "+table.getBObject()+" data transfer object that matches the specified "+col.getBName()+".</javadoc>\n");
					sb.append("      <where> WHERE "+tablePrefix+"."+col.getColumnName()+" = ?"+"</where>\n");
					sb.append("      <param name=\""+col.getBName()+"\"/>\n");
					sb.append("    </method>\n\n");
					sb.append("    <method name=\"searchBy" + col.getUpperBName() + "\" return=\"multi\">\n");
					sb.append("      <javadoc>Returns all the "+table.getBObject()+" data transfer objects that match the specified (partial) "+col.getBName()+" and search type.</javadoc>\n");
					// Wrapping both sides in UPPER makes the match ignore case. The param is
					// paired with a search-type property named <bName>SearchType.
					sb.append("      <where> WHERE UPPER("+tablePrefix+"."+col.getColumnName()+") LIKE UPPER(?)"+"</where>\n");
					sb.append("      <order> ORDER BY "+tablePrefix+"."+col.getColumnName()+" ASC</order>\n");
					sb.append("      <param name=\""+col.getBName()+"\" search=\""+col.getBName()+"SearchType\"/>\n");
					sb.append("    </method>\n\n");
				}
				else
				{
					sb.append("    <method name=\"searchBy" + col.getUpperBName() + "\" return=\"multi\">\n");
					sb.append("      <javadoc>Returns all the "+table.getBObject()+" data transfer objects that match the specified "+col.getBName()+".</javadoc>\n");
					sb.append("      <where> WHERE "+tablePrefix+"."+col.getColumnName()+" = ?"+"</where>\n");
					sb.append("      <param name=\""+col.getBName()+"\"/>\n");
					sb.append("    </method>\n\n");
				}
			}
		}
		// The SET list has one ?=column per column, except LCOUNT, which increments itself. The
		// WHERE clause matches the row only while its LCOUNT still equals the supplied value.
		sb.append("    <method name=\"update\"> <!-- returns void throws exception if not found -->\n");
		sb.append("      <javadoc>Persists any changes to the specified data.</javadoc>\n");
		sb.append("      <statement>\n");
		sb.append("        <sql>UPDATE "+table.getTableName()+" SET</sql>\n");
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			sb.append("        <sql>");
			if(i == 0)
			{
				sb.append(" ");
			}
			else
			{
				sb.append(",");
			}
			// LCOUNT is matched by exact column name, case-sensitive, which is separate from the
			// bName check on lCount in createProperties.
			if(col.getColumnName().equals("LCOUNT"))
			{
				sb.append("LCOUNT=LCOUNT+1</sql>\n");
			}
			else
			{
				sb.append(col.getColumnName()+"=?</sql>\n");
			}
		}
		sb.append("        <sql> WHERE "+primaryKey+" = ? AND LCOUNT = ?</sql>\n");
		// Params follow the placeholder order: every non-LCOUNT column, then primaryKey, then
		// lCount. Columns CUST_ID, NAME, LCOUNT give SET CUST_ID=?,NAME=?,LCOUNT=LCOUNT+1 WHERE
		// CUST_ID = ? AND LCOUNT = ? with four params in that order.
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			if(col.getColumnName().equals("LCOUNT"))
			{
			}
			else
			{
				sb.append("        <param name=\""+col.getBName()+"\"/>\n");
			}
		}
		sb.append("        <param name=\"primaryKey\"/>\n");
		sb.append("        <param name=\"lCount\"/>\n");
		sb.append("      </statement>\n");
		sb.append("    </method>\n");
		sb.append("\n");
		sb.append("    <method name=\"create\">\n");
		sb.append("      <javadoc>Persists new data.</javadoc>\n");
		// The statement's sequence attribute is named after the table.
		sb.append("      <statement sequence=\""+table.getTableName()+"\">\n");
		sb.append("        <sql>INSERT INTO "+table.getTableName()+" (</sql>\n");
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			sb.append("        <sql>");
			if(i == 0)
			{
				sb.append(" ");
			}
			else
			{
				sb.append(",");
			}
			sb.append(col.getColumnName()+"</sql>\n");
		}
		// One ? is written up front and the loop from index 1 adds one per remaining column, so
		// three columns give VALUES(?,?,?).
		sb.append("        <sql>)VALUES(?");
		for (int i = 1; i < columns.length; i++)
		{
			sb.append(",?");
		}
		sb.append(")</sql>\n");
		// Unlike update, every column is bound here, LCOUNT included, in column order to match the
		// placeholders.
		for (int i = 0; i < columns.length; i++)
		{
			Column col = columns[i];
			sb.append("        <param name=\""+col.getBName()+"\"/>\n");
		}
		sb.append("      </statement>\n");
		sb.append("    </method>\n");
		sb.append("\n");
		sb.append("    <method name=\"delete\">\n");
		sb.append("      <javadoc>Deletes the specified row.</javadoc>\n");
		sb.append("      <statement>\n");
		sb.append("        <sql>DELETE FROM "+table.getTableName()+"</sql>\n");
		// Delete uses the same primary key and LCOUNT match as update, so a row whose counter has
		// changed is not deleted.
		sb.append("        <sql> WHERE "+primaryKey+" = ? AND LCOUNT = ?</sql>\n");
		sb.append("        <param name=\"primaryKey\"/>\n");
		sb.append("        <param name=\"lCount\"/>\n");
		sb.append("      </statement>\n");
		sb.append("    </method>\n");
		sb.append("  </methods>\n");
		sb.append("\n");
		sb.append("</object>\n");
		
		return sb.toString();
	}
	
}
