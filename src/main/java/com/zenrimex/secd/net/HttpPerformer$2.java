package com.zenrimex.secd.net;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class HttpPerformer$2 extends StringRequest {
        HttpPerformer performer;

        @Override
        protected Map<String, String> getParams() {
            return performer.params;
        }

        protected HttpPerformer$2() {
            super(Method.GET, null, null, null);
        }
    }
