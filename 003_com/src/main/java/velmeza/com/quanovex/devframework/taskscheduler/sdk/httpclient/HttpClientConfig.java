/*
 * Builds a client object for each interface found on the classpath and stores it in clientMap
 * under the interface's fully qualified name. Spring calls afterPropertiesSet after the setters
 * have run; it compiles the glob rules in urlConfig into urlMatches, then createHttpClient() scans
 * the apis subpackage of this class's package followed by each package in scanPackage. An
 * interface matched by a rule gets its own RetrofitBeanFactory with that rule's url and overrides;
 * every other interface uses a shared global factory built from url, urlKey and the timeouts. The
 * global factory and urlMatches are both discarded once the map is filled.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient;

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

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base.HttpGlobalParam;

public class HttpClientConfig implements InitializingBean {

    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Filled only by createHttpClient(), which clears it first; a later put under the same class
     * name replaces the earlier client.
     */
    private Map<String,Object> clientMap = new HashMap<>();

    private String url;

    /**
     * Default value passed to HttpGlobalParam; a rule with a non-blank urlKey replaces it for the
     * interfaces that rule matches.
     */
    private String urlKey;

    /**
     * Defaults passed to setConnectionTimeout and setReadTimeout; a rule with a non-null value
     * overrides either one for the interfaces it matches.
     */
    private long timeOut = 20000;

    private long readTimeOut = 0;

    /**
     * Comma-separated package names, each trimmed and scanned after the built-in apis package.
     */
    private String scanPackage;

    /**
     * Rules as configured; afterPropertiesSet compiles them into urlMatches.
     */
    private List<Url> urlConfig;

    /**
     * Stays null when urlConfig is empty, and is reset to null once the clients are built.
     */
    private List<UrlMatch> urlMatches;

    /**
     * Exists only while createHttpClient() runs.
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
     * Chooses the factory for one interface. If there are no rules, or no pattern fully matches
     * the class name, the global factory and url are used. Rules are tried in urlConfig order and
     * patterns in glob order, and the first hit wins. The rule's url is always used, while urlKey,
     * readTimeOut and timeOut fall back to the global values when blank or null. Example: a rule
     * com.x.*Api that sets only timeOut gives com.x.UserApi that timeOut and the rule's url, plus
     * the global urlKey and readTimeOut.
     */
    private Object createHttpClient(Class<?> httpClient){
        if(CollectionUtils.isEmpty(urlMatches)){
            return globalHttpFactory.createBean(url,httpClient);
        }
        String fullName = httpClient.getName();
        for (UrlMatch urlMatch : urlMatches) {
            for (Pattern pattern : urlMatch.getMatches()) {
                if(pattern.matcher(fullName).matches()){
                    String urlKey = this.urlKey;
                    long readTimeOut = this.readTimeOut;
                    long timeOut = this.timeOut;
                    if(StringUtils.isNotBlank(urlMatch.getUrlKey())){
                        urlKey = urlMatch.getUrlKey();
                    }
                    if(urlMatch.getReadTimeOut() != null){
                        readTimeOut = urlMatch.getReadTimeOut();
                    }
                    if(urlMatch.getTimeOut() != null){
                        timeOut = urlMatch.getTimeOut();
                    }
                    // A fresh factory is built for each matching interface, so two interfaces
                    // under the same rule get separate factories with identical settings.
                    return RetrofitBeanFactory.createInstance()
                            .addGlobalParamCreator("HTTP_GLOBAL_ARG",new HttpGlobalParam(urlKey))
                            .setReadTimeout(readTimeOut)
                            .setConnectionTimeout(timeOut)
                            .createBean(urlMatch.getUrl(),httpClient);
                }
            }
        }
        return globalHttpFactory.createBean(url,httpClient);
    }

    /**
     * Must run after urlMatches is compiled, because createHttpClient(Class) reads it for every
     * interface found.
     */
    private void createHttpClient(){
        this.globalHttpFactory = RetrofitBeanFactory.createInstance()
                .addGlobalParamCreator("HTTP_GLOBAL_ARG",new HttpGlobalParam(urlKey))
                .setReadTimeout(readTimeOut)
                .setConnectionTimeout(timeOut);
        this.clientMap.clear();
        // getClass() returns the runtime class, so a subclass declared in another package would
        // scan that package's apis instead.
        String innerScanPackage = String.format("%s.apis",this.getClass().getPackage().getName());
        List<Class<?>> httpClientList = findHttpClientList(innerScanPackage);
        if(!httpClientList.isEmpty()){
            for (Class<?> httpClient : httpClientList) {
                clientMap.put(httpClient.getName(), createHttpClient(httpClient));
            }
        }
        if(StringUtils.isNotBlank(this.scanPackage)){
            // Example: "a.api, b.api" splits into "a.api" and " b.api", and trim turns the second
            // into "b.api".
            String[] sps = this.scanPackage.split(",");
            for (String path : sps) {
                httpClientList = findHttpClientList(path.trim());
                if(!httpClientList.isEmpty()){
                    for (Class<?> httpClient : httpClientList) {
                        clientMap.put(httpClient.getName(), createHttpClient(httpClient));
                    }
                }
            }
        }
        // Running createHttpClient() again later would rebuild the global factory but ignore the
        // urlConfig rules, because only afterPropertiesSet recompiles urlMatches.
        this.globalHttpFactory = null;
        this.urlMatches = null;
    }

    /**
     * Returns the interfaces in the package and its subpackages, and never null. The list is empty
     * when the path is not on the classpath, decoding fails, the protocol is neither file nor jar,
     * or nothing qualifies.
     */
    private List<Class<?>> findHttpClientList(String scanPackage){
        List<Class<?>> httpClientList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Example: com.a.apis becomes com/a/apis. getResource returns only the first classpath
        // location holding that path, so a package split across several locations is scanned in
        // just one of them.
        String dir = scanPackage.replaceAll("\\.", "/");
        URL url = classLoader.getResource(dir);
        if(url == null){
            return httpClientList;
        }
        List<String> tmpList = null;
        String type = url.getProtocol();
        String classPath;
        try {
            // Decoding turns escapes such as %20 back into the real characters of the on-disk path
            // before it is used as a file name.
            classPath = URLDecoder.decode(url.getPath(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return httpClientList;
        }
        logger.debug(String.format("scan http client from path:%s",classPath));
        if (type.equals("file")) {// 获取包的物理路径
            tmpList = getClassNameByFile(classPath, "");
        } else if (type.equals("jar")) {//如果是jar包文件
            tmpList = getClassNameByJar(classPath);
        }
        if(tmpList != null && !tmpList.isEmpty()){
            for (String className : tmpList) {
                // The helpers return names relative to the package, such as sub.UserApi, so the
                // package is prefixed here to form the full name.
                String fullClass = String.format("%s.%s",scanPackage,className);
                Class<?> httpClient;
                try {
                    httpClient = classLoader.loadClass(fullClass);
                } catch (ClassNotFoundException e) {
                    logger.error("Error",e);
                    continue;
                }
                // Only types for which isInterface is true are kept, and that includes annotation
                // types.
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
        // An entry with a blank match or a blank url is skipped entirely; it does not fall back to
        // defaults.
        if(CollectionUtils.isNotEmpty(urlConfig)){
            this.urlMatches = new ArrayList<>();
            for (Url urlCfg : urlConfig) {
                if(StringUtils.isBlank(urlCfg.getMatch()) || StringUtils.isBlank(urlCfg.getUrl())){
                    continue;
                }
                String[] matches = StringUtils.split(urlCfg.getMatch(),",");
                List<Pattern> patterns = new ArrayList<>();
                for (String match : matches) {
                    if(StringUtils.isNotBlank(match)){
                        // Dots are escaped, ** becomes .* and a lone * becomes [^.]*, with ! as a
                        // placeholder so the * produced for ** is not rewritten again. Example:
                        // com.x.*Api becomes com\.x\.[^.]*Api, which matches com.x.UserApi but not
                        // com.x.sub.UserApi, while com.x.** becomes com\.x\..* and matches both.
                        // Any ! already present in the glob also ends up as *.
                        match = match.replaceAll("\\.","\\\\.").replaceAll("\\*{2}",".!")
                                .replaceAll("\\*","[^.]!").replaceAll("!","*");
                        patterns.add(Pattern.compile(match));
                    }
                }
                // A rule whose globs are all blank is dropped.
                if(!patterns.isEmpty()){
                    urlMatches.add(new UrlMatch().setMatches(patterns)
                            .setReadTimeOut(urlCfg.getReadTimeOut())
                            .setTimeOut(urlCfg.getTimeOut())
                            .setUrl(urlCfg.getUrl())
                            .setUrlKey(urlCfg.getUrlKey()));
                }
            }
        }
        // Runs even when urlConfig is empty, in which case every client uses url.
        createHttpClient();
    }

    /**
     * Returns the live map, not a copy, so a caller's changes are seen by everyone holding it.
     */
    public Map<String, Object> getClientMap() {
        return clientMap;
    }

    /**
     * Walks a directory tree and returns class names relative to the starting package, with parent
     * as the dotted prefix built so far. Returns null for a missing path, an empty directory, or a
     * file that is not name.class with exactly one dot, so a file like Foo.Bar.class is skipped;
     * the caller treats null and empty alike. Nested-class files such as Foo$Bar.class are kept
     * here. Example: dir/sub/UserApi.class, starting from parent "", yields sub.UserApi.
     */
    private List<String> getClassNameByFile(String path, String parent){
        File classFilePath = new File(path);
        if(!classFilePath.exists()){
            return null;
        }
        List<String> classList = new ArrayList<>();
        if(classFilePath.isFile()){
            String[] names = classFilePath.getName().split("\\.");
            if(!ArrayUtils.isEmpty(names) && names.length ==2
                    && names[1].equalsIgnoreCase("class")){
                classList.add(parent + names[0]);
                return classList;
            }
            return null;
        }
        File[] listFile = classFilePath.listFiles();
        if(listFile == null || listFile.length == 0){
            return null;
        }
        for (File file : listFile) {
            List<String> tmpList;
            String nextPath = file.getAbsolutePath();
            if(file.isFile()){
                tmpList = getClassNameByFile(nextPath, parent);
            }else{
                // Separators are normalised so that splitting on / yields the directory name on
                // any platform.
                nextPath = FilenameUtils.separatorsToUnix(nextPath);
                String[] paths = nextPath.split("/");
                tmpList = getClassNameByFile(nextPath,parent + paths[paths.length -1] + ".");
            }
            if(tmpList!= null && !tmpList.isEmpty()) {
                classList.addAll(tmpList);
            }
        }
        return classList;
    }

    /**
     * Expects a path like "file:/x.jar!/pkg/dir".
     */
    private List<String> getClassNameByJar(String path) {
        List<String> classList = new ArrayList<>();
        // Example: file:/x.jar!/pkg/dir splits at ! into the jar path /x.jar, taken after the
        // first colon, and the entry prefix pkg/dir/, with the leading slash dropped and a
        // trailing slash added.
        String[] jarInfo = path.split("!");
        String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
        String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);
        if(!packagePath.endsWith("/")){
            packagePath = packagePath + "/";
        }

        // try-with-resources closes the jar; any failure is logged and the names gathered so far
        // are returned.
        try (JarFile jarFile = new JarFile(jarFilePath)) {
            Enumeration<JarEntry> entrys = jarFile.entries();
            while (entrys.hasMoreElements()) {
                JarEntry n = entrys.nextElement();
                if (n.isDirectory()) {// 跳过目录
                    continue;
                }
                String entryName = n.getName();
                // 如果前半部分和定义的包名相同
                if(entryName.startsWith(packagePath)){
                    // Entries whose name contains $, the form in which nested classes are stored,
                    // are skipped here, unlike in the directory scan.
                    if(entryName.lastIndexOf("$") == -1){
                        // 如果以.class结尾
                        if(entryName.endsWith(".class")){
                            // Example: pkg/dir/sub/UserApi.class gives names[0] =
                            // pkg/dir/sub/UserApi, which becomes sub/UserApi once the prefix is
                            // removed, then sub.UserApi.
                            String[] names = entryName.split("\\.");
                            String cName = names[0].replace(packagePath,"").replace("/",".");
                            classList.add(cName);
                        }
                    }
                }
            }
        }catch (Exception e){
            logger.error("Error",e);
        }
        return classList;
    }

    /**
     * Compiled form of one Url rule: its globs become Patterns and its other fields are copied as
     * they are.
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
     * One routing rule as configured. match holds comma-separated globs, and timeOut and
     * readTimeOut are Long so that null means use the global value.
     */
    public static class Url{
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
