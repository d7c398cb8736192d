<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDeviceStore.do'/>">Main menu</a>
<h1><bean:message key="deviceStore.title"/></h1>
<html:errors/>
<form method="post" action="<html:rewrite page='/findStoreDevices.do'/>">
  Store (org unit id) <input type="text" name="primaryKey"/>
  <input type="submit" name="findButton" value="Show devices"/>
</form>
<form method="post" action="<html:rewrite page='/DeviceStoreFind.do'/>">Store code <input type="text" name="search"/> <input type="submit" value="Find stores"/></form>
</body>
</html>
