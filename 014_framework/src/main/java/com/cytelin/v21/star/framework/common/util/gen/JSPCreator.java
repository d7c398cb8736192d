/*
 * Generates JSP page source for Struts Tiles screens from a Table description, with each static
 * method returning one page as a String and writing nothing to disk. The pages form a set: the
 * main page and the find page insert sub-pages by paths of the form
 * /jsp/<pkge>/<lowerBObject>TabBar.jsp, ProcessBar.jsp, Body.jsp, FindBox.jsp and FindArea.jsp,
 * which match the names of the pages the other methods build. The tab bar and process bar link
 * back to <lowerBObject>Find.jsp and <lowerBObject>.jsp in the same way. No state is shared, so
 * the methods can be called in any order. Columns flagged isBoKey decide the focus field, the
 * result list columns and which inputs get the required style.
 */
package com.cytelin.v21.star.framework.common.util.gen;

/**
 * Holds only static methods and no fields, so calls never depend on one another.
 */
public class JSPCreator {

    /**
     * Builds the main entry page: it defines a title bean and inserts the star.tabMainLayout
     * definition, filling the tab bar, process bar and body slots with this table's sub-pages. For
     * example, pkge abc, BObject Foo and lowerBObject foo give body /jsp/abc/fooBody.jsp and
     * action /Foo.do.
     */
    public static String createJsp(Table table) {

        // toArray keeps the list's order, and the key scan below depends on that order.
        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
        
        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-tiles\" prefix=\"tiles\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("\n");
        sb.append("<bean:define id=\"title\"><bean:message key=\"" + table.getLowerBObject() + ".title\" /></bean:define>\n");
        sb.append("\n");
        sb.append("<tiles:insert definition=\"star.tabMainLayout\" flush=\"true\" >\n");
        // The path is the package folder plus the lower-case name plus a fixed suffix, e.g.
        // /jsp/abc/fooTabBar.jsp.
        sb.append("  <tiles:put name=\"tabBar\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "TabBar.jsp\" />\n");
        sb.append("  <tiles:put name=\"title\" value=\"<%=title%>\" />\n");
        sb.append("  <tiles:put name=\"processBar\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "ProcessBar.jsp\" />\n");
        sb.append("  <tiles:put name=\"body\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "Body.jsp\" />\n");
        sb.append("  <tiles:put name=\"buttons\" value=\"/jsp/common/buttons.jsp\" />\n");
        sb.append("  <tiles:put name=\"action\" value=\"/" + table.getBObject() + ".do\" />\n");
        
        // Only the first column with isBoKey set is used; the break stops the scan there, so any
        // later key columns are ignored. If no column is a key, boKey stays null and string
        // concatenation writes the text null into the focus value.
        String boKey = null;
        for (int i = 0; i < columns.length; i++) {
            Column col = columns[i];
            if (col.isBoKey()) {
                boKey = col.getBName();
                break;
            }
        }
        sb.append("  <tiles:put name=\"focus\" value=\"" + boKey + "\" />\n");
        sb.append("</tiles:insert>\n");
        
        return sb.toString();
    }

