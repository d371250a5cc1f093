/*
 * Keeps a STOMP-over-WebSocket connection to the task scheduler open and forwards its run notices
 * to the application's ITaskScheduleListener. start checks the settings, signs the connection URL
 * with urlKey and connects with this object as handler; afterConnected stores the session and
 * subscribes to the cycle and temporary run topics for sysCode. Frames arrive as strings in
 * handleFrame, which picks the listener method by destination. A transport error drops the session
 * and calls start again after reConnectTime seconds.
 */
package com.quanovex.devframework.taskscheduler.sdk.notice.websocket;

import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandler;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

public class TaskSchedulerWebSocket implements StompSessionHandler {
    Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired(required = false)
    private ITaskScheduleListener pushListener;

    /**
     * Base http or https address of the scheduler; start derives the websocket address from it.
     */
    private String url;
    private String urlKey;
    private String wsUrl;
    private String sysCode;
    private int reConnectTime = 5;
    /**
     * Set in afterConnected and cleared by stop and handleTransportError, so it is null while not
     * connected.
     */
    private StompSession session;
    WebSocketStompClient stompClient;

    public void start() {
        if (StringUtils.isBlank(url)) {
            throw new RuntimeException("url can not be empty");
        }
        if (StringUtils.isBlank(urlKey)) {
            throw new RuntimeException("urlKey can not be empty");
        }
        if (StringUtils.isBlank(sysCode)) {
            throw new RuntimeException("sysCode can not be empty");
        }
        if (pushListener == null) {
            throw new RuntimeException("pushListener can not be null");
        }

        // Closes any session and client left from an earlier start, which matters when the
        // reconnect timer calls start again.
        stop();

        DefaultUrlSignatureImpl signature = new DefaultUrlSignatureImpl(urlKey);
        // Each entry the signer returns becomes one key=value pair, and the pairs are joined with
        // & to form the query string.
        List<Map.Entry<String, String>> signArgs = signature.urlSignatureArgs(null);
        List<String> argList = new ArrayList<>();
        signArgs.forEach(r -> {
            argList.add(String.format("%s=%s", r.getKey(), r.getValue()));
        });
        String args = StringUtils.join(argList, "&");

        wsUrl = url.replace("http://", "ws://")
                .replace("https://", "wss://");
        wsUrl = String.format("%s/websocket", wsUrl);
        String tmpUrl = String.format("%s?%s", wsUrl, args);

        StandardWebSocketClient webSocketClient = new StandardWebSocketClient();
        stompClient = new WebSocketStompClient(webSocketClient);
        stompClient.setMessageConverter(new StringMessageConverter());

        logger.debug(String.format("connecting to : %s", tmpUrl));
        // Connecting is asynchronous: the session arrives later through afterConnected, or a
        // failure arrives through handleTransportError.
        stompClient.connect(tmpUrl, this);
    }

    public void stop() {
        // stompClient.stop() does not close the session of a StandardWebSocketClient: disconnect it
        if (session != null) {
            session.disconnect();
            session = null;
        }
        if (stompClient != null) {
            stompClient.stop();
        }
    }

    public ITaskScheduleListener getPushListener() {
        return pushListener;
    }

    public TaskSchedulerWebSocket setPushListener(ITaskScheduleListener pushListener) {
        this.pushListener = pushListener;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public TaskSchedulerWebSocket setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public TaskSchedulerWebSocket setUrlKey(String urlKey) {
        this.urlKey = urlKey;
        return this;
    }

    public String getSysCode() {
        return sysCode;
    }

    public TaskSchedulerWebSocket setSysCode(String sysCode) {
        this.sysCode = sysCode;
        return this;
    }

    public int getReConnectTime() {
        return reConnectTime;
    }

    public TaskSchedulerWebSocket setReConnectTime(int reConnectTime) {
        this.reConnectTime = reConnectTime;
        return this;
    }

    @Override
    public void afterConnected(StompSession session, StompHeaders connectedHeaders) {
        this.session = session;
        logger.info(String.format("websocket connect to : %s success", wsUrl));

        // This object also handles subscription frames, so both topics end up in handleFrame; for
        // sysCode ABC the first topic is /topic/ABC/CycleTaskRun.
        session.subscribe(String.format("/topic/%s/CycleTaskRun", sysCode), this);
        session.subscribe(String.format("/topic/%s/TempTaskRun", sysCode), this);
    }

    @Override
    public void handleException(StompSession session, StompCommand command, StompHeaders headers, byte[] payload, Throwable exception) {
        // Only logged here; no reconnect is scheduled.
        logger.error("Error", exception);
    }

    @Override
    public void handleTransportError(StompSession session, Throwable exception) {
        logger.error("Error", exception);
        logger.warn(String.format("connecting again will start after %s second", reConnectTime));
        this.session = null;
        // A new Timer is created for each error and runs start once after reConnectTime * 1000
        // milliseconds, so 5 gives 5000 ms; a connect that fails again comes back here and
        // schedules another try.
        final Timer time = new Timer();
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                start();
            }
        }, (reConnectTime * 1000));
    }

    @Override
    public Type getPayloadType(StompHeaders headers) {
        // Makes the session convert every frame body to a String, which handleFrame then parses as
        // JSON.
        return String.class;
    }

    @Override
    public void handleFrame(StompHeaders headers, Object payload) {
        logger.debug("receive task scheduler notice push");

        // A blank frame carries no JobData, so it is dropped before any parsing.
        if (payload == null || StringUtils.isBlank(payload.toString())) {
            logger.warn("receive payload is empty");
            return;
        }

        String dst = headers.getDestination();
        if (StringUtils.isBlank(dst)) {
            logger.error("stomp destination is empty");
            return;
        }

        // lastIndexOf != -1 acts as a contains test, and the cycle check runs first, so
        // /topic/ABC/CycleTaskRun calls cycleTaskRun; the result the listener returns is ignored.
        if (dst.lastIndexOf("/CycleTaskRun") != -1) {
            logger.debug(String.format("task scheduler notice type is cycleTaskRun \n data:%s", payload.toString()));
            this.pushListener.cycleTaskRun(JsonUtils.parseJson(payload.toString(), ITaskScheduleListener.JobData.class));
        } else if (dst.lastIndexOf("/TempTaskRun") != -1) {
            logger.debug(String.format("task scheduler notice type is tempTaskRun \n data:%s", payload.toString()));
            this.pushListener.tempTaskRun(JsonUtils.parseJson(payload.toString(), ITaskScheduleListener.JobData.class));
        } else {
            logger.error("task scheduler notice type is unknown");
        }
    }
}
