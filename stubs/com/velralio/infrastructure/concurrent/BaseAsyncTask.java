// Stand-in for the maker's infrastructure library: a background task with a type and an id.
package com.velralio.infrastructure.concurrent;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final int type;
	private final int id;

	public BaseAsyncTask(int type, int id) {
		this.type = type;
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public int getId() {
		return id;
	}
}
