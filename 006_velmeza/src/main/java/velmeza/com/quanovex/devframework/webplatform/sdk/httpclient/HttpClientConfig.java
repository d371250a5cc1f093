/*
 * Builds Retrofit client proxies for HTTP interfaces found on the classpath and keeps them in
 * clientMap, keyed by fully qualified interface name. After Spring sets the properties,
 * afterPropertiesSet compiles the per-domain Url entries into regex-based UrlMatch rules.
 * createHttpClient then scans the "apis" subpackage of this class's package and each
 * comma-separated scanPackage for interfaces. Each interface is built by the first rule whose
 * pattern matches its name, or else by a shared factory that uses the global url, urlKey and
 * timeouts. The rules and the shared factory are dropped once the scan ends, so clients are only
 * created during initialization.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient;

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

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.HttpGlobalParam;

public class HttpClientConfig  implements InitializingBean {
    /**
     * Compiled form of a Url entry: its match globs become regex patterns, and a null timeout or a
     * blank urlKey means the global value applies.
     */
    private static class UrlMatch{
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
     * 不同域名配置
     */
    public static class Url{
        /**
         * Comma-separated glob of interface names; an entry whose match or url is blank is skipped
         * during initialization.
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
    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Filled by createHttpClient and keyed by interface name; a name found in two scanned packages
     * keeps the client created last.
     */
    private Map<String,Object> clientMap = new HashMap<>();
    private String url;
    private String urlKey;
    /**
     * Global connection and read timeouts, passed unchanged to the factory; a Url entry with a
     * non-null timeout overrides them for its clients.
     */
    private long timeOut = 20000;
    private long readTimeOut = 0;
    private String scanPackage;
    private List<Url> urlConfig;
    /**
     * Built in afterPropertiesSet and set to null after the scan; null and empty both send every
     * interface to the shared factory.
     */
    private List<UrlMatch> urlMatches;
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
     * Rules are tried in urlConfig order, and the first pattern matching the whole class name
     * wins; with rules "com.a.**" then "com.a.b.*", the class com.a.b.X is built by the first
     * rule.
     */
    private Object createHttpClient(Class<?> httpClient){
        if(CollectionUtils.isEmpty(urlMatches)){
            return globalHttpFactory.createBean(url,httpClient);
        }
        String fullName = httpClient.getName();
        for(UrlMatch urlMatch:urlMatches){
            for(java.util.regex.Pattern pattern:urlMatch.getMatches()){
                if(pattern.matcher(fullName).matches()) {
                    // Starts from the global values and replaces each one only when the rule sets
                    // it, so a rule that gives just a url still gets the global urlKey and
                    // timeouts.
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
                    // Builds a new factory for each matched interface, since its parameter and
                    // timeouts may differ from the shared one; "HTTP_GLOBAL_ARG" is the key the
                    // interfaces name in @GlobalParamCreator.
                    return RetrofitBeanFactory.createInstance().addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey)).setReadTimeout(readTimeOut).setConnectionTimeout(timeOut).createBean(urlMatch.getUrl(),httpClient);
                }
            }
        }
        return globalHttpFactory.createBean(url,httpClient);
    }

    private void createHttpClient(){
        // Must exist before any lookup below, because the no-match paths in
        // createHttpClient(Class) use it.
        globalHttpFactory = RetrofitBeanFactory.createInstance().addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey)).setReadTimeout(readTimeOut).setConnectionTimeout(timeOut);
        clientMap.clear();
        // The built-in interfaces under "<this package>.apis" are scanned whether or not
        // scanPackage is set.
        String innerScanPackage = String.format("%s.apis", this.getClass().getPackage().getName());
        List<Class<?>> httpClientList = this.findHttpClientList(innerScanPackage);
        if(!httpClientList.isEmpty()){
            for (Class<?> httpClient:httpClientList){
                clientMap.put(httpClient.getName(),createHttpClient(httpClient));
            }
        }
        // Entries are trimmed, so "a.b, c.d" scans a.b and c.d.
        if(StringUtils.isNotBlank(scanPackage)){
            String[] sps = scanPackage.split(",");
            for(String path:sps) {
                httpClientList = this.findHttpClientList(path.trim());
                if (!httpClientList.isEmpty()) {
                    for (Class<?> httpClient : httpClientList) {
                        clientMap.put(httpClient.getName(), createHttpClient(httpClient));
                    }
                }
            }
        }
        // Because these are cleared here, createHttpClient(Class) may only run inside this method.
        globalHttpFactory = null;
        urlMatches = null;
    }

    /**
     * Turns the package into a directory resource on the context class loader and lists the
     * classes beneath it, subpackages included; a missing resource, or a protocol other than file
     * or jar, gives an empty list.
     */
    private List<Class<?>> findHttpClientList(String scanPackage){
        List<Class<?>> httpClientList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        String dir = scanPackage.replaceAll("\\.", "/");
        URL url = classLoader.getResource(dir);
        if (url == null) return httpClientList;
        List<String> tmpList = null;
        String classPath;
        String type = url.getProtocol();
        try {
            // URL paths escape characters such as spaces as %20, and File and JarFile need the
            // decoded form.
            classPath = URLDecoder.decode(url.getPath(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return httpClientList;
        }
        logger.debug(String.format("scan http client from path:%s",classPath));
        if(type.equals("file")){
            tmpList = getClassNameByFile(classPath,"");
        }else if(type.equals("jar")){
            tmpList = this.getClassNameByJar(classPath);
        }
        if(tmpList!=null&&!tmpList.isEmpty()) {
            for (String className : tmpList) {
                // Listed names are relative to the scanned package, so "app.AppVersionHttpClient"
                // found under "x.apis" loads x.apis.app.AppVersionHttpClient.
                String fullClass = String.format("%s.%s", scanPackage, className);
                Class<?> httpClient;
                try {
                    httpClient = classLoader.loadClass(fullClass);
                }catch (ClassNotFoundException e){
                    logger.error("Error",e);
                    continue;
                }
                // Only interfaces are kept, since only they can become client proxies; classes
                // that fail to load were already logged and skipped.
                if(!httpClient.isInterface()){
                    logger.debug(String.format("scan http client class[%s] is not a interface",fullClass));
                    continue;
                }
                httpClientList.add(httpClient);
            }
        }
        if(httpClientList.isEmpty()){
            logger.debug(String.format("scan dir[%s] found not any http interface",scanPackage));
        }
        return httpClientList;
    }
    @Override
    public void afterPropertiesSet() throws Exception {
        // Converts each usable Url entry into a UrlMatch; an entry that yields no pattern is
        // dropped.
        if(CollectionUtils.isNotEmpty(urlConfig)){
            urlMatches = new ArrayList<>();
            for(Url urlCfg:urlConfig){
                if(StringUtils.isBlank(urlCfg.getMatch())||StringUtils.isBlank(urlCfg.getUrl())){
                    continue;
                }
                String[]matches = StringUtils.split(urlCfg.getMatch(),",");
                List<java.util.regex.Pattern>patterns = new ArrayList<>();
                for(String match:matches){
                    // The "!" placeholder keeps the "*" added for "**" from being rewritten by the
                    // single-star step: "a.**" becomes a\..* and "a.*Client" becomes
                    // a\.[^.]*Client.
                    if(StringUtils.isNotBlank(match)){
                        // "**" matches any characters, "*" matches within one package segment
                        match = match.replaceAll("\\.","\\\\.").replaceAll("\\*{2}",".!").replaceAll("\\*","[^.]!").replaceAll("!","*");
                        patterns.add(java.util.regex.Pattern.compile(match));
                    }
                }
                if(!patterns.isEmpty()){
                    urlMatches.add(new UrlMatch().setMatches(patterns).setReadTimeOut(urlCfg.getReadTimeOut()).setTimeOut(urlCfg.getTimeOut()).setUrl(urlCfg.getUrl()).setUrlKey(urlCfg.getUrlKey()));
                }
            }
        }
        // Runs last, so every lookup sees the rules built above.
        this.createHttpClient();
    }
    /**
     * Returns the map itself, so changes made by a caller affect this instance.
     */
    public Map<String, Object> getClientMap() {
        return this.clientMap;
    }

    /**
     * Walks the path recursively and returns class names relative to the first directory, prefixed
     * by the dot-joined subdirectories passed through; apis/app/Foo.class under apis gives
     * "app.Foo". Returns null for a missing path or an empty directory.
     */
    private List<String> getClassNameByFile(String path, String parent) {
        File classFilePath = new File(path);
        if (!classFilePath.exists()) {
            return null;
        }
        List<String> classList = new ArrayList<>();
        if (classFilePath.isFile()) {
            String[] names = classFilePath.getName().split("\\.");
            // Only names with exactly one dot and a "class" extension pass, so "Foo.class" gives
            // "Foo" while "Foo.class.bak" is ignored.
            if(ArrayUtils.isEmpty(names)||names.length!=2||!names[1].equalsIgnoreCase("class")) return null;
            classList.add(parent + names[0]);
            return classList;
        } else {
            File[] listFile = classFilePath.listFiles();
            if (listFile == null || listFile.length == 0) { //该文件夹中没有文件
                return null;
            }
            for (File file : listFile) {
                String nextPath = file.getAbsolutePath();
                List tmpList;
                if (file.isFile()) {
                    tmpList = getClassNameByFile(nextPath, parent);
                } else { //将层级关系拼接到文件名上
                    nextPath = FilenameUtils.separatorsToUnix(nextPath);
                    String[] paths = nextPath.split("/");
                    // The last path segment is the directory's own name, which is added to the
                    // prefix for everything inside it.
                    tmpList = getClassNameByFile(nextPath, parent + paths[paths.length - 1] + ".");
                }
                if (tmpList != null && !tmpList.isEmpty()) {
                    classList.addAll(tmpList);
                }
            }
            return classList;
        }
    }
    /**
     * Takes the decoded jar URL path, such as "file:/lib/x.jar!/a/b", and returns the names of
     * classes under a/b relative to that package.
     */
    private List<String> getClassNameByJar(String path) {
        List<String> classList = new ArrayList<>();
        String[] jarInfo = path.split("!");
        // The text after the first ":" and before the first "!" is the jar file, here
        // "/lib/x.jar".
        String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
        // Removes any further "!" and the leading slash, so "/a/b" gives "a/b" and "/c!/a/b" gives
        // "c/a/b"; the added trailing "/" keeps a/b from also matching a/bc.
        String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);
        if(!packagePath.endsWith("/")){
            packagePath +="/";
        }
        try (JarFile jarFile = new JarFile(jarFilePath)) {
            Enumeration<JarEntry> entrys = jarFile.entries();
            while (entrys.hasMoreElements()) {
                JarEntry n = entrys.nextElement();
                if (n.isDirectory()) {
                    continue;
                }
                String  entryName = n.getName();
                // Entries containing "$" are skipped, which leaves out nested classes.
                if(entryName.startsWith(packagePath) && entryName.lastIndexOf("$") == -1&& entryName.endsWith(".class")){
                    String[] names = entryName.split("\\.");
                    // Keeps the text before the first ".", strips the package prefix and turns
                    // slashes into dots, so "a/b/app/Foo.class" gives "app.Foo".
                    String cName = names[0].replace(packagePath, "").replace("/", ".");
                    classList.add(cName);
                }
            }
        }catch (Exception e){
            // A jar that cannot be opened or read is logged, and the names gathered so far are
            // returned.
            logger.error("Error",e);
        }
        return classList;

    }
}
