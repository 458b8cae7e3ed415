/*
 * Exercises MockManager against a MockDataServer that serves the files under stubs/mock-data on
 * port 8081, next to the FlightServer that ScreenTest starts. Each test hands a Result callback to
 * requestMockData and runs the main looper until a callback has filled in its key. The tests then
 * check the raw string data, the parsed Sample fields, failures for an empty reply and for an
 * unknown key, and that no callback arrives when the manager is disabled.
 */
package com.velralio.android.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velralio.flight.ScreenTest;
import com.velralio.mockserver.MockDataServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** MockManager as base.Globals sets it up (setting flight.mock.host), against the data server stand-in. */
public class MockManagerTest extends ScreenTest {
    /**
     * Shared by every test in the class: started once before them and stopped after them.
     */
    private static MockDataServer mockServer;

    /** The mock data of the sample key, parsed as a Gson class. */
    public static class Sample {
        String name;
        int count;
    }

    /**
     * key doubles as the completion flag: await loops until either callback has set it.
     */
    private static class Result<T> implements MockDataCallback<T> {
        String key;
        T data;
        boolean failed;

        @Override
        public void onSuccess(String mockKey, T mockData) {
            key = mockKey;
            data = mockData;
        }

        @Override
        public void onFailure(String mockKey) {
            key = mockKey;
            failed = true;
        }

        Result<T> await() {
            // Throws an AssertionError if neither callback arrives within ScreenTest.await's limit
            // of 1000 rounds.
            ScreenTest.await(() -> key != null);
            return this;
        }
    }

    @BeforeClass
    public static void startMockServer() throws Exception {
        mockServer = MockDataServer.start(8081, new File("stubs/mock-data").getAbsoluteFile());
    }

    @AfterClass
    public static void stopMockServer() {
        mockServer.stop();
    }

    private MockManager manager(boolean enabled) {
        return enabled ? MockManager.getInstance() : MockManager.getInstance().setEnable(false);
    }

    @Test
    public void fetchesDataByKeyOverGetAndPost() throws Exception {
        Result<String> get = new Result<>();
        manager(true).requestMockData(RuntimeEnvironment.getApplication(), "flight_sample", get);
        assertEquals("{\"name\":\"mock\",\"count\":2}", get.await().data);

        Result<Sample> post = new Result<>();
        manager(true).requestMockData(RuntimeEnvironment.getApplication(), "flight_sample",
                RequestType.POST, Sample.class, post);
        assertEquals("flight_sample", post.await().key);
        assertEquals("mock", post.data.name);
        assertEquals(2, post.data.count);
    }

    @Test
    public void emptyReplyAndUnknownKeyAreFailures() throws Exception {
        Result<String> empty = new Result<>();
        manager(true).requestMockData(RuntimeEnvironment.getApplication(), "empty_sample", empty);
        assertEquals(true, empty.await().failed);

        Result<Sample> unknown = new Result<>();
        manager(true).requestMockData(RuntimeEnvironment.getApplication(), "no_such_key", Sample.class, unknown);
        assertEquals(true, unknown.await().failed);
    }

    @Test
    public void disabledManagerCallsNothingBack() throws Exception {
        Result<String> result = new Result<>();
        manager(false).requestMockData(RuntimeEnvironment.getApplication(), "flight_sample", result);
        // With no callback to wait for, settle runs the looper for about 600 ms before the test
        // checks that none came.
        settle();
        assertNull(result.key);
    }
}
