<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="main.localPromotions"/></title></head>
<body>
<h1><bean:message key="main.localPromotions"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/LocalPromotionCampaignFind">
  Name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>description</th><th>from</th><th>to</th><th></th></tr>
  <logic:present name="promotionCampaignFindForm" property="list">
  <logic:iterate id="row" name="promotionCampaignFindForm" property="list">
    <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td>
      <td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="startDateTime" format="dd/MM/yyyy" ignore="true"/></td>
      <td><bean:write name="row" property="endDateTime" format="dd/MM/yyyy" ignore="true"/></td>
      <td><html:link page="/popLocalPromotionCampaign.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">promotions</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
