/*
 * Shared base for workbench controllers, adding Velocity rendering of template strings, streaming
 * an input stream to the response body, and a Not Modified reply keyed on a raw millisecond time.
 */
package com.quanovex.devframework.webplatform.workbench.controller;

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
import org.apache.velocity.runtime.log.NullLogChute;

/**
 * 基础控制器
 */
public class BaseController extends com.quanovex.devframework.common.spring.mvc.BaseController {

    /**
     * One engine serves every call; it gets a no-op log and is initialised once when the class
     * loads.
     */
    private static final VelocityEngine velocityEngine = new VelocityEngine();

    static {
        velocityEngine.setProperty("runtime.log.logsystem.class", NullLogChute.class.getName());
        velocityEngine.init();
    }

    /**
     * Copies each map entry into a new context and renders the text to a string; a null map throws
     * NullPointerException.
     */
    public static String velocityEvaluate(String content, Map<String, Object> map) throws IOException {
        VelocityContext context = new VelocityContext();
        map.forEach(context::put);
        StringWriter writer = new StringWriter();
        velocityEngine.evaluate(context, writer, "", content);
        return writer.toString();
    }

    /**
     * Copy errors are logged through the parent's logger, not thrown, and both streams are closed
     * in every case.
     */
    protected void writeFile(InputStream inputStream, HttpServletResponse response) {
        OutputStream writer = null;
        try {
            writer = response.getOutputStream();
            IOUtils.copy(inputStream, writer);
        } catch (IOException e) {
            logger.error("Error", e);
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * response304
     */
    protected boolean resource304(long modifyTime, HttpServletRequest request, HttpServletResponse response) {
        String lastTime = request.getHeader("If-Modified-Since");
        // The header must equal the number as plain text, e.g. modifyTime 1500 matches only
        // "1500"; on true the caller should write no body.
        if (StringUtils.isNotBlank(lastTime) && lastTime.equals(String.valueOf(modifyTime))) {
            response.setHeader("Last-Modified", lastTime);
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
            return true;
        }
        return false;
    }

}
