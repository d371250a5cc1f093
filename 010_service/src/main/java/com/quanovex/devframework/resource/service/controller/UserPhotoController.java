/*
 * Stores and serves per-user avatar images in the folder user/photo/<userId> under the configured
 * file root. An upload takes either a multipart file or a URL that is downloaded. The bytes are
 * written to a uniquely named temporary file, which then replaces photo.jpg, and the scale folder
 * of cached resized copies is dropped. Viewing uses getImageInfo to choose the user's photo.jpg,
 * or else user/default_photo/photo.jpg. It creates a requested WxH copy on first use through the
 * inherited imageScale and streams the file with a Last-Modified check. Both endpoints pass the
 * userId path through isInsideDir before touching the disk.
 */
package com.quanovex.devframework.resource.service.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.httpclient.HttpClient;
import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.resource.service.pojo.ImageInfo;
import com.quanovex.devframework.resource.service.pojo.ImageViewArg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller("DEV_FRAMEWORK_RESOURCE_SERVICE_USER_PHOTO_CONTROLLER")
@RequestMapping("/user")
public class UserPhotoController extends WebBaseController {


    /**
     * 上传头像
     *
     * @param userId 用户ID
     * @param file   头像文件
     * @param url    头像下载地址（未传 file 时使用）
     */
    @RequestMapping(value = "/photo/{userId}", method = {RequestMethod.POST, RequestMethod.OPTIONS})
    @CrossOrigin(origins = "*")
    @ResponseBody
    public CommonResult photoUpload(
            @PathVariable("userId") String userId,
            @RequestParam(value = "file", required = false) MultipartFile file,
            @RequestParam(value = "url", required = false) String url
    ) {

        // At least one source is required; when both are given the uploaded file is used and url
        // is ignored.
        if (file == null && StringUtils.isBlank(url)) {
            return returnFailsWrapper("请传入头像参数：file 或 url ");
        }

        // The extension comes from the client's file name and is lowercased to match the
        // configured list; a downloaded URL has no file name here, so it is taken to be jpg.
        String imageExt;
        if (file != null) {
            String originalFileName = file.getOriginalFilename();
            imageExt = FilenameUtils.getExtension(originalFileName).toLowerCase();
        } else {
            imageExt = "jpg";
        }

        // The type is checked before any stream is opened, so a rejected type never reads the
        // upload or requests the URL.
        if (!cfg.getUploadImgType().contains(imageExt)) {
            return returnFailsWrapper(
                    String.format("图片格式不符合要求，格式要求:%s", StringUtils.join(cfg.getUploadImgType(), ",")));
        }

        InputStream inputStream;
        try {
            if (file != null) {
                inputStream = file.getInputStream();
            } else {
                // setReturnResponse(true) keeps the response so its body can be read as a byte
                // stream below.
                HttpResult httpResult = HttpClient.getInstance().new Request()
                        .get()
                        .setUrl(url)
                        .setReturnResponse(true)
                        .request();
                // 判断下载是否成功
                if (!httpResult.isSuccessful()) {
                    return returnFailsWrapper(httpResult.getError());
                }

                inputStream = httpResult.getResponseBody().byteStream();
            }
        } catch (Exception e) {
            // Any failure to open the upload or perform the request ends here, before anything is
            // written to disk.
            logger.error("Error", e);
            return returnFailsWrapper("读取附件信息失败");
        }

        String fileName = "photo.jpg";

        String photoPath = String.format("%s/user/photo/%s", cfg.getFileRootPath(), userId);
        // Rejects a userId that does not resolve strictly below user/photo, e.g. '../x', or an
        // empty id, which resolves to the base itself. The stream opened above is closed here
        // because the later finally block is not reached on this path.
        if (!isInsideDir(String.format("%s/user/photo", cfg.getFileRootPath()), photoPath)) {
            IOUtils.closeQuietly(inputStream);
            return returnFailsWrapper("用户ID参数错误");
        }
        // The new bytes first go to a file named by a fresh ObjectId, so a failed copy leaves the
        // current photo.jpg untouched; the name always ends in .jpg whatever the uploaded format.
        String realPath = String.format("%s/%s.jpg", photoPath, new ObjectId().toString());
        File realFile = new File(realPath);
        if (!realFile.getParentFile().exists()) {
            realFile.getParentFile().mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(realFile);

            // Copies the whole stream; both streams are closed in finally on success and on
            // failure.
            IOUtils.copy(inputStream, outputStream);
        } catch (IOException ex) {
            logger.error("Error", ex);
            return CommonResult.returnFailsWrapper("服务器保存头像失败");
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
        if (!realFile.exists()) {
            return returnFailsWrapper("服务器保存头像失败");
        }

        try {
            File photoFile = new File(String.format("%s/%s", photoPath, fileName));
            if (photoFile.exists()) {
                // The old photo is deleted first because FileUtils.moveFile fails when the
                // destination already exists.
                FileUtils.forceDelete(photoFile);
            }

            // Removing the scale folder discards resized copies made from the old photo, so
            // viewPhoto regenerates them from the new one.
            File scaleFile = new File(String.format("%s/scale", photoPath));
            if (scaleFile.exists()) {
                FileUtils.forceDelete(scaleFile);
            }

            FileUtils.moveFile(realFile, photoFile);

        } catch (IOException e) {
            logger.error("Error", e);
            return CommonResult.returnFailsWrapper("服务器保存头像失败");
        }

        return returnSuccessWrapper();
    }

    /**
     * 查看图片
     */
    @RequestMapping(value = "/photo/{userId}", method = RequestMethod.GET)
    @ResponseBody
    public CommonResult viewPhoto(
            @PathVariable("userId") String userId,
            HttpServletRequest request,
            HttpServletResponse response
    ) {

        ImageViewArg arg = new ImageViewArg();
        // The client's If-Modified-Since value drives the 304 check, and the optional scale
        // parameter, e.g. 320x320, selects a resized copy.
        arg.setLastTime(request.getHeader("If-Modified-Since")).setScale(request.getParameter("scale"));

        String photoRoot = String.format("%s/user/photo", cfg.getFileRootPath());
        String userPhotoPath = String.format("%s/%s", photoRoot, userId);
        if (!isInsideDir(photoRoot, userPhotoPath)) {
            return returnFailsWrapper("头像和默认头像不存在");
        }
        // The scale text becomes part of a file name, so it too must resolve inside the user's
        // scale folder.
        if (StringUtils.isNotBlank(arg.getScale())
                && !isInsideDir(String.format("%s/scale", userPhotoPath),
                String.format("%s/scale/%s.jpg", userPhotoPath, arg.getScale()))) {
            return returnFailsWrapper("缩放参数错误");
        }

        // info holds sourcePath (the user's photo, else the default photo, else unset), realPath
        // (the file to send) and, when resizing, scalePath, where a missing copy is to be written.
        ImageInfo info = getImageInfo(userId, arg);

        String realPath = info.getRealPath();
        String sourcePath = info.getSourcePath();
        // A blank realPath means neither the user's photo nor the default photo exists.
        if (StringUtils.isBlank(info.getRealPath())) {
            return returnFailsWrapper("头像和默认头像不存在");
        }

        File realFile = new File(realPath);
        if (!realFile.exists()) {
            if (StringUtils.isBlank(sourcePath)) {
                return returnFailsWrapper("头像和默认头像不存在");
            }
            // The resized copy is built from sourcePath and written to scalePath, which equals
            // realPath here, so realFile is checked again afterwards.
            if (info.isScale()) {
                CommonResult result = imageScale(sourcePath, info.getScalePath(), arg.getScale());
                if (result.isNotSuccess()) {
                    return result;
                }
                if (!realFile.exists()) {
                    return returnFailsWrapper("头像或默认头像处理失败");
                }
            }
        }

        // Sends 304 with no body when the client echoes the exact millisecond value written into
        // Last-Modified below; otherwise streams the file.
        if (!image304(arg.getLastTime(), realFile.lastModified(), response)) {
            response.setContentLength((int) realFile.length());
            response.setContentType("image/jpg");
            response.addHeader("Last-Modified", String.valueOf(realFile.lastModified()));
            writeFile(realFile, response);
        }

        // The image or the 304 status has already been written to the response, so no result
        // object is returned.
        return null;
    }

    /**
     * 获取一个图片绑定信息
     */
    private ImageInfo getImageInfo(String userId, ImageViewArg arg) {
        // Falls back from the user's photo.jpg to the shared default photo, then picks either that
        // source or a scale/<WxH>.jpg copy as the file to send.
        ImageInfo info = new ImageInfo();

        // 获取头像
        String sourcePath = String.format("%s/user/photo/%s", cfg.getFileRootPath(), userId);
        String sourcePhoto = String.format("%s/photo.jpg", sourcePath);
        if (new File(sourcePhoto).exists()) {
            info.setSourcePath(sourcePhoto);
        } else {
            // 获取默认头像
            sourcePath = String.format("%s/user/default_photo", cfg.getFileRootPath());
            sourcePhoto = String.format("%s/photo.jpg", sourcePath);
            if (new File(sourcePhoto).exists()) {
                info.setSourcePath(sourcePhoto);
            }
        }

        if (StringUtils.isBlank(arg.getScale())) {
            info.setRealPath(info.getSourcePath());
        } else {
            info.setScale(true);
            // An existing resized copy is looked up only in the user's own scale folder.
            String scalePath = String.format("%s/user/photo/%s", cfg.getFileRootPath(), userId);
            String scalePhoto = String.format("%s/scale/%s.jpg", scalePath, arg.getScale());
            if (new File(scalePhoto).exists()) {
                info.setRealPath(scalePhoto);
            } else {
                if (StringUtils.isNotBlank(info.getSourcePath())) {
                    // A missing copy is placed next to whichever source was chosen, so a user
                    // without a photo gets it under default_photo/scale, and later requests reuse
                    // it because imageScale returns at once when the destination exists. With no
                    // source, realPath stays unset.
                    info.setScalePath(String.format("%s/scale/%s.jpg", sourcePath, arg.getScale()));
                    info.setRealPath(info.getScalePath());
                }

            }
        }

        return info;
    }

    /**
     * True only when the canonical path lies strictly below the canonical baseDir, so '..'
     * segments are resolved before comparing. The added separator stops a sibling such as photo2
     * from matching base photo, and the base itself does not count.
     */
    private boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

}
