package com.neulion.iptv.webapp.taglib;

/**
 * EL functions of the nl taglib.
 */
public final class Functions {

  /**
   * Escapes a value so that, written between double quotes, it is a JSON string with the same
   * value. Characters from U+0020 on, other than the quote and the backslash, stay as they are.
   */
  public static String escapeJSON(String value) {
    // A null value throws NullPointerException; an empty one gives an empty string.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '"': escaped.append("\\\""); break;
        case '\\': escaped.append("\\\\"); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        case '\t': escaped.append("\\t"); break;
        case '\b': escaped.append("\\b"); break;
        case '\f': escaped.append("\\f"); break;
        default:
          if (c < ' ') {
            escaped.append(String.format("\\u%04x", (int) c));
          } else {
            escaped.append(c);
          }
      }
    }
    return escaped.toString();
  }
}
