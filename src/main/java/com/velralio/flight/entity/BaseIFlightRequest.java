/*
 * Merges a request object's fields into a shared parameter set: fastjson converts the subclass
 * instance to JSON, and each of its top-level keys is copied into the given object.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Set;

/**
 * 机票所有接口请求内容底层基类，将请求字段合并到公共参数中
 * 
 * 
 */
public abstract class BaseIFlightRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    public JSONObject getReqJSONParams(JSONObject publicParams) {

        JSONObject reqJson = (JSONObject) JSON.toJSON(this);
        Set<String> keys = reqJson.keySet();
        for (String key : keys) {
            // A request field with the same name as a public parameter replaces it; publicParams
            // is changed in place and returned.
            publicParams.put(key, reqJson.get(key));
        }
        return publicParams;
    }
}
