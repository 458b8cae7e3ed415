// Stand-in for the host app's network middleware: the parameters of a request (its public fields, or
// a JSON object set with setJsonParam) plus the request's own bookkeeping, which stays out of the JSON.
package com.velralio.framework.netmid.request;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.framework.netmid.response.IResponse;

public class RequestOption implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient IHusky husky;
	private transient Class<? extends IResponse> beanClass;
	private transient Object tag;
	private transient Map<String, String> httpHeader;
	private transient JSONObject jsonParam;

	@SuppressWarnings("rawtypes")
	public void setBeanClass(Class<? extends IResponse> beanClass) {
		this.beanClass = beanClass;
	}

	@SuppressWarnings("rawtypes")
	@JSONField(serialize = false)
	public Class<? extends IResponse> getBeanClass() {
		return beanClass;
	}

	public void setHusky(IHusky husky) {
		this.husky = husky;
	}

	@JSONField(serialize = false)
	public IHusky getHusky() {
		return husky;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@JSONField(serialize = false)
	public Object getTag() {
		return tag;
	}

	/** Sends these parameters instead of the option's fields. */
	public void setJsonParam(JSONObject jsonParam) {
		this.jsonParam = jsonParam;
	}

	@JSONField(serialize = false)
	public int getQueneLev() {
		return husky != null ? husky.getQueneLev() : 2;
	}

	/** Builds the headers of the request; returns this option. */
	public RequestOption process() {
		Map<String, String> header = new LinkedHashMap<String, String>();
		putHeader(header, "ApiKey", NetConfig.getApiKey());
		ISessionClient client = NetConfig.getSessionClient();
		if (client != null) {
			putHeader(header, "SessionToken", client.getSession());
			putHeader(header, "DeviceId", client.getDeviceId());
			putHeader(header, "UserTraceId", client.getUserTraceId());
			putHeader(header, "Channel", client.getChannel());
			putHeader(header, "ChannelId", client.getChanneldId());
			putHeader(header, "InnerFrom", client.getInnerFrom());
			putHeader(header, "OuterFrom", client.getOuterFrom());
			putHeader(header, "Positioning", client.getPositioning());
			putHeader(header, "Coorsys", client.getCoorsys());
			putHeader(header, "MvtInfo", client.getMvtInfo());
		}
		httpHeader = header;
		return this;
	}

	private static void putHeader(Map<String, String> header, String name, String value) {
		if (value != null && value.length() > 0) {
			header.put(name, value);
		}
	}

	@JSONField(serialize = false)
	public Map<String, String> getHttpHeader() {
		if (httpHeader == null) {
			process();
		}
		return httpHeader;
	}

	/** The parameters: jsonParam if set, else the option's fields by their JSON names. */
	public JSONObject params() {
		if (jsonParam != null) {
			return jsonParam;
		}
		return (JSONObject) JSON.toJSON(this);
	}

	/** The full URL of the request: the endpoint's URL + name, with the query for a GET. */
	public String url() {
		String url = husky.getUrl() + husky.getName();
		if (husky.getType() == ReqType.JAVA_GET) {
			String query = formEncode(params());
			if (query.length() > 0) {
				url += (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
		}
		return url;
	}

	/** The body of the request, or null for a GET. */
	public String body() {
		ReqType type = husky.getType();
		if (type == ReqType.JAVA_GET) {
			return null;
		}
		if (type == ReqType.JAVA_POST_URL) {
			return formEncode(params());
		}
		return JSON.toJSONString(params());
	}

	/** The URL with its query, or the body text. */
	public String build() {
		if (husky == null) {
			return "";
		}
		String body = body();
		return body == null ? url() : body;
	}

	private static String formEncode(JSONObject params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, Object> e : params.entrySet()) {
			Object v = e.getValue();
			if (v == null) {
				continue;
			}
			String value = (v instanceof String || v instanceof Number || v instanceof Boolean) ? String.valueOf(v) : JSON.toJSONString(v);
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
		return sb.toString();
	}
}
