/*
 * Serves file attachments over HTTP. An upload takes a multipart file, a local path or a remote
 * URL, checks the extension against the configured whitelist, copies the bytes under a dated
 * directory of the configured file root, and returns a Resource with its addresses. A download
 * maps the URL tail back to the same tree and streams the file. With imagePreview set, image files
 * go through imageView instead, which resolves a scaled and/or marked variant via getImageInfo,
 * creates it on demand with imageScale and imageMark, and falls back to a default image. The
 * legacy /material/file routes delegate to the current handlers.
 */
package com.quanovex.devframework.resource.service.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.httpclient.HttpClient;
import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.service.config.BeanName;
import com.quanovex.devframework.resource.service.pojo.ImageInfo;
import com.quanovex.devframework.resource.service.pojo.ImageViewArg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.HandlerMapping;

@Controller(value = BeanName.ATTACHMENT_CONTROLLER)
public class AttachmentController extends WebBaseController {
    /**
     * Matched against the whole stored file name. The extension list is lower-case only, so a name
     * ending in .PNG is not previewed and is downloaded instead.
     */
    private Pattern imagePattern = Pattern.compile(".*\\.(jpg|bmp|gif|ico|pcx|jpeg|tif|png|raw|tga)$");


    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @RequestMapping(value = "/material/file", method = {RequestMethod.POST, RequestMethod.OPTIONS})
    @CrossOrigin(origins = "*")
    public
    @ResponseBody
    CommonResult<Resource> oldFileUpload(@RequestParam(value = "file") MultipartFile file) {
        // Passes only the multipart file, so savePath arrives as null and fileUpload replaces it
        // with "public".
        return fileUpload(file, null, null, null, null);
    }

