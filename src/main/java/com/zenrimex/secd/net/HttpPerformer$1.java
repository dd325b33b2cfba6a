package com.zenrimex.secd.net;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class HttpPerformer$1 extends StringRequest {
  HttpPerformer performer;

  /**
   * Returns the performer's params map itself, so later edits are sent.
   */
  @Override
  protected Map<String, String> getParams() {
    return performer.params;
  }

  protected HttpPerformer$1() {
    super(Method.GET, null, null, null);
  }
}
