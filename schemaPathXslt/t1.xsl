<?xml version="1.0" encoding="UTF-8"?>
<!--
  SchemaPath, pass 3, on the schema S: writes the plain schema (SprimeFileName) for the document
  prepared by the stylesheet of mt.xsl. An element declared with alternatives is of any type, so
  the xsi:type the document gives it decides; an attribute declared with alternatives takes any
  simple value, and its copy name.altN the type of alternative N. All the rest is copied.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema">
  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="xsd:element[xsd:alt]">
    <xsl:copy>
      <xsl:apply-templates select="@*|xsd:annotation"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="xsd:attribute[xsd:alt]">
    <xsl:copy>
      <xsl:apply-templates select="@*"/>
    </xsl:copy>
    <xsl:for-each select="xsd:alt">
      <xsd:attribute name="{../@name}.alt{position()}" type="{@type}"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
