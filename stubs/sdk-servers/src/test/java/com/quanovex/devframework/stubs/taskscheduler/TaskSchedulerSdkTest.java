/*
 * Exercises the task-scheduler SDK end to end over HTTP. start() wraps one HttpClientConfig in a
 * Spring client context and fetches the four SDK beans from it, then starts an embedded Jetty app
 * on an OS-chosen loopback port, where a DispatcherServlet routes scheduler callbacks through
 * TaskSchedulerController to the shared ReceivingListener. Each test registers its own business
 * system code before it creates, triggers, modifies or deletes tasks and run records, and it
 * checks both results and the server's error messages. Runs happen asynchronously, so tests wait
 * by polling the run list through await, which gives up after 10 seconds, or by polling the
 * listener's blocking queues with a timeout. The STOMP tests use a TaskSchedulerWebSocket subclass
 * that releases a semaphore on each connection, so a test knows a session is up before it
 * schedules work. The contexts, SDK beans, app server and listener queues are static and shared
 * across all tests, and stop() closes them.
 */
package com.quanovex.devframework.stubs.taskscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.SdkServersJetty;
import com.quanovex.devframework.taskscheduler.sdk.BsSystemSdk;
import com.quanovex.devframework.taskscheduler.sdk.CycleTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.TaskRunInfoSdk;
import com.quanovex.devframework.taskscheduler.sdk.TempTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.notice.controller.TaskSchedulerController;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;
import com.quanovex.devframework.taskscheduler.sdk.notice.websocket.TaskSchedulerWebSocket;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;
import com.quanovex.devframework.taskscheduler.sdk.utils.Constant;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.HttpClientConfig;

/**
 * 003_com's SDK, through its HTTP client, against the task-scheduler stand-in at /taskscheduler/,
 * and an app told of runs through 003_com's TaskSchedulerController and TaskSchedulerWebSocket.
 */
public class TaskSchedulerSdkTest {

    private static AnnotationConfigApplicationContext client;
    private static BsSystemSdk bsSystemSdk;
    private static CycleTaskSdk cycleTaskSdk;
    private static TempTaskSdk tempTaskSdk;
    private static TaskRunInfoSdk taskRunInfoSdk;
    private static Server app;
    private static String appUrl;
    private static final ReceivingListener listener = new ReceivingListener();

    /**
     * The app's ITaskScheduleListener: keeps what it is told.
     */
    static class ReceivingListener implements ITaskScheduleListener {
        final BlockingQueue<JobData> cycleRuns = new LinkedBlockingQueue<>();
        final BlockingQueue<JobData> tempRuns = new LinkedBlockingQueue<>();

        @Override
        public CommonResult<Void> cycleTaskRun(JobData data) {
            cycleRuns.add(data);
            return CommonResult.returnSuccessWrapper();
        }

        @Override
        public CommonResult<Void> tempTaskRun(JobData data) {
            tempRuns.add(data);
            return CommonResult.returnSuccessWrapper();
        }
    }

    @EnableWebMvc
    static class AppWebConfig {
        @Bean
        public ITaskScheduleListener listener() {
            return listener;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        HttpClientConfig config = new HttpClientConfig().setUrl(SdkServersJetty.baseUrl() + "/taskscheduler/").setUrlKey("scheduler-key");
        config.afterPropertiesSet();
        client = new AnnotationConfigApplicationContext();
        client.getBeanFactory().registerSingleton("httpClientConfig", config);
        client.scan("velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl");
        client.refresh();
        bsSystemSdk = client.getBean(BsSystemSdk.class);
        cycleTaskSdk = client.getBean(CycleTaskSdk.class);
        tempTaskSdk = client.getBean(TempTaskSdk.class);
        taskRunInfoSdk = client.getBean(TaskRunInfoSdk.class);

        // the business app: TaskSchedulerController in front of the listener
        AnnotationConfigWebApplicationContext appContext = new AnnotationConfigWebApplicationContext();
        appContext.register(AppWebConfig.class, TaskSchedulerController.class);
        ServletContextHandler handler = new ServletContextHandler();
        handler.setContextPath("/app");
        handler.addServlet(new ServletHolder(new DispatcherServlet(appContext)), "/*");
        app = new Server(new InetSocketAddress("127.0.0.1", 0));
        app.setHandler(handler);
        app.start();
        appUrl = "http://127.0.0.1:" + ((ServerConnector) app.getConnectors()[0]).getLocalPort() + "/app";
    }