    /**
     * Builds the search page in three steps: a tiles definition laid out by
     * /jsp/common/findBody.jsp with top, findBox and findArea slots; a definition extending
     * star.tabMainLayout whose body slot names a bean <lowerBObject>FindLayoutBody; and an insert
     * of that bean that adds the title and process bar.
     */
    public static String createFindJsp(Table table) {

        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
        

        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-tiles\" prefix=\"tiles\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("\n");
        // The emitted text is a JSP comment, so it does not appear in the rendered HTML.
        sb.append("<%-- jsp used to find a " + table.getBObject() + " --%>\n");
        sb.append("\n");

        sb.append("<bean:define id=\"title\"><bean:message key=\"" + table.getLowerBObject() + ".title\" /></bean:define>\n");
        // A tiles:definition tag stores the definition as a page bean under its id, and the later
        // beanName attributes look it up by that id.
        sb.append("<tiles:definition id=\"" + table.getLowerBObject() + "FindLayoutBody\" page=\"/jsp/common/findBody.jsp\">\n");
        sb.append("  <tiles:put name=\"top\" value=\"/jsp/common/top.jsp\" />\n");
        sb.append("  <tiles:put name=\"findBox\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "FindBox.jsp\" />\n");
        sb.append("  <tiles:put name=\"findArea\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "FindArea.jsp\" />\n");
        sb.append("</tiles:definition>\n");
        sb.append("\n");
        
        sb.append("<tiles:definition id=\"" + table.getLowerBObject() + "FindLayoutBody\" extends=\"star.tabMainLayout\">\n");
        sb.append("  <tiles:put name=\"tabBar\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "TabBar.jsp\" />\n");
        sb.append("  <tiles:put name=\"body\" beanName=\"" + table.getLowerBObject() + "FindLayoutBody\" />\n");
        sb.append("  <tiles:put name=\"buttons\" value=\"/jsp/common/buttons.jsp\" />\n");
        // The find form posts to /<BObject>Find.do, e.g. /FooFind.do, and not to the main action
        // used by createJsp.
        sb.append("  <tiles:put name=\"action\" value=\"/" + table.getBObject() + "Find.do\" />\n");
        // The fixed focus value search matches the html:text property named search that
        // createFindBoxJsp emits.
        sb.append("  <tiles:put name=\"focus\" value=\"search\" />\n");
        sb.append("</tiles:definition>\n");
        sb.append("\n");
        
        sb.append("<tiles:insert beanName=\"" + table.getLowerBObject() + "FindLayoutBody\" flush=\"true\" >\n");
        sb.append("  <tiles:put name=\"title\" value=\"<%=title%>\" />\n");
        sb.append("  <tiles:put name=\"processBar\" value=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "ProcessBar.jsp\" />\n");
        sb.append("</tiles:insert>\n");
        
        return sb.toString();
    }

