// Stand-in for the host app's network middleware: one sent request, its state and its callbacks.
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class ElongRequest {
	private static Handler mainHandler;

	private final RequestOption requestOption;
	private final IResponseCallback callback;
	private boolean showDialog;
	private volatile boolean process;
	private volatile boolean inNetworkProcess;
	/** Each send gets a new number; callbacks of an older send or after cancel() are dropped. */
	private volatile int sendNo;
	private volatile boolean cancelled;

	public ElongRequest(RequestOption requestOption, IResponseCallback callback) {
		this.requestOption = requestOption;
		this.callback = callback;
	}

	public RequestOption getRequestOption() {
		return requestOption;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	/** Queued or running, not yet finished or cancelled. */
	public boolean isProcess() {
		return process;
	}

	/** The connection is in use. */
	public boolean isInNetworkProcess() {
		return inNetworkProcess;
	}

	/** Stops the callbacks of this request and calls onTaskCancel. */
	public void cancel() {
		cancelled = true;
		process = false;
		inNetworkProcess = false;
		sendNo++;
		if (callback == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.onTaskCancel(this);
		} else {
			main().post(new Runnable() {
				@Override
				public void run() {
					callback.onTaskCancel(ElongRequest.this);
				}
			});
		}
	}

	/** Sends the same option again, with the same callback. */
	public void retry() {
		RequestExecutor.send(this);
	}

	/** Marks a new send and returns its number. */
	int begin() {
		cancelled = false;
		process = true;
		inNetworkProcess = false;
		return ++sendNo;
	}

	void setInNetworkProcess(int no, boolean in) {
		if (no == sendNo) {
			inNetworkProcess = in;
		}
	}

	void postReady(final int no) {
		post(no, false, new Runnable() {
			@Override
			public void run() {
				callback.onTaskReady(ElongRequest.this);
			}
		});
	}

	void postDoing(final int no) {
		post(no, false, new Runnable() {
			@Override
			public void run() {
				callback.onTaskDoing(ElongRequest.this);
			}
		});
	}

	void postResult(final int no, final IResponse<?> response) {
		post(no, true, new Runnable() {
			@Override
			public void run() {
				callback.onTaskPost(ElongRequest.this, response);
			}
		});
	}

	void postError(final int no, final NetFrameworkError error) {
		post(no, true, new Runnable() {
			@Override
			public void run() {
				callback.onTaskError(ElongRequest.this, error);
			}
		});
	}

	private void post(final int no, final boolean last, final Runnable r) {
		main().post(new Runnable() {
			@Override
			public void run() {
				if (cancelled || no != sendNo) {
					return;
				}
				if (last) {
					process = false;
					inNetworkProcess = false;
				}
				if (callback != null) {
					r.run();
				}
			}
		});
	}

	private static synchronized Handler main() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
