<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The promotion to save: header, rules and stores. --%>
<table border="1" id="summary">
    <tr><td><s:text name="promotion.field.code"/></td><td><s:property value="promotionDisplayer.promotion.code"/></td></tr>
    <tr><td><s:text name="promotion.field.description"/></td><td><s:property value="promotionDisplayer.promotion.description"/></td></tr>
    <tr><td><s:text name="promotion.field.type"/></td><td><s:property value="promotionDisplayer.selectedTriggerTypeText"/></td></tr>
    <tr><td><s:text name="promotion.field.startDate"/></td><td><s:property value="promotionDisplayer.startDate"/></td></tr>
    <tr><td><s:text name="promotion.field.endDate"/></td><td><s:property value="promotionDisplayer.endDate"/></td></tr>
    <s:iterator value="promotionDisplayer.rules"><tr><td><s:text name="promotion.field.rule"/></td><td><s:property value="ruleDisplayText"/></td></tr></s:iterator>
    <s:iterator value="promotionDisplayer.allocations"><tr><td><s:text name="promotion.field.storeCode"/></td><td><s:property value="code"/> <s:property value="name"/></td></tr></s:iterator>
</table>
<s:form action="savePromotion" method="post">
    <s:hidden name="campaignKey"/>
    <s:submit name="prevButton" value="%{getText('promotion.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
</s:form>
