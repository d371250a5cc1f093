/*
 * Builds HTTP client proxies through RetrofitBeanFactory for interfaces found on the classpath and
 * keeps them in a map keyed by each interface's fully qualified name. Spring calls
 * afterPropertiesSet once the setters have run. It first compiles the wildcard rules from
 * urlConfig into UrlMatch entries, then scans the apis subpackage of this class's package and
 * every package listed in scanPackage. For each interface, the first matching rule supplies its
 * base URL, url key and timeouts, falling back to the global values. The shared factory and the
 * compiled rules are dropped once scanning ends.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient;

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

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.HttpGlobalParam;

public class HttpClientConfig implements InitializingBean {
	/**
	 * Compiled form of one Url rule: the patterns built from its comma-separated match string plus
	 * its overrides, where a blank urlKey or a null timeout defers to the global setting.
	 */
	private static class  UrlMatch{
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
	 * Caller-supplied rule; match is a comma-separated list of class-name patterns where * stands
	 * for one package segment or name and ** for any run of characters.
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

	Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Cleared at the start of each build, so a later build replaces every earlier entry rather
	 * than adding to them.
	 */
	private Map<String,Object> clientMap = new HashMap<String,Object>();

	private String url;
	private String urlKey;

	/**
	 * Connection timeout passed to setConnectionTimeout, 20000 unless set; readTimeOut defaults to
	 * 0, and both apply to any client that no rule overrides.
	 */
	private long timeOut = 20000;

	private long readTimeOut=0;
	
	private String scanPackage;

	private List<Url> urlConfig;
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
	 * Rules are tried in list order, and within a rule pattern by pattern against the whole class
	 * name. The first hit builds a fresh factory with that rule's url and overrides, so a class
	 * matched by two rules gets the earlier one. Example: a rule with readTimeOut 5000 and no
	 * timeOut gives read timeout 5000 and the global connection timeout 20000.
	 */
	private Object createHttpClient(Class<?> httpClient){
		// With no rules, or a null list, every client uses the global factory and the global url.
		if (CollectionUtils.isEmpty(urlMatches)){
			return globalHttpFactory.createBean(url,httpClient);
		}
		String fullName = httpClient.getName();
		for (UrlMatch urlMatch:urlMatches) {
			for (Pattern pattern:urlMatch.getMatches()) {
				if(pattern.matcher(fullName).matches()){
					String urlKey=this.urlKey;
					long readTimeOut=this.readTimeOut ;
					long timeOut=this.timeOut;
					if(StringUtils.isNotBlank(urlMatch.getUrlKey())){
						urlKey=urlMatch.getUrlKey();
					}
					if(urlMatch.getReadTimeOut()!=null){
						readTimeOut=urlMatch.getReadTimeOut();
					}
					if(urlMatch.getTimeOut()!=null){
						timeOut=urlMatch.getTimeOut();
					}
					return RetrofitBeanFactory.createInstance().addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey))
							.setReadTimeout(readTimeOut)
							.setConnectionTimeout(timeOut)
							.createBean(urlMatch.getUrl(),httpClient);
				}
			}
		}
		return globalHttpFactory.createBean(url,httpClient);
	}
	
	/**
	 * Must run after afterPropertiesSet has built urlMatches, because createHttpClient(Class)
	 * reads both that list and the global factory set here. A class found by more than one scan is
	 * stored once, the later put replacing the earlier client.
	 */
	private void createHttpClient() {
		globalHttpFactory=RetrofitBeanFactory.createInstance().addGlobalParamCreator("HTTP_GLOBAL_ARG", new HttpGlobalParam(urlKey))
				.setReadTimeout(readTimeOut)
				.setConnectionTimeout(timeOut);
		clientMap.clear();
		String innerScanPackage = String.format("%s.apis", this.getClass().getPackage().getName());
		List<Class<?>> httpClientList = findHttpClientList(innerScanPackage);
		if(!httpClientList.isEmpty()){
			for (Class<?> httpClient : httpClientList) {
				clientMap.put(httpClient.getName(), createHttpClient(httpClient));
			}
		}
		if(StringUtils.isNotBlank(scanPackage)){
			// Entries are trimmed, so spaces around a comma are not part of the package name.
			String[] sps = scanPackage.split(",");
			for (String path : sps) {
				httpClientList = findHttpClientList(path.trim());
				if(!httpClientList.isEmpty()){
					for (Class<?> httpClient : httpClientList) {
						clientMap.put(httpClient.getName(), createHttpClient(httpClient));
					}
				}	
			}
		}
		//实例化最终执行完成全局实例工厂引用抹除
		globalHttpFactory=null;
		urlMatches=null;
	}

	/**
	 * Turns the package name into a resource path and looks it up through the context class
	 * loader. Class names are then listed from a directory or a jar depending on the URL protocol;
	 * other protocols yield nothing. A missing package, an undecodable path or a class that fails
	 * to load gives an empty list or skips that class instead of throwing.
	 */
	private List<Class<?>> findHttpClientList(String scanPackage){
		List<Class<?>> httpClientList = new ArrayList<Class<?>>();
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String dir = scanPackage.replaceAll("\\.", "/");
		URL url = classLoader.getResource(dir);
		if(url == null){
			return httpClientList;
		}
		List<String> tmpList = null;
		String type = url.getProtocol();
		String classPath;
		try {
			classPath = URLDecoder.decode(url.getPath(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return httpClientList;
		}
		logger.debug(String.format("scan http client from path:%s", classPath));
		if(type.equals("file")){
			tmpList = getClassNameByFile(classPath,"");
		}else if(type.equals("jar")){
			tmpList = getClassNameByJar(classPath);
		}
		if(tmpList != null && !tmpList.isEmpty()){
			String fullClass;
			Class<?> httpClient;
			for (String className : tmpList) {
				fullClass = String.format("%s.%s", scanPackage,className);
				try {
					httpClient = classLoader.loadClass(fullClass);
				} catch (ClassNotFoundException e) {
					logger.error("Error", e);
					continue;
				}
				// Only interfaces are kept; concrete classes in the scanned package are logged and
				// skipped.
				if(!httpClient.isInterface()){
					logger.debug(String.format("scan http client class[%s] is not a interface", fullClass));
					continue;
				} 
				httpClientList.add(httpClient);
			}
		}
		if (httpClientList.isEmpty()){
			logger.debug(String.format("scan dir[%s] found not any http interface",scanPackage));
		}
		return httpClientList;
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		if(CollectionUtils.isNotEmpty(urlConfig)){
			urlMatches=new ArrayList<UrlMatch>();
			for (Url urlCfg : urlConfig) {
				// A rule lacking either match or url is skipped without any log.
				if(StringUtils.isBlank( urlCfg.getMatch())||StringUtils.isBlank( urlCfg.getUrl())){
					continue;
				}
				String[] matches=StringUtils.split(urlCfg.getMatch(),",");
				List<Pattern>patterns = new ArrayList<Pattern>();
				for (String match : matches) {
					if(StringUtils.isNotBlank(match)){
						// Escapes dots, then turns ** into .* and a lone * into [^.]*, with ! as a
						// placeholder so the third step does not rewrite the stars the second
						// produced. Example: com.x.apis.* becomes com\.x\.apis\.[^.]*, matching
						// only classes directly in that package, while com.** becomes com\..* and
						// matches any depth.
						match=match.replaceAll("\\.","\\\\.").replaceAll("\\*{2}", ".!").replaceAll("\\*", "[^.]!").replaceAll("!", "*");
						patterns.add(Pattern.compile(match));
					}					
				}
				// A rule whose match holds only blank pieces compiles no patterns and is dropped.
				if(!patterns.isEmpty()){
					urlMatches.add(new UrlMatch().setMatches(patterns)
							.setReadTimeOut(urlCfg.getReadTimeOut()).setTimeOut(urlCfg.getTimeOut()).setUrl(urlCfg.getUrl()).setUrlKey(urlCfg.getUrlKey()));
				}
			}
		}
		
		createHttpClient();
	}
	
	public Map<String, Object> getClientMap() {
		return clientMap;
	}
	
	/**
	 * Walks a directory tree while parent accumulates the subpackage prefix, so Bar.class inside
	 * folder sub yields sub.Bar. A file counts only if its name splits on dots into exactly two
	 * parts, the second being class in any case. Missing paths, other files and empty directories
	 * return null, which callers skip.
	 */
	private List<String> getClassNameByFile(String path,String parent){
		File classFilePath = new File(path);
		if(!classFilePath.exists()){
			return null;
		}
		List<String> classList = new ArrayList<String>();
		if(classFilePath.isFile()){
			String[] names = classFilePath.getName().split("\\.");
			if(ArrayUtils.isEmpty(names) || names.length != 2 
					|| !names[1].equalsIgnoreCase("class")){
				return null;
			}
			classList.add(parent + names[0]);
			return classList;
		}else{
			File[] listFile = classFilePath.listFiles();
			if( listFile == null || listFile.length == 0){
				return null;
			}
			String nextPath;
			List<String> tmpList;
			String[] paths;
			for (File file : listFile) {
				nextPath = file.getAbsolutePath();
				if(file.isFile()){
					tmpList = getClassNameByFile(nextPath,parent);
				}else{
					nextPath = FilenameUtils.separatorsToUnix(nextPath);
					paths = nextPath.split("/");
					tmpList = getClassNameByFile(nextPath,parent + paths[paths.length -1 ] + ".");
				}
				if(tmpList != null && !tmpList.isEmpty()){
					classList.addAll(tmpList);
				}
			}
			return classList;
		}
	}

	/**
	 * Expects a jar URL path such as file:/libs/a.jar!/com/x/apis. The part before the first !
	 * minus its scheme gives /libs/a.jar, and the rest, with any further ! removed and the leading
	 * slash dropped, gives com/x/apis/. An entry com/x/apis/sub/Bar.class then becomes sub.Bar,
	 * and names containing $ are skipped. A failure opening or reading the jar is logged, and
	 * whatever was collected so far is returned.
	 */
	private List<String> getClassNameByJar(String path){
		List<String> classList = new ArrayList<String>();
		String[] jarInfo = path.split("!");
		String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
		String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);
		if(!packagePath.endsWith("/")){
			packagePath = packagePath + "/";
		}
		try (JarFile jarFile = new JarFile(jarFilePath)) {
			Enumeration<JarEntry> entrys = jarFile.entries();
			JarEntry n;
			String entryName;
			String[] names;
			String cName;
			while (entrys.hasMoreElements()) {
				n = entrys.nextElement();
				if(n.isDirectory()){
					continue;
				}
				entryName = n.getName();
				if(entryName.startsWith(packagePath) && entryName.lastIndexOf("$") == -1  && entryName.endsWith(".class")){
					names = entryName.split("\\.");
					cName = names[0].replace(packagePath, "").replace("/", ".");
					classList.add(cName);
				}
			}
		} catch (Exception e) {
			logger.error("Error", e);
		}
		return classList;
	}
}
