<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="prod.find.title"/></title></head>
<body>
<html:errors/>
<form method="post" action="<%= request.getContextPath() %>/productGroupLookup.do">
  Search <input type="text" name="searchString"/> <input type="submit" value="Find"/>
</form>
<table border="1">
  <logic:present name="productGroupFindForm" property="list">
  <logic:iterate id="row" name="productGroupFindForm" property="list">
    <tr><td><%= row %></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