    @AfterClass
    public static void stop() throws Exception {
        client.close();
        app.stop();
    }

    private static void addSystem(String code, String url, boolean push, String urlKey) {
        CommonResult<Void> added = bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode(code).setName(code + " app")
                .setUrl(url).setPush(push).setUrlKey(urlKey));
        assertTrue(added.getMessage(), added.isSuccess());
    }

    /**
     * The app's STOMP client for a system, releasing connected at each connection.
     */
    private static TaskSchedulerWebSocket webSocket(String sysCode, String urlKey, ITaskScheduleListener pushListener, Semaphore connected)
            throws Exception {
        TaskSchedulerWebSocket webSocket = new TaskSchedulerWebSocket() {
            @Override
            public void afterConnected(StompSession session, StompHeaders connectedHeaders) {
                super.afterConnected(session, connectedHeaders);
                connected.release();
            }
        };
        return webSocket.setUrl(SdkServersJetty.baseUrl() + "/taskscheduler").setUrlKey(urlKey).setSysCode(sysCode)
                .setPushListener(pushListener).setReConnectTime(600);
    }

    private static String createCycleTask(String sysCode, String title, String cron) {
        CommonResult<String> created = cycleTaskSdk.createTask((CycleTaskArg.Create) new CycleTaskArg.Create()
                .setTitle(title).setCode(title + "-code").setCron(cron).setParams("{\"n\":1}").setSysCode(sysCode));
        assertTrue(created.getMessage(), created.isSuccess());
        return created.getData();
    }

    private static List<TaskRun> runsOf(String sysCode, String taskId) {
        return taskRunInfoSdk.findRunList((TaskRunArg.Search) new TaskRunArg.Search().setTaskId(taskId).setSysCode(sysCode)).getData();
    }

    /**
     * Polls until the supplier gives a non-null value, for up to 10 seconds.
     */
    private static <T> T await(Supplier<T> supplier) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private static void awaitRuns(String sysCode, String taskId, int count) throws InterruptedException {
        await(() -> runsOf(sysCode, taskId).size() >= count ? Boolean.TRUE : null);
    }

