<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.title"/></h1>
<html:errors/>
<p class="error"><bean:message key="stockTake.inProgress"/></p>
<table border="1">
  <logic:iterate id="stockForm" name="stockCountFindForm" property="list">
  <tr><td><a href="<html:rewrite page='/stockCountFormEdit.do'/>?primaryKey=<bean:write name='stockForm' property='primaryKey.stringRepresentation'/>"><bean:write name="stockForm" property="formNumber"/></a></td>
      <td><bean:write name="stockForm" property="description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
<a href="<html:rewrite page='/stockCountFormCreate.do'/>"><bean:message key="stockTake.add"/></a>
<a href="<html:rewrite page='/viewStockTakeFind.do'/>"><bean:message key="stockTake.title"/></a>
</body>
</html>
