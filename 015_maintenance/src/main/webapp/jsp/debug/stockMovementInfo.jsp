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
  <tr><th><bean:message key="debug.product"/></th><th><bean:message key="debug.col.date"/></th><th><bean:message key="debug.col.type"/></th><th><bean:message key="debug.col.document"/></th><th><bean:message key="debug.col.reason"/></th><th><bean:message key="debug.col.from"/></th><th><bean:message key="debug.col.to"/></th><th><bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.unit"/></th><th><bean:message key="debug.col.from"/> <bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.to"/> <bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.message"/></th></tr>
  <logic:iterate id="w" name="stockMovementInfoForm" property="movements">
  <tr><td>${w.productCode}</td><td>${w.movementDate}</td><td>${w.movementType}</td><td>${w.documentRef}</td><td>${w.reason}</td><td>${w.fromOrgUnit} ${w.fromLocation}</td><td>${w.toOrgUnit} ${w.toLocation}</td><td>${w.movement.qty}</td><td>${w.unomCode}</td><td>${w.fromQtyOld} &rarr; ${w.fromQtyNew}</td><td>${w.toQtyOld} &rarr; ${w.toQtyNew}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="stockMovementInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <tr><th><bean:message key="debug.col.location"/></th><th><bean:message key="debug.col.orgUnit"/></th><th><bean:message key="debug.col.category"/></th><th><bean:message key="debug.col.condition"/></th><th><bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.unit"/></th><th><bean:message key="debug.col.message"/></th></tr>
  <logic:iterate id="w" name="stockMovementInfoForm" property="stock">
  <tr><td>${w.stock.location.reference}</td><td>${w.stock.orgUnitLocation.code}</td><td>${w.stock.category.code}</td><td>${w.stock.condition.code}</td><td>${w.stock.qty}</td><td>${w.stock.unitOfMeasure.code}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
