<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDeviceStore.do'/>">Main menu</a> | <a href="<html:rewrite page='/findStoreDevices.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: terminals of <bean:write name="deviceTerminalForm" property="orgUnitDTO.code" ignore="true"/> <bean:write name="deviceTerminalForm" property="orgUnitDTO.name" ignore="true"/></h1>
<html:errors/>
<p>Acquirer: <bean:write name="deviceTerminalForm" property="acquirerDTO.name" ignore="true"/></p>
<table border="1">
  <tr><th>Terminal id</th><th></th></tr>
  <logic:present name="deviceTerminalForm" property="terminalLists">
  <logic:iterate id="row" name="deviceTerminalForm" property="terminalLists">
  <tr><td><bean:write name="row" property="terminalId" ignore="true"/></td><td><a href="<html:rewrite page='/saveStoreTerminals.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Open</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:form action="/storeTerminals">
  <input type="hidden" name="listUpdated" value="true"/>
  Merchant number
  <logic:equal name="deviceTerminalForm" property="editableMerchantNumber" value="true"><star:text property="merchantNumber"/></logic:equal>
  <logic:notEqual name="deviceTerminalForm" property="editableMerchantNumber" value="true"><bean:write name="deviceTerminalForm" property="merchantNumber" ignore="true"/></logic:notEqual>
  <html:submit property="addButton">Add</html:submit>
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
</body>
</html>
