<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.unomInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.unomInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="unomInfoForm" property="storeCode" ignore="true"/> <bean:write name="unomInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/unomInfo.do'/>" method="get">
  <bean:message key="debug.sku"/> <input type="text" name="sku" value="<bean:write name="unomInfoForm" property="sku" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="unomInfoForm" property="productPresent" value="true"><p><bean:message key="debug.product"/> <bean:write name="unomInfoForm" property="sku"/> <bean:write name="unomInfoForm" property="productName" ignore="true"/></p></logic:equal>
<logic:notEmpty name="unomInfoForm" property="unomConversions">
<h2><bean:message key="debug.unomConversions"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="unomConversions">
  <tr><td><bean:write name="w" property="unom" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="unitsOfSale">
<h2><bean:message key="debug.unitsOfSale"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="unitsOfSale">
  <tr><td><bean:write name="w" property="uos" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="supplierProducts">
<h2><bean:message key="debug.supplierProducts"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="supplierProducts">
  <tr><td><bean:write name="w" property="contentsUnit" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="stock">
  <tr><td><bean:write name="w" property="stock" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
