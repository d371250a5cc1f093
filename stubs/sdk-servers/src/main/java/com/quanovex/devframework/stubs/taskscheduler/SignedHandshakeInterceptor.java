package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.HandshakeInterceptor;

/**
 * Stand-in for the task-scheduler back end's check of a connection to its /websocket endpoint:
 * the URL must carry _timestamp, _nonce and _signature signed with the urlKey of a registered
 * system, as 003_com's TaskSchedulerWebSocket signs it.
 */
@Component
public class SignedHandshakeInterceptor implements HandshakeInterceptor {

    @Autowired
    BsSystemStandIn systems;

    @Override
    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler,
                                   Map<String, Object> attributes) {
        if (request instanceof ServletServerHttpRequest) {
            for (String urlKey : systems.urlKeys()) {
                if (new DefaultUrlSignatureImpl(urlKey).verifyUrlSignature(((ServletServerHttpRequest) request).getServletRequest())) {
                    return true;
                }
            }
        }
        response.setStatusCode(HttpStatus.FORBIDDEN);
        return false;
    }

    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler,
                               Exception exception) {
    }
}
