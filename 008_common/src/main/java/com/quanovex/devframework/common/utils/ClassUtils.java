/*
 * Finds the classes of given packages through the thread's context class loader. Each package name
 * becomes a resource path; a "file" URL is walked as a directory tree by getClassNameByFile and a
 * "jar" URL is read entry by entry by getClassNameByJar. Both give names relative to the package,
 * which the public methods then prefix with the package. findClassNameByScanPackage returns those
 * names and findClassByScanPackage loads them as Class objects. Packages that do not resolve, or
 * that resolve to another protocol, add nothing.
 */
package com.quanovex.devframework.common.utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClassUtils {

    private static Logger logger = LoggerFactory.getLogger(ClassUtils.class);

    /**
     * Recursive walk; parent is the dotted prefix built so far and ends in "." when not empty.
     * Under the package directory, "impl/Foo.class" yields "impl.Foo". Returns null for a missing
     * path, a non-class file or an empty directory, and callers treat null like an empty list.
     */
    private static List<String> getClassNameByFile(String path, String parent) {
        File classFilePath = new File(path);
        if (!classFilePath.exists()) {
            return null;
        }
        List<String> classList = new ArrayList<>();
        if (classFilePath.isFile()) {
            String[] names = classFilePath.getName().split("\\.");
            // Only a name with exactly one dot and the extension "class" counts: "Foo.class" gives
            // "Foo", while "Foo.java" or "a.b.class" are skipped.
            if (!ArrayUtils.isEmpty(names) && names.length == 2 && names[1].equalsIgnoreCase("class")) {
                classList.add(parent + names[0]);
                return classList;
            }
            return null;
        }

        File[] listFile = classFilePath.listFiles();
        if (listFile == null || listFile.length == 0) {
            return null;
        }
        for (File file : listFile) {
            String nextPath = file.getAbsolutePath();
            List<String> tmpList;
            if (file.isFile()) {
                tmpList = getClassNameByFile(nextPath, parent);
            } else {
                // Separators are turned to "/" first so that the last segment, the directory name,
                // is found on Windows paths as well.
                nextPath = FilenameUtils.separatorsToUnix(nextPath);
                String[] paths = nextPath.split("/");
                tmpList = getClassNameByFile(nextPath, parent + paths[paths.length - 1] + ".");
            }
            if (tmpList == null || tmpList.isEmpty()) {
                continue;
            }
            classList.addAll(tmpList);
        }
        return classList;
    }

    /**
     * Expects the decoded path of a jar URL, such as "file:/libs/x.jar!/com/acme". The text after
     * the first ":" and before "!" is the jar file. The part after "!", minus its leading slash
     * and plus a trailing "/", is the entry prefix "com/acme/".
     */
    private static List<String> getClassNameByJar(String path) {
        List<String> classList = new ArrayList<>();
        String[] jarInfo = path.split("!");
        String jarFilePath = jarInfo[0].substring(jarInfo[0].indexOf(":") + 1);
        String packagePath = path.substring(path.indexOf("!") + 1).replace("!", "").substring(1);
        if (!packagePath.endsWith("/")) {
            packagePath += "/";
        }

        try (JarFile jarFile = new JarFile(jarFilePath)) {

            Enumeration<JarEntry> entrys = jarFile.entries();

            while (entrys.hasMoreElements()) {
                JarEntry entry = entrys.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                String entryName = entry.getName();
                // Entry names containing "$" are skipped, so nested and anonymous classes are left
                // out here; "com/acme/impl/Foo.class" becomes "impl.Foo".
                if (entryName.startsWith(packagePath) && entryName.lastIndexOf("$") == -1 && entryName.endsWith(".class")) {
                    String[] names = entryName.split("\\.");
                    String cName = names[0].replace(packagePath, "").replace("/", ".");
                    classList.add(cName);
                }
            }

        } catch (Exception e) {
            // Opening or reading the jar fails quietly: the error is logged and the names gathered
            // so far are returned.
            logger.error("Error", e);
        }
        return classList;
    }

    /**
     * Returns null for null or empty input but an empty list when nothing is found. Package
     * "com.acme" becomes resource "com/acme", and the URL path is decoded as UTF-8 so "%20"
     * becomes a space before the file system or jar is read.
     */
    public static List<String> findClassNameByScanPackage(List<String> scanPackageList) {
        if (CollectionUtils.isEmpty(scanPackageList)) {
            return null;
        }
        List<String> fileList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        for (String path : scanPackageList) {
            String dir = path.replaceAll("\\.", "/");
            URL url = classLoader.getResource(dir);
            if (url == null) {
                continue;
            }
            List<String> tmpList = null;
            String type = url.getProtocol();
            String classPath = null;
            try {
                classPath = URLDecoder.decode(url.getPath(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (type.equals("file")) {
                tmpList = getClassNameByFile(classPath, "");
            } else if (type.equals("jar")) {
                tmpList = getClassNameByJar(classPath);
            }

            if (tmpList == null || tmpList.isEmpty()) {
                continue;
            }
            for (String className : tmpList) {
                fileList.add(String.format("%s.%s", path, className));
            }
        }
        return fileList;
    }

    public static List<Class<?>> findClassByScanPackage(List<String> scanPackageList) {
        if (CollectionUtils.isEmpty(scanPackageList)) {
            return null;
        }
        List<Class<?>> classList = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        for (String path : scanPackageList) {
            String dir = path.replaceAll("\\.", "/");
            URL url = classLoader.getResource(dir);
            if (url == null) {
                continue;
            }
            List<String> tmpList = null;
            String type = url.getProtocol();
            String classPath = null;
            try {
                classPath = URLDecoder.decode(url.getPath(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (type.equals("file")) {
                tmpList = getClassNameByFile(classPath, "");
            } else if (type.equals("jar")) {
                tmpList = getClassNameByJar(classPath);
            }

            if (tmpList == null || tmpList.isEmpty()) {
                continue;
            }
            // Each name is loaded with loadClass, which does not run static initializers; a name
            // that cannot be loaded is logged and skipped.
            for (String subClassName : tmpList) {
                String className = String.format("%s.%s", path, subClassName);
                try {
                    classList.add(classLoader.loadClass(className));
                } catch (ClassNotFoundException e) {
                    logger.error("Error", e);
                }
            }
        }
        return classList;
    }
}
