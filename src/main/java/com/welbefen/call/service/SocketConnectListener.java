/*
 * Lets a connector hand a connected socket and its call details to a listener.
 */
package com.welbefen.call.service;

import com.welbefen.call.utlis.CallInfo;

import java.net.Socket;

public interface SocketConnectListener {
    void onSocketConnected(Socket socket, CallInfo callInfo);
}
