package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The server side of the SDK: the controller takes the JSON body on the path the HTTP client
 * calls, hands the arg to the PlatformSdk implementation behind it and answers its CommonResult as
 * JSON.
 */
public class PlatformControllerTest {

    @Test
    public void controllerPassesLoginArgToSdkAndAnswersItsCommonResult() throws Exception {
        AtomicReference<PlatformArg.Login> received = new AtomicReference<>();
        PlatformSdk sdk = (PlatformSdk) Proxy.newProxyInstance(PlatformSdk.class.getClassLoader(), new Class<?>[]{PlatformSdk.class},
                (proxy, method, args) -> {
                    received.set((PlatformArg.Login) args[0]);
                    User user = new User();
                    user.setUserId(7);
                    user.setAccount(received.get().getAccount());
                    return CommonResult.returnSuccessWrapper(user);
                });
        PlatformController controller = new PlatformController();
        ReflectionTestUtils.setField(controller, "platformSdk", sdk);
        // JSON converter as the service's MVC configuration sets it: the HTTP client sends no Accept
        // header and reads JSON
        MockMvc mvc = MockMvcBuilders.standaloneSetup(controller).setMessageConverters(new MappingJackson2HttpMessageConverter()).build();

        String answer = mvc.perform(post("/PlatformController/loginPlatform").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"account\":\"tom\",\"pwd\":\"secret\"}"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();

        JsonNode json = new ObjectMapper().readTree(answer);
        assertEquals(0, json.get("code").asInt());
        assertEquals("tom", json.get("data").get("account").asText());
        assertEquals(7, json.get("data").get("userId").asLong());

        assertEquals("tom", received.get().getAccount());
        assertEquals("secret", received.get().getPwd());
    }
}
