<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceStore.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpDeviceStore.do'/>">Main menu</a> | <a href="<html:rewrite page='/findStoreDevices.do'/>"><bean:message key="deviceStore.title"/></a>
<h1><bean:message key="deviceStore.title"/>: copy the devices of <bean:write name="deviceStoreFindForm" property="orgUnitDTO.code" ignore="true"/> <bean:write name="deviceStoreFindForm" property="orgUnitDTO.name" ignore="true"/></h1>
<html:errors/>
<logic:equal name="deviceStoreFindForm" property="copyErrorStatus" value="DEVICES_FOUND">
<p><bean:write name="deviceStoreFindForm" property="copyErrorDesc"/></p>
<form method="post" action="<html:rewrite page='/copyStoreDevices.do'/>">
  <input type="hidden" name="COPY_CONFIRMED" value="true"/>
  <input type="hidden" name="orgUnit" value="<bean:write name="deviceStoreFindForm" property="orgUnit" ignore="true"/>"/>
  <input type="submit" value="Confirm"/>
</form>
</logic:equal>
<form method="post" action="<html:rewrite page='/copyStoreDevices.do'/>">
  To store (code) <input type="text" name="orgUnit"/> <input type="submit" value="Copy"/>
</form>
<a href="<html:rewrite page='/resetDeviceStore.do'/>">Cancel</a>
</body>
</html>
