<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>User card</title></head>
<body>
<a href="<html:rewrite page='/viewUserCardFind.do'/>">User cards</a>
<h1>User card</h1>
<html:errors/>
<bean:define id="schemes" name="userCardDetailForm" property="schemesTreeMap"/>
<bean:define id="cardTypes" name="userCardDetailForm" property="cardTypesTreeMap"/>
<bean:define id="cardStatuses" name="userCardDetailForm" property="cardStatusesTreeMap"/>
<html:form action="/UserCardDetail">
  <html:hidden property="parLoyaltyCardKey"/>
  <table>
    <tr><td>Card no.</td><td><star:text property="cardNo"/></td></tr>
    <tr><td>Scheme</td><td><star:select property="schemeCode"><html:options collection="schemes" property="key" labelProperty="value"/></star:select></td></tr>
    <tr><td>Card type</td><td><star:select property="cardTypeCode"><html:options collection="cardTypes" property="key" labelProperty="value"/></star:select></td></tr>
    <tr><td>Status</td><td><star:select property="cardStatusCode"><html:options collection="cardStatuses" property="key" labelProperty="value"/></star:select></td></tr>
    <tr><td>Issue date</td><td><star:text property="issueDate"/></td></tr>
    <tr><td>Start date</td><td><star:text property="operationalDate"/></td></tr>
    <tr><td>Expiry date</td><td><star:text property="expiryDate"/></td></tr>
    <tr><td>Temporary</td><td><star:checkbox property="temporary"/></td></tr>
    <tr><td>Replaced by / replaces (card id)</td><td><star:text property="cardNumIdA"/> <star:text property="cardNumIdB"/></td></tr>
  </table>
  <html:submit property="saveButton">Save</html:submit>
</html:form>
</body>
</html>
