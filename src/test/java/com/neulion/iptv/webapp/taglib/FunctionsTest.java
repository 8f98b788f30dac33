package com.neulion.iptv.webapp.taglib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

public class FunctionsTest {

  @Test
  public void escapeJSONGivesAJsonStringWithTheSameValue() throws Exception {
    ObjectMapper json = new ObjectMapper();
    String[][] cases = {
        {"say \"hi\"", "say \\\"hi\\\""},
        {"a\\b", "a\\\\b"},
        {"1\n2\r3\t4\b5\f6", "1\\n2\\r3\\t4\\b5\\f6"},
        {"bell\u0007 unit\u001f", "bell\\u0007 unit\\u001f"},
        {"Zoë ¥1,200 ✓ / </", "Zoë ¥1,200 ✓ / </"},
        {"", ""},
    };
    for (String[] example : cases) {
      String escaped = Functions.escapeJSON(example[0]);
      assertEquals(example[1], escaped);
      assertEquals(example[0], json.readValue("\"" + escaped + "\"", String.class));
    }
  }
}
