<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDeviceStore.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceStore.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: stores</h1>
<html:errors/>
<table border="1">
  <tr><th>Store</th><th>Name</th><th></th></tr>
  <logic:present name="deviceStoreFindForm" property="list">
  <logic:iterate id="row" name="deviceStoreFindForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><a href="<html:rewrite page='/findStoreDevices.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Show devices</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
