/*
 * Abstract adapter for IResponseCallback that gives empty bodies to six task lifecycle callbacks.
 * A subclass overrides only the ones it needs; any callback it leaves alone does nothing when it
 * fires.
 */
package com.velralio.flight.interfaces;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * 所有回调均为空实现，按需重写即可
 *
 */
public abstract class SimpleResponseCallback implements IResponseCallback{

    @Override
    public void onTaskReady(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {

    }

    /**
     * Empty here, so a subclass that does not override onTaskPost never receives the response.
     */
    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {

    }

    /**
     * Errors and timeouts are silently ignored unless a subclass overrides these two methods.
     */
    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {

    }
}
