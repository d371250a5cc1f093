/*
 * Discovers HTTP client interfaces on the classpath at startup and creates one client object for
 * each through RetrofitBeanFactory, storing them by fully qualified interface name. Spring calls
 * afterPropertiesSet once properties are set; it compiles each urlConfig entry's comma-separated
 * glob list into regex patterns, then scans the "apis" subpackage beside this class followed by
 * every package listed in scanPackage. Each interface takes its base URL, URL key and timeouts
 * from the first urlConfig entry whose pattern fully matches its name, and otherwise from the
 * top-level settings. The shared factory and compiled patterns live only for that build and are
 * cleared after it.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient;

import com.quanovex.devframework.httpclient.retrofit.RetrofitBeanFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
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

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.HttpGlobalParam;

public class HttpClientConfig implements InitializingBean {
    /**
     * Compiled form of one usable Url entry: its globs turned into regex patterns, other settings
     * copied as they are; a null timeout or blank key means the top-level value applies.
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
     * One configured per-interface override; only entries with a non-blank match and url take
     * effect, and the earliest entry wins when several match the same interface.
     */
    public static class Url {
        /**
         * Comma-separated class name globs, where '*' matches inside one dotted segment and '**'
         * matches across segments; a glob must match the whole fully qualified interface name.
         */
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

    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Result of the scan, from fully qualified interface name to client object; it is rebuilt from
     * empty on each build, and a name found in two scanned packages keeps the client created last.
     */
    private Map<String, Object> clientMap = new HashMap<>();

    private String url;

    private String urlKey;

    /**
     * Default connection timeout given to every factory unless a matching entry sets its own;
     * readTimeOut below is overridden the same way.
     */
    private long timeOut = 20_000;

    private long readTimeOut = 0;

    /**
     * Comma-separated extra packages scanned after the built-in one; each part is trimmed, and a
     * blank value scans only the built-in package.
     */
    private String scanPackage;

    private List<Url> urlConfig;

    /**
     * Built from urlConfig in afterPropertiesSet and nulled when the build ends; null or empty
     * sends every interface to the shared factory.
     */
    private List<UrlMatch> urlMatches;

    /**
     * Shared factory carrying the top-level url key and timeouts; it exists only while
     * createHttpClient() runs, so the per-class overload must not be called outside that build.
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
     * Picks the factory for one interface: entries are tried in configuration order and each
     * entry's patterns in turn, and the first full match builds a dedicated factory. Example: an
     * entry with match 'com.x.*Api' and only a timeout gives com.x.UserApi that entry's url and
     * timeout but the top-level urlKey and read timeout.
     */
    private Object createHttpClient(Class<?> httpClient) {
        if (CollectionUtils.isEmpty(urlMatches)) {
            return globalHttpFactory.createBean(url, httpClient);
        }
        String fullName = httpClient.getName();
        for (UrlMatch urlMatch : urlMatches) {
            for (Pattern pattern : urlMatch.getMatches()) {
                if (pattern.matcher(fullName).matches()) {
                    // Start from the top-level values and replace only those the entry actually
                    // sets.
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

                    // A new factory per matched interface, with its own global parameter built
                    // from the chosen url key.
                    return RetrofitBeanFactory.createInstance()
                            .addGlobalParamCreator("HTTP_GLOBAL_ARG",new HttpGlobalParam(urlKey))
                            .setReadTimeout(readTimeOut)
                            .setConnectionTimeout(timeOut)
                            .createBean(urlMatch.getUrl(), httpClient);
                }
            }
        }
        // No pattern matched, so the top-level url and the shared factory apply.
        return globalHttpFactory.createBean(url, httpClient);
    }

    /**
     * Runs the whole build; clientMap is cleared first, so running it again replaces every client.
     */
    private void createHttpClient() {
        globalHttpFactory = RetrofitBeanFactory.createInstance()
                .addGlobalParamCreator("HTTP_GLOBAL_ARG",new HttpGlobalParam(urlKey))
                .setReadTimeout(readTimeOut)
                .setConnectionTimeout(timeOut);

        clientMap.clear();

        // The built-in package is this class's package plus '.apis' and is always scanned first,
        // even when scanPackage is blank.
        String innerScanPackage =  String.format("%s.apis",this.getClass().getPackage().getName());
        List<Class<?>> httpClientList = findHttpClientList(innerScanPackage);

        if (!httpClientList.isEmpty()) {
            for (Class<?> httpClient : httpClientList) {
                clientMap.put(httpClient.getName(), createHttpClient(httpClient));
            }
        }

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

        // Release build-only state; from here on only clientMap holds results.
        globalHttpFactory = null;
        urlMatches = null;
    }

    /**
     * Lists the interfaces in a package and its subpackages, using the context class loader to
     * locate the package directory. An unknown package, an undecodable path or a protocol other
     * than file or jar yields an empty list rather than an error.
     */
    private List<Class<?>> findHttpClientList(String scanPackage) {
        List<Class<?>> httpClientList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        // Resource names use slashes, so 'com.x.apis' is looked up as 'com/x/apis'.
        String dir = scanPackage.replaceAll("\\.", "/");

        URL url = classLoader.getResource(dir);
        if (url == null) {
            return httpClientList;
        }

        List<String> tmpList = null;
        String type = url.getProtocol();
        String classPath;
        try {
            // URL paths are percent-encoded, so a directory name with a space arrives as %20 and
            // must be decoded before it can be opened as a file or jar.
            classPath = URLDecoder.decode(url.getPath(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            return httpClientList;
        }

        logger.debug(String.format("scan http client from path:%s",classPath));

        // A directory on disk is walked recursively and a jar is read entry by entry; any other
        // protocol leaves tmpList null.
        if (type.equals("file")) {
            tmpList = getClassNameByFile(classPath,"");
        } else if (type.equals("jar")) {
            tmpList = getClassNameByJar(classPath);
        }

        if (tmpList != null && !tmpList.isEmpty()) {
            for (String className : tmpList) {
                // Names from the walkers are relative to the package, such as 'sub.UserApi', so
                // the package prefix makes them loadable.
                String fullClass = String.format("%s.%s", scanPackage, className);

                Class<?> httpClient;
                // A name that cannot be loaded is logged and skipped, so one bad entry does not
                // stop the scan.
                try {
                    httpClient = classLoader.loadClass(fullClass);
                } catch (ClassNotFoundException e) {
                    logger.error("Error", e);
                    continue;
                }

                // Only interfaces are kept; classes in the same package are logged and skipped.
                if (httpClient.isInterface()) {
                    httpClientList.add(httpClient);
                } else {
                    logger.debug(String.format("scan http client class[%s] is not a interface", fullClass));
                    continue;
                }
            }
        }

        if (httpClientList.isEmpty()) {
            logger.debug(String.format("scan dir[%s] found not any http interface",scanPackage));
        }

        return httpClientList;
    }

    /**
     * Compiles urlConfig into urlMatches; this must finish before createHttpClient() because the
     * per-class lookup reads the compiled patterns.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        if (CollectionUtils.isNotEmpty(urlConfig)) {
            urlMatches = new ArrayList<>();
            for (Url urlCfg : urlConfig) {
                // Entries lacking a match or a url are ignored, so every UrlMatch has a base URL.
                if (StringUtils.isBlank(urlCfg.getMatch()) || StringUtils.isBlank(urlCfg.getUrl()))
                    continue;

                // StringUtils.split drops empty parts, so 'a,,b' yields two globs.
                String[] matches =StringUtils.split(urlCfg.getMatch(),",");
                List<Pattern> patterns = new ArrayList<>();

                for (String match : matches) {
                    if (StringUtils.isNotBlank(match)) {
                        // Glob to regex: dots are escaped, '**' becomes '.!', a remaining '*'
                        // becomes '[^.]!', and last every '!' becomes '*'; the '!' placeholder
                        // keeps the third step from rewriting stars made by the second. Example:
                        // 'com.x.**' becomes 'com\.x\..*' and 'com.x.*Api' becomes
                        // 'com\.x\.[^.]*Api'.
                        match = match.replaceAll("\\.","\\\\.").replaceAll("\\*{2}",".!").replaceAll("\\*","[^.]!").replaceAll("!","*");
                        patterns.add(Pattern.compile(match));
                    }
                }

                // An entry whose globs are all blank adds nothing.
                if (!patterns.isEmpty()) {
                    urlMatches.add(new UrlMatch()
                            .setMatches(patterns)
                            .setReadTimeOut(urlCfg.getReadTimeOut())
                            .setTimeOut(urlCfg.getTimeOut())
                            .setUrl(urlCfg.getUrl())
                            .setUrlKey(urlCfg.getUrlKey())
                    );
                }
            }
        }

        // Clients exist only after this call; clientMap is empty until then.
        createHttpClient();
    }

    /**
     * Returns the stored map itself, so callers see and can change the stored clients.
     */
    public Map<String, Object> getClientMap() {
        return clientMap;
    }

    /**
     * Collects class names under a path, prefixing each with parent, the dotted path walked so
     * far. It returns null for a missing path, a file that is not a plain class file, or an empty
     * or unreadable directory, and callers treat null as nothing found.
     */
    private  List<String> getClassNameByFile(String path, String parent) {
        File classFilePath = new File(path);

        if (!classFilePath.exists()) {
            return null;
        }

        List<String> classList = new ArrayList<>();
        if (classFilePath.isFile()) {
            String[] names = classFilePath.getName().split("\\.");

            // Only names with exactly one dot and a class extension count, so 'UserApi.class'
            // gives 'UserApi' while 'a.b.class' is skipped; inner class files such as
            // 'Outer$Inner.class' are kept here, unlike in the jar walk.
            if (!ArrayUtils.isEmpty(names) && names.length == 2 && names[1].equalsIgnoreCase("class") ) {
                classList.add(parent+names[0]);
            } else {
                return null;
            }
        } else {
            File[] listFile = classFilePath.listFiles();
            if (listFile == null || listFile.length == 0) {
                return null;
            }

            for (File file: listFile) {
                String nextPath = file.getAbsolutePath();
                List tmpList;

                if (file.isFile()) {
                    tmpList = getClassNameByFile(nextPath,parent);
                } else {
                    nextPath = FilenameUtils.separatorsToUnix(nextPath);

                    String[] paths = nextPath.split("/");
                    // Descending into a subdirectory appends its last segment to the prefix, so
                    // apis/user/UserApi.class becomes 'user.UserApi'; separators are made forward
                    // slashes first so the split also works on Windows paths.
                    tmpList = getClassNameByFile(nextPath,parent+paths[paths.length-1]+".");
                }

                if (tmpList != null && !tmpList.isEmpty()) {
                    classList.addAll(tmpList);
                }
            }
        }

        return classList;
    }

    /**
     * Lists class names under a package inside a jar, given a path such as
     * 'file:/lib/app.jar!/com/x/apis'. Directories and nested classes (names with '$') are
     * skipped; a read failure is logged and whatever was collected so far is returned.
     */
    private  List<String> getClassNameByJar(String path){
        List<String> classList = new ArrayList<>();
        String[] jarInfo = path.split("!");

        // The text before the first '!' without its scheme is the jar file, e.g. '/lib/app.jar'.
        String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
        // The rest after the first '!', with any later '!' removed and the leading slash cut, is
        // the entry prefix: '/lib/app.jar!/inner!/com/x/apis' gives 'inner/com/x/apis'.
        String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);

        // The trailing slash keeps 'com/x/apis' from also matching entries under 'com/x/apisOld'.
        if (!packagePath.endsWith("/")) {
            packagePath = packagePath+"/";
        }

        try (JarFile jarFile = new JarFile(jarFilePath)) {
            Enumeration<JarEntry> entrys = jarFile.entries();
            while (entrys.hasMoreElements()) {
                JarEntry n = entrys.nextElement();

                if (n.isDirectory())
                    continue;

                String entryName = n.getName();

                if (entryName.startsWith(packagePath)
                        && entryName.lastIndexOf("$") == -1
                        && entryName.endsWith(".class") ) {
                    String[] names = entryName.split("\\.");

                    // The text before the first dot, minus the prefix, with slashes turned into
                    // dots: 'com/x/apis/user/UserApi.class' gives 'user.UserApi'.
                    String cName = names[0].replace(packagePath, "").replace("/", ".");
                    classList.add(cName);
                }
            }
        } catch (Exception e) {
            logger.error("Error",e);
        }

        return classList;
    }
}