    /**
     * Builds the result list of a search: a heading row for up to two key columns, a divider, one
     * row per entry in the form's list with an edit or select button, and a footer with the record
     * count and page selection.
     */
    public static String createFindAreaJsp(Table table) {
        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
        String boKey = null;
        String boKey2 = null;
        // The first key column goes to boKey and the second to boKey2, and the loop then stops.
        // For example, with columns a (key), b, c (key) and d (key), boKey is a and boKey2 is c,
        // and d is ignored. With a single key, boKey2 stays null and blank cells are written
        // instead. With no key, boKey is null and the text null goes into the message key and the
        // property.
        for (int i = 0; i < columns.length; i++) {
            Column col = columns[i];
            if (col.isBoKey()) {
                if (boKey == null) {
                    boKey = col.getBName();
                } else if (boKey2 == null) {
                    boKey2 = col.getBName();
                    break;
                }                
            }
        }

        
        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-tiles\" prefix=\"tiles\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-html\" prefix=\"html\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-logic\" prefix=\"logic\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/star\" prefix=\"star\" %>\n");
        sb.append("\n");
        // Everything is wrapped in logic:present on baseFindForm.list, so the area renders only
        // when that list property exists, which means after a search has set it.
        sb.append("<logic:present name=\"baseFindForm\" property=\"list\">\n");
        sb.append("  <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\">\n");
        sb.append("    <tr height=\"1%\" valign=\"top\">\n");
        sb.append("      <td width=\"3%\">&nbsp;</td>\n");
        sb.append("      <td width=\"3%\">&nbsp;</td>\n");
        // The heading text comes from message key <lowerBObject>.<boKey>, e.g. foo.code for a key
        // column named code.
        sb.append("      <td width=\"28%\" class=\"form_heading\"><bean:message key=\"" + table.getLowerBObject() + "." + boKey +"\" /></td>\n");
        // A blank cell keeps the heading row's cell count the same when there is no second key.
        if (boKey2 != null) {
            sb.append("      <td class=\"form_heading\"><bean:message key=\"" + table.getLowerBObject() + "." + boKey2 +"\" /></td>\n");
        } else {
            sb.append("      <td></td>\n");
        }
        sb.append("    </tr>\n");
        sb.append("    <tr>\n");
        sb.append("      <td colspan=\"7\" height=\"1\">\n");
        sb.append("        <html:img height=\"1\" width=\"100%\" hspace=\"0\" src=\"../images/divider.gif\" border=\"0\" />\n");
        sb.append("      </td>\n");
        sb.append("    </tr>\n");
        sb.append("\n");
        // The iterate id is the lower-case business-object name, so each list element is exposed
        // under that name. The bean:define and bean:write tags below refer to it by that name, and
        // indexId exposes the loop counter as index.
        sb.append("    <logic:iterate id=\"" + table.getLowerBObject() + "\" name=\"baseFindForm\" property=\"list\" indexId=\"index\"\n");
        // The DTO class name is built as com.cytelin.v21.star.persistence.<pkge>.<BObject>DTO.
        // For example, pkge abc and BObject Foo give ...persistence.abc.FooDTO.
        sb.append("                   type=\"com.cytelin.v21.star.persistence." + table.getPkge() + "." + table.getBObject() + "DTO\" >\n");
        // The row tag passes the loop index and two style class names to star:row-class, which
        // fills in the class attribute of the row.
        sb.append("          <tr class=<star:row-class rowProperty=\"index\" class1='form_resultsRowType1' class2='form_resultsRowType2'/>>\n");
        sb.append("              <td width=\"3%\">\n");
        // The two logic:equal blocks test lookup against the strings false and true. The first
        // shows an edit button to /edit<BObject>.do and the second a select button to
        // /process<BObject>.do. Both pass the current element's primaryKey as a parameter.
        sb.append("          <logic:equal name=\"baseFindForm\" property=\"lookup\" value=\"false\">\n");
        sb.append("                 <bean:define id=\"primaryKey\" name=\"" + table.getLowerBObject() + "\" property=\"primaryKey\"/>\n");
        sb.append("                 <star:button name=\"editButton\" target=\"/edit" + table.getBObject() + ".do\">\n");
        sb.append("                    <star:button-target-parameter name=\"primaryKey\" value=\"<%=primaryKey%>\"/>\n");
        sb.append("                 </star:button>\n");
        sb.append("          </logic:equal>\n");
        sb.append("          <logic:equal name=\"baseFindForm\" property=\"lookup\" value=\"true\">\n");
        sb.append("                 <bean:define id=\"primaryKey\" name=\"" + table.getLowerBObject() + "\" property=\"primaryKey\"/>\n");
        sb.append("                 <star:button name=\"selectButton\" target=\"/process" + table.getBObject() + ".do\">\n");
        sb.append("                    <star:button-target-parameter name=\"primaryKey\" value=\"<%=primaryKey%>\"/>\n");
        sb.append("                 </star:button>\n");
        sb.append("          </logic:equal>\n");
        sb.append("              </td>\n");
        sb.append("          <td width=\"28%\" class=\"form_data\"><bean:write name=\"" + table.getLowerBObject() + "\" property=\"" + boKey + "\"/></td>\n");
        if (boKey2 != null) {
            sb.append("          <td class=\"form_data\"><bean:write name=\"" + table.getLowerBObject() + "\" property=\"" + boKey2 + "\"/></td>\n");
        } else {
            sb.append("          <td></td>\n");
        }
        sb.append("\n");
        sb.append("          </tr>\n");
        sb.append("    </logic:iterate>\n");
        sb.append("\n");
        
