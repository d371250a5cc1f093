package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.utils.Constant;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the task-scheduler back end's notice of a task run to its business system. A system
 * with push set and a url is sent the JobData as a POST to {url}/TaskSchedulerController/cycleTaskRun
 * (or /tempTaskRun), signed with its urlKey: 003_com's TaskSchedulerController. Any other system is
 * sent it on the STOMP topic /topic/{sysCode}/CycleTaskRun (or /TempTaskRun) of the /websocket
 * endpoint, which 003_com's TaskSchedulerWebSocket subscribes to.
 */
@Service
public class TaskRunNotifier {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    @Autowired
    SimpMessagingTemplate messagingTemplate;

    /**
     * Tells the system of a run of a task of the given type (Constant.TaskRun.Type).
     */
    public CommonResult<Void> tell(BsSystem system, String type, ITaskScheduleListener.JobData data) {
        boolean cycle = Constant.TaskRun.Type.CYCLE.equals(type);
        String payload = JsonUtils.toJson(data);
        if (system.isPush() && StringUtils.isNotBlank(system.getUrl())) {
            return post(system, cycle ? "cycleTaskRun" : "tempTaskRun", payload);
        }
        messagingTemplate.convertAndSend(String.format("/topic/%s/%s", system.getCode(), cycle ? "CycleTaskRun" : "TempTaskRun"), payload);
        return CommonResult.returnSuccessWrapper();
    }

    private CommonResult<Void> post(BsSystem system, String action, String payload) {
        HttpUrl url = HttpUrl.parse(StringUtils.removeEnd(system.getUrl(), "/") + "/TaskSchedulerController/" + action);
        if (url == null) {
            return CommonResult.returnFailsWrapper("系统地址错误");
        }
        HttpUrl.Builder signed = url.newBuilder();
        if (StringUtils.isNotBlank(system.getUrlKey())) {
            for (Map.Entry<String, String> arg : new DefaultUrlSignatureImpl(system.getUrlKey()).urlSignatureArgs(null)) {
                signed.addQueryParameter(arg.getKey(), arg.getValue());
            }
        }
        Request request = new Request.Builder().url(signed.build()).header("Accept", "application/json")
                .post(RequestBody.create(JSON, payload)).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return CommonResult.returnFailsWrapper("系统返回HTTP " + response.code());
            }
            CommonResult<?> answer = JsonUtils.parseJson(response.body().string(), CommonResult.class);
            if (answer == null) {
                return CommonResult.returnFailsWrapper("系统返回数据错误");
            }
            return CommonResult.returnWrapper(answer.getCode(), answer.getMessage(), null);
        } catch (Exception e) {
            return CommonResult.returnFailsWrapper("通知系统失败: " + e.getMessage());
        }
    }
}
