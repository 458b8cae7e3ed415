/*
 * Request built with null base-constructor arguments that carries only a mock key; setMockKey
 * returns this for chaining.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.ElongRequest;

public class MockRequest extends ElongRequest {


    String mockKey;


    public MockRequest() {
        super(null, null);

    }

    public String getMockKey() {
        return mockKey;
    }

    public MockRequest setMockKey(String mockKey) {
        this.mockKey = mockKey;
        return this;
    }


}
