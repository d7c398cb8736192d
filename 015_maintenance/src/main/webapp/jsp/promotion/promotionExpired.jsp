<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="promotion.detail.title"/></title></head>
<body>
<h1><bean:message key="promotion.detail.title"/>: <bean:message key="promotion.maintenance.status.expired"/></h1>
<html:link page="/viewPromotionFind.do">Promotions</html:link>
<html:errors/>
<table>
  <tr><td>Code</td><td><bean:write name="promotionForm" property="code" ignore="true"/></td></tr>
  <tr><td>Description</td><td><bean:write name="promotionForm" property="description" ignore="true"/></td></tr>
  <tr><td>From</td><td><bean:write name="promotionForm" property="startDateTime" ignore="true"/></td></tr>
  <tr><td>To</td><td><bean:write name="promotionForm" property="endDateTime" ignore="true"/></td></tr>
  <tr><td>Status</td><td><bean:write name="promotionForm" property="webStatus" ignore="true"/></td></tr>
</table>
</body>
</html>
