<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Operator lookup of the report pages (PopupLookupUserDisplayCtrl): a row's "select" goes back to returnPath in returnModule with userDetailKey. --%>
<html>
<head><title>Operators</title></head>
<body>
<h1>Operators</h1>
<html:errors/>
<form method="get" action="<%= request.getContextPath() %>/viewLookupPersonAUOFind.do">
  <input type="hidden" name="returnPath" value="<bean:write name="lookupReportPersonFindForm" property="returnPath" ignore="true"/>"/>
  <input type="hidden" name="returnModule" value="<bean:write name="lookupReportPersonFindForm" property="returnModule" ignore="true"/>"/>
  Logon name <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<table border="1">
  <tr><th>Logon name</th><th>Surname</th><th></th></tr>
  <logic:iterate id="row" name="lookupReportPersonFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="logonName" ignore="true"/></td>
      <td><bean:write name="row" property="surname" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="lookupReportPersonFindForm" property="returnModule" ignore="true"/>&amp;page=/<bean:write name="lookupReportPersonFindForm" property="returnPath" ignore="true"/>?userDetailKey=<bean:write name="row" property="primaryKey.stringRepresentation"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
