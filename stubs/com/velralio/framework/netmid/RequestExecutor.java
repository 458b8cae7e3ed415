// Stand-in for the host app's network middleware: sends a request with HttpURLConnection on a
// background thread; the callbacks arrive on the main thread after executeRequest has returned.
package com.velralio.framework.netmid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public class RequestExecutor {
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

	public static ElongRequest executeRequest(RequestOption option, IResponseCallback callback) {
		ElongRequest request = new ElongRequest(option, callback);
		send(request);
		return request;
	}

	static void send(final ElongRequest request) {
		final int no = request.begin();
		request.postReady(no);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				call(request, no);
			}
		});
	}

	private static void call(ElongRequest request, int no) {
		RequestOption option = request.getRequestOption();
		HttpURLConnection conn = null;
		try {
			String url = option.url();
			String body = option.body();
			ReqType type = option.getHusky().getType();
			request.postDoing(no);
			request.setInNetworkProcess(no, true);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(type == ReqType.JAVA_GET ? "GET" : type == ReqType.JAVA_PUT ? "PUT" : "POST");
			Map<String, String> header = option.getHttpHeader();
			for (Map.Entry<String, String> e : header.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
			if (body != null) {
				byte[] bytes = body.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", type == ReqType.JAVA_POST_URL
						? "application/x-www-form-urlencoded; charset=UTF-8" : "application/json; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String content = in == null ? "" : read(in, charset(conn.getContentType()));
			request.postResult(no, response(option, content));
		} catch (Exception e) {
			request.postError(no, new NetFrameworkError(String.valueOf(e.getMessage()), 0));
		} finally {
			request.setInNetworkProcess(no, false);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private static IResponse<?> response(RequestOption option, String content) throws Exception {
		Class<? extends IResponse> cls = option.getBeanClass();
		IResponse<?> response = cls != null ? cls.newInstance() : new StringResponse();
		if (response instanceof StringResponse) {
			((StringResponse) response).setContent(content);
		}
		return response;
	}

	private static String charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return "UTF-8";
	}

	private static String read(InputStream in, String charset) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString(charset);
		} finally {
			in.close();
		}
	}
}
