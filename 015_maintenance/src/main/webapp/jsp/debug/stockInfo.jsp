<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.stockInfo.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.stockInfo.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="stockInfoForm" property="storeCode" ignore="true"/> <bean:write name="stockInfoForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/stockInfo.do'/>" method="get">
  <bean:message key="debug.sku"/> <input type="text" name="sku" value="<bean:write name="stockInfoForm" property="sku" ignore="true"/>"/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:equal name="stockInfoForm" property="productPresent" value="true"><p><bean:message key="debug.product"/> <bean:write name="stockInfoForm" property="sku"/> <bean:write name="stockInfoForm" property="productName" ignore="true"/></p></logic:equal>
<logic:notEmpty name="stockInfoForm" property="parameters">
<h2><bean:message key="debug.parameters"/></h2>
<table border="1">
  <logic:iterate id="w" name="stockInfoForm" property="parameters">
  <tr><td><bean:write name="w" property="name" ignore="true"/></td><td><bean:write name="w" property="value" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="stockInfoForm" property="productInfo">
<h2><bean:message key="debug.productInfo"/></h2>
<table border="1">
  <logic:iterate id="w" name="stockInfoForm" property="productInfo">
  <tr><td><bean:write name="w" property="name" ignore="true"/></td><td><bean:write name="w" property="value" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="stockInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <tr><th><bean:message key="debug.col.location"/></th><th><bean:message key="debug.col.orgUnit"/></th><th><bean:message key="debug.col.category"/></th><th><bean:message key="debug.col.condition"/></th><th><bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.unit"/></th><th><bean:message key="debug.col.message"/></th></tr>
  <logic:iterate id="w" name="stockInfoForm" property="stock">
  <tr><td>${w.stock.location.reference}</td><td>${w.stock.orgUnitLocation.code}</td><td>${w.stock.category.code}</td><td>${w.stock.condition.code}</td><td>${w.stock.qty}</td><td>${w.stock.unitOfMeasure.code}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="stockInfoForm" property="locations">
<h2><bean:message key="debug.locations"/></h2>
<ul><logic:iterate id="w" name="stockInfoForm" property="locations"><li>${w.reference} ${w.description} (${w.typeName})</li></logic:iterate></ul>
</logic:notEmpty>
</body>
</html>
