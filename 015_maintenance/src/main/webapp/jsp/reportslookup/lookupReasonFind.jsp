<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Reason lookup of the report pages (PopupLookupReasonDisplayCtrl: reasons of the reason type the report Ctrl put in the session): a row's "select" goes back to returnPath in returnModule with reasonKey. --%>
<html>
<head><title>Reasons</title></head>
<body>
<h1>Reasons</h1>
<html:errors/>
<form method="get" action="<%= request.getContextPath() %>/viewLookupReasonFind.do">
  <input type="hidden" name="returnPath" value="<bean:write name="lookupReportReasonFindForm" property="returnPath" ignore="true"/>"/>
  <input type="hidden" name="returnModule" value="<bean:write name="lookupReportReasonFindForm" property="returnModule" ignore="true"/>"/>
  Code <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<table border="1">
  <tr><th>Code</th><th>Description</th><th></th></tr>
  <logic:iterate id="row" name="lookupReportReasonFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="reasonCode" ignore="true"/></td>
      <td><bean:write name="row" property="reasonDescription" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="lookupReportReasonFindForm" property="returnModule" ignore="true"/>&amp;page=/<bean:write name="lookupReportReasonFindForm" property="returnPath" ignore="true"/>?reasonKey=<bean:write name="row" property="primaryKey.stringRepresentation"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
