/*
 * Converts a JSON string into an instance of a given class with Gson.
 */
package com.velralio.android.mock.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * json 解析类
 * 
 */
public class JsonTransformer {
    
    @SuppressWarnings("unchecked")
    public static <T> T transform(String content, Class<T> clazz){
        T result = null;
        // Empty input and any Gson exception both return null, so callers test only for null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            result = (T) gson.fromJson(content, clazz);
        } catch (Exception e) {
            return null;
        }
        
        return result;
    }
}
