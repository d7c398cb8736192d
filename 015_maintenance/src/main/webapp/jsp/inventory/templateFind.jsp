<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="inventory.title"/></title></head>
<body>
<h1><bean:message key="inventory.title"/></h1>
<a href="<html:rewrite page='/cleanUpInventory.do'/>"><bean:message key="stock.menu"/></a>
<html:errors/>
<html:form action="/viewInventoryTemplateFind">
  <bean:message key="stockTake.description"/> <star:text property="search"/>
  <html:submit property="findButton"><bean:message key="stockTake.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="inventory.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="inventory.name"/></th><th><bean:message key="stockTake.description"/></th></tr>
  <logic:iterate id="template" name="inventoryTemplateFindForm" property="list">
  <tr><td><a href="<html:rewrite page='/inventoryTemplateEdit.do'/>?primaryKey=<bean:write name='template' property='primaryKey.stringRepresentation'/>"><bean:write name="template" property="listName" ignore="true"/></a></td>
      <td><bean:write name="template" property="description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</body>
</html>
