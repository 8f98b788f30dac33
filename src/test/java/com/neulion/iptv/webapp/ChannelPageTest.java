/*
 * Starts one embedded Tomcat for the whole class on a free port, posts JSON documents to /channel
 * and checks the JSON the channel page sends back. Each test loads the /channel.json resource with
 * sample, edits it through member and sends it with post. post keeps the response status and
 * content type in instance fields, which the assertions read right after the call. startTomcat
 * must run before any test, since post needs the chosen port.
 */
package com.neulion.iptv.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.catalina.startup.Embedded;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ChannelPageTest {

  /**
   * One mapper serves both directions: it writes each request body and parses each response.
   */
  private static final ObjectMapper JSON = new ObjectMapper();
  private static Embedded tomcat;
  private static int port;

  /**
   * Set by each post and overwritten by the next one, so assertions on them refer to the latest
   * request only.
   */
  private int status;
  private String contentType;

  @BeforeClass
  public static void startTomcat() throws Exception {
    // Binding port 0 lets the system pick a free port; try-with-resources closes the socket before
    // Tomcat binds the same port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    tomcat = ChannelLauncher.start(port);
  }

  @AfterClass
  public static void stopTomcat() throws Exception {
    tomcat.stop();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> sample() throws Exception {
    return JSON.readValue(ChannelPageTest.class.getResource("/channel.json"), Map.class);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> member(Map<String, Object> map, String... path) {
    for (String name : path) {
      map = (Map<String, Object>) map.get(name);
    }
    return map;
  }

  private String post(Map<String, Object> document, String query) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/channel" + query).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    try (OutputStream body = connection.getOutputStream()) {
      JSON.writeValue(body, document);
    }
    status = connection.getResponseCode();
    contentType = connection.getContentType();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // HttpURLConnection throws from getInputStream for codes of 400 and up, so those bodies are
    // read from the error stream instead.
    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
      byte[] buffer = new byte[4096];
      // read returns -1 at the end of the stream, which ends the loop.
      for (int n; (n = in.read(buffer)) > 0; ) {
        bytes.write(buffer, 0, n);
      }
    }
    // Decoding as UTF-8 keeps non-ASCII output such as the ¥ in the bundle prices intact for
    // comparison.
    return bytes.toString(StandardCharsets.UTF_8.name());
  }

  @Test
  public void rendersTheChannelAsJson() throws Exception {
    Map<String, Object> document = sample();
    JsonNode channel = JSON.readTree(post(document, ""));

    assertEquals(200, status);
    assertEquals("application/json;charset=UTF-8", contentType);
    assertEquals(42, channel.get("id").asInt());
    assertEquals("NEWS24", channel.get("seoName").asText());
    assertEquals(member(document, "channel").get("name"), channel.get("name").asText());
    assertEquals("news24.png", channel.get("image").asText());
    assertFalse(channel.has("epg"));
    assertEquals(2, channel.get("type").asInt());
    assertEquals("", channel.get("extId").asText());
    assertEquals("America/New_York", channel.get("timeZone").asText());
    assertEquals("United States", channel.get("origin").get("description").asText());
    assertEquals("news, live", channel.get("seo").get("keywords").asText());

    // The second request sends the same document with epg set and seoMeta removed; the seo object
    // is still expected, now with an empty title.
    member(document, "channel").put("epg", true);
    document.remove("seoMeta");
    channel = JSON.readTree(post(document, ""));
    assertTrue(channel.get("epg").asBoolean());
    assertEquals("", channel.get("seo").get("title").asText());
  }

  @Test
  public void wrapsTheObjectForACallback() throws Exception {
    // The callback decodes to "my cb-1", but the expected prefix is "mycb1(", so the page must
    // drop the space and the hyphen.
    String body = post(sample(), "?callback=my%20cb-1");
    assertTrue(body, body.startsWith("mycb1("));
    assertTrue(body, body.endsWith("})"));
    // Cutting off the prefix and the final ")" leaves the object alone, so it can be parsed.
    assertEquals(42, JSON.readTree(body.substring("mycb1(".length(), body.length() - 1)).get("id").asInt());

    // An empty callback is expected to give the plain object, with no wrapper.
    body = post(sample(), "?callback=");
    assertEquals(42, JSON.readTree(body).get("id").asInt());
  }

  @Test
  public void blackoutTakesThePlaceOfNoAccess() throws Exception {
    Map<String, Object> document = sample();
    Map<String, Object> region = new HashMap<String, Object>();
    region.put("description", "Local games");
    region.put("deny", true);
    // A blackout region with deny true is expected to replace both noAccess and
    // linearChannelPurchase in the output.
    member(document, "channel").put("blackoutRegion", region);
    JsonNode channel = JSON.readTree(post(document, ""));

    assertEquals("Local games", channel.get("blackout").get("description").asText());
    assertTrue(channel.get("blackout").get("isDeny").asBoolean());
    assertFalse(channel.has("noAccess"));
    assertFalse(channel.has("linearChannelPurchase"));
  }

  @Test
  public void offersThePurchasesOfAChannelWithoutAccess() throws Exception {
    JsonNode channel = JSON.readTree(post(sample(), ""));
    assertTrue(channel.get("noAccess").asBoolean());

    JsonNode purchase = channel.get("linearChannelPurchase");
    assertEquals("NEWS24-3M", purchase.get("sku").asText());
    JsonNode product = purchase.get("product");
    assertEquals(701, product.get("id").asInt());
    assertEquals("US", product.get("region").asText());
    assertEquals("month", product.get("recurring").asText());
    assertEquals(3, product.get("period").asInt());
    assertEquals("best", product.get("corner").asText());
    JsonNode price = product.get("price");
    assertEquals("USD", price.get("currency").asText());
    assertEquals("$29.97", price.get("display").asText());
    assertEquals(9.99, price.get("periodAmount").asDouble(), 1e-9);
    assertEquals("$9.99", price.get("periodDisplay").asText());

    JsonNode bundles = channel.get("bundlePurchases");
    assertEquals(2, bundles.size());
    JsonNode sports = bundles.get(0);
    assertEquals("sports-pack", sports.get("sku").asText());
    // The first bundle is a one-off purchase: it has no recurring or period member and no
    // periodDisplay in its price.
    assertFalse(sports.has("recurring"));
    assertFalse(sports.has("period"));
    assertEquals("$10", sports.get("price").get("display").asText());
    assertFalse(sports.get("price").has("periodDisplay"));
    assertEquals("$2.50", sports.get("discount").get("display").asText());
    JsonNode movies = bundles.get(1);
    assertEquals(12, movies.get("period").asInt());
    assertEquals("¥1,200", movies.get("price").get("display").asText());
    assertEquals("¥100", movies.get("price").get("periodDisplay").asText());
    assertEquals("11", movies.get("price").get("amountUSD").asText());
    assertFalse(movies.has("discount"));
  }

  @Test
  public void aValueThePageCannotCoerceGivesAnErrorWithoutJson() throws Exception {
    Map<String, Object> document = sample();
    // Replaces decimalSupport with the string "two", a value the page cannot coerce.
    member(document, "channel", "purchase", "product", "price", "currencyType").put("decimalSupport", "two");
    String body = post(document, "?callback=cb");

    assertEquals(500, status);
    // Neither the callback wrapper nor any channel member may appear, so the error response
    // carries no partial JSON.
    assertFalse(body, body.contains("cb("));
    assertFalse(body, body.contains("\"seoName\""));
  }
}
