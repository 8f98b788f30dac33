package com.neulion.iptv.webapp.taglib;

import org.apache.taglibs.standard.tag.common.fmt.FormatNumberSupport;

/**
 * The nl formatNumber tag: JSTL's number formatting, with the fraction digits given as an Integer.
 */
public class FormatNumberTag extends FormatNumberSupport {

  public void setValue(Object value) {
    // Without this flag the JSTL support class formats the tag body instead of the value.
    this.value = value;
    this.valueSpecified = true;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public void setMaxFractionDigits(Integer maxFractionDigits) {
    this.maxFractionDigits = maxFractionDigits;
    // The support class applies only a limit flagged as specified.
    this.maxFractionDigitsSpecified = true;
  }
}
