<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A promotion's header: code (given), description, receipt text, type, start and end date (dd/MM/yyyy).
     Next goes on to its rules (or members, for a markdown); Save saves it when it has a rule with members. --%>
<s:fielderror/>
<s:actionerror/>
<s:form action="processPromotionHeader" method="post">
    <tr><td><s:text name="promotion.field.campaign"/></td><td><s:property value="promotion.campaign.code"/></td></tr>
    <tr><td><s:text name="promotion.field.code"/></td><td id="promotionCode"><s:property value="promotion.code"/></td></tr>
    <s:textfield name="promotion.description" label="%{getText('promotion.field.description')}"/>
    <s:textfield name="promotion.receiptText" label="%{getText('promotion.field.receiptText')}"/>
    <s:select name="selectedTriggerType" label="%{getText('promotion.field.type')}" list="promotionTriggerTypes" listKey="key" listValue="value"/>
    <s:textfield name="startDate" label="%{getText('promotion.field.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('promotion.field.endDate')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
<a href="<s:url action="findPromotion"/>"><s:text name="promotion.button.cancel"/></a>
