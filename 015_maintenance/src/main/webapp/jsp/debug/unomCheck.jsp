<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="debug.unomCheck.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="debug.unomCheck.title"/></h1>
<html:errors/>
<p><bean:message key="debug.store"/> <bean:write name="unomCheckForm" property="storeCode" ignore="true"/> <bean:write name="unomCheckForm" property="storeName" ignore="true"/></p>
<form action="<html:rewrite page='/unomCheck.do'/>" method="get">
  <bean:message key="debug.sku"/> <input type="text" name="sku" value=""/>
  <input type="submit" value="<bean:message key="debug.show"/>"/>
</form>
<logic:notEmpty name="unomCheckForm" property="messages">
<h2><bean:message key="debug.messages"/></h2>
<table border="1">
  <logic:iterate id="w" name="unomCheckForm" property="messages">
  <tr><td><bean:write name="w" property="name" ignore="true"/></td><td><bean:write name="w" property="unom" ignore="true"/></td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</logic:notEmpty>
<logic:notEmpty name="unomCheckForm" property="productData">
<h2><bean:message key="debug.productInfo"/></h2>
<table border="1">
  <logic:iterate id="p" name="unomCheckForm" property="productData">
  <logic:iterate id="w" name="p" property="info">
  <tr><td>${p.product.code} ${p.product.name}</td><td>${w.name}</td><td>${w.unom}</td><td><bean:write name="w" property="message" filter="false" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:iterate>
</table>
</logic:notEmpty>
</body>
</html>
