<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="promotionCampaign.detail.title"/></title></head>
<body>
<h1><bean:message key="promotionCampaign.detail.title"/></h1>
<html:link page="/viewPromotionCampaignFind.do">Campaigns</html:link>
<html:errors/>
<html:form action="/savePromotionCampaign">
<table>
  <tr><td>Code</td><td><star:text property="code"/></td></tr>
  <tr><td>Name</td><td><star:text property="name"/></td></tr>
  <tr><td>Description</td><td><star:text property="description"/></td></tr>
  <tr><td>From (dd/mm/yyyy)</td><td><star:text property="startDateTime"/></td></tr>
  <tr><td>To (dd/mm/yyyy)</td><td><star:text property="endDateTime"/></td></tr>
</table>
<input type="submit" name="ok" value="Save"/>
</html:form>
</body>
</html>
