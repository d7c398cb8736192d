<?xml version="1.0" encoding="UTF-8"?>
<!-- JMX console (HTMLFilter): the beans XMLServlet lists, each a link to its view -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/xml">
    <html><head><title>JMX console</title></head><body>
      <h2>MBeans (<xsl:value-of select="@pattern"/>)</h2>
      <xsl:for-each select="prefix">
        <h3><xsl:value-of select="@name"/></h3>
        <ul>
          <xsl:for-each select="object">
            <li><a href="?bean={@name}"><xsl:value-of select="@postfix"/></a> (<xsl:value-of select="@class"/>)</li>
          </xsl:for-each>
        </ul>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
