<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.stockMovementInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.stockMovementInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="stockMovementInfoForm" property="storeCode" ignore="true"/> <bean:write name="stockMovementInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/stockMovementInfo.do'/>" method="get">
  <bean:message key="debug.sku"/> <input type="text" name="sku" value="<bean:write name="stockMovementInfoForm" property="sku" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="stockMovementInfoForm" property="productPresent" value="true"><p><bean:message key="debug.product"/> <bean:write name="stockMovementInfoForm" property="sku"/> <bean:write name="stockMovementInfoForm" property="productName" ignore="true"/></p></logic:equal>
<logic:notEmpty name="stockMovementInfoForm" property="movements">
<h2><bean:message key="debug.movements"/></h2>
<table border="1">
  <logic:iterate id="w" name="stockMovementInfoForm" property="movements">
  <tr><td><bean:write name="w" property="movement" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="stockMovementInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <logic:iterate id="w" name="stockMovementInfoForm" property="stock">
  <tr><td><bean:write name="w" property="stock" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
