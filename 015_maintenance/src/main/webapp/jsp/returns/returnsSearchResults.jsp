<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- The entry bar's products of the return's supplier: tick them, then add the ticked ones to the return. --%>
<html>
<head><title><bean:message key="returns.title"/></title></head>
<body>
<h1><bean:message key="returns.title"/></h1>
<html:errors/>
<table border="1">
  <tr><th></th><th>code</th><th>name</th></tr>
  <logic:present name="searchResultsForm" property="list">
  <logic:iterate id="p" name="searchResultsForm" property="list">
    <tr><td><a href="<%= request.getContextPath() %>/returnsEntryBarToggleLine.do?sku=<bean:write name="p" property="sku"/>"><logic:equal
      name="p" property="selected" value="true">[x]</logic:equal><logic:notEqual name="p" property="selected" value="true">[ ]</logic:notEqual></a></td>
      <td><bean:write name="p" property="sku"/></td><td><bean:write name="p" property="name" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:link page="/returnsAddToLines.do">Add the ticked products</html:link>
<html:link page="/jsp/returns/returns.jsp">Back</html:link>
</body>
</html>
