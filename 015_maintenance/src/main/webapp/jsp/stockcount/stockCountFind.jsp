<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockTake.title"/></title></head>
<body>
<h1><bean:message key="stockTake.title"/></h1>
<a href="<html:rewrite page='/cleanUpStockCount.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<logic:equal name="stockCountFindForm" property="popup" value="companyuser">
  <p class="error"><bean:write name="stockCountFindForm" property="popupMessage" ignore="true"/></p>
</logic:equal>
<html:form action="/stockTakeFind" focus="search">
  <bean:message key="stockTake.search"/> <star:text property="search"/>
  <html:submit property="findButton"><bean:message key="stockTake.find"/></html:submit>
</html:form>
<form action="<html:rewrite page='/viewNoStockTakeInProgressWarning.do'/>" method="post">
  <input type="submit" value="<bean:message key='stockTake.add'/>"/></form>
<logic:empty name="stockCountFindForm" property="list"><p><bean:message key="stockTake.none"/></p></logic:empty>
<table border="1">
  <tr><th><bean:message key="stockTake.formNumber"/></th><th><bean:message key="stockTake.description"/></th>
      <th><bean:message key="stockTake.status"/></th><th><bean:message key="stockTake.dateCreated"/></th></tr>
  <logic:iterate id="stockForm" name="stockCountFindForm" property="list">
  <tr>
    <td><a href="<html:rewrite page='/stockCountFormEdit.do'/>?primaryKey=<bean:write name='stockForm' property='primaryKey.stringRepresentation'/>"><bean:write name="stockForm" property="formNumber"/></a></td>
    <td><bean:write name="stockForm" property="description" ignore="true"/></td>
    <td><bean:write name="stockForm" property="statusDescription" ignore="true"/></td>
    <td><bean:write name="stockForm" property="dateCreated" ignore="true"/></td>
  </tr>
  </logic:iterate>
</table>
</body>
</html>