        sb.append("    <tr valign=\"bottom\">\n");
        sb.append("      <td colspan=\"6\">\n");
        sb.append("        <table width=\"100%\" height=\"26\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
        sb.append("          <tr>\n");
        sb.append("            <td colspan=\"7\">\n");
        sb.append("               <html:img src=\"../images/trans.gif\" styleClass=\"horzDivider\" />\n");
        sb.append("            </td>\n");
        sb.append("          </tr>\n");
        sb.append("          <tr valign=\"middle\">\n");
        sb.append("            <td width=\"10\">&nbsp;</td>\n");
        // The equal and notEqual pair on totalRecords makes sure exactly one 150-pixel cell is
        // written: an empty one when the count is the empty string, or the count followed by
        // records.
        sb.append("            <logic:equal name=\"baseFindForm\" property=\"totalRecords\" value=\"\">\n");
        sb.append("              <td width=\"150\"></td>\n");
        sb.append("            </logic:equal>\n");
        sb.append("            <logic:notEqual name=\"baseFindForm\" property=\"totalRecords\" value=\"\">\n");
        sb.append("              <td width=\"150\"><center><bean:write name=\"baseFindForm\" property=\"totalRecords\"/> records</center></td>\n");
        sb.append("            </logic:notEqual>\n");
        sb.append("            <td width=\"10\">&nbsp;</td>\n");
        // The page-selection tile gets the action <BObject>FindPage.do, e.g. FooFindPage.do,
        // written without a leading slash.
        sb.append("            <tiles:insert definition=\"star.pageSelection\" flush=\"true\">\n");
        sb.append("              <tiles:put name=\"action\" value=\"" + table.getBObject() + "FindPage.do\"/>\n");
        sb.append("            </tiles:insert>\n");
        sb.append("          </tr>\n");
        sb.append("        </table>\n");
        sb.append("      </td>\n");
        sb.append("    </tr>\n");
        sb.append("\n");
        sb.append("</logic:present>\n");
        
        return sb.toString();
    }