    @Test
    public void businessSystemsAreAddedModifiedFoundAndDeleted() {
        addSystem("ts-sys-a", null, false, "ka");
        addSystem("ts-sys-b", "http://127.0.0.1:1/b", true, "kb");
        assertEquals("系统编码已存在", bsSystemSdk.addBsSystem(new BsSystemArg.Add().setCode("ts-sys-a").setName("again")).getMessage());
        BsSystem a = bsSystemSdk.getBsSystem(new BsSystemArg.Get().setCode("ts-sys-a")).getData();
        assertTrue(bsSystemSdk.modifyBsSystem(new BsSystemArg.Modify().setId(a.getId()).setPush(true).setUrl("http://127.0.0.1:1/a")).isSuccess());
        assertEquals(2, bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setKey("ts-sys-").setPush(true)).getData().size());
        Page<BsSystem> page = bsSystemSdk.findBsSystemPage(new BsSystemArg.Search().setKey("ts-sys-"), 1, 1).getData();
        assertEquals(2, page.getTotalCount());
        assertEquals(1, bsSystemSdk.findBsSystemList(new BsSystemArg.Search().setKey("ts-sys-"), 2, 1).getData().size());
        assertTrue(bsSystemSdk.delBsSystem(new BsSystemArg.Del().setId(a.getId())).isSuccess());
        assertEquals("系统不存在", bsSystemSdk.getBsSystem(new BsSystemArg.Get().setId(a.getId())).getMessage());
    }

    @Test
    public void cycleTasksRunByCronAndTriggersAndAreManaged() throws Exception {
        addSystem("ts-cycle", null, false, null);
        String taskId = createCycleTask("ts-cycle", "every-second", "*/1 * * * * *");
        awaitRuns("ts-cycle", taskId, 1);
        TaskRun auto = runsOf("ts-cycle", taskId).get(0);
        assertEquals(Constant.TaskRun.Type.CYCLE, auto.getType());
        assertEquals(Constant.TaskRun.RunWay.AUTO, auto.getRunWay());
        assertTrue(auto.getTaskConf().contains("*/1 * * * * *"));

        CycleTaskArg.Get get = (CycleTaskArg.Get) new CycleTaskArg.Get().setTaskId(taskId).setSysCode("ts-cycle");
        assertTrue(cycleTaskSdk.modifyTaskEnable((CycleTaskArg.Enable) new CycleTaskArg.Enable().setTaskId(taskId).setEnable(false).setSysCode("ts-cycle")).isSuccess());
        CycleTask disabled = cycleTaskSdk.getTask(get).getData();
        assertFalse(disabled.isEnabled());
        assertFalse(disabled.isLoaded());
        Thread.sleep(1200);
        int runsWhenDisabled = runsOf("ts-cycle", taskId).size();

        // trigger now, at a date and after some seconds: three manual runs while the cron is off
        CycleTaskArg.Trigger trigger = (CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-cycle");
        assertTrue(cycleTaskSdk.triggerTask(trigger).isSuccess());
        assertTrue(cycleTaskSdk.triggerTask(((CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-cycle"))
                .setRunAtDate(new Date(System.currentTimeMillis() + 500))).isSuccess());
        assertTrue(cycleTaskSdk.triggerTask(((CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-cycle"))
                .setRunAfterSeconds(1)).isSuccess());
        awaitRuns("ts-cycle", taskId, runsWhenDisabled + 3);
        Thread.sleep(300);
        List<TaskRun> runs = runsOf("ts-cycle", taskId);
        assertEquals(runsWhenDisabled + 3, runs.size());
        assertEquals(Constant.TaskRun.RunWay.MANUAL, runs.get(0).getRunWay());

        assertEquals("请传入系统编码", cycleTaskSdk.modifyTask(new CycleTaskArg.Modify().setTaskId(taskId).setTitle("renamed")).getMessage());
        assertTrue(cycleTaskSdk.modifyTask((CycleTaskArg.Modify) new CycleTaskArg.Modify().setTaskId(taskId).setTitle("renamed").setMaxRunCount(99).setSysCode("ts-cycle")).isSuccess());
        assertTrue(cycleTaskSdk.modifyTaskCron((CycleTaskArg.Cron) new CycleTaskArg.Cron().setTaskId(taskId).setCron("0 0 3 * * ?").setSysCode("ts-cycle")).isSuccess());
        assertTrue(cycleTaskSdk.modifyTaskEnable((CycleTaskArg.Enable) new CycleTaskArg.Enable().setTaskId(taskId).setEnable(true).setSysCode("ts-cycle")).isSuccess());
        CycleTask modified = cycleTaskSdk.getTask(get).getData();
        assertEquals("renamed", modified.getTitle());
        assertEquals("0 0 3 * * ?", modified.getCron());
        assertTrue(modified.isLoaded());
        assertEquals(runsWhenDisabled + 3, modified.getRunCount());
        assertEquals(Integer.valueOf(CommonResult.SUCCESS), modified.getLastRunResult());

        assertEquals(1, cycleTaskSdk.findTaskList((CycleTaskArg.Search) new CycleTaskArg.Search().setKey("renamed").setSysCode("ts-cycle")).getData().size());
        assertTrue(cycleTaskSdk.modifyTaskFinish((CycleTaskArg.Finish) new CycleTaskArg.Finish().setTaskId(taskId).setSysCode("ts-cycle")).isSuccess());
        CycleTask finished = cycleTaskSdk.getTask(get).getData();
        assertTrue(finished.isFinish());
        assertFalse(finished.isLoaded());
        assertEquals(1, cycleTaskSdk.findTaskPage((CycleTaskArg.Search) new CycleTaskArg.Search().setFinish(true).setSysCode("ts-cycle"), 1, 10).getData().getTotalCount());

        assertTrue(cycleTaskSdk.delTask((CycleTaskArg.Del) new CycleTaskArg.Del().setTaskId(taskId).setSysCode("ts-cycle")).isSuccess());
        assertEquals("任务不存在", cycleTaskSdk.getTask(get).getMessage());
        assertEquals(0, cycleTaskSdk.findTaskList((CycleTaskArg.Search) new CycleTaskArg.Search().setSysCode("ts-cycle"), 1, 10).getData().size());
    }

    @Test
    public void tasksWithAnInvalidCronAreRefused() {
        addSystem("ts-cron", null, false, null);
        assertEquals("cron配置错误", cycleTaskSdk.createTask((CycleTaskArg.Create) new CycleTaskArg.Create()
                .setTitle("bad").setCron("every morning").setSysCode("ts-cron")).getMessage());
        assertEquals("请传入cron配置", cycleTaskSdk.createTask((CycleTaskArg.Create) new CycleTaskArg.Create()
                .setTitle("bad").setSysCode("ts-cron")).getMessage());
        String taskId = createCycleTask("ts-cron", "nightly", "0 0 3 * * *");
        assertEquals("cron配置错误", cycleTaskSdk.modifyTaskCron((CycleTaskArg.Cron) new CycleTaskArg.Cron()
                .setTaskId(taskId).setCron("0 0 25 * * *").setSysCode("ts-cron")).getMessage());
        assertEquals("0 0 3 * * *", cycleTaskSdk.getTask((CycleTaskArg.Get) new CycleTaskArg.Get().setTaskId(taskId).setSysCode("ts-cron")).getData().getCron());
    }

    @Test
    public void tempTasksRunAtTheirPlanAndAreManaged() throws Exception {
        addSystem("ts-temp", null, false, null);
        CommonResult<String> soon = tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create()
                .setTitle("soon").setRunAfterSeconds(1).setParams("p").setSysCode("ts-temp"));
        assertTrue(soon.getMessage(), soon.isSuccess());
        TempTask ran = await(() -> {
            TempTask task = tempTaskSdk.getTask((TempTaskArg.Get) new TempTaskArg.Get().setTaskId(soon.getData()).setSysCode("ts-temp")).getData();
            return task.isRun() && task.getLastRunResult() != null ? task : null;
        });
        assertFalse(ran.isLoaded());
        TaskRun run = runsOf("ts-temp", soon.getData()).get(0);
        assertEquals(Constant.TaskRun.Type.TEMP, run.getType());
        assertEquals(Constant.TaskRun.RunWay.AUTO, run.getRunWay());

        assertEquals("请传入执行时间", tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create().setTitle("never").setSysCode("ts-temp")).getMessage());
        CommonResult<String> later = tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create()
                .setTitle("later").setRunAtDate(new Date(System.currentTimeMillis() + 3600000)).setSysCode("ts-temp"));
        TempTaskArg.Get get = (TempTaskArg.Get) new TempTaskArg.Get().setTaskId(later.getData()).setSysCode("ts-temp");
        TempTask planned = tempTaskSdk.getTask(get).getData();
        assertTrue(planned.isLoaded());
        assertFalse(planned.isRun());
        assertTrue(tempTaskSdk.modifyTask((TempTaskArg.Modify) new TempTaskArg.Modify().setId(planned.getId()).setTitle("later renamed").setSysCode("ts-temp")).isSuccess());
        assertTrue(tempTaskSdk.modifyTaskEnable((TempTaskArg.Enable) new TempTaskArg.Enable().setId(planned.getId()).setEnable(false).setSysCode("ts-temp")).isSuccess());
        assertFalse(tempTaskSdk.getTask(get).getData().isLoaded());
        assertTrue(tempTaskSdk.modifyTaskEnable((TempTaskArg.Enable) new TempTaskArg.Enable().setId(planned.getId()).setEnable(true).setSysCode("ts-temp")).isSuccess());

        // a trigger with finish runs it now and drops the planned run; a new plan makes it due again
        assertTrue(tempTaskSdk.triggerTask(((TempTaskArg.Trigger) new TempTaskArg.Trigger().setTaskId(later.getData()).setSysCode("ts-temp")).setFinish(true)).isSuccess());
        awaitRuns("ts-temp", later.getData(), 1);
        TempTask triggered = tempTaskSdk.getTask(get).getData();
        assertTrue(triggered.isRun());
        assertFalse(triggered.isLoaded());
        assertEquals("later renamed", triggered.getTitle());
        assertEquals(Constant.TaskRun.RunWay.MANUAL, runsOf("ts-temp", later.getData()).get(0).getRunWay());
        assertTrue(tempTaskSdk.modifyTaskPlan((TempTaskArg.Plan) new TempTaskArg.Plan().setId(planned.getId()).setRunAfterSeconds(600).setSysCode("ts-temp")).isSuccess());
        TempTask replanned = tempTaskSdk.getTask(get).getData();
        assertFalse(replanned.isRun());
        assertTrue(replanned.isLoaded());

        assertEquals(2, tempTaskSdk.findTaskList((TempTaskArg.Search) new TempTaskArg.Search().setSysCode("ts-temp")).getData().size());
        assertEquals(1, tempTaskSdk.findTaskPage((TempTaskArg.Search) new TempTaskArg.Search().setRun(false).setSysCode("ts-temp"), 1, 10).getData().getTotalCount());
        assertEquals("soon", tempTaskSdk.findTaskList((TempTaskArg.Search) new TempTaskArg.Search().setPlanRunTimeAsc(true).setSysCode("ts-temp"), 1, 1).getData().get(0).getTitle());
        assertTrue(tempTaskSdk.delTask((TempTaskArg.Del) new TempTaskArg.Del().setTaskId(later.getData()).setSysCode("ts-temp")).isSuccess());
        assertEquals("任务不存在", tempTaskSdk.getTask(get).getMessage());
    }

    @Test
    public void runHistoryIsFoundAndDeleted() throws Exception {
        addSystem("ts-runs", null, false, null);
        String taskId = createCycleTask("ts-runs", "history", "0 0 3 * * *");
        for (int i = 0; i < 3; i++) {
            cycleTaskSdk.triggerTask((CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-runs"));
        }
        awaitRuns("ts-runs", taskId, 3);
        TaskRunArg.Search search = (TaskRunArg.Search) new TaskRunArg.Search().setKey("history").setSysCode("ts-runs");
        assertEquals(2, taskRunInfoSdk.findRunList(search, 1, 2).getData().size());
        Page<TaskRun> page = taskRunInfoSdk.findRunPage(search, 2, 2).getData();
        assertEquals(3, page.getTotalCount());
        assertEquals(1, page.getResult().size());
        TaskRun run = taskRunInfoSdk.getRun((TaskRunArg.Get) new TaskRunArg.Get().setId(page.getResult().get(0).getId()).setSysCode("ts-runs")).getData();
        assertEquals("history-code", run.getTaskCode());
        assertEquals(Integer.valueOf(CommonResult.SUCCESS), run.getResult());
        assertEquals("执行记录不存在", taskRunInfoSdk.getRun((TaskRunArg.Get) new TaskRunArg.Get().setId(run.getId()).setSysCode("ts-cycle")).getMessage());
        assertTrue(taskRunInfoSdk.delRun((TaskRunArg.Del) new TaskRunArg.Del().setId(run.getId()).setSysCode("ts-runs")).isSuccess());
        assertEquals("执行记录不存在", taskRunInfoSdk.getRun((TaskRunArg.Get) new TaskRunArg.Get().setId(run.getId()).setSysCode("ts-runs")).getMessage());
        assertEquals(2, runsOf("ts-runs", taskId).size());
    }

    @Test
    public void appListenerIsToldOfRunsThroughItsHttpCallback() throws Exception {
        addSystem("ts-http", appUrl, true, "app-key");
        String taskId = createCycleTask("ts-http", "callback", "0 0 3 * * *");
        assertTrue(cycleTaskSdk.triggerTask((CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-http")).isSuccess());
        ITaskScheduleListener.JobData cycle = listener.cycleRuns.poll(10, TimeUnit.SECONDS);
        assertNotNull(cycle);
        assertEquals(taskId, cycle.getTaskId());
        assertEquals("ts-http", cycle.getSysCode());
        assertEquals("callback-code", cycle.getCode());
        assertEquals("{\"n\":1}", cycle.getParams());
        assertEquals(runsOf("ts-http", taskId).get(0).getId(), cycle.getRunId());

        CommonResult<String> temp = tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create()
                .setTitle("temp-callback").setRunAfterSeconds(0).setSysCode("ts-http"));
        ITaskScheduleListener.JobData tempRun = listener.tempRuns.poll(10, TimeUnit.SECONDS);
        assertNotNull(tempRun);
        assertEquals(temp.getData(), tempRun.getTaskId());
        assertNotNull(tempRun.getRunTime());
    }

    @Test
    public void appListenerIsToldOfRunsThroughTheStompClient() throws Exception {
        addSystem("ts-stomp", null, false, "stomp-key");
        Semaphore connected = new Semaphore(0);
        TaskSchedulerWebSocket webSocket = webSocket("ts-stomp", "stomp-key", listener, connected);
        webSocket.start();
        try {
            assertTrue(connected.tryAcquire(10, TimeUnit.SECONDS));
            String taskId = createCycleTask("ts-stomp", "stomp", "0 0 3 * * *");
            cycleTaskSdk.triggerTask(((CycleTaskArg.Trigger) new CycleTaskArg.Trigger().setTaskId(taskId).setSysCode("ts-stomp")).setRunAfterSeconds(1));
            ITaskScheduleListener.JobData cycle = listener.cycleRuns.poll(10, TimeUnit.SECONDS);
            assertNotNull(cycle);
            assertEquals(taskId, cycle.getTaskId());
            assertEquals("ts-stomp", cycle.getSysCode());

            CommonResult<String> temp = tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create()
                    .setTitle("stomp-temp").setRunAfterSeconds(0).setSysCode("ts-stomp"));
            ITaskScheduleListener.JobData tempRun = listener.tempRuns.poll(10, TimeUnit.SECONDS);
            assertNotNull(tempRun);
            assertEquals(temp.getData(), tempRun.getTaskId());
        } finally {
            webSocket.stop();
        }
    }

    @Test
    public void stopEndsTheStompSessionAndAStartAgainDeliversOnce() throws Exception {
        addSystem("ts-restart", null, false, "restart-key");
        Semaphore connected = new Semaphore(0);
        ReceivingListener received = new ReceivingListener();
        TaskSchedulerWebSocket webSocket = webSocket("ts-restart", "restart-key", received, connected);
        Supplier<CommonResult<String>> runSoon = () -> tempTaskSdk.createTask((TempTaskArg.Create) new TempTaskArg.Create()
                .setTitle("restart").setRunAfterSeconds(1).setSysCode("ts-restart"));
        webSocket.start();
        assertTrue(connected.tryAcquire(10, TimeUnit.SECONDS));
        webSocket.stop();
        runSoon.get();
        assertNull(received.tempRuns.poll(3, TimeUnit.SECONDS));

        webSocket.start();
        assertTrue(connected.tryAcquire(10, TimeUnit.SECONDS));
        webSocket.start();
        assertTrue(connected.tryAcquire(10, TimeUnit.SECONDS));
        try {
            assertEquals(runSoon.get().getData(), received.tempRuns.poll(10, TimeUnit.SECONDS).getTaskId());
            assertNull(received.tempRuns.poll(2, TimeUnit.SECONDS));
        } finally {
            webSocket.stop();
        }
    }
}
