/*
 * Builds a name-to-value map of request parameters that starts with a "username" entry from
 * GpcConfig; add chains calls on the same instance, and map hands out a separate copy.
 */
package com.pribevel.gpc.net;

import com.pribevel.gpc.GpcConfig;

import java.util.HashMap;
import java.util.Map;

public class HttpParams {
  private final Map<String, String> params;

  public HttpParams() {
    this.params = new HashMap<>();
    this.publicParams();
  }

  public HttpParams add(String name, String value) {
    this.params.put(name, value);
    return this;
  }

  private void publicParams() {
    this.params.put("username", GpcConfig.getUser());
  }

  public Map<String, String> map() {
    return new HashMap<String, String>(this.params);
  }
}