    /**
     * 上传文件
     *
     * @param file          文件内容，传入之后忽略 path参数及url参数
     * @param path          文件路径|本地读取
     * @param url           文件路径|远程读取
     * @param fileType      文件类型，没有传入时判断 file.originalFilename或path或url扩展名，如果仍没有判断出来，使用 unknown
     * @param savePath      保存路径，默认 public
     * @return
     */
    @RequestMapping(value = "/file", method = {RequestMethod.POST, RequestMethod.OPTIONS})
    @CrossOrigin(origins = "*")
    public
    @ResponseBody
    CommonResult<Resource> fileUpload(
            @RequestParam(value = "file", required = false) MultipartFile file,
            @RequestParam(value = "path", required = false) String path,
            @RequestParam(value = "url", required = false) String url,
            @RequestParam(value = "fileType", required = false) String fileType,
            @RequestParam(value = "savePath", required = false, defaultValue = "public") String savePath
    ) {
        // At least one source is required. When several are given, file wins over path and path
        // wins over url, both here and when the stream is opened below.
        if (file == null && StringUtils.isBlank(path) && StringUtils.isBlank(url)) {
            return returnFailsWrapper("请传入附件参数：file 或 path 或 url ");
        }
        // defaultValue only covers a missing parameter, so an empty savePath still reaches this
        // point and is replaced. savePath becomes the first directory of the stored path, which is
        // why backslashes and leading or trailing slashes are refused.
        if (StringUtils.isBlank(savePath)) {
            savePath = "public";
        } else {
            if (savePath.contains("\\")) {
                return returnFailsWrapper("savePath不能包含[\\]分隔符");
            }
            if (!checkSavePath(savePath)) {
                return returnFailsWrapper("savePath不能以[/]开头和结尾");
            }

        }

        // The display name comes from the chosen source, and so does the extension unless fileType
        // was supplied. A supplied fileType is used as given, while a derived one is lower-cased.
        // Example: a url ending in /docs/Report.PDF gives the name Report.PDF and the type pdf.
        String originalFileName;
        if (file != null) {
            originalFileName = file.getOriginalFilename();
            if (StringUtils.isBlank(fileType)) {
                fileType = FilenameUtils.getExtension(originalFileName).toLowerCase();
            }
        } else if (StringUtils.isNotBlank(path)) {
            originalFileName = FilenameUtils.getName(path);
            if (StringUtils.isBlank(fileType)) {
                fileType = FilenameUtils.getExtension(path).toLowerCase();
            }
        } else {
            originalFileName = FilenameUtils.getName(url);
            if (StringUtils.isBlank(fileType)) {
                fileType = FilenameUtils.getExtension(url).toLowerCase();
            }
        }

        // The whitelist check runs before any bytes are read. A source without an extension yields
        // an empty type here. The "unknown" fallback below applies only after this check, so such
        // a file passes only if the configured set contains the empty string.
        if (!cfg.getUploadFileType().contains(fileType)) {
            return returnFailsWrapper(String.format("文件格式不符合要求，格式要求:%s", StringUtils.join(cfg.getUploadFileType(), ",")));
        }

        InputStream inputStream;
        try {
            if (file != null) {
                inputStream = file.getInputStream();
            } else if (StringUtils.isNotBlank(path)) {
                inputStream = new FileInputStream(new File(path));
            } else {
                // Remote sources are fetched with a GET that sends the URL itself as Referer along
                // with a browser User-Agent. A non-successful response returns its error text as
                // the failure message.
                HttpClient httpClient = HttpClient.getInstance();
                HttpResult httpResult =
                        httpClient.new Request()
                                .get()
                                .setHeader("Referer", url)
                                .setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
                                .setUrl(url)
                                .setReturnResponse(true)
                                .request();
                if (!httpResult.isSuccessful()) {
                    return returnFailsWrapper(httpResult.getError());
                }
                inputStream = httpResult.getResponseBody().byteStream();
            }

        } catch (Exception e) {
            // Any failure while opening the source, such as a missing local file or an HTTP client
            // error, is logged and reported as a single generic read failure.
            logger.error("Error", e);
            return returnFailsWrapper("读取附件信息失败");
        }

        if (StringUtils.isBlank(fileType)) {
            fileType = "unknown";
        }

        // A fresh ObjectId names the stored file, so the original name never reaches the disk and
        // repeated uploads of the same name do not collide. Example: savePath public and type pdf
        // give public/<yyyyMM>/<dd>/<id>.pdf, stored at
        // <fileRootPath>/attachment/public/<yyyyMM>/<dd>/<id>.pdf.
        String fileName = new ObjectId().toString();
        String shortPath = String.format("%s/%s/%s.%s",
                savePath,
                DateFormatUtils.format(new Date(), "yyyyMM/dd"),
                fileName,
                fileType);
        String realPath = String.format("%s/attachment/%s", cfg.getFileRootPath(), shortPath);
        File realFile = new File(realPath);
        // Month and day directories are created on first use.
        if (!realFile.getParentFile().exists()) {
            realFile.getParentFile().mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(realFile);
            IOUtils.copy(inputStream, outputStream);
        } catch (IOException ex) {
            logger.error("Error", ex);
            return CommonResult.returnFailsWrapper("服务器保存附件失败");
        } finally {
            // Both streams are closed here, after a successful copy and after a failed one;
            // closeQuietly ignores null and errors raised on close.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
        // The three addresses share shortPath. url goes through this controller's /file route
        // (viewFile), staticUrl assumes the file root is served under the static root, and path is
        // relative to the file root. size is read back from the written file.
        Resource resource = new Resource();
        resource.setName(originalFileName)
                .setUrl(String.format("%s/file/%s", cfg.getHttpRootUrl(), shortPath))
                .setMediaType(fileType)
                .setSize(realFile.length())
                .setStaticUrl(String.format("%s/attachment/%s", cfg.getHttpStaticRootUrl(), shortPath))
                .setPath(String.format("attachment/%s", shortPath));

        return returnSuccessWrapper(resource);
    }

    /**
     * 转发到 viewFile
     * @param request
     * @return
     */
    @RequestMapping(value = "/material/file/**", method = RequestMethod.GET)
    public String oldViewFile(HttpServletRequest request) {
        // When the servlet path itself starts with /material/file/, no prefix is kept. Otherwise
        // the servlet path is kept, so the forward stays inside the same servlet. Example: servlet
        // path /api and request /api/material/file/public/a.pdf forward to /api/file/public/a.pdf.
        String basePath = request.getServletPath();
        if (StringUtils.isNotBlank(basePath) && basePath.startsWith("/material/file/")){
            basePath = "";
        }
        String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
        AntPathMatcher apm = new AntPathMatcher();
        // extractPathWithinPattern strips the part matched by /material/file/, leaving e.g.
        // public/a.pdf.
        String path = apm.extractPathWithinPattern(matchPattern, matchPath);
        return String.format("forward:%s/file/%s", basePath, path);
    }


    /**
     * 查看附件
     *
     * @param imagePreview
     * @param request
     * @param response
     * @throws UnsupportedEncodingException
     */
    @RequestMapping(value = "/file/*/**", method = RequestMethod.GET)
    public
    @ResponseBody
    void viewFile(
            @RequestParam(value = "imagePreview", required = false, defaultValue = "false") boolean imagePreview,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws UnsupportedEncodingException {
        // The path after /file/ (e.g. public/a/b.png) is split on slashes. Its first segment is
        // the savePath directory, which getImageInfo uses as the prefix for variant folders.
        String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
        AntPathMatcher apm = new AntPathMatcher();
        String path = apm.extractPathWithinPattern(matchPattern, matchPath);
        // fileDownload returns null once it has written the body, so JSON is written only for a
        // failure result, such as a missing file.
        CommonResult result = fileDownload(path.split("/"), imagePreview, request, response);
        if (result != null && result.isNotSuccess()) {
            writerJsonToBody(response, result);
        }
    }


    /**
     * 下载附件；图片预览时交给 imageView 处理
     *
     * @param paths
     * @param imagePreview
     * @param request
     * @param response
     */
    private CommonResult fileDownload(String[] paths, boolean imagePreview, HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException {
        // Blank segments are dropped, so doubled slashes collapse: ["public","","a.pdf"] gives
        // /public/a.pdf.
        String fileName = request.getParameter("fileName");
        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            if (StringUtils.isNotBlank(paths[i])) {
                pathBuilder.append("/").append(paths[i]);
            }
        }
        String path = pathBuilder.toString();
        String realPath = String.format("%s/attachment%s", cfg.getFileRootPath(), path);
        File realFile = new File(realPath);
        if (!realFile.exists()) {
            return returnFailsWrapper("附件不存在");
        }

        // Preview needs both the flag and an image extension. Other files, and preview requests
        // for non-images, take the plain download branch.
        if (imagePreview && imagePattern.matcher(realFile.getName()).matches()) {
            ImageViewArg arg = new ImageViewArg();
            arg
                    .setLastTime(request.getHeader("If-Modified-Since"))
                    .setMark(BooleanUtils.toBoolean(request.getParameter("mark")))
                    .setMarkImage(request.getParameter("markImage"))
                    .setScale(request.getParameter("scale"))
                    .setDefaultImage(request.getParameter("defaultImage"));
            // scale, markImage and defaultImage each become a directory or file name in
            // getImageInfo or defaultImageView, so values containing .. are refused.
            if (StringUtils.contains(arg.getScale(), "..") || StringUtils.contains(arg.getMarkImage(), "..")
                    || StringUtils.contains(arg.getDefaultImage(), "..")) {
                return returnFailsWrapper("参数不合法");
            }
            // defaultPath false lets a missing image or a failed processing step fall back to the
            // default image instead of returning an error.
            return imageView(paths, false, arg, response);
        } else {
            // The download name is the fileName parameter, or else the stored file name,
            // URL-encoded as UTF-8 so that non-ASCII names fit the header. The octet-stream type
            // and the attachment disposition make browsers save the file rather than show it.
            if (StringUtils.isBlank(fileName)) {
                fileName = FilenameUtils.getName(path);
            }
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName);
            response.setContentLength((int) realFile.length());
            response.setContentType("application/octet-stream");
            writeFile(realFile, response);
        }
        return null;
    }

    /**
     * Serves an image variant: it resolves paths with getImageInfo, builds missing scaled or
     * marked files from the source, then sends the result behind a 304 check. defaultPath is true
     * only when called from defaultImageView. In that mode every failure returns an error instead
     * of falling back again, which stops the default image from recursing into itself.
     */
    private CommonResult imageView(String[] paths, boolean defaultPath, ImageViewArg arg, HttpServletResponse response) {
        ImageInfo imageInfo = getImageInfo(paths, arg);
        String realPath = imageInfo.getRealPath();
        String sourcePath = imageInfo.getSourcePath();
        File realFile = new File(realPath);
        if (!realFile.exists()) {
            // Equal paths mean neither scale nor mark was requested, so the source itself is
            // missing and nothing can be built.
            if (sourcePath.equals(realPath)) {
                if (defaultPath) {
                    return returnFailsWrapper("图片不存在");
                } else {
                    return defaultImageView(arg, response);
                }
            } else if (imageInfo.isScale() && !new File(imageInfo.getScalePath()).exists()) {
                CommonResult result = imageScale(sourcePath, imageInfo.getScalePath(), arg.getScale());
                if (result.isNotSuccess()) {
                    if (defaultPath) {
                        return result;
                    } else {
                        return defaultImageView(arg, response);
                    }
                } else {
                    realPath = imageInfo.getScalePath();
                    realFile = new File(realPath);
                    if (!realFile.exists()) {
                        return returnFailsWrapper("图片不存在");
                    }
                }
            }

            // Marking a scaled image reads the scaled file, which exists either from an earlier
            // request or from the step above; an unscaled mark reads the source. Example: with
            // scale and mark both set, a missing marked-scaled file and an existing scaled file,
            // only imageMark runs.
            if (imageInfo.isMask() && imageInfo.isScale()) {
                CommonResult result = imageMark(imageInfo.getScalePath(), imageInfo.getScaleMaskPath(), arg.getMarkImage());
                if (result.isNotSuccess()) {
                    if (defaultPath) {
                        return result;
                    } else {
                        return defaultImageView(arg, response);
                    }
                }
                realPath = imageInfo.getScaleMaskPath();
            } else if (imageInfo.isMask()) {
                CommonResult result = imageMark(sourcePath, imageInfo.getMaskPath(), arg.getMarkImage());
                if (result.isNotSuccess()) {
                    if (defaultPath) {
                        return result;
                    } else {
                        return defaultImageView(arg, response);
                    }
                }
                realPath = imageInfo.getMaskPath();
            }

        }
        // Checked again because realPath may have been replaced by a variant path above.
        realFile = new File(realPath);
        if (!realFile.exists()) {
            if (defaultPath) {
                return returnFailsWrapper("图片不存在");
            }
            return defaultImageView(arg, response);
        }
        // image304 receives the If-Modified-Since value and the file's modification time, and the
        // body is written only when it returns false. Last-Modified carries that time as a raw
        // millisecond count. The content type comes from the requested extension, or jpg when
        // there is none.
        if (!image304(arg.getLastTime(), realFile.lastModified(), response)) {
            response.setContentLength((int) realFile.length());
            response.setContentType(String.format("image/%s", imageInfo.getImageExt()));
            response.addHeader("Last-Modified", String.valueOf(realFile.lastModified()));
            writeFile(realFile, response);
        }

        return null;
    }

    /**
     * Default images live under the default directory of the attachment root, and the defaultImage
     * parameter picks a file there; e.g. defaultImage=x.png gives paths ["default","x.png"]. The
     * request's scale and mark settings are kept, so the default image gets the same variant.
     */
    private CommonResult defaultImageView(ImageViewArg arg, HttpServletResponse response) {
        String defaultImage = "default/default.jpg";
        if (StringUtils.isNotBlank(arg.getDefaultImage())) {
            defaultImage = String.format("default/%s", arg.getDefaultImage());
        }
        return imageView(defaultImage.split("/"), true, arg, response);
    }


    /**
     * Turns URL segments into absolute paths: paths[0] is the top directory and the remaining
     * segments form the relative file path, while each variant sits under a sibling <dir>_process
     * folder. Example: paths [public,a,b.png], scale 100 and mark set with no markImage give
     * source <root>/attachment/public/a/b.png, scalePath
     * <root>/attachment/public_process/scale/100/a/b.png, and real and scaleMask path
     * <root>/attachment/public_process/mark_scale/default/100/a/b.png.
     */
    private ImageInfo getImageInfo(String[] paths, ImageViewArg arg) {
        ImageInfo info = new ImageInfo();
        String dirPrefix = paths[0];
        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 1; i < paths.length; i++) {
            if (StringUtils.isNotBlank(paths[i])) {
                pathBuilder.append("/").append(paths[i]);
            }
        }
        String path = pathBuilder.toString();
        String imageExt = FilenameUtils.getExtension(path);
        if (StringUtils.isBlank(imageExt)) {
            imageExt = "jpg";
        }
        info.setImageExt(imageExt);
        String sourcePath = String.format("%s/attachment/%s%s", cfg.getFileRootPath(), dirPrefix, path);
        info.setSourcePath(sourcePath);
        // dirPrefix is rewritten to the folder of the variant that will be served. With neither
        // option set it stays unchanged, so realPath equals sourcePath, which imageView relies on.
        if (StringUtils.isNotBlank(arg.getScale()) && arg.isMark()) {
            info
                    .setScale(true)
                    .setMask(true)
                    .setScalePath(String.format("%s_process/scale/%s", dirPrefix, arg.getScale()));

            String markImgDir = "default";
            if (StringUtils.isNotBlank(arg.getMarkImage())) {
                markImgDir = arg.getMarkImage();
            }
            dirPrefix = String.format("%s_process/mark_scale/%s/%s", dirPrefix, markImgDir, arg.getScale());
            info.setScaleMaskPath(dirPrefix);
        } else if (StringUtils.isNotBlank(arg.getScale())) {
            dirPrefix = String.format("%s_process/scale/%s", dirPrefix, arg.getScale());
            info.setScale(true)
                    .setScalePath(dirPrefix);
        } else if (arg.isMark()) {
            String markImgDir = "default";
            if (StringUtils.isNotBlank(arg.getMarkImage())) {
                markImgDir = arg.getMarkImage();
            }
            dirPrefix = String.format("%s_process/mark/%s", dirPrefix, markImgDir);
            info.setMask(true)
                    .setMaskPath(dirPrefix);
        }

        String realPath = String.format("%s/attachment/%s%s", cfg.getFileRootPath(), dirPrefix, path);
        info.setRealPath(realPath);

        // Variant paths were stored as folders relative to the attachment root and are made
        // absolute here by appending the file path; unset ones stay blank.
        if (StringUtils.isNotBlank(info.getMaskPath())) {
            info.setMaskPath(String.format("%s/attachment/%s%s", cfg.getFileRootPath(), info.getMaskPath(), path));
        }
        if (StringUtils.isNotBlank(info.getScalePath())) {
            info.setScalePath(String.format("%s/attachment/%s%s", cfg.getFileRootPath(), info.getScalePath(), path));
        }
        if (StringUtils.isNotBlank(info.getScaleMaskPath())) {
            info.setScaleMaskPath(String.format("%s/attachment/%s%s", cfg.getFileRootPath(), info.getScaleMaskPath(), path));
        }
        return info;

    }
}
