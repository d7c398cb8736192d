<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- Till lookup of the report pages (PopupLookupDeviceDisplayCtrl: tills of the logon's org unit): a row's "select" goes back to returnPath in returnModule with deviceKey. --%>
<html>
<head><title>Tills</title></head>
<body>
<h1>Tills</h1>
<html:errors/>
<form method="get" action="<%= request.getContextPath() %>/viewLookupDeviceFind.do">
  <input type="hidden" name="returnPath" value="<bean:write name="lookupReportDeviceFindForm" property="returnPath" ignore="true"/>"/>
  <input type="hidden" name="returnModule" value="<bean:write name="lookupReportDeviceFindForm" property="returnModule" ignore="true"/>"/>
  Till <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<table border="1">
  <tr><th>Till</th><th>Name</th><th></th></tr>
  <logic:iterate id="row" name="lookupReportDeviceFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="shortDescription" ignore="true"/></td>
      <td><bean:write name="row" property="name" ignore="true"/></td>
      <td><a href="<html:rewrite page='/toModule.do'/>?prefix=<bean:write name="lookupReportDeviceFindForm" property="returnModule" ignore="true"/>&amp;page=/<bean:write name="lookupReportDeviceFindForm" property="returnPath" ignore="true"/>?deviceKey=<bean:write name="row" property="primaryKey.stringRepresentation"/>">select</a></td>
    </tr>
  </logic:iterate>
</table>
</body>
</html>
