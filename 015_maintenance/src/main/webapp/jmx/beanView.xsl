<?xml version="1.0" encoding="UTF-8"?>
<!-- JMX console (HTMLFilter): one bean's attributes and operations as XMLServlet gives them -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/xml/object">
    <html><head><title>JMX console: <xsl:value-of select="@name"/></title></head><body>
      <h2><xsl:value-of select="@name"/></h2>
      <h3>Attributes</h3>
      <table border="1">
        <xsl:for-each select="attributes/attribute">
          <tr><td><xsl:value-of select="@name"/></td><td><xsl:value-of select="."/></td></tr>
        </xsl:for-each>
      </table>
      <h3>Operations</h3>
      <ul>
        <xsl:for-each select="operations/operation">
          <li><xsl:value-of select="@returnType"/><xsl:text> </xsl:text><xsl:value-of select="@name"/>(<xsl:for-each select="param"><xsl:value-of select="@type"/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each>)</li>
        </xsl:for-each>
      </ul>
      <p><a href="?">All beans</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
