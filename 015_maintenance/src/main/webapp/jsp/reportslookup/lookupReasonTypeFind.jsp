<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Reason type lookup of the report pages (PopupLookupReasonTypeDisplayCtrl): a row's "select" goes back to returnPath in returnModule with reasonTypeKey. --%>
<html>
<head><title>Reason types</title></head>
<body>
<h1>Reason types</h1>
<html:errors/>
<form method="get" action="<%= request.getContextPath() %>/viewLookupReasonTypeFind.do">
  <input type="hidden" name="returnPath" value="<bean:write name="lookupReportReasonTypeFindForm" property="returnPath" ignore="true"/>"/>
  <input type="hidden" name="returnModule" value="<bean:write name="lookupReportReasonTypeFindForm" property="returnModule" ignore="true"/>"/>
  Type <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<table border="1">
  <tr><th>Type</th><th>Description</th><th></th></tr>
  <logic:iterate id="row" name="lookupReportReasonTypeFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="type" ignore="true"/></td>
      <td><bean:write name="row" property="description" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="lookupReportReasonTypeFindForm" property="returnModule" ignore="true"/>&amp;page=/<bean:write name="lookupReportReasonTypeFindForm" property="returnPath" ignore="true"/>?reasonTypeKey=<bean:write name="row" property="primaryKey.stringRepresentation"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
