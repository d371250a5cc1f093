/*
 * Builds HTTP client proxies through RetrofitBeanFactory for interfaces found on the class path,
 * once Spring has set its properties. It scans the package "<this class's package>.apis" and each
 * comma-separated package in scanPackage, and stores each client in clientMap under the
 * interface's fully qualified name. afterPropertiesSet first turns urlConfig entries into UrlMatch
 * rules holding compiled regexes, then builds the clients. An interface whose name matches a rule
 * gets a factory with that rule's URL, key and timeouts; any other interface uses a shared default
 * factory built from url, urlKey and the timeouts. The default factory and the rules are set to
 * null after building.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient;

import com.quanovex.devframework.httpclient.retrofit.RetrofitBeanFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base.HttpGlobalParam;

public class HttpClientConfig implements InitializingBean {
    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Keys are interface class names. A later scanned package that yields the same name replaces
     * the earlier client.
     */
    private Map<String, Object> clientMap = new HashMap<>();
    private String url;
    private String urlKey;
    /**
     * Passed to setConnectionTimeout, as readTimeOut is passed to setReadTimeout. They are used
     * both for the default factory and as fallbacks for rules that leave a timeout null.
     */
    private long timeOut = 20000L;
    private long readTimeOut = 0;
    /**
     * Comma-separated package names; each one is trimmed before scanning.
     */
    private String scanPackage;
    private List<Url> urlConfig;
    /**
     * Built by afterPropertiesSet and read only while clients are built; it is null afterwards.
     */
    private List<UrlMatch> urlMatches;
    /**
     * Non-null only during createHttpClient(), which sets it before any client is created.
     */
    private RetrofitBeanFactory globalHttpFactory;

    public String getUrl() {
        return url;
    }

    public HttpClientConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public HttpClientConfig setUrlKey(String urlKey) {
        this.urlKey = urlKey;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public HttpClientConfig setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public HttpClientConfig setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public String getScanPackage() {
        return scanPackage;
    }

    public HttpClientConfig setScanPackage(String scanPackage) {
        this.scanPackage = scanPackage;
        return this;
    }

    public List<Url> getUrlConfig() {
        return urlConfig;
    }

    public HttpClientConfig setUrlConfig(List<Url> urlConfig) {
        this.urlConfig = urlConfig;
        return this;
    }

    /**
     * Picks a factory for one interface. Rules are tried in urlConfig order and patterns in their
     * listed order, and the first full match of the class name wins. A blank rule urlKey or a null
     * rule timeout falls back to the field value. Example: with rule "com.a.*Api" and a 5000
     * timeout, com.a.PushApi gets the rule's URL and timeout 5000, while com.a.sub.PushApi falls
     * through to the default factory.
     */
    private Object createHttpClient(Class<?> httpClient) {
        if (CollectionUtils.isEmpty(urlMatches)) {
            return globalHttpFactory.createBean(url, httpClient);
        }
        String fullName = httpClient.getName();
        for (UrlMatch urlMatch : urlMatches) {
            for (Pattern pattern : urlMatch.getMatches()) {
                if (pattern.matcher(fullName).matches()) {
                    String urlKey = this.urlKey;
                    long readTimeOut = this.readTimeOut;
                    long timeOut = this.timeOut;
                    if (StringUtils.isNotBlank(urlMatch.getUrlKey())) {
                        urlKey = urlMatch.getUrlKey();
                    }
                    if (urlMatch.getReadTimeOut() != null) {
                        readTimeOut = urlMatch.getReadTimeOut();
                    }
                    if (urlMatch.getTimeOut() != null) {
                        timeOut = urlMatch.getTimeOut();
                    }
                    // A matched interface gets its own new factory; factories are not shared
                    // between matched interfaces.
                    return RetrofitBeanFactory
                            .createInstance()
                            .addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey))
                            .setReadTimeout(readTimeOut)
                            .setConnectionTimeout(timeOut)
                            .createBean(urlMatch.getUrl(), httpClient);
                }
            }
        }
        // Reached when no pattern of any rule matches the name.
        return globalHttpFactory.createBean(url, httpClient);
    }

    /**
     * The default factory must exist before any per-interface call, because
     * createHttpClient(Class) falls back to it. Clearing the map means a repeated call drops
     * clients from an earlier build.
     */
    private void createHttpClient() {
        globalHttpFactory = RetrofitBeanFactory
                .createInstance()
                .addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey))
                .setReadTimeout(readTimeOut)
                .setConnectionTimeout(timeOut);
        clientMap.clear();

        List<Class<?>> httpClientList = null;

        // Uses getClass(), so a subclass scans the apis package under its own package, not under
        // this one.
        String innerScanPackage = String.format("%s.apis", this.getClass().getPackage().getName());
        httpClientList = findHttpClientList(innerScanPackage);
        if (!httpClientList.isEmpty()) {
            for (Class<?> httpClient : httpClientList) {
                clientMap.put(httpClient.getName(), createHttpClient(httpClient));
            }
        }


        // Packages are scanned after the inner package, so a clash on a class name keeps the
        // client from scanPackage.
        if (StringUtils.isNotBlank(scanPackage)) {
            String[] sps = scanPackage.split(",");
            for (String path : sps) {
                httpClientList = findHttpClientList(path.trim());
                if (!httpClientList.isEmpty()) {
                    for (Class<?> httpClient : httpClientList) {
                        clientMap.put(httpClient.getName(), createHttpClient(httpClient));
                    }
                }


            }
        }

        // These are released once building is done. A later createHttpClient(Class) call would
        // find no rules and a null factory.
        globalHttpFactory = null;
        urlMatches = null;

    }

    /**
     * Turns a package name into a resource path and resolves it through the context class loader.
     * It returns an empty list when the resource is missing, the path cannot be decoded, or the
     * protocol is neither file nor jar. Names are collected from a directory or from a jar, then
     * loaded; classes that fail to load are logged and skipped, and only interfaces are kept.
     */
    private List<Class<?>> findHttpClientList(String scanPackage) {
        List<Class<?>> httpClientList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        String dir = scanPackage.replaceAll("\\.", "/");
        java.net.URL url = classLoader.getResource(dir);
        if (url == null) {
            return httpClientList;
        }

        List<String> tmpList = null;
        String type = url.getProtocol();
        String classPath;

        try {
            // Decoding turns escapes such as %20 in the URL path back into the characters the file
            // system expects.
            classPath = URLDecoder.decode(url.getPath(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return httpClientList;
        }
        logger.debug(String.format("scan http client from path:%s", classPath));
        if (type.equals("file")) {
            tmpList = getClassNameByFile(classPath, "");
        } else if (type.equals("jar")) {

            // For a jar URL the path keeps the jar location and the entry path, e.g.
            // "file:/opt/app.jar!/com/a/apis", which getClassNameByJar splits.
            tmpList = getClassNameByJar(classPath);
        }

        if (tmpList != null && !tmpList.isEmpty()) {
            for (String className : tmpList) {
                // Collected names are relative to the package and may carry a subpackage prefix,
                // e.g. "sub.FooApi" becomes "com.a.apis.sub.FooApi".
                String fullClass = String.format("%s.%s", scanPackage, className);
                Class<?> httpClient;
                try {
                    httpClient = classLoader.loadClass(fullClass);
                } catch (ClassNotFoundException e) {
                    logger.error("Error", e);
                    continue;
                }

                if (!httpClient.isInterface()) {
                    logger.debug(String.format("scan http client class[%s] is not a interface", fullClass));
                    continue;
                }

                httpClientList.add(httpClient);
            }
        }

        if (httpClientList.isEmpty()) {
            logger.debug(String.format("scan dir[%s] found not any http interface", scanPackage));
        }
        return httpClientList;
    }

    /**
     * An entry with a blank match or a blank url is skipped. Its match is split on commas into
     * glob patterns, and each nonblank pattern is compiled to a regex. Client building runs last,
     * after the rules exist.
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        if (CollectionUtils.isNotEmpty(urlConfig)) {
            urlMatches = new ArrayList<>();
            for (Url urlCfg : urlConfig) {

                if (StringUtils.isBlank(urlCfg.getMatch()) || StringUtils.isBlank(urlCfg.getUrl())) {
                    continue;
                }

                String matches[] = StringUtils.split(urlCfg.getMatch(), ",");
                List<Pattern> patterns = new ArrayList<>();
                for (String match : matches) {
                    if (StringUtils.isNotBlank(match)) {
                        // "**" matches any chars, "*" matches anything but a dot
                        match = match.replaceAll("\\.", "\\\\.").replaceAll("\\*{2}", ".!").replaceAll("\\*", "[^.]!").replaceAll("!", "*");
                        patterns.add(Pattern.compile(match));
                    }
                }

                // Only entries with at least one usable pattern become rules. If urlConfig is
                // empty, urlMatches stays null and every interface uses the default factory.
                if (!patterns.isEmpty()) {
                    urlMatches.add(
                            new UrlMatch()
                                    .setMatches(patterns)
                                    .setReadTimeOut(urlCfg.getReadTimeOut())
                                    .setTimeOut(urlCfg.getTimeOut())
                                    .setUrl(urlCfg.getUrl())
                                    .setUrlKey(urlCfg.getUrlKey())
                    );

                }
            }
        }
        createHttpClient();
    }

    /**
     * Returns the internal map itself, so callers see and can change the same instance.
     */
    public Map<String, Object> getClientMap() {
        return clientMap;
    }

    /**
     * Recurses through a directory. parent carries the dotted subpackage prefix built from
     * directory names, e.g. "" then "sub." for a child folder "sub". A file counts only if its
     * name splits on dots into exactly two parts with extension class. Names containing "$" are
     * kept here, unlike in getClassNameByJar. A missing path, a non-class file or an empty
     * directory returns null, which callers treat as no names.
     */
    private List<String> getClassNameByFile(String path, String parent) {
        File classFilePath = new File(path);
        if (!classFilePath.exists()) {
            return null;
        }
        List<String> classList = new ArrayList<>();
        if (classFilePath.isFile()) {
            String[] names = classFilePath.getName().split("\\.");
            if (ArrayUtils.isEmpty(names) || names.length != 2 || !names[1].equalsIgnoreCase("class")) {
                return null;
            }
            classList.add(parent + names[0]);
            return classList;
        }
        File[] listFile = classFilePath.listFiles();
        if (listFile == null || listFile.length == 0) {
            return null;
        }

        for (File file : listFile) {
            List tmpList;
            String nextPath = file.getAbsolutePath();
            if (file.isFile()) {
                tmpList = getClassNameByFile(nextPath, parent);
            } else {
                nextPath = FilenameUtils.separatorsToUnix(nextPath);
                String[] paths = nextPath.split("/");
                // The last path segment is the directory name, appended with a dot to build the
                // prefix for its contents.
                tmpList = getClassNameByFile(nextPath, parent + paths[paths.length - 1] + ".");
            }

            if (tmpList != null && !tmpList.isEmpty()) {
                classList.addAll(tmpList);
            }
        }
        return classList;
    }

    /**
     * Example: "file:/opt/app.jar!/com/a/apis" gives the jar file "/opt/app.jar" (text after the
     * first colon) and the entry prefix "com/a/apis/". Any further "!" separators are removed and
     * the leading slash is dropped.
     */
    private List<String> getClassNameByJar(String path) {
        List<String> classList = new ArrayList<>();
        String[] jarInfo = path.split("!");
        String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
        String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);
        if (!packagePath.endsWith("/")) {
            packagePath = packagePath + "/";
        }

        try (JarFile jarFile = new JarFile(jarFilePath)) {
            Enumeration<JarEntry> entrys = jarFile.entries();
            while (entrys.hasMoreElements()) {
                JarEntry n = entrys.nextElement();
                if (!n.isDirectory()) {

                    String entryName = n.getName();
                    // Entries in subdirectories also pass the prefix test; entries with "$" and
                    // non-class files are skipped.
                    if (entryName.startsWith(packagePath) && entryName.lastIndexOf("$") == -1 && entryName.endsWith(".class")) {
                        // "com/a/apis/sub/FooApi.class" gives "com/a/apis/sub/FooApi"; removing
                        // the prefix and turning slashes into dots gives "sub.FooApi".
                        String[] names = entryName.split("\\.");
                        String cName = names[0].replace(packagePath, "").replace("/", ".");
                        classList.add(cName);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure opening or reading the jar is logged, and the names collected so far are
            // still returned.
            logger.error("Error", e);
        }

        return classList;

    }

    /**
     * A compiled rule built from a Url entry. A null timeout means the field value of the
     * enclosing config is used.
     */
    private static class UrlMatch {
        private List<Pattern> matches;
        private String url;
        private String urlKey;
        private Long timeOut;
        private Long readTimeOut;

        public List<Pattern> getMatches() {
            return matches;
        }

        public UrlMatch setMatches(List<Pattern> matches) {
            this.matches = matches;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public UrlMatch setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public UrlMatch setUrlKey(String urlKey) {
            this.urlKey = urlKey;
            return this;
        }

        public Long getTimeOut() {
            return timeOut;
        }

        public UrlMatch setTimeOut(Long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Long getReadTimeOut() {
            return readTimeOut;
        }

        public UrlMatch setReadTimeOut(Long readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }
    }

    /**
     * One configured routing entry: match holds comma-separated globs, where "*" stays within one
     * dotted segment and "**" spans any characters.
     */
    public static class Url {
        private String match;
        private String url;
        private String urlKey;
        private Long timeOut;
        private Long readTimeOut;

        public String getMatch() {
            return match;
        }

        public Url setMatch(String match) {
            this.match = match;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Url setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrlKey() {
            return urlKey;
        }

        public Url setUrlKey(String urlKey) {
            this.urlKey = urlKey;
            return this;
        }

        public Long getTimeOut() {
            return timeOut;
        }

        public Url setTimeOut(Long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Long getReadTimeOut() {
            return readTimeOut;
        }

        public Url setReadTimeOut(Long readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }
    }

}
