/*
 * Holds shared workbench constants and a regex that pulls the object literal passed to a
 * `@WebPage(...)` decorator out of page source once all whitespace is removed. `main` shows the
 * intended flow: strip whitespace, match, then evaluate the captured literal with the Nashorn
 * script engine and read its properties through a `ScriptObjectMirror`.
 */
package com.quanovex.devframework.webplatform.workbench.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

import org.apache.commons.lang.StringUtils;

public class Fields {

    /**
     * 模块名称
     */
    public static final String moduleName = "通用模块";

    /**
     * 会话登录用户会话key
     */
    public static final String loginUserSessionKey = "WEB_WORKBENCH_LOGIN_USER_INFO";

    public static final String useWebWorkbenchLogin = "USE_WEB_WORKBENCH_LOGIN";


    private static Pattern webPagePattern = Pattern.compile(
            ".+exportdefault@WebPage\\((\\{.+\\})\\).+"
    );

    public static void main(String[] args) {
        String test = "import React from \"react\";\n" +
                "import BaseComponent from \"../../../../quanovex/components/BaseComponent\";\n" +
                "import {WebPage} from \"../../utils/WorkbenchDecoratorUtil\";\n" +
                "\n" +
                "export default @WebPage({\n" +
                "    module: '通用模块',\n" +
                "    classify: '用户管理',\n" +
                "    id: 'com.quanovex.webplatform.workbench.user.RootUserManagePage',\n" +
                "    name: 'Root平台用户管理',\n" +
                "    des: '仅限Root平台使用',\n" +
                "    webFunIds: [\n" +
                "        'WebPlatformUserAdd',\n" +
                "        'WebPlatformUserModifyInfo',\n" +
                "        'WebPlatformUserModifyPassword',\n" +
                "        'WebPlatformUserModifyMenu',\n" +
                "        'WebPlatformUserModifyRole',\n" +
                "        'WebPlatformUserModifyStatus',\n" +
                "        'WebPlatformUserModifyPlatform',\n" +
                "        'WebPlatformUserModifyUserPlatform',\n" +
                "        'WebPlatformUserDel'\n" +
                "    ],\n" +
                "    props: {\n" +
                "        user: '哦用户可以为哦空：例如新时代会计师的房间'\n" +
                "    }\n" +
                "})\n" +
                "class RootUserPage extends BaseComponent {\n" +
                "\n" +
                "    constructor(props) {\n" +
                "        super(props);\n" +
                "    }\n" +
                "\n" +
                "    render() {\n" +
                "        return (\n" +
                "            <div>\n" +
                "                {JSON.stringify(this._webPage)}\n" +
                "            </div>\n" +
                "        );\n" +
                "    }\n" +
                "}\n";


        // Deleting whitespace also removes newlines, so `.` can span the whole source; it also
        // strips spaces inside quoted values before evaluation.
        Matcher matcher = webPagePattern.matcher(StringUtils.deleteWhitespace(test));

        if (matcher.find()) {
            String str = matcher.group(1);
            System.out.println(str);


            ScriptEngineManager manager = new ScriptEngineManager();
            // `getEngineByName` returns null when no Nashorn engine is registered, so the `eval`
            // below would throw inside the try and only print a stack trace.
            ScriptEngine engine = manager.getEngineByName("nashorn");

            try {
                // Wrapping the literal as a function's return value makes it evaluate as an
                // object; a bare `{...}` at statement start would parse as a block.
                ScriptObjectMirror result = (ScriptObjectMirror) engine.eval(String.format("function test(){return %s ;}test();", str));

                // Each cast assumes a string property; a number or array here throws
                // `ClassCastException`, which the catch below reports.
                String module = (String) result.get("module");
                String id = (String) result.get("id");
                String name = (String) result.get("name");
                String des = (String) result.get("des");
                result.get("classify");
                result.get("webFunIds");
                ScriptObjectMirror propsObj = (ScriptObjectMirror) result.get("props");


                System.out.println(result);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
