<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A rule: buy (a quantity) or spend (an amount) the target, with or without threshold/stepped, and the benefit. --%>
<s:fielderror/>
<s:form action="processPromotionRule" method="post">
    <s:textfield name="name" label="%{getText('promotion.field.ruleName')}"/>
    <s:select name="selectedBuyOrSpend" label="%{getText('promotion.field.buyOrSpend')}" list="buyOrSpend" listKey="key" listValue="value"/>
    <s:textfield name="target" label="%{getText('promotion.field.target')}"/>
    <s:checkbox name="threshold" label="%{getText('promotion.field.threshold')}"/>
    <s:checkbox name="stepped" label="%{getText('promotion.field.stepped')}"/>
    <s:checkbox name="hasBenefit" label="%{getText('promotion.field.hasBenefit')}"/>
    <s:textfield name="benefit" label="%{getText('promotion.field.benefit')}"/>
    <s:select name="selectedBenefitOption" label="%{getText('promotion.field.benefitOption')}" list="benefitOptions" listKey="key" listValue="value"/>
    <s:submit name="deleteButton" value="%{getText('promotion.button.delete')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.ok')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
