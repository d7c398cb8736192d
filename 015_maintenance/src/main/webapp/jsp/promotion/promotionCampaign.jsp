<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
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
  <tr><td>Code</td><td><html:text property="code"/></td></tr>
  <tr><td>Name</td><td><html:text property="name"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
  <tr><td>From (dd/mm/yyyy)</td><td><html:text property="startDateTime"/></td></tr>
  <tr><td>To (dd/mm/yyyy)</td><td><html:text property="endDateTime"/></td></tr>
</table>
<input type="submit" name="ok" value="Save"/>
</html:form>
</body>
</html>
