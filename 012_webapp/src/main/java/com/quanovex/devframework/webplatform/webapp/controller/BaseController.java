/*
 * Base controller with helpers for rendering Velocity templates, streaming a file to the response
 * and answering conditional requests with 304. One static Velocity engine is set up once per class
 * load, with its logging switched off, and shared by every call.
 */
package com.quanovex.devframework.webplatform.webapp.controller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;

public class BaseController extends com.quanovex.devframework.common.spring.mvc.BaseController {

    private static final VelocityEngine velocityEngine = new VelocityEngine();

    static {
        //关闭velocity的日志打印
        velocityEngine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
        velocityEngine.init();
    }

    /**
     * Copies each map entry into a fresh context and renders the template text into a string; the
     * map must not be null. The empty name passed to evaluate is only the log tag.
     */
    public static String velocityEvaluate(String content, Map<String, Object> map) throws IOException {
        VelocityContext context = new VelocityContext();
        map.forEach(context::put);

        StringWriter writer = new StringWriter();
        velocityEngine.evaluate(context, writer, "", content);
        return writer.toString();
    }


    /**
     * Copies the whole stream to the response body. A copy error is logged but not thrown, so the
     * caller cannot tell a partial write from a full one.
     */
    protected void writeFile(InputStream inputStream, HttpServletResponse response) {
        OutputStream writer = null;

        try {
            writer = response.getOutputStream();
            IOUtils.copy(inputStream, writer);
        } catch (IOException e) {
            logger.error("Error", e);
        } finally {
            // Both streams are closed even when the copy fails, so callers must not reuse the
            // input stream.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * 协商缓存
     *
     * @param modifyTime
     * @param request
     * @param response
     * @return true:需要缓存,false:无需缓存
     */
    protected boolean resource304(long modifyTime, HttpServletRequest request, HttpServletResponse response) {
        String lastTime = request.getHeader("If-Modified-Since");
        // Needs an exact string match with the decimal form of modifyTime rather than a parsed
        // HTTP date. For example, the header "1500" matches modifyTime 1500 and gives a 304 with
        // no body, and any other header value returns false so the caller sends the content.
        if (StringUtils.isNotBlank(lastTime) && lastTime.equals(String.valueOf(modifyTime))) {
            response.setHeader("Last-Modified", lastTime);
            response.setStatus(304);
            return true;
        }
        return false;
    }
}
