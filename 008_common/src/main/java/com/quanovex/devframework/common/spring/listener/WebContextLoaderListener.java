/*
 * Starts the Spring root context, then publishes the servlet-context attributes ctx, CTX, CTX_RES
 * and CTX_API, all first set to the container's context path. If a BaseWebConfig bean can be
 * found, it also sets WEB_TITLE and replaces each of those values that the config gives as
 * non-blank, with the web context covering both CTX and ctx.
 */
package com.quanovex.devframework.common.spring.listener;

import com.quanovex.devframework.common.web.BaseWebConfig;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class WebContextLoaderListener extends ContextLoaderListener {
    @Override
    public void contextInitialized(ServletContextEvent event) {
        // Must run first: the web application context that getBean reads from is created here.
        super.contextInitialized(event);
        ServletContext sc = event.getServletContext();
        sc.setAttribute("ctx", sc.getContextPath());
        final String CTX = sc.getContextPath();
        sc.setAttribute("CTX", CTX);
        sc.setAttribute("CTX_RES", CTX);
        sc.setAttribute("CTX_API", CTX);
        WebApplicationContext apc = WebApplicationContextUtils.getWebApplicationContext(sc);
        BaseWebConfig config = null;
        try {
            // Any lookup failure, such as no BaseWebConfig bean, is swallowed; config stays null
            // and the defaults above stand.
            config = apc.getBean(BaseWebConfig.class);
        } catch (Exception e) {
        }
        if (config != null) {
            sc.setAttribute("WEB_TITLE", config.getWebTitle());
            if (StringUtils.isNotBlank(config.getWebCtx())) {
                sc.setAttribute("CTX", config.getWebCtx());
                sc.setAttribute("ctx", config.getWebCtx());
            }

            if (StringUtils.isNotBlank(config.getApiCtx())) {
                sc.setAttribute("CTX_API", config.getApiCtx());
            }

            if (StringUtils.isNotBlank(config.getResCtx())) {
                sc.setAttribute("CTX_RES", config.getResCtx());
            }

        }

    }
}
