<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTransferOut.title"/></title></head>
<body>
<h1><bean:message key="stockTransferOut.title"/></h1>
<a href="<html:rewrite page='/cleanUpStockTransferOut.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<html:form action="/stockTransferOutFind">
  <bean:message key="stockTransferOut.number"/> <star:text property="transferNo"/>
  <html:submit property="findButton"><bean:message key="stockTake.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="stockTransferOut.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="stockTransferOut.number"/></th><th><bean:message key="stockTransferOut.toStore"/></th>
      <th><bean:message key="stockTake.status"/></th><th><bean:message key="stockTake.dateCreated"/></th><th><bean:message key="stockTransferOut.value"/></th></tr>
  <logic:iterate id="note" name="stockTransferOutFindForm" property="list">
  <tr><td><a href="<html:rewrite page='/stockTransferAddDisplay.do'/>?stockTransferNumber=<bean:write name='note' property='transferNumber'/>"><bean:write name="note" property="transferNumber"/></a></td>
      <td><bean:write name="note" property="toCode" ignore="true"/> <bean:write name="note" property="toName" ignore="true"/></td>
      <td><bean:write name="note" property="status" ignore="true"/></td>
      <td><bean:write name="note" property="dateCreated" ignore="true"/></td>
      <td><bean:write name="note" property="stockTransferValue" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</body>
</html>
