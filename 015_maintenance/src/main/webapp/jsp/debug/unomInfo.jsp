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
<logic:equal name="unomInfoForm" property="productPresent" value="true"><p><bean:message key="debug.col.recordingUnit"/> ${unomInfoForm.stockRecordingUnit.unom.code}, <bean:message key="debug.col.reportingUnit"/> ${unomInfoForm.stockReportingUnit.unom.code}</p></logic:equal>
<h2><bean:message key="debug.baseUnits"/></h2>
<table border="1">
  <logic:iterate id="u" name="unomInfoForm" property="logicalUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
  <logic:iterate id="u" name="unomInfoForm" property="packQuantityUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
  <logic:iterate id="u" name="unomInfoForm" property="weightUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
  <logic:iterate id="u" name="unomInfoForm" property="lengthUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
  <logic:iterate id="u" name="unomInfoForm" property="areaUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
  <logic:iterate id="u" name="unomInfoForm" property="volumeUnits"><tr><td>${u.unom.constant}</td><td>${u.unom.code}</td><td>${u.unom.description}</td><td>${u.unom.factor}</td><td><bean:write name="u" property="message" filter="false" ignore="true"/></td></tr></logic:iterate>
</table>
<logic:notEmpty name="unomInfoForm" property="unomConversions">
<h2><bean:message key="debug.unomConversions"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="unomConversions">
  <tr><td>${w.fromUnomCode}</td><td>${w.toUnomCode}</td><td>${w.multiplier}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="unitsOfSale">
<h2><bean:message key="debug.unitsOfSale"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="unitsOfSale">
  <tr><td>${w.uos.type}</td><td>${w.uos.quantity}</td><td>${w.uos.unitOfMeasure.code}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="supplierProducts">
<h2><bean:message key="debug.supplierProducts"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomInfoForm" property="supplierProducts">
  <tr><td>${w.suppProduct.supplier.code}</td><td>${w.suppProduct.code}</td><td>${w.suppProduct.contentsQuantity}</td><td>${w.contentsUnit}</td><td>${w.outerUnit}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomInfoForm" property="stock">
<h2><bean:message key="debug.stock"/></h2>
<table border="1">
  <tr><th><bean:message key="debug.col.location"/></th><th><bean:message key="debug.col.orgUnit"/></th><th><bean:message key="debug.col.category"/></th><th><bean:message key="debug.col.condition"/></th><th><bean:message key="debug.col.quantity"/></th><th><bean:message key="debug.col.unit"/></th><th><bean:message key="debug.col.message"/></th></tr>
  <logic:iterate id="w" name="unomInfoForm" property="stock">
  <tr><td>${w.stock.location.reference}</td><td>${w.stock.orgUnitLocation.code}</td><td>${w.stock.category.code}</td><td>${w.stock.condition.code}</td><td>${w.stock.qty}</td><td>${w.stock.unitOfMeasure.code}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
