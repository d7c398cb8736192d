<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Safe spot check report criteria: the safe and the dates (dd/MM/yyyy, may be left empty). --%>
<s:actionerror/><s:fielderror/>
<s:form action="viewSafeSpotCheckReport" method="post">
    <s:hidden name="accountabilityType" value="2"/>
    <s:hidden name="selectedTill" value="dummy"/>
    <s:hidden name="selectedUser" value="dummy"/>
    <s:select name="selectedSafeRepository" label="%{getText('label.safe')}" list="safeRepositories" listKey="id" listValue="repositoryName"/>
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