    /**
     * Builds the search box: a label, a text input bound to search, that field's validation
     * messages, radio buttons bound to selection for the match type, and a Find submit. The table
     * is used only for the searchTypes message key.
     */
    public static String createFindBoxJsp(Table table) {

        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);
        
        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-html\" prefix=\"html\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-logic\" prefix=\"logic\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-tiles\" prefix=\"tiles\" %>\n");
        sb.append("\n");
        sb.append("<table valign=top width=\"100%\">\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <bean:message key=\"search.search\"/>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:text title=\"search\" size=\"20\" property=\"search\"/>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td class=\"error\">\n");
        // html:messages with property search prints only the messages filed under the search
        // field, and it prints them only when some message is present.
        sb.append("      <logic:messagesPresent>\n");
        sb.append("        <html:messages id=\"message\" property=\"search\"> <%-- get the message associated with \"search\" text box from the message collection created by paymentType.xml and associated it with the java bean called \"message\"--%>\n");
        sb.append("          <bean:write name=\"message\"/> <%-- write the value from the java bean called \"message\" --%>\n");
        sb.append("        </html:messages>\n");
        sb.append("      </logic:messagesPresent>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        // The heading key is <lowerBObject>.searchTypes, e.g. foo.searchTypes.
        sb.append("      <DIV class=formComponentTitle><bean:message key=\"" + table.getLowerBObject() + ".searchTypes\"/></DIV>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        // The radio values are 0, 1, 3 and 2 in display order for exact, startsWith, contains and
        // endsWith. The posted number, not the position, is what the form receives, so moving a
        // block must keep each value paired with its label.
        sb.append("  <%-- see Constants for constant values --%>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:radio property=\"selection\" value=\"0\" ><bean:message key=\"search.exact\"/></html:radio>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:radio property=\"selection\" value=\"1\" ><bean:message key=\"search.startsWith\"/></html:radio>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:radio property=\"selection\" value=\"3\" ><bean:message key=\"search.contains\"/></html:radio>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:radio property=\"selection\" value=\"2\" ><bean:message key=\"search.endsWith\"/></html:radio>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("    <td>\n");
        sb.append("      <html:submit><bean:message key=\"application.find\" /></html:submit>\n");
        sb.append("    </td>\n");
        sb.append("    <td>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("</table>\n");
        return sb.toString();
    }

    /**
     * Builds a two-step process bar. Step 1 is find, with href <lowerBObject>Find.jsp and link
     * /view<BObject>Find.do. Step 2 is enter or edit, with href <lowerBObject>.jsp and link
     * /process<BObject>.do. The arg0 value fills in the step number in each message.
     */
    public static String createProcessBarJsp(Table table) {

        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);

        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/star\" prefix=\"star\" %>\n");
        sb.append("\n");
        // The bar's style classes, padding values and transparent spacer image are fixed text and
        // are the same for every table.
        sb.append("<star:process-bar\n");
        sb.append("                  processBarClass=\"processBar\"\n");
        sb.append("                  leftPadding=\"10\"\n");
        sb.append("                  rightPadding=\"100%\"\n");
        sb.append("                  middlePadding=\"20\"\n");
        sb.append("                  leftClass=\"processLeft\"\n");
        sb.append("                  middleClass=\"processMiddle\"\n");
        sb.append("                  rightClass=\"processRight\"\n");
        sb.append("                  doneClass=\"processDone\"\n");
        sb.append("                  onClass=\"processOn\"\n");
        sb.append("                  todoClass=\"processTodo\"\n");
        sb.append("                  convertSpaceToNoBreak=\"true\"\n");
        sb.append("                  paddingImage=\"/jsp/images/singlePixelTransparent.gif\">\n");
        sb.append("\n");
        // The href uses the same /jsp/<pkge>/<lowerBObject> naming as the find page, e.g.
        // /jsp/abc/fooFind.jsp.
        sb.append("  <star:process-step href=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "Find.jsp\" link=\"/view" + table.getBObject() + "Find.do\">\n");
        sb.append("    <bean:message key=\"processBar.find\" arg0=\"1\"/>\n");
        sb.append("  </star:process-step>\n");
        sb.append("\n");
        sb.append("  <star:process-step href=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + ".jsp\" link=\"/process" + table.getBObject() + ".do\">\n");
        sb.append("    <bean:message key=\"processBar.enterEdit\" arg0=\"2\"/>\n");
        sb.append("  </star:process-step>\n");
        sb.append("\n");
        sb.append("</star:process-bar>\n");
        
        return sb.toString();
    }

    /**
     * Builds the edit form. It first sets the status of the cancel, next, save and delete buttons,
     * then writes a group of rows for each column except primaryKey and lcount, with a layout
     * chosen by the column's business type, and ends with an area for exception messages.
     */
    public static String createBodyJsp(Table table) {

        Column[] columns = (Column[])table.getColumns().toArray(new Column[0]);

        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-html\" prefix=\"html\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-logic\" prefix=\"logic\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/struts-tiles\" prefix=\"tiles\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/star\" prefix=\"star\" %>\n");
        sb.append("\n");

        sb.append("<star:button-status name=\"cancelButton\" enabled=\"true\" />\n");
        sb.append("<star:button-status name=\"nextButton\" enabled=\"true\" />\n");
        sb.append("<star:button-status name=\"saveButton\" enabled=\"true\" />\n");
        // The deletable DTO name is the table name in upper case plus _DTO, e.g. foo_bar gives
        // FOO_BAR_DTO.
        sb.append("<star:button-status name=\"deleteButton\" deletableDTO=\"" + table.getTableName().toUpperCase() + "_DTO\" />\n");
        sb.append("\n");
        sb.append("<table width=\"100%\" height=\"100%\">\n");
        sb.append("   <tr height=\"100%\">\n");
        sb.append("     <td width=\"10%\">\n");
        sb.append("     </td>\n");
        sb.append("     <td valign=\"top\">\n");
        sb.append("       <table border=\"0\" cellpadding=\"0\" cellspacing=\"5\">\n");
        boolean boKeySkipped = false;
        for (int i = 0; i < columns.length; i++) {
            Column col = columns[i];
            // primaryKey is matched with exact case, while lcount is compared after lower-casing,
            // so LCount and LCOUNT are skipped as well. getBName and getBType are called without
            // null checks, so a column with a null name or type throws NullPointerException here.
            if (!col.getBName().equals("primaryKey") && !col.getBName().toLowerCase().equals("lcount")) {
                sb.append("\n");
                sb.append("         <!-- " + table.getLowerBObject() + " " + col.getBName() + " -->\n");
                sb.append("         <tr>\n");
                // The type must equal the exact string boolean; any other spelling, such as
                // Boolean, falls through to the text-field branch. A boolean gets a checkbox with
                // its label message beside it.
                if (col.getBType().equals("boolean")) {
                    sb.append("          <td></td>\n");
                    sb.append("          <td><html:checkbox property=\"" + col.getBName() + "\" styleClass=\"form_data\"/><bean:message key=\"" + table.getLowerBObject() + "." + col.getBName() + "\"/></td>\n");
                } else if (col.getBType().equals("SimplePrimaryKey")) {
                    sb.append("          <td></td>\n");
                    sb.append("          <td colspan=\"3\" class=\"form_inputBoxTitle\"><bean:message key=\"" + table.getLowerBObject() + ".?????\" /></td>\n");
                    sb.append("        </tr>\n");
                    sb.append("        <tr>\n");
                    sb.append("          <td class=\"form_requiredFieldTag\"><bean:message key=\"application.requiredSymbol\" /></td>\n");
                    sb.append("          <td width=\"30%\"><html:text size=\"20\" property=\"?????\" style=\"WIDTH: 200px\" styleClass=\"form_requiredInput\"/></td>\n");
                    sb.append("          <td width=\"1\" valign=\"center\"><html:submit property=\"" + col.getBName() + "Button\"><bean:message key=\"application.find\" /></html:submit></td>\n");
                    sb.append("        </tr>\n");
                    sb.append("        <tr>\n");
                    sb.append("          <td></td>\n");
                    sb.append("          <td colspan=\"3\">\n");
                    sb.append("            <logic:messagesPresent>\n");
                    sb.append("              <font class=\"form_validatorError\">\n");
                    sb.append("                <!-- get the message associated with \"?????\" text box from the message collection created by validation.xml and associated it with the java bean called \"message\"-->\n");
                    sb.append("                <html:messages id=\"message\" property=\"?????\">\n");
                    sb.append("                  <!-- write the value from the java bean called \"message\" -->\n");
                    sb.append("                  <bean:write name=\"message\"/>\n");
                    sb.append("                </html:messages>\n");
                    sb.append("              </font>\n");
                    sb.append("            </logic:messagesPresent></p>\n");
                    sb.append("          </td>\n");
                } else {
                    sb.append("           <td/>\n");
                    sb.append("           <td class=\"form_inputBoxTitle\" colspan=\"3\"><bean:message key=\"" + table.getLowerBObject() + "." + col.getBName() + "\" /></td>\n");
                    sb.append("           <td width=\"100%\"></td>\n");
                    sb.append("         </tr>\n");
                    sb.append("         <tr>\n");
                    // Key columns get the required marker and the form_requiredInput class; other
                    // columns get an empty cell and the form_input class.
                    if (col.isBoKey()) {
                        sb.append("           <td class=\"form_requiredFieldTag\"><bean:message key=\"application.requiredSymbol\" /></td>\n");
                        sb.append("           <td colspan=\"3\"><html:text size=\"30\" property=\"" + col.getBName() + "\" style=\"WIDTH: 200px\" styleClass=\"form_requiredInput\" /></td>\n");
                    } else {
                        sb.append("           <td></td>\n");
                        sb.append("           <td colspan=\"3\"><html:text size=\"30\" property=\"" + col.getBName() + "\" style=\"WIDTH: 200px\" styleClass=\"form_input\" /></td>\n");
                    }
                    sb.append("         </tr>\n");
                    sb.append("         <tr>\n");
                    sb.append("           <td/>\n");
                    sb.append("           <td class=\"form_validatorError\" colspan=\"3\">\n");
                    sb.append("             <logic:messagesPresent>\n");
                    sb.append("                 <html:messages id=\"message\" property=\"" + col.getBName() + "\">\n");
                    sb.append("                   <bean:write name=\"message\"/>\n");
                    sb.append("                 </html:messages>\n");
                    sb.append("             </logic:messagesPresent>\n");
                    sb.append("           </td>\n");
                }
                // This shared closing tag ends the last row left open by whichever branch ran, so
                // every branch must leave exactly one row open.
                sb.append("         </tr>\n");
                
            }
        }
        
        sb.append("\n");
        sb.append("       </table>\n");
        sb.append("    </td>\n");
        sb.append("  </tr>\n");
        sb.append("  <tr>\n");
        sb.append("     <td width=\"10%\">\n");
        sb.append("     </td>\n");
        sb.append("     <td valign=\"top\">\n");
        sb.append("        <logic:messagesPresent>\n");
        sb.append("          <p class=\"error\">\n");
        // Messages filed under the property exception appear below the field table, apart from the
        // field-level errors.
        sb.append("          <html:messages id=\"message\" property=\"exception\">\n");
        sb.append("            <bean:write name=\"message\"/>\n");
        sb.append("          </html:messages>\n");
        sb.append("          </p>\n");
        sb.append("        </logic:messagesPresent>\n");
        sb.append("\n");
        sb.append("\n");        
        sb.append("     </td>\n");
        sb.append("  </tr>\n");
        sb.append("</table>\n");
        
        return sb.toString();
    }

    /**
     * Builds a two-tab bar. The find tab has href <lowerBObject>Find.jsp and link
     * /cleanUp<BObject>.do, and the general details tab has href <lowerBObject>.jsp and forward
     * General. The enable value of both tabs is the table name as returned plus _DTO, e.g. foo
     * gives foo_DTO.
     */
    public static String createTabBarJsp(Table table) {

        StringBuffer sb = new StringBuffer();
        sb.append("<%@ taglib uri=\"/tags/struts-bean\" prefix=\"bean\" %>\n");
        sb.append("<%@ taglib uri=\"/tags/star\" prefix=\"star\" %>\n");
        sb.append("\n");
        sb.append("<star:tab-bar     tabBarClass=\"tabBar\"\n");
        sb.append("                  tabOptionClass=\"tabBarOption\"\n");
        sb.append("                  tabLeftClass=\"tabLeft\"\n");
        sb.append("                  tabSelectedLeftClass=\"tabSelectedLeft\"\n");
        sb.append("                  tabCenterClass=\"tabCenter\"\n");
        sb.append("                  tabSelectedCenterClass=\"tabSelectedCenter\"\n");
        sb.append("                  tabRightClass=\"tabRight\"\n");
        sb.append("                  tabSelectedRightClass=\"tabSelectedRight\">\n");
        sb.append("\n");
        sb.append("  <star:tab-tab href=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + "Find.jsp\"\n");
        sb.append("link=\"/cleanUp" + table.getBObject() + ".do\" enable=\"" + table.getTableName() + "_DTO\">\n");
        // Tab labels come from the message keys <lowerBObject>.tabBar.find and
        // <lowerBObject>.tabBar.generalDetails, e.g. foo.tabBar.find.
        sb.append("    <bean:message key=\"" + table.getLowerBObject() + ".tabBar.find\"/>\n");
        sb.append("  </star:tab-tab>\n");
        sb.append("\n");
        sb.append("  <star:tab-tab href=\"/jsp/" + table.getPkge() + "/" + table.getLowerBObject() + ".jsp\" forward=\"General\"\n");
        sb.append("enable=\"" + table.getTableName() + "_DTO\">\n");
        sb.append("    <bean:message key=\"" + table.getLowerBObject() + ".tabBar.generalDetails\"/>\n");
        sb.append("  </star:tab-tab>\n");
        sb.append("\n");
        sb.append("</star:tab-bar>\n");
        sb.append("\n");
        
        return sb.toString();
    }
}
